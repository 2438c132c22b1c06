/*
 * Handles shop login and an app update check. Constructing it records the installed version name
 * in Constans.versionName and immediately starts getVersion, so the update prompt can appear
 * before any login attempt. login requires a non-empty account and password. It hashes the
 * password with MD5 over its UTF-8 bytes and posts it together with the type. It reports the
 * returned user or the error message to the LoginView. Empty input shows a dialog and sends no
 * request.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.entity.VersionBean;
import com.fenrelia.app.android.presenter.view.LoginView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.MD5Util;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterCompl {
    private LoginView view;
    private Context ctx;

    public LoginPresenterCompl(Context ctx, LoginView view) {
        this.ctx = ctx;
        this.view = view;
        // Stored before getVersion is started, so the static version name is already set when the
        // constructor returns.
        Constans.versionName = getVersionName(ctx);
        getVersion();
    }

    /**
     * 登录
     */
    public void login(String acc, String pwd, String type) {
        // The wait panel is shown before validation, which is why the empty-input branch must hide
        // it itself.
        DialogUtil.showWaitPanel(ctx);
        if (!StringUtil.isEmpty(acc) && !StringUtil.isEmpty(pwd)) {
            Map<String, Object> map = new HashMap<>();
            map.put("acc", acc);
            map.put("pwd", MD5Util.MD5Encode(pwd, "utf-8"));
            map.put("type", type);
            APPRestClient.post("phone_shop_login/doLogin.do", map, new APPRequestCallBack<UserBean>((Activity) ctx, UserBean.class) {
                @Override
                public void onResponse(UserBean result) {
                    view.onLoginSuccess(result);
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
        } else {
            DialogUtil.hideWaitPanel();
            DialogUtil.starSureDialog(ctx, "账号或密码不能为空");
        }
    }

    /**
     * 获取最新版本
     */
    public void getVersion() {
        APPRestClient.get("phone_shop_index/getDistributorVersion.do", new APPRequestCallBack<VersionBean>((Activity) ctx, VersionBean.class) {
            @Override
            public void onResponse(VersionBean result) {
                //服务器最新版本号
                String version = result.getReturn_data().getVersion_number();
                final String url = result.getReturn_data().getVersion_address();
                // The update dialog appears only when compareVersion of the server version against
                // the installed version returns a positive value; otherwise nothing is shown.
                if (StringUtil.compareVersion(version, getVersionName(ctx)) > 0) {
                    //有新版本下载更新
                    DialogUtil.starSureDialog(ctx, "客户端有新的版本是否跟新?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming hands the server-supplied address to ACTION_VIEW, so
                            // whatever app resolves that URI handles the download.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            ctx.startActivity(intent);
                        }
                    });
                }
            }

            // Failures of the version check are ignored, so they never block or affect login.
            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取当前apk版本号
     */
    public String getVersionName(Context context) {
        // Stays an empty string when the package lookup throws NameNotFoundException, which is
        // only printed.
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
