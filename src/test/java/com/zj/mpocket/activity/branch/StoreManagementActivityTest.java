/*
 * Tests a head store's view of its branches for the current day, the search over them and the
 * detail screen of one branch. Before any test the class seeds today's income for two stores into
 * branch_incomes, so the totals are known in advance. Amounts 100.50 plus 20 give ￥120.50, and
 * trade counts 3 plus 1 give 4. The detail test unbinds branch B1 and then puts its status back to
 * 0, so the shared record is as before for the other tests.
 */
package com.zj.mpocket.activity.branch;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.Rows;
import com.zj.mpocket.model.BranchIncomeModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreManagementActivityTest {

    private static Backend backend;
    /**
     * Today's date as yyyyMMdd, computed once when the class loads; it dates the seeded rows and
     * is what the screen must pass on as settle_date.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
        // Seeded once for the whole class; both rows carry today's date, so they fall in the day
        // the screens query.
        income("M1001", "100.50", "3");
        income("M1302", "20", "1");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Appends one income row straight to the backend's branch_incomes list without any request;
     * the next query the screen sends sees it.
     */
    private static void income(String store, String amt, String num) {
        JSONObject i = new JSONObject();
        i.put("merchant_id", store);
        i.put("settle_date", TODAY);
        i.put("settle_amt", amt);
        i.put("all_num", num);
        backend.records("branch_incomes").add(i);
    }

    @Test
    public void showsTodaysIncomeOfEachStoreAndOpensOne() throws Exception {
        Rows.login();
        StoreManagementActivity a = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.storeManaList);
        // Polls on both the row count and the header's branch count, so neither assertion runs
        // before its data is shown.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2 && "2".equals(text(a.findViewById(R.id.rl), R.id.tv_branch_num)));
        View screen = a.findViewById(R.id.ll_whole);
        assertEquals("￥120.50", text(screen, R.id.tv_money));
        assertEquals("4", text(screen, R.id.tv_num));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_head_store).getVisibility());
        assertEquals("小王水果店(滨江店)", text(row(list, 1), R.id.tv_store_name));
        // The single branch amount 20 shows as ￥20.0, while the total above uses two decimals.
        assertEquals("￥20.0", text(row(list, 1), R.id.tv_money));

        click(row(list, 1).findViewById(R.id.rl_item));
        // getNextStartedActivity removes the intent it returns, so the later call after
        // header_right4 sees only the intent that click started.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("B1", ((BranchIncomeModel) detail.getSerializableExtra("BranchIncomeModel")).getIds());
        click(a.findViewById(R.id.header_right4));
        assertEquals(TODAY, shadowOf(a).getNextStartedActivity().getStringExtra("settle_date"));
    }

    @Test
    public void searchesStoresByNameForTheDay() throws Exception {
        Rows.login();
        Intent start = new Intent().putExtra("settle_date", TODAY);
        // The search screen takes the day to search as its settle_date extra, the same value the
        // management screen sends.
        SearchStoreActivity a = Robolectric.buildActivity(SearchStoreActivity.class, start).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.searchStoreList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.rl_not_edit));
        ((EditText) a.findViewById(R.id.et_search)).setText("滨江");
        click(a.findViewById(R.id.tv_cancel));
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("地址:杭州市滨江区江南大道20号", text(row(list, 0), R.id.tv_address));
        ((EditText) a.findViewById(R.id.et_search)).setText("没有这家");
        click(a.findViewById(R.id.tv_cancel));
        Backends.idleUntil(() -> a.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBranchShowsItsDetailsAndIsUnbound() throws Exception {
        Rows.login();
        // Built by hand rather than taken from the list, with just the id, the branch merchant id,
        // the name and the phone set.
        BranchIncomeModel branch = new BranchIncomeModel();
        branch.setIds("B1");
        branch.setMerchant_branch_ids("M1302");
        branch.setName("小王水果店(滨江店)");
        branch.setTellphone("0571-88880002");
        Intent start = new Intent().putExtra("BranchIncomeModel", branch);
        BranchDetailActivity a = Robolectric.buildActivity(BranchDetailActivity.class, start).setup().get();
        // rl_call starts an intent whose data is tel: followed by the phone number set above.
        click(a.findViewById(R.id.rl_call));
        assertEquals("tel:0571-88880002", shadowOf(a).getNextStartedActivity().getDataString());
        click(a.findViewById(R.id.tv_income_detail));
        assertEquals("M1302", shadowOf(a).getNextStartedActivity().getStringExtra("merchant_branch_id"));

        click(a.findViewById(R.id.tv_cancel_bind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // The screen finishes itself after a successful unbind, so isFinishing signals that the
        // reply has been handled.
        Backends.idleUntil(() -> a.isFinishing());
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Unbinding sets B1's status to 1; the next line sets it back to 0 so other tests sharing
        // this backend still see B1 bound.
        assertEquals(1, backend.find("branch_binds", "ids", "B1").getIntValue("status"));
        backend.find("branch_binds", "ids", "B1").put("status", 0);

        // my own store: no unbinding
        branch.setMerchant_branch_ids("M1001");
        // With the branch id equal to M1001 the screen hides tv_cancel_bind and labels the name
        // field as the store name.
        BranchDetailActivity own = Robolectric.buildActivity(BranchDetailActivity.class, new Intent().putExtra("BranchIncomeModel", branch)).setup().get();
        assertEquals(View.GONE, own.findViewById(R.id.tv_cancel_bind).getVisibility());
        assertEquals("店铺名称", text(own.findViewById(android.R.id.content), R.id.tv_name));
    }
}
