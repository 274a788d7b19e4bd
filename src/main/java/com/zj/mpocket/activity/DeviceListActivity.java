/*
 * Shows the paired Bluetooth devices as a list and returns the tapped device's address to the
 * caller. initViews fills two lists in the same order, the visible rows and the addresses, so a
 * tapped position indexes straight into the addresses.
 */
package com.zj.mpocket.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth printers. Tapping one returns its address under
 * EXTRA_DEVICE_ADDRESS with RESULT_OK.
 */
public class DeviceListActivity extends BaseActivity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * Kept in step with the adapter rows: row 0 on screen is addresses.get(0), so both lists must
     * be added to together.
     */
    private final List<String> addresses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.device_list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_device;
    }

    @Override
    protected void initViews() {
        List<String> rows = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter gives null on a device without Bluetooth; the list then stays empty
        // and the no_device view shows through setEmptyView.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // Each row shows two lines, the device name above its address.
                rows.add(device.getName() + "\n" + device.getAddress());
                addresses.add(device.getAddress());
            }
        }
        ListView list = (ListView) findViewById(R.id.device_list);
        list.setEmptyView(findViewById(R.id.no_device));
        list.setAdapter(new ArrayAdapter<>(this, R.layout.device_name, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position)));
                finish();
            }
        });
    }
}
