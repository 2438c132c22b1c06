/*
 * Robolectric tests cover the profile screens: the shop's data and its address picked on the map,
 * the phone change, the guide's details and travel notes, the distributor's details and car info,
 * and the distributor's QR code. Each test compares the screens with the test server's account
 * fields through acc(). Pictures are simulated in steps: photo() picks camera or album in the
 * chooser dialog, pick() writes a small PNG where the app will read it and answers the request,
 * and crop() answers the crop request with a bitmap. Tests that change account fields for their
 * own case put them back in finally blocks.
 */
package com.fenrelia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.fenrelia.app.android.activity.ChangePhoneActivity;
import com.fenrelia.app.android.activity.DistributorDetailActivity;
import com.fenrelia.app.android.activity.GuideDetailActivity;
import com.fenrelia.app.android.activity.MainActivity;
import com.fenrelia.app.android.activity.UserDataActivity;
import com.fenrelia.app.android.activity.WebViewActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.presenter.compl.DistributorPresenterCompl;
import com.fenrelia.baiduguide.activity.SelectAddressActivity;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.bscanner.Generatectivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the shop's data, the address on the map, the guide's and the distributor's details, the QR code. */
public class ProfileTest extends AppTest {

	@Before
	public void device() {
		// One test switches storage to removed, so each test starts from mounted again. The DCIM
		// directory is created so a camera file handed out under it can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
	}

	/**
	 * Checking the component first makes a request intent aimed at the wrong screen fail here, not
	 * somewhere inside the built activity.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent i) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/**
	 * A non-empty shop name shows the profile answer has been applied to the form.
	 */
	private static UserDataActivity shopData() {
		loginWithoutType("13800000001", "shop123");
		UserDataActivity a = Robolectric.buildActivity(UserDataActivity.class).setup().get();
		waitFor(() -> text(a, R.id.et_name).length() > 0);
		return a;
	}

	/**
	 * Kept from the latest guide() call so a test can replay the guide screen's lifecycle; each
	 * call replaces it.
	 */
	private static ActivityController<GuideDetailActivity> guideCtl;

	private static GuideDetailActivity guide() {
		loginWithoutType("13800000001", "shop123");
		guideCtl = Robolectric.buildActivity(GuideDetailActivity.class).setup();
		GuideDetailActivity g = guideCtl.get();
		waitFor(() -> g.findViewById(R.id.person_name) != null);
		return g;
	}

	private static DistributorDetailActivity distributor() {
		// The distributor's home_dingdan button opens the details screen; the wait ends once its
		// type field is filled from the server.
		MainActivity main = start(loginWithoutType("13800000003", "fxs123"), MainActivity.class);
		main.findViewById(R.id.home_dingdan).performClick();
		DistributorDetailActivity d = start(main, DistributorDetailActivity.class);
		waitFor(() -> text(d, R.id.type).length() > 0);
		return d;
	}

	private static void idle() {
		// idleFor also runs main-looper tasks posted with a delay of up to 100 ms, which a plain
		// idle would leave queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static View row(View list, int id, int position) {
		// Unlike the order tests' row helper, this one neither scrolls nor waits, so it fails on a
		// position that has not been laid out.
		return ((RecyclerView) list.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
	}

	private static String acc(String acc, String key) {
		// Fails with a NullPointerException when the account has no such key.
		return server.account(acc).get(key).getAsString();
	}

	/** Chooses 拍照 (0) or 从相册选择 (1) in the photo chooser, then answers as the camera or the gallery. */
	private static void photo(Activity a, int which) throws Exception {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		pick(a, which == 0);
	}

	/** Answers the pending camera or album request with a new picture. */
	private static void pick(Activity a, boolean camera) throws Exception {
		// The album answer is a new media store entry with a unique name, so each call gives a
		// distinct picture. The camera answer needs no entry, because the camera writes to the
		// EXTRA_OUTPUT Uri the app handed out. Either Uri is resolved to a file path with the
		// app's own CameraUtil, and a 30 by 10 PNG is written there before the result is
		// delivered. The camera result carries null data, as the app reads the file it named.
		ShadowActivity sa = shadowOf(a);
		Intent req = sa.getNextStartedActivityForResult().intent;
		Intent back = null;
		if (!camera) {
			ContentValues v = new ContentValues();
			v.put(MediaStore.Images.Media.DISPLAY_NAME, "album" + System.nanoTime() + ".png");
			back = new Intent().setData(a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
		}
		// the camera writes where the media store put the file it was handed
		Intent saved = camera ? new Intent().setData((Uri) req.getParcelableExtra(MediaStore.EXTRA_OUTPUT)) : back;
		File f = new File(CameraUtil.handleImageBeforeKitKat(a, saved));
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		sa.receiveResult(req, Activity.RESULT_OK, back);
	}

	/** Answers the pending crop request with a cropped bitmap; returns the crop request. */
	private static Intent crop(Activity a) {
		// The request is returned so a test can check its crop settings, for example aspectX 3 for
		// the facade picture and 1 for a shop picture.
		ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", req.intent.getAction());
		shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888)));
		return req.intent;
	}

	/**
	 * The loaded form matches the account. The time dialog's 9 and 30 show as "09:30". The facade
	 * comes from the camera and a shop picture from the album. Saving sends the new name, time and
	 * uploaded facade, and the album picture is appended after the shop's two existing pictures as
	 * a separate upload.
	 */
	@Test
	public void shopDataLoadsEditsAndSaves() throws Exception {
		UserDataActivity a = shopData();
		assertEquals("瘦西湖文创小店", text(a, R.id.et_name));
		assertEquals("08:00-18:00", text(a, R.id.user_close_time));
		assertEquals(acc("13800000001", "addr"), text(a, R.id.adress));

		click(a, R.id.user_close_time);
		AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = (TimePicker) shadowOf(time).getView();
		picker.setHour(9);
		picker.setMinute(30);
		time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("09:30", text(a, R.id.user_close_time));
		setText(a, R.id.et_name, "瘦西湖文创馆");

		a.findViewById(R.id.iv).performClick();
		photo(a, 0);
		assertEquals(3, crop(a).getIntExtra("aspectX", 0));
		settle();
		a.findViewById(R.id.add3).performClick();
		photo(a, 1);
		assertEquals(1, crop(a).getIntExtra("aspectX", 0));
		settle();

		click(a, R.id.btn_sure);
		awaitDialog("上传成功");
		assertEquals("瘦西湖文创馆", acc("13800000001", "name"));
		assertEquals("09:30", acc("13800000001", "biz_time"));
		assertTrue(acc("13800000001", "pic_facia").contains("/img/up"));
		JsonArray pics = server.account("13800000001").getAsJsonArray("pics");   // the new picture joins the shop's two
		assertEquals(3, pics.size());
		assertTrue(pics.get(1).getAsJsonObject().get("path").getAsString().endsWith("img/shop101b.png"));
		assertTrue(pics.get(2).getAsJsonObject().get("path").getAsString().contains("/img/up"));
		assertNotEquals(acc("13800000001", "pic_facia"), pics.get(2).getAsJsonObject().get("path").getAsString());
	}

	/**
	 * With the address cleared, saving shows the completeness message and neither the name nor the
	 * address reaches the server.
	 */
	@Test
	public void shopSaveWithAnEmptyRequiredFieldSendsNothing() {
		UserDataActivity a = shopData();
		String addr = acc("13800000001", "addr");
		setText(a, R.id.et_name, "新店名");
		setText(a, R.id.adress, "");
		click(a, R.id.btn_sure);
		assertEquals("请将数据填写完整", dialogText());
		assertEquals(addr, acc("13800000001", "addr"));
		assertNotEquals("新店名", acc("13800000001", "name"));
	}

	/**
	 * The map request carries the shop's stored position. The map draws a marker and then a 100 m
	 * circle there as its last two overlays. Searching narrows the list to one place, and picking
	 * it returns result code 1 with its address. Saving stores that address, and the position as
	 * strings.
	 */
	@Test
	public void addressPickedOnTheMapIsShownAndSaved() {
		UserDataActivity a = shopData();
		click(a, R.id.location);
		ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(32.3942, req.intent.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(119.4129, req.intent.getDoubleExtra("longitude", 0), 1e-9);
		SelectAddressActivity m = start(SelectAddressActivity.class, req.intent);
		idle();
		BaiduMap map = ((SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map)).getBaiduMap();
		List<OverlayOptions> overlays = map.getOverlays();
		CircleOptions circle = (CircleOptions) overlays.get(overlays.size() - 1);
		assertEquals(32.3942, circle.getCenter().latitude, 1e-9);
		assertEquals(100, circle.getRadius());
		assertEquals(32.3942, ((MarkerOptions) overlays.get(overlays.size() - 2)).getPosition().latitude, 1e-9);
		RecyclerView list = (RecyclerView) m.findViewById(R.id.recycle_adress_item);
		assertTrue(list.getAdapter().getItemCount() > 1);

		setText(m, R.id.edit_text_search, "何园");
		click(m, R.id.seach);
		assertEquals(1, list.getAdapter().getItemCount());
		row(m.getWindow().getDecorView(), R.id.recycle_adress_item, 0).performClick();
		assertEquals(1, shadowOf(m).getResultCode());
		shadowOf(a).receiveResult(req.intent, 1, shadowOf(m).getResultIntent());
		assertEquals("扬州市广陵区徐凝门街66号", text(a, R.id.adress));

		click(a, R.id.btn_sure);
		awaitDialog("上传成功");
		assertEquals("扬州市广陵区徐凝门街66号", acc("13800000001", "addr"));
		assertEquals("32.3895", acc("13800000001", "lat"));
		assertEquals("119.442", acc("13800000001", "lng"));
	}

	@Test
	public void changedPhoneIsShownAndDescriptionOpens() {
		loginWithoutType("13800000001", "shop123");
		// With the server unreachable the form stays unloaded, and desc then starts nothing.
		// Clearing started activities first means the null check sees only what that click
		// started.
		UserDataActivity failed = offline(() -> Robolectric.buildActivity(UserDataActivity.class).setup().get());
		shadowOf(failed).clearNextStartedActivities();
		click(failed, R.id.desc);   // nothing loaded: no page to open
		assertNull(shadowOf(failed).getNextStartedActivity());
		UserDataActivity a = shopData();
		click(a, R.id.desc);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(acc("13800000001", "desc"), web.getStringExtra("web"));

		click(a, R.id.et_phone);
		ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		ChangePhoneActivity p = start(ChangePhoneActivity.class, req.intent);
		setText(p, R.id.phone, "13800000001");
		click(p, R.id.btn_send);
		// The code is sent for the current phone. The new number is typed twice and the code is
		// taken from the server's last one for that account. The screen's result is passed back,
		// so the form, the cached UserBean and the account all carry the new number.
		awaitDialog("验证码发送成功");   // the app has its answer, not only the stand-in
		press(R.id.btn_sure);
		setText(p, R.id.phone_new, "13900000088");
		setText(p, R.id.re_phone, "13900000088");
		setText(p, R.id.code, server.lastCode("13800000001"));
		click(p, R.id.btn_sure);
		waitFor(() -> dialogText() != null && dialogText().startsWith("手机号修改成功"));
		press(R.id.btn_sure);
		shadowOf(a).receiveResult(req.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		assertEquals("13900000088", text(a, R.id.et_phone));
		assertEquals("13900000088", UserBean.getBean().getReturn_data().getPhone());
		assertEquals("13900000088", acc("13800000001", "phone"));
	}

	/**
	 * Each pick maps to a stored code. sex_nan gives "1", ticking the third park adds it for
	 * "1,2,3", and confirming the language popup unchanged keeps "zh,en". Level row 2 gives "3",
	 * and shop option 1 gives "102".
	 */
	@Test
	public void guideBaseInfoSavesThePickedChoices() {
		GuideDetailActivity g = guide();
		assertEquals("王芳", text(g, R.id.person_name));
		assertEquals("瘦西湖,个园", text(g, R.id.park_id));
		assertEquals("中级导游", text(g, R.id.guide_level));
		click(g, R.id.sex_nan);

		click(g, R.id.park_id);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		rebindFirstRow(pop);
		row(pop, R.id.info_rcy, 2).findViewById(R.id.cb_tv).performClick();
		pop.findViewById(R.id.btn_sure).performClick();
		assertEquals("瘦西湖,个园,何园", text(g, R.id.park_id));
		click(g, R.id.guide_language);
		pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		rebindFirstRow(pop);
		pop.findViewById(R.id.btn_sure).performClick();
		assertEquals("普通话,英语", text(g, R.id.guide_language));
		click(g, R.id.guide_level);
		pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		row(pop, R.id.info_rcy, 2).performClick();
		assertEquals("高级导游", text(g, R.id.guide_level));
		click(g, R.id.shop_id);
		option(1);
		assertEquals("扬州快线租车", text(g, R.id.shop_id));

		click(g, R.id.btn_sure);
		waitFor(() -> toast().equals("修改成功"));
		assertEquals("1", acc("13800000001", "sex"));
		assertEquals("1,2,3", acc("13800000001", "park_id"));
		assertEquals("3", acc("13800000001", "guide_level"));
		assertEquals("zh,en", acc("13800000001", "guide_language"));
		assertEquals("102", acc("13800000001", "guide_shop_id"));
	}

	/** Reuses the first (saved, ticked) row of a pick list for the third (not saved), then for itself again, as scrolling does. */
	private static void rebindFirstRow(View pop) {
		// Binding the first holder to position 2 must untick it, and binding it back to 0 must
		// tick it again. The tick therefore follows the saved choices, not state left in a
		// recycled view, and the later click on row 2 adds exactly one park.
		RecyclerView rcy = (RecyclerView) pop.findViewById(R.id.info_rcy);
		View first = row(pop, R.id.info_rcy, 0);
		((RecyclerView.Adapter) rcy.getAdapter()).bindViewHolder(rcy.getChildViewHolder(first), 2);
		assertFalse(((CheckBox) first.findViewById(R.id.cb_tv)).isChecked());
		((RecyclerView.Adapter) rcy.getAdapter()).bindViewHolder(rcy.getChildViewHolder(first), 0);
		assertTrue(((CheckBox) first.findViewById(R.id.cb_tv)).isChecked());
	}

	/**
	 * The first note is edited in place. A new note without a picture is refused; with one it
	 * makes two notes. Replaying stop and restart must not add it again. Saving sends both notes
	 * with their pictures, and deleting the first leaves only the new one on the server.
	 */
	@Test
	public void guideTravelNotesAreEditedAddedAndDeleted() throws Exception {
		GuideDetailActivity g = guide();
		click(g, R.id.acc_info);
		View root = g.getWindow().getDecorView();
		row(root, R.id.recy, 0).findViewById(R.id.btn_update).performClick();
		idle();
		assertEquals("瘦西湖半日游", text(g, R.id.content));
		setText(g, R.id.content, "瘦西湖一日游");
		click(g, R.id.btn_sure);
		click(g, R.id.btn_add);
		setText(g, R.id.content, "个园赏竹");
		click(g, R.id.btn_sure);
		assertEquals("请将数据填写完整", toast());
		click(g, R.id.img);
		pick(g, false);
		settle();
		click(g, R.id.btn_sure);
		assertEquals(2, ((RecyclerView) g.findViewById(R.id.recy)).getAdapter().getItemCount());
		guideCtl.pause().stop().restart().start().resume();   // left the app and came back: the note is added once
		assertEquals(2, ((RecyclerView) g.findViewById(R.id.recy)).getAdapter().getItemCount());
		click(g, R.id.btn_sure);
		waitFor(() -> toast().equals("修改成功"));
		JsonArray travels = server.account("13800000001").getAsJsonArray("travels");
		assertEquals("瘦西湖一日游", travels.get(0).getAsJsonObject().get("content").getAsString());
		assertTrue(travels.get(0).getAsJsonObject().get("pics").toString().contains("travel101.png"));
		assertEquals("个园赏竹", travels.get(1).getAsJsonObject().get("content").getAsString());
		assertTrue(travels.get(1).getAsJsonObject().get("pics").toString().contains("/img/up"));

		row(root, R.id.recy, 0).findViewById(R.id.btn_dele).performClick();
		click(g, R.id.btn_sure);
		waitFor(() -> server.account("13800000001").getAsJsonArray("travels").size() == 1);
		assertEquals("个园赏竹", server.account("13800000001").getAsJsonArray("travels").get(0).getAsJsonObject().get("content").getAsString());
	}

	@Test
	public void guideWithANoteWithoutPictureOpens() {
		// A note with an empty pics array must still let the screen open and list it; finally
		// removes it so later tests see the account's notes as seeded.
		JsonObject note = new JsonObject();
		note.addProperty("content", "个园夜游");
		note.add("pics", new JsonArray());
		server.account("13800000001").getAsJsonArray("travels").add(note);
		try {
			GuideDetailActivity g = guide();
			assertEquals("王芳", text(g, R.id.person_name));
			click(g, R.id.acc_info);
			assertEquals(2, ((RecyclerView) g.findViewById(R.id.recy)).getAdapter().getItemCount());
		} finally {
			server.account("13800000001").getAsJsonArray("travels").remove(note);
		}
	}

	@Test
	public void guidePictureIsCroppedUploadedAndSaved() throws Exception {
		GuideDetailActivity g = guide();
		String facade = acc("13800000001", "facade_url");
		click(g, R.id.acc_iv);
		g.findViewById(R.id.head).performClick();
		photo(g, 0);
		crop(g);
		settle();
		click(g, R.id.btn_sure);
		awaitDialog("上传成功");
		assertTrue(acc("13800000001", "cover").contains("/img/up"));
		assertEquals(facade, acc("13800000001", "facade_url"));
	}

	@Test
	public void distributorDetailsShowAndSave() throws Exception {
		DistributorDetailActivity d = distributor();
		assertEquals("出租车司机", text(d, R.id.type));
		assertEquals("FX1001", text(d, R.id.distributor_name));
		assertEquals("13800000003", text(d, R.id.phone));
		String idcard1 = acc("13800000003", "idcard_pic1");

		d.findViewById(R.id.idcard_pic2).performClick();
		photo(d, 0);
		settle();
		setText(d, R.id.plate, "苏K66666");
		click(d, R.id.btn_sure);
		awaitDialog("更新成功");
		assertEquals("苏K66666", acc("13800000003", "plate"));
		assertTrue(acc("13800000003", "idcard_pic2").contains("/img/up"));
		assertEquals(idcard1, acc("13800000003", "idcard_pic1"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);   // no card: the photo has nowhere to be
		d.findViewById(R.id.travel_pic).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("未找到存储卡，无法存储照片！", toast());

		click(d, R.id.acc_info);
		assertEquals("6217 0012 1000 1234 567", text(d, R.id.bank_no));
		setText(d, R.id.bank_open, "建设银行文昌支行");
		click(d, R.id.btn_sure);
		waitFor(() -> toast().equals("上传成功"));
		assertEquals("建设银行文昌支行", acc("13800000003", "bank_open"));
		assertEquals("6217001210001234567", acc("13800000003", "bank_no"));
	}

	@Test
	public void distributorCarInfoSendsThePickedRegionCodes() throws Exception {
		DistributorDetailActivity d = distributor();
		// starCarsInfo loads the car form. Saving untouched regions sends their prefilled codes,
		// while options picked from the region lists send the codes of those options.
		new DistributorPresenterCompl(d).starCarsInfo();
		settle();
		setText(d, R.id.plate, "苏K66666");   // the prefilled regions, not picked again, keep their codes
		click(d, R.id.btn_sure);
		awaitDialog("上传成功");
		assertEquals("苏K66666", acc("13800000003", "plate"));
		assertEquals("321002", acc("13800000003", "plate_addr"));
		assertEquals("321002", acc("13800000003", "city_code"));
		press(R.id.btn_sure);

		click(d, R.id.plate_addr);
		option(1);
		click(d, R.id.city_code);
		option(2);
		assertEquals("扬州市邗江区", text(d, R.id.plate_addr));
		click(d, R.id.btn_sure);
		awaitDialog("上传成功");
		assertEquals("321003", acc("13800000003", "plate_addr"));
		assertEquals("321012", acc("13800000003", "city_code"));
	}

	@Test
	public void distributorWithoutFlagGetsNoDetails() {
		// With flag "0" the details button only shows the empty message and starts nothing;
		// finally restores "1" for the other tests.
		server.account("13800000003").addProperty("flag", "0");
		try {
			MainActivity main = start(loginWithoutType("13800000003", "fxs123"), MainActivity.class);
			shadowOf(main).clearNextStartedActivities();
			click(main, R.id.home_dingdan);
			assertEquals("暂无内容~~", toast());
			assertNull(shadowOf(main).getNextStartedActivity());
		} finally {
			server.account("13800000003").addProperty("flag", "1");
		}
	}

	/**
	 * Native graphics mode gives the bitmap real pixels, so zxing can read back the shown QR code.
	 * It is decoded through an RGB luminance source and hybrid binarizer and compared with the
	 * account's distributor_url.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void distributorQrCodeDecodesToTheShareUrl() throws Exception {
		MainActivity main = start(loginWithoutType("13800000003", "fxs123"), MainActivity.class);
		click(main, R.id.scan);
		Generatectivity q = start(main, Generatectivity.class);
		Bitmap bm = ((BitmapDrawable) ((ImageView) q.findViewById(R.id.img_code)).getDrawable()).getBitmap();
		int[] px = new int[bm.getWidth() * bm.getHeight()];
		bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		Result r = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px))));
		assertEquals(acc("13800000003", "distributor_url"), r.getText());
	}
}
