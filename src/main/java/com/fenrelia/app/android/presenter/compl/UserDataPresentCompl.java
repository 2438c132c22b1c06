/*
 * Loads, edits and saves a shop's profile, including an opening time and two kinds of uploaded
 * images. open fetches the saved profile and hands it to the UserDataView. sendTitleImg and
 * sendDianShangImg offer a camera or album choice, and the crop methods return image data to the
 * hosting Activity under request codes 3 and 5. saveBitmap writes a bitmap to disk and uploads it.
 * upLoadFacia stores the returned URL in pic_facia or in list and pics, which upLoadInfo later
 * reads. An image is only sent with the form if its upload response has arrived before upLoadInfo
 * is called.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.entity.UserDataBean;
import com.fenrelia.app.android.presenter.view.UserDataView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataPresentCompl {
	/**
	 * sendTitleImg, the crop methods and every network method cast this to Activity, so it must be
	 * an Activity instance or those calls throw ClassCastException.
	 */
	private Context ctx;
	private UserDataView view;

	private String IMAGE_FILE_NAME = "image.png";
	private String IMAGE_FILE_PICS = "pics.png";

	/**
	 * URL of the last head image returned by the server; while empty, upLoadInfo sends its img
	 * argument instead.
	 */
	private String pic_facia="";
	/**
	 * Joined form of list, rebuilt after every shop image upload and sent only when non-empty.
	 */
	private String pics ="";
	/**
	 * Collects every uploaded shop image URL and is never cleared, so each new upload appends to
	 * the earlier ones.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * 构造函数，就可以初始化一些东西
	 * 
	 * @param ctx
	 * @param view
	 */
	public UserDataPresentCompl(Context ctx, UserDataView view) {
		super();
		this.ctx = ctx;
		this.view = view;
	}
	
	/**
	 * 获取时间
	 */
	public void getTime(final TextView tv) {
		// Only the hour and minute wheels are enabled by setType, so the chosen Date is written
		// into tv as just its time.
		TimePickerView pvTime=new TimePickerView.Builder(ctx, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				tv.setText(getTimes(date));
			}
		}).setType(new boolean[] { false, false, false, true, true, false})
				.setLabel("", "", "", "点", "分", "")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setContentSize(21)
				.setBackgroundId(0xFFFFFF)
				.setDecorView(null).build();
		pvTime.show();
	}
	
	
	private String getTimes(Date date) {//可根据需要自行截取数据显示
			// 24-hour form in the default time zone, e.g. a pick of 2:05 pm gives "14:05".
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			return format.format(date);
	}

	public void sendTitleImg() {
		// The first listener opens the camera with request code 2 and the second opens the album
		// with code 6; the hosting Activity receives these codes in onActivityResult.
		DialogUtil.showPopwindow((Activity) ctx, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.openCamera((Activity) ctx, 2);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.selectFromAlbum((Activity) ctx, 6);
			}
		});
	}

	public void startPhotoZoom(File uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.setDataAndType(Uri.fromFile(uri), "image/*");
		}else{
			intent.setDataAndType(getImageContentUri(ctx,uri), "image/*");
		}

		intent.putExtra("crop", "true");
		// A 3:1 aspect ratio matches the 600x200 output, since 600/200 = 3, giving a wide
		// banner-shaped crop.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 200);
		// Asks the crop activity to put the bitmap in the result Intent, which comes back under
		// request code 3.
		intent.putExtra("return-data", true);
		((Activity) ctx).startActivityForResult(intent, 3);
	}


	/**
	 * Same chooser as sendTitleImg, but it uses codes 4 and 7 so the Activity can tell this
	 * image's results apart.
	 */
	public void sendDianShangImg() {
		DialogUtil.showPopwindow((Activity) ctx, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.openCamera((Activity) ctx, 4);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.selectFromAlbum((Activity) ctx, 7);
			}
		});
	}

	public void startDianShangPhotoZoom(File uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.setDataAndType(Uri.fromFile(uri), "image/*");
		}else{
			intent.setDataAndType(getImageContentUri(ctx,uri), "image/*");
		}
		intent.putExtra("crop", "true");
		// Square 1:1 crop at 140x140, returned under request code 5.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 140);
		intent.putExtra("outputY", 140);
		intent.putExtra("return-data", true);
		((Activity) ctx).startActivityForResult(intent, 5);
	}

	public void saveBitmap(Bitmap bm,File flie,String name) {
		Logs.d("保存图片");
		File f =new File(flie,name);
		// Any earlier file with this name is removed so the upload reads only the new bitmap.
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG,90, out);
			out.flush();
			out.close();
			Logs.d("已经保存");
			// Upload starts only after the stream is flushed and closed, so the server gets the
			// complete PNG; if either exception is thrown, nothing is uploaded.
			upLoadFacia(f.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			DialogUtil.starSureDialog(ctx, "图片保存失败");
		} catch (IOException e) {
			e.printStackTrace();
			DialogUtil.starSureDialog(ctx, "图片保存失败");
		}
	}

	public void upLoadFacia(String file){
		// Constans.isUpImg is read when the response arrives, not when the upload starts, so
		// changing it in between sends the URL to the other field.
		APPRestClient.postImg(file, new APPRequestCallBack<UploadDataBean>((Activity) ctx, UploadDataBean.class) {
			@Override
			public void onResponse(UploadDataBean result) {
				// A shop image (Constans.isUpImg) is added to list and pics; the head image sets
				// pic_facia.
				if (Constans.isUpImg) {
					list.add(result.getReturn_data().getPic_url());
					pics = StringUtil.listToString(list);
				} else {
					pic_facia =result.getReturn_data().getPic_url();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// On failure pic_facia, list and pics keep their previous values.
				DialogUtil.starSureDialog(ctx, errorMsg);
			}

			@Override
			public void onFinish() {

			}
		});
	}


	public void upLoadInfo(String name,String biz_time_start,String person_name,String phone,String prov_name,String city_name,String addr,String lng,String lat,String img){

		// All seven text fields must be non-empty; coordinates and images are optional.
		if (StringUtil.isEmpty(name) || StringUtil.isEmpty(biz_time_start) || StringUtil.isEmpty(person_name) || StringUtil.isEmpty(phone) || StringUtil.isEmpty(prov_name) || StringUtil.isEmpty(city_name) || StringUtil.isEmpty(addr)) {
			DialogUtil.starSureDialog(ctx,"请将数据填写完整");
		} else {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("name",name);
			// The value is sent under the key biz_time, not biz_time_start.
			map.put("biz_time",biz_time_start);
			map.put("person_name",person_name);
			map.put("contact_tel",phone);
			map.put("prov_name",prov_name);
			map.put("city_name",city_name);
			map.put("addr",addr);
			// Coordinates go only as a pair: if either is empty, both are left out.
			if (!StringUtil.isEmpty(lng) && !StringUtil.isEmpty(lat) ) {
				map.put("lng",lng);
				map.put("lat",lat);
			}
			// An uploaded head image takes priority, e.g. pic_facia "" with img "a.png" sends
			// "a.png", but once an upload has set pic_facia, img is ignored.
			if (StringUtil.isEmpty(pic_facia)) {
				map.put("pic_facia",img);
			} else {
				map.put("pic_facia",pic_facia);
			}

			if (!StringUtil.isEmpty(pics)) {
				map.put("pics",pics);
			}


			APPRestClient.post("phone_shop_info/saveInfo.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
				@Override
				public void onResponse(Object result) {
					// Success only shows a dialog; the view is not notified.
					DialogUtil.starSureDialog(ctx,"上传成功");
				}

				@Override
				public void onFailure(String errorCode, String errorMsg) {
					DialogUtil.starSureDialog(ctx,errorMsg);
				}

				@Override
				public void onFinish() {

				}
			});
		}

	}

	public void open(){
		// The wait panel shown here is hidden in onFinish.
		DialogUtil.showWaitPanel(ctx);
		APPRestClient.get("phone_shop_info/myInfo.do", new APPRequestCallBack<UserDataBean>((Activity) ctx, UserDataBean.class) {
			@Override
			public void onResponse(UserDataBean result) {
				view.onResponse(result);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				view.onFailure(errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}


	/**
	 * 通过File对象 获取content://Uri
	 */
	public Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		try {
			Uri uri = null;
			if (cursor != null && cursor.moveToFirst()) {
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				Uri baseUri = Uri.parse("content://media/external/images/media");
				uri = Uri.withAppendedPath(baseUri, "" + id);
			} else {
				if (imageFile.exists()) {
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, filePath);
					uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				} else {
					// Returning here still runs the finally block, so the cursor is closed on
					// every path.
					return null;
				}
			}
			return uri;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
