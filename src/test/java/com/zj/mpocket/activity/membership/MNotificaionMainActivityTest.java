/*
 * Drives the member notification list screen against a backend that starts once for the class,
 * with a login before each test. Each test seeds the service state through
 * RedPacketTesting.service, opens the screen through open(), then reads row and label texts and
 * follows the intents that taps start. The second test adds sent notices straight into the
 * backend's "pocket_activities" records and reopens the screen to see them. It removes those
 * records at its end so the shared backend is back to its seeded rows.
 */
package com.zj.mpocket.activity.membership;

import static com.zj.mpocket.RedPacketTesting.row;
import static com.zj.mpocket.RedPacketTesting.rows;
import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.PocketSetting;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MNotificaionMainActivityTest {

    /**
     * Shared by both tests: it starts before the first and stops after the last, so a record one
     * test adds stays visible to the other unless it is removed.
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

    private MNotificaionMainActivity open() throws Exception {
        // setup() brings the activity to resumed, but the list and the member count fill in from
        // backend answers, so the screen is not ready when this returns.
        final MNotificaionMainActivity a = Robolectric.buildActivity(MNotificaionMainActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.lv_member_notification);
        Backends.idleUntil(() -> rows(list) > 0 && text(a, R.id.tv_meber_packeted).length() > 0);
        // Runs whatever is still queued on the main looper after the condition holds, so work
        // posted with the last answer has run before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void listsTheSentNotificationsAndOpensOne() throws Exception {
        // Seeds a service of type "2" whose end time the test treats as already past; the seeded
        // data holds one sent notification.
        RedPacketTesting.service(backend, "2", "20251201100000");
        MNotificaionMainActivity a = open();
        RecyclerView list = a.findViewById(R.id.lv_member_notification);
        assertEquals("通知时间:2025.11.10 12:00", row(list, 0, R.id.tv_notification_time));
        assertEquals("已通知", row(list, 0, R.id.tv_applyed));
        assertEquals("96.00", row(list, 0, R.id.tv_consume_excite));
        assertEquals("1", text(a, R.id.tv_meber_packeted));
        list.getChildAt(0).findViewById(R.id.btn_check_details).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The detail button passes the row's HBModel as the "packetModel" extra, and its member
        // count of 4 matches the four seeded members.
        assertEquals("4", ((HBModel) detail.getSerializableExtra("packetModel")).getNotify_member_num());

        // The captured intent is fed to a real detail activity, so that screen renders from
        // exactly the extra the list sent.
        MNotificationDetailActivity d = Robolectric.buildActivity(MNotificationDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", text(d, R.id.et_member_redpacket));
        assertEquals("40", text(d, R.id.et_pay_money));
        assertEquals("2025.11.10 12:00", text(d, R.id.et_notification_time));
        // an ended service creates nothing
        tap(a, R.id.btn_create_red_packet);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, R.id.tv_apply);
        assertEquals(com.zj.mpocket.activity.my.service.MemberOpenActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidServiceCreatesUntilTheMonthsNotificationsAreUsed() throws Exception {
        // An end time far ahead keeps this service running, so creating is allowed while the
        // month's quota lasts.
        RedPacketTesting.service(backend, "1", "20991231235959");
        MNotificaionMainActivity a = open();
        // The create button stays selected until the service answer arrives; in the ended case it
        // stays selected and taps start nothing.
        Backends.idleUntil(() -> !a.findViewById(R.id.btn_create_red_packet).isSelected());
        tap(a, R.id.btn_create_red_packet);
        Intent create = shadowOf(a).getNextStartedActivity();
        // memberNum 4 and three available notices come from the seeded data, before any notice has
        // been sent this month.
        assertEquals("4", create.getStringExtra("memberNum"));
        assertEquals("3", ((PocketSetting) create.getSerializableExtra("pocketSetting")).getAvailable_notice_times());

        // The timestamp uses the yyyyMMddHHmmss form the seeded records use, so each added notice
        // counts as sent in the current month.
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        for (int i = 0; i < 3; i++) {
            JSONObject sent = new JSONObject();
            sent.put("merchant_id", "M1001");
            // The ids 90, 91 and 92 share the prefix 9 that the cleanup at the end matches.
            sent.put("ids", "9" + i);
            sent.put("activity_type", "6");
            sent.put("status", "1");
            sent.put("notice_time", now);
            backend.records("pocket_activities").add(sent);
        }
        final MNotificaionMainActivity b = open();
        // Four rows are the one seeded notification plus the three added ones, which use up the
        // three available this month.
        Backends.idleUntil(() -> rows((RecyclerView) b.findViewById(R.id.lv_member_notification)) == 4);
        // tapped until the can-add answer has come
        Backends.idleUntil(() -> {
            tap(b, R.id.btn_create_red_packet);
            return "本月通知次数已用完".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(shadowOf(b).getNextStartedActivity());
        // Without this cleanup the three added notices would change the rows and the quota the
        // other test sees if it runs second.
        backend.records("pocket_activities").removeIf(r -> ((JSONObject) r).getString("ids").startsWith("9"));
    }
}
