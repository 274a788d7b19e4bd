/*
 * Shows a preview of one order's receipt and prints it to a Bluetooth receipt printer. initView
 * reads the OrderModel from the launching Intent and fills the preview TextViews through initText.
 * It also restores or re-establishes the printer connection from the address and names kept in the
 * "user_info_gh" preferences. Pressing the header's right button starts a worker thread that picks
 * one of two layouts and streams the preview's text, then a bundled QR image, through the static
 * BluetoothService using the two sendMessage overloads. Connection state comes back through
 * mHandler, which saves the connected device name and updates the printer label; picking a device
 * in DeviceListActivity replaces the service and stores the new address.
 */
package com.zj.mpocket.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base3Activity;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.service.BluetoothService;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PicFromPrintUtils;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 打印小票
 */
public class PreviewTicketActivity extends Base3Activity {
    private ProgressDialog progressDialog = null;
    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Together with REQUEST_CONNECT_DEVICE, selects the branch taken in onActivityResult; this
     * code answers the system enable prompt started from onStart.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    /**
     * MESSAGE_STATE_CHANGE, MESSAGE_DEVICE_NAME and MESSAGE_TOAST are the what values mHandler
     * acts on; a message with any other what matches no case and has no effect.
     */
    public static final int MESSAGE_TOAST = 5;
    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    /**
     * DEVICE_NAME and TOAST are the Bundle keys mHandler reads from msg.getData() for device-name
     * and toast messages.
     */
    public static final String TOAST = "toast";
    // Name of the connected device
    private String mConnectedDeviceName = null;
    // String buffer for outgoing messages
    private StringBuffer mOutStringBuffer;
    // Local Bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter = null;
    // Member object for the services
    public static BluetoothService mService;

    private EditText print_et;
    private RadioGroup radioGroup1, radioGroup2;
    private TextView print_connect_btn;
    private ProgressDialog mDialog;
    /**
     * Shown only when the order has a login name; both print methods send it only when its text is
     * non-empty.
     */
    @BindView(R.id.loginName)
    TextView loginName;
    /**
     * Filled with account type and staff name, then hidden from the preview.
     */
    @BindView(R.id.acctype_text)
    TextView acctype;
    /**
     * Holds the payment label built in initText; printData1 prints this text, while printData
     * rebuilds the same label from the order.
     */
    @BindView(R.id.payway_text)
    TextView payway_text;
    private TextView bz_text;
    /**
     * Merchant print remark; hidden when the order has none, and printed only when its trimmed
     * text is non-empty.
     */
    @BindView(R.id.merchantRemark_bz_text)
    TextView merchantRemark_bz_text;//打印备注
    /**
     * Address last returned by DeviceListActivity; it is also persisted under
     * "blue_name_address_connct" so initView can reconnect on a later visit.
     */
    private String address;
    /**
     * Read from the "orderModel" Serializable extra; initText and both print methods depend on it,
     * so initView must have run before anything is printed.
     */
    private OrderModel orderModel;
    /**
     * Preview views whose displayed text is what the print methods send, so the printed receipt
     * follows the preview.
     */
    private TextView nameText, numberText, timeText, paryText, moneyText, koudaiText, redText, payText;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_print_preview;
    }

    @Override
    protected int getRightTitleResId() {
        return R.string.title_activity_print;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.preview_ticket_activty;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initView() {
        orderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 没有蓝牙适配器时不再继续初始化
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "您的设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        print_connect_btn = (TextView) findViewById(R.id.printName);
        initText();
        // The print button acts only while Bluetooth is enabled: if the service is not in
        // STATE_CONNECTED it shows a toast, otherwise it starts printing; with Bluetooth off a
        // press does nothing.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBluetoothAdapter.isEnabled()) {
                    if (mService.getState() != BluetoothService.STATE_CONNECTED) {//已连接
                        Toast.makeText(PreviewTicketActivity.this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
                    } else {
                        // The non-cancelable dialog keeps the screen blocked until the chosen
                        // print method dismisses it and finishes the activity.
                        mDialog = new ProgressDialog(PreviewTicketActivity.this);
                        mDialog.setCancelable(false);
                        mDialog.setMessage("");
                        mDialog.show();
                        // Printing runs off the UI thread because it makes many sequential writes;
                        // the toasts in sendMessage are posted back with runOnUiThread for this
                        // reason.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The "print_size" preference chooses the layout: no value, or a
                                // value ending in "58", uses the compact printData, and any other
                                // value uses printData1 with spacer lines between rows.
                                String size = PreferenceUtil.getPrefString(PreviewTicketActivity.this, "user_info_gh", MODE_PRIVATE, "print_size", null);
                                if (!StringUtils.isEmpty(size)) {
                                    if (size.endsWith("58")) {
                                        printData();
                                    } else {
                                        printData1();
                                    }
                                } else {
                                    printData();
                                }
                            }
                        }).start();
                    }
                }

            }
        });
        RelativeLayout relLay = (RelativeLayout) findViewById(R.id.relLay);
        relLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the device picker; the chosen address comes back in onActivityResult under
                // REQUEST_CONNECT_DEVICE.
                Intent serverIntent = new Intent(PreviewTicketActivity.this, DeviceListActivity.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);

            }
        });
        // Address and name of the last connection, written by onActivityResult and by mHandler
        // respectively.
        String restore_shop_address = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "blue_name_address_connct", null);
        String connectName = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "blue_name_connct_save", null);
        if (mBluetoothAdapter.isEnabled()) {
            String blue_name_ = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "blue_name_save", null);
            LogUtil.error("result11111" + blue_name_ + "");
            // mService is static, so a service left by an earlier instance of this activity
            // survives and this branch then does not reconnect; a new connection is made only when
            // both a saved name and a saved address exist.
            if (this.mService == null) {
                if (!StringUtils.isEmpty(connectName) && !StringUtils.isEmpty(restore_shop_address)) {
                    mService = new BluetoothService(this, this.mHandler);
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(restore_shop_address);
                    mService.connect(device);
                }
            }
            // When the last selected name and the last connected name differ, an existing service
            // is stopped and replaced by one connected to the saved address.
            if (!StringUtils.isEmpty(blue_name_) && !StringUtils.isEmpty(connectName)) {
                if (!blue_name_.equals(connectName)) {
                    if (mService != null) {
                        mService.stop();
                        mService = new BluetoothService(this, this.mHandler);
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(restore_shop_address);
                        mService.connect(device);
                    }
                }
            }
            // The label shows the saved name only if the service is already connected at this
            // point; a connection that completes later updates it through mHandler.
            if (mService != null) {
                if (mService.getState() == BluetoothService.STATE_CONNECTED) {
                    if (!StringUtils.isEmpty(blue_name_)) {
                        print_connect_btn.setText(blue_name_ + "");
                    }
                }
            }
        }
    }

    /**
     * Copies order fields into the preview views; both print methods later read these views or
     * repeat the same tests on the order, so what is shown matches what gets printed.
     */
    @SuppressLint("")
    private void initText() {
        acctype.setText(orderModel.getAcctype() + ":" + orderModel.getStaffName());
        acctype.setVisibility(View.GONE);
        LogUtil.log("打印预览 界面 initText 方法 loginName:" + orderModel.getLoginName());
        if (!StringUtils.isEmpty(orderModel.getLoginName())) {
            loginName.setVisibility(View.VISIBLE);
            loginName.setText(orderModel.getLoginName() + "");

        }
        payway_text = (TextView) findViewById(R.id.payway_text);
        String paychannel = "";
        // Paychannel codes "0", "1" and "3" map to a payment-method label; "2", any other code, or
        // a missing channel leave the label empty. printData repeats this mapping.
        if (!StringUtils.isEmpty(orderModel.getPaychannel())) {
            if ("0".equals(orderModel.getPaychannel())) {
                paychannel = "支付方式：微信";
            }
            if ("1".equals(orderModel.getPaychannel())) {
                paychannel = "支付方式：支付宝";
            }
            if ("2".equals(orderModel.getPaychannel())) {
                paychannel = "";
            }
            if ("3".equals(orderModel.getPaychannel())) {
                paychannel = "支付方式：现金";
            }
        }
        payway_text.setText(paychannel);

        bz_text = (TextView) findViewById(R.id.bz_text);
        if (!StringUtils.isEmpty(orderModel.getRemark())) {
            String remark = orderModel.getRemark();
            bz_text.setText(remark + "");
        } else {
            bz_text.setVisibility(View.GONE);
        }

        //打印备注
        if (!StringUtils.isEmpty(orderModel.getMerchantRemark())) {
            String remark = orderModel.getMerchantRemark();
            merchantRemark_bz_text.setText(remark + "");
        } else {
            merchantRemark_bz_text.setVisibility(View.GONE);
        }

        nameText = (TextView) findViewById(R.id.nameText);
        // merchant_name is the fallback; a non-empty short name replaces it on the next lines.
        nameText.setText(orderModel.getMerchant_name());
        LogUtil.log("打印预览 界面 initText 方法 merchantShortName:" + orderModel.getMerchantShortName());
        if (!StringUtils.isEmpty(orderModel.getMerchantShortName())) {
            nameText.setText(orderModel.getMerchantShortName());
        }
        numberText = (TextView) findViewById(R.id.numberText);
        numberText.setText(orderModel.getIds() + "");
        timeText = (TextView) findViewById(R.id.timeText);
        timeText.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", orderModel.getOrder_date()) + "");
        paryText = (TextView) findViewById(R.id.paryText);
        paryText.setText(orderModel.getPay_code() + "");
        moneyText = (TextView) findViewById(R.id.moneyText);
        moneyText.setText(StringUtils.getDouble(orderModel.getOrder_amt()) + "");
        koudaiText = (TextView) findViewById(R.id.koudaiText);
        // The platform discount row is hidden when getDouble2 gives exactly 0; the print methods
        // repeat this test on orderModel instead of checking visibility, so a hidden row is never
        // printed.
        if (StringUtils.getDouble2(orderModel.getNew_favorable_amt()) == 0) {
            koudaiText.setVisibility(View.GONE);
        } else {
            koudaiText.setText(StringUtils.getDouble(orderModel.getNew_favorable_amt()) + "");
        }
        redText = (TextView) findViewById(R.id.redText);
        LogUtil.error("result----66666666" + orderModel.getMer_redpacket_amt() + "");
        // The merchant discount follows the same hide-when-zero rule, and the print methods test
        // it the same way.
        if (StringUtils.getDouble2(orderModel.getMerchant_favorable_amt()) == 0.00) {
            redText.setVisibility(View.GONE);
        } else {
            redText.setText(StringUtils.getDouble(orderModel.getMerchant_favorable_amt()) + "");
        }
        payText = (TextView) findViewById(R.id.payText);
        payText.setText(StringUtils.getDouble(orderModel.getReal_order_amt()) + "");

    }

    /**
     * Prints an image centred: PicFromPrintUtils.draw2PxPoint turns the bitmap into printer bytes,
     * which are written between two empty writes. The connection is checked first and the toast is
     * posted to the UI thread because callers run on the print thread.
     */
    private void sendMessage(Bitmap bitmapmessage) {

        if (mService.getState() != BluetoothService.STATE_CONNECTED) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PreviewTicketActivity.this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        mService.write(new byte[]{});
        mService.printCenter();
        byte[] bb = PicFromPrintUtils.draw2PxPoint(bitmapmessage);
        mService.write(bb);
        mService.write(new byte[]{});

    }

    /**
     * Sends one text row after the same connection check. A zero-length message skips the write,
     * so each sendMessage("" + "") call in the print methods sends nothing to the printer.
     */
    private void sendMessage(String message) {

        if (mService.getState() != BluetoothService.STATE_CONNECTED) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PreviewTicketActivity.this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
                }
            });

            return;

        }

        if (message.length() > 0) {

            byte[] send;

            try {

                send = message.getBytes("");

            } catch (UnsupportedEncodingException e) {

                send = message.getBytes();

            }

            mService.write(send);

        }

    }

    /**
     * Spaced layout: the merchant name is centred at size 2, the body is left-aligned at size 0,
     * and each row is followed by a line holding a single space. Login name, discounts, payment
     * method and remarks appear only when present, then come the QR image and centred trailing
     * lines before the dialog is dismissed and the activity finished.
     */
    private void printData1() {
        mService.printCenter();//打印居中
        mService.printSize(2);
        sendMessage(nameText.getText() + "\n");
        sendMessage(" " + "\n");
        mService.printLeft();//打印居左
        // printSize(3) is followed at once by printSize(0), so the body goes out at size 0.
        mService.printSize(3);
        mService.printSize(0);
        sendMessage("" + "");
        sendMessage(" " + "\n");
        sendMessage(numberText.getText() + "\n");
        sendMessage(" " + "\n");
        sendMessage(timeText.getText() + "\n");
        sendMessage(" " + "\n");
        sendMessage(paryText.getText() + "\n");
        sendMessage(" " + "\n");
        StringUtils.isEmpty(acctype.getText().toString());
        sendMessage(" " + "\n");
        if (!StringUtils.isEmpty(loginName.getText().toString())) {
            sendMessage(loginName.getText().toString() + "\n");
            sendMessage(" " + "\n");
        }
        sendMessage("" + "");
        sendMessage(" " + "\n");
        sendMessage(moneyText.getText() + "\n");
        sendMessage(" " + "\n");

        if (StringUtils.getDouble2(orderModel.getNew_favorable_amt()) != 0.00) {
            sendMessage(koudaiText.getText() + "\n");
            sendMessage(" " + "\n");
        }

        if (StringUtils.getDouble2(orderModel.getMerchant_favorable_amt()) != 0.00) {
            sendMessage(redText.getText() + "\n");
            sendMessage(" " + "\n");
        }

        sendMessage("" + "");
        sendMessage(" " + "\n");
        mService.printSize(0);
        sendMessage(payText.getText() + "\n");
        sendMessage(" " + "\n");
        sendMessage("" + "");


        if (!StringUtils.isEmpty(payway_text.getText().toString().trim())) {
            sendMessage(payway_text.getText() + "\n");
            sendMessage("" + "");
        }

        if (!StringUtils.isEmpty(bz_text.getText().toString().trim())) {
            sendMessage(bz_text.getText() + "\n");
            sendMessage("" + "");
        }

        if (!StringUtils.isEmpty(merchantRemark_bz_text.getText().toString().trim())) {
            sendMessage(merchantRemark_bz_text.getText() + "\n");
            sendMessage("" + "");
        }

        // The QR image is read from assets; if opening fails the exception is only logged and
        // decoding goes ahead with a null stream.
        InputStream input = null;
        try {
            input = new BufferedInputStream(getAssets().open("qrcode_print.jpg"));
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        Bitmap bitmapmessage = BitmapFactory.decodeStream(input);
        sendMessage(bitmapmessage);

        mService.printCenter();//打印居中
        mService.printSize(0);
        sendMessage("" + "");

        // Trailing blank lines feed paper after the image: fourteen here against six in printData.
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        // Ends the preview once every write has been handed to the service; onDestroy also
        // dismisses mDialog if it is still set.
        mDialog.dismiss();
        finish();
    }

    /**
     * Compact layout: the same sequence as printData1 without spacer lines, except that the
     * payment line is built from orderModel.getPaychannel instead of payway_text.
     */
    private void printData() {
        mService.printCenter();//打印居中
        mService.printSize(2);
        sendMessage(nameText.getText() + "\n");
        sendMessage(" " + "\n");
        mService.printLeft();//打印居左
        mService.printSize(3);
        mService.printSize(0);

        sendMessage("" + "");
        sendMessage(numberText.getText().toString() + "\n");
        sendMessage(timeText.getText().toString() + "\n");
        sendMessage(paryText.getText().toString() + "\n");
        StringUtils.isEmpty(acctype.getText().toString());
        if (!StringUtils.isEmpty(loginName.getText().toString())) {
            sendMessage(loginName.getText().toString() + "\n");
        }
        sendMessage("" + "");
        sendMessage(moneyText.getText().toString() + "\n");
        if (StringUtils.getDouble2(orderModel.getNew_favorable_amt()) != 0.00) {
            sendMessage(koudaiText.getText().toString() + "\n");
        }
        if (StringUtils.getDouble2(orderModel.getMerchant_favorable_amt()) != 0.00) {
            sendMessage(redText.getText().toString() + "\n");
        }

        sendMessage("" + "");
        mService.printSize(0);
        sendMessage(payText.getText() + "\n");
        sendMessage("" + "");
        // Unlike the preview, any non-empty channel produces a line here: for code "2" or an
        // unknown code only the newline is sent.
        if (!StringUtils.isEmpty(orderModel.getPaychannel())) {
            String pay_channel = "";
            if ("0".equals(orderModel.getPaychannel())) {
                pay_channel = "支付方式：微信";
            }
            if ("1".equals(orderModel.getPaychannel())) {
                pay_channel = "支付方式：支付宝";
            }
            if ("2".equals(orderModel.getPaychannel())) {
                pay_channel = "";
            }
            if ("3".equals(orderModel.getPaychannel())) {
                pay_channel = "支付方式：现金";
            }
            sendMessage(pay_channel + "\n");
            sendMessage("" + "");
        }


        if (!StringUtils.isEmpty(bz_text.getText().toString().trim())) {
            sendMessage(bz_text.getText() + "\n");
            sendMessage("" + "");
        }

        if (!StringUtils.isEmpty(merchantRemark_bz_text.getText().toString().trim())) {
            sendMessage(merchantRemark_bz_text.getText() + "\n");
            sendMessage("" + "");
        }

        InputStream input = null;
        try {
            input = new BufferedInputStream(getAssets().open("qrcode_print.jpg"));
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        Bitmap bitmapmessage = BitmapFactory.decodeStream(input);
        sendMessage(bitmapmessage);
        mService.printCenter();//打印居中
        mService.printSize(0);
        sendMessage("" + "");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        sendMessage(" " + "\n");
        mDialog.dismiss();
        finish();
    }

    @Override

    protected void onResume() {

        // On API 23 and later, coarse location is requested whenever it is not yet granted. A
        // service bound to this activity's handler is then created if none exists, so the print
        // button and onActivityResult have one to call.
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {//检查是否有定位权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        }
        if (this.mService == null) {
            mService = new BluetoothService(this, this.mHandler);
            if (mService.getState() == BluetoothService.STATE_CONNECTED) {
                String blue_name_ = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "blue_name_save", null);
                print_connect_btn.setText(blue_name_ + "");
            }
        }

    }

    @Override
    public void onStart() {

        // Runs on every start, so while an adapter exists but is switched off the user is asked to
        // enable Bluetooth each time the activity comes to the front; the answer returns as
        // REQUEST_ENABLE_BT.
        super.onStart();

        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

        }

    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {

                    // The old service is stopped and replaced by one bound to this handler; it
                    // connects only while the adapter is enabled, but the address is saved either
                    // way so initView can try it later.
                    address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    mService.stop();
                    mService = new BluetoothService(this, this.mHandler);
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                    if (mBluetoothAdapter.isEnabled()) {
                        mService.connect(device);
                    }
                    PreferenceUtil.setPrefString(this, "user_info_gh", MODE_PRIVATE, "blue_name_address_connct", address);
                }

                break;
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {

                    Toast.makeText(this, "", Toast.LENGTH_SHORT);

                } else {
                    Toast.makeText(this, "蓝牙没有打开", Toast.LENGTH_SHORT);
                }
        }

    }

    /**
     * Built during construction on the main thread, so its callbacks run on the main looper and
     * may update views directly.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    // arg1 为连接状态：3 已连接，2 连接中，1 和 0 未连接
                    switch (msg.arg1) {
                        case BluetoothService.STATE_CONNECTED:
                            // Both name keys receive mConnectedDeviceName, the value from the
                            // latest MESSAGE_DEVICE_NAME, so null is stored if no name message
                            // arrived first; the label is then read back from preferences.
                            PreferenceUtil.setPrefString(PreviewTicketActivity.this, "user_info_gh", MODE_PRIVATE, "blue_name_connct_save", mConnectedDeviceName);
                            PreferenceUtil.setPrefString(PreviewTicketActivity.this, "user_info_gh", MODE_PRIVATE, "blue_name_save", mConnectedDeviceName);
                            String blue_name_ = PreferenceUtil.getPrefString(PreviewTicketActivity.this, "user_info_gh", MODE_PRIVATE, "blue_name_save", null);
                            print_connect_btn.setText(blue_name_ + "");
                            break;
                        case BluetoothService.STATE_CONNECTING:
                            print_connect_btn.setText("");
                            break;

                        // STATE_LISTEN falls through to STATE_NONE, and both clear the printer
                        // label.
                        case BluetoothService.STATE_LISTEN:

                        case BluetoothService.STATE_NONE:

                            print_connect_btn.setText("");

                            break;

                    }

                    break;

                case MESSAGE_DEVICE_NAME:

                    // Kept so the next STATE_CONNECTED message can persist this name.
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    Toast.makeText(getApplicationContext(), mConnectedDeviceName + "", Toast.LENGTH_SHORT).show();

                    break;

                case MESSAGE_TOAST:

                    Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();

                    break;

            }

        }

    };


    @Override
    protected void onDestroy() {
        // A progress dialog still showing when the activity is destroyed would leak its window, so
        // it is dismissed here.
        super.onDestroy();
        if (mDialog != null)
            mDialog.dismiss();
    }
}
