/*
 * Single-choice tab strip over TopListBean items: isClicks holds one Boolean per item, and the
 * first tab starts selected. On bind, that flag becomes the TextView's selected state. On click,
 * all flags are cleared and the tapped one is set, every row is rebound, and then the listener
 * gets the position.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部导航栏
 */
public class TopListAdapter extends RecyclerView.Adapter<TopListAdapter.TopListHolder> {

    /**
     * Parallel to list by index and sized once from it in the constructor. getItemCount reads
     * list, so both must keep the same length for isClicks.get to succeed.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    private Context ctx;
    private List list;
    private OnItemClickListener mOnItemClickListener = null;

    public TopListAdapter(Context ctx, List list) {
        this.ctx = ctx;
        this.list = list;

        for (int i = 0; i < list.size(); i++) {

            isClicks.add(i, false);
        }

        // This guard handles an empty list, where set(0) would throw IndexOutOfBoundsException.
        if (!isClicks.isEmpty()) {
            isClicks.set(0, true);
        }

    }

    @Override
    public TopListHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.top_list, parent, false);
        TopListHolder vh = new TopListHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final TopListHolder holder, final int position) {

        GoodsListBean.ReturnDataBean.TopListBean bean = (GoodsListBean.ReturnDataBean.TopListBean) list.get(position);
        holder.tv_btn.setText(bean.getType_name());



        if (isClicks.get(position)) {
            holder.tv_btn.setSelected(true);

        } else {

            holder.tv_btn.setSelected(false);

        }

        // A handler is attached only if a listener is already set when the row is bound, so
        // setOnItemClickLitener must be called before rows are bound.
        if (mOnItemClickListener != null) {
            holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }

                    // position is the index captured at bind time. For example, tapping the third
                    // of four tabs leaves isClicks as [false, false, true, false].
                    isClicks.set(position, true);
                    // A full refresh is needed so the previously selected tab is rebound and loses
                    // its selected look.
                    TopListAdapter.this.notifyDataSetChanged();

                    mOnItemClickListener.onItemClick(v, position);


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TopListHolder extends RecyclerView.ViewHolder {
        TextView tv_btn;

        public TopListHolder(View itemView) {
            super(itemView);
            tv_btn = (TextView) itemView.findViewById(R.id.tv_btn);

        }


    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
