/*
 * Shows a customer report form: it collects the customer's name, phone and remark, a channel from
 * a spinner, an agent and an appointment time. It then posts them with NetApi.reportAdd. The agent
 * comes either from the starting Intent or from ResellerSearchActivity via onActivityResult. The
 * time comes from a DatePickerFragment callback, and the channel from the spinner listener, all
 * held in fields that submit reads. On a "00" result code it opens a success tip, broadcasts two
 * refresh actions, returns RESULT_OK and closes. Other outcomes show a toast or a failure tip.
 */
package com.zj.mpocket.activity.resellser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.SuccessTipActivity;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.DatePickerFragment;
import com.zj.mpocket.model.FloorModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:客户报备
 */
public class ResellerReportActivity extends BaseFragmentActivity {
    /**
     * Extras key used both for the FloorModel passed in by getInstance and for the one returned by
     * the search screen in onActivityResult.
     */
    public static final String PARM = "parm";
    /**
     * Selected agent, replaced whenever the search screen returns one; submit refuses to send
     * unless it is non-null with non-empty name and ids.
     */
    FloorModel reseller;
    @BindView(R.id.etRealName)
    EditText etRealName;//客户名字
    @BindView(R.id.etTellphone)
    EditText etTellphone;//客户手机号码
    @BindView(R.id.etRemark)
    EditText etRemark;//客户说明
    @BindView(R.id.spChannel)
    Spinner spChannel;//选择报备频道
    @BindView(R.id.tvRepName)
    TextView tvRepName;//代理中介的名字
    @BindView(R.id.tvRepTime)
    TextView tvRepTime;//为您预约 报备时间
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;//切换
    @BindView(R.id.tvReportTip)
    TextView tvReportTip;//报备规则提示
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;//提交
    @BindView(R.id.tvEtTip)
    TextView tvEtTip;
    String customerName;
    String customerPhone;
    String remark;
    /**
     * Set only by the date picker callback, as the picked date followed by six zeros; this is the
     * value sent to the server.
     */
    String reportTime;
    /**
     * One-based channel index as a string; stays null if the channel array is empty, which then
     * blocks submit with a toast.
     */
    String channel;


    /**
     * Builds the launch Intent, carrying the optional preselected agent under PARM so initData can
     * show its name.
     */
    public static Intent getInstance(Context context, FloorModel fm) {
        Intent intent = new Intent(context, ResellerReportActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable(PARM, fm);
        intent.putExtras(bd);
        return intent;
    }

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reseller_report;
    }

    @Override
    protected int getTitleResId() {
        return R.string.reseller_report;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    @Override
    protected void initData2() {
        // The switch starts selected, so the first tip text and the "1" flag sent on submit agree
        // until the user toggles it.
        ivSwitch.setSelected(true);
        tvReportTip.setText(getString(R.string.reseller_report_tip5));
        etRemark.addTextChangedListener(remarkWatcher);
        initChannelProperty();
        initData();
    }

    private void initData() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            reseller = (FloorModel) bd.getSerializable(PARM);
            if (reseller != null) {
                tvRepName.setText(reseller.getName());
            }
        }
    }

    @OnClick({R.id.tvRepName, R.id.tvRepTime, R.id.ivSwitch, R.id.tvSubmit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvRepName:
                intent = new Intent(this, ResellerSearchActivity.class);
                // Request code 1 is the only one onActivityResult accepts.
                startActivityForResult(intent, 1);
                break;
            case R.id.tvRepTime:
                showTimePickerDialog();
                break;
            case R.id.ivSwitch:
                // Each tap flips the selection and swaps the tip text; the selected state decides
                // whether submit sends "1" or "2".
                if (ivSwitch.isSelected()) {
                    ivSwitch.setSelected(false);
                    tvReportTip.setText(getString(R.string.reseller_report_tip4));
                } else {
                    ivSwitch.setSelected(true);
                    tvReportTip.setText(getString(R.string.reseller_report_tip5));
                }
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    /**
     * Validates in a fixed order; the first failing check shows its toast and returns before any
     * network call, so only one message appears per tap.
     */
    private void submit() {
        customerName = etRealName.getText().toString().trim();
        if (CommonUtil.isEmpty(customerName)) {
            showToast("请填写客户名字");
            return;
        }
        customerPhone = etTellphone.getText().toString().trim();
        if (CommonUtil.isEmpty(customerPhone)) {
            showToast("请填写客户手机号码");
            return;
        }
        remark = etRemark.getText().toString().trim();
        if (CommonUtil.isEmpty(remark)) {
            showToast("请填写客户说明");
            return;
        }
        if (CommonUtil.isEmpty(channel)) {
            showToast("报备频道有误");
            return;
        }
        if (reseller == null || CommonUtil.isEmpty(reseller.getName()) || CommonUtil.isEmpty(reseller.getIds())) {
            showToast("报备名称有误");
            return;
        }
        // The check uses the displayed time text, while the value sent is reportTime; both are set
        // together in the picker callback.
        if (CommonUtil.isEmpty(tvRepTime.getText().toString())) {
            showToast("请填写预约时间");
            return;
        }
        // The wait dialog is hidden again in both the success and failure callbacks.
        showWaitDialog();
        NetApi.reportAdd(this, customerName, customerPhone, remark, reportTime,
                channel, reseller.getIds(), ivSwitch.isSelected() ? "1" : "2", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            hideWaitDialog();
                            // With a null body only the dialog is hidden and the form stays open.
                            if (responseBody != null) {
                                String info = new String(responseBody);
                                LogUtil.log("reportAdd----" + info);
                                JSONObject json = new JSONObject(info);
                                String resultCode = json.getString("resultCode");
                                String msg = json.getString("msg");
                                // "00" is the only success code; any other code shows the server's
                                // msg and keeps the form open for another try.
                                if ("00".equals(resultCode)) {
                                    SuccessTipActivity.newInstance(ResellerReportActivity.this, 1, "报备成功", "报备结果");
                                    // Both broadcasts carry a permission string, so only receivers
                                    // holding it get the count and list refresh actions.
                                    sendBroadcast(new Intent("com.zj.mpocket.reseller.count"),
                                            "com.android.permission.GH_RECV_ZJKJ");
                                    sendBroadcast(new Intent("com.zj.mpocket.reseller.list"),
                                            "com.android.permission.GH_RECV_ZJKJ");

                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(msg);
                                }

                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks resultCode or msg, is treated as a
                            // failed report and closes the screen.
                            e.printStackTrace();
                            SuccessTipActivity.newInstance(ResellerReportActivity.this, 2, "报备失败", "报备结果");
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideWaitDialog();
                        // A failure with no body only hides the dialog, leaving the form filled in
                        // so the user can resubmit.
                        if (responseBody != null) {
                            SuccessTipActivity.newInstance(ResellerReportActivity.this, 2, "报备失败", "报备结果");
                            LogUtil.error(new String(responseBody));
                            finish();
                        }
                    }
                });
    }

    /**
     * 弹出时间选择
     */
    public void showTimePickerDialog() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getFragmentManager(), "timePicker");
        datePickerFragment.setOnSelectListener(new DatePickerFragment.OnSelectListener() {
            @Override
            public void getValue(String date) {
                // The raw date is kept for the request with six zeros appended, while the label
                // below shows a formatted version from CommonUtil.timeFormat8.
                reportTime = date + "000000";
                tvRepTime.setText(CommonUtil.timeFormat8(date));

            }
        });
    }

    private void initChannelProperty() {
        String[] channels = getResources().getStringArray(R.array.report_channal);
        if (channels == null || channels.length < 1) {
            return;
        }
        // Defaults to the first entry so a valid channel exists even before the user touches the
        // spinner.
        channel = "1";
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, channels);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spChannel.setAdapter(adapter);
        spChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the zero-based position to the one-based code, e.g. position 0 gives
                // "1" and position 2 gives "3".
                channel = "" + (position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only the search screen's request with RESULT_OK and a data Intent; a cancelled
        // search keeps the previous agent.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            reseller = (FloorModel) data.getExtras().getSerializable(ResellerReportActivity.PARM);
            tvRepName.setText(reseller.getName());
        }
    }

    TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts characters after each edit against a 100 limit, e.g. 30 typed characters show
            // "还可以再输入70字".
            int limit = 100;
            int used = etRemark.getText().toString().length();
            tvEtTip.setText("还可以再输入" + (limit - used) + "字");
        }
    };

}
