/*
 * Screen callbacks receiving a loaded OrderInfosBean or an error message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.OrderInfosBean;

public interface OrderInfoView {
	/** 请求数据*/
	void onResponse(OrderInfosBean bean);
	
	/** 错误信息 */
	void onFailure(String errorMsg);
}
