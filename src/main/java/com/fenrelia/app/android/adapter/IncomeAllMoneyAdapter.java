/*
 * Shows account detail entries: each money_item row gets one MoneyBean entry's date, count and
 * income.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.MoneyBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

/**
 * 账户明细适配器
 */
public class IncomeAllMoneyAdapter extends BaseRecycleAdapter {

    public IncomeAllMoneyAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.money_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        // Each list element must be a MoneyBean ListBean or the cast fails. The income value goes
        // into the view with id income_finish.
        MoneyBean.ReturnDataBean.ListBean bean = (MoneyBean.ReturnDataBean.ListBean) list.get(position);
        holder.setText(R.id.date, bean.getDate());
        holder.setText(R.id.num, bean.getNum());
        holder.setText(R.id.income_finish, bean.getIncome());
    }

}
