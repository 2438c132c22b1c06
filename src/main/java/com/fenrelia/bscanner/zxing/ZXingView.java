/*
 * Decodes camera preview frames as QR codes while spotting is on and a delegate is set. The whole
 * frame goes through HybridBinarizer to one shared QRCodeReader, and the decoded text goes to the
 * delegate; a frame without a code ends in ReaderException and is skipped.
 */
package com.fenrelia.bscanner.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrelia.bscanner.qrcodecore.QRCodeView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes the camera's preview frames with zxing's QR code reader.
 */
public class ZXingView extends QRCodeView {
    private QRCodeReader reader = new QRCodeReader();

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!mSpotting || mDelegate == null) {
            return;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            mDelegate.onScanQRCodeSuccess(result.getText());
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after each attempt, found or not, because the same reader serves
            // every frame.
            reader.reset();
        }
    }
}
