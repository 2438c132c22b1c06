/*
 * Inflates the foods layout for ordinary merchants with no view setup or listeners, so it shows as
 * declared.
 */
package com.fenrelia.app.android.fragment.manage;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;

//食品维护-普通商户
public class FoodsFragment extends BaseFragment {


    @Override
    public int getContentLayout() {
        return R.layout.foods;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAction() {

    }
}
