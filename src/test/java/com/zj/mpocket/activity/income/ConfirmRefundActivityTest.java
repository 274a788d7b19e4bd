/*
 * Tests refunds from the amount screen. A keypad edits the amount and a password dialog confirms
 * it; a successful refund finishes the screen and starts the result screen. The first test refunds
 * 0.50 of a 28.00 order after one wrong password. It then checks the backend order, the result
 * screen and the broadcast sent when that screen closes. The second test refunds a whole new order
 * and shows that a second full refund is refused.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderModel;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRefundActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Clicks each view by id in the order given, so a call reads like a run of key presses.
     */
    private static void keys(ConfirmRefundActivity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    private static void password(final ConfirmRefundActivity a, String pwd) throws InterruptedException {
        // taps within a second of the last one are ignored
        Thread.sleep(1100);
        ((EditText) a.inputDialog.findViewById(R.id.pwd)).setText(pwd);
        a.inputDialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void refundsPartOfAnOrderWithThePasswordAndShowsTheResult() throws Exception {
        OrderModel order = JSON.parseObject(backend.find("orders", "ids", "O202405200001").toJSONString(), OrderModel.class);
        final ConfirmRefundActivity a = Shop.open(ConfirmRefundActivity.class, new Intent().putExtra("orderModel", order));
        assertEquals("28.00", Shop.text(a, R.id.sum_textView));
        // Clearing and then typing 99 exceeds the 28.00 total, so confirming is refused with a
        // toast and the amount stays editable.
        keys(a, R.id.icon_refund_clear, R.id.btn9, R.id.btn9, R.id.confirm_layout);
        assertEquals("输入金额不得大于退款总额", ShadowToast.getTextOfLatestToast());
        // Two deletes empty the field, and 0, point, 5 then gives 0.5, which the field shows
        // without padding.
        keys(a, R.id.btnDel, R.id.btnDel, R.id.btn0, R.id.btnPoint, R.id.btn5, R.id.confirm_layout);
        assertEquals("0.5", Shop.text(a, R.id.sum_textView));

        password(a, "000000");
        // A wrong password keeps the dialog open and writes the error into its msg view, which is
        // read through the dialog's root view.
        Backends.idleUntil(() -> "密码错误".equals(Shop.text(a.inputDialog.findViewById(R.id.msg).getRootView(), R.id.msg)));
        password(a, "123456");
        Backends.idleUntil(() -> a.isFinishing());
        Intent result = Shop.next(a);
        assertEquals(RefundResultActivity.class.getName(), result.getComponent().getClassName());
        // A partial refund sets the order's refundDesc in the backend.
        assertEquals("部分退款", backend.find("orders", "ids", "O202405200001").getString("refundDesc"));

        RefundResultActivity done = Shop.open(RefundResultActivity.class, result);
        assertEquals("退款成功", Shop.text(done, R.id.pay_status));
        assertEquals("￥0.50", Shop.text(done, R.id.money));
        assertEquals("O202405200001", Shop.text(done, R.id.id));
        Shop.click(done, R.id.done);
        assertTrue(done.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The done button's action.refund broadcast with refundStatus R is second to last, so one
        // more broadcast follows it.
        assertEquals("action.refund", sent.get(sent.size() - 2).getAction());
        assertEquals("R", sent.get(sent.size() - 2).getStringExtra("refundStatus"));
    }

    @Test
    public void refundsAllOfAnOrderOnlyOnce() throws Exception {
        // Seeds a fresh order OR1, so this test's full refund leaves the other test's order alone.
        Shop.order(backend, "OR1", "20240601120000", "0", "A01", "12.00");
        OrderModel order = JSON.parseObject(backend.find("orders", "ids", "OR1").toJSONString(), OrderModel.class);
        final ConfirmRefundActivity a = Shop.open(ConfirmRefundActivity.class, new Intent().putExtra("orderModel", order));
        a.findViewById(R.id.refundAll_textView).performClick();
        password(a, "123456");
        Backends.idleUntil(() -> a.isFinishing());
        // After the full refund refundFlag is N, and a second screen built from the same order
        // model must be refused with the not-refundable message.
        assertEquals("N", backend.find("orders", "ids", "OR1").getString("refundFlag"));

        final ConfirmRefundActivity again = Shop.open(ConfirmRefundActivity.class, new Intent().putExtra("orderModel", order));
        again.findViewById(R.id.refundAll_textView).performClick();
        password(again, "123456");
        Backends.idleUntil(() -> "该订单不可退款".equals(Shop.text(again.inputDialog.findViewById(R.id.msg).getRootView(), R.id.msg)));
    }
}
