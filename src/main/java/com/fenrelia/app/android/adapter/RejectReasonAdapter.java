/*
 * Binds reject-reason rows in the shared popup_item layout. Each item of the base list is an
 * OrderReceiveBean ReasonListBean, and only its reason name is written into the text_content view.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.OrderReceiveBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

/**
 * 手机端  拒绝原因
 */
public class RejectReasonAdapter extends BaseRecycleAdapter{
    /**
     * Only a context is passed on, so this adapter has no activity to build buttons or colors
     * from.
     */
    public RejectReasonAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.popup_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {

        // Items must be OrderReceiveBean ReasonListBean instances, or the cast throws.
        OrderReceiveBean.ReturnDataBean.ReasonListBean bean = (OrderReceiveBean.ReturnDataBean.ReasonListBean) list.get(position);

        // Only the name is shown; the row carries no other value of the reason.
        holder.setText(R.id.text_content,bean.getReason_name());

    }
}
