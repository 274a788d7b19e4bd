/*
 * Calls ScanCaptureActivity.onPreviewFrame directly with frames built here, either blank or
 * holding a QR code. With type "3", a decoded code is returned to the caller as the "ids" result
 * with RESULT_OK. With type "5", it opens BindToolsActivity carrying the code and the type. In
 * both cases the activity finishes.
 */
package com.zj.mpocket.qrcode.toolsQrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zj.mpocket.activity.BindToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanCaptureActivityTest {

    private static final int SIZE = 240;

    /** A preview frame of SIZE x SIZE: white, with the QR code of text when text is not null. */
    private static byte[] frame(String text) throws Exception {
        // NV21 size for 240 by 240: 57600 luminance bytes followed by 28800 chroma bytes; all
        // start as 0xFF.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // A null text leaves the frame all white, so it holds nothing to decode.
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    if (code.get(x, y)) {
                        frame[y * SIZE + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    private static ScanCaptureActivity open(String type) {
        return Robolectric.buildActivity(ScanCaptureActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static Camera camera() {
        // Opened here with its preview size set to SIZE, so the camera's parameters match the
        // dimensions of the frames passed with it.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        return camera;
    }

    @Test
    public void aFrameWithACodeHandsItsTextBackAndABlankFrameNothing() throws Exception {
        ScanCaptureActivity a = open("3");
        Camera camera = camera();
        // A frame with no code must leave the activity running and waiting for the next frame.
        a.onPreviewFrame(frame(null), camera);
        assertFalse(a.isFinishing());
        a.onPreviewFrame(frame("SN20240001"), camera);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("SN20240001", shadowOf(a).getResultIntent().getStringExtra("ids"));
    }

    @Test
    public void aDeviceCodeOpensTheSignInScreen() throws Exception {
        ScanCaptureActivity a = open("5");
        // With type "5" the decoded text is forwarded to another screen instead of being returned
        // as a result.
        a.onPreviewFrame(frame("SN20240002"), camera());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindToolsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN20240002", next.getStringExtra("ids"));
        assertEquals("5", next.getStringExtra("type"));
        assertTrue(a.isFinishing());
    }
}
