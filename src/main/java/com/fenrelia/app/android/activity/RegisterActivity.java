/*
 * Registration screen that collects four text fields and a photo, then submits them through the
 * presenter. The photo is taken with the camera (request code 1) or picked from the album (request
 * code 2). onActivityResult uploads it with upData, and updataSuccess keeps the returned URL in
 * pic_url. The register button only calls register once all fields are filled, pic_url is set and
 * the phone has 11 characters. onFinish hides the wait panel that is opened before each upload.
 * The back key needs two presses within two seconds to quit.
 */
package com.fenrelia.app.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.android.presenter.compl.RegisterPresenterCompl;
import com.fenrelia.app.android.presenter.view.RegisterView;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.StringUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView {

    private EditText rgs_acc;
    private EditText rgs_name;
    private EditText rgs_phoname;
    private EditText rgs_phonum;
    private TextView rgs_photo_tv;
    private RegisterPresenterCompl compl;
    private ImageButton rgs_photo;
    private String imgName;
    /**
     * Starts empty, so registration stays blocked until an upload response sets it in
     * updataSuccess.
     */
    private String pic_url="";
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;


    @Override
    protected int getContentLayout() {
        return R.layout.register;
    }

    @Override
    protected void initGui() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.rgs_photo).setOnClickListener(this);
        rgs_photo = (ImageButton) findViewById(R.id.rgs_photo);
        rgs_acc = (EditText) findViewById(R.id.rgs_acc);
        rgs_name = (EditText) findViewById(R.id.rgs_name);
        rgs_phoname = (EditText) findViewById(R.id.rgs_phoname);
        rgs_phonum = (EditText) findViewById(R.id.rgs_phonum);
        rgs_photo_tv= (TextView) findViewById(R.id.rgs_photo_tv);

    }

    @Override
    protected void initAction() {
        compl = new RegisterPresenterCompl(act, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_register:
                String shop_name = rgs_acc.getText().toString();
                String legal_name = rgs_name.getText().toString();
                String contact_name = rgs_phoname.getText().toString();
                String phone = rgs_phonum.getText().toString();

                // The checks run in order, and only the first failure is shown: any empty field,
                // then a missing photo URL, then a wrong phone length. For example, a 10-character
                // phone with every field filled and a photo uploaded passes the first two checks
                // and fails the third. Only the length is checked, not whether the characters are
                // digits.
                if (StringUtil.isEmpty(shop_name) || StringUtil.isEmpty(legal_name) || StringUtil.isEmpty(contact_name) || StringUtil.isEmpty(phone)) {
                    DialogUtil.starSureDialog(act, "请将信息填写完整");
                } else if (StringUtil.isEmpty(pic_url)){
                    DialogUtil.starSureDialog(act, "营业执照上传失败,请重新上传");
                }
                else if (phone.length()!=11){
                    DialogUtil.starSureDialog(act, "手机号输入有误");
                }else {
                    compl.register(shop_name, legal_name, contact_name, phone,pic_url);
                }


                break;
                case R.id.rgs_photo:
                // The popup takes two listeners: the first opens the camera with request code 1,
                // and the second opens the album with request code 2. onActivityResult uses these
                // codes to choose how to find the image path.
                DialogUtil.showPopwindow(act, new View.OnClickListener() {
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
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from either source only shows a toast, and nothing is uploaded.
        if (resultCode == RESULT_CANCELED) {
            toastShort("您取消了相关操作");
        } else {
            switch (requestCode) {
                case 1:
                    // The wait panel opened here is closed in onFinish once the upload ends.
                    DialogUtil.showWaitPanel(act);
                    // The camera branch uploads the path held in CameraUtil.tempFile and ignores
                    // the returned Intent.
                    compl.upData(CameraUtil.tempFile.toString());
                    break;
                case 2:
                    DialogUtil.showWaitPanel(act);
                    // The album branch turns the returned content Uri into a file path by reading
                    // the MediaStore.Images.Media.DATA column of the first row of the query.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String picturePath = c.getString(columnIndex);
                    compl.upData(picturePath);
                    c.close();
                    break;
            }
        }
    }

    @Override
    public void updataSuccess(UploadDataBean bean) {
        // Each successful upload overwrites the URL, so a later photo replaces an earlier one.
        pic_url = bean.getReturn_data().getPic_url();

    }

    @Override
    public void onFailure(String str) {
        DialogUtil.starSureDialog(act, str);
    }

    @Override
    public void onFinish() {
        DialogUtil.hideWaitPanel();
    }

    @Override
    public void onResponse() {
        // Confirming the success dialog opens LoginActivity and closes this screen.
        DialogUtil.starSure(act, "注册成功，请等待审核", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so Back does not close the screen by default, and
        // exit() alone decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }

        return false;
    }

    public void exit() {
        // Worked example: with exitTime 0, a press at t=10000 shows the hint and sets exitTime to
        // 10000. A second press at 11500 gives a gap of 1500, which is not above 2000, so the app
        // finishes and calls System.exit(0). A press at 12500 instead gives a gap of 2500, so it
        // only shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
