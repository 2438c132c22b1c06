/*
 * Turns an OkHttp callback into typed callbacks on the main thread. The response body is read and
 * parsed on the thread OkHttp calls back on. Its return_code then decides the outcome: deserialize
 * the body into T with Gson, show a re-login dialog, do nothing, or report the server's
 * return_info. Each outcome and onFinish is posted to a main-looper Handler. Subclasses supply
 * onResponse(T), onFailure(code, message) and onFinish.
 */
package com.fenrelia.app.service.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class APPRequestCallBack<T> implements Callback {

	private static final String ERROR_CODE_FROM_JSON_TO_OBJECT = "-800";// 表示json转对象出错

	private static final String ERROR_CODE_JSON_PARSE = "-801";// 表示json文档解析异常

	/**
	 * Bound to the main looper so subclass callbacks and dialogs run on the UI thread, whatever
	 * thread OkHttp invokes this callback on.
	 */
	private Handler mHandler;
	private String errorMsg;

	public abstract void onResponse(T response);

	public abstract void onFailure(String errorCode, String errorMsg);

	public abstract void onFinish();

	/**
	 * Gson target type; the whole response object, including return_code, is mapped onto it.
	 */
	private Class<T> classOfT;

	private static final String LOG_TAG = "APPRequestCallBack";

	/**
	 * Hosts the re-login dialogs, starts LoginActivity and is finished on session errors.
	 */
	private Activity act;

	public APPRequestCallBack(Activity act, Class<T> classOfT) {
		mHandler = new Handler(Looper.getMainLooper());
		errorMsg = "";
		this.classOfT = classOfT;
		this.act = act;
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// Reads the whole body as one string; later steps reuse this string for both JSON parsers.
		String json = response.body().string();

		Logs.d(LOG_TAG, "接口返回" + json);
		try {
			final JSONObject js = new JSONObject(json);
			// Throws JSONException when the body is not a JSON object or has no return_code; the
			// final catch reports that as ERROR_CODE_JSON_PARSE.
			String return_code = js.getString("return_code");
			// Only "1" counts as success. For example, 1 maps the body into T, -1 and -2 show
			// re-login dialogs, 10000 posts only onFinish, and anything else, such as 0, sends
			// return_info to onFailure.
			if (!StringUtil.isEmpty(return_code) && "1".equals(return_code)) {
				// 1 - 数据返回 ：对象类型
				// 2 - 单纯返回 : 以下的错误码都是根据return_code的不同情况，然后统一的返回码。

				Gson gson = new Gson();
				// The body is parsed again with Gson's parser because Gson maps from its own
				// JsonObject, not from org.json's.
				JsonObject jsonObject = new JsonParser().parse(json)
						.getAsJsonObject();
				try {
					final T result = gson.fromJson(jsonObject, classOfT);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							onResponse(result);
						}
					});
				} catch (JsonSyntaxException e) {
					sendFailureWithCode(ERROR_CODE_FROM_JSON_TO_OBJECT);
					return;
				}

			} else if ("-1".equals(return_code)) {
				// 登录超时
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						DialogUtil.starSure(act, "您已登录超时,请重新登录!", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Clears the stored user before opening LoginActivity; finishing
								// act closes the screen that made the request.
								UserBean.setBean(null);
								Intent intent = new Intent(act, LoginActivity.class);
								act.startActivity(intent);
								act.finish();
							}
						});
					}
				});
			} else if ("-2".equals(return_code)) {

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Same logout flow as the -1 case, with a different message.
						DialogUtil.starSure(act, "您已更换设备,请重新登录!", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								UserBean.setBean(null);
								Intent intent = new Intent(act, LoginActivity.class);
								act.startActivity(intent);
								act.finish();
							}
						});
					}
				});
			} else if ("10000".equals(return_code)) {
				// 完全为空继续走业务逻辑
			} else {
				// 都不是的话全部统一的当接口错误处理
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// If return_info is missing, a fixed fallback message is sent instead.
							onFailure("接口报错", js.getString("return_info"));
						} catch (JSONException e) {
							e.printStackTrace();
							onFailure("接口报错", "未知错误");
						}
					}

				});
			}
		} catch (JsonSyntaxException e) {
			// A body that is not a JSON object makes JsonParser throw JsonSyntaxException or
			// IllegalStateException; all three handlers map to the same parse error code.
			e.printStackTrace();
			sendFailureWithCode(ERROR_CODE_JSON_PARSE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			sendFailureWithCode(ERROR_CODE_JSON_PARSE);
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureWithCode(ERROR_CODE_JSON_PARSE);
		}
		// Also reached for return code 10000, where onFinish is the only callback posted.
		postFinish();
	}

	@Override
	public void onFailure(Call call, final IOException e) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The error code here is a fixed label, not a numeric code; the message is the
				// exception's toString.
				onFailure("错误返回", e.toString());
			}
		});
		postFinish();
	}

	/** onFinish runs on the main thread, after the result or failure posted before it. */
	private void postFinish() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onFinish();
			}
		});
	}

	/**
	 * Maps the two local codes to messages, so -800 becomes the conversion message and -801 the
	 * parse message; any other code gets the unknown-error text.
	 */
	private void sendFailureWithCode(final String errorCode) {
		if (errorCode.equals(ERROR_CODE_FROM_JSON_TO_OBJECT)) {
			errorMsg = "对象转换失败";
		} else if (errorCode.equals(ERROR_CODE_JSON_PARSE)) {
			errorMsg = "对象解析失败";
		} else {
			errorMsg = "未知错误";
		}
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				onFailure(errorCode, errorMsg);
			}
		});
	}
}
