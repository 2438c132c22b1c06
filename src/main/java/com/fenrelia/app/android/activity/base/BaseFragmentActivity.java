/*
 * Base for fragment-hosting activities that, besides caching the application and title bar, can
 * request the shop index data and speak its waiting-to-accept count through voice.
 */
package com.fenrelia.app.android.activity.base;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenrelia.app.R;
import com.fenrelia.app.android.application.MyApplication;
import com.fenrelia.app.android.entity.HomeBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.VoiceUtil;
import com.fenrelia.basic.android.base.SWLBaseFragmentActivity;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

/**
 * 项目所以的基本Activity
 * 
 * 
 */
public abstract class BaseFragmentActivity extends SWLBaseFragmentActivity {
	protected MyApplication app;
	protected LinearLayout title_bar_ll;
	/**
	 * Used only by getHomeDeata to speak the count; a subclass must set it before a positive count
	 * arrives.
	 */
	protected VoiceUtil voice;

	@Override
	protected void init() {
		app = (MyApplication) getApplication();
		title_bar_ll = (LinearLayout) findViewById(R.id.title_bar_ll);
		
	}

	public void getHomeDeata() {

		APPRestClient.get("phone_shop_index/index.do", new APPRequestCallBack<HomeBean>((Activity)ctx, HomeBean.class) {

			@Override
			public void onResponse(HomeBean result) {
				String num = result.getReturn_data().getStat().getWait_accept_num();
				// The emptiness check runs first, so Integer.valueOf never sees an empty string.
				// For example, "3" is spoken and "0" is not, while non-numeric text throws
				// NumberFormatException.
				if(!StringUtil.isEmpty(num)&&Integer.valueOf(num)>0){
					voice.speech(num);

				}

			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {

			}

			@Override
			public void onFinish() {
				// Closes the shared wait panel once the request finishes; failures are otherwise
				// ignored.
				DialogUtil.hideWaitPanel();

			}
		});
	}

}
