/*
 * Screen callbacks receiving a loaded HomeBean or an error message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.HomeBean;

public interface HomeView {
	/** 请求数据*/
	void onResponse(HomeBean en);
	
	/** 错误信息 */
	void onFailure(String errorMsg);

}
