/*
 * Screen that encodes the string passed in the intent as a QR code and shows it, with a back
 * button that closes the screen. All the work runs in initAction; the other hooks are empty.
 */
package com.fenrelia.bscanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.bscanner.qrcodecore.ImageFileUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码: shows the QR code of the text in extra "twocode".
 */
public class Generatectivity extends SWLBaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.generate;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGui() {

    }

    @Override
    protected void initAction() {
        initTitleBar("我的二维码", (LinearLayout) findViewById(R.id.title_bar_ll), "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Side in pixels of both the code matrix and the bitmap built from it.
            int size = 200;
            // A missing or empty extra makes encode throw, which ends in the failure toast.
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("twocode"), BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major fill: pixel (x, y) sits at y*size+x and is black for a set module.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            // 200x200 drawn at 400x400
            ((ImageView) findViewById(R.id.img_code)).setImageBitmap(ImageFileUtil.zoomBitmap(bitmap, size));
        } catch (Exception e) {
            // Any failure, from encoding or from building the bitmap, shows this toast and leaves
            // the image unset.
            toastShort("二维码生成失败");
        }
    }

    @Override
    protected void hasNet() {

    }

    @Override
    protected void noNet() {

    }
}
