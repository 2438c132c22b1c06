/*
 * Lists orders waiting to be accepted, eight per page, and accepts the ticked ones together. The
 * base class drives loading through sendRequestData and the mPage and mState fields. getShuju
 * posts the page number, and its callback either replaces the rows and the ticked codes or appends
 * the new rows, depending on mState. Every answer also overwrites the shared static
 * Constans.reason. The wait panel is shown before each request and hidden in onFinish.
 */
package com.fenrelia.app.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.OrderReceiveAdapter;
import com.fenrelia.app.android.entity.OrderReceiveBean;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.OrderButtonUtils;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接单管理: orders waiting to be accepted. Ticked rows (adapter.code) are accepted together;
 * a row's reject button opens OrderRejectActivity with Constans.reason.
 */
public class OrderReceiveActivity extends BaseRecycleViewCustomActivity {
	private OrderReceiveAdapter adapter;

	@Override
	protected int getContentLayout() {
		return R.layout.order_receive;
	}

	@Override
	protected void initGui() {
		findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptOrder();
			}
		});
	}

	@Override
	protected void initAction() {
		initTitleBar("接单管理", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The cast requires act to be an SWLBaseActivity; any other activity throws
		// ClassCastException here.
		adapter = new OrderReceiveAdapter(act, (SWLBaseActivity) act);
		initRecycleView(new LinearLayoutManager(act), adapter, true, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from a reject, or first shown: the list is loaded again from page 1.
		onRefresh();
	}

	@Override
	protected void sendRequestData() {
		getShuju();
	}

	/**
	 * Reads mPage as the base class left it, so it fetches whichever page the current refresh or
	 * load-more asked for.
	 */
	public void getShuju() {
		DialogUtil.showWaitPanel(act);
		Map<String, Object> map = new HashMap<>();
		map.put("page", mPage);
		// The page size is sent as the string "8", while page is sent as mPage itself.
		map.put("limit", "8");
		APPRestClient.post("phone_shop_order/acceptOrderList.do", map, new APPRequestCallBack<OrderReceiveBean>(act, OrderReceiveBean.class) {
			@Override
			public void onResponse(OrderReceiveBean result) {
				// This runs for load-more pages as well, so Constans.reason always holds the
				// reason list of the latest answer.
				Constans.reason = result.getReturn_data().getReason_list();
				// A first load or pull refresh clears adapter.code together with the rows, so no
				// code from the old list stays ticked. A load-more keeps both the existing rows
				// and their ticks.
				if (mState == DEFAULT || mState == PULL_REFRESH) {
					adapter.code.clear();
					adapter.clear();
					adapter.setList(result.getReturn_data().getList());
				} else {
					adapter.addMoreList(result.getReturn_data().getList());
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				DialogUtil.starSureDialog(act, errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}

	/**
	 * Accepts every ticked order in one request, the codes joined with commas.
	 */
	private void acceptOrder() {
		// With nothing ticked, TextUtils.join returns an empty string, and that is what
		// OrderButtonUtils receives.
		new OrderButtonUtils().acceptOrder(TextUtils.join(",", adapter.code), act);
	}
}
