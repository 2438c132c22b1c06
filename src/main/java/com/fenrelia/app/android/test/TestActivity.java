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
		// Test1Activity extends a fragment base class and is shown here as the first content.
		changeFragment(new Test1Activity(), false, false);
	}

	@Override
	protected void initAction() {

	}

}
