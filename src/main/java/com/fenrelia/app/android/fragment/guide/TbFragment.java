/*
 * Edits one travel note. initView wires the picture and confirm taps, and initAction fills the
 * form from app.getTb() when arguments exist. onActivityResult takes a gallery image, previews it
 * and uploads it. The confirm tap builds a TBImage from the text and the uploaded path, then opens
 * AccInfoFragment with it. pics is the state these steps share: it stays empty until an existing
 * note is loaded or an upload answers.
 */
package com.fenrelia.app.android.fragment.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.TBImage;
import com.fenrelia.app.android.entity.UploadDataBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.CameraUtil;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

/**
 * 游记 add/edit: one travel note (text + one picture). With a "position" argument it edits
 * app.getTb() at that index. Sure hands the note back to AccInfoFragment as its arguments
 * TBImage, update ("1" when editing) and position.
 */
public class TbFragment extends BaseFragment implements View.OnClickListener {
    private EditText content;
    private ImageView img;
    /**
     * bundle is null when adding a note. onClick checks it to decide whether to send update and
     * position.
     */
    private Bundle bundle;
    /**
     * The confirm tap refuses to continue while this is empty.
     */
    private String pics = "";

    @Override
    public int getContentLayout() {
        return R.layout.tb_info;
    }

    @Override
    protected void initView() {
        content = (EditText) findViewById(R.id.content);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        bundle = getArguments();
        if (bundle != null) {
            // Any non-null arguments count as editing. getInt returns 0 when "position" is absent,
            // so such arguments load the first note.
            TBImage tb = app.getTb().get(bundle.getInt("position"));
            content.setText(tb.getContent());
            // pics takes the stored path, so confirming without a new picture keeps the old one.
            pics = tb.getPics();
            ImageLoader.DownLoadPic(act, tb.getImg(), img);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_sure:
                // Text and picture are both required. If either is empty, the tap only shows a
                // toast and opens nothing.
                if (StringUtil.isEmpty(content.getText().toString()) || StringUtil.isEmpty(pics)) {
                    toastShort("请将数据填写完整");
                    break;
                }
                TBImage tb = new TBImage();
                tb.setContent(content.getText().toString());
                tb.setPics(pics);
                // img and pics both get the uploaded server path.
                tb.setImg(pics);
                Bundle b = new Bundle();
                b.putSerializable("TBImage", tb);
                if (bundle != null) {
                    b.putString("update", "1");
                    b.putInt("position", bundle.getInt("position"));
                }
                startFragment(AccInfoFragment.class, b);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result with no data.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = CameraUtil.handleImageBeforeKitKat(act, data);
        // The preview shows the local file at once, before the upload answers.
        ImageLoader.DownLoadPic(act, path, img);
        DialogUtil.showWaitPanel(act);
        APPRestClient.postImg(path, new APPRequestCallBack<UploadDataBean>(act, UploadDataBean.class) {
            @Override
            public void onResponse(UploadDataBean result) {
                // pics changes only here, so after a failed upload it keeps its earlier value.
                pics = result.getReturn_data().getPic_url();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act, errorMsg);
            }

            @Override
            public void onFinish() {
                // Hides the wait panel shown just before the request.
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
