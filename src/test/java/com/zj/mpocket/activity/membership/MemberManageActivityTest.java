/*
 * Exercises the member management screen with a backend shared by both tests and a login before
 * each. The first test checks the member totals, the default order and the reordering after taps
 * on the lly_2 and lly_3 headers, then follows the notify button. The second test shows that with
 * an ended service the same button starts nothing.
 */
package com.zj.mpocket.activity.membership;

import static com.zj.mpocket.RedPacketTesting.row;
import static com.zj.mpocket.RedPacketTesting.rows;
import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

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
public class MemberManageActivityTest {

    /**
     * Started once for the class; each test seeds the service state again at its start.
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

    @Before
    public void login() throws Exception {
        RedPacketTesting.login();
    }

    @Test
    public void showsTheTotalsAndSortsTheMembersByEachColumn() throws Exception {
        RedPacketTesting.service(backend, "1", "20991231235959");
        final MemberManageActivity a = Robolectric.buildActivity(MemberManageActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.rv_meber);
        // Both the size label and the four rows come from backend answers, so the test waits for
        // both before asserting.
        Backends.idleUntil(() -> "4".equals(text(a, R.id.tv_meber_size_left)) && rows(list) == 4);
        assertEquals("0", text(a, R.id.tv_meber_size_rigth));
        // latest visit first
        assertEquals("王五", row(list, 0, R.id.tv_meber_store));
        assertEquals("2026.12.10", row(list, 0, R.id.tv_meber_time));
        // The first tap on lly_3 reorders by consumption, and the member whose row shows 1280.00
        // comes first.
        tap(a, R.id.lly_3);
        Backends.idleUntil(() -> "李四".equals(row(list, 0, R.id.tv_meber_store)));
        assertEquals("消费1280.00元", row(list, 0, R.id.tv_meber_consume));
        // A second tap on the same header puts a different member first, so the header keeps state
        // between taps.
        tap(a, R.id.lly_3);
        Backends.idleUntil(() -> "赵六".equals(row(list, 0, R.id.tv_meber_store)));
        // lly_2 reorders by visit count, and the leading row then shows 30 visits.
        tap(a, R.id.lly_2);
        Backends.idleUntil(() -> "王五".equals(row(list, 0, R.id.tv_meber_store)));
        assertEquals("进店30次", row(list, 0, R.id.tv_meber_count));
        tap(a, R.id.btn_send_notification);
        assertEquals(MNotificationCountActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndedServiceCanNotNotifyTheMembers() throws Exception {
        RedPacketTesting.service(backend, "2", "20251201100000");
        final MemberManageActivity a = Robolectric.buildActivity(MemberManageActivity.class).setup().get();
        // The button turns selected only once the ended service is known, so the tap check after
        // it is meaningful.
        Backends.idleUntil(() -> a.findViewById(R.id.btn_send_notification).isSelected());
        tap(a, R.id.btn_send_notification);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
