/*
 * Tests the bound-device manager screen for merchant M1001, which is written to preferences before
 * each test. open waits until the activity's bindTools list exists, which means the first backend
 * load has arrived. search types into the search box, advances the clock one second and waits for
 * bindTools to reach the expected size. The tests cover searching and opening a device's settings,
 * unbinding while a search reloads the list, and unbinding then adding a device by scan. The
 * shared backend's device records are edited in place.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.yore.YoreBindSmartDeviceActivity;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JToolsManagerActivityTest {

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
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    /** Row position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        // An exact 1080×1920 measure and a layout pass make the RecyclerView bind its rows.
        // Without them, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JToolsManagerActivity open() throws Exception {
        final JToolsManagerActivity a = Robolectric.buildActivity(JToolsManagerActivity.class).setup().get();
        // bindTools stays null until the first backend response, so waiting on it ensures rows
        // exist before a test reads them.
        Backends.idleUntil(() -> a.bindTools != null);
        return a;
    }

    private static void search(final JToolsManagerActivity a, String text, final int rows) throws Exception {
        ((EditText) a.findViewById(R.id.search_EditText)).setText(text);
        // Runs main-thread work delayed after the text change, before waiting for the filtered
        // reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backends.idleUntil(() -> a.bindTools.size() == rows);
    }

    @Test
    public void searchesTheBoundDevicesAndOpensOne() throws Exception {
        JToolsManagerActivity a = open();
        // The unfiltered count, used to check that clearing the search restores the full list.
        int all = a.bindTools.size();
        search(a, "SN10001", 1);
        // A search with no match empties the list and shows the no-result panel.
        search(a, "NOPE", 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.noResult_relative).getVisibility());
        search(a, "", all);
        // The sound button of the first row opens ToolsManagerActivity, passing the serial number
        // and machine type as string extras.
        row((RecyclerView) a.findViewById(R.id.tools_recycler), 0).findViewById(R.id.sound).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ToolsManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN10001", next.getStringExtra("snNo"));
        assertEquals("80", next.getStringExtra("machineType"));
    }

    @Test
    public void unbindsTheDeviceConfirmedWhileASearchReloadedTheList() throws Exception {
        // Binds SN10002 to M1001 before loading, so row 1 is SN10002 even if an earlier test
        // unbound it.
        backend.find("devices", "snNo", "SN10002").put("merchant_id", "M1001");
        final JToolsManagerActivity a = open();
        row((RecyclerView) a.findViewById(R.id.tools_recycler), 1).findViewById(R.id.unbind).performClick(); // SN10002
        // The search reloads bindTools while the unbind dialog is still open. Confirming must
        // still unbind SN10002, the row that was tapped, and not whatever now sits at row 1.
        search(a, "SN10001", 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Unbinding clears the device's merchant_id in the backend.
        Backends.idleUntil(() -> backend.find("devices", "snNo", "SN10002").getString("merchant_id") == null);
        // The filtered list still holds only SN10001 after the unbind.
        assertEquals("SN10001", a.bindTools.get(0).getSnNo());
        // Restores the binding, so a later test starts again with three devices.
        backend.find("devices", "snNo", "SN10002").put("merchant_id", "M1001");
    }

    @Test
    public void unbindsADeviceAndAddsOneByScanningIt() throws Exception {
        final JToolsManagerActivity a = open();
        // Three devices are bound to M1001 in the seeded data, with SN10002 at row 1.
        assertEquals(3, a.bindTools.size());
        View unbind = row((RecyclerView) a.findViewById(R.id.tools_recycler), 1).findViewById(R.id.unbind);
        assertEquals(View.VISIBLE, unbind.getVisibility()); // K8: no volume to adjust
        unbind.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backends.idleUntil(() -> a.bindTools.size() == 2);
        assertNull(backend.find("devices", "snNo", "SN10002").getString("merchant_id"));

        // The header's right button starts the scanner with type "1".
        a.findViewById(R.id.header_right).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals("1", scan.getStringExtra("type"));
        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class, scan).setup().get();
        // Calls handleDecode directly with a serial, as a successful scan would. The scanner then
        // starts the bind screen with the serial as the "ids" extra.
        scanner.handleDecode("SN20001");
        Intent bind = shadowOf(scanner).getNextStartedActivity();
        assertEquals(YoreBindSmartDeviceActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("SN20001", bind.getStringExtra("ids"));
    }
}
