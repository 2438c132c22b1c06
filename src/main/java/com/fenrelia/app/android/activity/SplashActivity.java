/*
 * First screen, where the user picks one of two types, saved in shared preferences under
 * "type_spl" as "1" or "2", before going on to LoginActivity. When the intent has no "back" extra,
 * initAction creates a SplashPresenterCompl with this activity as its SplashView. That presenter
 * can send the user to WelcomeActivity through firstIntent or to LoginActivity through
 * secondIntent. Back needs two presses within two seconds to quit.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.presenter.compl.SplashPresenterCompl;
import com.fenrelia.app.android.presenter.view.SplashView;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.fenrelia.basic.utils.StringUtil;

public class SplashActivity extends BaseActivity implements SplashView, View.OnClickListener {

    private SplashPresenterCompl compl;
    private LinearLayout ll_sh;
    private LinearLayout ll_fxs;
    private TextView tv_sh;
    private TextView tv_fxs;
    private long exitTime = 0;
    @Override
    protected int getContentLayout() {
        return R.layout.splash;
    }

    @Override
    protected void initGui() {
        tv_sh= (TextView) findViewById(R.id.tv_sh);
        tv_fxs= (TextView) findViewById(R.id.tv_fxs);
        findViewById(R.id.ll_sh).setOnClickListener(this);
        findViewById(R.id.ll_fxs).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        String back=getIntent().getStringExtra("back");
        // A non-empty "back" extra skips creating the presenter, leaving compl null and only the
        // manual selection path active.
        if (StringUtil.isEmpty(back)){
            compl=new SplashPresenterCompl(act,this);
        }

    }

    @Override
    public void firstIntent() {
        Intent intent = new Intent(act, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void secondIntent() {
        Intent intent = new Intent(act, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_sh:
                // The choice is saved as soon as it is tapped, before Next is pressed. Exactly one
                // of the two labels is marked selected after each tap.
                SharedPreferenceUtil.setInfoToShared("type_spl","1");
                tv_sh.setSelected(true);
                tv_fxs.setSelected(false);
                break;
            case R.id.ll_fxs:
                SharedPreferenceUtil.setInfoToShared("type_spl","2");
                tv_sh.setSelected(false);
                tv_fxs.setSelected(true);
                break;

            case R.id.tv_next:
                // Next checks the labels' selected state, not the saved preference, so at least
                // one row must have been tapped on this screen.
                if (!tv_sh.isSelected()&&!tv_fxs.isSelected()){
                    toastShort("请选择您的类型");
                }else {
                    Intent intent = new Intent(act, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }

        return false;
    }

    public void exit() {
        // A press more than 2000 ms after the last hinted press shows the hint again. A press
        // within that window finishes the screen and ends the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
