/*
 * Binds each cash-withdrawal record: bank, time, amount shown as a negative, balance before the
 * withdrawal, and a state label. The label's background and an optional reason block depend on a
 * numeric state code. States 2 and 4 reveal the reason row with the server message, each under its
 * own heading.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.CashOutInfoBean;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

public class CashOutInfoAdapter extends BaseRecycleAdapter {

    public CashOutInfoAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.cash_out_info_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        CashOutInfoBean.ReturnDataBean.ListBean bean = (CashOutInfoBean.ReturnDataBean.ListBean) list
                .get(position);
        holder.setText(R.id.bank_name, bean.getBank_name());
        holder.setText(R.id.create_time, bean.getCreate_time());
        // The amount is prefixed with a minus sign, so 100 shows as "-100".
        holder.setText(R.id.total_money, "-" + bean.getTotal_money());
        holder.setText(R.id.pre_balance, "余额" + bean.getPre_balance() + "元");
        LinearLayout cash_ll = (LinearLayout) holder.getView(R.id.cash_ll);
        TextView state_name = (TextView) holder.getView(R.id.state_name);
        TextView tv_yuanyin = (TextView) holder.getView(R.id.tv_yuanyin);
        TextView audit_msg = (TextView) holder.getView(R.id.audit_msg);

        // Integer.valueOf throws NumberFormatException on a null or non-numeric state.
        int state = Integer.valueOf(bean.getState());
        // The reason row is hidden before the switch so a recycled row from a rejected or failed
        // record does not keep it; only cases 2 and 4 turn it back on.
        cash_ll.setVisibility(View.GONE);
        switch (state) {
            case 0:
                state_name.setBackgroundResource(R.drawable.btn_huibai);
                break;
            case 1:
                state_name.setBackgroundResource(R.drawable.btn_orange);
                break;
            case 2:
                state_name.setBackgroundResource(R.drawable.btn_huibai);
                cash_ll.setVisibility(View.VISIBLE);
                tv_yuanyin.setText("未通过原因：");
                audit_msg.setText(bean.getMsg());
                break;
            case 3:
                state_name.setBackgroundResource(R.drawable.btn_orange);
                break;
            case 4:
                state_name.setBackgroundResource(R.drawable.btn_huibai);
                cash_ll.setVisibility(View.VISIBLE);
                tv_yuanyin.setText("失败原因：");
                audit_msg.setText(bean.getMsg());
                break;
        }
        // The label text comes from state_name on every bind, while the switch only picks its
        // background.
        state_name.setText(bean.getState_name());
    }
}
