/*
 * Resets the user's password with a phone verification code. The send button starts the
 * CountdownButton and posts the phone number to sendVerfCode.do. The confirm button opens a wait
 * panel and calls sendData, which needs all four fields filled and both passwords equal before
 * posting phone, code and pwd to pwdChange.do. On success the cached UserBean is cleared when the
 * user confirms the dialog, then the screen closes.
 */
package com.fenrelia.app.android.activity;

import android.view.View;
import android.widget.EditText;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.CountdownButton;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePSWActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone, code, psw, re_psw;
    private CountdownButton btn_send;

    @Override
    protected int getContentLayout() {
        return R.layout.change_psw1;
    }

    @Override
    protected void initGui() {
        phone = ((EditText) findViewById(R.id.phone));
        code = ((EditText) findViewById(R.id.code));
        psw = ((EditText) findViewById(R.id.psw));
        re_psw = ((EditText) findViewById(R.id.re_psw));

        findViewById(R.id.btn_sure).setOnClickListener(this);

        btn_send = (CountdownButton) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

    }

    @Override
    protected void initAction() {
        initTitleBar("修改密码", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The panel opens before validation, so each early branch in sendData hides it
                // itself, while the network path hides it in onFinish.
                DialogUtil.showWaitPanel(act);
                sendData();
                break;
            case R.id.btn_send:
                // No local check of the phone field happens here; whatever was typed is posted,
                // and any server error text appears in a dialog.
                btn_send.start();
                sendVerfCode();
                break;
        }
    }

    public void sendVerfCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone.getText().toString());
        APPRestClient.post("phone_shop_login/sendVerfCode.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSureDialog(act, "验证码发送成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act, errorMsg);
            }

            // Nothing to close here because this request opens no wait panel.
            @Override
            public void onFinish() {

            }
        });

    }

    public void sendData() {
        // All four fields must be non-empty before the passwords are even compared.
        if (!StringUtil.isEmpty(phone.getText().toString())
                && !StringUtil.isEmpty(code.getText().toString())
                && !StringUtil.isEmpty(psw.getText().toString())
                && !StringUtil.isEmpty(re_psw.getText().toString())
                ) {

            // The match is exact, so "abc1" and "abc1 " differ and the request is not sent.
            if (!psw.getText().toString().equals(re_psw.getText().toString())) {
                toastShort("两次密码输入不唯一");
                DialogUtil.hideWaitPanel();
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone.getText().toString());
                map.put("code", code.getText().toString());
                // re_psw serves only the match check and is not sent to the server.
                map.put("pwd", psw.getText().toString());

                APPRestClient.post("phone_shop_login/pwdChange.do", map, new APPRequestCallBack<Object>(act, Object.class) {
                    @Override
                    public void onResponse(Object result) {
                        DialogUtil.starSure(act, "密码修改成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cached user is dropped before finishing, so the password
                                // change leaves no stored UserBean behind.
                                UserBean.setBean(null);
                                finish();
                            }
                        });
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

        } else {
            toastShort("请将数据填写完整");
            DialogUtil.hideWaitPanel();
        }

    }


}
