/*
 * Drives the scan-to-pay amount screen under Robolectric against a backend started once for the
 * class. Each test stores merchant M1001 in the user_info_gh preferences, builds the activity and
 * waits until its ruleList has arrived before pressing any key. The keys helper clicks buttons one
 * at a time, idling the main looper after each, and returns the amount text shown so far. One test
 * follows a typed amount into the scanner intent; the other checks the keypad's limits on digits,
 * decimals and a zero amount.
 */
package com.zj.mpocket.activity.scanpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.qrcode.CaptureActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanPayInputActivityTest {

    /**
     * Shared by both tests and stopped only after the class, so both tests see the same backend
     * records.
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

    private static ScanPayInputActivity open() throws Exception {
        // Written before buildActivity, so the merchant is already in place when the activity is
        // created.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final ScanPayInputActivity a = Robolectric.buildActivity(ScanPayInputActivity.class).setup().get();
        // The first test expects the scanner intent to carry these rules, so no key is pressed
        // until ruleList is non-null.
        Backends.idleUntil(() -> a.ruleList != null);
        return a;
    }

    private static String keys(ScanPayInputActivity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            // Idling after every click lets each key's work finish before the next key, so the
            // keys take effect in the order given.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) a.findViewById(R.id.numTV)).getText().toString();
    }

    @Test
    public void anAmountOpensTheScannerWithTheRules() throws Exception {
        ScanPayInputActivity a = open();
        // The keys 1, 2, point and 5 build the text 12.5, read back after the last key.
        assertEquals("12.5", keys(a, R.id.btn1, R.id.btn2, R.id.btnPoint, R.id.btn5));
        a.findViewById(R.id.wechat_ll).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12.5", next.getStringExtra("money"));
        assertEquals("WeChat", next.getStringExtra("type"));
        // The intent carries the two rules that were loaded for M1001.
        assertEquals(2, ((List<?>) next.getSerializableExtra("ruleList")).size());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (a static flag)
    }

    @Test
    public void theKeypadKeepsFiveDigitsAndTwoDecimalsAndNoZeroAmount() throws Exception {
        ScanPayInputActivity a = open();
        // A point as the first key leaves the amount empty.
        assertEquals("", keys(a, R.id.btnPoint));
        // Six digits are pressed but only five are kept: the sixth key, 6, is dropped.
        assertEquals("12345", keys(a, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6));
        // The text carries over from the previous call: the point, 6 and 7 are added, and 8 would
        // be a third decimal, so it is dropped, giving 12345.67.
        assertEquals("12345.67", keys(a, R.id.btnPoint, R.id.btn6, R.id.btn7, R.id.btn8));
        // Delete removes the last character: 12345.67 becomes 12345.6.
        assertEquals("12345.6", keys(a, R.id.btnDel));
        keys(a, R.id.iv_clean);
        // After the clean key empties the amount, a lone 0 is accepted as text, yet neither pay
        // button may be clicked for it.
        assertEquals("0", keys(a, R.id.btn0));
        assertFalse(a.findViewById(R.id.make_collect).isClickable());
        assertFalse(a.findViewById(R.id.wechat_ll).isClickable());
    }
}
