/*
 * Shows a paged order list from the order-list endpoint, always requested with type "2". initGui
 * sets up the title bar and the recycler. initAction both performs the first request and serves as
 * the body of sendRequestData, so every reload sends the same request with the current mPage.
 */
package com.fenrelia.app.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.DistributorOrderAdapter;
import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DistributorOrderActivity extends BaseRecycleViewCustomActivity {

    private DistributorOrderAdapter adapter;
    private int page = 0;

    @Override
    protected void sendRequestData() {
        initAction();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_rv_classic;
    }

    @Override
    protected void initGui() {
        initTitleBar("订单管理", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DistributorOrderAdapter(act, (SWLBaseActivity) act);
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    @Override
    protected void initAction() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",mPage);
        map.put("limit","8");
        map.put("type","2");


        APPRestClient.post("phone_shop_order/orderList.do", map, new APPRequestCallBack<OrderAllBean>(act,OrderAllBean.class) {
            @Override
            public void onResponse(OrderAllBean result) {
                // DEFAULT and PULL_REFRESH replace the adapter's list; any other state appends the
                // returned page and passes it to showToast.
                if (mState == DEFAULT ||mState == PULL_REFRESH){
                    adapter.clear();
                    adapter.setList(result.getReturn_data().getList());
                }else{
                    adapter.addMoreList(result.getReturn_data().getList());
                    showToast(result.getReturn_data().getList());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act,errorMsg);
            }

            // Left empty because this screen never shows a wait panel, so there is none to hide.
            @Override
            public void onFinish() {

            }
        });
    }
}
