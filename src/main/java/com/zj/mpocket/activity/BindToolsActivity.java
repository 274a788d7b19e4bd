/*
 * Shows the device IDs passed in the launching Intent, together with the bank and store names
 * cached in the "user_info_gh" preferences, and lets the user either bind or sign in those devices
 * depending on the "type" extra. "1" selects binding and "5" selects sign-in. Clicking the button
 * opens a two-button confirmation dialog whose confirm action sends the matching NetApi request.
 * The response handler parses a JSON body; on resultCode "00" it broadcasts a completion action
 * and closes the screen, and for any other code it shows the server's message. Any other type
 * value leaves the button without an action.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BindToolsActivity extends BaseActivity {

    @BindView(R.id.tools_id)
    TextView toolsId;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.bindText)
    TextView bindText;
    /**
     * Device ID text from the "ids" extra, shown as-is and sent unchanged to both requests.
     */
    String deviceIds;
    /**
     * Request mode from the "type" extra: "1" binds and "5" signs in; it also decides the button
     * label.
     */
    String bindType;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_tools_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.bind_j_tools;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The extras are read once here and stored in fields that onClick and both request methods
        // use, so initViews must run before any click.
        deviceIds = getIntent().getStringExtra("ids");
        bindType = getIntent().getStringExtra("type");
        // In sign-in mode the button gets a sign-in label; otherwise the layout's own label stays.
        if (bindType.equals("5")) {
            bindText.setText("确认签到");
        }
        String bankName = PreferenceUtil.getPrefString(BindToolsActivity.this, "user_info_gh", Context.MODE_PRIVATE, "user_bank_name", null);
        LogUtil.log("bankName:" + bankName);
        String storeName = PreferenceUtil.getPrefString(BindToolsActivity.this, "user_info_gh", Context.MODE_PRIVATE, "user_store_name", null);
        // 绑定机具时 银行显示 改为 bankInfo.name 字段
        String newBankName = PreferenceUtil.getPrefString(BindToolsActivity.this, "user_info_gh", Context.MODE_PRIVATE, "bank_name", null);
        // The "bank_name" key wins over "user_bank_name" when present. For example, with "A"
        // stored under user_bank_name and "B" under bank_name, "B" is displayed; if bank_name is
        // absent, "A" is shown.
        if (newBankName != null) {
            bankName = PreferenceUtil.getPrefString(BindToolsActivity.this, "user_info_gh", Context.MODE_PRIVATE, "bank_name", null);
        }
        LogUtil.log("jdoe 绑定机具时 银行显示 改为 bankInfo.name 字段 bankName:" + bankName);
        // Missing or empty preference values are shown as an empty string.
        store_name.setText(CommonUtil.isEmpty(storeName) ? "" : storeName);
        bank_name.setText(CommonUtil.isEmpty(bankName) ? "" : bankName);
        // With no "ids" extra the ID view keeps its layout text.
        if (deviceIds != null) {
            toolsId.setText(deviceIds);
        }
    }

    @OnClick(R.id.bindText)
    public void onClick() {
        if (bindType.equals("1")) {
            SureDialog.createTwoBtnDialog(BindToolsActivity.this, "确定",
                    "取消", "是否绑定该智能设备？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming with an empty or null device ID sends no request.
                            if (!CommonUtil.isEmpty(deviceIds)) {
                                BindToolsActivity.this.bindTools();
                            }
                        }
                    }).show();
        } else if (bindType.equals("5")) {
            SureDialog.createTwoBtnDialog(BindToolsActivity.this, "确定",
                    "取消", "是否签到该智能设备？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.isEmpty(deviceIds)) {
                                BindToolsActivity.this.signTools();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Sends a sign-in request for deviceIds, with a wait dialog shown until a success or failure
     * callback arrives.
     */
    private void signTools() {
        showWaitDialog();
        NetApi.toolsSign(this, deviceIds, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        // The wait dialog is dismissed before parsing, so it goes away even when
                        // the body is null or is not valid JSON.
                        hideWaitDialog();
                        if (bytes != null) {
                            try {
                                String response = new String(bytes);
                                LogUtil.log("bindtools~~~~333" + response);
                                JSONObject obj = new JSONObject(response);
                                // get returns an Object, so equals("00") matches only when
                                // resultCode is the string "00"; a numeric value such as 0 falls
                                // to the error branch.
                                if (obj.get("resultCode").equals("00")) {
                                    showToast("签到成功");
                                    // The result is announced through a broadcast with action
                                    // "bind_sign_fin" before the activity finishes.
                                    BindToolsActivity.this.sendBroadcast(new Intent("bind_sign_fin"));
                                    BindToolsActivity.this.finish();
                                } else {
                                    // The error text comes from "msg" and falls back to
                                    // "resultMsg". If neither key exists, getString throws, the
                                    // catch only prints the stack trace, and no toast appears.
                                    if (obj.has("msg")) {
                                        showToast(obj.getString("msg"));
                                    } else {
                                        showToast(obj.getString("resultMsg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Every failure callback ends with the same generic retry toast; the
                        // status code and body are ignored.
                        hideWaitDialog();
                        showToast("请求失败，请稍后重试");
                    }
                }

        );
    }

    /**
     * Follows the same flow as signTools, but calls the bind request and broadcasts
     * "bind_tools_fin" on success.
     */
    private void bindTools() {
        showWaitDialog();
        NetApi.bindTools(this, deviceIds, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        try {
                            // The dismissal sits inside the try here, but it still runs before any
                            // parsing, so the dialog closes on every success callback.
                            hideWaitDialog();
                            if (bytes != null) {
                                String response = new String(bytes);
                                LogUtil.log("bindtools~~~~444" + response);
                                JSONObject obj = new JSONObject(response);
                                if (obj.get("resultCode").equals("00")) {
                                    showToast("绑定成功");
                                    BindToolsActivity.this.sendBroadcast(new Intent("bind_tools_fin"));
                                    BindToolsActivity.this.finish();
                                } else {
                                    if (obj.has("msg")) {
                                        showToast(obj.getString("msg"));
                                    } else {
                                        showToast(obj.getString("resultMsg"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideWaitDialog();
                        showToast("请求失败，请稍后重试");
                    }
                }

        );
    }
}
