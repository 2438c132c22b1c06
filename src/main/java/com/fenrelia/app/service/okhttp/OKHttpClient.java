package com.fenrelia.app.service.okhttp;

import com.fenrelia.app.service.callback.APPRequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the app's requests. Every call is asynchronous and answers through the given callback.
 * The server's session cookie is kept in memory and sent back with every request.
 */
public class OKHttpClient {

	private static OKHttpClient instance;

	private final OkHttpClient client;

	private OKHttpClient(OkHttpClient base) {
		client = base.newBuilder().cookieJar(new MemoryCookieJar()).build();
	}

	public static synchronized void initClient(OkHttpClient okHttpClient) {
		instance = new OKHttpClient(okHttpClient);
	}

	public static synchronized OKHttpClient getInstance() {
		if (instance == null) {
			instance = new OKHttpClient(new OkHttpClient());
		}
		return instance;
	}

	/**
	 * Form post; each value is sent as its String.valueOf, null values are left out.
	 */
	public void post(String url, Map<String, Object> params, APPRequestCallBack callBack) {
		FormBody.Builder form = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (e.getValue() != null) {
					form.add(e.getKey(), String.valueOf(e.getValue()));
				}
			}
		}
		enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
	}

	public void get(String url, APPRequestCallBack callBack) {
		enqueue(new Request.Builder().url(url).get().build(), callBack);
	}

	/**
	 * Uploads one picture as multipart/form-data, in the field "file".
	 */
	public void postImg(String url, String localFilePath, APPRequestCallBack callBack) {
		File file = new File(localFilePath);
		RequestBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(),
						RequestBody.create(MediaType.parse("image/*"), file))
				.build();
		enqueue(new Request.Builder().url(url).post(body).build(), callBack);
	}

	private void enqueue(Request request, APPRequestCallBack callBack) {
		client.newCall(request).enqueue(callBack);
	}

	/**
	 * Keeps the cookies in memory, replacing one of the same name, domain and path; sends back
	 * those that match the url and have not expired.
	 */
	private static class MemoryCookieJar implements CookieJar {

		private final List<Cookie> cookies = new ArrayList<>();

		@Override
		public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
			for (Cookie c : list) {
				for (int i = cookies.size() - 1; i >= 0; i--) {
					Cookie old = cookies.get(i);
					if (old.name().equals(c.name()) && old.domain().equals(c.domain())
							&& old.path().equals(c.path())) {
						cookies.remove(i);
					}
				}
				cookies.add(c);
			}
		}

		@Override
		public synchronized List<Cookie> loadForRequest(HttpUrl url) {
			List<Cookie> out = new ArrayList<>();
			for (Cookie c : cookies) {
				if (c.matches(url) && c.expiresAt() > System.currentTimeMillis()) {
					out.add(c);
				}
			}
			return out;
		}
	}
}
