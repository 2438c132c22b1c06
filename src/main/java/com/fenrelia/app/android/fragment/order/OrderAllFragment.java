/*
 * Loads the whole order list, sent with an empty type and a limit of six rows per page, into a
 * recycler list backed by an OrderAllAdapter. Both the base class's sendRequestData hook and each
 * onResume call send. send posts the current mPage to the order list endpoint while a wait panel
 * is up. Each response either replaces or extends the adapter's rows depending on mState, and also
 * overwrites the static Constans.cancelReason with the reason list it carries.
 */
package com.fenrelia.app.android.fragment.order;

import android.support.v7.widget.LinearLayoutManager;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;
import com.fenrelia.app.android.adapter.OrderAllAdapter;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAllFragment extends BaseRecycleViewCustomFragment {

    private OrderAllAdapter adapter;
    private List<OrderAllBean.ReturnDataBean.ListBean> list = new ArrayList<>();
    private int page = 0;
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
        // Reloads on every resume from page 1, replacing the rows.
        mState = DEFAULT;
        mPage = 1;
        send();
    }

    @Override
    protected void initAction() {
        // This is the adapter instance that each onResponse in send later clears, refills or
        // extends.
        adapter = new OrderAllAdapter(act, act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    public void send() {
        // The panel is hidden again only in onFinish below.
        DialogUtil.showWaitPanel(act);// 显示加载loading
        Map<String, Object> map = new HashMap<>();
        // mPage is read when send runs, which is why onResume sets it to 1 before calling send.
        // The page goes as a number while limit and type go as strings.
        map.put("page", mPage);
        map.put("limit", "6");
        map.put("type", "");
        APPRestClient.post("phone_shop_order/orderList.do", map, new APPRequestCallBack<OrderAllBean>(act, OrderAllBean.class) {
            @Override
            public void onResponse(OrderAllBean result) {
                // This is overwritten on every response, appended pages included, so it holds the
                // reason list from the latest reply.
                Constans.cancelReason = result.getReturn_data().getReason_list();
                // An mState of 0 or 1 clears the adapter and makes this page the whole list. Any
                // other state appends the page and passes it to showToast.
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
                // Only the message is shown. errorCode is not used and the adapter keeps the rows
                // it already had.
                toastShort(errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
