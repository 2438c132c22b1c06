/*
 * Shows the income detail list from one GET to phone_user_asset/assetInComeCount.do, made in
 * initGui, with a wait panel up until the request finishes. The adapter and list are built only
 * when a response arrives. sendRequestData and initAction are empty, so this screen loads nothing
 * more after that.
 */
package com.fenrelia.app.android.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.IncomeAllAdapter;
import com.fenrelia.app.android.entity.IncomeDetailBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

/**
 * 明细
 */
public class IncomeAllActivity extends BaseRecycleViewCustomActivity {

    private IncomeAllAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.income_all;
    }

    @Override
    protected void initGui() {
        initTitleBar("明细", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DialogUtil.showWaitPanel(ctx);
        // On failure the list is never set up and the message is shown in a dialog; onFinish hides
        // the wait panel.
        APPRestClient.get("phone_user_asset/assetInComeCount.do", new APPRequestCallBack<IncomeDetailBean>((Activity) ctx, IncomeDetailBean.class) {
            @Override
            public void onResponse(IncomeDetailBean result) {
                adapter = new IncomeAllAdapter(act);
                adapter.setList(result.getReturn_data().getList());
                // Both flags are false here, while the paged screens pass true.
                initRecycleView(new LinearLayoutManager(act), adapter, false, false);
            }
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act, errorMsg);
            }
            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }

    /**
     * Left empty: there is no refresh or paging request to send.
     */
    @Override
    protected void sendRequestData() {

    }

    @Override
    protected void initAction() {

    }
}
