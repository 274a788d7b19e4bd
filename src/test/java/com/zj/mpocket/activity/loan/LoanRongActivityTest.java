/*
 * Drives LoanRongActivity under Robolectric with a stored merchant id and a "recordIds" status
 * extra, then checks the status text and what a tap on the apply row starts. The open helper
 * writes the preference before building the activity, so the id is already stored when the
 * activity starts. Each test clicks and then idles the main looper before reading the next started
 * intent.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoanRongActivityTest {

    private static LoanRongActivity open(String status) {
        Context app = RuntimeEnvironment.getApplication();
        // Stores merchant_id "M1001", the same value the tap test expects to find in the launched
        // intent's "merchantId" extra.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        // A null status is put as a null extra, which is how the second test opens the screen
        // without a status.
        Intent intent = new Intent(app, LoanRongActivity.class).putExtra("recordIds", status);
        return Robolectric.buildActivity(LoanRongActivity.class, intent).setup().get();
    }

    /** An approved Rongshu loan: the status shows, a tap hands the merchant to the partner's loan app. */
    @Test
    public void showsTheStatusAndOpensThePartnerApp() {
        LoanRongActivity a = open("0");
        assertEquals("审核已通过，点击完成借款", ((TextView) a.findViewById(R.id.applyText)).getText().toString());
        a.findViewById(R.id.applyLin).performClick();
        // Idling runs click work posted to the main looper, so any started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sdk = shadowOf(a).getNextStartedActivity();
        assertEquals("change.pocket.com.mysdk", sdk.getAction());
        assertEquals("M1001", sdk.getStringExtra("merchantId"));
    }

    /** A refusal shows no text, and without a status nothing is opened. */
    @Test
    public void showsARefusalAndOpensNothingWithoutAStatus() {
        assertEquals(View.GONE, open("1").findViewById(R.id.applyText).getVisibility());
        // With no status, the tap below is expected to start nothing, so getNextStartedActivity
        // returns null.
        LoanRongActivity a = open(null);
        a.findViewById(R.id.applyLin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
