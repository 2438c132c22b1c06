/*
 * Inflates the ticket layout for non-catering merchants; both setup hooks do nothing, so it shows
 * as declared.
 */
package com.fenrelia.app.android.fragment.manage;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;

public class TicketFragment extends BaseFragment {
    /*
    票务维护 - 非餐饮商户
     */

    @Override
    public int getContentLayout() {
        return R.layout.ticket;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAction() {

    }
}
