/*
 * Shows orders of type "2" from the shared order list endpoint, eight rows per page, in a recycler
 * list backed by an OrderAllAdapter. The base sendRequestData hook and every onResume both call
 * send. onResume first sets mState to DEFAULT and mPage to 1. Each response either clears the
 * adapter and sets its list, or appends to it and passes the page to showToast, chosen by mState.
 * Failures only toast the message, and onFinish is empty.
 */
package com.fenrelia.app.android.fragment.order;

import android.support.v7.widget.LinearLayoutManager;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;
import com.fenrelia.app.android.adapter.OrderAllAdapter;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * desc ： 完成订单
 */
public class OrderCompleteFragment extends BaseRecycleViewCustomFragment {

    private OrderAllAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.order_all;
    }

    @Override
    protected void sendRequestData() {
        send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, replacing the rows, as well as through
        // sendRequestData.
        mState = DEFAULT;
        mPage = 1;
        send();
    }

    @Override
    protected void initAction() {
        adapter = new OrderAllAdapter(act, act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    public void send() {
        Map<String, Object> map = new HashMap<>();
        // mPage is read when the request is built, so whatever value the base class or onResume
        // left there decides the page fetched.
        map.put("page", mPage);
        map.put("limit", "8");
        map.put("type", "2");
        APPRestClient.post("phone_shop_order/orderList.do", map, new APPRequestCallBack<OrderAllBean>(act, OrderAllBean.class) {
            @Override
            public void onResponse(OrderAllBean result) {
                // An mState of 0 or 1 replaces the rows. Every other value appends the new page
                // after the rows already shown.
                if (mState == 0 || mState == 1) {
                    adapter.clear();
                    adapter.setList(result.getReturn_data().getList());
                } else {
                    adapter.addMoreList(result.getReturn_data().getList());
                    showToast(result.getReturn_data().getList());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // errorCode is not used, and the adapter is left untouched.
                toastShort(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
