/*
 * Robolectric tests drive the merchant's order screens against the test server, then check both
 * what the screens show and the server's order records (status, refuse_reason, ship_code). Most
 * tests log in as the merchant and open a list. They then find a row with row(), which scrolls and
 * waits until the RecyclerView has bound that position. A row's visible action buttons are read as
 * resource entry names. Message dialogs are answered through ok(). Scans go through scan(), which
 * starts the scanner with the app's own request intent and feeds its camera a frame drawn from a
 * zxing QR matrix.
 */
package com.fenrelia.app;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.fenrelia.app.android.activity.DistributorOrderActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.OrderInfoActivity;
import com.fenrelia.app.android.activity.OrderReceiveActivity;
import com.fenrelia.app.android.fragment.main.OrderFragment;
import com.fenrelia.app.android.fragment.order.OrderCompleteStandaloneFragment;
import com.fenrelia.app.utils.dialog.AuditRefundActivity;
import com.fenrelia.app.utils.dialog.NewsCustomDialog;
import com.fenrelia.app.utils.dialog.OrderCancelActivity;
import com.fenrelia.app.utils.dialog.OrderChangeActivity;
import com.fenrelia.app.utils.dialog.OrderRejectActivity;
import com.fenrelia.app.utils.dialog.OrderSendShopActivity;
import com.fenrelia.basic.dialog.CustomDialog;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.bscanner.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: the merchant's waiting orders, order lists, detail and the order actions. Rows of the
 * merchant's "all" tab, newest first: 0 refund 005, 1 to ship 004, 2 to verify 003, 3 and 4 waiting
 * 002 and 001, 5 cancelled 007; page 2 holds the done 006.
 */
public class OrderTest extends AppTest {

	/** Each test starts from the seeded orders. */
	@Before
	public void freshServer() {
		// Tests change order records on the server, so the server is stopped and started again
		// rather than reused; without this, a later test would find orders already accepted,
		// cancelled or done, and the row positions and counts it asserts would shift.
		server.stop();
		startServer();
		// a wait panel left open by an earlier test belongs to a window that is gone
		ReflectionHelpers.setStaticField(DialogUtil.class, "waitDialog", null);
	}

	/**
	 * The two waiting orders, 002 and 001, make the login speak one sentence and raise a
	 * NewsCustomDialog. Confirming that dialog must open OrderReceiveActivity.
	 */
	@Test
	public void waitingOrdersAreSpokenAndTheAlertOpensTheReceiveList() {
		// Clearing the spoken texts first means the check below sees only what this login speaks.
		SpeechSynthesizer.getSpokenTexts().clear();
		MainActivity main = loginByType("13800000001", "shop123").get();
		// The alert comes after the login's requests have answered, so the test waits for it
		// instead of reading the latest dialog at once.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewsCustomDialog);
		assertEquals("[您有2个订单，请及时处理]", SpeechSynthesizer.getSpokenTexts().toString());
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("您有2个订单未接单，请及时处理！", text(alert.findViewById(R.id.tv_msg)));
		alert.findViewById(R.id.btn_ok).performClick();
		start(main, OrderReceiveActivity.class);
	}

	/**
	 * The receive list holds only the two waiting orders, newest first: row 0 is 002 and row 1 is
	 * 001. Accepting the ticked 002 moves it to wait_off. Rejecting 001 with a typed reason
	 * cancels it and stores that reason.
	 */
	@Test
	public void receiveListAcceptsTickedOrdersAndRejectsOne() {
		ActivityController<OrderReceiveActivity> c = Robolectric.buildActivity(OrderReceiveActivity.class,
				menu(loginByType("13800000001", "shop123").get(), "接单")).setup();
		OrderReceiveActivity act = c.get();
		RecyclerView rv = act.findViewById(R.id.can_content_view);
		waitFor(() -> rv.getAdapter().getItemCount() == 2);
		assertEquals("lxmj jd", buttons(row(rv, 0)));
		// Clicking rl_order ticks the row; btn_accept then acts on the ticked rows only, so the
		// list drops from 2 to 1.
		row(rv, 0).findViewById(R.id.rl_order).performClick();
		act.findViewById(R.id.btn_accept).performClick();
		ok("接单完成");
		waitFor(() -> rv.getAdapter().getItemCount() == 1);
		assertEquals("wait_off", status("XM20261202002"));

		// After the accept only 001 remains, now at row 0.
		row(rv, 0).findViewById(R.id.jd).performClick();
		OrderRejectActivity reject = start(act, OrderRejectActivity.class);
		reject.findViewById(R.id.tv_reason).performClick();
		pick(3);
		setText(reject, R.id.et_reanson, "客人联系不上");
		reject.findViewById(R.id.refuse_orde).performClick();
		ok("操作成功");
		assertEquals("cancel", status("XM20261201001"));
		assertEquals("客人联系不上", server.order("XM20261201001").get("refuse_reason").getAsString());
		// Pausing and resuming makes the screen reload, and with both orders out of waiting the
		// list comes back empty.
		c.pause().resume();
		waitFor(() -> rv.getAdapter().getItemCount() == 0);
	}

	/**
	 * The "all" tab shows 6 rows on page 1, and loadMore appends page 2's done 006 for 7. Anything
	 * that reloads, a resume or a tab selection, brings it back to page 1. In the loop i runs
	 * 1..4, so i % 4 selects tabs 1, 2, 3 and then 0. That last pass expects 6 from rows[0],
	 * proving the earlier 7 was replaced. The row counts per tab are 6, 5, 1, 1.
	 */
	@Test
	public void orderTabsListByTypeLoadMoreAppendsRefreshReplaces() {
		ActivityController<MainActivity> c = loginByType("13800000001", "shop123");
		MainActivity main = c.get();
		OrderFragment orders = orders(main);
		TabLayout tabs = orders.getView().findViewById(R.id.tab_layout);
		assertEquals(0, tabs.getSelectedTabPosition());
		assertEquals(6, count(orders, 0));
		refreshLayout(orders, 0).loadMore();
		settle();
		assertEquals(7, count(orders, 0));
		c.pause().resume();   // back from an order's detail: the tabs reload from page 1
		settle();
		assertEquals(6, count(orders, 0));
		refreshLayout(orders, 0).loadMore();
		settle();
		int[] rows = {6, 5, 1, 1};
		for (int i = 1; i <= 4; i++) {   // and so does each tab selected, the first one again last
			tabs.getTabAt(i % 4).select();
			settle();
			assertEquals(rows[i % 4], count(orders, i % 4));
		}
		refreshLayout(orders, 0).loadMore();
		settle();
		assertEquals(7, count(orders, 0));
		refreshLayout(orders, 0).refresh();
		settle();
		assertEquals(6, count(orders, 0));

		// Back leaves the order tabs, and ll_num on the home screen reopens them with tab 1
		// selected instead of tab 0.
		main.onBackPressed();
		settle();
		main.findViewById(R.id.ll_num).performClick();
		TabLayout tabs1 = current(main, OrderFragment.class).getView().findViewById(R.id.tab_layout);
		assertEquals(1, tabs1.getSelectedTabPosition());
	}

	@Test
	public void doneListOnItsOwnAndTheDistributorsDoneOrders() {
		// nothing in the app opens these two yet: they are shown the way the app shows its screens
		MainActivity main = loginByType("13800000001", "shop123").get();
		// changeFragment shows the fragment the way the app's own screens are shown; its list
		// holds only the done order from page 2.
		main.changeFragment(new OrderCompleteStandaloneFragment(), true);
		RecyclerView done = current(main, OrderCompleteStandaloneFragment.class).getView().findViewById(R.id.can_content_view);
		settle();
		assertEquals(1, done.getAdapter().getItemCount());
		assertEquals("订单号 XM20261106006", text(row(done, 0).findViewById(R.id.order_code)));

		// The distributor login is made for its session only; the activity is then built directly,
		// without going through a menu.
		loginByType("13800000003", "fxs123");
		DistributorOrderActivity dist = Robolectric.buildActivity(DistributorOrderActivity.class).setup().get();
		RecyclerView rv = dist.findViewById(R.id.can_content_view);
		settle();
		assertEquals(1, rv.getAdapter().getItemCount());
		assertEquals("(已分润15.00)", text(row(rv, 0).findViewById(R.id.comms_money)));
		assertEquals("ddxq lxmj", buttons(row(rv, 0)));
	}

	/**
	 * Row 4 is the waiting order 001, whose detail shows ll_xianlu and the resort address but
	 * hides ll_ship. Row 1 is the to-ship 004, which shows ll_ship, the freight and the shipping
	 * address. The timeline fragment starts with the placed step.
	 */
	@Test
	public void detailShowsTheSectionsOfTheOrderTypeAndItsTimeline() {
		MainActivity main = loginByType("13800000001", "shop123").get();
		RecyclerView all = list(orders(main), 0);
		row(all, 4).findViewById(R.id.ddxq).performClick();
		View ticket = detail(start(main, OrderInfoActivity.class));
		assertEquals(View.VISIBLE, ticket.findViewById(R.id.ll_xianlu).getVisibility());
		assertEquals("扬州市大虹桥路28号", text(ticket.findViewById(R.id.resort_addr)));
		assertEquals(View.GONE, ticket.findViewById(R.id.ll_ship).getVisibility());

		row(all, 1).findViewById(R.id.ddxq).performClick();
		OrderInfoActivity info = start(main, OrderInfoActivity.class);
		View ship = detail(info);
		assertEquals("运费 ¥ 10.00", text(info.findViewById(R.id.ship_money)));
		assertEquals(View.VISIBLE, ship.findViewById(R.id.ll_ship).getVisibility());
		assertEquals("南京市玄武区中山路1号", text(ship.findViewById(R.id.ship_addr_all)));
		// The timeline is a separate fragment in OrderInfoActivity, so its list is reached through
		// the fragment manager rather than the detail view.
		RecyclerView time = info.getSupportFragmentManager().findFragmentById(R.id.time_fragment).getView().findViewById(R.id.can_content_view);
		assertEquals("已下单", text(row(time, 0).findViewById(R.id.tv_plan)));
	}

	@Test
	public void rowButtonsFollowTheOpAndDialTheBuyer() {
		MainActivity main = loginByType("13800000001", "shop123").get();
		RecyclerView all = list(orders(main), 0);
		// One string per row of the "all" tab in its newest-first order: refund, to ship, to
		// verify, two waiting and cancelled. The cancelled row keeps only ddxq.
		String[] expect = {"ddxq lxmj shtk", "ddxq lxmj fh", "ddxq lxmj hx", "ddxq lxmj jd", "ddxq lxmj jd", "ddxq"};
		for (int i = 0; i < expect.length; i++) {
			assertEquals(expect[i], buttons(row(all, i)));
		}
		// lxmj starts a dial intent to the buyer's number rather than calling, so nothing is
		// placed without the user.
		row(all, 4).findViewById(R.id.lxmj).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700000001", dial.getDataString());
	}

	/**
	 * In the "all" tab, jd on the waiting 002 (row 3) opens OrderCancelActivity, not the reject
	 * screen the receive list uses. Reason 3 reveals ll_order for a typed reason, which is stored
	 * as refuse_reason. After a reload the same row shows the cancelled state.
	 */
	@Test
	public void cancelWithATypedOtherReasonShowsInTheList() {
		ActivityController<MainActivity> c = loginByType("13800000001", "shop123");
		RecyclerView all = list(orders(c.get()), 0);
		row(all, 3).findViewById(R.id.jd).performClick();
		OrderCancelActivity cancel = start(c.get(), OrderCancelActivity.class);
		cancel.findViewById(R.id.tv_reason).performClick();
		pick(3);
		assertEquals(View.VISIBLE, cancel.findViewById(R.id.ll_order).getVisibility());
		setText(cancel, R.id.et_reanson, "客人改期");
		cancel.findViewById(R.id.refuse_orde).performClick();
		ok("操作成功");
		assertEquals("cancel", status("XM20261202002"));
		assertEquals("客人改期", server.order("XM20261202002").get("refuse_reason").getAsString());
		c.pause().resume();
		settle();
		assertEquals("已取消", text(row(all, 3).findViewById(R.id.state)));
	}

	/**
	 * A wrong code leaves 003 in wait_off. A scan holding only the order code is refused as an
	 * invalid QR code. A scan of JSON with order_code and cret_num verifies it to done. The home
	 * screen's scan button then verifies 002 the same way once its status is set to wait_off.
	 */
	@Test
	public void verifyRefusesAWrongCodeThenTakesAScannedOne() {
		ActivityController<MainActivity> c = loginByType("13800000001", "shop123");
		row(list(orders(c.get()), 0), 2).findViewById(R.id.hx).performClick();
		OrderChangeActivity change = start(c.get(), OrderChangeActivity.class);
		setText(change, R.id.cret_num, "000000");
		change.findViewById(R.id.btn_off).performClick();
		ok("核销码错误");
		assertEquals("wait_off", status("XM20261203003"));

		change.findViewById(R.id.ship_name).performClick();
		ShadowActivity.IntentForResult req = shadowOf(change).getNextStartedActivityForResult();
		// Result code 1 is the one scan() asserts the scanner set, so the app's result handler
		// receives exactly what the scanner returned.
		shadowOf(change).receiveResult(req.intent, 1, scan(req.intent, "XM20261203003"));
		ok("无效的二维码");
		change.findViewById(R.id.ship_name).performClick();
		req = shadowOf(change).getNextStartedActivityForResult();
		Intent result = scan(req.intent, "{\"order_code\":\"XM20261203003\",\"cret_num\":\"861003\"}");
		shadowOf(change).receiveResult(req.intent, 1, result);
		ok("操作成功");
		assertEquals("done", status("XM20261203003"));

		// the home screen's scan button verifies the same way (002 taken as accepted on the stand-in)
		server.order("XM20261202002").addProperty("status", "wait_off");
		c.get().findViewById(R.id.scan).performClick();
		req = shadowOf(c.get()).getNextStartedActivityForResult();
		shadowOf(c.get()).receiveResult(req.intent, 1, scan(req.intent, "{\"order_code\":\"XM20261202002\",\"cret_num\":\"861002\"}"));
		ok("核销成功");
		assertEquals("done", status("XM20261202002"));
	}

	/**
	 * Picking no_rb reveals the reason box, and submitting it empty is refused with the status
	 * still refund. Switching to ok_rb needs no reason and moves 005 to refunded.
	 */
	@Test
	public void refundReviewNeedsAReasonToRejectAndApproves() {
		MainActivity main = loginByType("13800000001", "shop123").get();
		row(list(orders(main), 0), 0).findViewById(R.id.shtk).performClick();
		AuditRefundActivity audit = start(main, AuditRefundActivity.class);
		audit.findViewById(R.id.no_rb).performClick();
		assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_rg).getVisibility());
		audit.findViewById(R.id.refuse_orde).performClick();
		ok("请填写拒绝退款的原因");
		assertEquals("refund", status("XM20261205005"));
		audit.findViewById(R.id.ok_rb).performClick();
		audit.findViewById(R.id.refuse_orde).performClick();
		ok("操作成功");
		assertEquals("refunded", status("XM20261205005"));
	}

	/**
	 * The carrier name is prefilled on OrderSendShopActivity. Sending with a typed code marks 004
	 * shipped and stores that code as ship_code.
	 */
	@Test
	public void shipToTheShopWithTheShippingCode() {
		MainActivity main = loginByType("13800000001", "shop123").get();
		row(list(orders(main), 0), 1).findViewById(R.id.fh).performClick();
		OrderSendShopActivity send = start(main, OrderSendShopActivity.class);
		assertEquals("顺丰速运", text(send.findViewById(R.id.ship_name)));
		setText(send, R.id.ship_code, "SF1234567");
		send.findViewById(R.id.btn_send).performClick();
		ok("操作成功");
		assertEquals("shipped", status("XM20261204004"));
		assertEquals("SF1234567", server.order("XM20261204004").get("ship_code").getAsString());
	}

	// ---------------------------------------------------------------- helpers

	/** Opens the order tabs from the home menu and waits for their lists. */
	private static OrderFragment orders(MainActivity main) {
		menu(main, "订单");
		OrderFragment orders = current(main, OrderFragment.class);
		settle();
		return orders;
	}

	private static <T extends Fragment> T current(MainActivity main, Class<T> cls) {
		// Idling the main looper runs the fragment transaction the menu or changeFragment queued;
		// otherwise getCurrentFragment could still return the previous fragment and the cast would
		// fail.
		shadowOf(Looper.getMainLooper()).idle();
		return cls.cast(main.getCurrentFragment());
	}

	private static View tab(OrderFragment orders, int i) {
		// The tab's refresh layout and list are looked up inside the view of the fragment the
		// pager's adapter returns for position i.
		ViewPager pager = orders.getView().findViewById(R.id.vPager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	private static CanRefreshLayout refreshLayout(OrderFragment orders, int i) {
		return tab(orders, i).findViewById(R.id.refresh);
	}

	private static RecyclerView list(OrderFragment orders, int i) {
		return tab(orders, i).findViewById(R.id.can_content_view);
	}

	private static int count(OrderFragment orders, int i) {
		return list(orders, i).getAdapter().getItemCount();
	}

	/** The row view at a list position, laid out. */
	private static View row(RecyclerView rv, int pos) {
		// A RecyclerView only creates holders for laid-out positions, and
		// findViewHolderForAdapterPosition gives null for the others. So the list is scrolled
		// first, and the wait lasts until layout has bound the position.
		rv.scrollToPosition(pos);
		waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	/** The ids of a row's visible action buttons. */
	private static String buttons(View row) {
		StringBuilder sb = new StringBuilder();
		// The fixed id order sets the word order; a refund row, for example, gives "ddxq lxmj
		// shtk". A separator goes in only once a name is already present.
		for (int id : new int[]{R.id.ddxq, R.id.lxmj, R.id.jd, R.id.jd1, R.id.hx, R.id.shtk, R.id.fh}) {
			if (row.findViewById(id).getVisibility() == View.VISIBLE) {
				sb.append(sb.length() > 0 ? " " : "").append(row.getResources().getResourceEntryName(id));
			}
		}
		return sb.toString();
	}

	/** Waits for the message dialog with this text and confirms it. */
	private static void ok(String msg) {
		// Matching both the dialog class and its text keeps an earlier message still on screen
		// from ending the wait.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
				&& msg.equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg))));
		press(R.id.btn_sure);
	}

	/** Picks a reason in the reason popup. */
	private static void pick(int pos) {
		// The reason list lives in the application's latest popup window, not in the activity's
		// view tree.
		RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
		row(list, pos).performClick();
	}

	private static View detail(OrderInfoActivity info) {
		// Settling first lets the detail request answer before the fragment's view is read.
		settle();
		return info.getSupportFragmentManager().findFragmentById(R.id.detail_fragment).getView();
	}

	/** Opens the scanner and shows its camera a preview frame holding a QR code of the text; returns its result. */
	private static Intent scan(Intent intent, String text) {
		// Building the scanner with the request intent lets its result go back to the caller. The
		// preview frame must match the camera's preview size, which is read from the view's
		// private mCamera field.
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
		Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.zxingview), "mCamera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
		assertEquals(1, shadowOf(scan).getResultCode());
		return shadowOf(scan).getResultIntent();
	}

	/** An NV21 frame whose luminance plane draws the QR code (zxing's writer). */
	private static byte[] frame(String text, int w, int h) {
		try {
			// QRCodeWriter scales the matrix to at least w by h, so every luminance index maps
			// into it.
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
			// NV21 has w*h luminance bytes followed by a chroma plane of half that size. For
			// example, 640 by 480 gives 307200 + 153600 = 460800 bytes.
			byte[] f = new byte[w * h * 3 / 2];
			for (int i = 0; i < f.length; i++) {
				// Index i maps to column i % w and row i / w; dark modules get 0, light ones 255.
				// Every chroma byte past w*h also gets 255.
				f[i] = (byte) (i < w * h && m.get(i % w, i / w) ? 0 : 255);
			}
			return f;
		} catch (WriterException e) {
			// Encoding failure becomes an AssertionError, so the test fails without any test
			// method declaring WriterException.
			throw new AssertionError(e);
		}
	}

	private static String status(String code) {
		return server.order(code).get("status").getAsString();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
