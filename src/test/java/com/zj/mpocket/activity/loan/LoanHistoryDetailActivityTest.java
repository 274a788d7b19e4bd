/*
 * Tests LoanHistoryDetailActivity, the screen for one loan record. open stores merchant M1001 and
 * starts the screen with a recordIds extra. The tests then press its buttons and check the records
 * they change in a backend started once for the class. Record 3 is approved and goes through
 * contract signing by SMS code. Record 4 is still being filled in; it is continued, then
 * cancelled. text gives null for a missing view, so waits on views that appear only after a reply
 * can be checked before those views exist.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanHistoryDetailActivityTest {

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
        // Runs after every test, including one that failed.
        Backends.endCountdowns();
    }

    private static LoanHistoryDetailActivity open(String recordIds) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        Intent intent = new Intent(app, LoanHistoryDetailActivity.class).putExtra("recordIds", recordIds);
        return Robolectric.buildActivity(LoanHistoryDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling makes a toast shown straight from the click the latest one on the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An approved loan: confirm, fetch the code, agree and sign; the record waits for the money. */
    @Test
    public void signsTheContractWithTheCodeSentForIt() throws Exception {
        final LoanHistoryDetailActivity a = open("3");
        Backends.idleUntil(() -> "审核通过".equals(text(a, R.id.tv_loan_status)));
        // Confirming the contract brings up the SMS-code part; the wait is for its get-code link
        // to exist.
        click(a, R.id.btn_confirm_contract);
        Backends.idleUntil(() -> a.findViewById(R.id.tvChangAuthcode) != null);
        // The phone field is filled in already; it is not typed by the test.
        assertEquals("13800000000", text(a, R.id.et_userphone));
        click(a, R.id.tvChangAuthcode);
        Backends.idleUntil(() -> "获取成功,请留意手机短信".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.et_smscode)).setText("x");
        click(a, R.id.btn_confirm);
        // The code is filled but the agree box is not, and the refusal names the contract, not the
        // code.
        assertEquals("未确认合同,请勾选我同意", ShadowToast.getTextOfLatestToast());
        click(a, R.id.img_agree);
        click(a, R.id.btn_confirm);
        Backends.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is refused and record 3 stays at flow 8.
        assertEquals(8, backend.find("loan_records", "ids", "3").getIntValue("flow"));

        ((TextView) a.findViewById(R.id.et_smscode)).setText(backend.find("loan_records", "ids", "3").getString("contract_code"));
        click(a, R.id.btn_confirm);
        // After signing, the code part is gone and the confirm-contract button is back; the record
        // moves from flow 8 to 11.
        Backends.idleUntil(() -> a.findViewById(R.id.btn_confirm) == null && a.findViewById(R.id.btn_confirm_contract) != null);
        assertEquals(11, backend.find("loan_records", "ids", "3").getIntValue("flow"));
        final LoanHistoryDetailActivity again = open("3");
        // A fresh screen for the same record now shows it waiting for the money.
        Backends.idleUntil(() -> "待放款".equals(text(again, R.id.tv_loan_status)));
    }

    /** An application in progress: continue opens the wizard where it stopped; cancel ends it. */
    @Test
    public void continuesOrCancelsAnApplicationInProgress() throws Exception {
        final LoanHistoryDetailActivity a = open("4");
        Backends.idleUntil(() -> "申请中".equals(text(a, R.id.tv_loan_status)));
        click(a, R.id.btn_myloan_goon);
        // Continue closes this screen, and the intent it started is read only after that.
        Backends.idleUntil(() -> a.isFinishing());
        LoanerApplyInfo info = (LoanerApplyInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("apply_record");
        assertEquals("4", info.getLoanRecordId());
        // Flow 23 and the shop name in work come from record 4, so the wizard resumes after step
        // two, as in LoanActivityTest.
        assertEquals(23, info.getFlow());
        assertEquals("小王水果店", info.getWork());

        // A second screen is opened because a is finishing; continuing left the record still in
        // progress.
        final LoanHistoryDetailActivity b = open("4");
        Backends.idleUntil(() -> "申请中".equals(text(b, R.id.tv_loan_status)));
        click(b, R.id.btn_myloan_cancel);
        // Cancel asks first, and the positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.idleUntil(() -> b.isFinishing());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sets the record to flow 99.
        assertEquals(99, backend.find("loan_records", "ids", "4").getIntValue("flow"));
    }
}
