/*
 * Shows a guide's details under three tabs. The presenter is created with this activity and app,
 * and open(base_info) sets up the first view. Each tab tap marks that tab selected through
 * changeColor and asks the presenter for the matching section.
 */
package com.fenrelia.app.android.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragmentActivity;
import com.fenrelia.app.android.presenter.compl.GuidePresenterCompl;

/**
 * 导游详情
 */
public class GuideDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView base_info;
    private TextView acc_info;
    private TextView acc_iv;
    private GuidePresenterCompl compl;

    @Override
    protected int getContentLayout() {
        return R.layout.guide_detail;
    }

    @Override
    protected void initGui() {
        base_info = (TextView) findViewById(R.id.base_info);
        acc_info = (TextView) findViewById(R.id.acc_info);
        acc_iv = (TextView) findViewById(R.id.acc_iv);
        base_info.setOnClickListener(this);
        acc_info.setOnClickListener(this);
        acc_iv.setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        initTitleBar("导游详情", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        compl = new GuidePresenterCompl((BaseFragmentActivity) act, app);
        compl.open(base_info);
    }

    /**
     * The numbers do not follow layout order: acc_info passes 3 and acc_iv passes 2, each matching
     * its case in changeColor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_info:
                changeColor(1);
                compl.starBasicInfo();
                break;
            case R.id.acc_info:
                changeColor(3);
                compl.starAccInfo();
                break;
            case R.id.acc_iv:
                changeColor(2);
                compl.starCarsInfo();
                break;
        }
    }
    
    /**
     * Marks exactly one of the three tabs selected: 1 for base_info, 2 for acc_iv, 3 for acc_info.
     * Any other number leaves all three as they were.
     */
    public void changeColor(int num) {
        switch (num) {
            case 1:
                base_info.setSelected(true);
                acc_info.setSelected(false);
                acc_iv.setSelected(false);
                break;
            case 2:
                base_info.setSelected(false);
                acc_info.setSelected(false);
                acc_iv.setSelected(true);
                break;
            case 3:
                base_info.setSelected(false);
                acc_info.setSelected(true);
                acc_iv.setSelected(false);
                break;
        }
    }
}
