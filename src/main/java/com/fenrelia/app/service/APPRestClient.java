/*
 * Sends POST, GET and image-upload requests by joining a base URL with a relative ServiceCode path
 * and handing the result to the shared OKHttpClient instance. Each method recomputes the base URL
 * before sending: Constans.IS_DEBUG selects one of two built-in hosts, then the xmtour.host system
 * property may override it. The result is stored in the static HOST field.
 */
package com.fenrelia.app.service;

import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.service.okhttp.OKHttpClient;

import java.util.Map;

public class APPRestClient {
	
	/**
	 * Holds no host until one of the request methods has run, since each one reassigns it.
	 */
	public static String HOST = "";

	public static void post(String url, Map<String, Object> params,
			APPRequestCallBack callBack) {
		if (Constans.IS_DEBUG) {
			HOST = "https://wx.app-server.example/xmtour/";
		} else {
			HOST = "https://www.app-server.example/xmtour/";
		}
		// If xmtour.host is set, it replaces both built-in hosts; if it is unset, the debug or
		// release value stays.
		HOST = System.getProperty("xmtour.host", HOST);
		OKHttpClient.getInstance().post(HOST + url, params, callBack);
	}

	/**
	 * get请求
	 * 
	 * @param url
	 * @param callBack
	 */
	public static void get(String url, APPRequestCallBack callBack) {
		if (Constans.IS_DEBUG) {
			HOST = "https://wx.app-server.example/xmtour/";
		} else {
			HOST = "https://www.app-server.example/xmtour/";
		}
		HOST = System.getProperty("xmtour.host", HOST);
		OKHttpClient.getInstance().get(HOST + url, callBack);
	}

	/**
	 * 上传图片 /xmtour/phone_shop_login/uploadImg.do
	 * 
	 * @param path
	 * @param callBack
	 */
	public static void postImg(String path, APPRequestCallBack callBack) {
		if (Constans.IS_DEBUG) {
			HOST = "https://wx.app-server.example/xmtour/";
		} else {
			HOST = "https://www.app-server.example/xmtour/";
		}
		HOST = System.getProperty("xmtour.host", HOST);
		OKHttpClient.getInstance().postImg(
				HOST + ServiceCode.UPLOADIMG, path, callBack);
	}

}
