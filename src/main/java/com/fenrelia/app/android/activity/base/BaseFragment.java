/*
 * Fragment counterpart of the activity base. init reaches the application through act and looks up
 * the title bar in the fragment's view, and both network callbacks are left empty for subclasses.
 */
package com.fenrelia.app.android.activity.base;

import android.widget.LinearLayout;

import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.basic.android.base.SWLBaseFragment;

/**
 * 项目所以的基本Fragment
 * 
 * 
 */
public abstract class BaseFragment extends SWLBaseFragment {
	protected MyApplication app;
	protected LinearLayout title_bar_ll;

	@Override
	protected void init() {
		app = (MyApplication) act.getApplication();
		title_bar_ll = (LinearLayout) findViewById(R.id.title_bar_ll);

	}

	@Override
	protected void noNet() {

	}

	@Override
	protected void hasNet() {

	}

}
