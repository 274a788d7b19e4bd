/*
 * Covers the order detail screen, opened with an order id and a date, and the refund screen it
 * leads to. The helper treats a non-empty pay id as the sign that the asynchronous load is done.
 * One test changes the order's pay_status on the shared backend and restores it in a finally
 * block, so later tests see the original value. Another writes a merchant remark through the
 * more-menu dialog and checks both the screen and the stored record.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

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
     * Both extras matter: the lookup uses the date as well as the id, as the not-found case
     * further down shows.
     */
    private static OrderDetailActivity open(String orderId, String date) throws Exception {
        final OrderDetailActivity a = Shop.open(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId).putExtra("date", date));
        Backends.idleUntil(() -> !Shop.text(a, R.id.pay_id).isEmpty());
        return a;
    }

    @Test
    public void showsAnOrderWithItsRefundsAndOpensARefundAndBack() throws Exception {
        final OrderDetailActivity a = open("O202405210001", "20240521");
        assertEquals("￥100.00", Shop.text(a, R.id.pay_money));
        assertEquals("￥99.40", Shop.text(a, R.id.money));
        // One partial refund gives the partial-refund status and adds exactly one row under
        // refund_lin.
        assertEquals("部分退款", Shop.text(a, R.id.order_status));
        assertEquals("收银员小李", Shop.text(a, R.id.cashier));
        LinearLayout refunds = (LinearLayout) a.findViewById(R.id.refund_lin);
        assertEquals(1, refunds.getChildCount());
        assertEquals("20.00", Shop.text(refunds.getChildAt(0), R.id.refund_money));

        refunds.getChildAt(0).performClick();
        // The next screen starts asynchronously after this tap, so the test waits for the started
        // intent.
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Uses the intent the detail screen started to actually open RefundActivity.
        RefundActivity refund = Shop.open(RefundActivity.class, Shop.next(a));
        assertEquals("T202405210001", Shop.text(refund, R.id.refund_num));
        assertEquals("店长老张", Shop.text(refund, R.id.refund_person));
        assertEquals("20.00", Shop.text(refund, R.id.money));
        refund.findViewById(R.id.refund_order).performClick();
        Intent order = Shop.next(refund);
        assertEquals("O202405210001", order.getStringExtra("orderId"));
        // Going from the refund back to its order passes the order's full yyyyMMddHHmmss time as
        // the date, not just the day.
        assertEquals("20240521102233", order.getStringExtra("date"));
        // an order asked for under another day is not found
        Shop.open(OrderDetailActivity.class, new Intent().putExtra("orderId", "O202405210001").putExtra("date", "20240522"));
        Backends.idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsWhoRefundedAnOrderRefundedInFull() throws Exception {
        // pay_status 8 makes the stored order fully refunded. The finally block puts 1 back,
        // because the backend is shared with the other tests.
        backend.find("orders", "ids", "O202405210001").put("pay_status", "8");
        try {
            OrderDetailActivity a = open("O202405210001", "20240521");
            assertEquals("退款成功", Shop.text(a, R.id.pay_status));
            // In this status the refund block is visible and names the person who refunded.
            assertEquals(View.VISIBLE, a.findViewById(R.id.rl_refund).getVisibility());
            assertEquals("店长老张", Shop.text(a, R.id.tv_refund_person));
        } finally {
            backend.find("orders", "ids", "O202405210001").put("pay_status", "1");
        }
    }

    @Test
    public void addsTheMerchantsRemark() throws Exception {
        final OrderDetailActivity a = open("O202405200002", "20240520");
        // The remark row stays hidden while the order has no merchant remark.
        assertEquals(View.GONE, a.findViewById(R.id.remark_merchant).getVisibility());
        a.findViewById(R.id.header_right).performClick();
        // The header's right button opens morePopup, whose content view holds the remark entry.
        a.morePopup.getContentView().findViewById(R.id.tv_mark).performClick();
        Dialog mark = ShadowDialog.getLatestDialog();
        // Confirming an empty remark is refused with a toast, and the same dialog is used again
        // afterwards.
        mark.findViewById(R.id.ok).performClick();
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) mark.findViewById(R.id.content)).setText("老顾客，送到门口");
        mark.findViewById(R.id.ok).performClick();
        // The remark is saved asynchronously, so the test waits for the row to appear.
        Backends.idleUntil(() -> a.findViewById(R.id.remark_merchant).getVisibility() == View.VISIBLE);
        assertEquals("老顾客，送到门口", Shop.text(a, R.id.tv_remark_merchant));
        // The text is also stored on the order record, under merchantRemark.
        assertEquals("老顾客，送到门口", backend.find("orders", "ids", "O202405200002").getString("merchantRemark"));
    }

    @Test
    public void refundOpensTheRefundScreenWithTheOrder() throws Exception {
        OrderDetailActivity a = open("O202406030001", "20240603");
        // The refund button hands the whole order model to the confirm screen.
        a.findViewById(R.id.tvRefund).performClick();
        Intent refund = Shop.next(a);
        assertEquals(ConfirmRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("O202406030001", ((OrderModel) refund.getSerializableExtra("orderModel")).getIds());
    }
}
