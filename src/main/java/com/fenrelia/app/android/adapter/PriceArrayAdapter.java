/*
 * Binds one row of a goods price calendar: the date, its day type, the daily stock, the sale price
 * and the money, each set as the bean's text.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.DistributorGoodsListBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

public class PriceArrayAdapter extends BaseRecycleAdapter {


    public PriceArrayAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.price_array_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        DistributorGoodsListBean.ReturnDataBean.ListBean.GoodsArrayBean.PriceArrayBean bean = (DistributorGoodsListBean.ReturnDataBean.ListBean.GoodsArrayBean.PriceArrayBean) list.get(position);

        holder.setText(R.id.date,bean.getDate());//日期
        holder.setText(R.id.date_type,bean.getDate_type());//日期类型  星期六
        // A stock of "-1" is shown as 不限. Because the constant is on the left, a null stock takes
        // the else branch instead of throwing.
        if ("-1".equals(bean.getInit_day_stock())){

            holder.setText(R.id.init_day_stock,"不限");
        }else {
            holder.setText(R.id.init_day_stock,bean.getInit_day_stock());
        }
        holder.setText(R.id.sale_price,bean.getSale_price());
        holder.setText(R.id.money,bean.getMoney());

    }
}
