/*
 * Checks the list of one day's orders: the totals and filtering by pay way through the filter
 * screen's result. It also checks the rows for refunds and orders and where each tap leads, and
 * the reload when a payment push arrives after paging. Orders are added to the shared backend
 * through Shop.order. Each wait polls the list's item count, because loading is asynchronous.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.RefundDetail;
import com.zj.mpocket.utils.TimeUtils;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void todaysOrdersAndTheFilterByPayWay() throws Exception {
        // Order times are today's date with HHmmss appended, such as 000100 for 00:01:00.
        String today = TimeUtils.getCurrentShortTime();
        Shop.order(backend, "OT1", today + "000100", "0", "A01", "10.00");
        Shop.order(backend, "OT2", today + "000200", "1", "A02", "20.00");
        // The today extra puts the list in today mode, where the filter button opens
        // NewFilterSortActivity.
        OrderListActivity a = Shop.open(OrderListActivity.class, new Intent().putExtra("date", today).putExtra("today", "today"));
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.day_income_detail_list);
        Backends.idleUntil(() -> Shop.count(list) == 2);
        // The sum and count cover both orders: 10.00 + 20.00 = 30.00 across two orders.
        assertEquals("￥30.00", Shop.text(a, R.id.sum));
        assertEquals("共2笔", Shop.text(a, R.id.num));

        a.findViewById(R.id.header_right1).performClick();
        Intent filter = Shop.next(a);
        assertEquals(NewFilterSortActivity.class.getName(), filter.getComponent().getClassName());
        // Feeds back a filter result as if the filter had finished: Alipay only (1,), no account,
        // and the whole of today.
        shadowOf(a).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("way", "1,").putExtra("targetId", "")
                .putExtra("beginTime", today + "000000").putExtra("endTime", today + "235959"));
        Backends.idleUntil(() -> Shop.count(list) == 1);
        // Only OT2, on channel 1, is left, so the sum drops to ￥20.00.
        assertEquals("支付宝收款", Shop.text(Shop.row(list, 0), R.id.tv_pay_way));
        assertEquals("￥20.00", Shop.text(a, R.id.sum));
    }

    @Test
    public void aDaysRefundRowOpensTheRefundAndAnOrderRowItsDetail() throws Exception {
        OrderListActivity a = Shop.open(OrderListActivity.class, new Intent().putExtra("date", "20240521"));
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.day_income_detail_list);
        // The 21 May data has one refund and one order; the refund is listed first and shown as a
        // negative amount.
        Backends.idleUntil(() -> Shop.count(list) == 2);
        View refund = Shop.row(list, 0);
        assertEquals("微信退款", Shop.text(refund, R.id.tv_pay_way));
        assertEquals("-￥20.00", Shop.text(refund, R.id.money));
        refund.findViewById(R.id.rl_item).performClick();
        // The next screen starts asynchronously after this tap, so the test waits for the intent.
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        RefundDetail detail = (RefundDetail) Shop.next(a).getSerializableExtra("refundDetail");
        assertEquals("T202405210001", detail.getId());
        assertEquals("O202405210001", detail.getOrderId());

        Shop.row(list, 1).findViewById(R.id.rl_item).performClick();
        Intent order = Shop.next(a);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O202405210001", order.getStringExtra("orderId"));
        // The order row passes the day as the list received it, not the order's full time.
        assertEquals("20240521", order.getStringExtra("date"));
    }

    @Test
    public void aPaymentPushedAfterLoadingMoreIsListed() throws Exception {
        Shop.order(backend, "OP1", "20240601090000", "0", "A01", "10.00");
        final OrderListActivity a = Shop.open(OrderListActivity.class, new Intent().putExtra("date", "20240601"));
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.day_income_detail_list);
        Backends.idleUntil(() -> Shop.count(list) == 1);
        // Loading more and letting a second of main-looper time pass moves the page count on; the
        // test waits for it to reach 3 before the push.
        a.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backends.idleUntil(() -> a.pageNum == 3);
        Shop.order(backend, "OP2", "20240601100000", "1", "A01", "20.00");
        // Broadcasting the push action makes the list reload, and the new order must appear even
        // though pageNum has already moved on.
        a.sendBroadcast(new Intent("action.umeng.push.transcation"));
        Backends.idleUntil(() -> Shop.count(list) == 2);
        assertEquals("￥30.00", Shop.text(a, R.id.sum));
    }
}
