package com.zj.mpocket.qrcode.toolsQrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.BindToolsActivity;
import com.zj.mpocket.activity.ToolsInputActivity;
import com.zj.mpocket.activity.yore.YoreBindSmartDeviceActivity;
import com.zj.mpocket.base.BaseActivity;

import java.io.IOException;

/**
 * Scans a code with the camera. The "type" extra says what the text is for: "1" binds the device
 * it names, "5" signs it in (both can also be typed in through the header's right button); any
 * other type hands the text back to the caller under "ids" with RESULT_OK.
 */
public class ScanCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_capture;
    }

    @Override
    protected int getTitleResId() {
        return R.string.scan_title;
    }

    @Override
    protected int getMenuResId() {
        return isDeviceType(getIntent().getStringExtra("type")) ? R.string.input_tools : 0;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        ((SurfaceView) findViewById(R.id.surfaceview)).getHolder().addCallback(this);
        if (isDeviceType(type)) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ScanCaptureActivity.this, ToolsInputActivity.class).putExtra("type", type));
                    finish();
                }
            });
        }
    }

    private static boolean isDeviceType(String type) {
        return "1".equals(type) || "5".equals(type);
    }

    /**
     * Decodes one preview frame (NV21: its first width * height bytes are the luminance).
     *
     * @return the code found, or null when the frame holds none
     */
    public Result decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Acts on a scanned text: device types open the bind ("1") or sign-in ("5") screen with it,
     * other types return it to the caller. The scanner closes either way.
     */
    public void handleDecode(String text) {
        if ("1".equals(type)) {
            startActivity(new Intent(this, YoreBindSmartDeviceActivity.class).putExtra("ids", text).putExtra("type", type));
        } else if ("5".equals(type)) {
            startActivity(new Intent(this, BindToolsActivity.class).putExtra("ids", text).putExtra("type", type));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("ids", text));
        }
        finish();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result != null) {
            handleDecode(result.getText());
        } else {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            showToast("无法打开相机，请检查相机权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
