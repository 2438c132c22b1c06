/*
 * Screen callbacks receiving a loaded IncomeDetailBean or an error message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.IncomeDetailBean;

public interface IncomeDetailView {
	/** 请求数据*/
	void onResponse(IncomeDetailBean bean);
	
	/** 错误信息 */
	void onFailure(String errorMsg);
}
