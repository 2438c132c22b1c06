/*
 * Shows accumulated income as a paged list from phone_user_asset/assetInComeCountDay.do. initGui
 * creates an empty adapter and the list, and initAction posts the page in mPage with a limit of 6.
 * sendRequestData calls initAction too, so refresh and load-more use the same request. A first
 * load or pull-to-refresh replaces the rows, and any other state appends them.
 */
package com.fenrelia.app.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.IncomeAllMoneyAdapter;
import com.fenrelia.app.android.entity.MoneyBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 累计收入
 */
public class IncomeAllMoneyActivity extends BaseRecycleViewCustomActivity {

    private IncomeAllMoneyAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.money_all;
    }

    @Override
    protected void initGui() {
        initTitleBar("累计收入", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new IncomeAllMoneyAdapter(act);
        // The adapter exists before any request, so the response handler only fills it.
        initRecycleView(new LinearLayoutManager(act), adapter, true, true);
    }

    @Override
    protected void sendRequestData() {
        // Every refresh or page request is the same post, built from the current mPage.
        initAction();
    }

    @Override
    protected void initAction() {
        DialogUtil.showWaitPanel(act);
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        // Six rows per page, sent as a string while the page is sent as a number.
        map.put("limit", "6");
        APPRestClient.post("phone_user_asset/assetInComeCountDay.do",map, new APPRequestCallBack<MoneyBean>(act, MoneyBean.class) {
            @Override
            public void onResponse(MoneyBean result) {
                // Appended pages are also passed to showToast.
                if (mState == DEFAULT || mState == PULL_REFRESH) {
                    adapter.clear();
                    adapter.setList(result.getReturn_data().getList());
                } else {
                    adapter.addMoreList(result.getReturn_data().getList());
                    showToast(result.getReturn_data().getList());
                }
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
}
