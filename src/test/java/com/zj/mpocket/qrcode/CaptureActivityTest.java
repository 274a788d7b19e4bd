/*
 * Runs CaptureActivity end to end against a Backend that is started once for the class. open
 * stores a merchant id, builds the activity with a money extra and opens its preview surface. show
 * paints a QR code into a preview frame and passes it to the camera's preview callback. paid waits
 * for the jump to PaySuccessActivity. The tests check the amount shown and the order the backend
 * recorded. They also check that an unknown code is refused with a toast, writes no order, and
 * does not stop a later scan from succeeding.
 */
package com.zj.mpocket.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.scanpay.PaySuccessActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final int SIZE = 240;
    /**
     * Shared by both tests, so orders from one test stay in the store for the other; the refusal
     * test therefore compares order counts before and after rather than expecting a fixed number.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static CaptureActivity open(String money) {
        // Stored before the activity is built, so merchant_id is already in the user_info_gh
        // preferences from the first lifecycle call on.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("money", money)).setup().get();
        // Called directly with the preview surface's holder; show then reaches the camera through
        // the camera manager's private camera field.
        a.surfaceCreated(((SurfaceView) a.findViewById(R.id.surfaceview)).getHolder());
        return a;
    }

    /** The camera shows the customer a frame holding text as a QR code. */
    private static void show(CaptureActivity a, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(a.getCameraManager(), "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        // An NV21-sized buffer: 240 * 240 = 57600 luminance bytes plus 28800 chroma bytes, 86400
        // in all; only the luminance plane is drawn on.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major index into the luminance plane: each dark module becomes 0 (black) on
                // the 0xFF (white) background.
                frame[y * SIZE + x] = code.get(x, y) ? 0 : frame[y * SIZE + x];
            }
        }
        // Hands the frame to whatever preview callback the activity registered, as if the camera
        // had delivered it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static Intent paid(final CaptureActivity a) throws Exception {
        // peek leaves the queued intent in place, so getNextStartedActivity on the next line still
        // returns it.
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return next;
    }

    @Test
    public void chargesTheScannedPaymentCodeAndOpensTheSuccessPage() throws Exception {
        // Input "12." must be shown normalised to two decimals, "12.00".
        CaptureActivity a = open("12.");
        assertEquals("12.00", ((TextView) a.findViewById(R.id.tv_amt)).getText().toString());
        show(a, "134567890123456789");
        Intent next = paid(a);
        assertEquals("weixin", next.getStringExtra("type"));
        // The success page's pay_id is the order's ids in the store; the order must carry the
        // charged amount and the scanned code.
        JSONObject order = backend.find("orders", "ids", next.getStringExtra("pay_id"));
        assertEquals("12.00", order.getString("real_income"));
        assertEquals("134567890123456789", order.getString("pay_code"));
        assertEquals(order.getString("order_date"), next.getStringExtra("order_date"));
    }

    @Test
    public void refusesACodeNoWalletKnowsAndScansAgain() throws Exception {
        CaptureActivity a = open("5");
        // Order count before the scan, compared after the refusal to prove that no order was
        // written.
        int orders = backend.records("orders").size();
        show(a, "hello");
        Backends.idleUntil(() -> "付款码无效，请让顾客刷新付款码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(orders, backend.records("orders").size());
        // Moves the main looper's clock forward two seconds before the next frame; the second scan
        // in this test is expected to go through after that wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(a, "284567890123456789");
        assertEquals("zhifubao", paid(a).getStringExtra("type"));
    }
}
