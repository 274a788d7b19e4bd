/*
 * Checks the current-settlement screen: the cycle and discount labels and the payment-way grid it
 * loads from the backend, and what its change button does. open sets the applying flag on the
 * shared settle_states record before the activity starts, so each test chooses whether an
 * application is pending. Without one, the button starts ChangeCalWayActivity with the cycle and
 * discount; with one, it only shows a tip dialog.
 */
package com.zj.mpocket.activity.my.cycle;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.Merchant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CurrentCalWayActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static CurrentCalWayActivity open(boolean applying) throws Exception {
        Merchant.signIn();
        // Set on every open because the backend is shared by all tests in this class.
        backend.find("settle_states", "merchant_id", "M1001").put("applying", applying);
        final CurrentCalWayActivity a = Robolectric.buildActivity(CurrentCalWayActivity.class).setup().get();
        Backends.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_cal_way)).length() > 0);
        return a;
    }

    @Test
    public void showsTheCurrentCycleAndOpensTheChange() throws Exception {
        final CurrentCalWayActivity a = open(false);
        assertEquals("T+1结算", ((TextView) a.findViewById(R.id.tv_cal_way)).getText().toString());
        // The stored discount 0.9 is shown times ten, as 9.0.
        assertEquals("9.0折", ((TextView) a.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals(2, ((GridView) a.findViewById(R.id.current_pay_way_grid)).getAdapter().getCount());
        click(a.findViewById(R.id.change_cal_way));
        // The activity is started only after the click's work has run, so the test waits until one
        // is queued before taking it.
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangeCalWayActivity.class.getName(), next.getComponent().getClassName());
        // The change screen is given the raw values T1 and 0.9, not their labels.
        assertEquals("T1", next.getStringExtra("settle_cycle"));
        assertEquals("0.9", next.getStringExtra("discount"));
    }

    @Test
    public void aChangeUnderReviewOnlyTellsSo() throws Exception {
        final CurrentCalWayActivity a = open(true);
        click(a.findViewById(R.id.change_cal_way));
        // The wait also requires a result_detail view, so a dialog without it is not taken for the
        // tip.
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.result_detail) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您的结算周期变更申请已提交，请耐心等待审核",
                ((TextView) tip.findViewById(R.id.result_detail)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void showsA68PercentDiscountAs6Point8() throws Exception {
        // fastjson's put returns the previous value, which the finally block writes back so the
        // other tests still see the seeded discount.
        Object seeded = backend.find("settle_states", "merchant_id", "M1001").put("discount", "0.68");
        try {
            final CurrentCalWayActivity a = open(false);
            // 0.68 times ten is 6.8, shown with one decimal.
            assertEquals("6.8折", ((TextView) a.findViewById(R.id.tv_discount)).getText().toString());
        } finally {
            backend.find("settle_states", "merchant_id", "M1001").put("discount", seeded);
        }
    }
}
