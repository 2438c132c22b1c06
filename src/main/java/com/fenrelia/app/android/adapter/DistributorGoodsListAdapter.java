package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.DistributorGoodsListBean;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.RatingBar;

/**
 * One row per distributor. A tap on the header shows or hides that distributor's product list.
 */
public class DistributorGoodsListAdapter extends BaseRecycleAdapter {

    public DistributorGoodsListAdapter(Context ctx, SWLBaseActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.distributor_goodslist_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        final DistributorGoodsListBean.ReturnDataBean.ListBean bean = (DistributorGoodsListBean
                .ReturnDataBean.ListBean) list.get(position);
        holder.setText(R.id.shop_name, bean.getShop_name());
        RatingBar avg_score = holder.getView(R.id.avg_score);
        // Avg_score must be a numeric string, or parseFloat throws.
        avg_score.setStar(Float.parseFloat(bean.getAvg_score()));
        RelativeLayout dis_rl = holder.getView(R.id.dis_rl);
        final ImageView arrow = holder.getView(R.id.arrow);
        final RecyclerView goods_array = holder.getView(R.id.goods_array);
        // A bound row starts closed, as a new one does.
        arrow.setBackgroundResource(R.mipmap.rightjiantou);
        goods_array.setVisibility(View.GONE);
        // The nested adapter is built only when the distributor has products; getGoods_array must
        // not return null. A recycled row of a distributor without products drops the old one.
        if (bean.getGoods_array().size() > 0) {
            DistributorGoodsItemAdapter adapter = new DistributorGoodsItemAdapter(act1, act1, bean.getShop_name());
            adapter.setList(bean.getGoods_array());
            goods_array.setLayoutManager(new LinearLayoutManager(act1));
            goods_array.setAdapter(adapter);
        } else {
            goods_array.setAdapter(null);
        }
        dis_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row opens and closes on its own: a hidden list expands (arrow down), a shown
                // one collapses.
                if (goods_array.getVisibility() != View.VISIBLE) {
                    arrow.setBackgroundResource(R.mipmap.arr_down);
                    goods_array.setVisibility(View.VISIBLE);
                } else {
                    arrow.setBackgroundResource(R.mipmap.rightjiantou);
                    goods_array.setVisibility(View.GONE);
                }
            }
        });
    }
}
