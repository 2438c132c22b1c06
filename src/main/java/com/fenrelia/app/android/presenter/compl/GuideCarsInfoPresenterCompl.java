/*
 * Lets a guide pick three pictures, crop each one square, upload each at once and later submit the
 * returned addresses together. startPhotoZoom opens a crop screen for a local file, and the
 * cropped bitmap is then given to saveBitmap. saveBitmap writes it to disk, posts it with postImg
 * and stores the server's picture address in cover, facade_url or pics by its slot number. upDate
 * reads those three fields and posts only the filled ones to INFOPIC, so a picture counts only
 * once its upload has answered.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.fragment.guide.CarsInfoFragment;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.ServiceCode;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 导游证件图片: crops, uploads and saves cover (1), facade_url (2) and pics (3). Crops are
 * started from the fragment so their results reach its onActivityResult.
 */
public class GuideCarsInfoPresenterCompl {

    /**
     * Used for every dialog and for the content resolver query.
     */
    private Activity act;
    private CarsInfoFragment fragment;
    /**
     * Each starts empty and is set only by the upload callback; if only cover is set, for example,
     * upDate sends a map with just "cover".
     */
    private String cover = "", facade_url = "", pics = "";

    public GuideCarsInfoPresenterCompl(Activity act, CarsInfoFragment fragment) {
        this.act = act;
        this.fragment = fragment;
    }

    public void startCoverPhotoZoom(File file) {
        // Passes 3 as the request code, which comes back with the crop result.
        startPhotoZoom(file, 3);
    }

    public void startPhotoZoom(File file, int requestCode) {
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            // The picture's own MediaStore row (the camera or the album made it).
            uri = null;
            // Matches the DATA column against the absolute path and reads only _ID; the first
            // row's id is appended to the images content Uri.
            Cursor c = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                    new String[]{file.getAbsolutePath()}, null);
            // With a null cursor or no matching row, uri stays null.
            if (c != null) {
                if (c.moveToFirst())
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                c.close();
            }
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 with outputX and outputY of 300 ask for a square 300 by 300
        // crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks for the cropped bitmap in the result Intent's extras rather than in a file.
        intent.putExtra("return-data", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes the bitmap to dir/name and uploads it; the returned path is kept for num.
     */
    public void saveBitmap(Bitmap bm, File dir, String name, final int num) {
        File f = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality 90 is ignored by compress.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
            // On a write failure nothing is uploaded and the stored address for num keeps its old
            // value.
            DialogUtil.starSureDialog(act, "图片保存失败");
            return;
        }
        // The panel stays up until onFinish, which runs after either onResponse or onFailure.
        DialogUtil.showWaitPanel(act);
        APPRestClient.postImg(f.toString(), new APPRequestCallBack<UploadDataBean>(act, UploadDataBean.class) {
            @Override
            public void onResponse(UploadDataBean result) {
                String url = result.getReturn_data().getPic_url();
                // Slot mapping: num 1 goes to cover, 2 to facade_url, and any other value, such as
                // 3, to pics.
                if (num == 1) {
                    cover = url;
                } else if (num == 2) {
                    facade_url = url;
                } else {
                    pics = url;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act, errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }

    /**
     * Sends the pictures uploaded on this screen; an unchanged picture is not sent.
     */
    public void upDate() {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtil.isEmpty(cover)) {
            map.put("cover", cover);
        }
        if (!StringUtil.isEmpty(facade_url)) {
            map.put("facade_url", facade_url);
        }
        if (!StringUtil.isEmpty(pics)) {
            map.put("pics", pics);
        }
        // When no upload has succeeded, the user is asked to choose a picture and no request is
        // sent.
        if (map.isEmpty()) {
            DialogUtil.starSureDialog(act, "请先选择图片");
            return;
        }
        DialogUtil.showWaitPanel(act);
        // The fields are not cleared on success, so a second call sends the same addresses again.
        APPRestClient.post(ServiceCode.INFOPIC, map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSureDialog(act, "上传成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act, errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
