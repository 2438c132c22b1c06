package com.fenrelia.app.android.test;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragmentActivity;

public class TestActivity extends BaseFragmentActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.test1;
	}

	@Override
	protected void initGui() {
		// The test list is shown here as the first content.
		changeFragment(new TestListFragment(), false, false);
	}

	@Override
	protected void initAction() {

	}

}
