/*
 * Exercises the store search screen from which a branch applies to bind to a head store. After
 * login the list holds five stores before any keyword, and a keyword narrows it. Tapping a row and
 * then OK on its dialog sends an application whose outcome comes back as a toast. The apply helper
 * chains those steps and waits on the toast text rather than on a fixed delay. A second test
 * checks that searching with an empty keyword empties the list and shows the no-data view. Both
 * tests share one backend started for the class.
 */
package com.zj.mpocket.activity.branch;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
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
public class SearchAndBindStoreActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Taps row i, presses OK on the newest dialog and polls until the latest toast equals the
     * expected text; it assumes the row click opens a dialog.
     */
    private static void apply(RecyclerView list, int i, String toast) throws Exception {
        click(row(list, i));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Backends.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchesStoresByNameAndAppliesToBindOne() throws Exception {
        Rows.login();
        SearchAndBindStoreActivity a = Robolectric.buildActivity(SearchAndBindStoreActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.searchStoreList);
        // before any keyword every other store shows
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 5);

        // rl_not_edit switches to the editable search field, the keyword is typed next, and in
        // these tests a tap on tv_cancel is what runs the search.
        click(a.findViewById(R.id.rl_not_edit));
        ((EditText) a.findViewById(R.id.et_search)).setText("鲜果汇");
        click(a.findViewById(R.id.tv_cancel));
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("鲜果汇总店", text(row(list, 0), R.id.tv_store_name));
        // The owner's name shows only its first character, with the rest masked.
        assertEquals("陈**", text(row(list, 0), R.id.tv_owner));

        // an application to that head store is already waiting
        apply(list, 0, "已申请绑定该总店，请等待审核");
        // The second matching store has no waiting application, so this one is accepted and a new
        // branch_binds record appears.
        apply(list, 1, "您的申请已提交，请耐心等待总店审核");
        // Scans every branch_binds record for merchant_ids M1306 with merchant_branch_ids M1001;
        // the last match wins, and bind stays null if none exists.
        JSONObject bind = null;
        for (Object o : backend.records("branch_binds")) {
            JSONObject r = (JSONObject) o;
            if ("M1306".equals(r.getString("merchant_ids")) && "M1001".equals(r.getString("merchant_branch_ids"))) {
                bind = r;
            }
        }
        assertNotNull(bind);
        // The new application is stored with status 2.
        assertEquals(2, bind.getIntValue("status"));
    }

    @Test
    public void anEmptyKeywordClearsTheListAndSaysNothingIsFound() throws Exception {
        Rows.login();
        SearchAndBindStoreActivity a = Robolectric.buildActivity(SearchAndBindStoreActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.searchStoreList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        click(a.findViewById(R.id.rl_not_edit));
        // With nothing typed, the search empties the adapter straight away, so the count is
        // asserted without polling.
        click(a.findViewById(R.id.tv_cancel));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.no_data).getVisibility());
    }
}
