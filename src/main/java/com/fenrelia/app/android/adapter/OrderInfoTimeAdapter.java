/*
 * Shows an order's state history: each order_info_time_item row gets one entry's state name, state
 * time and description.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.OrderInfosBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

public class OrderInfoTimeAdapter extends BaseRecycleAdapter {

    public OrderInfoTimeAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.order_info_time_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        // Each list element must be an OrderInfosBean ListBean, or the cast throws. The three
        // values are set as text just as the getters return them.
        OrderInfosBean.ReturnDataBean.ListBean bean = (OrderInfosBean.ReturnDataBean.ListBean) list.get(position);
        holder.setText(R.id.tv_plan, bean.getState_name());
        holder.setText(R.id.tv_date_info, bean.getState_time());
        holder.setText(R.id.tv_content_info, bean.getDesc());

    }
}
