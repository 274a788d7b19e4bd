/*
 * Runs the login screen under Robolectric against a backend that starts once for the whole class
 * and stops after the last test. Each test opens the screen with open(), which also accepts the
 * privacy dialog, then types into the fields and taps controls through login() and click(). Both
 * run the main looper after each tap so that posted work has happened. Backend replies arrive
 * later, so the tests wait for them with Backends.idleUntil before checking started intents,
 * toasts and the "user_info_gh" preferences.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.password.FindAccountPasswordActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.LinkedHashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test builds its own activity but shares the one backend, so a test that changes backend
 * records affects the tests that run after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
     * Runs the tasks already queued on the main looper, so the work a tap posted has finished
     * before the test checks the screen; it does not wait for replies still on their way from the
     * backend.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen after the privacy policy was accepted, as a user would. */
    private static LoginActivity open() {
        // setup() takes the activity through create, start and resume, which shows the privacy
        // dialog that the next line answers.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping ok here is what sets "private_agree", which the first test checks right after
        // open().
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        return a;
    }

    /**
     * Returns as soon as the tap's local work is done; a login that reaches the backend still
     * needs a Backends.idleUntil in the caller.
     */
    private static void login(LoginActivity a, String account, String pwd) {
        ((EditText) a.findViewById(R.id.etLoginAccount)).setText(account);
        ((EditText) a.findViewById(R.id.etLoginPwd)).setText(pwd);
        a.findViewById(R.id.tvLogin).performClick();
        idle();
    }

    private static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void logsInWithTheAccountAndRemembersIt() throws Exception {
        // The privacy dialog has already been accepted inside open().
        final LoginActivity a = open();
        assertTrue(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "private_agree", false));
        // The service agreement must be ticked, or the login stops with the toast checked in the
        // third test.
        click(a, R.id.cb_agreement);
        // Ticking this box makes the login keep the password, which the last assertions of this
        // test read back.
        click(a, R.id.cb_password);
        login(a, "2200000001", "123456");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still returns it.
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantManageActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("isLogin", true));
        assertEquals("false", main.getStringExtra("overTimeMsg"));
        // The token the backend holds for merchant record 1001 must be the one the login stored,
        // so the preference comes from the login reply.
        assertEquals(backend.find("merchants", "ids", "1001").getString("token"), PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "token", null));
        assertEquals("M1001", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null));
        assertTrue(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "save_password", false));
        // "account_list" maps each account to its saved password.
        assertEquals("123456", PreferenceUtil.getMap(a, "account_list").get("2200000001"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void keepsNoPasswordThatTheUserDidNotSave() throws Exception {
        // The same login as the first test, but without ticking cb_password.
        final LoginActivity a = open();
        click(a, R.id.cb_agreement);
        login(a, "2200000001", "123456");
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // An account that is not kept yields an empty string, not a missing entry, both here and
        // in the account list.
        assertEquals("", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null));
        assertEquals("", PreferenceUtil.getMap(a, "account_list").get("2200000001"));
    }

    @Test
    public void refusesOtherAccountsMissingAgreementAndWrongPasswords() throws Exception {
        final LoginActivity a = open();
        // The account is checked first: this one is turned away before the agreement box is even
        // looked at.
        login(a, "13800000000", "123456");
        assertEquals("非工行账号，无法登陆", ShadowToast.getTextOfLatestToast());
        // A valid account with the agreement still unticked is stopped on the agreement instead.
        login(a, "2200000001", "123456");
        assertEquals(a.getString(R.string.login_service_agree), ShadowToast.getTextOfLatestToast());
        click(a, R.id.cb_agreement);
        // Only this attempt reaches the backend, so the test waits for the backend's error toast.
        login(a, "2200000001", "000000");
        Backends.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login starts no screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void picksASavedAccountAndOpensTermsAndRecovery() {
        Context app = RuntimeEnvironment.getApplication();
        // A LinkedHashMap keeps insertion order, so the popup row at index 1 is 2200000002.
        LinkedHashMap<String, String> saved = new LinkedHashMap<>();
        saved.put("2200000001", "123456");
        saved.put("2200000002", "654321");
        PreferenceUtil.setMap(app, "account_list", saved);
        // The accounts are written before open(), so the activity finds them when it starts.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", "2200000002");
        LoginActivity a = open();
        click(a, R.id.account_list_img);
        android.widget.PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = (android.widget.ListView) pop.getContentView();
        // Builds the list rows so that performItemClick has a view to click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        // Picking a row fills the password field as well as the account field.
        assertEquals("2200000002", ((EditText) a.findViewById(R.id.etLoginAccount)).getText().toString());
        assertEquals("654321", ((EditText) a.findViewById(R.id.etLoginPwd)).getText().toString());

        TextView terms = (TextView) a.findViewById(R.id.text_login_ser);
        Spanned text = (Spanned) terms.getText();
        // The spans in character ranges 4 to 17 and 17 to 32 are the two links of the terms line;
        // each onClick opens a web page named by WebViewActivity.PRARM1.
        text.getSpans(4, 17, ClickableSpan.class)[0].onClick(terms);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.PRARM1).endsWith("deal_register_e.html"));
        text.getSpans(17, 32, ClickableSpan.class)[0].onClick(terms);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.PRARM1).endsWith("probibited_products_e.html"));
        click(a, R.id.forget_password);
        assertEquals(FindAccountPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingThePrivacyPolicyAsksAgain() {
        // Built directly instead of through open(), so the privacy dialog is still unanswered.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.cancel).performClick();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        // Cancelling does not leave the screen without a dialog; a new one is shown.
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.ok).performClick();
        idle();
        // Tapping ok on this second dialog opens yet another dialog.
        assertTrue("re-read", ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != second);
        // Neither dialog has recorded agreement yet, so the flag is still false.
        assertFalse(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "private_agree", false));
    }
}
