/*
 * Edits a goods price entry and its two images. `send` loads the detail into the view.
 * `sendTitleImg` and `sendDianShangImg` open a camera-or-album popup with codes 1/2 and 4/5.
 * `startPhotoZoom` and `startDianShangPhotoZoom` launch a crop with result codes 3 and 6.
 * `saveBitmap` writes a cropped bitmap to a PNG and uploads it. The upload callback stores the
 * returned URL in `pics` or `pic_facia` depending on `Constans.isUpImg`, and `goodsUpdate`
 * validates the form and uses those URLs in place of the passed thumb and cover.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.fenrelia.app.android.entity.GoodsDetailBean;
import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.presenter.view.GoodsDetailView;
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
import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenterCompl {

	private GoodsDetailView view;
	private Context ctx;
	/**
	 * URL from the last upload made while `Constans.isUpImg` was false. When non-empty it replaces
	 * `cover` in `goodsUpdate`; while empty, the passed cover is sent.
	 */
	private String pic_facia = "";
	/**
	 * URL from the last upload made while `Constans.isUpImg` was true. When non-empty it replaces
	 * `thumb` in `goodsUpdate`.
	 */
	private String pics = "";

	public GoodsDetailPresenterCompl(Context ctx, GoodsDetailView view) {
		this.ctx = ctx;
		this.view = view;
	}

	public void send(String goods_type, String goods_id, String price_id) {

		DialogUtil.showWaitPanel(ctx);

		Map<String, Object> map = new HashMap<>();
		map.put("goods_type", goods_type);
		map.put("goods_id", goods_id);
		map.put("price_id", price_id);

		APPRestClient.post("phone_shop_goods/goodsPrice.do", map, new APPRequestCallBack<GoodsDetailBean>((Activity) ctx,
				GoodsDetailBean.class) {
			@Override
			public void onResponse(GoodsDetailBean result) {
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

	public void sendTitleImg() {
		// The two listeners pass codes 1 and 2 to CameraUtil. `sendDianShangImg` uses 4 and 5, so
		// results for the two image slots can be told apart.
		DialogUtil.showPopwindow((Activity) ctx, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.openCamera((Activity) ctx, 1);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.selectFromAlbum((Activity) ctx, 2);
			}
		});
	}

	public void sendDianShangImg() {
		DialogUtil.showPopwindow((Activity) ctx, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.openCamera((Activity) ctx, 4);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraUtil.selectFromAlbum((Activity) ctx, 5);
			}
		});
	}

	public void startPhotoZoom(File uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.setDataAndType(Uri.fromFile(uri), "image/*");
		} else {
			intent.setDataAndType(getImageContentUri(ctx, uri), "image/*");

		}

		intent.putExtra("crop", "true");
		// 裁剪比例 3:1，输出 600x200
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 200);
		// The cropped bitmap comes back inside the result Intent, under request code 3 here and 6
		// in startDianShangPhotoZoom.
		intent.putExtra("return-data", true);
		((Activity) ctx).startActivityForResult(intent, 3);

	}

	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path. If there is
	 * none and the file exists, it inserts a row and returns the new URI. A missing file gives
	 * null, which is then set as the crop data.
	 */
	public Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				Uri baseUri = Uri.parse("content://media/external/images/media");
				return Uri.withAppendedPath(baseUri, "" + id);
			} else {
				if (imageFile.exists()) {
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, filePath);
					return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				} else {
					return null;
				}
			}
		} finally {
			// The cursor is closed even when a URI is returned from inside the try.
			if (cursor != null)
				cursor.close();
		}
	}

	public void startDianShangPhotoZoom(File uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.setDataAndType(Uri.fromFile(uri), "image/*");
		} else {
			intent.setDataAndType(getImageContentUri(ctx, uri), "image/*");

		}

		intent.putExtra("crop", "true");
		// 裁剪比例 1:1，输出 140x140
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 140);
		intent.putExtra("outputY", 140);
		intent.putExtra("return-data", true);
		((Activity) ctx).startActivityForResult(intent, 6);

	}

	/**
	 * An old file with the same name is deleted so the PNG is written fresh. PNG is lossless, so
	 * the quality value 90 is ignored. The upload starts only after the stream is flushed and
	 * closed; if writing fails, a dialog is shown and nothing is uploaded.
	 */
	public void saveBitmap(Bitmap bm, File flie, String name) {
		Logs.d("保存图片");

		File f = new File(flie, name);
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();

			Logs.d("已经保存");

			upLoadFacia(f.toString());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			DialogUtil.starSureDialog(ctx, "图片保存失败");
		} catch (IOException e) {
			e.printStackTrace();
			DialogUtil.starSureDialog(ctx, "图片保存失败");
		}

	}

	public void upLoadFacia(String file) {

		APPRestClient.postImg(file, new APPRequestCallBack<UploadDataBean>((Activity) ctx,
				UploadDataBean.class) {
			@Override
			public void onResponse(UploadDataBean result) {

				// `Constans.isUpImg` must be set before the upload response arrives, because it is
				// read here to decide which field the URL goes to.
				if (Constans.isUpImg) {
					pics = result.getReturn_data().getPic_url();
				} else {
					pic_facia = result.getReturn_data().getPic_url();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				DialogUtil.starSureDialog(ctx, errorMsg);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	public void goodsUpdate(String goods_type, String goods_id, String price_id, String title, String day_stock,
			String settle_price, String facade_price, String sale_price, String stock_count, String thumb,
			String cover) {

		// All eleven fields must be non-empty, including `thumb` and `cover`, even when an
		// uploaded URL will replace them below.
		if (StringUtil.isEmpty(goods_type) || StringUtil.isEmpty(goods_id) || StringUtil.isEmpty(price_id)
				|| StringUtil.isEmpty(title) || StringUtil.isEmpty(day_stock) || StringUtil.isEmpty(settle_price)
				|| StringUtil.isEmpty(facade_price) || StringUtil.isEmpty(sale_price) || StringUtil.isEmpty(stock_count)
				|| StringUtil.isEmpty(thumb) || StringUtil.isEmpty(cover)) {
			DialogUtil.starSureDialog(ctx, "请将数据填写完整");
			return;
		}

		// Stock values must be whole numbers, -1 or at least 1. For example, 0, -2 and 1.5 are
		// refused, while -1 and 5 pass.
		if (!day_stock.matches("-?\\d{1,9}") || Integer.valueOf(day_stock) < -1 || Integer.valueOf(day_stock) == 0) {
			DialogUtil.starSureDialog(ctx, "日库存请填写-1或1以上整数");
			return;
		}

		// The regex runs first, so `Integer.valueOf` only sees one to nine digits with an optional
		// minus sign. That cannot overflow an int or throw. Example: "1234567890" fails the match
		// and gets the dialog.
		if (!stock_count.matches("-?\\d{1,9}") || Integer.valueOf(stock_count) < -1 || Integer.valueOf(stock_count) == 0) {
			DialogUtil.starSureDialog(ctx, "总库存请填写-1或1以上整数");
			return;
		}

		// Both stocks may not be -1 at once. Example: day -1 with total 100 passes, while -1 with
		// -1 is refused.
		if (Integer.valueOf(day_stock) == -1 && Integer.valueOf(stock_count) == -1) {
			DialogUtil.starSureDialog(ctx, "日库存，总库存不可同时为-1");
			return;
		}

		if (!StringUtil.isEmpty(pic_facia)) {
			cover = pic_facia;
		}

		if (!StringUtil.isEmpty(pics)) {
			thumb = pics;
		}

		// The wait panel appears only after validation passes, so the early returns above leave no
		// panel open.
		DialogUtil.showWaitPanel(ctx);

		Map<String, Object> map = new HashMap<>();
		map.put("goods_type", goods_type);
		map.put("goods_id", goods_id);
		map.put("price_id", price_id);
		map.put("title", title);
		map.put("day_stock", day_stock);
		map.put("settle_price", settle_price);
		map.put("facade_price", facade_price);
		map.put("sale_price", sale_price);
		map.put("stock_count", stock_count);
		map.put("thumb", thumb);
		map.put("cover", cover);

		APPRestClient.post("phone_shop_goods/goodsUpdate.do", map, new APPRequestCallBack<Object>((Activity) ctx,
				Object.class) {
			@Override
			public void onResponse(Object result) {
				// Success only shows a dialog and the screen stays open, unlike the car price
				// update.
				DialogUtil.starSureDialog(ctx, "修改成功");
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				DialogUtil.starSureDialog(ctx, errorMsg);
			}

			@Override
			public void onFinish() {
				DialogUtil.hideWaitPanel();
			}
		});
	}
}
