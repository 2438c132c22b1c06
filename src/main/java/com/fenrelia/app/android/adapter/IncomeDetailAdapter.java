/*
 * A plain RecyclerView adapter, not built on BaseRecycleAdapter, that shows income entries from a
 * list given at construction in income_item rows. The holder looks up the three text views once
 * per inflated row, and binding only sets their text. At most the first four entries are shown,
 * however long the list is.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.IncomeDetailBean;

import java.util.List;

/**
 * 我的收益详情适配器
 */

public class IncomeDetailAdapter extends RecyclerView.Adapter<IncomeDetailAdapter.IncomeDetailHolder> {

    private Context ctx;
    /**
     * Held by reference and read on each count and bind, so changes to the list show once the
     * adapter is notified.
     */
    private List list;

    public IncomeDetailAdapter(Context ctx, List list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public IncomeDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the row to RecyclerView.
        IncomeDetailHolder holder = new IncomeDetailHolder(LayoutInflater.from(ctx).inflate(R.layout.income_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(IncomeDetailHolder holder, int position) {
        // Elements must be IncomeDetailBean ListBeans, or the cast throws.
        IncomeDetailBean.ReturnDataBean.ListBean bean = (IncomeDetailBean.ReturnDataBean.ListBean) list.get(position);
        holder.title.setText(bean.getTitle());
        holder.num.setText(bean.getNum());
        holder.income.setText(bean.getIncome());
    }

    @Override
    public int getItemCount() {
        // Caps the count at four. A list of 7 gives 4 and a list of 3 gives 3, so positions past 3
        // are never bound.
        int i;
        if (list.size() > 4) {
            i = 4;
        } else {
            i = list.size();
        }
        return i;
    }

    class IncomeDetailHolder extends RecyclerView.ViewHolder {

        TextView title, num, income;

        public IncomeDetailHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            num = (TextView) itemView.findViewById(R.id.num);
            income = (TextView) itemView.findViewById(R.id.income);
        }
    }


}
