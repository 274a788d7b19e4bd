/*
 * Checks the order-table tab under Robolectric against a backend shared by the class. open() hosts
 * the fragment in a bare activity with a merchant id in preferences and returns once the
 * fragment's refreshing counter is zero. addTable() drives the add dialog from the header button.
 * One test checks the single loaded batch row and that a valid name and count start the
 * table-state screen with both as extras. It also checks that tapping the row starts the image
 * screen for batch B1. The other test checks the toast for each rejected input and that no screen
 * was started.
 */
package com.zj.mpocket.fragment.OrderFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.order.ImageTableActivity;
import com.zj.mpocket.activity.order.OrderTableStateActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTableFregmentTest {

    /**
     * Started once before the first test and stopped after the last, so records changed by one
     * test are still changed for the tests that follow.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The table tab in an activity, once the first page of batches has come. */
    private FragmentActivity open() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Stored before the commit below, so the merchant id is already in preferences when the
        // fragment is created and starts loading.
        PreferenceUtil.setPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final OrderTableFregment f = new OrderTableFregment();
        // commitNow attaches the fragment synchronously, so its views exist before the wait below
        // begins.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Returns only when no load is in progress; the caller can then read the list without
        // polling.
        Backends.idleUntil(() -> f.refreshing == 0);
        return a;
    }

    private static void addTable(FragmentActivity a, String name, String count) {
        // Every call opens a fresh dialog, and getLatestDialog picks the one just shown, so
        // repeated calls in one test each fill their own dialog.
        a.findViewById(R.id.header_right2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pwd)).setText(name);
        ((EditText) d.findViewById(R.id.table_num)).setText(count);
        d.findViewById(R.id.ok).performClick();
        // Idling runs the work the OK click posted, so any toast or started activity is recorded
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsBatchesAndAddsTablesThroughTheDialog() throws Exception {
        FragmentActivity a = open();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.order_table_list);
        // The backend holds exactly one batch for merchant M1001.
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView has no size until measured and laid out, so it creates no child views
        // and getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("大厅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("二维码未下载", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());

        addTable(a, "包间", "3");
        // getNextStartedActivity removes the intent it returns, so the later call at the row tap
        // sees only screens started after this point.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderTableStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("count"));
        assertEquals("包间", next.getStringExtra("name"));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageTableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1", next.getStringExtra("batch_id"));
        assertEquals("1", next.getStringExtra("is_download"));
    }

    @Test
    public void refusesAMissingNameAndABadCount() throws Exception {
        FragmentActivity a = open();
        // The four inputs run in order: an empty name, an empty count, 21 (one above the limit
        // named in the message) and 0, each expecting its own toast.
        addTable(a, "", "3");
        assertEquals("桌台名称不能为空", ShadowToast.getTextOfLatestToast());
        addTable(a, "包间", "");
        assertEquals("桌台数量不能为空", ShadowToast.getTextOfLatestToast());
        addTable(a, "包间", "21");
        assertEquals("桌台数量不能超过20", ShadowToast.getTextOfLatestToast());
        addTable(a, "包间", "0");
        assertEquals("桌台数量不能为0", ShadowToast.getTextOfLatestToast());
        // Null means none of the four rejected attempts started the table-state screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
