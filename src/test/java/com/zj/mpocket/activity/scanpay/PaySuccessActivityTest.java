/*
 * Tests of the page shown after a payment: it loads one order of the stored merchant by pay id,
 * shows its amounts and time, and opens the receipt preview. An order the backend does not know
 * gives only a toast. open stores merchant_id before building the activity, and the extras carry
 * the pay id, the type and the order time.
 */
package com.zj.mpocket.activity.scanpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.PreviewTicketActivity;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static PaySuccessActivity open(String payId) {
        // Stored before the activity is built, so the order request made during setup carries this
        // merchant id.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        return Robolectric.buildActivity(PaySuccessActivity.class, new Intent().putExtra("pay_id", payId)
                .putExtra("type", "weixin").putExtra("order_date", "20240501093000")).setup().get();
    }

    private static String text(PaySuccessActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePaidOrderAndOpensItsReceipt() throws Exception {
        final PaySuccessActivity a = open("ZJ20240501093000001");
        // The amount stays empty until the order reply is shown.
        Backends.idleUntil(() -> text(a, R.id.moneyHao).length() > 0);
        assertEquals("微信收款", text(a, R.id.header_title));
        assertEquals("￥25.00", text(a, R.id.moneyHao));
        assertEquals("-￥2.00", text(a, R.id.youText));
        // The paid sum is the amount minus the discount: 25.00 − 2.00 = 23.00.
        assertEquals("￥23.00", text(a, R.id.payMoney));
        // The order_date extra 20240501093000 is shown reformatted as 2024-05-01 09:30:00.
        assertEquals("2024-05-01 09:30:00", text(a, R.id.money_time));
        a.findViewById(R.id.printText).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewTicketActivity.class.getName(), next.getComponent().getClassName());
        // The preview gets the order as an OrderModel whose ids equal the pay id.
        assertEquals("ZJ20240501093000001", ((OrderModel) next.getSerializableExtra("orderModel")).getIds());
    }

    @Test
    public void anOrderOfNoneOfTheShopsIsNotShown() throws Exception {
        final PaySuccessActivity a = open("ZJ-NONE");
        Backends.idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the amount field is still empty, so nothing from a failed reply is
        // shown.
        assertEquals("", text(a, R.id.moneyHao));
    }
}
