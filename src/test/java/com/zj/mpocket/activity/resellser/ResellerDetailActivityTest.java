/*
 * Tests of the listing detail screen: loading a listing with its layouts and commission rows, and
 * reporting a customer from it. They also cover how the screen behaves for a merchant who has not
 * joined, and for an id the backend does not know. Each test builds the activity through the
 * screen's own getIntent with a listing id and waits for the reply before asserting.
 */
package com.zj.mpocket.activity.resellser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.FloorModel;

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
public class ResellerDetailActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static ResellerDetailActivity open(String floor) {
        // The listing id travels in the intent built by the activity's own factory method.
        Intent i = ResellerDetailActivity.getIntent(RuntimeEnvironment.getApplication(), floor);
        return Robolectric.buildActivity(ResellerDetailActivity.class, i).setup().get();
    }

    private static String text(ResellerDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAListingWithItsLayoutsAndCommissionsAndReportsACustomerForIt() throws Exception {
        Broker.signIn(true);
        final ResellerDetailActivity a = open("F001");
        // The average price field stays empty until the detail reply is shown, so it works as the
        // signal that the reply has arrived.
        Backends.idleUntil(() -> text(a, R.id.tvAverHouse).length() > 0);
        assertEquals("16800", text(a, R.id.tvAverHouse));
        assertEquals("89-143平方米 二房至四房", text(a, R.id.tvHouseTag));
        assertEquals("意向客户：35", text(a, R.id.tvCountClent));
        // With signIn(true) the discount line is visible; the test that signs in with false
        // expects it to be GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvDiscount).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lly_main_layout).getVisibility());
        // Two layout rows for this listing; the commission dialog below also has two rows.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter().getItemCount());
        Broker.click(a.findViewById(R.id.lly_commission));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog joins its heading and the note with a newline.
        assertEquals("备注信息\n网签后30天内结算", ((TextView) dialog.findViewById(R.id.tvCommon)).getText().toString());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rvList)).getAdapter().getItemCount());
        Broker.click(a.findViewById(R.id.tvSubmit));
        Intent report = shadowOf(a).getNextStartedActivity();
        // The report screen receives the loaded listing as a serializable FloorModel, and its name
        // is checked.
        assertEquals("绿城百合公寓", ((FloorModel) report.getSerializableExtra(ResellerReportActivity.PARM)).getName());
    }

    @Test
    public void aMerchantWhoHasNotJoinedCannotReportAndAnUnknownListingIsSaid() throws Exception {
        Broker.signIn(false);
        final ResellerDetailActivity a = open("F002");
        Backends.idleUntil(() -> text(a, R.id.tvAverHouse).length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.tvDiscount).getVisibility());
        // The click is refused with a toast and starts no activity, which the null below confirms.
        Broker.click(a.findViewById(R.id.tvSubmit));
        assertEquals("您还未加入报备系统，请先加入报备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The activity returned here is not kept; only the toast is awaited.
        open("F999");
        Backends.idleUntil(() -> "楼盘不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCommissionRowOfAListingThatDidNotLoadOpensNothing() throws Exception {
        Broker.signIn(true);
        final ResellerDetailActivity a = open("F999");
        Backends.idleUntil(() -> "楼盘不存在".equals(ShadowToast.getTextOfLatestToast()));
        Broker.click(a.findViewById(R.id.lly_commission));
        // The click must still show a dialog, or getLatestDialog would be null, but it is not the
        // commission dialog, which has tvCommon.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvCommon));
    }
}
