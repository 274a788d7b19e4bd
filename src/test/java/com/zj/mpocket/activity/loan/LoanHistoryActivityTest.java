/*
 * Tests the merchant's loan history. LoanHistoryActivity lists the loan records of merchant M1001
 * from a backend started once for the class. A tap on a row opens LoanRongHistoryDetailActivity
 * for that record. logIn stores the merchant id before each test, and the tests wait with
 * Backends.idleUntil for views that are filled in later.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanShowItem;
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
public class LoanHistoryActivityTest {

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

    private static String text(View row, int id) {
        // Throws if the id is not inside the given view, because findViewById then gives null.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The merchant's applications, newest first, with their state; a tap shows one's progress. */
    @Test
    public void listsTheApplicationsAndShowsOnesProgress() throws Exception {
        LoanHistoryActivity a = Robolectric.buildActivity(LoanHistoryActivity.class).setup().get();
        final RecyclerView rv = a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(4, rv.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out; 1080 by 1920 is
        // enough for all four rows to be reached with getChildAt.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("旧版信用贷", text(rv.getChildAt(0), R.id.loanText));
        assertEquals("申请状态: 受理申请", text(rv.getChildAt(0), R.id.loan_state));
        assertEquals("申请状态: 已拒绝", text(rv.getChildAt(2), R.id.loan_state));
        assertEquals("申请状态: 已放款", text(rv.getChildAt(3), R.id.loan_state));
        // Row 3 is the disbursed record; its amount of 30000 comes back on the detail screen
        // below.
        assertEquals("放款金额：¥30000", text(rv.getChildAt(3), R.id.loanMoney));
        // The tap is on the row itself, and the intent it starts carries that record's ids, here
        // 1, as recordIds.
        rv.getChildAt(3).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("recordIds"));

        // The detail is built from the very intent the list started, so it loads record 1.
        final LoanRongHistoryDetailActivity detail = Robolectric.buildActivity(LoanRongHistoryDetailActivity.class, next).setup().get();
        Backends.idleUntil(() -> "放款成功".equals(text(detail.getWindow().getDecorView(), R.id.loanSuccess)));
        assertEquals("实际放款金额:￥ 30000", text(detail.getWindow().getDecorView(), R.id.loanName));
        // The applied time has two spaces between date and time, and the check needs that exact
        // string.
        assertEquals("申请时间：2024-01-05  09:30:00", text(detail.getWindow().getDecorView(), R.id.loanTime));
        ListView review = detail.findViewById(R.id.list_approval_info);
        // The first item of the approval list holds the record's latest state.
        assertEquals("已放款", ((LoanShowItem) review.getAdapter().getItem(0)).getText_value());
    }

    /** An unknown record shows nothing but the server's word. */
    @Test
    public void refusesAnUnknownRecord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanRongHistoryDetailActivity.class).putExtra("recordIds", "404");
        final LoanRongHistoryDetailActivity detail = Robolectric.buildActivity(LoanRongHistoryDetailActivity.class, intent).setup().get();
        // No record has ids 404. The server's message is expected as a toast, and the result field
        // loanSuccess stays empty.
        Backends.idleUntil(() -> "贷款记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) detail.findViewById(R.id.loanSuccess)).getText().toString());
    }
}
