/*
 * Tests of the pay code screen, which creates an order on opening and then polls its status until
 * the customer pays or the order is cancelled. show opens the screen and returns the live backend
 * order, so a test can change its payStatus and then let time pass with wait. Those changes drive
 * the screen either to the success page or to a cancel dialog.
 */
package com.zj.mpocket.activity.scanpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QrCodeStateActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Shows the pay code of type and money; gives the order it stands for. */
    private static JSONObject show(final QrCodeStateActivity[] a, String type, String money) throws Exception {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        a[0] = Robolectric.buildActivity(QrCodeStateActivity.class,
                new Intent().putExtra("type", type).putExtra("money", money)).setup().get();
        // outTradeNo is read straight from the activity and stays null until the order has been
        // created.
        Backends.idleUntil(() -> a[0].outTradeNo != null);
        assertNotNull(((ImageView) a[0].findViewById(R.id.iv_state)).getDrawable());
        // The record comes from the backend's store, and the tests change its payStatus to steer
        // the polling.
        return backend.find("orders", "ids", a[0].outTradeNo);
    }

    private static void wait(int seconds) throws Exception {
        // idleFor moves the main looper's clock forward, so polls scheduled within that time come
        // due and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // A short real sleep lets the poll replies, served off the main thread, arrive before the
        // final idle runs their callbacks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pollsUntilTheCustomerPaysThenOpensTheSuccessPage() throws Exception {
        final QrCodeStateActivity[] a = new QrCodeStateActivity[1];
        JSONObject order = show(a, "WeChat", "8.80");
        assertEquals("微信收款", ((TextView) a[0].findViewById(R.id.title_qrcode)).getText().toString());
        // A new order starts in status "O", and it stays so until the test changes it.
        assertEquals("O", order.getString("payStatus"));
        assertEquals("8.80", order.getString("order_amt"));
        // Ten seconds of polls against an unpaid order must start nothing.
        wait(10);
        assertEquals(null, shadowOf(a[0]).peekNextStartedActivity());
        order.put("payStatus", "P"); // the customer pays in the wallet
        // The next polls see "P"; the type passed in is forwarded to the success page as a
        // different string.
        wait(8);
        Backends.idleUntil(() -> shadowOf(a[0]).peekNextStartedActivity() != null);
        Intent next = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getString("ids"), next.getStringExtra("pay_id"));
        assertEquals("weixin", next.getStringExtra("type"));
        // The pay code screen closes itself once it has opened the success page.
        assertTrue(a[0].isFinishing());
    }

    @Test
    public void aCancelledOrderEndsThePolling() throws Exception {
        final QrCodeStateActivity[] a = new QrCodeStateActivity[1];
        // Setting "C" right away means the first polls already find the order cancelled.
        show(a, "zhiFB", "3").put("payStatus", "C");
        wait(10);
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("该订单已取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The dialog's ok button ends the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(a[0].isFinishing());
    }
}
