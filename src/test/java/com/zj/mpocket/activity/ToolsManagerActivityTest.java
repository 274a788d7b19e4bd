/*
 * Drives the device-management screen for one terminal against a fake backend shared by the class.
 * The screen gets the serial number, list position and machine type from its launch intent. A
 * merchant id is stored before each test. The volume test raises an online device's volume by one
 * through the popup. It then finds that an offline device gets a toast and no popup, while push
 * settings still open. The unbind test cancels once and then confirms, after which the screen
 * finishes with the position as its result and the backend record loses its merchant.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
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

@RunWith(RobolectricTestRunner.class)
public class ToolsManagerActivityTest {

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
        // Every request the screen makes reads this merchant id, so it must be stored before the
        // activity is built.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    /** A ButterKnife-bound view: its debouncing lets the next click through once the main looper has run. */
    private static void click(ToolsManagerActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ToolsManagerActivity open(String snNo, String machineType) {
        // The position is passed as the string "1" and comes back unchanged in the result intent
        // after unbinding.
        return Robolectric.buildActivity(ToolsManagerActivity.class, new Intent().putExtra("snNo", snNo)
                .putExtra("position", "1").putExtra("machineType", machineType)).setup().get();
    }

    @Test
    public void turnsTheVolumeOfAnOnlineDeviceUp() throws Exception {
        final ToolsManagerActivity a = open("SN10001", "80");
        click(a, R.id.adjust_rel);
        // popupWindow is assigned only after the backend's volume reply arrives, so its existence
        // marks the end of the request.
        Backends.idleUntil(() -> a.popupWindow != null);
        // The device's stored volume of 60 is shown with a percent sign.
        assertEquals("60%", a.soundText.getText().toString());
        a.popupWindow.getContentView().findViewById(R.id.add_button).performClick();
        Backends.idleUntil(() -> "调节成功".equals(ShadowToast.getTextOfLatestToast()));
        // One tap on the plus button stores 61 in the backend, so each tap is a step of 1 from 60.
        assertEquals("61", backend.find("devices", "snNo", "SN10001").getString("machineVol"));

        final ToolsManagerActivity offline = open("SN10002", "K8");
        click(offline, R.id.adjust_rel);
        // For the K8 device the backend reports it offline, and the screen shows a toast instead
        // of the volume popup.
        Backends.idleUntil(() -> "机具不在线".equals(ShadowToast.getTextOfLatestToast()));
        // No popup was created for the offline device.
        assertNull(offline.popupWindow);
        click(offline, R.id.push_setting);
        // The push-settings screen receives the same serial number the management screen was
        // opened with.
        assertEquals("SN10002", shadowOf(offline).getNextStartedActivity().getStringExtra("snNo"));
    }

    @Test
    public void unbindsOnlyOnceConfirmed() throws Exception {
        final ToolsManagerActivity a = open("SN10003", "80");
        click(a, R.id.unbind_rel);
        // Cancel closes the dialog without unbinding. The second click below reaches the view
        // because click() idled the looper after the first one.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        click(a, R.id.unbind_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The screen finishes itself only after the backend confirms the unbind.
        Backends.idleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("position"));
        // Unbinding clears merchant_id on the device record instead of deleting the record.
        assertNull(backend.find("devices", "snNo", "SN10003").getString("merchant_id"));
    }
}
