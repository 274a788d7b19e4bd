/*
 * Drives the screen that lists a branch's applications to bind to head stores. It runs against a
 * backend started once for the class. After login it waits until the backend's two applications
 * fill the list and checks the store name and status labels. It then cancels the waiting
 * application through its confirm dialog and checks the list, the toast and the branch_binds
 * records.
 */
package com.zj.mpocket.activity.branch;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.Rows;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBindHeadStoreActivityTest {

    /**
     * Set before any test runs and stopped after all of them, so every test in the class sees the
     * same records.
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

    @Test
    public void listsMyApplicationsAndCancelsOnlyAWaitingOne() throws Exception {
        Rows.login();
        MyBindHeadStoreActivity a = Robolectric.buildActivity(MyBindHeadStoreActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.myBindStoreList);
        // The adapter is filled from the backend after setup returns, so the test polls until both
        // rows exist instead of asserting at once.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("鲜果汇总店", text(row(list, 0), R.id.tv_store_name));
        assertEquals("取消申请", text(row(list, 0), R.id.bind_status));
        assertEquals("审核不通过", text(row(list, 1), R.id.bind_status));

        // a refused application can't be cancelled: no dialog
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(list, 1));
        // assertSame passes only if the click put no new dialog in place of the one seen before
        // it; that earlier value is null when no dialog has been shown yet.
        assertSame(before, ShadowDialog.getLatestDialog());

        click(row(list, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // After confirming, the list reloads with one row fewer, record B3 must be gone from
        // branch_binds, and the remaining application moves up to position 0.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("branch_binds", "ids", "B3"));
        assertEquals("百果园总店", text(row(list, 0), R.id.tv_store_name));
    }
}
