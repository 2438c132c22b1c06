/*
 * Drives several app features end to end and checks what each produces: push broadcasts that are
 * read aloud, the push alias set at home and reset on exit, marker building in two overlay
 * classes, the share pages' orientation, the test screens, and the prize screen reached from the
 * home menu. Push results are read from static recorders on SpeechSynthesizer and JPushInterface,
 * so that state persists between tests. The speech test therefore clears the spoken list first and
 * measures stops as a difference. Logins go through the login helper, which waits for the home
 * menu before a test touches it.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.platform.comapi.wnplatform.g.a;
import com.baidu.platform.comapi.wnplatform.g.b;
import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.PrizeActivity;
import com.fenrelia.app.android.test.TestActivity;
import com.fenrelia.app.android.test.fragment.ImageFragment;
import com.fenrelia.app.android.test.fragment.Test2Fragment;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import cn.jpush.android.api.JPushInterface;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.CustomerLogo;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 jobs: push, walk-navigation markers, share pages, test screens, prize. */
public class PushAndExtrasTest extends AppTest {

	private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	@Test
	public void pushAnnouncementIsSpokenAndOpeningStopsIt() {
		// The spoken-text list is static and shared with other tests, so it is emptied before
		// counting.
		SpeechSynthesizer.getSpokenTexts().clear();
		broadcast(RECEIVED, "您有新的订单");
		// Comparing the list's toString checks both that exactly one text was spoken and that it
		// is the alert itself.
		assertEquals("[您有新的订单]", SpeechSynthesizer.getSpokenTexts().toString());

		// JPush's opened broadcast carries the alert too: it is spoken again, then the voice is closed.
		int stops = SpeechSynthesizer.getStopCount();
		broadcast(OPENED, "您有新的订单");
		// The stop counter is cumulative across tests, so it is compared with the value read
		// before the opened broadcast.
		assertEquals(stops + 1, SpeechSynthesizer.getStopCount());
		assertEquals(2, SpeechSynthesizer.getSpokenTexts().size());
		// A received broadcast without an ALERT extra must speak nothing, so the count stays at
		// two.
		broadcast(RECEIVED, null);
		assertEquals(2, SpeechSynthesizer.getSpokenTexts().size());
	}

	@Test
	public void homeSetsThePushAliasAndExitResetsIt() {
		MainActivity main = login("13800000003", "fxs123");
		// The alias is the prefix XMS_ followed by the account.
		assertEquals("XMS_13800000003", JPushInterface.getAlias());

		main.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		assertEquals("XMS_13800000003", JPushInterface.getAlias());
		// The second press resets the alias, then calls System.exit: refused here so the JVM lives on.
		try {
			// checkPermission accepts everything so the rest of the test keeps working, including
			// setting the manager back to null. Only checkExit refuses, which turns System.exit
			// into a SecurityException.
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					throw new SecurityException("exit " + status);
				}
			});
		} catch (UnsupportedOperationException e) {
			// Newer JVMs refuse to install a security manager unless this was allowed at startup.
			// In that case the test is skipped rather than failed.
			Assume.assumeNoException(e);
		}
		try {
			main.onBackPressed();
			fail("exit() did not reach System.exit");
		} catch (SecurityException expected) {
		} finally {
			// Removing the manager in finally leaves later tests and the runner free to exit.
			System.setSecurityManager(null);
		}
		// After the second press the alias is the bare prefix with no account.
		assertEquals("XMS_", JPushInterface.getAlias());
		assertTrue(main.isFinishing());
	}

	@Test
	public void walkNaviOverlaysBuildAMarkerAPointAndReplaceTheirSet() {
		// The prize activity serves only as the Activity argument passed to both overlays below.
		Activity act = Robolectric.buildActivity(PrizeActivity.class).setup().get();
		a.b().addItem(new MarkerOptions());
		a.b().a(act, new int[]{119, 120, 121}, new int[]{32, 33, 34}, new int[]{1, 2, 999});   // kind 999: out of range, skipped
		assertEquals(2, a.b().getItems().size());
		assertEquals(33, ((MarkerOptions) a.b().getItems().get(1)).getPosition().latitude, 1e-9);
		b.b().addItem(new MarkerOptions());
		b.b().a(act, new int[]{119, 120}, new int[]{32, 33}, new int[]{1, 2});
		assertEquals(2, b.b().getItems().size());
		assertEquals(120, ((MarkerOptions) b.b().getItems().get(1)).getPosition().longitude, 1e-9);
	}

	@Test
	public void sharePagesTakeTheirOrientationAndAdapter() {
		OnekeyShareThemeImpl impl = new OnekeyShareThemeImpl();
		impl.customerLogos.add(new CustomerLogo());
		// Anonymous subclasses let toString read the orientation and adapter fields from inside
		// the page's own class hierarchy.
		PlatformPageLand land = new PlatformPageLand(impl) {
			@Override
			public String toString() {
				return orientation + " " + adapter.getClass().getSimpleName();
			}
		};
		PlatformPagePort port = new PlatformPagePort(impl) {
			@Override
			public String toString() {
				return orientation + " " + adapter.getClass().getSimpleName();
			}
		};
		land.onCreate();
		port.onCreate();
		// The landscape page reports orientation 0 and the portrait page 1, each with its matching
		// adapter class.
		assertEquals("0 PlatformPageAdapterLand", land.toString());
		assertEquals("1 PlatformPageAdapterPort", port.toString());
	}

	@Test
	public void testScreensListOpenTheImageAndTest2() {
		// APPRestClient.HOST, which ImageFragment reads, is set by the app's first request (login's version check).
		Robolectric.buildActivity(LoginActivity.class).setup();
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		RecyclerView list = (RecyclerView) test.findViewById(R.id.can_content_view);
		// The list fills asynchronously, and three rows are expected.
		waitFor(() -> list.getChildCount() == 3);
		assertEquals("图片下载", row(list, 0));
		assertEquals("发接口", row(list, 1));
		assertEquals("弹出层", row(list, 2));

		list.getChildAt(0).performClick();
		waitFor(() -> test.getCurrentFragment() instanceof ImageFragment);
		ImageView img = (ImageView) test.getCurrentFragment().getView().findViewById(R.id.img);
		// The image arrives asynchronously, so the test waits until a drawable is set.
		waitFor(() -> img.getDrawable() != null);

		Fragment two = new Test2Fragment();
		test.changeFragment(two, true);
		waitFor(() -> two.getView() != null);
		assertEquals("Test2", ((TextView) ((android.view.ViewGroup) two.getView()).getChildAt(0)).getText());
	}

	@Test
	public void prizeOpensFromDistributorMenu25() {
		MainActivity main = login("13800000003", "fxs123");
		RecyclerView menu = (RecyclerView) main.findViewById(R.id.can_content_view);
		// RecyclerView only creates holders for laid-out rows. Position 4 is therefore scrolled
		// into view before findViewHolderForAdapterPosition can return it.
		menu.scrollToPosition(4);
		waitFor(() -> menu.findViewHolderForAdapterPosition(4) != null);
		View item = menu.findViewHolderForAdapterPosition(4).itemView;
		assertEquals("兑奖", ((TextView) item.findViewById(R.id.tv_home_item)).getText().toString());
		item.findViewById(R.id.ll_home_item).performClick();
		// Robolectric records the started Intent instead of launching it. That Intent is then used
		// to build the prize activity, so its extras reach the activity.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PrizeActivity.class.getName(), next.getComponent().getClassName());
		Activity prize = Robolectric.buildActivity(PrizeActivity.class, next).setup().get();
		assertEquals("兑奖", ((TextView) prize.findViewById(R.id.title_middle_tv)).getText().toString());
	}

	// ---------------------------------------------------------------- helpers

	private static void broadcast(String action, String alert) {
		// Every broadcast carries notification id 1 and the app's package as its category.
		Intent intent = new Intent(action).addCategory("com.fenrelia.app").putExtra("cn.jpush.android.NOTIFICATION_ID", 1);
		// A null alert leaves the ALERT extra out entirely, which is the case the speech test
		// checks for silence.
		if (alert != null) {
			intent.putExtra("cn.jpush.android.ALERT", alert);
		}
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		waitFor(() -> true);
	}

	/** Logs in through LoginActivity and returns MainActivity once its home menu has arrived. */
	private static MainActivity login(String acc, String pwd) {
		MainActivity main = start(loginWithoutType(acc, pwd), MainActivity.class);
		RecyclerView menu = (RecyclerView) main.findViewById(R.id.can_content_view);
		// Waiting on the child count ensures the home menu has been bound before callers read it.
		waitFor(() -> menu.getChildCount() > 0);
		return main;
	}

	private static String row(RecyclerView list, int i) {
		// Reads the tv_test label of the i-th laid-out child, which is the i-th row only while the
		// list is unscrolled.
		return ((TextView) list.getChildAt(i).findViewById(R.id.tv_test)).getText().toString();
	}
}
