/*
 * Covers the head-store side of branch management. Class setup adds an income record for branch
 * M1302 dated yesterday. The first test logs in and sees two checked branches, with the seeded
 * income in the second row and the total line. Tapping the first row opens that branch's daily
 * income. The test then switches to the unchecked tab, whose fragment lists one pending
 * application, and agrees to it. The second test checks that the branch-manage screen shows its
 * tips only the first time and that its two icons open the head-store and sub-store screens.
 */
package com.zj.mpocket.activity.branch;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.Rows;
import com.zj.mpocket.activity.MerchantComeInActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BranchLeaderActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        JSONObject i = new JSONObject();
        i.put("merchant_id", "M1302");
        // The date is today minus one day in yyyyMMdd form, so the record counts as yesterday on
        // whatever day the tests run.
        i.put("settle_date", new SimpleDateFormat("yyyyMMdd").format(yesterday.getTime()));
        // Stored as 88.8 and shown with two decimals, as 88.80 in the row and in the total.
        i.put("settle_amt", "88.8");
        i.put("all_num", "2");
        backend.records("branch_incomes").add(i);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void headStoreSeesYesterdaysIncomeAndApprovesAnApplication() throws Exception {
        Rows.login();
        BranchLeaderActivity a = Robolectric.buildActivity(BranchLeaderActivity.class).setup().get();
        RecyclerView checked = (RecyclerView) a.findViewById(R.id.rvList);
        // Waits for both rows and for the total line in content_frame, since they may arrive from
        // separate replies.
        Backends.idleUntil(() -> checked.getAdapter().getItemCount() == 2
                && text(a.findViewById(R.id.content_frame), R.id.tvIncome).equals("合计：88.80元"));
        // The second row holds M1302, the branch given the seeded income.
        assertEquals("88.80", text(row(checked, 1), R.id.tv_income));
        // a store's income by day
        click(row(checked, 0));
        Intent days = shadowOf(a).getNextStartedActivity();
        // The first row is branch M1001, and its id is passed as merchant_branch_id.
        assertEquals("M1001", days.getStringExtra("merchant_branch_id"));
        // Built from the started intent, so the income screen loads rows for exactly that branch
        // id.
        MerchantComeInActivity income = Robolectric.buildActivity(MerchantComeInActivity.class, days).setup().get();
        RecyclerView rows = (RecyclerView) income.findViewById(R.id.rvComein);
        Backends.idleUntil(() -> rows.getAdapter().getItemCount() > 0);

        click(a.findViewById(R.id.tvUnCheck));
        // The tap adds a second fragment; the one at index 1 holds the unchecked applications.
        Backends.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView list = (RecyclerView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小王水果店(下沙店)", text(row(list, 0), R.id.tv_name));
        click(row(list, 0).findViewById(R.id.ivAgree));
        // Agreeing asks first through an AlertDialog, and its positive button sends the approval.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The approved application leaves the unchecked list at once.
        assertEquals(0, list.getAdapter().getItemCount());
        // Approval sets B2's status to 0, the same value the detail screen's agree gives.
        assertEquals(0, backend.find("branch_binds", "ids", "B2").getIntValue("status"));
    }

    @Test
    public void branchManageShowsItsTipsOnceAndOpensBothSides() throws Exception {
        BranchManageActivity a = Robolectric.buildActivity(BranchManageActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tipBg).getVisibility());
        click(a.findViewById(R.id.tipBg));
        // Tapping the tip background hides the tips; tvTip1 is then gone.
        assertEquals(View.GONE, a.findViewById(R.id.tvTip1).getVisibility());
        click(a.findViewById(R.id.ivHeadBranch));
        assertEquals(BranchLeaderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.ivSubBranch));
        assertEquals(BranchSubActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A new instance no longer shows the tip background, so dismissing the tips once is
        // remembered beyond the activity.
        a = Robolectric.buildActivity(BranchManageActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.tipBg).getVisibility());
    }
}
