/*
 * Drives the day-by-day income screen under Robolectric against a local backend that is started
 * once for the whole class. It checks the rows built from the backend's orders and the intent that
 * a tapped row sends to the order list. Each test opens the screen through Shop, which stores the
 * merchant login first. It then polls with Backends.idleUntil until the adapter holds the expected
 * number of days, because the rows arrive asynchronously.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeListActivityTest {

    /**
     * Shared by every test in the class and never reset between them, so records one test adds
     * stay visible to the tests that run after it.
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

    @Test
    public void listsTheDaysNewestFirstAndOpensADaysOrders() throws Exception {
        IncomeListActivity a = Shop.open(IncomeListActivity.class);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.day_income_list);
        // The data loads asynchronously, so the test polls the adapter count instead of asserting
        // right after setup.
        Backends.idleUntil(() -> Shop.count(list) == 4); // 3 June, 21, 20 and 1 May
        // Row 0 holds the newest day, which pins the order to newest first.
        View day = Shop.row(list, 0);
        assertEquals("2024-06-03", Shop.text(day, R.id.date));
        assertEquals("￥87.47", Shop.text(day, R.id.money));
        assertEquals("共1笔", Shop.text(day, R.id.all_num));
        // the refund of the 21st is taken off that day's income
        assertEquals("￥79.40", Shop.text(Shop.row(list, 1), R.id.money));
        // Tapping the second row (21 May) must start the order list with the day in yyyyMMdd form
        // and, outside a branch, with no branch id.
        Shop.row(list, 1).performClick();
        Intent orders = Shop.next(a);
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("20240521", orders.getStringExtra("date"));
        assertFalse(orders.hasExtra("merchant_branch_id"));
    }

    @Test
    public void aBranchShowsItsOwnDaysAndPassesTheBranchOn() throws Exception {
        // A branch id together with come_from_branch narrows the list to that branch's days and
        // hides the header's right-hand button.
        IncomeListActivity a = Shop.open(IncomeListActivity.class,
                new Intent().putExtra("merchant_branch_id", "M1302").putExtra("come_from_branch", true));
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.day_income_list);
        Backends.idleUntil(() -> Shop.count(list) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.header_right).getVisibility());
        assertEquals("￥11.93", Shop.text(Shop.row(list, 0), R.id.money));
        Shop.row(list, 0).performClick();
        Intent orders = Shop.next(a);
        assertEquals("M1302", orders.getStringExtra("merchant_branch_id"));
        // The branch context is forwarded as come_from_manager; the false default means this only
        // passes when the extra was actually set.
        assertTrue(orders.getBooleanExtra("come_from_manager", false));
    }
}
