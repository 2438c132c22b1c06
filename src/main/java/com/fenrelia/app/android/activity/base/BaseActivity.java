/*
 * Common base for plain activities: init caches the application, cast to MyApplication, and the
 * layout's title bar. The network-state callbacks do nothing unless a subclass overrides them.
 */
package com.fenrelia.app.android.activity.base;

import android.widget.LinearLayout;

import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.basic.android.base.SWLBaseActivity;

/**
 * 项目所以的基本Activity
 *
 *
 */
public abstract class BaseActivity extends SWLBaseActivity{
	protected MyApplication app;
	protected LinearLayout title_bar_ll;

	@Override
	protected void init() {
		// Throws ClassCastException if the running application class is not MyApplication.
		app=(MyApplication)getApplication();
		title_bar_ll = (LinearLayout) findViewById(R.id.title_bar_ll);
	}

	@Override
	protected void noNet() {

	}

	@Override
	protected void hasNet() {

	}

}
