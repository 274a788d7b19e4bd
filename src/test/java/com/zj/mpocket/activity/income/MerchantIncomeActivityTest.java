/*
 * Checks the merchant income overview and its time-range picker under Robolectric against a
 * backend shared by the class. The first test adds orders dated relative to today, so the
 * seven-day chart, last month's income and its change against the month before all have known
 * values. It then follows the month row and the custom-range button, feeding the picker's result
 * back into the overview. The second test walks the picker's validation messages.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MonthIncome;
import com.zj.mpocket.utils.TimeUtils;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantIncomeActivityTest {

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
     * Reads the total label inside the chart fragment's view. Until that fragment is attached, the
     * lookup returns null and the read fails, so callers wait for the chart first.
     */
    private static String chartTotal(Activity a) {
        return Shop.text(a.findViewById(R.id.fragment_chart), R.id.chart_total);
    }

    @Test
    public void sevenDaysCustomDaysAndTheLastMonths() throws Exception {
        String yesterday = TimeUtils.getYMDBeforeNum(1);
        String lastMonth = TimeUtils.getYMBeforeNum(1);
        Shop.order(backend, "OY", yesterday + "120000", "0", "A01", "50.00");
        Shop.order(backend, "OM1", lastMonth + "15120000", "0", "A01", "100.00");
        Shop.order(backend, "OM2", TimeUtils.getYMBeforeNum(2) + "15120000", "1", "A02", "60.00");
        // Yesterday belongs to last month only when today is the first of a month. For example, on
        // 1 June yesterday is 31 May, so the expected total is 150; on any other day it is 100.
        double last = 100 + (yesterday.startsWith(lastMonth) ? 50 : 0);

        final MerchantIncomeActivity a = Shop.open(MerchantIncomeActivity.class);
        // Waits until the chart exists and the month figures are filled in, since both appear
        // asynchronously.
        Backends.idleUntil(() -> a.findViewById(R.id.chart_total) != null && !Shop.text(a, R.id.last_month_income).isEmpty());
        assertEquals("￥50.00", chartTotal(a));
        assertEquals(String.format("￥%.2f", last), Shop.text(a, R.id.last_month_income));
        // The change is last month minus the month before (60 from OM2), shown with a plus sign
        // and an up arrow; for example, 100 - 60 gives +￥40.00↑.
        assertEquals(String.format("+￥%.2f↑", last - 60), Shop.text(a, R.id.last_month_change_num));

        Shop.click(a, R.id.ll_current_month);
        Intent days = Shop.next(a);
        // The month row hands on a MonthIncome whose settle date is last month in yyyyMM form.
        assertEquals(lastMonth, ((MonthIncome) days.getSerializableExtra("monthIncome")).getSettle_date());

        Shop.click(a, R.id.title_more);
        Intent pick = Shop.next(a);
        assertEquals(TimeSelectActivity.class.getName(), pick.getComponent().getClassName());
        // One day earlier in milliseconds (86400000), passed as the end of the chosen range.
        Date end = new Date(System.currentTimeMillis() - 86400000L);
        // Delivers the result straight to the overview, as if TimeSelectActivity had returned a
        // one-day range of yesterday.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("beginDate", yesterday)
                .putExtra("endDate", yesterday).putExtra("dayNum", 1).putExtra("end", end));
        // After the custom range, the title button is selected, two fragments are held, and the
        // chart total is yesterday's 50.00 alone.
        Backends.idleUntil(() -> a.findViewById(R.id.title_more).isSelected() && chartTotal(a).equals("￥50.00")
                && a.getSupportFragmentManager().getFragments().size() == 2);
    }

    @Test
    public void theRangeMustHaveTwoPastDays() throws Exception {
        TimeSelectActivity a = Shop.open(TimeSelectActivity.class);
        // With no dates set, confirming gives the begin-time prompt first.
        Shop.click(a, R.id.sure);
        assertEquals("请选择起始时间", ShadowToast.getTextOfLatestToast());
        // the picker opens on today
        for (int field : new int[]{R.id.ll_begin_time, R.id.ll_end_time}) {
            Shop.click(a, field);
            Dialog picker = ShadowDialog.getLatestDialog();
            // The finish button accepts the wheel's current value, for the begin field and the end
            // field in turn.
            picker.findViewById(R.id.tv_finish).performClick();
        }
        assertEquals(TimeUtils.getStringDateShort(), Shop.text(a, R.id.tv_end_time));
        Shop.click(a, R.id.sure);
        // Today is refused as a range day, so the range can hold only past days.
        assertEquals("不能选择今天", ShadowToast.getTextOfLatestToast());
    }
}
