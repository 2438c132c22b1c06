/*
 * Robolectric tests that drive the shop and distributor goods screens against the test server's
 * JSON database, checking both the rows shown and the records the server keeps. Each test logs in
 * with a fixed account, reaches a screen through the home menu or a built Intent, then checks
 * text, visibility and started Intents. The goods array is the shared state: keepGoods copies it
 * before each test and restoreGoods puts the copy back afterwards, so a test that adds, edits or
 * deletes goods leaves the next test the same seed. The private row helpers lay out a RecyclerView
 * at a fixed size so its rows exist to be read and tapped.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.app.android.activity.DistributorGoodsListActivity;
import com.fenrelia.app.android.activity.GoodsCarDetailActivity;
import com.fenrelia.app.android.activity.GoodsDetailActivity;
import com.fenrelia.app.android.activity.GoodsListActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.fragment.manage.FoodsFragment;
import com.fenrelia.app.android.fragment.manage.HotelFragment;
import com.fenrelia.app.android.fragment.manage.SpecialityFragment;
import com.fenrelia.app.android.fragment.manage.TicketFragment;
import com.fenrelia.app.utils.dialog.PriceArrayActivity;
import com.fenrelia.basic.utils.CameraUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the shop's goods and prices, and the distributor's goods list, from the home menu on. */
public class GoodsTest extends AppTest {

	/**
	 * Deep copy of the server's goods array, taken before each test so that its additions, state
	 * changes and deletions can be undone.
	 */
	private JsonElement seedGoods;

	@Before
	public void keepGoods() {
		// deepCopy matters because tests change the live array's objects in place, so a plain
		// reference would only restore the changed data.
		seedGoods = server.db().get("goods").deepCopy();
	}

	@After
	public void restoreGoods() {
		// JsonObject.add replaces the existing goods member with the saved copy, and the next
		// keepGoods copies that array again before any change.
		server.db().add("goods", seedGoods);
	}

	// ------------------------------------------------------------------ helpers

	/** Logs in and taps the home menu entry 商品 (16 for shops, 24 for distributors). */
	private static Activity openGoods(String phone, String pwd) {
		// get() yields the MainActivity whose home menu lists the entries scanned below.
		MainActivity main = loginByType(phone, pwd).get();
		RecyclerView menu = (RecyclerView) main.findViewById(R.id.can_content_view);
		// The menu fills asynchronously, and scanning before the adapter has items would find no
		// entry and start nothing.
		waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
		// The loop does not break on a match. It clicks every row labelled 商品, and only the first
		// started Intent is used.
		for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
			// Each row is laid out again through row(), because findViewByPosition only returns
			// views attached by a layout pass.
			if ("商品".equals(text(row(menu, i), R.id.tv_home_item))) {
				row(menu, i).findViewById(R.id.ll_home_item).performClick();
			}
		}
		// Under Robolectric the click only records the Intent. It is read here and then cleared,
		// so a later getNextStartedActivity on main does not return it again.
		Intent next = shadowOf(main).getNextStartedActivity();
		shadowOf(main).clearNextStartedActivities();
		return open(next).get();
	}

	/** Row i of a list, laid out. */
	private static View row(RecyclerView rv, int i) {
		// An exact 1080 by 8000 measure and layout makes the RecyclerView bind rows. Without it,
		// findViewByPosition returns null.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 8000);
		// Returns null for a position that was not laid out, so text reads on it would fail.
		return rv.getLayoutManager().findViewByPosition(i);
	}

	private static int count(Activity act) {
		// Size of the screen's can_content_view list, the id used by both list activities and by
		// the price picker.
		return ((RecyclerView) act.findViewById(R.id.can_content_view)).getAdapter().getItemCount();
	}

	private static View row(Activity act, int i) {
		return row((RecyclerView) act.findViewById(R.id.can_content_view), i);
	}

	/**
	 * Linear scan of the live goods array by goods_id. It returns null when no record matches,
	 * which tests use to confirm a deletion.
	 */
	private static JsonObject goods(String id) {
		for (JsonElement e : server.db().getAsJsonArray("goods")) {
			if (id.equals(e.getAsJsonObject().get("goods_id").getAsString())) return e.getAsJsonObject();
		}
		return null;
	}

	/**
	 * Entry i of a goods record's prices array. It throws when the goods id is absent, since goods
	 * then returns null.
	 */
	private static JsonObject price(String goodsId, int i) {
		return goods(goodsId).getAsJsonArray("prices").get(i).getAsJsonObject();
	}

	/**
	 * Reads a private field declared on the object's own class, not on a superclass, so tests can
	 * observe state that has no getter.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Opens the batch panel, taps the chosen action (state_gone, state_add or state_dele), then
	 * confirms with btn_accept, following a user's order of taps.
	 */
	private static void batch(GoodsListActivity act, int choice) {
		act.findViewById(R.id.ll_up).performClick();
		act.findViewById(choice).performClick();
		act.findViewById(R.id.btn_accept).performClick();
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void goodsListShowsTypeTabsPagesAndSwitchesType() {
		// Nine copies of goods 1002, with ids 9000 to 9008, join the two seed tickets. With a
		// first page of 8 asserted below, loadMore must then bring the total to 11.
		for (int i = 0; i < 9; i++) {   // 11 tickets: two pages
			JsonObject g = goods("1002").deepCopy();
			g.addProperty("goods_id", "900" + i);
			server.db().getAsJsonArray("goods").add(g);
		}
		GoodsListActivity act = (GoodsListActivity) openGoods("13800000001", "shop123");
		RecyclerView tabs = (RecyclerView) act.findViewById(R.id.top_list);
		waitFor(() -> tabs.getAdapter() != null && count(act) > 0);
		assertEquals(3, tabs.getAdapter().getItemCount());
		assertEquals("门票", text(row(tabs, 0), R.id.tv_btn));
		assertEquals(8, count(act));
		assertEquals("瘦西湖门票", text(row(act, 0), R.id.title));
		assertEquals("¥ 45.00", text(row(act, 0), R.id.price));
		assertEquals("上架中", text(row(act, 0), R.id.state));
		assertEquals("已下架", text(row(act, 1), R.id.state));

		// loadMore fetches page two and appends it, so the count grows from 8 to 11 instead of
		// being replaced.
		act.refresh.loadMore();
		waitFor(() -> count(act) == 11);
		assertEquals("演出", text(row(tabs, 1), R.id.tv_btn));
		// Waiting on the first title rather than on the count ties the check to the new type's
		// data.
		row(tabs, 1).findViewById(R.id.tv_btn).performClick();
		waitFor(() -> "扬州清曲专场".equals(text(row(act, 0), R.id.title)));
		assertEquals(1, count(act));
		// A refresh on the switched tab keeps the selected type: the count stays 1 and does not go
		// back to the ticket list.
		act.refresh.refresh();
		awaitWaitPanelClosed();
		assertEquals(1, count(act));
		offline(() -> { act.refresh.refresh(); return null; });   // a failed load says why
	}

	@Test
	public void batchOffSaleOnSaleAndDelete() {
		GoodsListActivity act = (GoodsListActivity) openGoods("13800000001", "shop123");
		waitFor(() -> count(act) == 2);
		((CheckBox) act.findViewById(R.id.chb_order)).setChecked(true);
		batch(act, R.id.state_gone);
		waitFor(() -> "0".equals(goods("1001").get("state").getAsString()) && "已下架".equals(text(row(act, 0), R.id.state)));

		// rl_cb toggles one row's tick. 1001 staying at 0 after this batch shows that the
		// select-all ticks were cleared.
		row(act, 1).findViewById(R.id.rl_cb).performClick();
		batch(act, R.id.state_add);
		waitFor(() -> "1".equals(goods("1002").get("state").getAsString()) && "上架中".equals(text(row(act, 1), R.id.state)));
		assertEquals("0", goods("1001").get("state").getAsString());

		row(act, 0).findViewById(R.id.rl_cb).performClick();
		// Deleting removes 1001 from the server and from the list, which leaves 个园门票 alone.
		batch(act, R.id.state_dele);
		waitFor(() -> goods("1001") == null && count(act) == 1);
		assertEquals("个园门票", text(row(act, 0), R.id.title));
	}

	@Test
	public void batchSendsOnlyTheTickedGoods() {
		GoodsListActivity act = (GoodsListActivity) openGoods("13800000001", "shop123");
		waitFor(() -> count(act) == 2);
		batch(act, R.id.state_dele);   // nothing ticked: nothing is sent
		assertEquals("暂无数据", toast());
		// Row 0 ticked, row 1 ticked, then row 0 unticked leaves only 1002 selected, so the delete
		// must spare 1001.
		row(act, 0).findViewById(R.id.rl_cb).performClick();
		row(act, 1).findViewById(R.id.rl_cb).performClick();
		row(act, 0).findViewById(R.id.rl_cb).performClick();
		batch(act, R.id.state_dele);
		waitFor(() -> count(act) == 1);
		assertNull(goods("1002"));
		assertEquals("1", goods("1001").get("state").getAsString());

		// A reload and a tab switch untick the rows: their ticks are not sent either.
		row(act, 0).findViewById(R.id.rl_cb).performClick();
		// Row 0 (1001) was ticked just before this refresh. The off-sale batch after it must
		// change nothing, as the unchanged state 1 shows.
		act.refresh.refresh();
		awaitWaitPanelClosed();
		batch(act, R.id.state_gone);
		// There is no visible change to wait for, so settle is called before the negative check.
		settle();
		assertEquals("1", goods("1001").get("state").getAsString());
		row(act, 0).findViewById(R.id.rl_cb).performClick();
		CheckBox all = (CheckBox) act.findViewById(R.id.chb_order);
		// Both the select-all box and the row tick on the ticket tab are expected to clear when
		// the tab switches below.
		all.setChecked(true);
		RecyclerView tabs = (RecyclerView) act.findViewById(R.id.top_list);
		row(tabs, 1).findViewById(R.id.tv_btn).performClick();
		waitFor(() -> "扬州清曲专场".equals(text(row(act, 0), R.id.title)));
		assertFalse(all.isChecked());
		row(act, 0).findViewById(R.id.rl_cb).performClick();
		batch(act, R.id.state_gone);
		// Only 1003 on the new tab is sent. Had 1001's earlier tick survived, its state would have
		// dropped to 0.
		waitFor(() -> "0".equals(goods("1003").get("state").getAsString()));
		assertEquals("1", goods("1001").get("state").getAsString());
	}

	@Test
	public void pickPriceEntryOpensItsEditScreen() {
		GoodsListActivity act = (GoodsListActivity) openGoods("13800000001", "shop123");
		waitFor(() -> count(act) == 2);
		row(act, 0).findViewById(R.id.setting).performClick();   // on sale: asks first
		assertEquals("建议下架后再设置商品信息，以免造成用户下单出现偏差", dialogText());
		press(R.id.btn_cancel);
		// Cancelling the warning starts no screen.
		assertNull(shadowOf(act).getNextStartedActivity());

		row(act, 1).findViewById(R.id.setting).performClick();   // off sale: opens at once
		// The picker lists the single price entry of 1002 with its title, price and validity
		// range.
		Activity picker = startNext(act);
		assertEquals(1, count(picker));
		assertEquals("成人票 ¥40.00", text(row(picker, 0), R.id.price_info));
		assertEquals("(2026-03-01至2026-11-30)", text(row(picker, 0), R.id.price_info1));
		// Tapping an entry starts GoodsDetailActivity with type, goods id and price id extras, and
		// finishes the picker.
		row(picker, 0).performClick();
		Intent edit = shadowOf(picker).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("1", edit.getStringExtra("type"));
		assertEquals("1002", edit.getStringExtra("goods_id"));
		assertEquals("10021", edit.getStringExtra("price_id"));
		assertTrue(picker.isFinishing());
	}

	/** The edit screen as GoodsSettingActivity starts it. */
	private static GoodsDetailActivity editPrice(String goodsId, String priceId, String type) {
		// The screen loads the entry itself from these extras, so a non-empty title marks that
		// loading has finished.
		Intent i = new Intent().putExtra("type", type).putExtra("goods_id", goodsId).putExtra("price_id", priceId);
		GoodsDetailActivity act = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
		waitFor(() -> ((EditText) act.findViewById(R.id.title)).length() > 0);
		return act;
	}

	/** Taps the picture, takes (item 0) or picks (item 1) one, crops it and waits for its upload. */
	private static void newPicture(GoodsDetailActivity act, int viewId, int item, Intent picked, String slot) throws Exception {
		// The tap opens a chooser dialog: item 0 takes a photo and item 1 picks from the gallery.
		act.findViewById(viewId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		ShadowActivity sa = shadowOf(act);
		if (item == 0) {   // the camera's photo
			// The camera path reads CameraUtil.tempFile, so an empty file is created there as the
			// photo.
			CameraUtil.tempFile.getParentFile().mkdirs();
			new FileOutputStream(CameraUtil.tempFile).close();
		}
		// Answering the first for-result request with RESULT_OK and the picked Intent (null for
		// the camera) makes the app request the crop checked next.
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		Intent crop = sa.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The bitmap is sized from the crop Intent's outputX and outputY extras and returned under
		// the data extra, as a crop result is.
		Bitmap bmp = Bitmap.createBitmap(crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), Bitmap.Config.ARGB_8888);
		sa.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bmp));
		// compl holds the presenter. Callers pass pics for the thumb and pic_facia for the cover.
		Object presenter = field(act, "compl");
		waitFor(() -> !"".equals(field(presenter, slot)));   // the uploaded picture's URL
	}

	@Test
	public void editPriceEntryWithNewThumbAndCover() throws Exception {
		loginByType("13800000001", "shop123");
		Intent entry = new Intent().putExtra("type", "1").putExtra("goods_id", "1001").putExtra("price_id", "10011");
		// This first screen is built offline so its load fails. The error dialog is dismissed with
		// btn_sure before the tap below.
		GoodsDetailActivity failed = offline(() -> Robolectric.buildActivity(GoodsDetailActivity.class, entry).setup().get());
		press(R.id.btn_sure);
		failed.findViewById(R.id.btn_sure).performClick();   // nothing loaded: nothing to send
		GoodsDetailActivity act = editPrice("1001", "10011", "1");
		// Fields are read from the decor view. The loaded entry of 1001 fills start date, day
		// stock and sale price, and day stock stays editable for type 1.
		assertEquals("2026-01-01", text(act.getWindow().getDecorView(), R.id.start_date));
		assertEquals("200", text(act.getWindow().getDecorView(), R.id.day_stock));
		assertEquals("90.00", text(act.getWindow().getDecorView(), R.id.sale_price));
		assertTrue(act.findViewById(R.id.day_stock).isEnabled());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // as on a device
		// DCIM must exist before the pictures are saved, because the assertion below looks there
		// for pics.png and pics1.png.
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
		newPicture(act, R.id.thumb, 0, null, "pics");
		ContentValues inGallery = new ContentValues();
		inGallery.put(MediaStore.Images.Media.DISPLAY_NAME, "album.png");
		// A MediaStore row gives the gallery pick a content URI to return.
		Uri album = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inGallery);
		newPicture(act, R.id.cover, 1, new Intent().setData(album), "pic_facia");
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		assertTrue(new File(dcim, "pics.png").exists() && new File(dcim, "pics1.png").exists());   // each kept under its own name

		setText(act, R.id.title, "成人票(新)");
		setText(act, R.id.sale_price, "95");
		setText(act, R.id.stock_count, "1000");
		act.findViewById(R.id.btn_sure).performClick();
		awaitDialog("修改成功");
		JsonObject p = price("1001", 0);
		assertEquals("成人票(新)", p.get("title").getAsString());
		assertEquals("95.00", p.get("sale_price").getAsString());
		assertEquals("1000", p.get("stock_count").getAsString());
		// Both URLs follow the server's naming for uploaded images, and they differ, so the thumb
		// and cover uploads are kept apart.
		assertTrue(goods("1001").get("thumb").getAsString().matches(".*/img/up\\d+_\\w+\\.png"));
		assertTrue(goods("1001").get("cover").getAsString().matches(".*/img/up\\d+_\\w+\\.png"));
		assertFalse(goods("1001").get("thumb").getAsString().equals(goods("1001").get("cover").getAsString()));
	}

	@Test
	public void priceEntryStockRules() {
		loginByType("13800000001", "shop123");
		GoodsDetailActivity act = editPrice("1001", "10011", "1");
		// Each case is title, day stock, total stock and the expected dialog. A stock must be -1
		// or a whole number of at least 1, so 0, -2, 1.5 and a lone minus are refused, as is -1
		// for both at once.
		String[][] cases = {
				{"", "200", "-1", "请将数据填写完整"},
				{"成人票", "0", "-1", "日库存请填写-1或1以上整数"},
				{"成人票", "5", "-2", "总库存请填写-1或1以上整数"},
				{"成人票", "1.5", "10", "日库存请填写-1或1以上整数"},
				{"成人票", "5", "-", "总库存请填写-1或1以上整数"},
				{"成人票", "-1", "-1", "日库存，总库存不可同时为-1"},
		};
		for (String[] c : cases) {
			setText(act, R.id.title, c[0]);
			setText(act, R.id.day_stock, c[1]);
			setText(act, R.id.stock_count, c[2]);
			act.findViewById(R.id.btn_sure).performClick();
			assertEquals(c[3], dialogText());
		}
		// Day stock -1 with total 1 passes and is saved, with the title still set by the last
		// case.
		setText(act, R.id.day_stock, "-1");
		setText(act, R.id.stock_count, "1");
		act.findViewById(R.id.btn_sure).performClick();
		waitFor(() -> "1".equals(price("1001", 0).get("stock_count").getAsString()));
		assertEquals("-1", price("1001", 0).get("day_stock").getAsString());

		// For type 33 on goods 1004 the day stock field is disabled, unlike type 1 above.
		GoodsDetailActivity local = editPrice("1004", "10041", "33");
		assertFalse(local.findViewById(R.id.day_stock).isEnabled());
	}

	@Test
	public void carShopEditsLinePriceAndCommissionType() {
		GoodsListActivity act = (GoodsListActivity) openGoods("13800000002", "car123");
		waitFor(() -> count(act) == 1);
		// The car goods is on sale, so the warning appears, and btn_ok goes on to the picker.
		row(act, 0).findViewById(R.id.setting).performClick();
		press(R.id.btn_ok);
		Activity picker = startNext(act);
		// Row 1 is the second price entry of 2001, which price("2001", 1) reads after saving.
		row(picker, 1).performClick();
		GoodsCarDetailActivity car = (GoodsCarDetailActivity) startNext(picker);
		waitFor(() -> "7座商务车".equals(text(car.getWindow().getDecorView(), R.id.type_name)));
		assertEquals("%", text(car.getWindow().getDecorView(), R.id.comms_type));
		assertEquals("220.00", text(car.getWindow().getDecorView(), R.id.sale_price));

		// rl_change opens the commission type options. Option 0 switches the sign from % to ¥,
		// which is saved as comms_type 1.
		car.findViewById(R.id.rl_change).performClick();
		option(0);
		assertEquals("¥", text(car.getWindow().getDecorView(), R.id.comms_type));
		setText(car, R.id.sale_price, "230");
		setText(car, R.id.comms_num, "20");
		setText(car, R.id.stock, "8");
		car.findViewById(R.id.btn_sure).performClick();
		awaitDialog("修改成功");
		JsonObject p = price("2001", 1);
		// The saved amounts come back with two decimals, for example 230 becomes 230.00.
		assertEquals("1", p.get("comms_type").getAsString());
		assertEquals("20.00", p.get("comms_num").getAsString());
		assertEquals("230.00", p.get("sale_price").getAsString());
		assertEquals("8", p.get("stock").getAsString());
		// Dismissing the success dialog finishes the car screen.
		press(R.id.btn_sure);
		assertTrue(car.isFinishing());
	}

	@Test
	public void distributorGoodsExpandAndShowPriceArray() {
		DistributorGoodsListActivity act = (DistributorGoodsListActivity) openGoods("13800000003", "fxs123");
		waitFor(() -> count(act) == 2);
		// Each shop row has its own goods_array list, hidden until that row's dis_rl header is
		// tapped.
		View shop = row(act, 0);
		assertEquals("瘦西湖文创小店", text(shop, R.id.shop_name));
		RecyclerView goodsRows = (RecyclerView) shop.findViewById(R.id.goods_array);
		assertEquals(View.GONE, goodsRows.getVisibility());
		shop.findViewById(R.id.dis_rl).performClick();
		assertEquals(View.VISIBLE, goodsRows.getVisibility());
		// The first shop has three goods, and row 2 shows its lowest price in low_money.
		assertEquals(3, goodsRows.getAdapter().getItemCount());
		View local = row(goodsRows, 2);
		assertEquals("扬州酱菜礼盒", text(local, R.id.title));
		assertEquals("78.00", text(local, R.id.low_money));
		// price_array opens PriceArrayActivity, titled with the shop name and the goods title.
		local.findViewById(R.id.price_array).performClick();
		PriceArrayActivity prices = (PriceArrayActivity) startNext(act);
		assertEquals("瘦西湖文创小店·扬州酱菜礼盒销售时间", text(prices.getWindow().getDecorView(), R.id.title));
		View p = row(prices, 0);
		assertEquals("2026-01-01至2026-12-31", text(p, R.id.date));
		assertEquals("不限", text(p, R.id.init_day_stock));
		assertEquals("78.00", text(p, R.id.sale_price));
		assertEquals("3.90", text(p, R.id.money));

		View other = row(act, 1);   // each shop opens and closes on its own
		other.findViewById(R.id.dis_rl).performClick();
		assertEquals(View.VISIBLE, other.findViewById(R.id.goods_array).getVisibility());
		// Closing the first shop leaves the second open, because visibility is kept per row.
		shop.findViewById(R.id.dis_rl).performClick();
		assertEquals(View.GONE, goodsRows.getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.goods_array).getVisibility());
	}

	@Test
	public void distributorFilterByTypeAndSortByPrice() {
		DistributorGoodsListActivity act = (DistributorGoodsListActivity) openGoods("13800000003", "fxs123");
		waitFor(() -> count(act) == 2);
		act.refresh.loadMore();   // the last page: nothing more
		awaitWaitPanelClosed();
		assertEquals(2, count(act));
		offline(() -> { act.refresh.loadMore(); return null; });   // a failed load says why
		// Dismisses the error dialog of the failed load.
		press(R.id.btn_sure);

		// Row 0 is opened before sorting, so the check below shows that re-bound rows start
		// closed.
		row(act, 0).findViewById(R.id.dis_rl).performClick();
		act.findViewById(R.id.ll_money_sort).performClick();   // price down
		waitFor(() -> count(act) == 2 && "扬州快线租车".equals(text(row(act, 0), R.id.shop_name)));
		for (int i = 0; i < 2; i++) {   // re-bound rows start closed
			assertEquals(View.GONE, row(act, i).findViewById(R.id.goods_array).getVisibility());
		}
		act.findViewById(R.id.ll_money_sort).performClick();   // price up
		waitFor(() -> count(act) == 2 && "瘦西湖文创小店".equals(text(row(act, 0), R.id.shop_name)));
		// After sorting up, 扬州酱菜礼盒 is at position 1 of the first shop's goods list.
		assertEquals("扬州酱菜礼盒", text(row((RecyclerView) row(act, 0).findViewById(R.id.goods_array), 1), R.id.title));

		act.findViewById(R.id.type).performClick();
		// The type filter shows a PopupWindow. The application shadow returns the latest one so
		// that its ticket option can be tapped.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.ticket).performClick();
		assertEquals("门票", text(act.getWindow().getDecorView(), R.id.tv_type));
		// With the ticket filter, one shop remains, holding one goods row.
		waitFor(() -> count(act) == 1);
		RecyclerView goodsRows = (RecyclerView) row(act, 0).findViewById(R.id.goods_array);
		assertEquals(1, goodsRows.getAdapter().getItemCount());
		assertEquals("瘦西湖门票", text(row(goodsRows, 0), R.id.title));
	}

	@Test
	public void manageFragmentsOpenWithTheirLayouts() {
		MainActivity main = loginByType("13800000001", "shop123").get();
		// The four fragments are shown in turn. Only the first three have a title as the first
		// child of their root, so texts has three entries.
		Fragment[] fs = {new FoodsFragment(), new HotelFragment(), new TicketFragment(), new SpecialityFragment()};
		String[] texts = {"美食", "酒店", "票务维护"};
		for (int i = 0; i < fs.length; i++) {
			main.changeFragment(fs[i], true);
			// executePendingTransactions commits the change at once, so getCurrentFragment and
			// getView are ready for the checks.
			main.getSupportFragmentManager().executePendingTransactions();
			assertEquals(fs[i], main.getCurrentFragment());
			if (i < texts.length) {
				assertEquals(texts[i], ((TextView) ((ViewGroup) fs[i].getView()).getChildAt(0)).getText().toString());
			}
		}
		SpecialityFragment sp = (SpecialityFragment) fs[3];
		assertTrue(sp.getView().findViewById(R.id.can_content_view) instanceof RecyclerView);
		// After a refresh and then a loadMore, the speciality list's mPage is expected to be 2.
		sp.refresh.refresh();
		sp.refresh.loadMore();
		assertEquals(2, sp.mPage);
	}
}
