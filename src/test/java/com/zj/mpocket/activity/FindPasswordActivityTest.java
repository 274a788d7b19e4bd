/*
 * Resets a password through the two-step recovery screen against a test backend. Step one takes
 * the account, ID card and phone: a phone that does not match yields a not-found toast, while the
 * matching one opens step two showing that phone. The test then requests an SMS code and reads the
 * generated code back from the backend's sms_codes table. After entering the new password twice
 * and confirming the success dialog, it checks the stored password, the activity result and the
 * saved preference.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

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
        // Stops the countdown started by the code button, so it cannot carry into another test.
        Backends.endCountdowns();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks and then calls Main.idle, so the click's main-thread work has finished before the
     * caller continues.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Main.idle();
    }

    @Test
    public void resetsThePasswordInTwoStepsWithTheSmsCode() throws Exception {
        final FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(a, R.id.etAccount, "2200000001");
        type(a, R.id.etIdCard, "410502199001011236");
        type(a, R.id.etTellphone, "13900000000");
        click(a, R.id.tvNextStep);
        Backends.idleUntil(() -> "未找到该身份证和手机号开户的门店".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.etTellphone, "13800000000");
        click(a, R.id.tvNextStep);
        // tvPhone is looked up until it is found, so the wait ends only once the step-two views
        // are present after the server accepted step one.
        Backends.idleUntil(() -> a.findViewById(R.id.tvPhone) != null);
        assertEquals("13800000000", Main.text(a, R.id.tvPhone));
        click(a, R.id.tv_chang_authcode);
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sms = backend.find("sms_codes", "phone", "13800000000");
        // The code is generated by the backend, so it is read from its record rather than written
        // into the test.
        type(a, R.id.etCheckCode, sms.getString("code"));
        type(a, R.id.etNewPwd, "abc12345");
        type(a, R.id.etConfirmPwd, "abc12345");
        click(a, R.id.tvSubmit);
        // Success is reported in an AlertDialog, and the flow completes only when its positive
        // button is pressed.
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Main.idle();
        // The merchants record with ids 1001 must now hold the new password exactly as it was
        // typed.
        assertEquals("abc12345", backend.find("merchants", "ids", "1001").getString("password"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2200000001", shadowOf(a).getResultIntent().getStringExtra("account"));
        assertEquals("abc12345", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null));
        assertTrue(a.isFinishing());
    }
}
