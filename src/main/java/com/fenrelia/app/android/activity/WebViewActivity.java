/*
 * Loads the URL passed in the "web" extra into a WebView at initial scale 100 with the largest
 * text size. WebViewManage reports page start and finish, which show and hide the progress bar.
 */
package com.fenrelia.app.android.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.basic.utils.WebViewManage;

public class WebViewActivity extends BaseActivity implements WebViewManage.OnPageLoadListener {
	private WebView web;
	private ProgressBar progress;
	private WebViewManage webViewManage;

	@Override
	protected int getContentLayout() {
		return R.layout.web;
	}

	@Override
	protected void initGui() {
		web = (WebView) findViewById(R.id.web);
		progress = (ProgressBar) findViewById(R.id.progress);
		web.setInitialScale(100);
		webViewManage = new WebViewManage(this, web);
		webViewManage.setOnPageLoadListener(this);

		WebSettings settings = web.getSettings();
		settings.setTextSize(WebSettings.TextSize.LARGEST);

		String url = getIntent().getStringExtra("web");
		web.loadUrl(url);
	}

	@Override
	protected void initAction() {
		initTitleBar("详情描述", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Called through WebViewManage, registered in initGui.
	 */
	@Override
	public void onPageStart(String url) {
		progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinish() {
		progress.setVisibility(View.GONE);
	}

}
