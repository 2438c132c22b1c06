/*
 * Registration screen callbacks: completion without data, failure, finish, and a successful
 * upload's UploadDataBean.
 */
package com.fenrelia.app.android.presenter.view;

import com.fenrelia.app.android.entity.UploadDataBean;

public interface RegisterView { 
	void onResponse();
	
	void onFailure(String errorMsg);
	
	void onFinish();
	
	/**
	 * 上传数据成功
	 */
	void updataSuccess(UploadDataBean bean);

}
