/*
 * Checks the screen where a head store answers branch-binding request B2. open logs in through
 * Main, launches with the request id and newTask set, and waits for the status line naming the
 * applying store. Its name is read from the backend's branch_stores record M1303. answer taps
 * agree or refuse, confirms the dialog, waits for the new status text and expects the apply
 * buttons hidden. In the backend, agreeing moves the request's status to 0 and refusing moves it
 * to 3. The test puts it back to 2 before reopening and again at its end.
 */
package com.zj.mpocket.activity.branch;

import static com.zj.mpocket.activity.Main.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.Main;
import com.zj.mpocket.activity.MerchantManageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BranchBindDetailActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static BranchBindDetailActivity open(final String status) throws Exception {
        Main.loggedIn(backend);
        final BranchBindDetailActivity a = Robolectric.buildActivity(BranchBindDetailActivity.class,
                new Intent().putExtra("Ids", "B2").putExtra("newTask", true)).setup().get();
        // The status line appears only after the backend reply, so waiting for the expected text
        // also waits for the load.
        Backends.idleUntil(() -> status.equals(text(a, R.id.tv_status_detail)));
        return a;
    }

    private static void answer(final BranchBindDetailActivity a, int button, final String status) throws Exception {
        a.findViewById(button).performClick();
        // Main.idle lets the confirmation dialog appear before its ok button is looked up.
        Main.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backends.idleUntil(() -> status.equals(text(a, R.id.tv_status_detail)));
        // Once the request is answered, the agree and refuse row is made invisible, not gone, so
        // it still takes up its space.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_apply_able).getVisibility());
    }

    @Test
    public void agreesToOrRefusesABranchBindingRequest() throws Exception {
        // The backend's own record object, so its status read later reflects what the screen
        // changed.
        JSONObject request = backend.find("branch_binds", "ids", "B2");
        BranchBindDetailActivity a = open(backend.find("branch_stores", "ids", "M1303").getString("name") + "申请绑定为您的分店");
        // While the request is undecided, both agree and refuse are offered.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_apply_able).getVisibility());
        answer(a, R.id.tv_agree, "已同意申请");
        assertEquals(0, request.getIntValue("status"));

        // Reset by hand so the second open sees an undecided request again.
        request.put("status", 2);
        BranchBindDetailActivity b = open(backend.find("branch_stores", "ids", "M1303").getString("name") + "申请绑定为您的分店");
        answer(b, R.id.tv_refuse, "已拒绝申请");
        assertEquals(3, request.getIntValue("status"));
        // Opened with newTask true, going back starts the merchant main screen. Main.startedAll
        // gathers the class names of all activities it started.
        b.onBackPressed();
        assertTrue(Main.startedAll(b).contains(MerchantManageActivity.class.getName()));
        // Leaves B2 at status 2 for other test classes that read it from the same backend data.
        request.put("status", 2);
    }
}
