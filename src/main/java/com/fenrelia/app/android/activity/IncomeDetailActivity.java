/*
 * Shows an income summary screen. initGui binds the views and wraps the WebView in a
 * WebViewManage. initAction creates IncomeDetailPresenterCompl with this activity as its view and
 * starts its load through onCreat; results come back through onResponse or onFailure. onResponse
 * fills the total and today figures, loads the chart URL from the response into the WebView and
 * builds a fresh list adapter. Two clickable views open further income screens.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.adapter.IncomeDetailAdapter;
import com.fenrelia.app.android.entity.IncomeDetailBean;
import com.fenrelia.app.android.presenter.compl.IncomeDetailPresenterCompl;
import com.fenrelia.app.android.presenter.view.IncomeDetailView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.WebViewManage;

public class IncomeDetailActivity extends BaseActivity implements IncomeDetailView, View.OnClickListener {

	private IncomeDetailAdapter adapter;
	/**
	 * Holds the last result passed to onResponse and stays null until the first successful load.
	 */
	private IncomeDetailBean bean;
	private TextView income_all, today_income, textView;
	private RecyclerView recy;
	private WebViewManage webViewManage;
	private WebView web;
	/**
	 * Starts empty and is replaced by the chart URL from each successful response.
	 */
	private String url = "";
	private LinearLayout ll;

	@Override
	protected int getContentLayout() {
		return R.layout.income_detail;
	}

	@Override
	protected void initGui() {
		initTitleBar("收益概况", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		today_income = (TextView) findViewById(R.id.today_income);
		income_all = (TextView) findViewById(R.id.income_all);
		textView = (TextView) findViewById(R.id.textView);
		recy = (RecyclerView) findViewById(R.id.recy);
		ll = (LinearLayout) findViewById(R.id.ll);
		web = (WebView) findViewById(R.id.web);
		webViewManage = new WebViewManage(this, web);
		// Sets the WebView's initial zoom to 100 percent before any chart page is loaded.
		web.setInitialScale(100);
	}


	private IncomeDetailPresenterCompl compl;

	@Override
	protected void initAction() {
		compl = new IncomeDetailPresenterCompl(act, this);
		compl.onCreat();
		findViewById(R.id.all_money).setOnClickListener(this);
		findViewById(R.id.all).setOnClickListener(this);
		// The ll section is hidden only when the global Constans.type, set during login, is "2";
		// any other value leaves it visible.
		if (Constans.type.equals("2")) {
			ll.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse(IncomeDetailBean result) {
		bean = result;
		income_all.setText(result.getReturn_data().getSum_income());
		today_income.setText(result.getReturn_data().getToday_income());
		url = result.getReturn_data().getIncome_chart_url();
		web.loadUrl(url);
		// A new adapter and layout manager are built on every response, so a repeated response
		// replaces the list instead of appending to it.
		adapter = new IncomeDetailAdapter(act, result.getReturn_data().getList());
		recy.setLayoutManager(new LinearLayoutManager(act));
		recy.setAdapter(adapter);
	}

	@Override
	public void onFailure(String errorMsg) {
		DialogUtil.starSureDialog(act, errorMsg);
	}

	@Override
	public void onClick(View v) {
		// Each of the two views opens its own screen and leaves this one on the back stack.
		switch (v.getId()) {
			case R.id.all:
				Intent intent = new Intent(act, IncomeAllActivity.class);
				startActivity(intent);
				break;
			case R.id.all_money:
				Intent intent1 = new Intent(act, IncomeAllMoneyActivity.class);
				startActivity(intent1);
				break;
		}
	}
}
