/*
 * Binds orders that carry a use time and use type to order_car_receive_item rows. It reuses the
 * order row's view ids with different content: sub_title shows the use time, sale_price shows the
 * type name and num shows the sale price. A use type of "5" hides the rl_order1 block.
 * OrderButtonUtils then fills the row's button container through addOrderCarReceiveManagement,
 * with act1 from the base class.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.OrderReceiveBean;
import com.fenrelia.app.utils.OrderButtonUtils;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车订单适配器
 */
public class OrderCarReceiveAdapter extends BaseRecycleAdapter {

    public List<String> code = new ArrayList<>();

    public OrderCarReceiveAdapter(Context ctx, SWLBaseActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.order_car_receive_item;
    }

    @Override
    public void convert(final SWLViewHolder holder, int position) {
        // Every element of list must be an OrderReceiveBean ListBean, or the cast throws.
        OrderReceiveBean.ReturnDataBean.ListBean bean = (OrderReceiveBean.ReturnDataBean.ListBean) list.get(position);
        holder.setText(R.id.order_code, "订单号 " + bean.getOrder_code());
        TextView state = (TextView) holder.getView(R.id.state);
        String order_state = bean.getState();
        // A null state throws here. A state outside these five strings takes the order code's
        // color.
        if (order_state.equals("待核销")) {
            state.setTextColor(act1.getResources().getColor(R.color.deepskyblue));
        } else if (order_state.equals("已完成") || order_state.equals("已结束") || order_state.equals("已取消")) {
            state.setTextColor(act1.getResources().getColor(R.color.title));
        } else if (order_state.equals("待退款")) {
            state.setTextColor(act1.getResources().getColor(R.color.salmon));
        } else {
            state.setTextColor(((TextView) holder.getView(R.id.order_code)).getTextColors());
        }
        state.setText(order_state);
        ImageView cover = (ImageView) holder.getView(R.id.cover);
        // The cover URL and target view go to ImageLoader with act1 as the context.
        ImageLoader.DownLoadPic(act1, bean.getCover(), cover);
        holder.setText(R.id.title, bean.getTitle());
        // The sub_title view holds the use time here, labeled "用车时间".
        holder.setText(R.id.sub_title, "用车时间 " + bean.getUse_time());
        // The sale_price view shows the type name, with no currency prefix.
        holder.setText(R.id.sale_price, bean.getType_name());
        TextView facade_price = (TextView) holder.getView(R.id.facade_price);
        facade_price.setText("¥ " + bean.getFacade_price());
        // ORing keeps the other paint flags. The strike-through is never cleared, so every row's
        // face price is struck through.
        facade_price.setPaintFlags(facade_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        // The num view holds the sale price with a "¥ " prefix, not a quantity.
        holder.setText(R.id.num, "¥ " + bean.getSale_price());

        // The nickname is shown without a label prefix.
        holder.setText(R.id.nickname, bean.getNickname());
        holder.setText(R.id.pay_money, "¥ " + bean.getPay_money());
        RelativeLayout rl_order1 = (RelativeLayout) holder.getView(R.id.rl_order1);
        // Only use type "5" hides rl_order1; any other type shows it again on a recycled row.
        if (!StringUtil.isEmpty(bean.getUse_type()) && bean.getUse_type().equals("5")) {
            rl_order1.setVisibility(View.GONE);

        } else {
            rl_order1.setVisibility(View.VISIBLE);
        }


        LinearLayout order_ll = (LinearLayout) holder.getView(R.id.order_ll);
        OrderButtonUtils btn = new OrderButtonUtils();
        // A new OrderButtonUtils is made on each bind and is given this row's order_ll, act1 and
        // the bound order.
        btn.addOrderCarReceiveManagement(order_ll, act1, bean);


    }
}
