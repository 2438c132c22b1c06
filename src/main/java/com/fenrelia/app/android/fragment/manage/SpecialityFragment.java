/*
 * List screen for non-catering merchants' specialties; its request hook does nothing, so no rows
 * are ever loaded into the list.
 */
package com.fenrelia.app.android.fragment.manage;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;

/*
特产维护 -非餐饮商户
 */
public class SpecialityFragment extends BaseRecycleViewCustomFragment {
    @Override
    public int getContentLayout() {
        return R.layout.speciality;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void sendRequestData() {

    }
}
