/*
 * Drives the change-password screen under Robolectric against a backend shared by the whole class.
 * open() builds the activity and then stores merchant id M1001. type() fills the old, new and
 * confirm fields and taps save. Input errors show a toast at once, while a request sent to the
 * backend needs Backends.idleUntil before its outcome can be checked.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * merchant_id is written after setup() but before any save is tapped, so the request that save
     * sends carries M1001.
     */
    private ModifyPwdActivity open() {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        return activity;
    }

    /**
     * The confirm field is set separately so that a mismatch between the two new passwords can be
     * tested.
     */
    private static void type(ModifyPwdActivity a, String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.etOldPwd)).setText(old);
        ((EditText) a.findViewById(R.id.etNewPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.etConfirmPwd)).setText(confirm);
        a.findViewById(R.id.tvSave).performClick();
        // ButterKnife's click debouncing lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesThePasswordWhenTheOldOneIsRight() throws Exception {
        final ModifyPwdActivity a = open();
        // With save_password true, a successful change also replaces the stored "merchant_pwd".
        PreferenceUtil.setPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "save_password", true);
        type(a, "123456", "654321", "654321");
        // The activity finishes only after the backend accepts the change.
        Backends.idleUntil(() -> a.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The backend record itself now holds the new password.
        assertEquals("654321", backend.find("merchants", "merchant_id", "M1001").getString("password"));
        assertEquals("654321", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null));
    }

    @Test
    public void refusesAWrongOldPasswordAndBadInput() throws Exception {
        final ModifyPwdActivity a = open();
        // Kept to prove that none of the refused attempts changed the backend.
        String before = backend.find("merchants", "merchant_id", "M1001").getString("password");
        // An empty old password is caught locally, before any request is sent.
        type(a, "", "1", "1");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // New passwords that differ are also caught locally.
        type(a, "123456", "111111", "222222");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // Only this attempt reaches the backend, so the test waits for its error toast.
        type(a, "000000", "111111", "111111");
        Backends.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open.
        assertFalse(a.isFinishing());
        assertEquals(before, backend.find("merchants", "merchant_id", "M1001").getString("password"));
    }
}
