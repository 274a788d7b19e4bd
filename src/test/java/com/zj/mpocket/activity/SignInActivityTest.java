/*
 * Tests the sign-in list and sign-in detail screens against a test backend started for the class,
 * with merchant M1001 stored before each test. The list test waits for two sign-ins, checks the
 * first row and the detail screen it opens, then checks that the header button starts the scanner.
 * The detail tests build SignInDetailsActivity through detail for S1 or S2 and read the takings
 * fields. For S2, the test confirms a check-out and compares the screen with the backend's updated
 * record.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;
import com.zj.mpocket.utils.PreferenceUtil;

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

/** Signing in to a device (role 5), the sign-ins and one sign-in's takings and check-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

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
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    /**
     * Returns a TextView's text as a String; it is also used inside idleUntil conditions.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the detail screen for a sign-in id with device SN10001. It returns only once
     * should_money has any text, which the tests take as the point where the details are shown.
     */
    private static SignInDetailsActivity detail(String id) throws Exception {
        final SignInDetailsActivity a = Robolectric.buildActivity(SignInDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("snNo", "SN10001")).setup().get();
        Backends.idleUntil(() -> text(a, R.id.should_money).length() > 0);
        return a;
    }

    @Test
    public void listsTheSignInsNewestFirstAndScansToSignIn() throws Exception {
        final SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // signList is read directly from the activity; both sign-ins must be loaded before rows
        // are inspected.
        Backends.idleUntil(() -> a.signList.size() == 2);
        // The row is fetched with JToolsManagerActivityTest.row, a helper in another test class of
        // this package.
        View first = JToolsManagerActivityTest.row((RecyclerView) a.findViewById(R.id.rvList), 0);
        assertEquals("签到时间：2024-05-01 12:30:00", ((TextView) first.findViewById(R.id.bind_time)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.sign_img).getVisibility());
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SignInDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row carries id S2, so the list puts that sign-in ahead of S1.
        assertEquals("S2", next.getStringExtra("id"));
        a.findViewById(R.id.header_right).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanCaptureActivity.class.getName(), next.getComponent().getClassName());
        // The scanner receives type 5 as a String extra, not an int.
        assertEquals("5", next.getStringExtra("type"));
    }

    @Test
    public void showsTheTakingsOfACheckedOutSignIn() throws Exception {
        SignInDetailsActivity a = detail("S1");
        // The figures add up: wchat_income 23.00 plus zfbao_money 58.50 gives the 81.50 in
        // should_money. The 8.50 refund is shown on its own.
        assertEquals("￥81.50", text(a, R.id.should_money));
        assertEquals("2", text(a, R.id.all_money));
        assertEquals("￥23.00", text(a, R.id.wchat_income));
        assertEquals("￥58.50", text(a, R.id.zfbao_money));
        assertEquals("￥8.50", text(a, R.id.refund_money));
        assertEquals("0", text(a, R.id.unionpay_count));
        assertEquals("2024-05-01 12:00:00", text(a, R.id.unbind_time));
        // For this sign-in the check-out button in header_right is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.header_right).getVisibility());
    }

    @Test
    public void checksOutAnOpenSignIn() throws Exception {
        final SignInDetailsActivity a = detail("S2");
        // An open sign-in shows the check-out label on header_right.
        assertEquals("结账", text(a, R.id.header_right));
        a.findViewById(R.id.header_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backends.idleUntil(() -> "结账成功".equals(ShadowToast.getTextOfLatestToast()));
        // After confirming, the backend record for S2 must have status 2.
        assertEquals("2", backend.find("sign_ins", "ids", "S2").getString("status"));
        Backends.idleUntil(() -> a.findViewById(R.id.header_right).getVisibility() == View.GONE);
        // The unbind time on screen must equal the signoutTime the backend stored for S2.
        assertEquals(backend.find("sign_ins", "ids", "S2").getString("signoutTime"), text(a, R.id.unbind_time));
    }
}
