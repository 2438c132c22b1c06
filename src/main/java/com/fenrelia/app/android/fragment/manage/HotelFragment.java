/*
 * Inflates the hotel layout for catering merchants; both setup hooks do nothing, so it shows as
 * declared.
 */
package com.fenrelia.app.android.fragment.manage;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;

public class HotelFragment extends BaseFragment {
    /*
    餐饮商户   酒店维护
     */
    @Override
    protected void initAction() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.hotel;
    }

    @Override
    protected void initView() {

    }
}
