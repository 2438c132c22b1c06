/*
 * Generic screen callbacks: deliver a loaded T or an error message.
 */
package com.fenrelia.app.android.presenter.view;

public interface CommonView<T> {
	/** 数据返回请求 */
	void onResponse(T en);
	
	/** 错误信息 */
	void onFailure(String errorMsg);
}
