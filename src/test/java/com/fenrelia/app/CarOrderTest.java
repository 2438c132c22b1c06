/*
 * Tests the car merchant's list of waiting orders and what its row buttons lead to. That covers
 * accepting a transfer with a driver and vehicle, accepting a charter, refusing with a typed or
 * listed reason, and dialling the buyer. Each test logs in through the type page, opens the list
 * from the home menu and keeps its controller in lists, so pause and resume reload the list. The
 * server lives for the whole class, so orders are reset before each test from a copy taken on the
 * first run.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.android.activity.CharterCarActivity;
import com.fenrelia.app.android.activity.OrderCarReceiveActivity;
import com.fenrelia.app.android.activity.ReceivieCarActivity;
import com.fenrelia.app.utils.dialog.OrderRejectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the car merchant's waiting orders, accept with driver and vehicle, charter, refuse, dial. */
public class CarOrderTest extends AppTest {

	/**
	 * A deep copy of the orders as seeded, taken once before any test has changed them.
	 */
	private static JsonArray seedOrders;

	/** Every test starts from the seeded orders: the class shares one stand-in. */
	@Before
	public void restoreOrders() {
		// The first test to run saves the untouched list. Each test then installs its own deep
		// copy, so changes never reach the saved one.
		if (seedOrders == null) {
			seedOrders = server.db().getAsJsonArray("orders").deepCopy();
		}
		server.db().add("orders", seedOrders.deepCopy());
	}

	@Test
	public void waitingListShowsCarOrdersWithTheirButtons() {
		OrderCarReceiveActivity list = openWaitingList();
		View line = row(list, "CAR20261210001"), charter = row(list, "CAR20261211002");
		// lenth shows the count of waiting orders: 2 in the seed.
		assertEquals("2", text(list, R.id.lenth));
		assertEquals("用车时间 2026-12-22 06:30", ((TextView) line.findViewById(R.id.sub_title)).getText().toString());
		// The line order shows dial, accept and refuse, hides the details button and shows
		// rl_order1, which the charter row hides.
		for (int b : new int[]{R.id.lxmj, R.id.jd1, R.id.jd}) {
			assertEquals(View.VISIBLE, line.findViewById(b).getVisibility());
		}
		assertEquals(View.GONE, line.findViewById(R.id.ddxq).getVisibility());
		assertEquals(View.VISIBLE, line.findViewById(R.id.rl_order1).getVisibility());
		assertEquals(View.GONE, charter.findViewById(R.id.rl_order1).getVisibility());
		// the charter's row reused for the line order shows rl_order1 again
		RecyclerView rv = (RecyclerView) list.findViewById(R.id.can_content_view);
		((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(rv.getChildViewHolder(charter), rv.getChildAdapterPosition(line));
		// Binding the charter's holder at the line order's position must make rl_order1 visible
		// again, so a reused row does not keep the hidden state.
		assertEquals(View.VISIBLE, charter.findViewById(R.id.rl_order1).getVisibility());
	}

	@Test
	public void pagesOfEightKeepRowsAndReloadFromTheFirstOnReturn() {
		// Eight copies of a seeded order bring the total to 10, so the first page holds 8.
		for (int i = 0; i < 8; i++) {
			JsonObject o = server.order("CAR20261210001").deepCopy();
			o.addProperty("order_code", "CAR3000" + i);
			server.db().getAsJsonArray("orders").add(o);
		}
		OrderCarReceiveActivity list = openWaitingList();
		RecyclerView rv = (RecyclerView) list.findViewById(R.id.can_content_view);
		waitFor(() -> rv.getAdapter().getItemCount() == 8);
		// The first load-more adds the last 2, giving a count of 10. A second finds nothing more,
		// yet the count and the list stay.
		list.refresh.loadMore();
		waitFor(() -> "10".equals(text(list, R.id.lenth)));
		list.refresh.loadMore();
		awaitWaitPanelClosed();
		assertEquals("10", text(list, R.id.lenth));
		assertEquals(View.VISIBLE, rv.getVisibility());

		// Resuming reloads from the first page, so 8 rows are left.
		lists.pause().resume();
		awaitWaitPanelClosed();
		assertEquals(8, rv.getAdapter().getItemCount());
	}

	@Test
	public void acceptCarOrderWithChosenDriverAndVehicle() throws InterruptedException {
		OrderCarReceiveActivity list = openWaitingList();
		// offline opens the order with the server unreachable and waits for the failure message.
		// The message is dismissed and the order is opened again online.
		offline(() -> take(list, "CAR20261210001", R.id.jd1, ReceivieCarActivity.class));   // a failed load says why
		press(R.id.btn_sure);
		Activity car = take(list, "CAR20261210001", R.id.jd1, ReceivieCarActivity.class);
		waitFor(() -> "钱伟".equals(text(car, R.id.buyer_name)));
		assertEquals("南京禄口国际机场", text(car, R.id.end_addr));
		assertEquals("7座商务车", text(car, R.id.type_name));
		car.findViewById(R.id.btn_sure).performClick();
		awaitDialog("请选择司机");

		// Driver index 1 and vehicle index 0 become driver_id "2" and vehicle_id "1" on the
		// server, and the status becomes wait_off.
		pick(car, R.id.cardriverlist, 1);
		pick(car, R.id.carvehiclelist, 0);
		assertEquals("刘师傅", text(car, R.id.driver_name));
		assertEquals("苏K12345", text(car, R.id.brand));
		car.findViewById(R.id.btn_sure).performClick();
		awaitDialog("接单成功");
		press(R.id.btn_sure);
		assertTrue(car.isFinishing());
		JsonObject o = server.order("CAR20261210001");
		assertEquals("wait_off", o.get("status").getAsString());
		assertEquals("2", o.get("driver_id").getAsString());
		assertEquals("1", o.get("vehicle_id").getAsString());

		lists.pause().resume();
		// After the acceptance, the reloaded list has 1 waiting order.
		waitFor(() -> "1".equals(text(list, R.id.lenth)));
	}

	@Test
	public void acceptCharterShowsDaysAndSendsBusOrder() throws InterruptedException {
		OrderCarReceiveActivity list = openWaitingList();
		offline(() -> take(list, "CAR20261211002", R.id.jd1, CharterCarActivity.class));   // a failed load says why
		press(R.id.btn_sure);
		Activity bus = take(list, "CAR20261211002", R.id.jd1, CharterCarActivity.class);
		waitFor(() -> "沈洁".equals(text(bus, R.id.buyer_name)));
		// For a charter, end_addr holds the number of days, 2 here.
		assertEquals("2", text(bus, R.id.end_addr));
		pick(bus, R.id.cardriverlist, 0);
		pick(bus, R.id.carvehiclelist, 1);
		bus.findViewById(R.id.btn_sure).performClick();
		awaitDialog("接单成功");
		JsonObject o = server.order("CAR20261211002");
		assertEquals("wait_off", o.get("status").getAsString());
		assertEquals("1", o.get("driver_id").getAsString());
		assertEquals("2", o.get("vehicle_id").getAsString());
	}

	@Test
	public void refuseWithTypedReasonAndFromTheList() throws InterruptedException {
		OrderCarReceiveActivity list = openWaitingList();
		Activity bus = take(list, "CAR20261211002", R.id.jd1, CharterCarActivity.class);
		waitFor(() -> "沈洁".equals(text(bus, R.id.buyer_name)));
		// rb2 chooses refusal with the reason typed in et_reanson. That text is stored as
		// refuse_reason, and the status becomes cancel.
		bus.findViewById(R.id.rb2).performClick();
		setText(bus, R.id.et_reanson, "车辆检修");
		bus.findViewById(R.id.btn_sure).performClick();
		awaitDialog("拒单成功");
		assertEquals("cancel", server.order("CAR20261211002").get("status").getAsString());
		assertEquals("车辆检修", server.order("CAR20261211002").get("refuse_reason").getAsString());

		lists.pause().resume();
		waitFor(() -> "1".equals(text(list, R.id.lenth)));
		// The row's jd button opens the refusal screen for the remaining order.
		Activity reject = take(list, "CAR20261210001", R.id.jd, OrderRejectActivity.class);
		reject.findViewById(R.id.tv_reason).performClick();
		RecyclerView reasons = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.recyclerView);
		// The reason popup fills its list of 4 reasons from a request, so the click waits for the
		// rows; the second row is 暂停营业.
		waitFor(() -> reasons.getChildCount() == 4);
		reasons.getChildAt(1).performClick();
		assertEquals("暂停营业", text(reject, R.id.tv_reason));
		reject.findViewById(R.id.refuse_orde).performClick();
		awaitDialog("操作成功");
		assertEquals("暂停营业", server.order("CAR20261210001").get("refuse_reason").getAsString());
	}

	@Test
	public void dialBuyer() {
		OrderCarReceiveActivity list = openWaitingList();
		row(list, "CAR20261210001").findViewById(R.id.lxmj).performClick();
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent carries the buyer's number from the order, unchanged.
		assertEquals("tel:13700000011", dial.getDataString());
	}

	// ---------------------------------------------------------------- helpers

	private ActivityController<OrderCarReceiveActivity> lists;

	/** Logs in as the car merchant (商户 on the type page) and taps menu 11 (接单) at home. */
	private OrderCarReceiveActivity openWaitingList() {
		// loginByType picks 商户 for this account and returns the settled home screen, where 接单 is
		// looked up by its label.
		Intent next = menu(loginByType("13800000002", "car123").get(), "接单");
		assertEquals(OrderCarReceiveActivity.class.getName(), next.getComponent().getClassName());
		lists = Robolectric.buildActivity(OrderCarReceiveActivity.class, next).setup();
		return lists.get();
	}

	/** The list row of an order, once the list has loaded. */
	private static View row(Activity list, String code) {
		// Rows are found by their "订单号 <code>" label, after waiting for the list's HTTP load.
		// findContainingItemView climbs from that label to the row view.
		waitFor(() -> find(list.getWindow().getDecorView(), "订单号 " + code) != null);
		RecyclerView rv = (RecyclerView) list.findViewById(R.id.can_content_view);
		return rv.findContainingItemView(find(rv, "订单号 " + code));
	}

	private static Activity take(Activity list, String code, int button, Class<? extends Activity> cls) throws InterruptedException {
		// A user's pace: SWLBaseActivity drops a second launch within 1 s (wall clock) of the last one.
		Thread.sleep(1000);
		// start then asserts that the click launched cls and builds that screen.
		row(list, code).findViewById(button).performClick();
		return start(list, cls);
	}

	/** Opens an option picker, turns it to an index and taps 完成. */
	private static void pick(Activity a, int opener, int index) {
		// The picker must be open before option turns it and taps 完成.
		a.findViewById(opener).performClick();
		option(index);
	}
}
