/*
 * Binds the shop's product list with picture, title, rating, sales, price and a listed or unlisted
 * state, and keeps a multi-selection of product ids. Tapping the checkbox area toggles the row's
 * checkbox and the bean's isCheck flag together. The same tap adds or removes the goods id in the
 * public code list, which callers read as the current selection. The setting button opens
 * GoodsSettingActivity with the product, asking for confirmation first when the product is listed.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.GoodsListBean;
import com.fenrelia.app.utils.dialog.GoodsSettingActivity;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.RatingBar;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseRecycleAdapter {

    /**
     * Goods ids of the checked rows, appended in the order they were checked; an uncheck removes
     * one matching id.
     */
    public List<String> code = new ArrayList<>();

    public GoodsAdapter(Context ctx, SWLBaseActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.speciality_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        final GoodsListBean.ReturnDataBean.ListBean bean = (GoodsListBean.ReturnDataBean.ListBean) list
                .get(position);
        ImageView thumb = holder.getView(R.id.thumb);
        ImageLoader.DownLoadPic(ctx, bean.getThumb(), thumb);
        holder.setText(R.id.title, bean.getTitle());
        RatingBar star = holder.getView(R.id.star);
        // Float.parseFloat throws on a null or non-numeric star value.
        star.setStar(Float.parseFloat(bean.getStar()));
        holder.setText(R.id.sale_count, "销量 " + bean.getSale_count());
        holder.setText(R.id.price, "¥ " + bean.getPrice());
        TextView tv = holder.getView(R.id.state);
        TextView setting = holder.getView(R.id.setting);
        // State "1" is shown as 上架中 (on sale) and "0" as 已下架 (off sale); the captured value also
        // decides what the setting button does below.
        final String state = bean.getState();
        if ("1".equals(state)) {
            tv.setText("上架中");
            tv.setTextColor(act1.getResources().getColor(R.color.black));
            setting.setBackgroundResource(R.drawable.tv_title);
        } else if ("0".equals(state)) {
            tv.setText("已下架");
            tv.setTextColor(act1.getResources().getColor(R.color.huibai));
            setting.setBackgroundResource(R.drawable.tv_title1);
        }
        final CheckBox cb = holder.getView(R.id.cb);
        RelativeLayout rl_cb = holder.getView(R.id.rl_cb);
        // The checkbox is set from the bean on every bind, so a recycled row shows its own item's
        // selection rather than the previous one's.
        cb.setChecked(bean.isCheck);
        rl_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox's current state drives the toggle; the bean flag and the id list
                // are updated to match it.
                if (cb.isChecked()) {
                    cb.setChecked(false);
                    bean.isCheck = false;
                    code.remove(bean.getGoods_id());
                } else {
                    cb.setChecked(true);
                    bean.isCheck = true;
                    code.add(bean.getGoods_id());
                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a listed product a confirm dialog warns that editing while on sale can make
                // users' orders go wrong. Only its confirm button opens the settings screen.
                if ("1".equals(state)) {
                    DialogUtil.starSureDialog(act1, "建议下架后再设置商品信息，以免造成用户下单出现偏差",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(act1, GoodsSettingActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("price_list", bean);
                                    intent.putExtras(bundle);
                                    act1.startActivity(intent);
                                }
                            });
                } else {
                    Intent intent = new Intent(act1, GoodsSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("price_list", bean);
                    intent.putExtras(bundle);
                    act1.startActivity(intent);
                }
            }
        });
    }
}
