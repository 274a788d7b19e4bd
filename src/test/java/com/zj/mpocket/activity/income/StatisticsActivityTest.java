/*
 * Covers the older statistics and order filter screens and the custom time screen. The filter
 * tests first wait for the account list to hold its two entries. The statistics filter passes its
 * choices on in a StatisticsModel sent to the next screen. The order filter instead finishes with
 * them as result extras.
 */
package com.zj.mpocket.activity.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.StatisticsModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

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
    public void theOldStatisticsFilterStartsWithAllAccounts() throws Exception {
        final StatisticsActivity a = Shop.open(StatisticsActivity.class);
        final ViewGroup accounts = (ViewGroup) a.findViewById(R.id.flPosition);
        // Waits for two children once the accounts arrive; the box found by id starts checked, so
        // all accounts are chosen by default.
        Backends.idleUntil(() -> accounts.getChildCount() == 2);
        assertTrue(((CheckBox) accounts.findViewById(R.id.btnPosition)).isChecked());
        Shop.click(a, R.id.trade_wx);
        Shop.click(a, R.id.pay_for_alipay);
        Shop.click(a, R.id.tv_sure);
        StatisticsModel model = (StatisticsModel) Shop.next(a).getSerializableExtra("model");
        assertEquals("P", model.getState());
        assertEquals("1", model.getPayWayCode());
        // With all accounts chosen, the ids are the merchant's own ids, 1001, as stored at login.
        assertEquals("1001", model.getIds());
        // No time was picked, so the default range label is kept.
        assertEquals("最近两月", model.getTime());
    }

    @Test
    public void theCustomRangeNeedsBothDays() {
        // Confirming with no days chosen is refused, and the begin day is reported first.
        CustomTimeActivity a = Shop.open(CustomTimeActivity.class);
        Shop.click(a, R.id.tv_sure);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldOrderFilterReturnsTheChosenAccountAndPayWay() throws Exception {
        final FilterSortActivity a = Shop.open(FilterSortActivity.class);
        final ViewGroup accounts = (ViewGroup) a.findViewById(R.id.flPosition);
        Backends.idleUntil(() -> accounts.getChildCount() == 2);
        // The first child of the second entry is that account's box; tapping it selects A01.
        Shop.click(((ViewGroup) accounts.getChildAt(1)).getChildAt(0));
        Shop.click(a, R.id.pay_for_wx);
        Shop.click(a, R.id.tv_sure);
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("A01", result.getStringExtra("targetId"));
        // The old filter names the pay way with a word (wx) and leaves the state at all.
        assertEquals("wx", result.getStringExtra("way"));
        assertEquals("all", result.getStringExtra("state"));
    }

    @Test
    public void theOldOrderFilterConfirmsBeforeAnyAccountIsKnown() {
        // Built without Shop.open, so no login or role is stored; confirming still finishes, with
        // the pay way left at all.
        FilterSortActivity a = Robolectric.buildActivity(FilterSortActivity.class).setup().get(); // no role stored
        Shop.click(a, R.id.tv_sure);
        assertTrue(a.isFinishing());
        assertEquals("all", shadowOf(a).getResultIntent().getStringExtra("way"));
    }
}
