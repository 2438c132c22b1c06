/*
 * Paged list of received orders built on the base class's RecyclerView with refresh and load-more.
 * Each resume resets the list to page 1 in the DEFAULT state and reloads it. sendRequestData, the
 * base class hook, fetches the current mPage. A DEFAULT or PULL_REFRESH response replaces the list
 * and any other state appends to it. Each response also updates the count label and stores the
 * reason list in Constans.reason.
 */
package com.fenrelia.app.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.OrderCarReceiveAdapter;
import com.fenrelia.app.android.entity.OrderReceiveBean;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderCarReceiveActivity extends BaseRecycleViewCustomActivity {
	private OrderCarReceiveAdapter adapter;
	private TextView lenth;
	@Override
	protected int getContentLayout() {
		return R.layout.order_car_receive;
	}

	@Override
	protected void initGui() {
		lenth = (TextView) findViewById(R.id.lenth);
	}

	@Override
	protected void initAction() {
		initTitleBar("接单管理", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter receives the activity twice, once as its context and once cast to
		// SWLBaseActivity.
		adapter = new OrderCarReceiveAdapter(act, (SWLBaseActivity) act);
		initRecycleView(new LinearLayoutManager(act), adapter, true, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the state and page before fetching makes the response replace the list instead
		// of appending a later page.
		mState = DEFAULT;
		mPage = 1;
		getShuju();
	}
	@Override
	protected void sendRequestData() {
		getShuju();
	}

	public void getShuju() {
		DialogUtil.showWaitPanel(act);
		Map<String, Object> map = new HashMap<>();
		map.put("page", mPage);
		// Each request asks for 8 items on page mPage.
		map.put("limit", "8");
		APPRestClient.post("phone_shop_order/acceptOrderList.do",map, new APPRequestCallBack<OrderReceiveBean>(act, OrderReceiveBean.class) {
			@Override
			public void onResponse(OrderReceiveBean result) {
				// Every response overwrites the global reason list, including responses for later
				// pages.
				Constans.reason = result.getReturn_data().getReason_list();
				if (mState == DEFAULT || mState == PULL_REFRESH) {
					adapter.clear();
					adapter.setList(result.getReturn_data().getList());
				} else {
					adapter.addMoreList(result.getReturn_data().getList());
					showToast(result.getReturn_data().getList());
				}
				// The label shows all items held by the adapter, not just this page. For example,
				// two full pages of 8 show 16.
				if (adapter.getItemCount()>0){
					lenth.setText(String.valueOf(adapter.getItemCount()));
					mRecyclerView.setVisibility(View.VISIBLE);
				} else {
					lenth.setText("0");
					// With no items, the refresh and load-more indicators are stopped and the list
					// is hidden.
					refresh.refreshComplete();
					refresh.loadMoreComplete();
					mRecyclerView.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// A failed request shows the error in a dialog, and confirming it closes this
				// screen.
				DialogUtil.starSure(act, errorMsg, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}

			@Override
			public void onFinish() {
				// Closes the wait panel opened at the start of getShuju, after both success and
				// failure.
				DialogUtil.hideWaitPanel();
			}
		});
	}
}
