/*
 * Binds each AddressBean in the base adapter's list to an item_recycle_select_address row, putting
 * its title and address in the title and address views.
 */
package com.fenrelia.baiduguide.adapter;

import android.content.Context;

import com.fenrelia.baiduguide.R;
import com.fenrelia.baiduguide.entity.AddressBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

/**
 * 地址选择adapter
 */
public class SelectAddressAdapter extends BaseRecycleAdapter {
    public SelectAddressAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recycle_select_address;
    }



    @Override
    public void convert(SWLViewHolder holder, int position) {
        // Casts each item to AddressBean, so a list holding any other type fails here with
        // ClassCastException.
        AddressBean bean = (AddressBean) list.get(position);
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.address, bean.getAddress());
    }
}
