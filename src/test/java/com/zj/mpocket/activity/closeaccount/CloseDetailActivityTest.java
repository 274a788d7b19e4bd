/*
 * Walks the account-closing flow screen by screen: the notice, the ID card check, the phone and
 * SMS code step, and the success screen that sends the user back to login. Each screen is built
 * directly rather than reached through the previous intent, and each step only checks which
 * activity it would start. Before every test the user is marked as logged in and close_requests is
 * emptied. After every test, running countdowns are ended. Other tests cover the dialogs shown for
 * a wrong phone number or a pending request, and a server that cannot be reached.
 */
package com.zj.mpocket.activity.closeaccount;

import static com.zj.mpocket.activity.Main.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.LoginActivity;
import com.zj.mpocket.activity.Main;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CloseDetailActivityTest {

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
    public void logIn() {
        Main.loggedIn(backend);
        // Emptied so that a request left by an earlier test does not make the notice screen report
        // that a closing is already under way.
        backend.records("close_requests").clear();
    }

    @After
    public void endCountdowns() throws Exception {
        // Ends any countdowns still running once a test is done, before the next test builds fresh
        // screens.
        Backends.endCountdowns();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks and then calls Main.idle before returning, so the caller can assert on what the click
     * did.
     */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        Main.idle();
    }

    /**
     * Returns the code of the first sms_codes record with type B07, or null while none has been
     * sent; the phone step polls on it to know a code went out.
     */
    private static String sentCode() {
        for (Object o : backend.records("sms_codes")) {
            com.alibaba.fastjson.JSONObject s = (com.alibaba.fastjson.JSONObject) o;
            if ("B07".equals(s.getString("type"))) {
                return s.getString("code");
            }
        }
        return null;
    }

    @Test
    public void closesTheAccountAfterTheIdCardAndTheSmsCode() throws Exception {
        final CloseDetailActivity detail = Robolectric.buildActivity(CloseDetailActivity.class).setup().get();
        Backends.idleUntil(() -> "注销须知".equals(text(detail, R.id.title_text)));
        assertTrue(text(detail, R.id.line_1).startsWith("1. 注销后账号将无法登录"));
        click(detail, R.id.sure_text);
        assertEquals(IDCardActivity.class.getName(), Main.started(detail));

        final IDCardActivity id = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        // The first number is refused with the id_card_desc toast, checked right after the click
        // with no wait; the second is refused only after the server replies that it does not match
        // the account; the third passes both.
        type(id, R.id.card_edit, "41050219900101123X");
        click(id, R.id.sure_text);
        assertEquals(id.getString(R.string.id_card_desc), ShadowToast.getTextOfLatestToast());
        type(id, R.id.card_edit, "11010119900307803X");
        click(id, R.id.sure_text);
        Backends.idleUntil(() -> "身份证号与开户信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        type(id, R.id.card_edit, "410502199001011236");
        click(id, R.id.sure_text);
        assertEquals(PhoneActivity.class.getName(), Main.await(id).getComponent().getClassName());

        final PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        type(phone, R.id.phone_number, "13800000000");
        click(phone, R.id.number_text);
        Backends.idleUntil(() -> sentCode() != null);
        // A wrong code goes in first, so the server's error toast is seen before the real code
        // from sentCode is typed.
        type(phone, R.id.card_edit, "000000");
        click(phone, R.id.sure_text);
        Backends.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.card_edit, sentCode());
        click(phone, R.id.sure_text);
        assertEquals(SuccessActivity.class.getName(), Main.await(phone).getComponent().getClassName());
        // A correct code leaves a closing request for merchant M1001 in the backend.
        assertNotNull(backend.find("close_requests", "merchant_id", "M1001"));

        SuccessActivity done = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        click(done, R.id.tv_close_done);
        // LoginActivity must be among all the activities the done button started, not only the
        // most recent one.
        assertTrue(Main.startedAll(done).contains(LoginActivity.class.getName()));
        assertTrue(done.isFinishing());
    }

    @Test
    public void aPendingClosingOrAnotherPhoneIsToldInADialog() throws Exception {
        // No code is requested here; a number other than the one on file gets its error as an
        // AlertDialog message instead of a toast.
        final PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        type(phone, R.id.phone_number, "13900000000");
        type(phone, R.id.card_edit, "123456");
        click(phone, R.id.sure_text);
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("该手机号不是开户时预留的手机号",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A pending request is put straight into close_requests for M1001, so opening the notice
        // screen must raise the colse_again dialog.
        backend.records("close_requests").add(com.alibaba.fastjson.JSON.parseObject("{\"merchant_id\":\"M1001\"}"));
        final CloseDetailActivity detail = Robolectric.buildActivity(CloseDetailActivity.class).setup().get();
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().equals(detail.getString(R.string.colse_again)));
    }

    @Test
    public void anUnreachableServerLeavesTheAgreeButtonOff() throws Exception {
        // Binds a free local port and closes it at once, so the port very likely has no listener
        // and connections to it fail.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Points the API client at that closed port, with the %s placeholder left for the client
        // to fill.
        ApiHttpClient.setApiUrl("http://127.0.0.1:" + closed + "/esb/%s");
        final CloseDetailActivity detail = Robolectric.buildActivity(CloseDetailActivity.class).setup().get();
        // Once the notice request fails, sure_text stays disabled and the screen stays open.
        Backends.idleUntil(() -> !detail.findViewById(R.id.sure_text).isEnabled());
        assertFalse(detail.isFinishing());
    }
}
