/*
 * Login screen callbacks: the UserBean on success, or an error message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.UserBean;

public interface LoginView {
	/** 登录成功*/
	void onLoginSuccess(UserBean bean);
	
	/** 登录失败 */
	void onFailure(String errorMsg);
}
