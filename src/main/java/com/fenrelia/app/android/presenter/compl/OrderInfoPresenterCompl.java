/*
 * Loads one order's details from phone_shop_order/orderInfo.do by order code with a wait panel
 * shown. On success the result is kept on the MyApplication singleton and then passed to the
 * OrderInfoView. On failure only the error message goes to the view.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;

import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.app.android.entity.OrderInfosBean;
import com.fenrelia.app.android.presenter.view.OrderInfoView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoPresenterCompl {
    private OrderInfoView view;
    private Context ctx;
    private MyApplication app;

    public OrderInfoPresenterCompl(Context ctx, OrderInfoView view) {
        this.ctx = ctx;
        this.view = view;
        app = MyApplication.getInstance();
    }

    public void getData(String order_code) {
        DialogUtil.showWaitPanel(ctx);
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", order_code);
        APPRestClient.post("phone_shop_order/orderInfo.do", map, new APPRequestCallBack<OrderInfosBean>((Activity) ctx, OrderInfosBean.class) {
            @Override
            public void onResponse(OrderInfosBean result) {
                // Saved before the view is notified, so the order details stay readable from
                // MyApplication after this screen has handled them.
                app.setInfosBean(result);
                view.onResponse(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onFailure(errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
