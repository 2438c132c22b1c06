/*
 * Lets the guide replace three images, the cover (head), the facade (fmt) and the first picture of
 * pics (zst), each taken by camera or picked from the gallery, then cropped, shown and saved
 * through the presenter. Work passes through a chain of request codes. The camera uses 1, 4 and 8
 * and the gallery 2, 5 and 9. Both lead to a crop, and crop results come back as 3, 6 and 7 and
 * reach getImageToView with slot numbers 1, 2 and 3. CameraUtil.tempFile is shared state:
 * openCamera sets it and the camera results read it back. The confirm button calls compl.upDate.
 */
package com.fenrelia.app.android.fragment.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.app.android.presenter.compl.GuideCarsInfoPresenterCompl;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CarsInfoFragment extends BaseFragment implements View.OnClickListener{
    private ImageView head,fmt,zst;
    private GuideBean.ReturnDataBean bean;
    private GuideCarsInfoPresenterCompl compl;
    private File path;
    /**
     * Holds the most recently cropped bitmap, which is shown and then saved by getImageToView.
     */
    private Bitmap photo;
    private String IMAGE_FILE_NAME = "image.png";
    private String IMAGE_FILE_NAME1 = "image1.png";
    private String IMAGE_FILE_PICS = "head.png";
    private String IMAGE_FILE_PICS1 = "head1.png";
    @Override
    public int getContentLayout() {
        return R.layout.cars_info1;
    }

    @Override
    protected void initView() {
        head = (ImageView)findViewById(R.id.head);
        fmt = (ImageView)findViewById(R.id.fmt);
        zst = (ImageView)findViewById(R.id.zst);
        head.setOnClickListener(this);
        fmt.setOnClickListener(this);
        zst.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        compl = new GuideCarsInfoPresenterCompl(act,this);
        // The DCIM public directory is where cropped bitmaps are saved by getImageToView.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        bean = app.getGuide().getReturn_data();
        // The current images are preloaded from the guide data; zst is only loaded when pics has
        // at least one entry, and then only its first.
        ImageLoader.DownLoadPic(act,bean.getCover(),head);
        ImageLoader.DownLoadPic(act,bean.getFacade_url(),fmt);
        if (bean.getPics()!=null&&bean.getPics().size()>0){
            ImageLoader.DownLoadPic(act,bean.getPics().get(0).getPath(),zst);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head:

                // showPopwindow takes two listeners, camera first and gallery second; head uses
                // codes 1 and 2, fmt 4 and 5, zst 8 and 9.
                DialogUtil.showPopwindow(act, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera(1);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 激活系统图库，选择一张图片
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // 开启一个带有返回值的Activity
                        startActivityForResult(intent, 2);
                    }
                });
                break;
            case R.id.fmt:
                DialogUtil.showPopwindow(act, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera(4);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 激活系统图库，选择一张图片
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // 开启一个带有返回值的Activity
                        startActivityForResult(intent, 5);
                    }
                });
                break;
            case R.id.zst:
                DialogUtil.showPopwindow(act, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera(8);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 激活系统图库，选择一张图片
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // 开启一个带有返回值的Activity
                        startActivityForResult(intent, 9);
                    }
                });
                break;
            case R.id.btn_sure:
                compl.upDate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other result, including RESULT_OK, goes on to the request-code switch.
        if (resultCode == Activity.RESULT_CANCELED) {
            toastShort("您取消了相关操作");
        } else {
            switch (requestCode) {
                // 第一种方法，直接从相机获取,第二步从相机获取成功后，进行相机原生temp图片裁切
                case 1:
                    // A camera result is only used when external storage is mounted, because the
                    // photo was written to CameraUtil.tempFile; otherwise a toast is shown and no
                    // crop starts.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The cover crop goes through startCoverPhotoZoom, while the other two
                        // images pass their crop result code to startPhotoZoom.
                        compl.startCoverPhotoZoom(CameraUtil.tempFile);
                    } else {
                        toastShort("未找到存储卡，无法存储照片！");
                    }
                    break;
                // 第三步：这是调用startPhotoZoom( )后的返回值,显示照片并压缩保存本地
                case 3:
                    if (data != null) {
                        // Slot 1 marks the cover; fmt uses 2 and zst 3, and the number is passed
                        // on to saveBitmap.
                        getImageToView(data,head,1);
                    }
                    break;

                case 4:
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Camera code 4 leads to crop result 6, which fills fmt.
                        compl.startPhotoZoom(CameraUtil.tempFile,6);

                    } else {
                        toastShort("未找到存储卡，无法存储照片！");
                    }
                    break;
                // 第三步：这是调用startPhotoZoom( )后的返回值,显示照片并压缩保存本地
                case 6:
                    if (data != null) {
                        getImageToView(data,fmt,2);
                    }
                    break;
                case 7:
                    if (data != null) {
                        getImageToView(data,zst,3);
                    }
                    break;
                case 8:
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Camera code 8 leads to crop result 7, which fills zst.
                        compl.startPhotoZoom(CameraUtil.tempFile,7);

                    } else {
                        toastShort("未找到存储卡，无法存储照片！");
                    }
                    break;
                // 第二种方法，从图库选取图片后进行裁切
                case 2:
                    // Both branches do the same thing: the picked image's path is resolved through
                    // CameraUtil.handleImageBeforeKitKat and that file goes to the cover crop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断手机系统版本号
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startCoverPhotoZoom(tempFile);
                    } else {
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startCoverPhotoZoom(tempFile);
                    }
                    break;
                case 5:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断手机系统版本号
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        // Gallery code 5 crops into result 6, the same code as the camera path for
                        // fmt, so both sources end in one handler.
                        compl.startPhotoZoom(tempFile,6);
                    } else {
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startPhotoZoom(tempFile,6);
                    }
                    break;
                case 9:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断手机系统版本号
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        // Gallery code 9 crops into result 7, shared with camera code 8, so zst is
                        // filled by one handler.
                        compl.startPhotoZoom(tempFile,7);
                    } else {
                        String path = CameraUtil.handleImageBeforeKitKat(act, data);
                        File tempFile = new File(path);
                        compl.startPhotoZoom(tempFile,7);
                    }
                    break;
            }

        }

    }

    // 显示图片并保存图片
    private void getImageToView(Intent data,ImageView iv,int num) {

        // The cropped bitmap is read from the "data" extra of the result; with no extras nothing
        // is shown or saved.
        Bundle extras = data.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            iv.setImageDrawable(drawable);
            // 压缩保存到本地
            compl.saveBitmap(photo, path, IMAGE_FILE_PICS1,num);

        }
    }

    public void openCamera(int num) {
        int currentapiVersion = Build.VERSION.SDK_INT;//当前运行系统版本号
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //判断内存卡是否可用，可用的话就进行存储
        if (CameraUtil.hasSdcard()) {
            // The file name is the current time to the second in the pattern above plus ".png", so
            // two captures within one second get the same name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            CameraUtil.tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filename + ".png");

            //兼容7.0以上的APP打开问题
            if (currentapiVersion < Build.VERSION_CODES.N) {

                // 从文件中创建uri
                Uri uri = Uri.fromFile(CameraUtil.tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {

                // 7.0及以上通过MediaStore插入记录获取uri
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, CameraUtil.tempFile.getName());
                // The new MediaStore record carries only the display name of the planned file.
                Uri uri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // The media store picks the file's path; the photo is read back from there.
                CameraUtil.tempFile = new File(CameraUtil.handleImageBeforeKitKat(act, new Intent().setData(uri)));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            }
        }
        // Without a card the intent has no output uri and CameraUtil.tempFile keeps its earlier
        // value, which the result handler for num then reads.
        startActivityForResult(intent, num);
    }
}
