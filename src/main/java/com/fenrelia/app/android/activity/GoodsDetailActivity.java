/*
 * Shows one goods price record for editing and sends the edited values back. initAction reads
 * type, goods_id and price_id from the launching intent and asks the presenter for the detail.
 * onResponse fills the fields and keeps the price info in bean, which the confirm button needs
 * before it does anything. Tapping the thumb or cover sets Constans.isUpImg and hands off to the
 * presenter. Results come back through onActivityResult as request codes 1 to 6, are cropped, and
 * the crop is shown and saved under the DCIM directory; photo holds the latest cropped bitmap
 * until onDestroy recycles it.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.GoodsDetailBean;
import com.fenrelia.app.android.presenter.compl.GoodsDetailPresenterCompl;
import com.fenrelia.app.android.presenter.view.GoodsDetailView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.io.File;

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView {

    private TextView start_date;
    private TextView end_date;
    private TextView date_type;
    private EditText title;
    private EditText day_stock;
    private EditText facade_price;
    private EditText sale_price;
    private EditText settle_price;
    private EditText stock_count;
    private ImageView thumb;
    private ImageView cover;
    /**
     * Price info from the last detail response. goodsUpdate takes the goods type, both ids and the
     * thumb and cover URLs from here, and takes every other value from the edit fields.
     */
    private GoodsDetailBean.ReturnDataBean.PriceInfoBean bean;
    /**
     * Public DCIM directory, set in initAction; getCoverToView and getThumbToView save cropped
     * images into it.
     */
    private File path;
    /**
     * File name for the cropped thumb, used by getThumbToView.
     */
    private String IMAGE_FILE_PICS = "pics.png";
    /**
     * File name for the cropped cover, used by getCoverToView.
     */
    private String IMAGE_FILE_PICS1 = "pics1.png";
    /**
     * Latest cropped bitmap from either image. Each new crop replaces the reference, and onDestroy
     * recycles whatever it holds last.
     */
    private Bitmap photo;
    private GoodsDetailPresenterCompl compl;

    @Override
    protected int getContentLayout() {
        return R.layout.goods_detail;
    }

    @Override
    protected void initGui() {
        start_date = (TextView) findViewById(R.id.start_date);
        end_date = (TextView) findViewById(R.id.end_date);
        date_type = (TextView) findViewById(R.id.date_type);
        title = (EditText) findViewById(R.id.title);
        day_stock = (EditText) findViewById(R.id.day_stock);
        facade_price = (EditText) findViewById(R.id.facade_price);
        sale_price = (EditText) findViewById(R.id.sale_price);
        settle_price = (EditText) findViewById(R.id.settle_price);
        stock_count = (EditText) findViewById(R.id.stock_count);
        thumb = (ImageView) findViewById(R.id.thumb);
        cover = (ImageView) findViewById(R.id.cover);
    }

    @Override
    protected void initAction() {
        initTitleBar("商品修改", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        compl = new GoodsDetailPresenterCompl(act, this);
        String type = getIntent().getStringExtra("type");
        String goods_id = getIntent().getStringExtra("goods_id");
        String price_id = getIntent().getStringExtra("price_id");
        // The detail is requested only when both ids are non-empty; type is passed as is, even if
        // empty. Without the request bean stays null, so the fields stay blank and confirm does
        // nothing.
        if (!StringUtil.isEmpty(price_id) && !StringUtil.isEmpty(goods_id)) {
            compl.send(type, goods_id, price_id);
            Logs.d(goods_id);
            Logs.d(price_id);
            Logs.d(type);
        }
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    @Override
    public void onResponse(GoodsDetailBean result) {
        // Expects return_data and price_info to be present in the response.
        bean = result.getReturn_data().getPrice_info();
        start_date.setText(bean.getStart_date());
        end_date.setText(bean.getEnd_date());
        date_type.setText(bean.getDate_type());
        title.setText(bean.getTitle());
        day_stock.setText(bean.getDay_stock());
        settle_price.setText(bean.getSettle_price());
        facade_price.setText(bean.getFacade_price());
        sale_price.setText(bean.getSale_price());
        stock_count.setText(bean.getStock_count());
        // Both images are loaded from the URLs in the record. A later crop replaces what is shown,
        // but not these URLs in bean.
        ImageLoader.DownLoadPic(act, bean.getCover(), cover);
        ImageLoader.DownLoadPic(act, bean.getThumb(), thumb);
        // Day stock becomes read-only for goods type "33" or for a day stock of "-1". Nothing here
        // turns it back on, so it stays disabled for the life of the activity.
        if (bean.getGoods_type().equals("33") || bean.getGoods_type().equals("33") || bean.getDay_stock().equals("-1")) {
            day_stock.setEnabled(false);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act, errorMsg);
    }


    /**
     * Handles confirm and both image taps. The confirm case reads bean, so it does nothing until
     * onResponse has set it.
     */
    public void onImage(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Text is read from the edit fields at tap time, so the current unsaved edits are
                // what gets sent. Thumb and cover still go as the URLs held in bean.
                if (bean != null)
                    compl.goodsUpdate(bean.getGoods_type(), bean.getGoods_id(), bean.getPrice_id(), title.getText().toString(), day_stock.getText().toString(), settle_price.getText().toString(), facade_price.getText().toString(), sale_price.getText().toString(), stock_count.getText().toString(), bean.getThumb(), bean.getCover());
                break;
            case R.id.thumb:
                // The static flag records which image was tapped: true for the thumb, false for
                // the cover.
                Constans.isUpImg = true;
                compl.sendDianShangImg();
                break;
            case R.id.cover:
                Constans.isUpImg = false;
                compl.sendTitleImg();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED is treated as success.
        if (resultCode == RESULT_CANCELED) {
            toastShort("您取消了相关操作");
        } else {
            // Codes 1–3 go through startPhotoZoom and end in getCoverToView, which sets the cover.
            // Codes 4–6 go through startDianShangPhotoZoom and end in getThumbToView, which sets the
            // thumb. Codes 1 and 4 crop CameraUtil.tempFile, while 2 and 5 crop the file resolved
            // from data.
            switch (requestCode) {
                case 1:
                    // CameraUtil.tempFile is cropped only when external storage is mounted.
                    // Otherwise a toast is shown and the chain stops, leaving the image unchanged.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        compl.startPhotoZoom(CameraUtil.tempFile);
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The picked file's path is resolved from data and wrapped in a File for
                        // cropping; the same helper is used for every SDK level.
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startPhotoZoom(tempFile);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startPhotoZoom(tempFile);
                    }
                    break;
                case 3:
                    // A null data ends the chain with nothing shown or saved.
                    if (data != null) {
                        getCoverToView(data);
                    }
                    break;
                case 4:
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        compl.startDianShangPhotoZoom(CameraUtil.tempFile);
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startDianShangPhotoZoom(tempFile);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startDianShangPhotoZoom(tempFile);
                    }
                    break;
                case 6:
                    if (data != null) {
                        getThumbToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * Pulls the cropped bitmap from the "data" extra, shows it as the cover and asks the presenter
     * to save it as pics1.png in path. With no extras nothing changes, and photo keeps its earlier
     * bitmap.
     */
    private void getCoverToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            cover.setImageDrawable(drawable);
            compl.saveBitmap(photo, path, IMAGE_FILE_PICS1);
        }
    }


    /**
     * Same steps as getCoverToView, but for the thumb, and the bitmap is saved as pics.png.
     */
    private void getThumbToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            thumb.setImageDrawable(drawable);
            compl.saveBitmap(photo, path, IMAGE_FILE_PICS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // photo is null when no crop arrived, so there is nothing to recycle.
        if (photo != null) {
            photo.recycle();
        }
    }
}
