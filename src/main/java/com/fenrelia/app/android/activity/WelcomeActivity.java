/*
 * Shows the welcome layout and waits for the enter button. A click stores "1" under the isfrist
 * key through SharedPreferenceUtil, starts LoginActivity and finishes this screen. Because of
 * finish, this screen is no longer on the back stack. initAction does nothing.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.utils.SharedPreferenceUtil;

/**
 * 首次进入的欢迎页: records isfrist, then goes on to LoginActivity.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.welcome;
    }

    @Override
    protected void initGui() {
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceUtil.setInfoToShared("isfrist", "1");
                startActivity(new Intent(act, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initAction() {

    }
}
