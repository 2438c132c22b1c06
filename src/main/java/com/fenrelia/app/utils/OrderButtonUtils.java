/*
 * Builds the row of action buttons shown under one order in a list, and starts the screen or call
 * that each button leads to. Each add method clears the given LinearLayout and inflates the shared
 * order_button layout. It then reveals only the buttons whose code appears in the order's op
 * string, wires their clicks and adds the row back. The same layout serves the general order list,
 * the receive list and the car-rental receive list, and each maps codes to buttons differently.
 * acceptOrder posts accepted order codes to the server; the confirm dialog then refreshes the
 * calling OrderReceiveActivity.
 */
package com.fenrelia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.CharterCarActivity;
import com.fenrelia.app.android.activity.OrderInfoActivity;
import com.fenrelia.app.android.activity.OrderReceiveActivity;
import com.fenrelia.app.android.activity.ReceivieCarActivity;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.android.entity.OrderReceiveBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.dialog.AuditRefundActivity;
import com.fenrelia.app.utils.dialog.OrderCancelActivity;
import com.fenrelia.app.utils.dialog.OrderChangeActivity;
import com.fenrelia.app.utils.dialog.OrderRejectActivity;
import com.fenrelia.app.utils.dialog.OrderSendShopActivity;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderButtonUtils {


    //我的订单的button
    public void addOrderManagement(LinearLayout ll, final Activity act, OrderAllBean.ReturnDataBean.ListBean bean) {
        // Clearing first means that rebinding the same container, for example when a list row is
        // reused, replaces the old button row instead of stacking a second one beside it.
        ll.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are dropped and addView at the
        // end gives it the container's defaults.
        View view = inflater.inflate(R.layout.order_button, null);
        Button ddxq = (Button) view.findViewById(R.id.ddxq);
        Button lxmj = (Button) view.findViewById(R.id.lxmj);
        Button jd = (Button) view.findViewById(R.id.jd);
        Button jd1 = (Button) view.findViewById(R.id.jd1);
        Button hx = (Button) view.findViewById(R.id.hx);
        Button shtk = (Button) view.findViewById(R.id.shtk);
        Button fh = (Button) view.findViewById(R.id.fh);
        // Each code is tested with contains, so op "1,2,7" reveals the OrderInfoActivity, dial and
        // OrderSendShopActivity buttons. Buttons whose code is absent are not touched and keep the
        // visibility set in order_button.
        String op = bean.getOp();
        if (op.contains("1")) {
            ddxq.setVisibility(View.VISIBLE);
            ddxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty order code shows a notice dialog, and no screen is opened.
                    if (StringUtil.isEmpty(bean.getOrder_code())) {
                        DialogUtil.starSureDialog(act, "订单编号为空");
                    } else {
                        Intent intent = new Intent(act, OrderInfoActivity.class);
                        intent.putExtra("order_code", bean.getOrder_code());
                        // ship_money travels with the code, so the detail screen receives the
                        // shipping amount from this list row.
                        intent.putExtra("ship_money", bean.getShip_money());
                        act.startActivity(intent);
                    }
                }
            });
        }
        if (op.contains("2")) {
            lxmj.setVisibility(View.VISIBLE);
            lxmj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系买家
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the buyer's number filled in; the
                    // user still has to place the call.
                    Uri data = Uri.parse("tel:" + bean.getBuyer_phone());
                    intent.setData(data);
                    act.startActivity(intent);
                }
            });
        }
        if (op.contains("4")) {
            jd.setVisibility(View.VISIBLE);
            jd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拒绝单
                    Logs.d("拒单啦+++++++");
                    Intent intent = new Intent(act, OrderCancelActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole order bean is passed as a Serializable under orderList. All four
                    // dialog screens reached from this method get it under that key, and
                    // AuditRefundActivity reads it back as the same OrderAllBean list type.
                    bundle.putSerializable("orderList", bean);
                    intent.putExtras(bundle);
                    act.startActivity(intent);
                }
            });
        }
        if (op.contains("5")) {
            hx.setVisibility(View.VISIBLE);
            hx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //核销
                    Logs.d("核销啦+++++++");
                    Intent intent = new Intent(act, OrderChangeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderList", bean);
                    intent.putExtras(bundle);
                    act.startActivity(intent);

                }
            });
        }
        if (op.contains("6")) {
            shtk.setVisibility(View.VISIBLE);
            shtk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退款啦
                    Logs.d("退款啦+++++++");
                    Intent intent = new Intent(act, AuditRefundActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderList", bean);
                    intent.putExtras(bundle);
                    act.startActivity(intent);
                }
            });
        }
        if (op.contains("7")) {
            fh.setVisibility(View.VISIBLE);
            fh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发货
                    Logs.d("发货啦+++++++");
                    Intent intent = new Intent(act, OrderSendShopActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderList", bean);
                    intent.putExtras(bundle);
                    act.startActivity(intent);
                }
            });
        }


        // The row is added only after every revealed button has its listener, and it is the single
        // child of ll.
        ll.addView(view);
    }


    //接单管理的button
    public void addOrderReceiveManagement(LinearLayout ll, final Activity act, OrderReceiveBean.ReturnDataBean.ListBean bean) {
        ll.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.order_button, null);
        Button ddxq = (Button) view.findViewById(R.id.ddxq);
        Button lxmj = (Button) view.findViewById(R.id.lxmj);
        Button jd = (Button) view.findViewById(R.id.jd);
        Button jd1 = (Button) view.findViewById(R.id.jd1);
        Button hx = (Button) view.findViewById(R.id.hx);
        Button shtk = (Button) view.findViewById(R.id.shtk);
        Button fh = (Button) view.findViewById(R.id.fh);
        // Codes here differ from the order list: "1" reveals the dial button and "3" the
        // OrderRejectActivity button, so op "1,3" shows both. This method never makes the detail
        // or other action buttons visible.
        String op = bean.getOp();
        if (op.contains("1")) {
            lxmj.setVisibility(View.VISIBLE);
            lxmj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系买家
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.getBuyer_phone());
                    intent.setData(data);
                    act.startActivity(intent);
                }
            });
        }
        if (op.contains("3")) {
            jd.setVisibility(View.VISIBLE);
            jd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拒单
                    Logs.d("拒单啦+++++++");
                    Intent intent = new Intent(act, OrderRejectActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean here is an OrderReceiveBean list item, so the reject screen gets a
                    // different class under the same orderList key than the order-list screens do.
                    bundle.putSerializable("orderList", bean);
                    intent.putExtras(bundle);
                    act.startActivity(intent);

                }
            });
        }
        ll.addView(view);
    }


    //接单管理租车的button
    public void addOrderCarReceiveManagement(LinearLayout ll, final Activity act, OrderReceiveBean.ReturnDataBean.ListBean bean) {
        ll.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.order_button, null);
        Button ddxq = (Button) view.findViewById(R.id.ddxq);
        Button lxmj = (Button) view.findViewById(R.id.lxmj);
        Button jd = (Button) view.findViewById(R.id.jd);
        Button jd1 = (Button) view.findViewById(R.id.jd1);
        Button hx = (Button) view.findViewById(R.id.hx);
        Button shtk = (Button) view.findViewById(R.id.shtk);
        Button fh = (Button) view.findViewById(R.id.fh);
        // For the car-rental receive list, "1" dials the buyer, "2" shows the jd1 take-order
        // button and "3" shows the reject button.
        String op = bean.getOp();
        if (op.contains("1")) {
            lxmj.setVisibility(View.VISIBLE);
            lxmj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系买家
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.getBuyer_phone());
                    intent.setData(data);
                    act.startActivity(intent);
                }
            });
        }
        if (op.contains("2")) {
            jd1.setVisibility(View.VISIBLE);
            jd1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //接单
                    //查车
                    Intent intent;
                    // use_type "5" opens CharterCarActivity; any other value, for example "3",
                    // opens ReceivieCarActivity.
                    if (bean.getUse_type().equals("5")) {
                        intent = new Intent(act, CharterCarActivity.class);
                    } else {
                        intent = new Intent(act, ReceivieCarActivity.class);
                    }
                    // Only the order code is sent, under order_code1 rather than the order_code
                    // key used for OrderInfoActivity.
                    intent.putExtra("order_code1", bean.getOrder_code());
                    act.startActivity(intent);

                }
            });
        }
        if (op.contains("3")) {
            jd.setVisibility(View.VISIBLE);
            jd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拒单
                    Logs.d("拒单啦+++++++");
                    Intent intent = new Intent(act, OrderRejectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderList", bean);
                    intent.putExtras(bundle);
                    act.startActivity(intent);

                }
            });
        }
        ll.addView(view);
    }

    /**
     * Posts the ticked order codes, joined with commas, under order_codes; OK reloads the receive list.
     */
    public void acceptOrder(String order_code, final Activity act) {
        Map<String, Object> map = new HashMap<>();
        // The value is sent exactly as given; this method does no joining or checking, so an empty
        // string reaches the server unchanged.
        map.put("order_codes", order_code);
        // The post is asynchronous, and the three callback handlers below are the only reaction to
        // its result.
        APPRestClient.post("phone_shop_order/acceptOrder.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                // On success, the dialog's button casts act to OrderReceiveActivity and calls
                // onRefresh. Calling this method from any other activity makes that click throw
                // ClassCastException.
                DialogUtil.starSure(act, "接单完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderReceiveActivity) act).onRefresh();

                    }
                });


            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure shows the server's message, and the list is not refreshed.
                DialogUtil.starSureDialog(act, errorMsg);

            }

            // Nothing to clean up here: no wait panel is shown before this post, unlike sendData
            // in AuditRefundActivity.
            @Override
            public void onFinish() {

            }
        });
    }
}
