/*
 * Tests the red-packet home screen, which loads the merchant's service state from a backend shared
 * across the class. btn_next being selected means creation is blocked; not selected means it may
 * go ahead. One test covers a paid service: the next button passes the PocketSetting on to the
 * creation type page, and the help links open web pages. Another covers an expired service, which
 * blocks creation and offers the open-service page, and then a trial, which allows it. The last
 * covers a failed load followed by a return from the open-service page.
 */
package com.zj.mpocket.activity.redpacket;

import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.my.service.MemberOpenActivity;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.PreferenceUtil;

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
public class MemberHBMainActivityTest {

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
    public void aPaidServiceCreatesAReturnCampaignAndShowsTheHelp() throws Exception {
        RedPacketTesting.service(backend, "1", "20991231235959");
        final MemberHBMainActivity a = Robolectric.buildActivity(MemberHBMainActivity.class).setup().get();
        // The button starts out blocked and is freed only once the loaded state allows creation,
        // so the test waits for that.
        Backends.idleUntil(() -> !a.findViewById(R.id.btn_next).isSelected());
        tap(a, R.id.btn_next);
        Intent create = shadowOf(a).getNextStartedActivity();
        assertEquals(NewHBCreateTypeActivity.class.getName(), create.getComponent().getClassName());
        // The setting reaches the type page as a Serializable extra under "setting".
        PocketSetting setting = (PocketSetting) create.getSerializableExtra("setting");
        // a share campaign is running: only a return one may be added
        assertEquals("01", setting.getCanAddSharePocketCode());
        assertEquals("00", setting.getCanAddReturnPocketCode());
        assertEquals("20991231235959", setting.getHb_max_time());
        // Both the help row and the header's right button open a web page.
        tap(a, R.id.ll_to_web);
        assertEquals(WebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.header_right).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndedServiceCreatesNothingAndOffersToOpenIt() throws Exception {
        // An ended service: the screen shows the expired tip and keeps creation blocked.
        RedPacketTesting.service(backend, "2", "20251201100000");
        final MemberHBMainActivity a = Robolectric.buildActivity(MemberHBMainActivity.class).setup().get();
        Backends.idleUntil(() -> "您的会员服务已到期".equals(text(a, R.id.tv_try_tip)));
        tap(a, R.id.btn_next);
        // Tapping the blocked button starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, R.id.tv_apply);
        assertEquals(MemberOpenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // a merchant in the trial may create
        RedPacketTesting.service(backend, "0", null).remove("trial_time");
        final MemberHBMainActivity b = Robolectric.buildActivity(MemberHBMainActivity.class).setup().get();
        Backends.idleUntil(() -> "会员服务体验期还剩30天".equals(text(b, R.id.tv_try_tip)));
        Backends.idleUntil(() -> !b.findViewById(R.id.btn_next).isSelected());
    }

    @Test
    public void openingTheServiceAfterTheInfoFailedToLoadAsksAgain() throws Exception {
        // Points the session at a merchant id the backend does not know, so loading the info fails
        // with its toast.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M0000");
        final MemberHBMainActivity a = Robolectric.buildActivity(MemberHBMainActivity.class).setup().get();
        Backends.idleUntil(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(a, R.id.tv_apply);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberOpenActivity.class.getName(), open.getComponent().getClassName());
        // Delivers the open-service page's OK result; the button is checked straight after, with
        // no idling, and is still blocked.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(a.findViewById(R.id.btn_next).isSelected());
    }
}
