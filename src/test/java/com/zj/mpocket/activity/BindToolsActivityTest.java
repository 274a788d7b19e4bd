/*
 * Drives BindToolsActivity and ToolsInputActivity against a backend shared by the whole class; as
 * the asserted toasts show, type "5" is a sign-in and type "1" is a binding. Before each test, the
 * merchant id and store name are written into preferences. confirm() makes the two taps every
 * confirmation needs: the action button, then OK in the dialog it opens. The tests change backend
 * records such as sign-ins and device owners, so what one test adds stays visible to the others
 * unless it is removed.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.yore.YoreBindSmartDeviceActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming a device's sign-in or binding, and typing a device's number in. */
@RunWith(RobolectricTestRunner.class)
public class BindToolsActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() {
        // Written before each test, because the screens read these values when they start; the
        // store name is what store_name displays.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "user_store_name", "小王水果店");
    }

    /**
     * Returns right after the OK click; the result arrives later on the main looper, so callers
     * wait with Backends.idleUntil.
     */
    private static BindToolsActivity confirm(String ids, String type) {
        BindToolsActivity a = Robolectric.buildActivity(BindToolsActivity.class,
                new Intent().putExtra("ids", ids).putExtra("type", type)).setup().get();
        a.findViewById(R.id.bindText).performClick();
        // The latest dialog is the one the bindText click opened; if none opened, this line
        // throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        return a;
    }

    @Test
    public void signsInToABoundDeviceOnlyOnce() throws Exception {
        final BindToolsActivity a = confirm("SN10002", "5");
        assertEquals("确认签到", ((TextView) a.findViewById(R.id.bindText)).getText().toString());
        assertEquals("小王水果店", ((TextView) a.findViewById(R.id.store_name)).getText().toString());
        // Finishing is the success signal the test waits for; the toast is checked after it.
        Backends.idleUntil(a::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the first broadcast sent during this test.
        assertEquals("bind_sign_fin", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Read at index 2: the record this sign-in added follows two earlier ones in the list.
        JSONObject s = (JSONObject) backend.records("sign_ins").get(2);
        assertEquals("SN10002", s.getString("snNo"));
        assertEquals("1", s.getString("status"));

        // Same device again: it is now signed in on the backend, so the screen shows the refusal
        // toast and stays open.
        final BindToolsActivity again = confirm("SN10002", "5");
        Backends.idleUntil(() -> "该设备已签到，请先结账".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void bindsAFreeDevice() throws Exception {
        // SN20001 has no owner yet, and binding it gives it the logged-in merchant's id.
        final BindToolsActivity a = confirm("SN20001", "1");
        Backends.idleUntil(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("M1001", backend.find("devices", "snNo", "SN20001").getString("merchant_id"));
    }

    @Test
    public void aTypedDeviceNumberGoesOnToBinding() {
        ToolsInputActivity a = Robolectric.buildActivity(ToolsInputActivity.class, new Intent().putExtra("type", "1")).setup().get();
        // With an empty field, the tap only shows a toast and starts nothing.
        a.findViewById(R.id.sure).performClick();
        assertEquals("请先输入设备号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.input_tools_number)).setText(" SN20003 ");
        a.findViewById(R.id.sure).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Type "1" goes to the binding screen in the yore package, while type "5" goes to
        // BindToolsActivity.
        assertEquals(YoreBindSmartDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN20003", next.getStringExtra("ids"));
    }

    @Test
    public void aTypedDeviceNumberSignsIn() throws Exception {
        ToolsInputActivity a = Robolectric.buildActivity(ToolsInputActivity.class, new Intent().putExtra("type", "5")).setup().get();
        ((EditText) a.findViewById(R.id.input_tools_number)).setText("SN10003");
        a.findViewById(R.id.sure).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindToolsActivity.class.getName(), next.getComponent().getClassName());
        // Feeds the forwarded extras to confirm, just as the started screen would receive them.
        final BindToolsActivity sign = confirm(next.getStringExtra("ids"), next.getStringExtra("type"));
        Backends.idleUntil(sign::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Removed so that a later test of this class still finds its own sign-in at index 2 of
        // sign_ins.
        backend.records("sign_ins").remove(backend.find("sign_ins", "snNo", "SN10003"));
    }
}
