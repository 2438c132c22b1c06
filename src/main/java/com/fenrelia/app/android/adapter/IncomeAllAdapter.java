/*
 * Fills each income_item row from one IncomeDetailBean list entry, writing its title, count and
 * income into the row's three text views.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.IncomeDetailBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

/**
 * 全部收益适配器
 */
public class IncomeAllAdapter extends BaseRecycleAdapter {

    public IncomeAllAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.income_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        // Each element of list must be an IncomeDetailBean ListBean or the cast throws. The three
        // values are set as text just as the getters return them.
        IncomeDetailBean.ReturnDataBean.ListBean bean = (IncomeDetailBean.ReturnDataBean.ListBean) list.get(position);
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.num, bean.getNum());
        holder.setText(R.id.income, bean.getIncome());
    }

}
