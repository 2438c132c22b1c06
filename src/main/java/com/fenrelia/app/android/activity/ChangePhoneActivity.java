/*
 * Changes the account's phone number after a verification code is sent to the number in the phone
 * field. The send button requires that field to be non-empty and exactly 11 characters before
 * starting the countdown and posting to sendVerfCode.do. The confirm button runs changePhone,
 * which needs the new number, its repeat and the code filled and the two numbers equal, then posts
 * the new number and code to savePhone.do. After the success dialog it returns the new number to
 * the caller and finishes.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.CountdownButton;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone, code, phone_new, re_phone;
    private CountdownButton btn_send;

    @Override
    protected int getContentLayout() {
        return R.layout.change_phone;
    }

    @Override
    protected void initGui() {
        btn_send = (CountdownButton) findViewById(R.id.btn_send);
        phone = ((EditText) findViewById(R.id.phone));
        code = ((EditText) findViewById(R.id.code));
        phone_new = ((EditText) findViewById(R.id.phone_new));
        re_phone = ((EditText) findViewById(R.id.re_phone));
        btn_send.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        initTitleBar("更换手机号", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                changePhone();
                break;
            case R.id.btn_send:

                // The checks run in order, so an empty field gets its own message before the
                // length test.
                if (StringUtil.isEmpty(phone.getText().toString())) {
                    toastShort("请输入手机号");
                } else if (phone.getText().toString().length() != 11) {
                    toastShort("请输入正确的手机号");
                } else {
                    // The countdown starts only after both checks pass, so a bad number does not
                    // lock the button.
                    btn_send.start();
                    sendVerfCode();
                    Logs.d("+++++++++++");
                }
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

            @Override
            public void onFinish() {
            }

        });
    }

    public void changePhone() {
        // Declared final so the success listener can put it in the result Intent; this local
        // shadows the phone field inside changePhone.
        final String phone = phone_new.getText().toString();
        String rephone = re_phone.getText().toString();
        if (!StringUtil.isEmpty(phone)
                && !StringUtil.isEmpty(rephone)
                && !StringUtil.isEmpty(code.getText().toString())
                ) {

            if (!phone.equals(rephone)) {
                toastShort("两次号码输入不一样");
            } else {
                Map<String, Object> map = new HashMap<>();
                // The number typed in the phone field, where the code went, is not part of this
                // request.
                map.put("phone", phone);
                map.put("code", code.getText().toString());
                APPRestClient.post("phone_shop_info/savePhone.do", map, new APPRequestCallBack<Object>(act, Object.class) {
                    @Override
                    public void onResponse(Object result) {
                        DialogUtil.starSure(act, "手机号修改成功成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("phone", phone);
                                // Result code 8 with the "phone" extra is what the calling screen
                                // must check in onActivityResult to pick up the new number.
                                setResult(8, intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        DialogUtil.starSureDialog(act, errorMsg);
                    }

                    // Left empty because changePhone opens no wait panel.
                    @Override
                    public void onFinish() {

                    }
                });
            }
        } else {
            toastShort("请将数据填写完整");
        }
    }
}
