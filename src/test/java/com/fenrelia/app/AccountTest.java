/*
 * Drives the account screens under Robolectric against the class's shared test server from
 * AppTest. It covers choosing merchant or distributor type, both sign-up forms, verification
 * codes, forgotten and changed passwords, a phone change, the settings page, session loss and the
 * web page screen. Tests click real views and wait on the main looper for HTTP answers through
 * waitFor and awaitDialog. They dismiss message dialogs with press and check both the screen and
 * the account the server stored. Screens are chained by start, so each step expects the previous
 * one to have launched exactly that activity.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.fenrelia.app.android.activity.ChangePSWActivity;
import com.fenrelia.app.android.activity.ChangePhoneActivity;
import com.fenrelia.app.android.activity.DistributorRegisterActivity;
import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.RegisterActivity;
import com.fenrelia.app.android.activity.SplashActivity;
import com.fenrelia.app.android.activity.UserDataActivity;
import com.fenrelia.app.android.activity.WebViewActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.fragment.ChangePSWFragment;
import com.fenrelia.app.android.fragment.IntroduceFragment;
import com.fenrelia.app.android.fragment.SettingFragment;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.MD5Util;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: type choice, sign-ups, codes, passwords, phone, settings, session loss, web page. */
public class AccountTest extends AppTest {

	// ---------------------------------------------------------------- helpers

	/** Opens Login (its version offer answered first), types the account and presses 登录. */
	private static LoginActivity tryLogin(String acc, String pwd) {
		// loginScreen settles the screen's own version request, so the update offer is already up
		// when awaitDialog looks for it, and btn_cancel dismisses it before the account is typed.
		LoginActivity login = loginScreen();
		awaitDialog("客户端有新的版本是否跟新?");
		press(R.id.btn_cancel);
		submitLogin(login, acc, pwd);
		// Returns on either outcome: a success finishes the screen, and a refusal shows a message
		// dialog. Callers then read which one happened; a wrong password, for example, leaves
		// "账号或密码错误" in dialogText().
		waitFor(() -> login.isFinishing() || dialogText() != null && !dialogText().isEmpty());
		return login;
	}

	private static MainActivity login(String acc, String pwd) {
		// start asserts that MainActivity is the next started screen, so a refused login fails the
		// test here.
		return start(tryLogin(acc, pwd), MainActivity.class);
	}

	/** Sends a code by the screen's button and returns the code the stand-in "sent". */
	private static String sendCode(Activity a, String phone) {
		// The success dialog is dismissed before the code is read; server.lastCode returns the
		// code the server recorded for this number.
		click(a, R.id.btn_send);
		awaitDialog("验证码发送成功");
		press(R.id.btn_sure);
		return server.lastCode(phone);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void typeChoiceFromLoginsBackButton() {
		// Built directly, without loginScreen, because only the back button is used here.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btn_back);
		// The back button starts the type page with back="aa", and that same intent is used to
		// build the page.
		Intent back = shadowOf(login).getNextStartedActivity();
		assertEquals("aa", back.getStringExtra("back"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
		// Pressing next with no type picked only toasts; the page stays open.
		click(splash, R.id.tv_next);
		assertEquals("请选择您的类型", toast());
		assertFalse(splash.isFinishing());

		// Each tile stores its type under type_spl, "2" for ll_fxs and "1" for ll_sh. The later
		// click wins, and only its label is selected.
		click(splash, R.id.ll_fxs);
		assertEquals("2", SharedPreferenceUtil.getInfoFromShared("type_spl"));
		click(splash, R.id.ll_sh);
		assertEquals("1", SharedPreferenceUtil.getInfoFromShared("type_spl"));
		assertTrue(splash.findViewById(R.id.tv_sh).isSelected());
		assertFalse(splash.findViewById(R.id.tv_fxs).isSelected());
		click(splash, R.id.tv_next);
		start(splash, LoginActivity.class);

		// The choice stands at the next start from the launcher.
		SharedPreferenceUtil.setInfoToShared("isfrist", "1");
		// With isfrist set, a plain launch of the type page goes on to Login, and Constans.type
		// holds the stored "1".
		start(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
		assertEquals("1", Constans.type);
	}

	@Test
	public void distributorSignsUpAndWaitsForReview() {
		LoginActivity login = loginScreen();
		click(login, R.id.btn_register);
		DistributorRegisterActivity reg = start(login, DistributorRegisterActivity.class);
		// rgs_type opens an option picker; index 1 is 导游, which the server stores as
		// distributor_type "2".
		click(reg, R.id.rgs_type);
		option(1);
		assertEquals("导游", ((TextView) reg.findViewById(R.id.rgs_type)).getText().toString());
		setText(reg, R.id.phone, "13900000021");
		setText(reg, R.id.recommend_code, "SH101");
		click(reg, R.id.btn_register);
		awaitDialog("注册成功，请等待后台审核");
		JsonObject a = server.account("13900000021");
		// A fresh distributor account has status "0"; the login below is refused with the review
		// message, not a password error.
		assertEquals("0", a.get("status").getAsString());
		assertEquals("2", a.get("distributor_type").getAsString());
		press(R.id.btn_sure);
		start(reg, LoginActivity.class);

		// tryLogin returns on the refusal dialog, since the screen does not finish.
		tryLogin("13900000021", "any123");
		assertEquals("账号审核中，请耐心等待审核结果", dialogText());
	}

	@Test
	public void distributorSignUpRefusals() {
		DistributorRegisterActivity reg = Robolectric.buildActivity(DistributorRegisterActivity.class).setup().get();
		// A ten-digit number is refused at once, with no wait, and no account is created.
		setText(reg, R.id.phone, "1390000002");
		click(reg, R.id.btn_register);
		assertEquals("手机号输入有误", dialogText());
		assertNull(server.account("1390000002"));

		click(reg, R.id.rgs_type);
		// The type picker is closed with 完成 at its default choice, so the next refusal comes from
		// the server: 13800000001 is an existing account.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
		setText(reg, R.id.phone, "13800000001");
		click(reg, R.id.btn_register);
		awaitDialog("该手机号已注册");
	}

	@Test
	public void merchantSignsUpWithLicencePhoto() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SharedPreferenceUtil.setInfoToShared("type_spl", "1");   // 商户 chosen on the type screen
		LoginActivity login = loginScreen();
		click(login, R.id.btn_register);
		RegisterActivity reg = start(login, RegisterActivity.class);
		setText(reg, R.id.rgs_acc, "东关街茶社");
		setText(reg, R.id.rgs_name, "周一");
		setText(reg, R.id.rgs_phoname, "周二");
		setText(reg, R.id.rgs_phonum, "13900000031");
		click(reg, R.id.btn_register);
		// With no licence photo, the form is refused at once with the upload-failure message.
		assertEquals("营业执照上传失败,请重新上传", dialogText());

		click(reg, R.id.rgs_photo);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the chooser is the camera, which is started for a result with
		// ACTION_IMAGE_CAPTURE.
		shadowOf(chooser).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(reg).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		// The file must exist at CameraUtil.tempFile before the result is delivered. The bytes
		// only need to survive the upload unchanged.
		CameraUtil.tempFile.getParentFile().mkdirs();
		Files.write(CameraUtil.tempFile.toPath(), photo);   // the camera's photo, where the media store put it
		shadowOf(reg).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The result upload runs under a wait panel, and the register press has to wait until that
		// panel closes.
		awaitWaitPanelClosed();

		click(reg, R.id.btn_register);
		awaitDialog("注册成功，请等待审核");
		JsonObject a = server.account("13900000031");
		assertEquals("0", a.get("status").getAsString());
		assertEquals("东关街茶社", a.get("shop_name").getAsString());
		String licence = a.get("license_url").getAsString();
		byte[] served = new OkHttpClient().newCall(new Request.Builder().url(licence).build()).execute().body().bytes();
		// ISO-8859-1 maps each byte to one char, so equal strings mean the served licence has
		// exactly the photo's bytes.
		assertEquals(new String(photo, "ISO-8859-1"), new String(served, "ISO-8859-1"));
		press(R.id.btn_sure);
		start(reg, LoginActivity.class);
	}

	@Test
	public void merchantSignUpRefusesMissingField() {
		// The contact name (rgs_phoname) is left empty, so the form is refused locally and nothing
		// reaches the server.
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		setText(reg, R.id.rgs_acc, "东关街茶社");
		setText(reg, R.id.rgs_name, "周一");
		setText(reg, R.id.rgs_phonum, "13900000032");
		click(reg, R.id.btn_register);
		assertEquals("请将信息填写完整", dialogText());
		assertNull(server.account("13900000032"));
	}

	@Test
	public void verificationCodeCountsDownAndIsSent() {
		ChangePSWActivity act = Robolectric.buildActivity(ChangePSWActivity.class).setup().get();
		TextView btn = (TextView) act.findViewById(R.id.btn_send);
		setText(act, R.id.phone, "12345");
		click(act, R.id.btn_send);
		// Even a bad number starts the 60-second countdown at once: the button is disabled and
		// shows "60秒" before the refusal dialog arrives.
		assertFalse(btn.isEnabled());
		assertEquals("60秒", btn.getText().toString());
		awaitDialog("请输入正确的手机号");
		press(R.id.btn_sure);
		// Advancing the main looper's clock 61 s runs out the countdown, which restores the button
		// and its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(btn.isEnabled());
		assertEquals("获取验证码", btn.getText().toString());

		setText(act, R.id.phone, "13800000001");
		String code = sendCode(act, "13800000001");
		// The code the server recorded is six digits.
		assertTrue(code.matches("\\d{6}"));
	}

	@Test
	public void forgottenPasswordThenLoginWithTheNewOne() {
		LoginActivity login = loginScreen();
		click(login, R.id.tv_forget);
		ChangePSWActivity act = start(login, ChangePSWActivity.class);
		setText(act, R.id.phone, "13800000002");
		String code = sendCode(act, "13800000002");
		// This code surely differs from the real one: 000000 becomes 111111, and any other code
		// becomes 000000.
		setText(act, R.id.code, code.equals("000000") ? "111111" : "000000");
		setText(act, R.id.psw, "new456");
		setText(act, R.id.re_psw, "new456");
		click(act, R.id.btn_sure);
		awaitDialog("验证码错误");
		press(R.id.btn_sure);

		setText(act, R.id.code, code);
		setText(act, R.id.re_psw, "new457");
		click(act, R.id.btn_sure);
		// A mismatched repeat is caught locally by a toast, not a dialog.
		assertEquals("两次密码输入不唯一", toast());

		setText(act, R.id.re_psw, "new456");
		click(act, R.id.btn_sure);
		awaitDialog("密码修改成功");
		press(R.id.btn_sure);
		assertTrue(act.isFinishing());

		// The old password is now refused, and the new one must reach MainActivity.
		tryLogin("13800000002", "car123");
		assertEquals("账号或密码错误", dialogText());
		login("13800000002", "new456");
	}

	@Test
	public void changePasswordFromSettings() {
		MainActivity main = login("13800000003", "fxs123");
		click(main, R.id.setting);
		click(main, R.id.change_psd);
		assertTrue(main.getCurrentFragment() instanceof ChangePSWFragment);
		// The settings password page fills in the logged-in account's phone.
		assertEquals("13800000003", ((TextView) main.findViewById(R.id.phone)).getText().toString());
		String code = sendCode(main, "13800000003");
		setText(main, R.id.code, code);
		setText(main, R.id.psw, "fxs789");
		setText(main, R.id.re_psw, "fxs789");
		click(main, R.id.btn_sure);
		awaitDialog("密码修改成功");
		press(R.id.btn_sure);
		// A password change from settings also logs out: the user bean is cleared and the home
		// screen finishes, so Login comes next.
		assertNull(UserBean.getBean());
		assertTrue(main.isFinishing());
		start(main, LoginActivity.class);
		login("13800000003", "fxs789");
	}

	@Test
	public void changePhoneReturnsTheNewNumber() {
		login("13800000001", "shop123");
		UserDataActivity data = Robolectric.buildActivity(UserDataActivity.class).setup().get();
		click(data, R.id.et_phone);
		ShadowActivity.IntentForResult req = shadowOf(data).getNextStartedActivityForResult();
		// The same 8 serves as request and result code: ChangePhoneActivity returns 8, and
		// UserDataActivity is handed result 8 for request 8.
		assertEquals(8, req.requestCode);
		ChangePhoneActivity act = Robolectric.buildActivity(ChangePhoneActivity.class, req.intent).setup().get();
		setText(act, R.id.phone, "13900000041");
		// The code is sent to the new number, read from the server and typed before the new number
		// and its repeat.
		setText(act, R.id.code, sendCode(act, "13900000041"));
		setText(act, R.id.phone_new, "13900000041");
		setText(act, R.id.re_phone, "13900000042");
		click(act, R.id.btn_sure);
		// Differing repeats are refused locally by a toast.
		assertEquals("两次号码输入不一样", toast());
		setText(act, R.id.re_phone, "13900000041");
		click(act, R.id.btn_sure);
		awaitDialog("手机号修改成功成功");
		press(R.id.btn_sure);
		assertEquals(8, shadowOf(act).getResultCode());
		// Looked up by its old number, the account now has the new phone.
		assertEquals("13900000041", server.account("13800000001").get("phone").getAsString());

		// Delivering the result updates both the shown field and the cached user bean.
		shadowOf(data).receiveResult(req.intent, 8, shadowOf(act).getResultIntent());
		assertEquals("13900000041", ((TextView) data.findViewById(R.id.et_phone)).getText().toString());
		assertEquals("13900000041", UserBean.getBean().getReturn_data().getPhone());
	}

	@Test
	public void settingsShowVersionOfferUpdateAboutAndLogout() {
		MainActivity main = login("13800000001", "shop123");
		click(main, R.id.setting);
		assertTrue(main.getCurrentFragment() instanceof SettingFragment);
		// The installed version is 1.0 and the server offers 1.1 (the values the next test
		// restores), so the new-version mark appears once the version request answers.
		assertEquals("1.0", ((TextView) main.findViewById(R.id.version)).getText().toString());
		waitFor(() -> main.findViewById(R.id.img_new).getVisibility() == View.VISIBLE);

		click(main, R.id.update);
		awaitDialog("客户端有新的版本是否跟新?");
		// Accepting the offer opens the 1.1 download link with ACTION_VIEW.
		press(R.id.btn_ok);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.baseUrl() + "download/xmtour-1.1.apk", view.getDataString());

		click(main, R.id.about_xm);
		assertTrue(main.getCurrentFragment() instanceof IntroduceFragment);
		main.onBackPressed();
		// The back press pops the about page only when the looper runs the fragment transaction.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getCurrentFragment() instanceof SettingFragment);

		// tuichu logs out the same way a password change does: the bean is cleared, home finishes
		// and Login starts.
		click(main, R.id.tuichu);
		assertNull(UserBean.getBean());
		assertTrue(main.isFinishing());
		start(main, LoginActivity.class);
	}

	@Test
	public void settingsOfferAVersionWithATwoDigitPart() {
		MainActivity main = login("13800000001", "shop123");
		PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
		JsonObject version = server.db().getAsJsonObject("version");
		// 1.9 against 1.10 checks that parts are compared as numbers: 10 > 9 gives an offer,
		// whereas as text, or as a decimal, 1.10 would rank below 1.9.
		installed.versionName = "1.9";
		version.addProperty("version_number", "1.10");
		// finally puts both values back, because the server's data outlives this test and the next
		// tests expect 1.0 against 1.1.
		try {
			click(main, R.id.setting);
			waitFor(() -> main.findViewById(R.id.img_new).getVisibility() == View.VISIBLE);
			click(main, R.id.update);
			assertEquals("客户端有新的版本是否跟新?", dialogText());
		} finally {
			installed.versionName = "1.0";
			version.addProperty("version_number", "1.1");
		}
	}

	@Test
	public void sessionLossLeadsBackToLogin() throws Exception {
		MainActivity main = login("13800000001", "shop123");
		// With the server's sessions dropped, the refresh's request gets the timeout message, and
		// confirming it finishes home and opens Login.
		server.dropSessions();
		((CanRefreshLayout) main.findViewById(R.id.refresh)).refresh();
		awaitDialog("您已登录超时,请重新登录!");
		press(R.id.btn_sure);
		assertTrue(main.isFinishing());
		start(main, LoginActivity.class);

		MainActivity again = login("13800000001", "shop123");
		// A second login of the same account from outside the app (acc, MD5 of the password, type
		// 2) replaces the app's session. The app's next refresh then gets the device-changed
		// message.
		FormBody form = new FormBody.Builder().add("acc", "13800000001")
				.add("pwd", MD5Util.MD5Encode("shop123", "utf-8")).add("type", "2").build();
		Request elsewhere = new Request.Builder().url(server.baseUrl() + "phone_shop_login/doLogin.do").post(form).build();
		// Checks that this outside login was accepted (return_code "1") before the app refreshes.
		assertTrue(new OkHttpClient().newCall(elsewhere).execute().body().string().contains("\"return_code\":\"1\""));
		((CanRefreshLayout) again.findViewById(R.id.refresh)).refresh();
		awaitDialog("您已更换设备,请重新登录!");
		press(R.id.btn_sure);
		start(again, LoginActivity.class);
	}

	@Test
	public void webViewLoadsItsUrlWithProgress() {
		// Any server URL serves, since the page load itself is not awaited; only the loaded URL
		// and the progress bar are checked.
		String url = server.baseUrl() + "img/chart.png";
		WebViewActivity act = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("web", url)).setup().get();
		WebView web = (WebView) act.findViewById(R.id.web);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The screen's WebViewClient is called directly: the page start shows the progress bar,
		// and the page end hides it.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		assertEquals(View.VISIBLE, act.findViewById(R.id.progress).getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, act.findViewById(R.id.progress).getVisibility());
	}
}
