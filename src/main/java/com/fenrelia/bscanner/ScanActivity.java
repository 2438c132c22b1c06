/*
 * Shows a scanner view that starts the camera and scanning in onStart and stops the camera in
 * onStop. A decoded result is returned to the caller under the extra "scan" with result code 1;
 * then the phone vibrates and the activity finishes. The title bar's back button finishes the
 * activity, and its light button toggles the flashlight. onStart relies on mQRCodeView having been
 * set by initGui.
 */
package com.fenrelia.bscanner;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.bscanner.qrcodecore.QRCodeView;
import com.fenrelia.bscanner.zxing.ZXingView;

/**
 * 二维码扫描
 */
public class ScanActivity extends SWLBaseActivity implements QRCodeView.Delegate {

    private QRCodeView mQRCodeView;
    /**
     * True means the flashlight is taken to be off; each tap flips it and calls the matching open
     * or close.
     */
    private boolean lightOff=true;

    @Override
    protected int getContentLayout() {
        return R.layout.scan;
    }

    @Override
    protected void initGui() {
        // The cast requires the layout's zxingview to be a ZXingView, or a ClassCastException is
        // thrown.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initAction() {
        LinearLayout title_bar_ll = (LinearLayout) findViewById(R.id.title_bar_ll);
        initTitleBar("扫码验证", title_bar_ll, "back",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },"light", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(lightOff){
                            lightOff=false;
                            mQRCodeView.openFlashlight();
                        }else{
                            lightOff=true;
                            mQRCodeView.closeFlashlight();
                        }
                    }
                });
    }

    @Override
    protected void noNet() {

    }

    @Override
    protected void hasNet() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts first, then the scan frame is shown, then recognition starts.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logs.d("result:" + result);
        Intent intent =new Intent();
        intent.putExtra("scan",result);
        // Result code 1 is not RESULT_OK, so callers must check for 1 to read the "scan" extra.
        ScanActivity.this.setResult(1,intent);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        // Recognition is stopped before finishing.
        mQRCodeView.stopSpot();
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logs.d("打开相机出错");
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass handles onStop.
        mQRCodeView.stopCamera();
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }
}
