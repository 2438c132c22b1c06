/*
 * Checks the start and login flow against the test server. It covers Splash sending a first run to
 * the welcome page and later runs to login, logins for a merchant and a distributor with the home
 * data each sees, and refused logins. It also covers the version offer at login and how a request
 * callback handles an unknown return code. Expected home numbers are computed from the server's db
 * rather than written in, so they follow its data. The version test changes that shared db and
 * sets it back afterwards.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.SplashActivity;
import com.fenrelia.app.android.activity.WelcomeActivity;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3 jobs: first launch, login with each account, the version check at login. */
public class StartLoginTest extends AppTest {

	@Test
	public void firstLaunchShowsWelcomeOnceThenLogin() {
		// With a fresh preference store, Splash opens the welcome page.
		Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
		welcome.findViewById(R.id.btn_enter).performClick();
		// Entering stores the first-run flag under the key isfrist as "1", and that flag sends the
		// next Splash straight to login.
		assertEquals("1", SharedPreferenceUtil.getInfoFromShared("isfrist"));
		assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());

		next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void loginOpensHomeWithTheAccountsData() {
		// merchant (ll_sh on the type page)
		View home = home("13800000001", "shop123");
		assertEquals("瘦西湖文创小店", text(home, R.id.shop_name));
		assertEquals("138****0001", text(home, R.id.user_pho));
		// Expected values come from the server's db through waitOff and sumIncome, so they follow
		// whatever data it serves.
		assertEquals(waitOff("13800000001"), text(home, R.id.wait_off_num));
		assertEquals(sumIncome("13800000001"), text(home, R.id.sum_income1));
		assertEquals("接单", menuRow(home, 0));
		assertEquals(6, menuSize(home));
		// the 接单 row (2 orders to accept) reused for 收益 (no count) drops the badge
		RecyclerView menu = (RecyclerView) home.findViewById(R.id.can_content_view);
		View first = menu.getChildAt(0);
		assertEquals("2", text(first, R.id.tv_msg));
		((RecyclerView.Adapter) menu.getAdapter()).bindViewHolder(menu.getChildViewHolder(first), 2);
		assertEquals(View.GONE, first.findViewById(R.id.tv_msg).getVisibility());

		// distributor of type 1 (司机): the label replaces the name; its own menu
		home = home("13800000003", "fxs123");
		assertEquals("司机", text(home, R.id.shop_name));
		assertEquals("138****0003", text(home, R.id.user_pho));
		assertEquals("(FX1001)", text(home, R.id.tv_title));
		assertEquals(sumIncome("13800000003"), text(home, R.id.sum_income1));
		assertEquals("订单", menuRow(home, 0));
		assertEquals(5, menuSize(home));
		assertEquals("13800000003", SharedPreferenceUtil.getInfoFromShared("login"));
		assertEquals("", SharedPreferenceUtil.getInfoFromShared("psd"));   // the password is not kept
	}

	@Test
	public void loginRefusalsShowTheirMessage() throws Exception {
		LoginActivity login = loginScreen();
		submitLogin(login, "13800000001", "wrong1");
		// A wrong password is refused, so the test waits for the dialog and checks that no
		// activity was started.
		awaitDialog("账号或密码错误");
		assertNull(started(login));

		submitLogin(login, "13800000001", "");
		// dialogText is read without waiting, so the empty-field check is expected to show its
		// dialog at once.
		assertEquals("账号或密码不能为空", dialogText());
		submitLogin(login, "", "shop123");
		assertEquals("账号或密码不能为空", dialogText());
		assertNull(started(login));
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		// The version entry is a live object in the server's db, so changing it changes what the
		// next check returns.
		JsonObject version = server.db().getAsJsonObject("version");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		awaitDialog("客户端有新的版本是否跟新?");
		press(R.id.btn_ok);
		Intent view = started(login);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Confirming opens the download address from the db as an ACTION_VIEW Intent.
		assertEquals(version.get("version_address").getAsString(), view.getDataString());

		// the installed version (1.0) on the stand-in: no offer
		version.addProperty("version_number", "1.0");
		// Clearing Robolectric's dialog record makes getLatestDialog reflect only the launch
		// below.
		ShadowDialog.reset();
		Robolectric.buildActivity(LoginActivity.class).setup();
		settle();
		assertNull(ShadowDialog.getLatestDialog());
		// server is static, so this db edit would reach later tests; the version is set back to
		// 1.1.
		version.addProperty("version_number", "1.1");
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Picks the account's type on the page Login's back button opens, logs in there and returns the
	 * home fragment's view once index.do has filled it.
	 */
	private View home(String acc, String pwd) {
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The back button starts Splash, and its Intent is passed on so Splash runs as it would be
		// launched in the app.
		first.findViewById(R.id.btn_back).performClick();
		Activity splash = Robolectric.buildActivity(SplashActivity.class, started(first)).setup().get();
		MainActivity main = loginByType(splash, acc, pwd).get();
		View home = main.getCurrentFragment().getView();
		RecyclerView menu = (RecyclerView) home.findViewById(R.id.can_content_view);
		// The adapter is checked too, because the child count is zero both before the adapter is
		// set and before index.do answers.
		waitFor(() -> menu.getAdapter() != null && menu.getChildCount() > 0);
		return home;
	}

	private static String menuRow(View home, int i) {
		RecyclerView menu = (RecyclerView) home.findViewById(R.id.can_content_view);
		return text(menu.getChildAt(i), R.id.tv_home_item);
	}

	private static int menuSize(View home) {
		return ((RecyclerView) home.findViewById(R.id.can_content_view)).getAdapter().getItemCount();
	}

	private static String waitOff(String acc) {
		int n = 0;
		for (JsonElement e : server.db().getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			// Counts orders owned by the account whose status is wait_off; for example, two such
			// orders give "2".
			if (acc.equals(o.get("owner").getAsString()) && "wait_off".equals(o.get("status").getAsString())) n++;
		}
		return String.valueOf(n);
	}

	private static String sumIncome(String acc) {
		double sum = 0;
		for (JsonElement e : server.db().getAsJsonArray("incomes")) {
			JsonObject i = e.getAsJsonObject();
			if (acc.equals(i.get("acc").getAsString())) sum += Double.parseDouble(i.get("income").getAsString());
		}
		// Formats with two decimals; for example, incomes 12.5 and 7 give "19.50". String.format
		// uses the default locale for the separator.
		return String.format("%.2f", sum);
	}

	@Test
	public void anUnknownAnswerIsReportedThenFinishedOnTheMainThread() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		List<String> seen = new ArrayList<>();
		APPRequestCallBack<Object> cb = new APPRequestCallBack<Object>(login, Object.class) {
			public void onResponse(Object result) { seen.add("result"); }
			// Each entry records whether the callback ran on the main looper.
			public void onFailure(String code, String msg) { seen.add(msg + (Looper.myLooper() == Looper.getMainLooper())); }
			public void onFinish() { seen.add("finish" + (Looper.myLooper() == Looper.getMainLooper())); }
		};
		// OkHttp's Response.Builder needs a request, protocol, code and message before build. The
		// body carries return_code 7.
		Response answer = new Response.Builder().request(new Request.Builder().url(server.baseUrl()).build())
				.protocol(Protocol.HTTP_1_1).code(200).message("OK")
				.body(ResponseBody.create(MediaType.parse("application/json"), "{\"return_code\":\"7\"}")).build();
		// Calling onResponse from a separate thread reproduces an answer delivered off the main
		// thread.
		Thread client = new Thread(() -> {   // the HTTP client's thread
			try {
				cb.onResponse(null, answer);
			} catch (Exception e) {
				seen.add(e.toString());
			}
		});
		client.start();
		client.join();
		// Work the callback posted to the main looper runs only when the looper is idled here,
		// after the client thread has joined.
		shadowOf(Looper.getMainLooper()).idle();
		// The expected order is onFailure with the unknown-error message, then onFinish, both on
		// the main thread, with onResponse never called.
		assertEquals("[未知错误true, finishtrue]", seen.toString());
	}
}
