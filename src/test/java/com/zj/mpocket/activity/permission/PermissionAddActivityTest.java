/*
 * Robolectric tests of the staff-adding screen, run against a backend started once for the class
 * and stopped after its last test. open() logs in, builds the activity, waits for its role names,
 * then picks the first role through the role dialog. submit() fills in the name and phone and taps
 * submit. One test follows a successful add through to the stored account and the success screen
 * started from the activity's intent. The other checks the local validation toasts and a
 * server-side refusal of a duplicate phone.
 */
package com.zj.mpocket.activity.permission;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
public class PermissionAddActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static PermissionAddActivity open() throws Exception {
        Rows.login();
        PermissionAddActivity a = Robolectric.buildActivity(PermissionAddActivity.class).setup().get();
        // The role picker is only opened once the roles have arrived, so the dialog has entries to
        // choose from.
        Backends.idleUntil(() -> a.roleNames != null);
        // the role picker: its first role is chosen
        click(a.findViewById(R.id.tvRole));
        // Submitting the dialog without scrolling keeps its first entry, and the label assertion
        // below checks which role that was.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("店长", text(a.findViewById(android.R.id.content), R.id.tvRole));
        return a;
    }

    /**
     * Replaces both fields each time, so calls can be chained on one activity, each overwriting
     * the last input.
     */
    private static void submit(PermissionAddActivity a, String name, String phone) {
        ((EditText) a.findViewById(R.id.tvName)).setText(name);
        ((EditText) a.findViewById(R.id.tvPhone)).setText(phone);
        click(a.findViewById(R.id.tvSubmit));
    }

    @Test
    public void addsAStaffAccountAndShowsItsLogin() throws Exception {
        PermissionAddActivity a = open();
        // The checkbox is toggled before submitting; the stored account's canRefund is then
        // expected to be "A".
        click(a.findViewById(R.id.checkbox_toggle));
        submit(a, "王芳", "13912345678");
        // The activity finishes only after the add succeeds, so the lookup below runs once the
        // account is stored.
        Backends.idleUntil(() -> a.isFinishing());
        JSONObject added = backend.find("accounts", "phone", "13912345678");
        // The role stored is the one open() chose, which the backend holds as "2".
        assertEquals("2", added.getString("role"));
        assertEquals("A", added.getString("canRefund"));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PermissionSuccessActivity.class.getName(), next.getComponent().getClassName());
        PermissionSuccessActivity done = Robolectric.buildActivity(PermissionSuccessActivity.class, next).setup().get();
        View screen = done.findViewById(android.R.id.content);
        assertEquals("添加成功", text(screen, R.id.tvSuccess));
        assertEquals("13912345678", text(screen, R.id.staff_account));
        // The password on the success screen must equal the one the backend stored for the new
        // account.
        assertEquals(added.getString("password"), text(screen, R.id.staff_password));
    }

    @Test
    public void refusesIncompleteOrWrongDetails() throws Exception {
        PermissionAddActivity a = open();
        // An empty name with a well-formed phone gets the completeness toast, so that check fires
        // without any request.
        submit(a, "", "13912345679");
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        // A phone of only 7 digits gets the wrong-phone toast instead.
        submit(a, "赵敏", "1391234");
        assertEquals("手机号码填写错误", ShadowToast.getTextOfLatestToast());
        // the phone of an account already there
        submit(a, "赵敏", "13900000001");
        // This refusal comes from the backend, so the test waits for the toast rather than reading
        // it at once.
        Backends.idleUntil(() -> "该手机号码已添加过店员".equals(ShadowToast.getTextOfLatestToast()));
        // No account carries the refused name, so nothing was stored for it.
        assertNull(backend.find("accounts", "username", "赵敏"));
    }
}
