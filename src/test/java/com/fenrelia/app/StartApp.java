package com.fenrelia.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrelia.app.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.XmtourServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the backend stand-in, launches the manifest's launcher activity
 * under Robolectric and prints what each screen shows, following the app's own Intents.
 * Kept out of the default test run; run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		XmtourServer server = XmtourServer.start(0);
		System.setProperty("xmtour.host", server.baseUrl());
		try {
			Activity act = Robolectric.buildActivity(SplashActivity.class).setup().get();
			for (int i = 0; act != null && i < 3; i++) {
				System.out.println("== " + act.getClass().getSimpleName());
				print(act.getWindow().getDecorView());
				Intent next = shadowOf(act).getNextStartedActivity();
				act = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
			}
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			CharSequence hint = ((TextView) v).getHint();
			if (text.length() > 0) {
				System.out.println("  " + text);
			} else if (hint != null) {
				System.out.println("  [" + hint + "]");
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
