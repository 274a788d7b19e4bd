package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.service.BluetoothService;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/** The receipt printer: a paired Bluetooth device (Robolectric's shadows) whose socket keeps what is printed. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {

    private BluetoothDevice printer;

    @Before
    public void pairPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-58");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        PreviewTicketActivity.mService = null;
    }

    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String pref(String key) {
        return PreferenceUtil.getPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, key, null);
    }

    @Test
    public void switchesPrintingChoosesThePaperAndConnectsAPairedPrinter() throws Exception {
        final BlueDriveActivity a = Robolectric.buildActivity(BlueDriveActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.blueLin).getVisibility());
        a.findViewById(R.id.printImg).performClick();
        assertTrue(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "print_piao", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.blueLin).getVisibility());
        a.findViewById(R.id.bigButten).performClick();
        assertEquals("80", pref("print_size"));
        tapRow((ListView) a.findViewById(R.id.paired_devices), 0);
        Backends.idleUntil(() -> "已连接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("GP-58", pref("blue_name_connct_save"));
        assertEquals("00:11:22:33:44:55", pref("blue_name_address_connct"));
        a.findViewById(R.id.printImg).performClick();
        assertFalse(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "print_piao", true));
        assertTrue(TextUtils.isEmpty(pref("blue_name_connct_save")));
        assertEquals(View.GONE, a.findViewById(R.id.blueLin).getVisibility());
    }

    @Test
    public void listsAPairedDeviceWhoseNameIsNotKnownYet() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(printer, adapter.getRemoteDevice("66:77:88:99:AA:BB"))));
        final BlueDriveActivity a = Robolectric.buildActivity(BlueDriveActivity.class).setup().get();
        a.findViewById(R.id.printImg).performClick();
        ListView list = (ListView) a.findViewById(R.id.paired_devices);
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            row = list.getAdapter().getView(i, row, list);
            String name = "00:11:22:33:44:55".equals(list.getAdapter().getItem(i)) ? "GP-58" : "";
            assertEquals(name, ((TextView) row.findViewById(R.id.driveText)).getText().toString());
        }
    }

    @Test
    public void printsTheReceiptOnThePrinterChosen() throws Exception {
        OrderModel order = JSON.parseObject("{ids:'ZJ20240501093000001',order_date:'20240501093000',paychannel:'0',"
                + "pay_code:'134567890123456789',order_amt:'25.00',real_order_amt:'23.00',new_favorable_amt:'2.00',"
                + "merchant_favorable_amt:'0',merchant_name:'小王水果店',remark:'少放辣'}", OrderModel.class);
        final PreviewTicketActivity a = Robolectric.buildActivity(PreviewTicketActivity.class,
                new Intent().putExtra("orderModel", order)).setup().get();
        a.findViewById(R.id.header_right).performClick();
        assertEquals("蓝牙没有连接", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.relLay).performClick();
        Intent choose = shadowOf(a).getNextStartedActivity();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, choose).setup().get();
        tapRow((ListView) list.findViewById(R.id.device_list), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Backends.idleUntil(() -> "GP-58".equals(((TextView) a.findViewById(R.id.printName)).getText().toString()));

        final InputStream paper = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread reader = collect(paper, printed);
        a.findViewById(R.id.header_right).performClick();
        Backends.idleUntil(a::isFinishing);
        reader.join(10000);
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("\u001Ba\u0001\u001B!\u0030小王水果店\n"));
        assertTrue(text.contains("ZJ20240501093000001\n2024-05-01 09:30:00\n134567890123456789\n"));
        assertTrue(text.contains("25.00\n2.00\n") && text.contains("23.00\n支付方式：微信\n少放辣\n"));
        assertTrue(text.contains("\u001B*!`\u0000")); // the 96 px wide picture (ESC * 33)
    }

    @Test
    public void aPrinterLostWhilePrintingIsReported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", "GP-58");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "blue_name_address_connct", "00:11:22:33:44:55");
        OrderModel order = JSON.parseObject("{ids:'ZJ20240501093000001',order_date:'20240501093000',paychannel:'0',"
                + "pay_code:'134567890123456789',order_amt:'25.00',real_order_amt:'25.00',merchant_name:'小王水果店'}", OrderModel.class);
        final PreviewTicketActivity a = Robolectric.buildActivity(PreviewTicketActivity.class,
                new Intent().putExtra("orderModel", order)).setup().get();
        Backends.idleUntil(() -> PreviewTicketActivity.mService.getState() == BluetoothService.STATE_CONNECTED);
        // the printer goes away: the first bytes of the receipt find no one to take them
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink().close();
        a.findViewById(R.id.header_right).performClick();
        Backends.idleUntil(a::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("蓝牙没有连接", ShadowToast.getTextOfLatestToast());
    }

    /** Collects on a thread of its own what the printer receives, until the writer is done. */
    static Thread collect(final InputStream paper, final ByteArrayOutputStream printed) {
        Thread reader = new Thread(() -> {
            try {
                for (int c; (c = paper.read()) >= 0; ) {
                    printed.write(c);
                }
            } catch (Exception writerDone) {
                // the writing thread has ended
            }
        });
        reader.start();
        return reader;
    }
}
