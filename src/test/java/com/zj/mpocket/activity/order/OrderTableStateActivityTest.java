/*
 * Robolectric tests of the table-creation screen. open() stores merchant M1001, passes the table
 * count and name prefix as extras, and waits until the status text starts with 添加. Both outcomes
 * here share that prefix, so open() returns after either reply from the backend. One test checks
 * that three tables and a batch record are created and that confirming finishes the screen with
 * one refresh broadcast. The other checks that a count of 25 is refused with the server's message
 * and that leaving sends no refresh.
 */
package com.zj.mpocket.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTableStateActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private OrderTableStateActivity open(String count, String name) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        Intent i = new Intent(c, OrderTableStateActivity.class).putExtra("count", count).putExtra("name", name);
        final OrderTableStateActivity a = Robolectric.buildActivity(OrderTableStateActivity.class, i).setup().get();
        Backends.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_status)).getText().toString().startsWith("添加"));
        return a;
    }

    /**
     * Counts only the broadcasts with the table-list refresh action among all broadcasts the
     * application has sent, so other broadcasts do not change the result.
     */
    private static int broadcasts() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            n += "action.refresh.table.code.list".equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void createsTheTablesAndAsksTheListToRefresh() throws Exception {
        // Taken before open(), because opening the screen with a count is what creates the tables
        // on the backend.
        int before = backend.records("tables").size();
        OrderTableStateActivity a = open("3", "包间");
        assertEquals("添加成功", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(before + 3, backend.records("tables").size());
        // The batch is looked up by its prefix, which is the name extra passed to the screen; its
        // count and is_download fields are stored as strings.
        JSONObject batch = backend.find("table_batches", "prefix", "包间");
        assertEquals("3", batch.getString("count"));
        assertEquals("1", batch.getString("is_download"));
        a.findViewById(R.id.text_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(1, broadcasts());
    }

    @Test
    public void showsTheServersRefusalAndDoesNotRefresh() throws Exception {
        OrderTableStateActivity a = open("25", "露台");
        assertEquals("添加失败", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("重新生成", ((TextView) a.findViewById(R.id.text_sure)).getText().toString());
        // The toast repeats the server's refusal for a count outside 1 to 20, and the confirm
        // button now offers to generate again.
        assertEquals("桌台数量须在1到20之间", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertEquals(0, broadcasts());
    }
}
