/*
 * Runs CreateNotificationActivity and CreatePreviewActivity against a local Backend started once
 * for the class, logging in through RedPacketTesting before each test. fill builds the form from a
 * PocketSetting that caps the amount at 50 and the valid days at 30, types the three fields and
 * taps submit. preview builds the preview from the form's started intent, taps confirm and accepts
 * the dialog. pocket_activities records are counted before each send, so the tests compare against
 * that count rather than assume an empty store.
 */
package com.zj.mpocket.activity.membership;

import static com.zj.mpocket.RedPacketTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.model.PocketSetting;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateNotificationActivityTest {

    /**
     * Shared by every test in the class; created in startBackend and stopped in stopBackend.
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
        // Runs before each test, so every test starts from a fresh login.
        RedPacketTesting.login();
    }

    /** The form as the notification list opens it, filled in and sent to the preview. */
    private static CreateNotificationActivity fill(String amount, String condition, String days) {
        PocketSetting setting = new PocketSetting();
        setting.setFix_max_amount("50");
        setting.setPocket_max_valid_days("30");
        setting.setAvailable_notice_times("3");
        setting.setNotice_used_times("1");
        // The "4" passed here shows up later as notify_member_num "4" in the record the backend
        // stores.
        Intent intent = CreateNotificationActivity.getIntent(RuntimeEnvironment.getApplication(), "4", setting);
        CreateNotificationActivity a = Robolectric.buildActivity(CreateNotificationActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_member_redpacket)).setText(amount);
        ((EditText) a.findViewById(R.id.et_pay_money)).setText(condition);
        ((EditText) a.findViewById(R.id.et_surplus_day)).setText(days);
        tap(a, R.id.btn_submit_preview);
        return a;
    }

    private static CreatePreviewActivity preview(Intent next) {
        CreatePreviewActivity p = Robolectric.buildActivity(CreatePreviewActivity.class, next).setup().get();
        tap(p, R.id.btn_confirm_preview);
        // The confirm tap raises an AlertDialog; its positive button sends the request, and idling
        // runs the click work posted to the main looper.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test
    public void sendsANotificationToTheMembers() throws Exception {
        // service sets the merchant's service state on the backend; the refusal test sets state
        // "2" with another time and gets the not-opened toast instead.
        RedPacketTesting.service(backend, "1", "20991231235959");
        int before = backend.records("pocket_activities").size();
        CreateNotificationActivity form = fill("5", "30", "7");
        Intent next = shadowOf(form).getNextStartedActivity();
        final CreatePreviewActivity p = preview(next);
        // The preview finishes only once the backend has answered, so the test idles until
        // isFinishing turns true.
        Backends.idleUntil(p::isFinishing);
        assertEquals("通知已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // Index before is the first record added by this send, since the list was counted just
        // before it.
        JSONObject sent = (JSONObject) backend.records("pocket_activities").get(before);
        assertEquals("6", sent.getString("activity_type"));
        assertEquals("5", sent.getString("regular_amount"));
        assertEquals("30", sent.getString("use_condition"));
        assertEquals("4", sent.getString("notify_member_num"));
        // the preview's OK closes the form too
        shadowOf(form).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesAmountsPastTheLimitsAndAnEndedService() throws Exception {
        // 60 is over the fix_max_amount of 50; next, condition 3 fails because it must exceed the
        // amount 5; last, 40 days is over the 30-day limit. Each refusal shows a toast and starts
        // no preview.
        fill("60", "80", "7");
        assertEquals("输入单个红包金额不得大于50", ShadowToast.getTextOfLatestToast());
        fill("5", "3", "7");
        assertEquals("使用条件必须大于单个红包金额即:5元", ShadowToast.getTextOfLatestToast());
        CreateNotificationActivity form = fill("5", "30", "40");
        assertEquals("红包有效时间不得大于30", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        RedPacketTesting.service(backend, "2", "20251201100000");
        int before = backend.records("pocket_activities").size();
        final CreatePreviewActivity p = preview(shadowOf(fill("5", "30", "7")).getNextStartedActivity());
        // The refusal arrives as a toast, so the test polls for it; the preview stays open and no
        // record is added.
        Backends.idleUntil(() -> "尚未开通会员服务".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
        assertEquals(before, backend.records("pocket_activities").size());
    }
}
