/*
 * Exercises the newer filter screen, which builds a StatisticsModel from a date range, the chosen
 * pay ways and a cashier account. It also covers the statistics screen that lists per-day totals
 * for that model. Tests either open statistics with the model the filter passes on, or open the
 * filter in today mode, where it finishes with the chosen times and pay way as a result. Pay ways
 * are joined as comma-terminated codes (WeChat 0, Alipay 1, cash 3), and account ids are joined
 * the same way.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.StatisticsModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewFilterSortActivityTest {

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
     * The account choices come from an asynchronous request, so this waits until the list holds
     * its single entry before returning the screen.
     */
    private static NewFilterSortActivity open(Intent intent) throws Exception {
        final NewFilterSortActivity a = Shop.open(NewFilterSortActivity.class, intent);
        // the cashiers (role 5) of the merchant are the accounts to choose from
        Backends.idleUntil(() -> ((ViewGroup) a.findViewById(R.id.flPosition)).getChildCount() == 1);
        return a;
    }

    /**
     * Sets the range by writing the labels directly instead of going through the date pickers; the
     * value is either a day or, in today mode, a day with hours and minutes.
     */
    private static void times(Activity a, String begin, String end) {
        ((TextView) a.findViewById(R.id.begin_time)).setText(begin);
        ((TextView) a.findViewById(R.id.end_time)).setText(end);
    }

    @Test
    public void statisticsOfAPayWayAndAnAccountOverDays() throws Exception {
        NewFilterSortActivity a = open(new Intent());
        CheckBox cashier = (CheckBox) a.findViewById(R.id.btnPosition);
        assertEquals("收银员小李", cashier.getText().toString());
        times(a, "2024-05-01", "2024-05-31");
        ((CheckBox) a.findViewById(R.id.wx_check)).setChecked(true);
        // Checking the cashier's box selects that account, A01.
        cashier.performClick();
        Shop.click(a, R.id.tv_sure);
        Intent statistics = Shop.next(a);
        StatisticsModel model = (StatisticsModel) statistics.getSerializableExtra("model");
        // The shown yyyy-MM-dd date becomes yyyyMMdd in the model, so 2024-05-01 becomes 20240501.
        assertEquals("20240501", model.getBeginTime());
        // Each chosen account id is followed by a comma, so a single account gives A01,.
        assertEquals("A01,", model.getIds());

        final DataStatisticsActicity s = Shop.open(DataStatisticsActicity.class, statistics);
        final RecyclerView list = (RecyclerView) s.findViewById(R.id.day_income_list);
        // Only two days have matching orders; the tap below shows that row 0 is the 21st.
        Backends.idleUntil(() -> Shop.count(list) == 2);
        View first = Shop.row(list, 0);
        // the cashier's WeChat orders of the 20th and 21st, less the refund of the 21st
        assertEquals("107.23", Shop.text(first, R.id.rel_income));
        assertEquals("2", Shop.text(first, R.id.order_total));
        assertEquals("￥79.40", Shop.text(first, R.id.money));
        // Tapping the row's inner item opens that day's orders with the same pay-way codes, so the
        // order list keeps the filter.
        first.findViewById(R.id.item_rel).performClick();
        Intent orders = Shop.next(s);
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("20240521", orders.getStringExtra("date"));
        assertEquals(model.getPayWayCode(), orders.getStringExtra("paywayCode"));
    }

    @Test
    public void aDayWithNothingShowsTheTotalsOnly() throws Exception {
        // A hand-built model for a single day, with Alipay and no accounts, lets statistics open
        // without going through the filter.
        StatisticsModel model = new StatisticsModel();
        model.setPayWayCode("1,");
        model.setBeginTime("20240521");
        model.setEndTime("20240521");
        model.setIds("");
        final DataStatisticsActicity s = Shop.open(DataStatisticsActicity.class, new Intent().putExtra("model", model));
        // A day with no rows shows the empty view, while the totals still read zero.
        Backends.idleUntil(() -> s.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("0", Shop.text(s, R.id.order_total));
        // An empty ids string is shown with the all-accounts label.
        assertEquals("全部对象", Shop.text(s, R.id.object_text));
    }

    @Test
    public void todaysFilterGoesBackToTheListAndRefusesAnEndBeforeTheBegin() throws Exception {
        // The type "today" together with a date switches to today mode, where times carry hours
        // and minutes and the begin time defaults to 00:00 of that day.
        NewFilterSortActivity a = open(new Intent().putExtra("type", "today").putExtra("date", "20240520"));
        assertEquals("2024-05-20 00:00", Shop.text(a, R.id.begin_time));
        // An end earlier than the begin is refused with a toast, and the screen stays open.
        times(a, "2024-05-20 12:00", "2024-05-20 09:00");
        Shop.click(a, R.id.tv_sure);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        times(a, "2024-05-20 09:00", "2024-05-20 12:00");
        ((CheckBox) a.findViewById(R.id.alipay_check)).setChecked(true);
        Shop.click(a, R.id.tv_sure);
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        // The begin time becomes yyyyMMddHHmm followed by seconds; only the first 12 characters,
        // up to the minute, are compared.
        assertEquals("202405200900", result.getStringExtra("beginTime").substring(0, 12));
        // The end minute is widened to its last second, so 12:00 becomes 120059.
        assertEquals("20240520120059", result.getStringExtra("endTime"));
        assertEquals("1,", result.getStringExtra("way"));
    }

    @Test
    public void weChatAlipayAndCashKeepTheCash() throws Exception {
        NewFilterSortActivity a = open(new Intent());
        times(a, "2024-05-01", "2024-05-31");
        for (int id : new int[]{R.id.wx_check, R.id.alipay_check, R.id.cash_check}) {
            ((CheckBox) a.findViewById(id)).setChecked(true);
        }
        Shop.click(a, R.id.tv_sure);
        // Cash is kept next to the other two, giving the codes 0, 1 and 3 in that order.
        assertEquals("0,1,3,", ((StatisticsModel) Shop.next(a).getSerializableExtra("model")).getPayWayCode());
    }

    @Test
    public void resetForgetsTheChosenAccount() throws Exception {
        NewFilterSortActivity a = open(new Intent());
        times(a, "2024-05-01", "2024-05-31");
        // Chooses the cashier and then resets, so the model must carry an empty ids string.
        a.findViewById(R.id.btnPosition).performClick();
        Shop.click(a, R.id.reset);
        Shop.click(a, R.id.tv_sure);
        StatisticsModel model = (StatisticsModel) Shop.next(a).getSerializableExtra("model");
        assertEquals("", model.getIds());
    }
}
