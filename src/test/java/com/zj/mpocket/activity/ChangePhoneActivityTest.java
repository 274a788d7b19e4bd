/*
 * Exercises the phone-change screen against a shared test backend after sign-in. Tapping the code
 * button disables it and requests an SMS code for the stored phone. Submitting then swaps the
 * submit layout for a success layout, whose confirm button finishes the activity. A second case
 * blanks the stored phone and expects the server's bad-format toast. Countdowns are ended after
 * every test.
 */
package com.zj.mpocket.activity;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.Merchant;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void endCountdowns() throws Exception {
        // The code button starts a countdown, and ending it here keeps one test's timer from
        // running into the next.
        Backends.endCountdowns();
    }

    @Test
    public void sendsACodeToTheStoredPhoneAndSubmits() throws Exception {
        Merchant.signIn();
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        View code = a.findViewById(R.id.tv_code);
        click(code);
        // The button is disabled as soon as it is clicked, before the server has replied.
        assertFalse(code.isEnabled());
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS record keyed by the stored phone must carry type B02.
        assertEquals("B02", backend.find("sms_codes", "phone", "13800000000").getString("type"));
        click(a.findViewById(R.id.tvSubmit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.successLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.submitLayout).getVisibility());
        click(a.findViewById(R.id.tvSure));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAStoredPhoneTheServerRefuses() throws Exception {
        Merchant.signIn();
        // Blanks the phone under the same preference key that signIn set, so the code request goes
        // out with an empty number.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "phone", "");
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        click(a.findViewById(R.id.tv_code));
        Backends.idleUntil(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    }
}
