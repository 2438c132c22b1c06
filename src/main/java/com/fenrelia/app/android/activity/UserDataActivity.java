/*
 * Shows the user's shop profile for editing and sends the edited values back through
 * UserDataPresentCompl, which is given this activity as its UserDataView and answers through
 * onResponse or onFailure. initGui binds the fields, the nine shop image slots and the click
 * handlers, and initAction then creates the presenter, starts Baidu location and picks the save
 * folder. Image taps record a slot index and a static flag before asking the presenter for an
 * image. Results come back to onActivityResult by request code, where crops are shown and saved.
 * The confirm button sends every text field together with lat, lng and img.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.entity.UserDataBean;
import com.fenrelia.app.android.presenter.compl.UserDataPresentCompl;
import com.fenrelia.app.android.presenter.view.UserDataView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.baiduguide.activity.SelectAddressActivity;
import com.fenrelia.baiduguide.utils.BaiduMapLocation;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.io.File;

/**
 * 个人信息
 *
 */
public class UserDataActivity extends BaseActivity implements View.OnClickListener, UserDataView {

	/**
	 * Built in initAction, so any click that uses it must come after initGui and initAction have
	 * run.
	 */
	private UserDataPresentCompl compl;
	/**
	 * Stays null until onResponse, and the desc click checks it before use.
	 */
	private UserDataBean.ReturnDataBean bean;
	private EditText et_name, user_close_time, shenghui, person_name, contact_tel, shi, adress;
	private TextView et_phone;
	/**
	 * Nine shop image slots. onImage picks one through curPicIndex, and onResponse fills them in
	 * the order of the returned pics.
	 */
	private ImageView[] mImg = new ImageView[9];

	/**
	 * 使用照相机拍照获取图片
	 */
	private String IMAGE_FILE_NAME = "image.png";
	/**
	 * File name used by getHeadImageToView when the cropped head image is saved into path.
	 */
	private String IMAGE_FILE_NAME1 = "image1.png";
	/**
	 * 多图
	 */
	private String IMAGE_FILE_PICS = "pics.png";
	/**
	 * File name passed to saveBitmap for every shop slot's crop, whatever curPicIndex is.
	 */
	private String IMAGE_FILE_PICS1 = "pics1.png";

	private ImageView iv;
	/**
	 * The public DCIM folder, set in initAction. Both crop handlers save their bitmaps here.
	 */
	private File path;
	/**
	 * The most recent cropped bitmap, head or shop. onDestroy recycles it.
	 */
	private Bitmap photo;
	private BaiduMapLocation baiduMapLocation;
	/**
	 * Latest fix from mListener, 0.0 until one arrives. It is sent as an extra to
	 * SelectAddressActivity.
	 */
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String img;

	/**
	 * 构造监听
	 */
	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onConnectHotSpotMessage(String str, int i) {
		}

		@Override
		public void onReceiveLocation(BDLocation bd) {
			// A null result is ignored, so the previous coordinates are kept.
			if (null != bd) {
				latitude = bd.getLatitude();
				longitude = bd.getLongitude();
			}
		}
	};
	/**
	 * Index 0 to 8 into mImg for the shop image being picked. onImage sets it before the request,
	 * and getShopImageToView reads it when the crop returns.
	 */
	private int curPicIndex = 0;
	/**
	 * Coordinates as strings from the address picker result (request 1). They stay empty until an
	 * address is chosen and are what upLoadInfo receives, not latitude and longitude.
	 */
	private String lat = "";
	private String lng = "";

	@Override
	protected int getContentLayout() {
		return R.layout.user_data;
	}

	@Override
	protected void initGui() {

		initTitleBar("我的资料", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		user_close_time = (EditText) findViewById(R.id.user_close_time);
		shenghui = (EditText) findViewById(R.id.shenghui);
		shi = (EditText) findViewById(R.id.shi);
		adress = (EditText) findViewById(R.id.adress);
		et_name = (EditText) findViewById(R.id.et_name);
		person_name = (EditText) findViewById(R.id.person_name);
		et_phone = (TextView) findViewById(R.id.et_phone);
		contact_tel = (EditText) findViewById(R.id.contact_tel);
		iv = (ImageView) findViewById(R.id.iv);

		mImg[0] = (ImageView) findViewById(R.id.add);
		mImg[1] = (ImageView) findViewById(R.id.add2);
		mImg[2] = (ImageView) findViewById(R.id.add3);
		mImg[3] = (ImageView) findViewById(R.id.add4);
		mImg[4] = (ImageView) findViewById(R.id.add5);
		mImg[5] = (ImageView) findViewById(R.id.add6);
		mImg[6] = (ImageView) findViewById(R.id.add7);
		mImg[7] = (ImageView) findViewById(R.id.add8);
		mImg[8] = (ImageView) findViewById(R.id.add9);

		user_close_time.setOnClickListener(this);
		findViewById(R.id.location).setOnClickListener(this);
		findViewById(R.id.textView3).setOnClickListener(this);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		findViewById(R.id.et_phone).setOnClickListener(this);
		findViewById(R.id.desc).setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		// The presenter must exist before open and before any click handler calls it.
		compl = new UserDataPresentCompl(act, this);
		compl.open();
		baiduMapLocation = new BaiduMapLocation();
		// The same mListener is passed to close in onDestroy to stop these updates.
		baiduMapLocation.starLocation(act, mListener);
		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	}

	@Override
	public void onClick(View v) {
		// The time field and textView3 share one handler, and every request code started here is
		// handled in onActivityResult.
		switch (v.getId()) {
		case R.id.user_close_time:
		case R.id.textView3:
			compl.getTime(user_close_time);
			break;
		case R.id.btn_sure:
			// 上传数据
			compl.upLoadInfo(et_name.getText().toString(), user_close_time.getText().toString(),
					person_name.getText().toString(), contact_tel.getText().toString(), shenghui.getText().toString(),
					shi.getText().toString(), adress.getText().toString(), lng, lat, img);
			break;
		case R.id.et_phone:
			Intent phoneIntent = new Intent(act, ChangePhoneActivity.class);
			// Code 8 returns the new phone number.
			startActivityForResult(phoneIntent, 8);
			break;
		case R.id.location:
			Intent intent = new Intent(act, SelectAddressActivity.class);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			// Code 1 returns address, lat and lng, and the current fix is passed in as the
			// picker's start point.
			startActivityForResult(intent, 1);
			break;
		case R.id.desc:
			Intent webIntent = new Intent(act, WebViewActivity.class);
			// bean is set only in onResponse, so this click does nothing until the data has loaded.
			if (bean == null)
				break;
			// The description is loaded as a URL by WebViewActivity.
			webIntent.putExtra("web", bean.getDesc());
			startActivity(webIntent);
			break;
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param v
	 */
	public void onImage(View v) {
		switch (v.getId()) {
		// Each shop slot sets curPicIndex to its mImg position and Constans.isUpImg to true. Only
		// the head image (iv) sets the flag to false.
		case R.id.add:
			curPicIndex = 0;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.iv:
			Constans.isUpImg = false;
			compl.sendTitleImg();
			break;
		case R.id.add2:
			curPicIndex = 1;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add3:
			curPicIndex = 2;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add4:
			curPicIndex = 3;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add5:
			curPicIndex = 4;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add6:
			curPicIndex = 5;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add7:
			curPicIndex = 6;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add8:
			curPicIndex = 7;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		case R.id.add9:
			curPicIndex = 8;
			Constans.isUpImg = true;
			compl.sendDianShangImg();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On cancel only the toast is shown and no request code is handled.
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancel shows the toast and skips every request code below.
		if (resultCode == RESULT_CANCELED) {
			toastShort("您取消了相关操作");
		} else
			switch (requestCode) {
			case 1:
				if (data != null) {
					// The address picker's result is read from the extras as address, lat and lng.
					Bundle bundle = data.getExtras();
					// 地址
					String address = bundle.getString("address");
					// 给控件赋值
					adress.setText(address);
					Logs.d(address);
					// 坐标
					lat = bundle.getString("lat");
					lng = bundle.getString("lng");
				}
				break;
			case 2:
				// Codes 2 and 4 crop CameraUtil.tempFile, 2 for the head image and 4 for a shop
				// image, but only if external storage is mounted.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 存储路径
					File file = CameraUtil.tempFile;
					compl.startPhotoZoom(file);
				} else {
					Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				}
				break;
			// 取得裁剪后的图片
			case 3:
				// 放弃裁剪时data可能为空
				if (data != null) {
					// Code 3 is the head crop result.
					getHeadImageToView(data);
				}
				break;
			case 4:
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					compl.startDianShangPhotoZoom(CameraUtil.tempFile);
				} else {
					Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				}
				break;
			// 取得裁剪后的图片
			case 5:
				// 放弃裁剪时data可能为空
				if (data != null) {
					// Code 5 is the shop crop result and lands in the slot recorded in
					// curPicIndex.
					getShopImageToView(data);
				}
				break;
			case 6:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4及以上系统使用这个方法处理图片
					// Codes 6 and 7 turn the returned data into a file path, then start the head
					// crop (6) or the shop crop (7).
					String imageAuthorityPath = CameraUtil.handleImageBeforeKitKat(act, data); // 相册图片裁切
					File file = new File(imageAuthorityPath);
					compl.startPhotoZoom(file);
				} else {// 4.4以下系统使用这个方法处理图片
					String imageAuthorityPath = CameraUtil.handleImageBeforeKitKat(act, data);
					File file = new File(imageAuthorityPath);
					compl.startPhotoZoom(file);
				}
				break;
			case 7:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4及以上系统使用这个方法处理图片
					String imageAuthorityPath = CameraUtil.handleImageBeforeKitKat(act, data);
					File file = new File(imageAuthorityPath);
					compl.startDianShangPhotoZoom(file);
				} else {// 4.4以下系统使用这个方法处理图片
					String imageAuthorityPath = CameraUtil.handleImageBeforeKitKat(act, data);
					File file = new File(imageAuthorityPath);
					compl.startDianShangPhotoZoom(file);
				}
				break;
			case 8:
				if (data != null) {
					String phone = data.getStringExtra("phone");
					// An empty or missing phone leaves the field as it is. Otherwise the number is
					// also written into the shared UserBean.
					if (!StringUtil.isEmpty(phone)) {
						et_phone.setText(phone);
						UserBean.getBean().getReturn_data().setPhone(phone);
					}
				}
				break;
			default:
				break;
			}
	}

	/**
	 * 通过uri和selection来获取真实的图片路径
	 * 
	 * @param uri
	 * @param selection
	 * @return
	 */
	private String getImagePath(Uri uri, String selection) {
		// Queries the URI with the given selection and reads the DATA column of the first row. It
		// returns null when the query gives no cursor or no rows, and it always closes the cursor.
		String path = null;
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 头像保存相片
	 * 
	 * @param data
	 */
	private void getHeadImageToView(Intent data) {
		// The crop returns the bitmap under the extra key "data". It is shown in iv and saved as
		// IMAGE_FILE_NAME1 under path. Missing extras skip both steps.
		Bundle extras = data.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(getResources(), photo);
			iv.setImageDrawable(drawable);
			compl.saveBitmap(photo, path, IMAGE_FILE_NAME1);
		}
	}

	/**
	 * 店铺图片保存相片
	 * 
	 * @param data
	 */
	private void getShopImageToView(Intent data) {
		// Same steps as the head handler, but the bitmap goes into mImg[curPicIndex], so the index
		// set in onImage must still hold when the crop returns.
		Bundle extras = data.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(getResources(), photo);
			mImg[curPicIndex].setImageDrawable(drawable);
			compl.saveBitmap(photo, path, IMAGE_FILE_PICS1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logs.d("+++++++++++++++++++");
		// Stops location updates for the listener registered in initAction.
		baiduMapLocation.close(mListener);
		if (photo != null) {
			photo.recycle();
		}
	}

	@Override
	public void onResponse(UserDataBean result) {
		// Sets bean, which the desc click depends on, and keeps pic_facia in img so that
		// upLoadInfo resends it.
		bean = result.getReturn_data();
		et_name.setText(bean.getName());
		user_close_time.setText(bean.getBiz_time());
		person_name.setText(bean.getPerson_name());
		et_phone.setText(bean.getPhone());
		shenghui.setText(bean.getProv_name());
		shi.setText(bean.getCity_name());
		adress.setText(bean.getAddr());// addr
		contact_tel.setText(bean.getContact_tel());
		img = bean.getPic_facia();
		ImageLoader.DownLoadPic(act, bean.getPic_facia(), iv);
		// Pic i is loaded into mImg[i]. For example, three pics fill slots 0 to 2 and leave the
		// rest unchanged.
		for (int i = 0; i < result.getReturn_data().getPics().size(); i++) {
			ImageLoader.DownLoadPic(act, result.getReturn_data().getPics().get(i).getPath(), mImg[i]);

		}

	}

	@Override
	public void onFailure(String errorMsg) {
		// The error text is shown in a dialog and the fields keep their current values.
		DialogUtil.starSureDialog(act, errorMsg);
	}

}
