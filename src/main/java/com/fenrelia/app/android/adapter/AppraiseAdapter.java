/*
 * Binds each customer review row from AppraiseBean list entries: order code, title with quantity,
 * reviewer name, time, star score, text, an optional shop reply, a reply button and a horizontal
 * strip of review pictures. Tapping the reply button hands the whole review to ReplayActivity. The
 * pictures go to a nested ImageAdapter that is built fresh on every bind.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.ReplayActivity;
import com.fenrelia.app.android.entity.AppraiseBean;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.RatingBar;
import com.fenrelia.basic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 评价 适配器
 */
public class AppraiseAdapter extends BaseRecycleAdapter {

    public AppraiseAdapter(Context ctx, SWLBaseActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.appraise_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {
        // The list must hold AppraiseBean.ReturnDataBean.ListBean items; the value is final so the
        // click listener below can capture it.
        final AppraiseBean.ReturnDataBean.ListBean bean = (AppraiseBean.ReturnDataBean.ListBean) list
                .get(position);
        holder.setText(R.id.order_code, "订单：" + bean.getOrder_code());
        // Title and count are joined with two spaces and an X, so a title of Tea with num 2 shows
        // as "Tea  X2".
        holder.setText(R.id.title, bean.getTitle() + "  X" + bean.getNum());
        if (StringUtil.isEmpty(bean.getNickname())) {
            holder.setText(R.id.nickname, "匿名用户");
        } else {
            holder.setText(R.id.nickname, bean.getNickname());
        }
        holder.setText(R.id.create_time, bean.getCreate_time());
        RatingBar score = holder.getView(R.id.score);
        // Float.parseFloat throws if the score is null or not numeric, so the server must send a
        // number string such as "4.5".
        score.setStar(Float.parseFloat(bean.getScore()));
        holder.setText(R.id.content, bean.getContent());
        LinearLayout ll = holder.getView(R.id.ll);
        // The reply block is shown only when the shop has already replied, also on a recycled row.
        if (!StringUtil.isEmpty(bean.getReplay_content())) {
            ll.setVisibility(View.VISIBLE);
            holder.setText(R.id.replay_content, bean.getReplay_content());
        } else {
            ll.setVisibility(View.GONE);
        }
        Button btn_replay = holder.getView(R.id.btn_replay);
        // Is_replay "0" means not yet replied, so the reply button is offered; the value must not
        // be null. Any other value hides it, also on a recycled row.
        if (bean.getIs_replay().equals("0")) {
            btn_replay.setVisibility(View.VISIBLE);
        } else {
            btn_replay.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the one left by the row's previous item.
        btn_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(act1, ReplayActivity.class);
                Bundle bundle = new Bundle();
                // The whole review bean goes to ReplayActivity as a Serializable extra under the
                // key "AppraiseBean".
                bundle.putSerializable("AppraiseBean", bean);
                intent.putExtras(bundle);
                act1.startActivity(intent);
            }
        });
        RecyclerView ll_img = holder.getView(R.id.ll_img);
        if (!StringUtil.isEmpty(bean.getPic())) {
            // Pic is a comma-separated list of image paths, so "a.jpg,b.jpg" becomes two entries
            // shown side by side.
            String[] img = bean.getPic().split(",");
            List<String> list = new ArrayList<>();
            Collections.addAll(list, img);
            ll_img.setVisibility(View.VISIBLE);
            // The activity is passed both as context and as base activity; ImageAdapter prefixes
            // each path with the server image folder.
            ImageAdapter adapter = new ImageAdapter(act1, list, act1);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ll_img.setLayoutManager(linearLayoutManager);
            ll_img.setAdapter(adapter);
        } else {
            ll_img.setVisibility(View.GONE);
        }
    }
}
