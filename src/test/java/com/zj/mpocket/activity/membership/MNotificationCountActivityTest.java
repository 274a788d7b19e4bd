/*
 * Checks the monthly notification count screen against a backend that starts once for the class.
 * It covers the quota text, the split of members into buyers and the rest, the percentages handed
 * to the ring chart, and the tap that opens the notification list.
 */
package com.zj.mpocket.activity.membership;

import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.view.RoundDistributionView2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MNotificationCountActivityTest {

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
    public void showsTheMonthsQuotaAndTheMemberSplit() throws Exception {
        RedPacketTesting.login();
        final MNotificationCountActivity a = Robolectric.buildActivity(MNotificationCountActivity.class).setup().get();
        // The count label stays empty until the backend answers, so the test waits on its text.
        Backends.idleUntil(() -> text(a, R.id.tv_notification_count).length() > 0);
        // Zero used of three, because none of the seeded notifications falls in the current month.
        assertEquals("本月已使用0/3次", text(a, R.id.tv_notification_count));
        // three of the four members have bought something
        assertEquals("3", text(a, R.id.tv_active_people_count));
        assertEquals("1", text(a, R.id.tv_non_arrival_people));
        // Percentages of the four members: 1 of 4 gives 25 and 3 of 4 gives 75, with a third slice
        // at 0.
        assertArrayEquals(new int[]{25, 75, 0}, ((RoundDistributionView2) a.findViewById(R.id.roundview)).getDistributionPercents());
        tap(a, R.id.iv_notification);
        assertEquals(MNotificaionMainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
