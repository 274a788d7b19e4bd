/*
 * Robolectric tests of staff account management for merchant M1001 after Rows.login(). staff()
 * appends a cashier account straight to the backend's accounts list, so each test has a row of its
 * own at the end of the list. The tests cover the new list screen (reset, open, delete), the
 * detail and edit screens of one account (reset, edit, delete), and the old list screen's
 * long-press menu. After a reset, they compare the password passed on with the one the backend now
 * stores.
 */
package com.zj.mpocket.activity.permission;

import static com.zj.mpocket.Rows.click;
import static com.zj.mpocket.Rows.row;
import static com.zj.mpocket.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.Rows;
import com.zj.mpocket.model.McerchAccountModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityNewTest {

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
        // Presses the positive button of the newest alert dialog, which is how the list screen's
        // reset and delete are confirmed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A staff account of the merchant's own, for a test that changes it. */
    private static JSONObject staff(String ids, String name, String phone) {
        // Role 5, named 收银员, with canRefund A; the detail screen shows A as 是, and the edit
        // screen's toggle turns it into I.
        JSONObject s = new JSONObject();
        s.put("ids", ids);
        s.put("merchant_id", "M1001");
        s.put("username", name);
        s.put("phone", phone);
        s.put("login_account", phone);
        s.put("password", "111111");
        s.put("role", "5");
        s.put("role_name", "收银员");
        s.put("canRefund", "A");
        // Added to the live record list and returned, so a test can later remove that same object.
        backend.records("accounts").add(s);
        return s;
    }

    private static String password(String ids) {
        // Read after a reset, so it holds the password the reset produced.
        return backend.find("accounts", "ids", ids).getString("password");
    }

    @Test
    public void listsStaffResetsAPasswordAndDeletesOne() throws Exception {
        Rows.login();
        staff("S7", "张伟", "13900000007");
        // Every account of M1001 is listed, so the expected row count is counted from the backend
        // instead of fixed.
        int n = 0;
        for (Object o : backend.records("accounts")) {
            n += "M1001".equals(((JSONObject) o).getString("merchant_id")) ? 1 : 0;
        }
        final int all = n;
        PermissionActivityNew a = Robolectric.buildActivity(PermissionActivityNew.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == all);
        // The new account was appended last, so it is the last row.
        View mine = row(list, all - 1);
        assertEquals("张伟", text(mine, R.id.tv_name));
        assertEquals("收银员", text(mine, R.id.tv_role));

        click(mine.findViewById(R.id.tv_reset));
        confirm();
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent done = shadowOf(a).getNextStartedActivity();
        // The next screen receives the new password, which must match the stored one, with type 0.
        assertEquals(password("S7"), done.getStringExtra("login_password"));
        assertEquals(0, done.getIntExtra("type", -1));

        // Tapping the row itself opens the detail screen with the account as bean.
        click(row(list, all - 1));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("S7", ((McerchAccountModel) detail.getSerializableExtra("bean")).getIds());

        click(row(list, all - 1).findViewById(R.id.tv_delete));
        confirm();
        // Once confirmed, delete shrinks the list by one and removes the record, so this test
        // needs no cleanup.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == all - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("accounts", "ids", "S7"));
    }

    @Test
    public void oneAccountIsOpenedResetEditedAndDeleted() throws Exception {
        Rows.login();
        // The record becomes the model through its JSON; the same start intent, with position 0,
        // opens both the detail and the edit screen.
        McerchAccountModel bean = JSON.parseObject(staff("S8", "孙丽", "13900000008").toJSONString(), McerchAccountModel.class);
        Intent start = new Intent().putExtra("bean", bean).putExtra("position", 0);
        PermissionDetailActivity d = Robolectric.buildActivity(PermissionDetailActivity.class, start).setup().get();
        View screen = d.findViewById(android.R.id.content);
        assertEquals("是", text(screen, R.id.tv_authorize_refund));
        click(d.findViewById(R.id.reset_password));
        // The detail screen confirms with its own dialog layout, so its ok view is clicked in
        // place of an alert button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Backends.idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(password("S8"), shadowOf(d).getNextStartedActivity().getStringExtra("login_password"));

        // the edit screen: the name changes, the phone must have 11 digits
        PermissionReviseActivity r = Robolectric.buildActivity(PermissionReviseActivity.class, start).setup().get();
        // Waits until the edit screen has its role names before changing fields.
        Backends.idleUntil(() -> r.roleNames != null);
        ((EditText) r.findViewById(R.id.tvName)).setText("孙丽丽");
        ((EditText) r.findViewById(R.id.tvPhone)).setText("139");
        click(r.findViewById(R.id.tvSubmit));
        // A three-digit phone is refused locally with a toast.
        assertEquals("手机号码填写错误", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.tvPhone)).setText("13900000008");
        click(r.findViewById(R.id.checkbox_toggle));
        click(r.findViewById(R.id.tvSubmit));
        Backends.idleUntil(() -> r.isFinishing());
        // The edited model comes back in the result intent of the edit screen.
        McerchAccountModel changed = (McerchAccountModel) shadowOf(r).getResultIntent().getSerializableExtra("model");
        assertEquals("孙丽丽", changed.getUsername());
        assertEquals("I", backend.find("accounts", "ids", "S8").getString("canRefund"));

        // Back on the detail screen, header_right deletes the account after the dialog's ok.
        click(d.findViewById(R.id.header_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Backends.idleUntil(() -> d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // The position comes back as the string 0, though it went in as an int.
        assertEquals("0", shadowOf(d).getResultIntent().getStringExtra("position"));
        assertNull(backend.find("accounts", "ids", "S8"));
    }

    @Test
    public void theOldListResetsAPasswordOnALongPress() throws Exception {
        Rows.login();
        JSONObject mine = staff("S9", "周杰", "13900000009");
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("周杰", text(row(list, last), R.id.tv_name));
        // The old list resets a password through a long-press menu, not row buttons.
        row(list, last).performLongClick();
        // 重置密码, the first item of the menu
        ListView menu = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(password("S9"), shadowOf(a).getNextStartedActivity().getStringExtra("login_password"));
        // S9 is removed at the end, since this test deletes nothing through the screens.
        backend.records("accounts").remove(mine);
    }
}
