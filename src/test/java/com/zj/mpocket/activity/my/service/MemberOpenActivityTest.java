/*
 * Opens the membership-package list for the RedPacketTesting login, picks the recommended package
 * and follows it into the payment screen. The payment screen shows the package's title, its price
 * and an end date twelve months from today. Tapping pay only shows a toast, and the backend's
 * service record keeps its status.
 */
package com.zj.mpocket.activity.my.service;

import static com.zj.mpocket.RedPacketTesting.row;
import static com.zj.mpocket.RedPacketTesting.rows;
import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberOpenActivityTest {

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
    public void picksAPackageButPaymentIsNotWired() throws Exception {
        RedPacketTesting.login();
        MemberOpenActivity a = Robolectric.buildActivity(MemberOpenActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.rvList);
        // Two packages are loaded; the second one is the recommended one.
        Backends.idleUntil(() -> rows(list) == 2);
        assertEquals("会员服务一年", row(list, 1, R.id.title));
        assertEquals("298元", row(list, 1, R.id.tvPrice));
        // Only the recommended row shows its badge.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvIsRecommoned).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvIsRecommoned).getVisibility());
        // Clicking the row view itself starts the payment screen, and that intent carries what it
        // shows.
        list.getChildAt(1).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();

        MemberPayActivity p = Robolectric.buildActivity(MemberPayActivity.class, pay).setup().get();
        assertEquals("会员服务一年", text(p, R.id.tvTitle));
        assertEquals("298元", text(p, R.id.tvPrice2));
        // The expected end date is computed from the current clock with the same pattern, so the
        // check holds on any day it runs.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 12);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(end.getTime()), text(p, R.id.tvTime));
        tap(p, R.id.tvPay);
        assertEquals("尚未接通", ShadowToast.getTextOfLatestToast());
        // nothing is bought: the service stays ended
        assertEquals("2", backend.find("member_services", "merchant_id", "M1001").getString("status"));
    }
}
