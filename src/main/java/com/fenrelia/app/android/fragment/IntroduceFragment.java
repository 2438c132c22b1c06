/*
 * Shows the about page from R.layout.introduce under a title bar whose back button pops the
 * fragment back stack; initAction has nothing further to set up.
 */
package com.fenrelia.app.android.fragment;

import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;

/**
 * 关于页面
 */
public class IntroduceFragment extends BaseFragment {

	@Override
	public int getContentLayout() {
		return R.layout.introduce;
	}

	@Override
	protected void initView() {
		initTitleBar("关于ugoo", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
	}

	@Override
	protected void initAction() {

	}

}
