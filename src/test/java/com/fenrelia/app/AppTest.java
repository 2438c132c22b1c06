package com.fenrelia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.SplashActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.service.okhttp.OKHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.XmtourServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test class against its own in-process backend stand-in; the helpers the test classes share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static XmtourServer server;

	@BeforeClass
	public static void startServer() {
		server = XmtourServer.start(0);
		System.setProperty("xmtour.host", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Lets a test's last requests finish in it, so that their answers can't show in the next test. */
	@After
	public void finishRequests() {
		settle();
	}

	/** Runs the main looper until the condition holds: the app's HTTP answers arrive there. */
	protected static void waitFor(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 500; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in 5 s");
	}

	/** Waits until every request has been answered and its answer handled on the main thread. */
	protected static void settle() {
		try {
			Field f = OKHttpClient.class.getDeclaredField("client");
			f.setAccessible(true);
			Dispatcher d = ((OkHttpClient) f.get(OKHttpClient.getInstance())).dispatcher();
			waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the step with the backend out of reach (a stopped stand-in's address), as with no network,
	 * then waits for the message dialog in which the failed request says why; returns the step's value.
	 */
	protected static <T> T offline(Callable<T> step) {
		XmtourServer down = XmtourServer.start(0);
		down.stop();
		System.setProperty("xmtour.host", down.baseUrl());
		T result;
		try {
			result = step.call();
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			System.setProperty("xmtour.host", server.baseUrl());
		}
		waitFor(() -> dialogText() != null);
		return result;
	}

	/** Waits until the wait panel of the last request has closed. */
	protected static void awaitWaitPanelClosed() {
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	// ---------------------------------------------------------------- dialogs and toasts

	/** The message (tv_msg) of the showing dialog; null when none shows, or a wait panel (no message) does. */
	protected static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView msg = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tv_msg);
		return msg == null ? null : msg.getText().toString();
	}

	/** Waits for the message dialog with this text. */
	protected static void awaitDialog(String msg) {
		waitFor(() -> msg.equals(dialogText()));
	}

	/** Clicks a button of the latest dialog. */
	protected static void press(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens an option picker, turns it to an index and taps 完成. */
	protected static void option(int index) {
		Dialog d = ShadowDialog.getLatestDialog();
		((NumberPicker) d.getWindow().getDecorView().findViewWithTag("pickerview_options")).setValue(index);
		d.findViewById(R.id.tv_finish).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast, "null" when there was none. */
	protected static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- views

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void setText(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The TextView showing this text in a view tree, or null. */
	protected static TextView find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Clicks a home menu entry by its name once it shows; returns the intent it started. */
	protected static Intent menu(Activity main, String name) {
		waitFor(() -> find(main.getWindow().getDecorView(), name) != null);
		((View) find(main.getWindow().getDecorView(), name).getParent()).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	// ---------------------------------------------------------------- screens

	/** The next screen the activity started, past LoginActivity's permission request; null when none. */
	protected static Intent started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
			next = shadowOf(from).getNextStartedActivity();
		}
		return next;
	}

	/** The next screen started, which must be cls. */
	protected static Intent started(Activity from, Class<? extends Activity> cls) {
		Intent next = started(from);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Sets up the next screen started, which must be cls. */
	protected static <T extends Activity> T start(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
	}

	/** Sets up the screen the intent names. */
	@SuppressWarnings("unchecked")
	protected static ActivityController<? extends Activity> open(Intent i) {
		try {
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			return Robolectric.buildActivity(c, i).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets up the next screen started, whichever it is. */
	protected static Activity startNext(Activity from) {
		return open(started(from)).get();
	}

	// ---------------------------------------------------------------- login

	/** Types the account on the login screen and presses 登录. */
	protected static void submitLogin(Activity login, String acc, String pwd) {
		setText(login, R.id.login_acc, acc);
		setText(login, R.id.login_psd, pwd);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Logs in on this login screen and waits until the account has arrived. */
	protected static LoginActivity awaitLogin(LoginActivity login, String acc, String pwd) {
		UserBean.setBean(null);
		submitLogin(login, acc, pwd);
		waitFor(() -> UserBean.getBean() != null);
		return login;
	}

	/** A new login screen, once the answer to its own version request (the update offer) has shown. */
	protected static LoginActivity loginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		settle();
		return login;
	}

	/** Logs in on a new login screen, no type chosen; returns that screen once the account has arrived. */
	protected static LoginActivity loginWithoutType(String acc, String pwd) {
		return awaitLogin(loginScreen(), acc, pwd);
	}

	/** Picks the account's type on the type page (as Login's back button opens it), then logs in; returns the home screen. */
	protected static ActivityController<MainActivity> loginByType(String acc, String pwd) {
		return loginByType(Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("back", "aa")).setup().get(), acc, pwd);
	}

	/** Picks 分销商 for 13800000003, else 商户, on this type page, logs in on the Login it opens; returns the home screen, settled. */
	protected static ActivityController<MainActivity> loginByType(Activity typePage, String acc, String pwd) {
		typePage.findViewById(acc.equals("13800000003") ? R.id.ll_fxs : R.id.ll_sh).performClick();
		typePage.findViewById(R.id.tv_next).performClick();
		LoginActivity login = awaitLogin(start(typePage, LoginActivity.class), acc, pwd);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup();
		settle();
		return main;
	}
}
