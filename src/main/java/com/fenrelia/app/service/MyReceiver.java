/*
 * Handles push broadcasts by speaking the alert extra aloud through a lazily created VoiceUtil.
 * When the action reports that the user opened the notification, it calls onClose on the voice
 * helper. Any exception, such as a missing extras bundle, is logged and not rethrown.
 */
package com.fenrelia.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrelia.app.utils.VoiceUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	private VoiceUtil voice;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			String alert = bundle.getString("cn.jpush.android.ALERT");
			// Created once per receiver instance and configured with the first context it
			// receives.
			if (voice == null) {
				voice = new VoiceUtil();
				voice.setParam(context);
			}
			if (!StringUtil.isEmpty(alert)) {
				voice.speechText(alert);
			}
			if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Logs.d(TAG, "[MyReceiver] 用户点击打开了通知");
				voice.onClose();
			}
		} catch (Exception e) {
			Logs.e(TAG, "[MyReceiver] " + e);
		}
	}
}
