package com.fenrelia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.SplashActivity;
import com.fenrelia.app.android.activity.WelcomeActivity;
import com.fenrelia.app.service.okhttp.OKHttpClient;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3 jobs: first launch, login with each account, the version check at login. */
public class StartLoginTest extends AppTest {

	@Test
	public void firstLaunchShowsWelcomeOnceThenLogin() {
		Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
		welcome.findViewById(R.id.btn_enter).performClick();
		assertEquals("1", SharedPreferenceUtil.getInfoFromShared("isfrist"));
		assertEquals(LoginActivity.class.getName(), started(welcome).getComponent().getClassName());

		next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void loginOpensHomeWithTheAccountsData() {
		// merchant (ll_sh on the type page)
		View home = home(R.id.ll_sh, "13800000001", "shop123");
		assertEquals("瘦西湖文创小店", text(home, R.id.shop_name));
		assertEquals("138****0001", text(home, R.id.user_pho));
		assertEquals(waitOff("13800000001"), text(home, R.id.wait_off_num));
		assertEquals(sumIncome("13800000001"), text(home, R.id.sum_income1));
		assertEquals("接单", menuRow(home, 0));
		assertEquals(6, menuSize(home));

		// distributor of type 1 (司机): the label replaces the name; its own menu
		home = home(R.id.ll_fxs, "13800000003", "fxs123");
		assertEquals("司机", text(home, R.id.shop_name));
		assertEquals("138****0003", text(home, R.id.user_pho));
		assertEquals("(FX1001)", text(home, R.id.tv_title));
		assertEquals(sumIncome("13800000003"), text(home, R.id.sum_income1));
		assertEquals("订单", menuRow(home, 0));
		assertEquals(5, menuSize(home));
		assertEquals("13800000003", SharedPreferenceUtil.getInfoFromShared("login"));
	}

	@Test
	public void loginRefusalsShowTheirMessage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		settle(); // the version offer comes first
		fill(login, "13800000001", "wrong1");
		waitFor(() -> "账号或密码错误".equals(dialogText()));
		assertNull(started(login));

		fill(login, "13800000001", "");
		assertEquals("账号或密码不能为空", dialogText());
		fill(login, "", "shop123");
		assertEquals("账号或密码不能为空", dialogText());
		assertNull(started(login));
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		JsonObject version = server.db().getAsJsonObject("version");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> "客户端有新的版本是否跟新?".equals(dialogText()));
		ShadowDialog.getLatestDialog().findViewById(com.fenrelia.basic.R.id.btn_ok).performClick();
		Intent view = started(login);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(version.get("version_address").getAsString(), view.getDataString());

		// the installed version (1.0) on the stand-in: no offer
		version.addProperty("version_number", "1.0");
		ShadowDialog.reset();
		Robolectric.buildActivity(LoginActivity.class).setup();
		settle();
		assertNull(ShadowDialog.getLatestDialog());
		version.addProperty("version_number", "1.1");
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Picks the type on the page Login's back button opens, logs in there and returns the home
	 * fragment's view once index.do has filled it.
	 */
	private View home(int type, String acc, String pwd) {
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
		first.findViewById(R.id.btn_back).performClick();
		Activity splash = Robolectric.buildActivity(SplashActivity.class, started(first)).setup().get();
		splash.findViewById(type).performClick();
		splash.findViewById(R.id.tv_next).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(splash)).setup().get();
		fill(login, acc, pwd);
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = started(login)) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		View home = main.getCurrentFragment().getView();
		RecyclerView menu = (RecyclerView) home.findViewById(R.id.can_content_view);
		waitFor(() -> menu.getAdapter() != null && menu.getChildCount() > 0);
		return home;
	}

	/** Waits until no request is in flight, then runs what their answers posted to the main looper. */
	private static void settle() throws Exception {
		Field f = OKHttpClient.class.getDeclaredField("client");
		f.setAccessible(true);
		OkHttpClient client = (OkHttpClient) f.get(OKHttpClient.getInstance());
		waitFor(() -> client.dispatcher().runningCallsCount() == 0);
		waitFor(() -> true);
	}

	private static void fill(LoginActivity login, String acc, String pwd) {
		((TextView) login.findViewById(R.id.login_acc)).setText(acc);
		((TextView) login.findViewById(R.id.login_psd)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** The next screen the activity started, past LoginActivity's permission request. */
	private static Intent started(Activity act) {
		Intent next = shadowOf(act).getNextStartedActivity();
		while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
			next = shadowOf(act).getNextStartedActivity();
		}
		return next;
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView msg = d == null || !d.isShowing() ? null : (TextView) d.findViewById(com.fenrelia.basic.R.id.tv_msg);
		return msg == null ? null : msg.getText().toString(); // null too while the wait panel shows
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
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
		return String.format("%.2f", sum);
	}
}
