/*
 * Binds the products nested under one distributor row, showing each product's title and lowest
 * price. The price button opens PriceArrayActivity with the product's price list, its title and
 * the distributor name given to the constructor.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.DistributorGoodsListBean;
import com.fenrelia.app.utils.dialog.PriceArrayActivity;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

import java.io.Serializable;

public class DistributorGoodsItemAdapter extends BaseRecycleAdapter {

    /**
     * Distributor name shared by every row; DistributorGoodsListAdapter passes the shop name of
     * the parent row.
     */
    private String name;

    public DistributorGoodsItemAdapter(Context ctx, SWLBaseActivity act,
                                       String name) {
        super(ctx, act);
        this.name = name;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.distributor_goods_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        final DistributorGoodsListBean.ReturnDataBean.ListBean.GoodsArrayBean bean = (DistributorGoodsListBean
                .ReturnDataBean.ListBean.GoodsArrayBean) list.get(position);
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.low_money, bean.getLow_money());
        Button price_array = holder.getView(R.id.price_array);
        // The listener captures this row's bean, so each button opens the prices of its own
        // product.
        price_array.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act1, PriceArrayActivity.class);
                Bundle bundle = new Bundle();
                // The price list is cast to Serializable at runtime, so the list object
                // getPrice_array returns must implement it or the tap throws ClassCastException.
                bundle.putSerializable("GoodsArrayBean", (Serializable) bean
                        .getPrice_array());
                bundle.putString("name", name);
                bundle.putString("title", bean.getTitle());
                intent.putExtras(bundle);
                act1.startActivity(intent);
            }
        });

    }
}
