/*
 * Fetches home page data from phone_shop_index/index.do with a wait panel shown, and passes the
 * parsed HomeBean, or just the error message, on to the HomeView.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;

import com.fenrelia.app.android.entity.HomeBean;
import com.fenrelia.app.android.presenter.view.HomeView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

public class HomePresenterCompl {
    private HomeView view;
    private Context ctx;

    public HomePresenterCompl(Context ctx, HomeView view) {
        this.ctx = ctx;
        this.view = view;
    }

    public void getHomeDeata() {
        DialogUtil.showWaitPanel(ctx);
        // The cast throws ClassCastException if the constructor was given a context that is not an
        // Activity.
        APPRestClient.get("phone_shop_index/index.do", new APPRequestCallBack<HomeBean>((Activity) ctx, HomeBean.class) {
            @Override
            public void onResponse(HomeBean result) {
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
