/*
 * Requests the user's asset income count from phone_user_asset/assetInComeCount.do with a wait
 * panel shown. It forwards the parsed IncomeDetailBean or the error message to the
 * IncomeDetailView.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;

import com.fenrelia.app.android.entity.IncomeDetailBean;
import com.fenrelia.app.android.presenter.view.IncomeDetailView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

public class IncomeDetailPresenterCompl {
    private IncomeDetailView view;
    private Context ctx;

    public IncomeDetailPresenterCompl(Context ctx, IncomeDetailView view) {
        this.ctx = ctx;
        this.view = view;
    }

    public void onCreat() {
        DialogUtil.showWaitPanel(ctx);
        // The context is cast to Activity for the callback, so the constructor must be given an
        // Activity or this throws ClassCastException.
        APPRestClient.get("phone_user_asset/assetInComeCount.do", new APPRequestCallBack<IncomeDetailBean>((Activity) ctx, IncomeDetailBean.class) {
            @Override
            public void onResponse(IncomeDetailBean result) {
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
