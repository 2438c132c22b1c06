/*
 * Shows and edits a distributor's basic profile. initAction opens the wait panel and asks
 * DistributorBasicInfoPresenterCompl to load the profile. onResponse caches the result in app for
 * the payout and vehicle pages, fills the fields and loads up to four photos. Each photo slot
 * offers camera or gallery through a popup, using odd request codes 1, 3, 5, 7 for the camera and
 * the next even code for the gallery. onActivityResult maps each code back to its ImageView and a
 * slot number from 1 to 4 for compl.upData.
 */
package com.fenrelia.app.android.fragment.disdetail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.ChangePhoneActivity;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.DisInfoBean;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.presenter.compl.DistributorBasicInfoPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基本信息
 */
@SuppressWarnings("deprecation")
public class BasicInfoFragment extends BaseFragment implements
		CommonView<DisInfoBean>, View.OnClickListener {

	private TextView distributor_name, phone, type;
	private ImageView idcard_pic2, idcard_pic1, travel_pic, travel_pic1;
	private EditText plate;
	/**
	 * Target file of the most recent openCamera call; every camera request code reads it in
	 * onActivityResult, so all four slots share it.
	 */
	private File tempFile;
	private DistributorBasicInfoPresenterCompl compl;
	private RelativeLayout plate_rl;
	private LinearLayout siji;

	@Override
	public int getContentLayout() {
		return R.layout.basic_info;
	}

	@Override
	protected void initView() {
		distributor_name = (TextView) findViewById(R.id.distributor_name);
		phone = (TextView) findViewById(R.id.phone);
		idcard_pic2 = (ImageView) findViewById(R.id.idcard_pic2);
		idcard_pic1 = (ImageView) findViewById(R.id.idcard_pic1);
		travel_pic = (ImageView) findViewById(R.id.travel_pic);
		travel_pic1 = (ImageView) findViewById(R.id.travel_pic1);
		type = (TextView) findViewById(R.id.type);
		plate = (EditText) findViewById(R.id.plate);
		plate_rl = (RelativeLayout) findViewById(R.id.plate_rl);
		siji = (LinearLayout) findViewById(R.id.siji);
		phone.setOnClickListener(this);
		idcard_pic2.setOnClickListener(this);
		idcard_pic1.setOnClickListener(this);
		travel_pic.setOnClickListener(this);
		travel_pic1.setOnClickListener(this);
		findViewById(R.id.btn_sure).setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		compl = new DistributorBasicInfoPresenterCompl(act, this);
		DialogUtil.showWaitPanel(act);
		compl.sendData();
		// Distributor type "1" reveals the driver section and the plate row; other types keep the
		// layout's default visibility.
		if ("1".equals(UserBean.getBean().getReturn_data()
				.getDistributor_type())) {
			siji.setVisibility(View.VISIBLE);
			plate_rl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onResponse(DisInfoBean result) {
		DisInfoBean.ReturnDataBean bean = result.getReturn_data();
		// Cached before the fields are filled so AccInfoFragment and CarsInfoFragment can prefill
		// from it.
		app.setDisInfo(bean);
		// Integer.valueOf throws NumberFormatException if the type is null, empty or not numeric.
		compl.infoType(Integer.valueOf(bean.getType()), type);
		distributor_name.setText(bean.getCret_code());
		phone.setText(bean.getPhone());
		plate.setText(bean.getPlate());
		// Each photo is downloaded only when its address is non-empty; otherwise the ImageView
		// keeps whatever it already shows.
		if (!StringUtil.isEmpty(bean.getIdcard_pic2()))
			ImageLoader.DownLoadPic(act, bean.getIdcard_pic2(), idcard_pic2);
		if (!StringUtil.isEmpty(bean.getIdcard_pic1()))
			ImageLoader.DownLoadPic(act, bean.getIdcard_pic1(), idcard_pic1);
		if (!StringUtil.isEmpty(bean.getTravel_pic()))
			ImageLoader.DownLoadPic(act, bean.getTravel_pic(), travel_pic);
		if (!StringUtil.isEmpty(bean.getTravel_pic1()))
			ImageLoader.DownLoadPic(act, bean.getTravel_pic1(), travel_pic1);
	}

	@Override
	public void onFailure(String errorMsg) {
		DialogUtil.starSureDialog(act, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// Only the plate is saved from this button; the phone is changed through
			// ChangePhoneActivity instead.
			compl.saveUserInfo(plate.getText().toString());
			break;
		case R.id.phone:
			Intent intent = new Intent(act, ChangePhoneActivity.class);
			startActivity(intent);
			break;
		case R.id.idcard_pic2:// 身份证
			// The first listener takes a photo and the second picks one from the gallery; pairs
			// 3/4, 5/6 and 7/8 repeat this for the other slots.
			DialogUtil.showPopwindow(act, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCamera(1);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, 2);
				}
			});
			break;
		case R.id.idcard_pic1:// 身份证
			DialogUtil.showPopwindow(act, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCamera(3);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, 4);
				}
			});
			break;
		case R.id.travel_pic:// 行驶证
			DialogUtil.showPopwindow(act, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCamera(5);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, 6);
				}
			});
			break;
		case R.id.travel_pic1:// 行驶证
			DialogUtil.showPopwindow(act, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCamera(7);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, 8);
				}
			});
			break;
		}
	}

	// 拍照或从相册获取照片后调用
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED is treated as success.
		if (resultCode == Activity.RESULT_CANCELED) {
			toastShort("您取消了相关操作");
		} else if (requestCode % 2 == 1 && !CameraUtil.hasSdcard()) {// 拍照时无存储卡，tempFile 未设置
			toastShort("未找到存储卡，无法存储照片！");
		} else {
			// Code to target: 1 and 2 go to idcard_pic2 as slot 1, 3 and 4 to idcard_pic1 as slot
			// 2, 5 and 6 to travel_pic as slot 3, 7 and 8 to travel_pic1 as slot 4.
			switch (requestCode) {
			case 1:// 拍照获取 身份证
				DialogUtil.showWaitPanel(act);
				// Camera codes upload the tempFile path chosen by openCamera.
				compl.upData(tempFile.toString(), idcard_pic2, 1);
				break;
			case 2:// 打开相册 身份证
				DialogUtil.showWaitPanel(act);
				// Gallery codes resolve a file path from the picked image's URI in the result
				// intent before uploading.
				String path = CameraUtil.handleImageBeforeKitKat(act, data);
				// Wrapping the path in a File and calling toString gives back the same path
				// string.
				File tempFile1 = new File(path);
				compl.upData(tempFile1.toString(), idcard_pic2, 1);
				break;
			case 3:// 拍照获取 身份证
				DialogUtil.showWaitPanel(act);
				compl.upData(tempFile.toString(), idcard_pic1, 2);
				break;
			case 4:// 打开相册 身份证
				DialogUtil.showWaitPanel(act);
				String path2 = CameraUtil.handleImageBeforeKitKat(act, data);
				File tempFile2 = new File(path2);
				compl.upData(tempFile2.toString(), idcard_pic1, 2);
				break;
			case 5:// 拍照获取 行驶证
				DialogUtil.showWaitPanel(act);
				compl.upData(tempFile.toString(), travel_pic, 3);
				break;
			case 6:// 打开相册 行驶证
				DialogUtil.showWaitPanel(act);
				String path3 = CameraUtil.handleImageBeforeKitKat(act, data);
				File tempFile3 = new File(path3);
				compl.upData(tempFile3.toString(), travel_pic, 3);
				break;
			case 7:// 拍照获取 行驶证
				DialogUtil.showWaitPanel(act);
				compl.upData(tempFile.toString(), travel_pic1, 4);
				break;
			case 8:// 打开相册 行驶证
				DialogUtil.showWaitPanel(act);
				String path4 = CameraUtil.handleImageBeforeKitKat(act, data);
				File tempFile4 = new File(path4);
				compl.upData(tempFile4.toString(), travel_pic1, 4);
				break;
			}
		}
	}

	/**
	 * 拍照
	 */
	public void openCamera(int num) {
		// An output file is prepared only when storage is present; otherwise the camera starts
		// without EXTRA_OUTPUT and tempFile keeps its earlier value.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用系统相机
		if (CameraUtil.hasSdcard()) {
			// 创建照片文件夹和图片信息
			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyy_MM_dd_HH_mm_ss");
			// The current time, to the second, names the file, giving a DCIM file named
			// year_month_day_hour_minute_second.png.
			String filename = timeStampFormat.format(new Date());
			tempFile = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
					filename + ".png");
			if (currentapiVersion < Build.VERSION_CODES.N) {
				// 从文件中创建uri
				Uri uri = Uri.fromFile(tempFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			} else {
				// 兼容android7.0 通过ContentResolver获取uri
				ContentValues contentValues = new ContentValues(1);
				contentValues.put(MediaStore.Images.Media.DISPLAY_NAME,
						tempFile.getName());
				Uri uri = act.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						contentValues);
				// The media store picks the file's path; the photo is uploaded from there.
				tempFile = new File(CameraUtil.handleImageBeforeKitKat(act, new Intent().setData(uri)));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			}
		}
		// num comes back as requestCode in onActivityResult, which selects the slot and image
		// view.
		startActivityForResult(intent, num);
	}

	

}
