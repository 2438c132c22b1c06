/*
 * Binds each order row of the order-receiving list: order code and coloured state, cover image,
 * titles, prices, quantity, nickname, paid amount, and the bottom buttons that OrderButtonUtils
 * builds into order_ll. Tapping the row flips three things together: the checkbox, the bean's
 * isCheck flag and the public code list. As a result, code collects the order codes the user has
 * ticked by tapping.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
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
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机端  接单管理
 */
public class OrderReceiveAdapter extends BaseRecycleAdapter{

    /**
     * Ticked order codes, in tap order. Within this class it is changed only by the row click
     * handler in convert.
     */
    public List<String> code = new ArrayList<>();

    public OrderReceiveAdapter(Context ctx, SWLBaseActivity act) {
        super(ctx, act);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.order_receive_item;
    }

    @Override
    public void convert(SWLViewHolder holder, int position) {


        // Every item in list must be a ListBean; any other type throws ClassCastException here.
        final OrderReceiveBean.ReturnDataBean.ListBean bean = (OrderReceiveBean.ReturnDataBean.ListBean) list.get(position);

        holder.setText(R.id.order_code,"订单号 "+bean.getOrder_code());
        /*订单状态*/
        TextView state = (TextView) holder.getView(R.id.state);
        String order_state = bean.getState();
        // getState() must not be null, because equals is called on it. Any other state text takes
        // the order code's colour.
        if (order_state.equals("待核销")){
            state.setTextColor(act1.getResources().getColor(R.color.deepskyblue));
        }else if (order_state.equals("已完成") || order_state.equals("已结束")|| order_state.equals("已取消")){
            state.setTextColor(act1.getResources().getColor(R.color.title));
        }else if (order_state.equals("待退款")){
            state.setTextColor(act1.getResources().getColor(R.color.salmon));
        }else {
            // Copying the order code's colours also resets a recycled view that an earlier row had
            // tinted blue, grey or salmon.
            state.setTextColor(((TextView) holder.getView(R.id.order_code)).getTextColors());
        }
        state.setText(order_state);

        ImageView cover = (ImageView) holder.getView(R.id.cover);
        ImageLoader.DownLoadPic(act1,bean.getCover(),cover);
        holder.setText(R.id.title,bean.getTitle());
        holder.setText(R.id.sub_title,bean.getSub_title());
        holder.setText(R.id.sale_price,"¥ "+bean.getSale_price());
        /*减价*/
        TextView facade_price = (TextView) holder.getView(R.id.facade_price);
        facade_price.setText("¥ "+bean.getFacade_price());
        // OR keeps the view's other paint flags, and setting the flag again on a recycled view
        // changes nothing.
        facade_price.setPaintFlags(facade_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //减价上的中划线
        holder.setText(R.id.num,"x "+bean.getNum());
        holder.setText(R.id.nickname,bean.getNickname());
        holder.setText(R.id.pay_money,"¥ "+bean.getPay_money());
        /*底部按钮*/
        LinearLayout order_ll = (LinearLayout) holder.getView(R.id.order_ll);
        // A new OrderButtonUtils is made on each bind and fills order_ll for this bean.
        OrderButtonUtils btn = new OrderButtonUtils();
        btn.addOrderReceiveManagement(order_ll,act1,bean);

        RelativeLayout rl_order = (RelativeLayout) holder.getView(R.id.rl_order);
        CheckBox order_chb = (CheckBox) holder.getView(R.id.order_chb);

        // The tick is restored from the bean, because a recycled view still shows the previous
        // row's tick.
        order_chb.setChecked(bean.isCheck);
        // The listener captures this bind's bean and checkbox. On its next bind, a recycled view
        // gets a new listener that replaces this one.
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order_chb.isChecked()){
                    order_chb.setChecked(false);
                    bean.isCheck = false;
                    // List.remove(Object) drops only the first equal string, so one untick removes
                    // one entry.
                    code.remove(bean.getOrder_code());


                }
                else {
                    order_chb.setChecked(true);
                    bean.isCheck = true;
                    code.add(bean.getOrder_code());
                }
            }
        });



    }
}
