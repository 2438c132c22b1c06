/*
 * Loads pages of goods and changes or deletes goods. `send` and `sendUp` post the same list
 * request with a page number, a fixed limit of 8 and the goods type; they differ only in which
 * view callback gets the result, `onResponse` or `onUpResponse`. `stateChange` and `stateDelete`
 * post `goods_ids` and report success through `view.onResponse`, but show failures in a dialog
 * instead of calling `view.onFailure`. Each method shows the wait panel before posting and hides
 * it when the request finishes.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;

import com.fenrelia.app.android.entity.GoodsListBean;
import com.fenrelia.app.android.presenter.view.GoodsListView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodsListPresenterCompl {
	
	private GoodsListView view;
	private Context ctx;

	public GoodsListPresenterCompl(Context ctx, GoodsListView view) {
		this.ctx = ctx;
		this.view = view;
	}

	public void send(int mPage, String goods_type) {

		DialogUtil.showWaitPanel(ctx);

		Map<String, Object> map = new HashMap<>();
		map.put("page", mPage);
		// The page is sent as an int, while the limit is the string "8".
		map.put("limit", "8");
		map.put("goods_type", goods_type);

		APPRestClient.post("phone_shop_goods/goodsList.do", map, new APPRequestCallBack<GoodsListBean>((Activity) ctx, GoodsListBean.class) {
			@Override
			public void onResponse(GoodsListBean result) {
				view.onResponse(result);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				view.onFailure(errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}
	
	/**
	 * Same request as `send`; only the success callback differs.
	 */
	public void sendUp(int mPage, String goods_type) {

		DialogUtil.showWaitPanel(ctx);

		Map<String, Object> map = new HashMap<>();
		map.put("page", mPage);
		map.put("limit", "8");
		map.put("goods_type", goods_type);

		APPRestClient.post("phone_shop_goods/goodsList.do", map, new APPRequestCallBack<GoodsListBean>((Activity) ctx, GoodsListBean.class) {
			@Override
			public void onResponse(GoodsListBean result) {
				view.onUpResponse(result);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				view.onFailure(errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}
	
	
	public void stateChange(String goods_type, String goods_ids, int state) {

		DialogUtil.showWaitPanel(ctx);

		Map<String, Object> map = new HashMap<>();
		map.put("goods_type", goods_type);
		map.put("goods_ids", goods_ids);
		// The state is passed through as given; no value is checked here.
		map.put("state", state);

		APPRestClient.post("phone_shop_goods/goodsStateChange.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
			@Override
			public void onResponse(Object result) {
				view.onResponse(result);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// Failures of state changes appear as a dialog, not through the view as list loads
				// do.
				DialogUtil.starSureDialog(ctx, errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}
	
	public void stateDelete(String goods_type, String goods_ids) {

		DialogUtil.showWaitPanel(ctx);

		Map<String, Object> map = new HashMap<>();
		map.put("goods_type", goods_type);
		map.put("goods_ids", goods_ids);

		APPRestClient.post("phone_shop_goods/goodsDelete.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
			@Override
			public void onResponse(Object result) {
				view.onResponse(result);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// As with `stateChange`, a failed delete is shown as a dialog and the view gets no
				// failure callback.
				DialogUtil.starSureDialog(ctx, errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}
}
