/*
 * Shows orders of type "2", eight per page, as a screen of its own with a title bar, whose back
 * button pops the fragment back stack. Unlike the other order list fragments it has no onResume
 * reload. initAction builds the title bar and the adapter and then sends the first request itself.
 * Later requests come through the base sendRequestData hook. Responses replace or extend the
 * OrderAllAdapter rows according to mState.
 */
package com.fenrelia.app.android.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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
public class OrderCompleteStandaloneFragment extends BaseRecycleViewCustomFragment {

    private OrderAllAdapter adapter;

    @Override
    public int getContentLayout() {
        // This uses a different layout from the other order list fragments, one that holds the
        // title_bar_ll this fragment fills in initAction.
        return R.layout.fragment_rv_classic;
    }

    @Override
    protected void sendRequestData() {
        send();
    }


    @Override
    protected void initAction() {
        initTitleBar("订单管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the top back stack entry of getFragmentManager rather than finishing
                // the activity.
                getFragmentManager().popBackStack();
            }
        });
        adapter = new OrderAllAdapter(act, act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
        // send comes after the adapter is created, because onResponse writes into it. Nothing in
        // this class sets mPage, so this first request uses whatever value the base class holds.
        send();
    }

    public void send() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("limit", "8");
        map.put("type", "2");
        APPRestClient.post("phone_shop_order/orderList.do", map, new APPRequestCallBack<OrderAllBean>(act, OrderAllBean.class) {
            @Override
            public void onResponse(OrderAllBean result) {
                // mState 0 or 1 clears the rows and sets them from this page. Other states append
                // the page and pass it to showToast.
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
                // Only the error message is shown. The list keeps its current rows.
                toastShort(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
