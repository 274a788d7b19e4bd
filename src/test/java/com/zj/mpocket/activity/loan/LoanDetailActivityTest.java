/*
 * Checks what LoanDetailActivity starts when merchant M1001 applies for a product. apply opens it
 * for a product id, waits for the product, presses next, waits for the dialog that follows and
 * confirms it. It returns the intent the activity then started. Which screen that is depends on
 * the merchant's records in the backend that is started once for the class and stopped after it.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoanDetailActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Applies for a product: answered with a question, which leads on by the merchant's records. */
    private static Intent apply(String loanIds) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final LoanDetailActivity a = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent(app, LoanDetailActivity.class).putExtra("loanIds", loanIds)).setup().get();
        // Next is pressed only after the product has been loaded into applyInfo.
        Backends.idleUntil(() -> a.applyInfo.getLoanInfo() != null);
        a.findViewById(R.id.btn_loan_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog may appear only after a reply, so the wait repeats until one exists before
        // its positive button is pressed.
        Backends.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric returns null here if the activity started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** With an earlier application on record, its data may fill the new one. */
    @Test
    public void startsTheWizardWithTheEarlierData() throws Exception {
        Intent next = apply("L02");
        LoanerApplyInfo info = (LoanerApplyInfo) next.getSerializableExtra("apply_record");
        assertEquals("L02", info.getLoanids());
        // For L02 the wizard intent carries the earlier applicant's name, 王小明, together with the
        // new product id.
        assertEquals("王小明", info.getUser_name());
    }

    /** With an application of the product under way, its progress is shown instead. */
    @Test
    public void showsTheApplicationUnderWay() throws Exception {
        Intent next = apply("L01");
        assertEquals(LoanHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // For L01, record 3 is still under way, so its detail screen opens instead of the wizard.
        assertEquals("3", next.getStringExtra("recordIds"));
    }
}
