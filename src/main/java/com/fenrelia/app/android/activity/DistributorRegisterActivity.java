/*
 * Sign-up screen that checks the phone field and hands registration to
 * DistributorRegisterPresenterCompl, which reports back through the RegisterView callbacks
 * implemented here. The wait panel is shown just before compl.register and hidden in onFinish. On
 * success the user is told to wait for review and is sent to LoginActivity. Pressing back twice
 * within two seconds ends the process.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.presenter.compl.DistributorRegisterPresenterCompl;
import com.fenrelia.app.android.presenter.view.RegisterView;
import com.fenrelia.basic.dialog.DialogUtil;

public class DistributorRegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView {
    private DistributorRegisterPresenterCompl compl;
    private String imgName;

    @Override
    protected int getContentLayout() {
        return R.layout.distributor_register;
    }

    private TextView rgs_type;
    private EditText phone;
    private EditText recommend_code;
    @Override
    protected void initGui() {
        //登录
        findViewById(R.id.btn_login).setOnClickListener(this);
        //注册
        findViewById(R.id.btn_register).setOnClickListener(this);
        rgs_type = (TextView) findViewById(R.id.rgs_type);
        phone = (EditText) findViewById(R.id.phone);
        recommend_code = (EditText) findViewById(R.id.recommend_code);



        //注册类型
        rgs_type.setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        // compl is created only here, and onClick uses it for both the type picker and
        // registration.
        compl = new DistributorRegisterPresenterCompl(act, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rgs_type:
                compl.initCustomOptionPicker(rgs_type);
                break;

            case R.id.btn_register:
                String contact_phone = phone.getText().toString();

                // Only the length is checked: any 11 characters pass. Any other length shows a
                // dialog and returns before the wait panel appears.
                if (contact_phone.length() != 11){
                    DialogUtil.starSureDialog(act,"手机号输入有误");
                    return;
                }
                DialogUtil.showWaitPanel(act);
                compl.register(contact_phone,recommend_code.getText().toString());
                break;
            case R.id.btn_login:
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                // Finishing here keeps this screen out of the back stack once the login screen
                // opens.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void updataSuccess(UploadDataBean bean) {

    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act,errorMsg);
    }

    @Override
    public void onFinish() {
        DialogUtil.hideWaitPanel();
    }

    @Override
    public void onResponse() {
        // The user must confirm the dialog; only its click opens LoginActivity and finishes this
        // screen.
        DialogUtil.starSure(act,"注册成功，请等待后台审核", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private long exitTime = 0;

    /**
     * Every key returns false without calling the superclass, and only the back key is acted on,
     * through exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            exit();

        }

        return false;
    }

    /**
     * exitTime starts at 0, so the first back press always shows the hint and records the time. A
     * second press within 2000 ms finishes the activity and calls System.exit(0). Example: two
     * presses 1500 ms apart exit, while presses 2500 ms apart only show the hint again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        }else{
            finish();
            System.exit(0);

        }

    }
}
