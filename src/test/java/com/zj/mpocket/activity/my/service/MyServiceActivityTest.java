/*
 * Checks the service-status screen and the purchase history for the RedPacketTesting login, which
 * runs before each test. RedPacketTesting.service seeds the shared service record with a status
 * and an end time in yyyyMMddHHmmss form. The screen shows that time as yyyy.MM.dd, with a tip
 * that depends on the status and on whether the time has passed. The two header buttons lead to
 * the package list and to the purchase records.
 */
package com.zj.mpocket.activity.my.service;

import static com.zj.mpocket.RedPacketTesting.row;
import static com.zj.mpocket.RedPacketTesting.rows;
import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void login() throws Exception {
        RedPacketTesting.login();
    }

    @Test
    public void showsTheEndedServiceAndThePurchases() throws Exception {
        // Status 2 marks the service as ended, whatever its end time.
        RedPacketTesting.service(backend, "2", "20251201100000");
        final MyServiceActivity a = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        Backends.idleUntil(() -> text(a, R.id.tv_survive_time).length() > 0);
        // yyyyMMddHHmmss becomes yyyy.MM.dd: the first eight digits are split by dots and the
        // clock part is dropped.
        assertEquals("2025.12.01", text(a, R.id.tv_survive_time));
        assertEquals("已到期", text(a, R.id.tv_tip));
        // Extending the service opens the package list.
        tap(a, R.id.btn_lengthen_service);
        assertEquals(MemberOpenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_right).performClick();
        assertEquals(MyBuyRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        MyBuyRecordActivity r = Robolectric.buildActivity(MyBuyRecordActivity.class).setup().get();
        final RecyclerView list = r.findViewById(R.id.rv_service);
        // Two purchases load, each row showing the time to the minute and the total price.
        Backends.idleUntil(() -> rows(list) == 2);
        // newest first
        assertEquals("2024-12-01 10:00", row(list, 0, R.id.tv_survive_time));
        assertEquals("298", row(list, 0, R.id.tv_total_price));
    }

    @Test
    public void aPaidServiceShowsNoTipAndATrialSaysSo() throws Exception {
        RedPacketTesting.service(backend, "1", "20991231235959");
        final MyServiceActivity a = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        Backends.idleUntil(() -> "2099.12.31".equals(text(a, R.id.tv_survive_time)));
        // A paid service that is still running hides the tip completely.
        assertEquals(View.GONE, a.findViewById(R.id.tv_tip).getVisibility());
        // a service whose paid time has run out ends
        RedPacketTesting.service(backend, "1", "20260101000000");
        final MyServiceActivity b = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        Backends.idleUntil(() -> "已到期".equals(text(b, R.id.tv_tip)));
        // Status 0 with no end time and no trial time shows the trial tip; service returns the
        // record, so the trial time can be removed from it.
        RedPacketTesting.service(backend, "0", null).remove("trial_time");
        final MyServiceActivity c = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        Backends.idleUntil(() -> "体验中".equals(text(c, R.id.tv_tip)));
    }
}
