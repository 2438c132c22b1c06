/*
 * Receives the shop profile loaded by UserDataPresentCompl.open, or its error message.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.UserDataBean;

public interface UserDataView {

	void onResponse(UserDataBean en);
	
	void onFailure(String errorMsg);
}
