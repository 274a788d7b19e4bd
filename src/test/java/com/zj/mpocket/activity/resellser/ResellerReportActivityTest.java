/*
 * Tests of the customer report form and of the search that picks its listing. open builds the form
 * for a fixed listing, and report fills and submits it; both are package-visible because
 * ResellerActivityTest uses them too. The test that makes a report reads the new record from the
 * backend, and the search test hands the search screen's result back to the form by hand.
 */
package com.zj.mpocket.activity.resellser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.SuccessTipActivity;
import com.zj.mpocket.fragment.DatePickerFragment;
import com.zj.mpocket.model.FloorModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResellerReportActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static ResellerReportActivity open() {
        // Only the id and the name are set, which is enough for the form to show the listing and
        // report against it.
        FloorModel floor = new FloorModel();
        floor.setIds("F002");
        floor.setName("正商智慧城");
        // The FloorModel reaches the form through the intent built by getInstance.
        Intent i = ResellerReportActivity.getInstance(RuntimeEnvironment.getApplication(), floor);
        return Robolectric.buildActivity(ResellerReportActivity.class, i).setup().get();
    }

    /** Fills the form (the viewing day through the date picker) and submits it. */
    static void report(ResellerReportActivity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.etRealName)).setText(name);
        ((EditText) a.findViewById(R.id.etTellphone)).setText(phone);
        ((EditText) a.findViewById(R.id.etRemark)).setText("看三房");
        // Clicking the time field shows a DatePickerFragment tagged "timePicker". The test then
        // calls onDateSet itself with month 5, which is zero-based, so the form shows 2019-06-08.
        Broker.click(a.findViewById(R.id.tvRepTime));
        ((DatePickerFragment) a.getFragmentManager().findFragmentByTag("timePicker")).onDateSet(null, 2019, 5, 8);
        Broker.click(a.findViewById(R.id.tvSubmit));
    }

    @Test
    public void reportsACustomerAndShowsTheResult() throws Exception {
        Broker.signIn(true);
        final ResellerReportActivity a = open();
        assertEquals("正商智慧城", ((TextView) a.findViewById(R.id.tvRepName)).getText().toString());
        // Taking the size first lets the test read the new report at index before, as long as the
        // backend adds it at the end.
        int before = backend.records("reports").size();
        report(a, "吴九", "13700000009");
        assertEquals("2019-06-08", ((TextView) a.findViewById(R.id.tvRepTime)).getText().toString());
        // The remark set by report has 3 characters, and 100 − 3 gives the 97 left in the counter.
        assertEquals("还可以再输入97字", ((TextView) a.findViewById(R.id.tvEtTip)).getText().toString());
        Backends.idleUntil(a::isFinishing);
        // Read only after the form has finished, which happens once the backend has taken the
        // report.
        JSONObject added = backend.records("reports").getJSONObject(before);
        assertEquals("吴九", added.getString("user_name"));
        // The chosen day is sent as year, month, day, hour, minute and second with the time at
        // zero, so 2019-06-08 becomes 20190608000000.
        assertEquals("20190608000000", added.getString("showing_time"));
        assertEquals("0", added.getString("status"));
        Intent tip = shadowOf(a).getNextStartedActivity();
        // Robolectric does not launch the started activity, so the success page is built from the
        // captured intent.
        SuccessTipActivity result = Robolectric.buildActivity(SuccessTipActivity.class, tip).setup().get();
        assertEquals("报备成功", ((TextView) result.findViewById(R.id.tvSuccess)).getText().toString());
        Broker.click(result.findViewById(R.id.tvSubmit));
        assertTrue(result.isFinishing());
    }

    @Test
    public void refusesAnIncompleteFormAndACustomerReportedTwice() throws Exception {
        Broker.signIn(true);
        final ResellerReportActivity a = open();
        // An empty form stops first at the customer name.
        Broker.click(a.findViewById(R.id.tvSubmit));
        assertEquals("请填写客户名字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etRealName)).setText("李四");
        ((EditText) a.findViewById(R.id.etTellphone)).setText("13700000002");
        ((EditText) a.findViewById(R.id.etRemark)).setText("再看一次");
        // With name, phone and remark but no viewing time, the time check fails next.
        Broker.click(a.findViewById(R.id.tvSubmit));
        assertEquals("请填写预约时间", ShadowToast.getTextOfLatestToast());
        report(a, "李四", "13700000002");
        // The form passes every local check, and the backend then refuses a phone it already
        // holds.
        Backends.idleUntil(() -> "该客户已被报备".equals(ShadowToast.getTextOfLatestToast()));
        // A refused report keeps the form open so the user can change it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void picksTheListingToReportThroughTheSearch() throws Exception {
        Broker.signIn(true);
        ResellerReportActivity report = open();
        Broker.click(report.findViewById(R.id.tvRepName));
        // Clicking the listing name starts the search screen; its intent is used both to build
        // that screen and, below, to return its result.
        Intent search = shadowOf(report).getNextStartedActivity();
        final ResellerSearchActivity a = Robolectric.buildActivity(ResellerSearchActivity.class, search).setup().get();
        // Before any keyword is entered the empty text asks for one.
        assertEquals("请输入搜索条件", ((TextView) a.findViewById(R.id.tvRefresh)).getText().toString());
        EditText keyword = (EditText) a.findViewById(R.id.et_search);
        keyword.setText("二七");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Lays out the rows so that row 0 has a view holder to click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Hands the search screen's result to the form as the system would after the search
        // closes.
        shadowOf(report).receiveResult(search, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("二七万达华府", ((TextView) report.findViewById(R.id.tvRepName)).getText().toString());
    }
}
