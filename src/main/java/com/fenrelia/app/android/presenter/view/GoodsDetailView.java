/*
 * Screen callbacks receiving a loaded GoodsDetailBean or an error message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.GoodsDetailBean;

public interface GoodsDetailView {
	/** 请求数据*/
	void onResponse(GoodsDetailBean bean);
	
	/** 错误信息 */
	void onFailure(String errorMsg);
}
