/*
 * Follows the income drill-down from months to one month's days, then to one day's trades, and on
 * to a single order. Each screen is opened by Shop.open with the intent the previous screen
 * started, taken through Shop.next. The month screen starts from the lastMonth extra 202406, and
 * June's change against the month before is carried down to the day row. A second test builds the
 * day screen directly from a MonthIncome and a changeNum of -149.22, and checks that the drop
 * shows above the days.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MonthIncome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessDataActivityTest {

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
    public void monthsThenTheMonthsDaysThenADaysTradesThenAnOrder() throws Exception {
        BusinessDataActivity months = Shop.open(BusinessDataActivity.class, new Intent().putExtra("lastMonth", "202406"));
        final RecyclerView monthList = (RecyclerView) months.findViewById(R.id.month_trade_num_list);
        // Shop.count polls the adapter size until both months are listed.
        Backends.idleUntil(() -> Shop.count(monthList) == 2);
        View june = Shop.row(monthList, 0);
        assertEquals("2024年06月", Shop.text(june, R.id.time));
        assertEquals("￥87.47", Shop.text(june, R.id.month_income));
        // May holds the income area's orders and those taken at the till on the 1st (collect.json)
        assertEquals("-￥149.22↓", Shop.text(june, R.id.month_income_change));
        // The second row has no change value, so it shows the placeholder text instead.
        assertEquals("暂无", Shop.text(Shop.row(monthList, 1), R.id.month_income_change));
        june.performClick();

        // The intent June's click started is used to open the day screen, so that screen gets
        // June's extras and its title.
        DayIncomeListActivity days = Shop.open(DayIncomeListActivity.class, Shop.next(months));
        assertEquals("2024-06", days.getTitle().toString());
        final RecyclerView dayList = (RecyclerView) days.findViewById(R.id.day_income_detail_list);
        Backends.idleUntil(() -> Shop.count(dayList) == 1);
        View day = Shop.row(dayList, 0);
        // The day row repeats the month's change of -149.22 with a down arrow.
        assertEquals("-￥149.22↓", Shop.text(day, R.id.change_num));
        assertEquals("2024-06-03", Shop.text(day, R.id.date));
        day.findViewById(R.id.rl_item).performClick();

        MerchantOrderListActivity trades = Shop.open(MerchantOrderListActivity.class, Shop.next(days));
        final RecyclerView tradeList = (RecyclerView) trades.findViewById(R.id.day_income_detail_list);
        Backends.idleUntil(() -> Shop.count(tradeList) == 1);
        View trade = Shop.row(tradeList, 0);
        assertEquals("银联云闪付收款", Shop.text(trade, R.id.tv_pay_way));
        assertEquals("收款账号:店长老张", Shop.text(trade, R.id.payee));
        trade.findViewById(R.id.rl_item).performClick();
        // The test stops at the order intent and checks only its id and the flag marking that it
        // came from merchant income.
        Intent order = Shop.next(trades);
        assertEquals("O202406030001", order.getStringExtra("orderId"));
        assertTrue(order.getBooleanExtra("isCameFromMerchantIncome", false));
    }

    @Test
    public void aMonthBelowTheOneBeforeShowsItsDropAboveTheDays() throws Exception {
        MonthIncome june = new MonthIncome();
        june.setSettle_date("202406");
        june.setReal_income("87.47");
        june.setAll_num("1");
        DayIncomeListActivity days = Shop.open(DayIncomeListActivity.class,
                new Intent().putExtra("monthIncome", june).putExtra("changeNum", -149.22));
        final RecyclerView dayList = (RecyclerView) days.findViewById(R.id.day_income_detail_list);
        Backends.idleUntil(() -> Shop.count(dayList) == 1);
        assertEquals("-￥149.22↓", Shop.text(days, R.id.change_num));
    }
}
