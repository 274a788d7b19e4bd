/*
 * Screen for turning receipt printing on or off, choosing a paper width and connecting to a
 * Bluetooth printer. initViews registers mReceiver, reads the "user_info_gh" preferences and, when
 * print_piao is true, calls initView. initView lists bonded devices and starts discovery;
 * mReceiver then fills the static found-device lists as devices are discovered. Tapping a row in
 * either list creates a BluetoothService bound to mHandler or mHandler2 and connects to the row's
 * address. On STATE_CONNECTED the handler stores the address and name, and ListAdapterHave reads
 * that stored name to mark the connected row. The fields address, deviceName and progressDialog
 * are shared between the tap listeners and the handlers.
 */
package com.zj.mpocket.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.service.BluetoothService;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Flow runs initViews, then initView, then discovery broadcasts and row taps, then handler
 * messages. The static lists live across instances and are recreated each time initView runs.
 */
public class BlueDriveActivity extends BaseActivity {

    /**
     * 连接状态变化的消息类型
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    // Intent request codes
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Gates the debug log written in doDiscovery.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "DeviceListActivity";
    /**
     * Key under which header_right returns the selected address with RESULT_OK.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    // Member fields
    private static List<String> list, pairedAddresses, listHave, listName;
    /**
     * checkBig and checkLittle are toggles whose selected state is only changed by their click
     * listeners; nothing here saves it.
     */
    @BindView(R.id.checkBig)
    TextView checkBig;
    @BindView(R.id.checkLittle)
    TextView checkLittle;
    /**
     * Assigned inside mReceiver each time a device is found, not in initViews.
     */
    ListView newDevicesView;
    @BindView(R.id.blueLin)
    LinearLayout blueLin;
    @BindView(R.id.printImg)
    ImageView printImg;
    /**
     * Looked up in initViews and again in initView; the connect handlers clear its children once a
     * printer connects.
     */
    private LinearLayout linText;
    private LinearLayout haveText;
    private RadioGroup redioGroup;
    private RadioButton littleButten;
    private RadioButton bigButten;
    private ImageView header_left;
    /**
     * Shown by a row tap and dismissed by mHandler or mHandler2. Those handlers call dismiss on
     * it, so it must already be set when a state message arrives.
     */
    private ProgressDialog progressDialog = null;
    /**
     * mBluetoothAdapter and mBtAdapter both hold the default adapter. onStart re-reads
     * mBluetoothAdapter, and the tap listeners use it to check isEnabled and to resolve addresses.
     */
    private BluetoothAdapter mBluetoothAdapter = null; // 蓝牙适配器，控制蓝牙的连接
    private ArrayAdapter<String> mPairedDevicesArrayAdapter; // 已经配对过的蓝牙设备列表
    private ArrayAdapter<String> mNewDevicesArrayAdapter; // 尚未配对而搜索到的蓝牙设备列表
    private BluetoothAdapter mBtAdapter;
    private List<String> nameAll;
    /**
     * Replaced with a new ListAdapter on every ACTION_FOUND broadcast. It stays null until the
     * first device is found, hence the null checks before use.
     */
    ListAdapter adapter;
    /**
     * Built only when initView finds at least one bonded device; otherwise it stays null.
     */
    ListAdapterHave adapterHave;
    /**
     * Row index from the last tap in the found-devices list, read back in mHandler2.
     */
    int clickedPosition;

    /**
     * Name of the row tapped last. On connect it is saved as blue_name_connct_save, which
     * ListAdapterHave compares against row names.
     */
    String deviceName;

    @Override
    protected int getLayoutId() {
        return R.layout.bule_drive_activity;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.bule_print;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    /**
     * Never assigned in this class, so the adapter constructors receive 0.
     */
    int position;

    /**
     * Registers the receiver for both discovery actions before anything else. This runs whether or
     * not printing is enabled, matching the unconditional unregister in onDestroy.
     */
    @Override
    protected void initViews() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(mReceiver, filter);
        // 注册蓝牙搜索结束的广播接收器
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);

        redioGroup = (RadioGroup) findViewById(R.id.ll);
        littleButten = (RadioButton) findViewById(R.id.littleButten);
        bigButten = (RadioButton) findViewById(R.id.bigButten);
        linText = (LinearLayout) findViewById(R.id.linText);
        nameAll = new ArrayList<>();
        // print_piao decides whether the Bluetooth section is shown and initView runs; it defaults
        // to false.
        boolean printer = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "print_piao", false);
        String printSize = PreferenceUtil.getPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "print_size", null);
        // A missing or empty print_size checks the 58 button, and any stored value other than "58"
        // checks bigButten. This default is not written back until the user changes the selection.
        if (StringUtils.isEmpty(printSize)) {
            littleButten.setChecked(true);
            littleButten.setEnabled(true);
        } else {
            if (printSize.equals("58")) {
                littleButten.setChecked(true);
                littleButten.setEnabled(true);
            } else {
                bigButten.setChecked(true);
                bigButten.setEnabled(true);
            }
        }
        // Writes "58" or "80" to print_size on every selection change, so the next visit restores
        // the same button.
        redioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (littleButten.isChecked())
                {
                    PreferenceUtil.setPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "print_size", "58");
                }
                if (bigButten.isChecked())
                {
                    PreferenceUtil.setPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "print_size", "80");
                }
            }
        });
        // With printing off, initView is skipped and the static lists stay null. mReceiver relies
        // on that null to ignore discoveries.
        if (printer) {
            blueLin.setVisibility(View.VISIBLE);
            initView();
        }
        // printImg's selected state mirrors print_piao, and printHave flips it to toggle the
        // setting.
        printImg.setSelected(printer);
        printImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printHave();
            }
        });
        // These two listeners make the pair behave as exclusive toggles: a click clears the other
        // view and flips its own. initView later sets new listeners on the same views, and a view
        // keeps only the last one set, so afterwards each flips independently.
        checkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLittle.isSelected()) {
                    checkLittle.setSelected(false);
                }
                if (checkBig.isSelected()) {
                    checkBig.setSelected(false);
                } else {
                    checkBig.setSelected(true);
                }
            }
        });
        checkLittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBig.isSelected()) {
                    checkBig.setSelected(false);
                }
                if (checkLittle.isSelected()) {
                    checkLittle.setSelected(false);
                } else {
                    checkLittle.setSelected(true);
                }
            }
        });
    }

    /**
     * Only the checkLittle case is handled: it forces checkBig selected and flips checkLittle. A
     * checkBig click matches no case and does nothing here.
     */
    @OnClick({R.id.checkLittle, R.id.checkBig})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkLittle:
                checkBig.setSelected(true);
                checkLittle.setSelected(!checkLittle.isSelected());
                break;
        }
    }

    /**
     * Each call replaces the static lists with new empty ones. Calling it again from printHave
     * therefore restarts both lists, and mReceiver writes into the new ones.
     */
    private void initView() {
        list = new ArrayList<String>();
        pairedAddresses = new ArrayList<String>();
        listName = new ArrayList<String>();
        listHave = new ArrayList<String>();
        linText = (LinearLayout) findViewById(R.id.linText);
        haveText = (LinearLayout) findViewById(R.id.haveText);
        mPairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        View header_right = this.findViewById(R.id.header_right);
        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用于返回扫描到的设备的MAC地址
                Intent intent = new Intent();
                // address comes from the last row tapped in either list and is null if no row was
                // tapped yet.
                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
                BlueDriveActivity.this.setResult(Activity.RESULT_OK, intent);
                BlueDriveActivity.this.finish();
                LogUtil.error(">>>>>>>>>>>>0000>>" + address);
            }
        });
        // 获得默认的蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Initial service bound to mHandler; every row tap replaces it with a new instance.
        bluetoothService = new BluetoothService(this, mHandler);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        // Discovery starts before the paired list is filled. Found devices arrive later,
        // asynchronously, through mReceiver.
        doDiscovery();
        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        // The paired list and its tap listener are set up only when at least one bonded device
        // exists.
        if (pairedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(
                    View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                // pairedAddresses holds addresses and listHave holds names at the same index. The
                // click handler below reads both by position.
                pairedAddresses.add(device.getAddress());
                listHave.add(device.getName());
            }
            adapterHave = new com.zj.mpocket.activity.BlueDriveActivity.ListAdapterHave(pairedAddresses, listHave, position);
            ListView newDevicesView2 = (ListView) findViewById(R.id.paired_devices);
            newDevicesView2.setAdapter(adapterHave);
            // The returned value is not kept; ListAdapterHave reads this key itself on every row
            // bind.
            PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", null);
            newDevicesView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // If Bluetooth is off, a tap only shows a toast and no connection is
                    // attempted.
                    if (mBluetoothAdapter.isEnabled() == true) {
                        address = pairedAddresses.get(position);
                        adapterHave.setSelectedPosition(position);
                        adapterHave.notifyDataSetChanged();
                        if (adapter != null) {
                            // 100 is used as "no row selected" for the other list, so only one
                            // list shows a highlight. With three found devices at positions 0–2,
                            // selecting 100 leaves no row marked.
                            adapter.setSelectedPosition(100);
                            adapter.notifyDataSetChanged();
                        }
                        deviceName = listHave.get(position);
                        // Stays up until a STATE_CONNECTED, STATE_NONE or STATE_LISTEN message
                        // reaches the handler.
                        progressDialog = ProgressDialog.show(BlueDriveActivity.this, "请稍等...", "正在连接...", true);
                        // A fresh service per tap, bound to mHandler, so results for paired-list
                        // taps arrive in mHandler.
                        bluetoothService = new BluetoothService(
                                BlueDriveActivity.this, mHandler);
                        // 获得要连接的设备
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        // 尝试连接到设备
                        bluetoothService.connect(device);
                    } else {
                        CommonUtil.showToastMessageDiss(BlueDriveActivity.this, "请先连接蓝牙");
                    }
                }
            });
        }

        // Leaves without setting a result, unlike header_right, which returns RESULT_OK with the
        // address.
        header_left = (ImageView) findViewById(R.id.header_left);
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlueDriveActivity.this.finish();
            }
        });

        // Replaces the exclusive-toggle listeners set in initViews with independent toggles.
        checkLittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLittle.setSelected(!checkLittle.isSelected());
            }
        });
        checkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBig.setSelected(!checkBig.isSelected());
            }
        });
    }

    /**
     * On API 23 and later, Android delivers discovery results only with location permission. The
     * permission is requested on every resume until it is granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        }
    }

    /**
     * If Bluetooth is off, the system enable dialog opens each time the activity starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 获得默认的蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
// 如果当前没有开启蓝牙，则需要请求开启蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Pairs with the unconditional registration in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销广播接收器
        this.unregisterReceiver(mReceiver);
    }

    /**
     * 开始搜索蓝牙设备
     */
    private void doDiscovery() {
        // mBtAdapter must already be set; initView assigns it just before calling this. Cancelling
        // a running scan first means startDiscovery begins a fresh one.
        if (DEBUG) Log.d(TAG, "doDiscovery()");
        // 设置进度条
        setProgressBarIndeterminateVisibility(true);
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // 如果蓝牙正在搜索，则停止搜索
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }

        // 开启搜索蓝牙设备
        mBtAdapter.startDiscovery();
    }

    /**
     * The BroadcastReceiver that listens for discovered devices and
     * hides the progress indicator when discovery is finished
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // ACTION_FOUND adds new unbonded devices and rebuilds the found-devices list.
        // ACTION_DISCOVERY_FINISHED only hides the title-bar progress indicator.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 当蓝牙被发现
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获得蓝牙设备对象
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // listName is null until initView runs, so devices found before printing is
                // enabled are dropped.
                if (listName == null) {
                    return;
                }
                // 如果蓝牙设备没有配对过，那么加到新设备列表（若果已经配对过就已经在已配对列表中了）
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // Unnamed devices are skipped. Duplicates are detected by name, not address:
                    // two printers both named "P1" give one row, and it keeps the first address
                    // seen.
                    if (device.getName() != null) {
                        if (!listName.contains(device.getName())) {
                            list.add(device.getAddress());
                            listName.add(device.getName());
                        }
                    }
                }
                // The old adapter is notified, then a new ListAdapter over the same lists replaces
                // it with a fresh click listener. Any selection held by the old adapter is
                // discarded.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = new com.zj.mpocket.activity.BlueDriveActivity.ListAdapter(list, listName, position);
                newDevicesView = (ListView) findViewById(R.id.new_devices);
                newDevicesView.setAdapter(adapter);
                newDevicesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        if (mBluetoothAdapter.isEnabled() == true) {
                            // Found-device taps use mHandler2, so their results arrive there
                            // rather than in mHandler.
                            bluetoothService = new BluetoothService(BlueDriveActivity.this, mHandler2);
                            clickedPosition = position;
                            if (adapterHave != null) {
                                adapterHave.setSelectedPosition(100);
                                adapterHave.notifyDataSetChanged();
                            }
                            adapter.notifyDataSetChanged();
                            address = list.get(position);
                            deviceName = listName.get(position);
                            progressDialog = ProgressDialog.show(BlueDriveActivity.this, "请稍等...", "正在连接...", true);
                            itemView = LayoutInflater.from(BlueDriveActivity.this).inflate(R.layout.device_item, null);
                            TextView textView = (TextView) itemView.findViewById(R.id.driveText);
                            textView.setText(listName.get(position));
                            // address and deviceName are set from the same index in list and
                            // listName, which were filled together.
                            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                            bluetoothService.connect(device);
                        } else {
                            CommonUtil.showToastMessageDiss(BlueDriveActivity.this, "请先连接蓝牙");
                        }
                    }
                });
                // 当搜索结束的时候，隐藏进度条
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                BlueDriveActivity.this.setProgressBarIndeterminateVisibility(false);
            }
        }
    };

    /**
     * Created as an activity field, so it handles messages on the main thread. Only
     * MESSAGE_STATE_CHANGE is handled, with the connection state in arg1; other states and message
     * types do nothing.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 与之通讯蓝牙设备的状态：3已连接，0、1连接失败
                 */
                case MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {

                        case BluetoothService.STATE_CONNECTED:
                            progressDialog.dismiss();
                            CommonUtil.showToastMessageDiss(BlueDriveActivity.this, "已连接");
                            linText.removeAllViews();
                            // These two keys are what ListAdapterHave compares against and what
                            // printHave clears when printing is turned off.
                            PreferenceUtil.setPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_address_connct", address);
                            PreferenceUtil.setPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", deviceName);
                            if (adapterHave != null) {
                                adapterHave.setSelectedPosition(100);
                                adapterHave.notifyDataSetChanged();
                            }
                            if (adapter != null) {
                                adapter.setSelectedPosition(100);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        // A failure toasts and dismisses the dialog but keeps the earlier saved
                        // printer keys.
                        case BluetoothService.STATE_NONE:
                        case BluetoothService.STATE_LISTEN:
                            CommonUtil.showToastMessageDiss(BlueDriveActivity.this, "连接失败");
                            progressDialog.dismiss();
                            break;
                    }
                    break;
            }
        }


    };


    /**
     * Same as mHandler except for the found-devices adapter: with clickedPosition 2, selection is
     * set to 2, then at once to 100, so after notify no found row is marked.
     */
    private final Handler mHandler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 与之通讯蓝牙设备的状态：3已连接，0、1连接失败
                 */
                case MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case BluetoothService.STATE_CONNECTED:
                            progressDialog.dismiss();
                            CommonUtil.showToastMessageDiss(BlueDriveActivity.this, "已连接");
                            linText.removeAllViews();
                            PreferenceUtil.setPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_address_connct", address);
                            PreferenceUtil.setPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", deviceName);
                            if (adapterHave != null) {
                                adapterHave.setSelectedPosition(100);
                                adapterHave.notifyDataSetChanged();
                            }
                            if (adapter != null) {
                                adapter.setSelectedPosition(clickedPosition);
                                adapter.setSelectedPosition(100);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case BluetoothService.STATE_NONE:
                        case BluetoothService.STATE_LISTEN:
                            CommonUtil.showToastMessageDiss(BlueDriveActivity.this, "连接失败");
                            progressDialog.dismiss();
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Replaced on each row tap; the handler it was built with decides which handler gets the state
     * messages.
     */
    BluetoothService bluetoothService = null;

    /**
     * Flips print_piao through printImg's selected state. Turning it off clears the saved printer
     * address and name and hides the section. Turning it on shows the section and reruns initView,
     * which rebuilds the lists and starts a new scan.
     */
    private void printHave() {
        boolean printer = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "print_piao", false);
        if (printer) {
            PreferenceUtil.setPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_address_connct", null);
            PreferenceUtil.setPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", null);
            blueLin.setVisibility(View.GONE);
            printImg.setSelected(!printImg.isSelected());
            PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "print_piao", printImg.isSelected());
        } else {
            printImg.setSelected(!printImg.isSelected());
            blueLin.setVisibility(View.VISIBLE);
            initView();
            PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "print_piao", printImg.isSelected());
        }
    }

    /**
     * Rows for discovered devices: list holds addresses and listName holds names at the same
     * index, and the row count comes from the address list. A row is highlighted and shows
     * driveImg only when its index equals selectedPosition.
     */
    public class ListAdapter extends BaseAdapter {
        private List<String> list, listName;
        private int position;
        /**
         * -1 at creation and 100 after a reset both match no row in a short list.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public ListAdapter(List<String> list, List<String> listName, int position) {
            this.list = list;
            this.listName = listName;
            this.position = position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder vh;
            // Reuses recycled rows through the ViewHolder tag, so every bind must set text,
            // selection and icon explicitly.
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        BlueDriveActivity.this).inflate(R.layout.device_item, null);
                vh = new ViewHolder();
                vh.textView = (TextView) convertView.findViewById(R.id.driveText);
                vh.driveImg = (ImageView) convertView.findViewById(R.id.driveImg);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.textView.setText(listName.get(position));
            // Even and odd rows apply the same rule, so the highlight depends only on
            // selectedPosition.
            if ((position % 2 == 0)) {
                if (selectedPosition == position) {
                    convertView.setSelected(true);
                    convertView.setPressed(true);
                    vh.driveImg.setVisibility(View.VISIBLE);
                } else {
                    convertView.setSelected(false);
                    convertView.setPressed(false);
                    vh.driveImg.setVisibility(View.GONE);
                }

            } else {
                if (selectedPosition == position) {
                    convertView.setSelected(true);
                    convertView.setPressed(true);
                    vh.driveImg.setVisibility(View.VISIBLE);
                } else {
                    convertView.setSelected(false);
                    convertView.setPressed(false);
                    vh.driveImg.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        public class ViewHolder {
            /**
             * 标题
             */
            public TextView textView;
            public TextView driveUUID;
            public ImageView driveImg;
        }
    }

    View itemView;

    /**
     * Rows for bonded devices, with addresses and names at the same index. The highlight follows
     * the saved connected name rather than the last tap, because getView overwrites
     * selectedPosition while binding each row.
     */
    public class ListAdapterHave extends BaseAdapter {
        private List<String> list, listName;
        private int position;
        private int selectedPosition = -1;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public ListAdapterHave(List<String> list, List<String> listName, int position) {
            this.list = list;
            this.listName = listName;
            this.position = position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        BlueDriveActivity.this).inflate(R.layout.device_item, null);
                vh = new ViewHolder();
                vh.textView = (TextView) convertView.findViewById(R.id.driveText);
                vh.driveImg = (ImageView) convertView.findViewById(R.id.driveImg);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.textView.setText(listName.get(position));
            // The preference is read once for each bound row. With the saved name "P1" and rows
            // ["P1","P2"], row 0 sets selectedPosition to 0 and is highlighted, and row 1 sets it
            // to 100 and is not.
            String stringName = PreferenceUtil.getPrefString(BlueDriveActivity.this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", null);
            if (stringName != null && stringName.equals(listName.get(position))) {
                selectedPosition = position;
                convertView.setSelected(true);
                convertView.setPressed(true);
                vh.driveImg.setVisibility(View.VISIBLE);
            } else {
                selectedPosition = 100;
                convertView.setSelected(false);
                convertView.setPressed(false);
                vh.driveImg.setVisibility(View.GONE);
            }
            // selectedPosition was just set from this row's name, so this block repeats the result
            // chosen above for both parities.
            if ((position % 2 == 0)) {
                if (selectedPosition == position) {
                    convertView.setSelected(true);
                    convertView.setPressed(true);
                    vh.driveImg.setVisibility(View.VISIBLE);
                } else {
                    convertView.setSelected(false);
                    convertView.setPressed(false);
                    vh.driveImg.setVisibility(View.GONE);
                }

            } else {
                if (selectedPosition == position) {
                    convertView.setSelected(true);
                    convertView.setPressed(true);
                    vh.driveImg.setVisibility(View.VISIBLE);
                } else {
                    convertView.setSelected(false);
                    convertView.setPressed(false);
                    vh.driveImg.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        public class ViewHolder {
            /**
             * 标题
             */
            public TextView textView;
            public TextView driveUUID;
            public ImageView driveImg;
        }
    }

    /**
     * Set by row taps, saved under blue_name_address_connct on connect, and returned by
     * header_right.
     */
    private String address;

}
