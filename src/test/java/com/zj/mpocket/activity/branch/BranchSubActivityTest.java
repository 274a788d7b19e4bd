/*
 * Covers the sub-store side of branch binding. It lists my applications and cancels a pending one,
 * searches head stores by keyword and applies to one, and runs a repeat search after the found
 * store is renamed. All three tests use one backend per class. Each one that changes branch data
 * undoes it, because the listing test expects exactly two applications. The apply test removes the
 * application B6 it creates, and the rename test restores the store name right after searching.
 */
package com.zj.mpocket.activity.branch;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.Rows;
import com.zj.mpocket.activity.SearchMerchantActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BranchSubActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static void confirm() {
        // Cancelling and applying both ask for confirmation through an AlertDialog, and this
        // presses its positive button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void listsMyApplicationsAndCancelsAWaitingOne() throws Exception {
        Rows.login();
        BranchSubActivity a = Robolectric.buildActivity(BranchSubActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the pending application, the only one offered a cancel button.
        assertEquals("待审核", text(row(list, 0), R.id.tv_status));
        // Row 1 is in another state, so its cancel button is gone.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_cancel).getVisibility());

        click(row(list, 0).findViewById(R.id.tv_cancel));
        confirm();
        Backends.idleUntil(() -> "解除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Cancelling deletes record B3 from the backend instead of changing its status.
        assertNull(backend.find("branch_binds", "ids", "B3"));

        click(a.findViewById(R.id.header_right));
        // The header's right button opens the head-store search.
        assertEquals(SearchMerchantActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesAHeadStoreAndAppliesToIt() throws Exception {
        Rows.login();
        SearchMerchantActivity a = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
        click(a.findViewById(R.id.btSearch));
        // An empty keyword only shows a toast, and no search is made.
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etSearch)).setText("百果");
        click(a.findViewById(R.id.btSearch));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("百果园总店", text(row(list, 0), R.id.tv_name));

        // it refused before; a new application may be made
        click(row(list, 0).findViewById(R.id.tv_apply));
        confirm();
        // The toast marks the end of the backend call; the checks below rely on it.
        Backends.idleUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful application sets RESULT_OK so the screen that opened the search can react.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The new application is stored as B6 with status 2, the undecided state.
        assertEquals(2, backend.find("branch_binds", "ids", "B6").getIntValue("status"));
        // the other test counts my applications
        backend.records("branch_binds").remove(backend.find("branch_binds", "ids", "B6"));
    }

    @Test
    public void searchingAgainForWhatIsGoneLeavesNoOldRowToTap() throws Exception {
        Rows.login();
        SearchMerchantActivity a = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        ((EditText) a.findViewById(R.id.etSearch)).setText("百果");
        click(a.findViewById(R.id.btSearch));
        // Waits on attached child views, not the adapter count, because the final check is about
        // rows that are actually laid out.
        Backends.idleUntil(() -> list.getChildCount() == 1);

        // After the rename the same keyword no longer matches any store.
        backend.find("branch_stores", "ids", "M1305").put("name", "百草园总店");
        click(a.findViewById(R.id.btSearch));
        // The empty result is shown as this toast.
        Backends.idleUntil(() -> "无相关的店铺".equals(ShadowToast.getTextOfLatestToast()));
        // Restored straight away so the other tests still find the store under its first name.
        backend.find("branch_stores", "ids", "M1305").put("name", "百果园总店");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lets the list lay out again
        // No child view is left from the first search, so no stale row can be tapped.
        assertEquals(0, list.getChildCount());
    }
}
