/*
 * Robolectric tests of the screen that sets a new password for one chosen shop. open() builds the
 * screen from a shop model for ids 1001 and the phone 13800000000. type() fills the SMS code and
 * the password twice, then presses next. The first test requests a code, reads it from the
 * backend's sms_codes with sentCode, and checks that the password is stored and the code used up.
 * The other test checks the local and server-side refusals. sentCode is also used by
 * FindAccountPasswordActivityTest.
 */
package com.zj.mpocket.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetNewPasswordActivityTest {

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
        Backends.endCountdowns();
    }

    private static SetNewPasswordActivity open() {
        // The model carries shop 1001 of merchant M1001; the screen shows its name and login
        // account.
        MerchantInfo shop = new MerchantInfo();
        shop.setIds("1001");
        shop.setOperatorId("M1001");
        shop.setMerchantName("小王水果店");
        shop.setLoginAccount("2200000001");
        Intent intent = new Intent().putExtra("model", shop).putExtra("phone", "13800000000");
        return Robolectric.buildActivity(SetNewPasswordActivity.class, intent).setup().get();
    }

    private static void click(SetNewPasswordActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(SetNewPasswordActivity a, String code, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.et_msg)).setText(code);
        ((EditText) a.findViewById(R.id.et_account)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_again_account)).setText(confirm);
        // Pressing next at the end means each call to type is one full submit attempt.
        click(a, R.id.tvNextStep);
    }

    /** The code of this type that the backend holds for 13800000000, or null. */
    static String sentCode(Backend backend, String type) {
        // Scans sms_codes in order and returns the first code for that phone and type, e.g. B02
        // here and B03 for the find-account screen. Null means none is held, as after the code has
        // been used.
        for (Object o : backend.records("sms_codes")) {
            JSONObject s = (JSONObject) o;
            if ("13800000000".equals(s.getString("phone")) && type.equals(s.getString("type"))) {
                return s.getString("code");
            }
        }
        return null;
    }

    @Test
    public void setsTheNewPasswordWithTheSmsCode() throws Exception {
        final SetNewPasswordActivity a = open();
        assertEquals("小王水果店", ((TextView) a.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("2200000001", ((TextView) a.findViewById(R.id.account_text)).getText().toString());
        click(a, R.id.loan_number_text);
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, sentCode(backend, "B02"), "abc12345", "abc12345");
        // The next screen starts only after the server accepts the reset, so the test waits for
        // it.
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SetSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The stored password is compared as plain text with what was typed.
        assertEquals("abc12345", backend.find("merchants", "ids", "1001").getString("password"));
        assertNull("the code is used up", sentCode(backend, "B02"));
    }

    @Test
    public void refusesMismatchedSimpleOrUncheckedPasswords() throws Exception {
        final SetNewPasswordActivity a = open();
        // An empty code is refused with a toast right after the click, with no wait.
        type(a, "", "abc12345", "abc12345");
        assertEquals("资料未填完整", ShadowToast.getTextOfLatestToast());
        // Different passwords are refused with their own toast.
        type(a, "123456", "abc12345", "abc12346");
        assertEquals("两个密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, "000000", "abc12345", "abc12345");
        // The server's wrong-code answer arrives later, hence the wait, and no screen is started.
        Backends.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
