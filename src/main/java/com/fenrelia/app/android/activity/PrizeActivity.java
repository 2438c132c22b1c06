/*
 * Shows the prize layout under a 兑奖 title bar whose back button closes the screen. It loads no
 * data, and initGui sets up no views of its own.
 */
package com.fenrelia.app.android.activity;

import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;

/**
 * 兑奖 (home menu 25): a titled page.
 */
public class PrizeActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.prize;
    }

    @Override
    protected void initGui() {

    }

    @Override
    protected void initAction() {
        initTitleBar("兑奖", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
