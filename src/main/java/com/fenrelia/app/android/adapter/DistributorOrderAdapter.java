/*
 * Binds each order in the base adapter's list to one order_all_item1 row: order code, state text
 * in a state-dependent color, cover image, title, prices, quantity, buyer nickname, paid amount
 * and profit-share label. It then hands the row's button container to OrderButtonUtils. Every bind
 * sets the text of each of these views, so text left by a recycled row's earlier order does not
 * carry over. Colors, image loading and the buttons all go through the act1 field of the base
 * class; the constructor passes its activity to that base class.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.utils.OrderButtonUtils;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

/**
 * 所有订单适配器
 */
public class DistributorOrderAdapter extends BaseRecycleAdapter {

    public DistributorOrderAdapter(Context ctx, SWLBaseActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.order_all_item1;
    }

    @Override
    public void convert(final SWLViewHolder holder, int position) {
        // Every element of list must be this ListBean type, or the cast throws a
        // ClassCastException.
        final OrderAllBean.ReturnDataBean.ListBean bean = (OrderAllBean.ReturnDataBean.ListBean) list.get(position);
        // The label is built by concatenation, so a null order code shows as "订单号 null" rather
        // than failing.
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
        // The cover URL and target view go to ImageLoader with act1 as the context; the loading
        // itself happens there.
        ImageLoader.DownLoadPic(act1, bean.getCover(), cover);
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.sub_title, bean.getSub_title());
        holder.setText(R.id.sale_price, "¥ " + bean.getSale_price());
        TextView facade_price = (TextView) holder.getView(R.id.facade_price);
        facade_price.setText("¥ " + bean.getFacade_price());
        // ORing keeps the view's other paint flags. The flag is never cleared, so every row's face
        // price is struck through, and setting it again on a recycled row changes nothing.
        facade_price.setPaintFlags(facade_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        // The quantity gets its "x " prefix with no empty check, so an empty value shows as just
        // "x ".
        holder.setText(R.id.num, "x " + bean.getNum());

        holder.setText(R.id.nickname, "买家昵称  " + bean.getNickname());
        holder.setText(R.id.pay_money, "¥ " + bean.getPay_money());
        TextView comms_money = (TextView) holder.getView(R.id.comms_money);
        // Any non-empty state other than "0" counts as settled. For example, "2" shows red 已分润
        // text; "0" takes the order code's color, and an empty state clears the text.
        if (!StringUtil.isEmpty(bean.getComms_state())) {
            if (bean.getComms_state().equals("0")) {
                comms_money.setTextColor(((TextView) holder.getView(R.id.order_code)).getTextColors());
                comms_money.setText("(待分润" + bean.getComms_money() + ")");
            } else {
                comms_money.setTextColor(act1.getResources().getColor(R.color.red));
                comms_money.setText("(已分润" + bean.getComms_money() + ")");
            }

        } else {
            comms_money.setText("");
        }


        LinearLayout order_ll = (LinearLayout) holder.getView(R.id.order_ll);
        OrderButtonUtils btn = new OrderButtonUtils();
        // A fresh OrderButtonUtils is created on each bind and is given this row's order_ll, act1
        // and the bound order.
        btn.addOrderManagement(order_ll, act1, bean);


    }
}
