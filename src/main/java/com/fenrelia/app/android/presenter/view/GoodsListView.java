/*
 * Screen callbacks for goods lists: two GoodsListBean methods, an untyped result, or an error
 * message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.GoodsListBean;

public interface GoodsListView {
	/** 请求数据*/
	void onResponse(GoodsListBean bean);
	void onResponse(Object bean);
	void onUpResponse(GoodsListBean bean);
	
	/** 错误信息 */
	void onFailure(String errorMsg);
}
