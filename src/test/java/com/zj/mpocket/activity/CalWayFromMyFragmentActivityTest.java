/*
 * Drives the settlement-way screen against a test backend that is started once per class and
 * shared by both tests. The first test waits for three ways to load and checks that the first is
 * preselected. It then applies for the second way, checks that the server recorded S2, and expects
 * a pending-review refusal when it applies for a third. The second test stores another bank id
 * before launch and expects the no-data view.
 */
package com.zj.mpocket.activity;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.Merchant;
import com.zj.mpocket.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalWayFromMyFragmentActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void appliesForAnotherSettlementWay() throws Exception {
        Merchant.signIn();
        CalWayFromMyFragmentActivity a = Robolectric.buildActivity(CalWayFromMyFragmentActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.calWayList);
        // The adapter is filled from the backend after launch, so the position lookups below would
        // return null before the count reaches three.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Advances the main looper clock by one second so that posted and delayed main-thread work
        // runs before the row views are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).isSelected());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Backends.idleUntil(() -> "您的申请已提交审核，请耐心等候".equals(ShadowToast.getTextOfLatestToast()));
        // Clicking row 1 and confirming the dialog must leave S2 as the applied id in the
        // settle_states record of merchant M1001.
        assertEquals("S2", backend.find("settle_states", "merchant_id", "M1001").getString("apply_settle_ids"));
        // a second application waits for the first to be reviewed
        click(list.findViewHolderForAdapterPosition(2).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Backends.idleUntil(() -> "您已有结算周期变更申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsNoDataWhenTheBankOffersNoWay() throws Exception {
        Merchant.signIn();
        // Overwrites the bank id that signIn stored in the same preference file. It is written
        // before the activity is built, so the screen's first request already uses B09.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "bank_id", "B09");
        CalWayFromMyFragmentActivity a = Robolectric.buildActivity(CalWayFromMyFragmentActivity.class).setup().get();
        final View noData = a.findViewById(R.id.no_data);
        Backends.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
    }
}
