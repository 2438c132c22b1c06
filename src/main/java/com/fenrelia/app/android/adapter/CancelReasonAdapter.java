/*
 * Binds cancel-reason rows in the popup_item layout. Each item of the base list is cast to
 * OrderAllBean's ReasonListBean, and only its reason name is written into the text_content view.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

public class CancelReasonAdapter extends BaseRecycleAdapter{
    /**
     * Only a context is passed on. DistributorOrderAdapter, by contrast, also passes an activity
     * to the base class.
     */
    public CancelReasonAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.popup_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        // Same layout as RejectReasonAdapter, but items must be OrderAllBean ReasonListBean instances.
        OrderAllBean.ReturnDataBean.ReasonListBean bean = (OrderAllBean.ReturnDataBean.ReasonListBean) list.get(position);

        // Only the reason name is bound; no other field of the bean reaches the row.
        holder.setText(R.id.text_content,bean.getReason_name());

    }
}
