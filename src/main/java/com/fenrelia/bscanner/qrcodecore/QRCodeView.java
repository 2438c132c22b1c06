/*
 * Owns a camera and the surface it previews on, and hands raw frames to a subclass for decoding.
 * The camera and the surface arrive independently: startCamera and surfaceCreated each start the
 * preview only if the other is already in place, so either order works. Frames keep flowing while
 * the preview runs; mSpotting is only a flag for the subclass to check. stopCamera or onDestroy
 * releases the camera.
 */
package com.fenrelia.bscanner.qrcodecore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Camera preview with a scan box. While spotting, each preview frame goes to
 * onPreviewFrame(data, width, height), which a subclass decodes.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    /**
     * Set by startSpot and stopSpot; the frame callback keeps running either way.
     */
    protected boolean mSpotting;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private boolean mSurfaceReady;
    private View mScanRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        mHolder = surface.getHolder();
        mHolder.addCallback(this);
        addView(surface);
        GradientDrawable box = new GradientDrawable();
        box.setStroke(4, Color.GREEN);
        mScanRect = new View(context);
        mScanRect.setBackground(box);
        mScanRect.setVisibility(GONE);
        // The scan box is 240 dp square, centred, and hidden until showScanRect.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        addView(mScanRect, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        // An already open camera is kept, so repeated calls do nothing.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open returns null on a device without a back camera; the next line then
            // throws into the catch.
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            if (mSurfaceReady) {
                startPreview();
            }
        } catch (Exception e) {
            // Cleared so that a later startCamera can try again.
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        if (mCamera != null) {
            // The callback is removed before release so that no frame reaches this view from a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void showScanRect() {
        mScanRect.setVisibility(VISIBLE);
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        // Dropping the delegate stops error reports after destruction.
        mDelegate = null;
    }

    private void setFlashMode(String mode) {
        // Without an open camera, the flash calls do nothing.
        if (mCamera != null) {
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(mode);
            mCamera.setParameters(p);
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Parameters are read on every frame to get the preview size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        onPreviewFrame(data, size.width, size.height);
    }

    /**
     * One NV21 preview frame; a code found while spotting goes to the delegate.
     */
    public abstract void onPreviewFrame(byte[] data, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera stays open until stopCamera.
        mSurfaceReady = false;
    }
}
