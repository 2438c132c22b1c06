/*
 * Binds orders to order_all_item rows in the same way as the layout's other order adapter: code,
 * colored state, cover, title, prices, quantity, nickname, paid amount and profit-share label,
 * then the OrderButtonUtils buttons. Here the quantity is always written with its "x " prefix. The
 * constructor's activity goes to the base class, and binding uses the act field for colors, images
 * and buttons. Because rows are recycled, any view left unwritten by a branch keeps the previous
 * order's content.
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
import com.fenrelia.basic.android.base.SWLBaseFragmentActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

/**
 * 所有订单适配器
 */
public class OrderAllAdapter2 extends BaseRecycleAdapter {

    public OrderAllAdapter2(Context ctx, SWLBaseFragmentActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.order_all_item;
    }

    @Override
    public void convert(final SWLViewHolder holder, int position) {
        // Every element of list must be this ListBean type, or the cast throws.
        final OrderAllBean.ReturnDataBean.ListBean bean = (OrderAllBean.ReturnDataBean.ListBean) list.get(position);
        holder.setText(R.id.order_code, "订单号 " + bean.getOrder_code());
        TextView state = (TextView) holder.getView(R.id.state);
        String order_state = bean.getState();
        // States must match exactly, and a null state throws here. An unlisted state takes the
        // order code's color.
        if (order_state.equals("待核销")) {
            state.setTextColor(act.getResources().getColor(R.color.deepskyblue));
        } else if (order_state.equals("已完成") || order_state.equals("已结束") || order_state.equals("已取消")) {
            state.setTextColor(act.getResources().getColor(R.color.title));
        } else if (order_state.equals("待退款")) {
            state.setTextColor(act.getResources().getColor(R.color.salmon));
        } else {
            state.setTextColor(((TextView) holder.getView(R.id.order_code)).getTextColors());
        }
        state.setText(order_state);
        ImageView cover = (ImageView) holder.getView(R.id.cover);
        // The cover URL and target view go to ImageLoader with act as the context.
        ImageLoader.DownLoadPic(act, bean.getCover(), cover);
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.sub_title, bean.getSub_title());
        holder.setText(R.id.sale_price, "¥ " + bean.getSale_price());
        TextView facade_price = (TextView) holder.getView(R.id.facade_price);
        facade_price.setText("¥ " + bean.getFacade_price());
        // ORing keeps the other paint flags. The flag is never cleared, so every row's face price
        // is struck through.
        facade_price.setPaintFlags(facade_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        // There is no empty check, so an empty quantity shows as just "x ".
        holder.setText(R.id.num, "x " + bean.getNum());

        holder.setText(R.id.nickname, "买家昵称  " + bean.getNickname());
        holder.setText(R.id.pay_money, "¥ " + bean.getPay_money());
        TextView comms_money = (TextView) holder.getView(R.id.comms_money);
        // Only "0" (pending, the order code's color) and "1" (settled, red) change the view. Other
        // non-empty values leave it as it was; an empty one clears it.
        if (!StringUtil.isEmpty(bean.getComms_state())) {
            if (bean.getComms_state().equals("0")) {
                // The pending label copies the order code's color list, so both views look alike
                // in every view state.
                comms_money.setTextColor(((TextView) holder.getView(R.id.order_code)).getTextColors());
                comms_money.setText("(待分润" + bean.getComms_money() + ")");
            } else if (bean.getComms_state().equals("1")) {
                comms_money.setTextColor(act.getResources().getColor(R.color.red));
                comms_money.setText("(已分润" + bean.getComms_money() + ")");
            }

        } else {
            comms_money.setText("");
        }


        LinearLayout order_ll = (LinearLayout) holder.getView(R.id.order_ll);
        OrderButtonUtils btn = new OrderButtonUtils();
        // A fresh OrderButtonUtils gets this row's order_ll, act and the bound order on each bind.
        btn.addOrderManagement(order_ll, act, bean);


    }
}
