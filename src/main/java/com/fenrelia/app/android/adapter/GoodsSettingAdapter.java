/*
 * Shows each price entry of a product, splitting its price_info string into a name part and a
 * bracketed detail part.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.GoodsListBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

public class GoodsSettingAdapter extends BaseRecycleAdapter {

    public GoodsSettingAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.goods_setting;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        GoodsListBean.ReturnDataBean.ListBean.PriceListBean bean = (GoodsListBean
                .ReturnDataBean.ListBean.PriceListBean) list.get(position);
        // For "Large(500g)" this yields "Large" and "(500g)"; a string without both brackets makes
        // substring throw.
        String name = bean.getPrice_info().substring(0, bean.getPrice_info().indexOf("("));
        String detail = bean.getPrice_info().substring(bean.getPrice_info().indexOf("("),
                bean.getPrice_info().indexOf(")") + 1);
        // The two parts go to separate text views, the name in price_info and the bracket text in
        // price_info1.
        holder.setText(R.id.price_info, name);
        holder.setText(R.id.price_info1, detail);
    }
}
