/*
 * Distributor detail screen with two tabs, basic info and account info, whose content comes from
 * DistributorPresenterCompl. initAction creates the presenter, shows basic info first and marks
 * that label selected. Each tab tap updates the selected labels through changeColor, then asks the
 * presenter for that tab.
 */
package com.fenrelia.app.android.activity;

import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragmentActivity;
import com.fenrelia.app.android.presenter.compl.DistributorPresenterCompl;

public class DistributorDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView base_info, acc_info;

    private DistributorPresenterCompl compl;

    @Override
    protected int getContentLayout() {
        return R.layout.distributor;
    }

    @Override
    protected void initGui() {
        base_info = ((TextView) findViewById(R.id.base_info));
        acc_info = ((TextView) findViewById(R.id.acc_info));

        base_info.setOnClickListener(this);
        acc_info.setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        initTitleBar("分销商详情", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        compl = new DistributorPresenterCompl((BaseFragmentActivity) act);
        compl.starBasicInfo();
        // Marking the label here matches the first tab shown without going through changeColor.
        base_info.setSelected(true);
    }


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
        }

    }

    /**
     * Only 1 (basic) and 3 (account) change anything; any other number leaves both labels as they
     * were.
     */
    public void changeColor(int num) {
        switch (num) {
            case 1:
                base_info.setSelected(true);
                acc_info.setSelected(false);
                break;

            case 3:
                base_info.setSelected(false);
                acc_info.setSelected(true);
                break;
        }
    }

}
