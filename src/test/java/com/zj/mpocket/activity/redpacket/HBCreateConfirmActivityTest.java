/*
 * Tests the last step of creating a red-packet campaign: the confirm screen shows a handed-in
 * model and submits it to a backend shared across the class. Before each test,
 * RedPacketTesting.login signs in. Each scenario seeds the merchant's service record through
 * RedPacketTesting.service before building the screen. One test creates a return campaign, checks
 * the stored record, then sees a second one refused. It removes its record at the end, so the
 * shared backend does not keep it. The other test checks refusals for a share campaign and for a
 * service that does not allow creation.
 */
package com.zj.mpocket.activity.redpacket;

import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.model.HBModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HBCreateConfirmActivityTest {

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

    /** The campaign the detail form hands on: a random one of activityType. */
    private static HBCreateConfirmActivity confirm(int activityType) {
        // Random type (pocket_type 2) with min 1 and max 6 yields the name "1.00至6.00元随机红包", and
        // budget "300" is shown as "300.00". Times are 14-digit yyyyMMddHHmmss strings.
        HBModel model = new HBModel();
        model.setActivity_type(activityType);
        model.setPocket_type(2);
        model.setTotal_budget("300");
        model.setMin_amount("1");
        model.setMax_amount("6");
        model.setPocket_num("100");
        model.setReceive_condition("30");
        model.setUse_condition("50");
        model.setEffective_type(1);
        model.setValid_day("10");
        model.setBegin_time("20261201000000");
        model.setEnd_time("20401231235959");
        HBCreateConfirmActivity a = Robolectric.buildActivity(HBCreateConfirmActivity.class,
                HBCreateConfirmActivity.getIntent(RuntimeEnvironment.getApplication(), model)).setup().get();
        // Runs work posted during setup, so the views hold the model's values before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void createsAReturnCampaign() throws Exception {
        // Seeds an unexpired service, so the submit can pass the service check.
        RedPacketTesting.service(backend, "1", "20991231235959");
        final HBCreateConfirmActivity a = confirm(8);
        assertEquals("确认消费返红包", a.getTitle().toString());
        assertEquals("1.00至6.00元随机红包", text(a, R.id.tv_hb_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lly_random).getVisibility());
        assertEquals("300.00", text(a, R.id.tv_budget_all));
        tap(a, R.id.tvSubmit);
        // The screen finishes only on success, so the waits for it stand in for the create request
        // completing.
        Backends.idleUntil(a::isFinishing);
        assertEquals("活动创建成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what the earlier screens react to by closing, as
        // NewHBCreateTypeActivityTest shows.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The record is found by the begin time, which only this model uses.
        JSONObject made = backend.find("pocket_activities", "begin_time", "20261201000000");
        assertEquals("8", made.getString("activity_type"));
        // A new campaign's remaining budget equals its total budget.
        assertEquals("300", made.getString("remain_budget"));
        // one running return campaign at a time
        final HBCreateConfirmActivity b = confirm(8);
        tap(b, R.id.tvSubmit);
        Backends.idleUntil(() -> "已存在消费返红包".equals(ShadowToast.getTextOfLatestToast()));
        // A refused campaign leaves the confirm screen open, so the merchant can go back and
        // change it.
        assertFalse(b.isFinishing());
        // Removed so the other test in this class does not see a running return campaign.
        backend.records("pocket_activities").remove(made);
    }

    @Test
    public void refusesAShareCampaignBesideARunningOneAndAnyWithoutTheService() throws Exception {
        RedPacketTesting.service(backend, "1", "20991231235959");
        // Type 7 is refused because the backend already holds a running share campaign.
        HBCreateConfirmActivity a = confirm(7);
        tap(a, R.id.tvSubmit);
        Backends.idleUntil(() -> "已存在分享红包".equals(ShadowToast.getTextOfLatestToast()));
        // Re-seeds the service with another kind and end time; the type-8 submit is then refused
        // with the no-service toast.
        RedPacketTesting.service(backend, "2", "20251201100000");
        HBCreateConfirmActivity b = confirm(8);
        tap(b, R.id.tvSubmit);
        Backends.idleUntil(() -> "尚未开通会员服务".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
    }
}
