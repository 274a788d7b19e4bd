/*
 * Tests the withdrawal screen against the backend. The open helper stores M1001 as the merchant in
 * preferences, builds the screen and waits for the balance line. The submit helper types an
 * amount, taps submit and drains the main looper. One test withdraws 100 and follows through to
 * the success screen and on to history. The others check the amount limits and the fill-all
 * button, a connection failure, and the two header buttons. The bank label, the fee rate and the
 * remaining wallet balance all come from the backend's data.
 */
package com.zj.mpocket.activity.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.RedPackageActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private ExchangeActivity open() throws Exception {
        // The merchant id has to be in the user_info_gh preferences before the activity is built,
        // since the screen's requests run from setup.
        PreferenceUtil.setPrefString(org.robolectric.RuntimeEnvironment.getApplication(), "user_info_gh",
                Context.MODE_PRIVATE, "merchant_id", "M1001");
        final ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // Waits for the balance text prefix, which shows that the wallet reply has arrived before
        // any amount is submitted.
        Backends.idleUntil(() -> text(a, R.id.tv_account_amt).startsWith("零钱余额"));
        return a;
    }

    private static String text(ExchangeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted, so toasts raised on the device can be
     * asserted right away; server replies still need idleUntil.
     */
    private static void submit(ExchangeActivity a, String money) {
        ((EditText) a.findViewById(R.id.et_exchange_amt)).setText(money);
        a.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawsPartOfTheBalanceAndShowsTheResult() throws Exception {
        final ExchangeActivity a = open();
        assertEquals("工商银行(3445)", text(a, R.id.tv_bank_account));
        assertEquals("(提现金额最低为￥10.00元)", text(a, R.id.tv_limit));
        assertEquals("T+1工作日到账，手续费0.60%", text(a, R.id.tvRate));
        submit(a, "100");
        Backends.idleUntil(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExchangeSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The fee passed on is 0.60: 100 at the 0.60% rate shown in tvRate.
        assertEquals("0.60", next.getStringExtra("cost"));
        // The wallet is looked up by merchant_ids 1001, without the M prefix used in preferences.
        assertEquals("1180.50", backend.find("wallets", "merchant_ids", "1001").getString("account"));

        // The success screen is built from the very intent the withdrawal screen started, so its
        // extras carry the account and the amount.
        ExchangeSuccessActivity s = Robolectric.buildActivity(ExchangeSuccessActivity.class, next).setup().get();
        assertEquals("工商银行(3445)", ((TextView) s.findViewById(R.id.tv_exchange_account)).getText().toString());
        assertEquals("￥100.00", ((TextView) s.findViewById(R.id.tv_exchange_amt)).getText().toString());
        s.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExchangeHistoryActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void refusesAmountsOutsideTheLimitsAndFillsTheWholeBalance() throws Exception {
        ExchangeActivity a = open();
        String before = backend.find("wallets", "merchant_ids", "1001").getString("account");
        // An empty amount, one below the 10.00 minimum and one above the balance each get their
        // own toast, and the unchanged account at the end shows that none of them debited the
        // wallet.
        submit(a, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        submit(a, "5");
        assertEquals("填写金额不得低于最低额定金额", ShadowToast.getTextOfLatestToast());
        submit(a, "99999");
        assertEquals("填写金额不得高于零钱余额", ShadowToast.getTextOfLatestToast());
        // tv_all_exchange copies the whole balance into the amount field; it is compared as a
        // number within 0.001, not as a string.
        a.findViewById(R.id.tv_all_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Double.parseDouble(before), Double.parseDouble(text(a, R.id.et_exchange_amt)), 0.001);
        assertEquals(before, backend.find("wallets", "merchant_ids", "1001").getString("account"));
    }

    @Test
    public void anUnreachableServerClosesTheWaitDialogAndSaysSo() throws Exception {
        ExchangeActivity a = open();
        int closed;
        // The port is released before use, so the withdrawal request fails to connect and takes
        // the network failure path.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        ApiHttpClient.setApiUrl("http://127.0.0.1:" + closed + "/esb/%s");
        submit(a, "100");
        Backends.idleUntil(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the wait dialog must be dismissed and the screen kept open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void headerButtonsOpenRedPackagesAndHistory() throws Exception {
        ExchangeActivity a = open();
        // Each click is checked against the next started intent, which getNextStartedActivity
        // removes from the queue, so the two checks do not interfere.
        a.findViewById(R.id.header_right).performClick();
        assertEquals(RedPackageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.header_right2).performClick();
        assertEquals(ExchangeHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
