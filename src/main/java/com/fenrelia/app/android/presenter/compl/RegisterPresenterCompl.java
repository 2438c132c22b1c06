/*
 * Handles shop registration in two steps. upData uploads an image file by local path through
 * postImg, and it passes the upload result, the error message and the finish event on to the
 * RegisterView. register posts the shop name, legal name, contact name, phone and license URL to
 * phone_shop_login/registShop.do. It signals success to the view without passing any data and
 * forwards the error message on failure.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;

import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.presenter.view.RegisterView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenterCompl {
    private RegisterView view;
    private Context ctx;

    public RegisterPresenterCompl(Context ctx, RegisterView view) {
        this.ctx = ctx;
        this.view = view;
    }

    /**
     * 上传图片
     */
    public void upData(String path) {
        // No wait panel is shown here; forwarding onFinish lets the view end its own progress
        // display once the upload completes.
        APPRestClient.postImg(path, new APPRequestCallBack<UploadDataBean>((Activity) ctx, UploadDataBean.class) {
            @Override
            public void onResponse(UploadDataBean result) {
                view.updataSuccess(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onFailure(errorMsg);
            }

            @Override
            public void onFinish() {
                view.onFinish();
            }
        });
    }

    /**
     * 提供注册信息
     */
    public void register(String shop_name, String legal_name, String contact_name, String phone, String license_url) {
        Map<String, Object> map=new HashMap<>();
        map.put("shop_name",shop_name);
        map.put("legal_name",legal_name);
        map.put("contact_name",contact_name);
        map.put("phone",phone);
        map.put("license_url",license_url);
        APPRestClient.post("phone_shop_login/registShop.do",map,new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                // The response body is parsed only as Object and ignored; only the fact of success
                // reaches the view.
                view.onResponse();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                view.onFailure(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
