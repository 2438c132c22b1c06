/*
 * Fragment that only inflates the f_text2 layout; its view and action setup hooks do nothing.
 */
package com.fenrelia.app.android.test.fragment;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;

public class Test2Fragment extends BaseFragment {

	@Override
	public int getContentLayout() {
		return R.layout.f_text2;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initAction() {

	}
}
