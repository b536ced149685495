/*
 * QR scanner screen. Once the preview surface exists it asks for camera permission, opens the
 * camera with this activity as the preview callback, and tries zxing on every frame. The first
 * decoded text releases the camera: web URLs open in AC_WebViewBase and close this screen, and any
 * other text is shown in mResultTv while scanning stops. mCamera is the shared state; openCamera
 * sets it and releaseCamera clears it on failure, on surface loss or after a result.
 */
package com.tc.tickets.train.qrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tc.tickets.train.R;
import com.tc.tickets.train.task.permission.PermissionResultCallBack;
import com.tc.tickets.train.ui.base.AC_CutDown;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.utils.Utils_Toast;

/**
 * 扫一扫：相机预览逐帧识别二维码，网址在网页中打开，其他内容显示在下方
 */
public class CaptureActivity extends AC_CutDown implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code for the camera permission request made in surfaceCreated.
     */
    private static final int REQ_camera_grant = 1;
    private final QRCodeReader mReader = new QRCodeReader();
    private Camera mCamera;
    private TextView mResultTv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_capture);
        mResultTv = (TextView) findViewById(R.id.capture_result_tv);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The preview needs a surface, so permission is asked for only once the surface exists.
        performCodeWithPermission(REQ_camera_grant, new PermissionResultCallBack() {
            @Override
            public void hasPermission() {
                openCamera(holder);
            }

            @Override
            public void noPermission() {
                Utils_Toast.show("没有相机权限，无法扫码");
            }
        }, "扫码需要使用相机", Manifest.permission.CAMERA);
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            Utils_Toast.show("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the first width × height bytes, the luminance plane of the preview frame, over the
        // full frame with no cropping or mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        String text;
        try {
            // ReaderException covers not-found, checksum and format failures, so a frame without a
            // readable code just waits for the next frame.
            text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return; // 这一帧里没有二维码
        } finally {
            // Running reset in finally clears the reader's state after every frame, whether or not
            // decoding succeeded.
            mReader.reset();
        }
        // The camera is released before the result is handled, so no further frames arrive and the
        // text is handled only once.
        releaseCamera();
        onResult(text);
    }

    /** 网址在网页中打开，其他内容直接显示 */
    private void onResult(String text) {
        if (URLUtil.isNetworkUrl(text)) {
            AC_WebViewBase.startActivity(this, text);
            finish();
        } else {
            mResultTv.setText(text);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Clearing the callback before stopPreview keeps queued frames out of onPreviewFrame;
            // setting mCamera to null makes a second call do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
