/*
 * Robolectric tests for income, daily income, cash-out records, cash-out requests and review
 * replies, run against the test server's JSON database. Before each test the server is stopped and
 * started again, so every test begins from the seeded balances, records and comments. Tests add
 * rows straight into server.db(), reach a screen by tapping a named home menu entry, then check
 * the text shown and what the server stored. Where a test leaves a screen and comes back, it keeps
 * the ActivityController so it can check the reload on resume.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenrelia.app.android.activity.CashOutActivity;
import com.fenrelia.app.android.activity.IncomeAllActivity;
import com.fenrelia.app.android.activity.IncomeAllMoneyActivity;
import com.fenrelia.app.android.activity.IncomeDetailActivity;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: income, daily income, cash-out records, cash-out, reviews and replies. */
public class MoneyTest extends AppTest {

	/**
	 * Today in yyyy-MM-dd form, so incomes added with it count toward today's total.
	 */
	private final String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());

	/** Each test starts from the seed: the jobs change balances, records and replies. */
	@Before
	public void freshServer() {
		server.stop();
		startServer();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void incomeShowsTotalsChartFourRowsAndAllRows() {
		// Two incomes dated today add 70.00 to today's income and raise the total shown once
		// loading ends.
		income("13800000001", "个园门票", "40.00", today + " 09:00:00");
		income("13800000001", "何园门票", "30.00", today + " 10:00:00");
		Activity act = menu("13800000001", "shop123", "收益");
		assertTrue(act instanceof IncomeDetailActivity);
		waitFor(() -> text(act, R.id.income_all).equals("1283.00"));
		assertEquals("70.00", text(act, R.id.today_income));
		// The chart WebView loads its image from the server's base URL.
		assertEquals(server.baseUrl() + "img/chart.png", shadowOf((WebView) act.findViewById(R.id.web)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, act.findViewById(R.id.ll).getVisibility());
		// The summary holds four rows, while the full screen below lists five with the newest
		// entry first.
		assertEquals(4, list(act, R.id.recy).getAdapter().getItemCount());
		act.findViewById(R.id.all).performClick();
		Activity all = startNext(act);
		assertTrue(all instanceof IncomeAllActivity);
		waitFor(() -> list(all, R.id.can_content_view).getAdapter() != null);
		assertEquals(5, list(all, R.id.can_content_view).getAdapter().getItemCount());
		View row = row(all, R.id.can_content_view, 0);
		assertEquals("个园门票", text(row, R.id.title));
		assertEquals("40.00", text(row, R.id.income));
	}

	@Test
	public void dailyIncomePagesBySixLoadMoreAppendsRefreshReplaces() {
		// Day d gets an income of d0.00, so d = 6 gives 60.00, and the newest day is listed first.
		for (int d = 1; d <= 6; d++) {
			income("13800000003", "瘦西湖门票", d + "0.00", "2026-12-0" + d + " 10:00:00");
		}
		Activity main = login("13800000003", "fxs123");
		// ll_sum1 on the distributor's home opens the daily income list.
		main.findViewById(R.id.ll_sum1).performClick();
		Activity act = startNext(main);
		assertTrue(act instanceof IncomeAllMoneyActivity);
		RecyclerView rv = list(act, R.id.can_content_view);
		waitFor(() -> rv.getAdapter().getItemCount() == 6);
		View first = row(act, R.id.can_content_view, 0);
		assertEquals("2026-12-06", text(first, R.id.date));
		assertEquals("60.00", text(first, R.id.income_finish));
		CanRefreshLayout refresh = act.findViewById(R.id.refresh);
		// loadMore appends the next page (8 rows in all), and refresh goes back to the first page
		// of 6.
		refresh.loadMore();
		waitFor(() -> rv.getAdapter().getItemCount() == 8);
		assertEquals("2026-11-06", text(row(act, R.id.can_content_view, 7), R.id.date));
		refresh.refresh();
		waitFor(() -> rv.getAdapter().getItemCount() == 6);
	}

	@Test
	public void cashOutRecordsShowBalancesStatesAndMessages() {
		for (int i = 1; i <= 4; i++) {   // five records: a page of four, then one more
			// Copies of the account's first record with new create_time values.
			JsonObject c = cashouts("13800000003").get(0).deepCopy();
			c.addProperty("create_time", "2026-10-0" + i + " 09:00:00");
			server.db().getAsJsonArray("cashouts").add(c);
		}
		// The controller is kept so this screen can be paused and resumed below.
		ActivityController<?> ctl = tap(login("13800000003", "fxs123"), "提现");
		Activity act = ctl.get();
		waitFor(() -> !text(act, R.id.total_balance).isEmpty());
		assertEquals("135.00", text(act, R.id.total_balance));
		assertEquals("锁定余额:  ¥ 0.00", text(act, R.id.auditing_money));
		assertEquals("135.00", text(act, R.id.cashable_money));
		View row = row(act, R.id.can_content_view, 0);
		assertEquals("-100.00", text(row, R.id.total_money));
		assertEquals("审核未通过", text(row, R.id.state_name));
		// A refused record shows the cash_ll panel with the reason label and the audit message.
		assertEquals(View.VISIBLE, row.findViewById(R.id.cash_ll).getVisibility());
		assertEquals("未通过原因：身份信息未完善", text(row, R.id.tv_yuanyin) + text(row, R.id.audit_msg));
		RecyclerView rv = list(act, R.id.can_content_view);
		assertEquals(4, rv.getAdapter().getItemCount());
		((CanRefreshLayout) act.findViewById(R.id.refresh)).loadMore();
		waitFor(() -> rv.getAdapter().getItemCount() == 5);
		settle();
		// Checked again after settle, to make sure the count stays at five and does not keep
		// growing.
		assertEquals(5, rv.getAdapter().getItemCount());
		ctl.pause().stop().restart().start().resume();   // back from another screen: page 1 again
		waitFor(() -> rv.getAdapter().getItemCount() == 4);
		settle();
		assertEquals(4, rv.getAdapter().getItemCount());
		// 135.00 cashable is above the minimum enforced in cashOutBelowMinimumIsNotOpened, so the
		// tap starts CashOutActivity.
		act.findViewById(R.id.cashable).performClick();
		Intent intent = started(act);
		assertEquals(CashOutActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void cashOutWithSmsCodeRecordsRequestAndLowersCashable() {
		server.account("13800000001").addProperty("bank_name", "");   // found from BIN 621661 instead
		Activity main = login("13800000001", "shop123");
		CanRefreshLayout reviews = tap(main, "评价").get().findViewById(R.id.refresh);
		reviews.loadMore();   // paging another list must not make this one append on return
		ActivityController<?> infoCtl = tap(main, "提现");
		Activity info = infoCtl.get();
		waitFor(() -> text(info, R.id.cashable_money).equals("913.00"));
		info.findViewById(R.id.cashable).performClick();
		// The info screen is paused and stopped as a real screen change would do, so that resuming
		// it later reloads it.
		infoCtl.pause().stop();
		Activity act = startNext(info);
		// The stored card number is shown in groups of four digits.
		assertEquals("6216 6101 0000 1234 567", text(act, R.id.bank_no));
		waitFor(() -> text(act, R.id.bank_name).equals("中国银行"));
		setText(act, R.id.bank_no, "6217 0012 3456 7890");   // another card: its bank is looked up again
		waitFor(() -> text(act, R.id.bank_name).equals("中国建设银行"));
		// With no code and no amount, the tap only shows a toast.
		act.findViewById(R.id.btn_sure).performClick();
		assertEquals("请将数据填写完整", toast());
		act.findViewById(R.id.btn_send).performClick();
		awaitDialog("验证码发送成功");   // the app has its answer, not only the stand-in
		press(R.id.btn_sure);
		// btn_send is disabled after a send.
		assertFalse(act.findViewById(R.id.btn_send).isEnabled());
		setText(act, R.id.total_money, "200");
		// Enters the code the server recorded for this account.
		setText(act, R.id.mssage, server.lastCode("13800000001"));
		act.findViewById(R.id.btn_sure).performClick();
		awaitDialog("提现申请成功");
		press(R.id.btn_sure);
		assertTrue(act.isFinishing());
		// Index 2 is the new request, after the account's two earlier records.
		JsonObject last = cashouts("13800000001").get(2);
		// The card number is stored without the spaces shown, and the amount is stored with two
		// decimals.
		assertEquals("200.00 6217001234567890 中国建设银行", last.get("total_money").getAsString() + " "
				+ last.get("bank_no").getAsString() + " " + last.get("bank_name").getAsString());
		// Resuming reloads the info screen: 913.00 minus the 200.00 request leaves 713.00 cashable
		// and 200.00 locked.
		infoCtl.restart().start().resume();
		waitFor(() -> text(info, R.id.cashable_money).equals("713.00"));
		assertEquals("锁定余额:  ¥ 200.00", text(info, R.id.auditing_money));
		// The new request tops the list as under review, with no reason panel.
		View row = row(info, R.id.can_content_view, 0);
		assertEquals("审核中", text(row, R.id.state_name));
		assertEquals(View.GONE, row.findViewById(R.id.cash_ll).getVisibility());
	}

	@Test
	public void reviewsShowScoreLevelsPagesOfFivePicturesAndReplies() {
		// Three score-5 reviews with ids 5 to 7 join the seed. That makes six reviews, so the
		// first page holds five.
		for (int i = 5; i <= 7; i++) {
			comment(String.valueOf(i), "2026-09-0" + i + " 10:00:00");
		}
		Activity act = menu("13800000001", "shop123", "评价");
		RecyclerView rv = list(act, R.id.can_content_view);
		waitFor(() -> rv.getAdapter().getItemCount() == 5);
		// The average is 4.5 over six reviews, four of them at score 5.
		assertEquals("4.5", text(act, R.id.total_score));
		assertEquals("共6人评价", text(act, R.id.cnt));
		assertEquals("4", text(act, R.id.level5));
		View row = row(act, R.id.can_content_view, 0);
		assertEquals("订单：XM20261106006", text(row, R.id.order_code));
		assertEquals("瘦西湖门票  X3", text(row, R.id.title));
		// The first row's image list holds two pictures.
		assertEquals(2, ((RecyclerView) row.findViewById(R.id.ll_img)).getAdapter().getItemCount());
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_replay).getVisibility());
		View replied = row(act, R.id.can_content_view, 1);
		assertEquals("匿名用户", text(replied, R.id.nickname));
		assertEquals("感谢您的建议，我们会改进", text(replied, R.id.replay_content));
		assertEquals(View.GONE, replied.findViewById(R.id.btn_replay).getVisibility());
		// the replied row reused for a review without reply drops the reply panel
		((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(rv.getChildViewHolder(replied), 0);
		// Rebinding the replied row with the data of position 0 must hide its reply panel.
		assertEquals(View.GONE, replied.findViewById(R.id.ll).getVisibility());
		((CanRefreshLayout) act.findViewById(R.id.refresh)).loadMore();
		// loadMore brings in the sixth review.
		waitFor(() -> rv.getAdapter().getItemCount() == 6);
		offline(() -> { ((CanRefreshLayout) act.findViewById(R.id.refresh)).refresh(); return null; });   // a failed load says why
	}

	@Test
	public void replyIsSentOnceThenShownWithoutButton() {
		// The list controller is kept so the list can be stopped and later resumed.
		ActivityController<?> listCtl = tap(login("13800000001", "shop123"), "评价");
		Activity act = listCtl.get();
		waitFor(() -> list(act, R.id.can_content_view).getAdapter().getItemCount() == 3);
		// btn_replay on the unreplied first row starts the reply screen, and the list is paused
		// and stopped as when the user leaves it.
		row(act, R.id.can_content_view, 0).findViewById(R.id.btn_replay).performClick();
		listCtl.pause().stop();
		Intent intent = started(act);
		// The Intent is kept so a second reply screen can later be opened for the same review.
		Activity replay = open(intent).get();
		assertEquals("旅行团", text(replay, R.id.nickname));
		assertEquals(2, ((ViewGroup) replay.findViewById(R.id.ll_img)).getChildCount());
		// Sending empty text only shows a toast.
		replay.findViewById(R.id.btn_sure).performClick();
		assertEquals("请输入回复内容", toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the wait panel is closed again
		setText(replay, R.id.replay_content, "欢迎再来");
		replay.findViewById(R.id.btn_sure).performClick();
		awaitDialog("回复成功");
		press(R.id.btn_sure);
		assertTrue(replay.isFinishing());
		// comments[0] on the server is the review that was just replied to.
		assertEquals("欢迎再来", server.db().getAsJsonArray("comments").get(0).getAsJsonObject().get("replay_content").getAsString());
		// Resuming reloads the list, so the row now shows the reply and hides the button.
		listCtl.restart().start().resume();
		waitFor(() -> text(row(act, R.id.can_content_view, 0), R.id.replay_content).equals("欢迎再来"));
		assertEquals(View.GONE, row(act, R.id.can_content_view, 0).findViewById(R.id.btn_replay).getVisibility());
		// the same review sent again (an old screen) is refused by the stand-in
		Activity again = open(intent).get();
		setText(again, R.id.replay_content, "再次回复");
		again.findViewById(R.id.btn_sure).performClick();
		awaitDialog("该评价已回复");
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void cashOutBelowMinimumIsNotOpened() {
		JsonObject c = cashouts("13800000003").get(0);
		c.addProperty("state", "0");   // 100 of 135 locked: 35 left, under the 100 minimum
		Activity act = menu("13800000003", "fxs123", "提现");
		waitFor(() -> text(act, R.id.cashable_money).equals("35.00"));
		act.findViewById(R.id.cashable).performClick();
		assertEquals("您暂时无法提现,最低提现金额为100.00", dialogText());
		// started yields null here because the tap opened only the dialog.
		assertNull(started(act));
	}

	@Test
	public void cashOutKeepsNameOfUnknownBinAndRefusesWrongCodeOrMoreThanCashable() {
		// A card number whose prefix the app's lookup does not match, so the bank name given by
		// the account is kept.
		server.account("13800000002").addProperty("bank_no", "9999990000001234");
		Activity info = menu("13800000002", "car123", "提现");
		waitFor(() -> text(info, R.id.cashable_money).equals("480.00"));
		info.findViewById(R.id.cashable).performClick();
		Activity act = startNext(info);
		assertEquals("9999 9900 0000 1234", text(act, R.id.bank_no));
		act.findViewById(R.id.btn_send).performClick();
		awaitDialog("验证码发送成功");   // the app has its answer, not only the stand-in
		press(R.id.btn_sure);
		String code = server.lastCode("13800000002");
		setText(act, R.id.total_money, "200");
		// Any code other than the real one: when the real code is 000000, 111111 is used so the
		// entry stays wrong.
		setText(act, R.id.mssage, code.equals("000000") ? "111111" : "000000");
		act.findViewById(R.id.btn_sure).performClick();
		awaitDialog("验证码错误");
		// 480.01 is one cent more than the 480.00 cashable.
		setText(act, R.id.total_money, "480.01");
		setText(act, R.id.mssage, code);
		act.findViewById(R.id.btn_sure).performClick();
		awaitDialog("可提现余额不足");
		// Neither refused attempt adds a record, so the account still has only its seed record.
		assertEquals(1, cashouts("13800000002").size());
		assertEquals("工商银行", text(act, R.id.bank_name));
	}

	// ---------------------------------------------------------------- helpers

	/** Logs in (type chosen by the account); returns the MainActivity it starts, its home loaded. */
	private Activity login(String acc, String pwd) {
		Activity main = loginByType(acc, pwd).get();
		// Waits for the home menu list's adapter so that tap can find its entries.
		waitFor(() -> list(main, R.id.can_content_view).getAdapter() != null);
		return main;
	}

	/** Logs in and taps the home menu entry with this name; returns the screen it opens. */
	private Activity menu(String acc, String pwd, String name) {
		return tap(login(acc, pwd), name).get();
	}

	private static ActivityController<?> tap(Activity main, String name) {
		// The scan has no bound. A name not in the menu runs past the bound rows, where row finds
		// no view holder and fails.
		for (int i = 0; ; i++) {
			View item = row(list(main, R.id.can_content_view), i);
			if (text(item, R.id.tv_home_item).equals(name)) {
				item.findViewById(R.id.ll_home_item).performClick();
				return open(started(main));
			}
		}
	}

	private static RecyclerView list(Activity act, int id) {
		return (RecyclerView) act.findViewById(id);
	}

	private static View row(Activity act, int id, int pos) {
		return row(list(act, id), pos);
	}

	/** The row at this position, laid out as on a tall screen. */
	private static View row(RecyclerView rv, int pos) {
		// An exact 480 by 4000 layout binds the rows. findViewHolderForAdapterPosition returns
		// null for any position that was not bound.
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 4000);
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	/**
	 * Adds an income record for acc with quantity 1, where money is a two-decimal string.
	 */
	private static void income(String acc, String title, String money, String time) {
		JsonObject i = new JsonObject();
		i.addProperty("acc", acc);
		i.addProperty("title", title);
		i.addProperty("num", "1");
		i.addProperty("income", money);
		i.addProperty("time", time);
		server.db().getAsJsonArray("incomes").add(i);
	}

	/**
	 * Adds an unreplied score-5 review owned by the first shop account with no picture, whose
	 * order code is XM followed by the id.
	 */
	private static void comment(String id, String time) {
		JsonObject c = new JsonObject();
		c.addProperty("id", id);
		c.addProperty("owner", "13800000001");
		c.addProperty("order_code", "XM" + id);
		c.addProperty("title", "个园门票");
		c.addProperty("num", "1");
		c.addProperty("nickname", "游客" + id);
		c.addProperty("create_time", time);
		c.addProperty("score", "5");
		c.addProperty("content", "好");
		c.addProperty("pic", "");
		c.addProperty("replay_content", "");
		c.addProperty("is_replay", "0");
		server.db().getAsJsonArray("comments").add(c);
	}

	/**
	 * Cash-out records of one account in array order. The objects are the live ones, so changing
	 * them changes the server's data, as cashOutBelowMinimumIsNotOpened does.
	 */
	private static java.util.List<JsonObject> cashouts(String acc) {
		java.util.List<JsonObject> l = new java.util.ArrayList<>();
		for (com.google.gson.JsonElement e : server.db().getAsJsonArray("cashouts")) {
			if (acc.equals(e.getAsJsonObject().get("acc").getAsString())) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}
}
