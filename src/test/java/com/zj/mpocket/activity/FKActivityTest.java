/*
 * Covers the credit-limit appeal flow. FKStatusActivity asks the backend for the merchant's appeal
 * state and either finishes and opens the FKActivity form, or shows a waiting, rejected or
 * not-limited panel. Before each test, the merchant id M1001 is written to preferences and the
 * risk_appeals table is emptied, so an appeal filed in one test cannot block the other. The first
 * test walks from no appeal through blank and valid submissions to the waiting and rejected
 * results. The second test files twice, then briefly clears the merchant's limited flag.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FKActivityTest {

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
        backend.records("risk_appeals").clear();
    }

    /**
     * Sets the reason, taps commit and drains the main looper, so the click handler and any toast
     * it raises have run before the caller asserts.
     */
    private static void appeal(FKActivity a, String reason) {
        ((EditText) a.findViewById(R.id.et_reason)).setText(reason);
        a.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filesAnAppealThenSeesItUnderReviewAndItsResult() throws Exception {
        final FKStatusActivity status = Robolectric.buildActivity(FKStatusActivity.class).setup().get();
        // With no appeal on record, the status screen finishes itself and starts the form, so the
        // test waits for it to finish and then checks which activity was started.
        Backends.idleUntil(() -> status.isFinishing());
        assertEquals(FKActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        final FKActivity form = Robolectric.buildActivity(FKActivity.class).setup().get();
        // A whitespace-only reason is refused on the spot with the empty-reason toast.
        appeal(form, "  ");
        assertEquals("请输入您的信用卡限额申诉理由", ShadowToast.getTextOfLatestToast());
        appeal(form, "近期大额交易为正常批发业务");
        // The counter shows the typed length over a limit of 200: the reason has 13 characters,
        // which gives "13/200".
        assertEquals("13/200", ((TextView) form.findViewById(R.id.tv_count)).getText().toString());
        Backends.idleUntil(() -> form.isFinishing());
        // The filed appeal is stored with status WAIT, and a new status screen shows that state as
        // panel lin1.
        assertEquals("WAIT", backend.records("risk_appeals").getJSONObject(0).getString("status"));

        final FKStatusActivity waiting = Robolectric.buildActivity(FKStatusActivity.class).setup().get();
        Backends.idleUntil(() -> waiting.findViewById(R.id.lin1).getVisibility() == View.VISIBLE);
        assertFalse(waiting.isFinishing());

        // Editing the stored record directly switches the appeal to REJECT without any request
        // from the app.
        backend.records("risk_appeals").getJSONObject(0).put("status", "REJECT");
        final FKStatusActivity rejected = Robolectric.buildActivity(FKStatusActivity.class).setup().get();
        Backends.idleUntil(() -> rejected.findViewById(R.id.lin3).getVisibility() == View.VISIBLE);
        assertEquals("已拒绝申请", ((TextView) rejected.findViewById(R.id.tv_status_status)).getText().toString());
        assertEquals("重新提交", ((TextView) rejected.findViewById(R.id.tv_commit)).getText().toString());
        rejected.findViewById(R.id.tv_commit).performClick();
        assertEquals(FKActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (a static flag)
    }

    @Test
    public void refusesASecondAppealUnderReviewAndTellsAnUnlimitedMerchantNoneIsNeeded() throws Exception {
        final FKActivity form = Robolectric.buildActivity(FKActivity.class).setup().get();
        appeal(form, "第一次申诉");
        Backends.idleUntil(() -> form.isFinishing());
        final FKActivity again = Robolectric.buildActivity(FKActivity.class).setup().get();
        appeal(again, "再次申诉");
        Backends.idleUntil(() -> "申诉正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        // The second appeal is refused while the first is under review, so the table still holds
        // only one record.
        assertEquals(1, backend.records("risk_appeals").size());

        // With limited set to 0, the status screen shows panel lin2 instead. The finally block
        // restores the flag because the backend's data is shared by every test in the class.
        backend.find("risk_states", "merchant_id", "M1001").put("limited", "0");
        try {
            final FKStatusActivity status = Robolectric.buildActivity(FKStatusActivity.class).setup().get();
            Backends.idleUntil(() -> status.findViewById(R.id.lin2).getVisibility() == View.VISIBLE);
        } finally {
            backend.find("risk_states", "merchant_id", "M1001").put("limited", "1");
        }
    }
}
