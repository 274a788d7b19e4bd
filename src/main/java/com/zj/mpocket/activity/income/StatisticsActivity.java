/*
 * Builds the filter screen for income statistics and hands the chosen filters to
 * DataStatisticsActicity. initViews sets default selections and a default time range, reads the
 * stored role, and either hides the account section (role 5) or loads the account list.
 * getTargetList fills models and the flow layout of chips, and chip clicks set selectedIndex. The
 * time picker and CustomTimeActivity set startTime, endTime and the chooseTime label. On confirm,
 * OnClick reads all of this shared state into a StatisticsModel and passes it in an Intent.
 */
package com.zj.mpocket.activity.income;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.model.StatisticsModel;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.CustomRadioButton;
import com.zj.mpocket.view.FlowLayout;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.choose_time)
    TextView chooseTime;
    @BindView(R.id.flPosition)
    FlowLayout flPosition;
    @BindView(R.id.pay_for_wx)
    CustomRadioButton wxPay;
    @BindView(R.id.pay_for_all)
    RadioButton payAll;
    @BindView(R.id.pay_for_alipay)
    CustomRadioButton aliPay;
    @BindView(R.id.all_trade)
    RadioButton allTrade;
    @BindView(R.id.trade_wx)
    RadioButton tradeWx;
    @BindView(R.id.trade_alipay)
    RadioButton tradeAlipay;
    @BindView(R.id.ll_pay_target)
    LinearLayout payTargetLayout;
    @BindView(R.id.pay_for_unionpay)
    CustomRadioButton unionpayPay;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    public static DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    TimePickerView timePicker;
    /**
     * Start and end of the query range; every path that picks a day or a custom range writes them
     * as digits with no separators (yyyyMMdd).
     */
    private String startTime;
    private String endTime;
    /**
     * Accounts shown as chips, with a synthetic all-accounts entry at index 0 once loaded; stays
     * empty for role 5 or before the request succeeds.
     */
    private List<McerchAccountModel> models = new ArrayList<>();
    int pageIndex = 1;
    /**
     * The list is fetched in a single request of up to 200 entries, always from pageIndex 1.
     */
    int pageSize = 200;
    /**
     * Role from preferences, -1 when none is stored; with -1 the account section is neither hidden
     * nor loaded.
     */
    int userRole;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.statistics_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_setting_choose;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Defaults are all pay ways, all trade states and the two-month range; reset restores the
        // same values.
        payAll.setChecked(true);
        allTrade.setChecked(true);
        this.endTime = TimeUtils.getCurrentShortTime();
        this.startTime = TimeUtils.getBeforeFirstMonthdate();
        initTimePopupWindow();
        userRole = PreferenceUtil.getPrefInt(this, "user_info_gh", Context.MODE_PRIVATE, "role", -1);

        if (userRole != -1) {
            // Role 5 gets no account choice: the section is hidden and selectedIndex -1 leaves
            // every chip unchecked, while models stays empty so confirm skips the account fields.
            if (userRole == 5) {
                payTargetLayout.setVisibility(View.GONE);
                selectedIndex = -1;
            } else {
                getTargetList();
            }
        }

        //是否可以使用银联
        String unionpay = PreferenceUtil.getPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "unionpay", "");
        // The union pay button is only made visible when the stored flag is exactly "true";
        // otherwise it keeps the visibility set by the layout.
        if (!StringUtils.isEmpty(unionpay)) {
            if (unionpay.equals("true")) {
                unionpayPay.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Index into models of the selected chip; 0 selects the prepended all-accounts entry, -1
     * selects none.
     */
    int selectedIndex = 0;
    /**
     * Requests the account list and rebuilds the chips; results arrive on the response handler, so
     * models is filled only after this returns.
     */
    private void getTargetList() {
        showWaitDialog();
        NetApi.getMcerchAccountList(this, pageIndex, pageSize, 5, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        LogUtil.log("getAccountList 333", result);
                        // Only resultCode "00" fills the list; any other code leaves models and
                        // the chips unchanged with no message shown.
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            List<McerchAccountModel> list = JSON.parseArray(jsonObject.getString("merList"), McerchAccountModel.class);
                            // A null merList becomes an empty list so the synthetic entry can
                            // still be inserted.
                            models = list != null ? list : new ArrayList<McerchAccountModel>();

                            String ids = PreferenceUtil.getPrefString(StatisticsActivity.this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
                            McerchAccountModel m = new McerchAccountModel();
                            m.setUsername("全部");
                            m.setIds(ids);
                            m.setRole("");
                            // The all-accounts entry carries the stored ids and an empty role, so
                            // choosing it filters by every stored id; inserting it at 0 shifts
                            // server entries to indexes 1..n.
                            models.add(0, m);
                            if (list != null && list.size() > 0){
                                updateFlowLayout(models);
                            }else{
                                updateFlowLayout(models);
                            }
                            // Applies the current selectedIndex (0 by default) so the all-accounts
                            // chip starts checked.
                            setchange();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Shows the server's msg when present, otherwise a generic retry message;
                        // a body that is not JSON only logs the exception.
                        if (jsonObject.has("msg")) {
                            showToast(jsonObject.getString("msg"));
                        } else {
                            showToast("加载数据失败，请重新加载");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * One handler for all bound clicks; every binding routes here, so the view id decides the
     * action.
     */
    @OnClick({R.id.choose_time, R.id.reset, R.id.tv_sure, R.id.pay_for_wx,
            R.id.pay_for_all, R.id.pay_for_alipay, R.id.pay_for_unionpay})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.pay_for_all:
                // Picking any pay way in the group unchecks union pay, keeping a single pay way
                // selected.
                unionpayPay.setChecked(false);
                break;
            case R.id.pay_for_wx:
                unionpayPay.setChecked(false);
                break;
            case R.id.pay_for_alipay:
                unionpayPay.setChecked(false);
                break;
            case R.id.pay_for_unionpay:
                // Checking union pay clears the group's selection; unchecking it leaves the group
                // empty until another pay way is picked.
                if (unionpayPay.isChecked()){
                    radioGroup.clearCheck();
                }

                break;
            case R.id.choose_time:
                timePicker.show();
                break;
            case R.id.reset:
                payAll.setChecked(true);
                allTrade.setChecked(true);
                unionpayPay.setChecked(false);
                // Role 5 returns to no chip checked, every other role to the all-accounts chip.
                if (userRole == 5) {
                    selectedIndex = -1;
                }else{
                    selectedIndex=0;
                }
                setchange();
                endTime = TimeUtils.getCurrentShortTime();
                startTime = TimeUtils.getBeforeFirstMonthdate();
                chooseTime.setText("最近两月");
                break;
            case R.id.tv_sure:
                StatisticsModel model = new StatisticsModel();
                // The checks run in order, so if more than one box were checked the last one wins:
                // union pay over alipay over wx over all; the codes sent are "", "0", "1" and "2".
                if (payAll.isChecked()) {
                    model.setPayWay(payAll.getText().toString());
                    model.setPayWayCode("");
                }
                if (wxPay.isChecked()) {
                    model.setPayWay(wxPay.getText().toString());
                    model.setPayWayCode("0");
                }
                if (aliPay.isChecked()) {
                    model.setPayWay(aliPay.getText().toString());
                    model.setPayWayCode("1");
                }
                if (unionpayPay.isChecked()) {
                    model.setPayWay(unionpayPay.getText().toString());
                    model.setPayWayCode("2");
                }
                // Each second setState call overwrites the label, so the state stored is the code
                // "", "P" or "R".
                if (allTrade.isChecked()) {
                    model.setState(allTrade.getText().toString());
                    model.setState("");
                }
                if (tradeWx.isChecked()) {
                    model.setState(tradeWx.getText().toString());
                    model.setState("P");
                }
                if (tradeAlipay.isChecked()) {
                    model.setState(tradeAlipay.getText().toString());
                    model.setState("R");
                }
                model.setBeginTime(startTime.trim());
                model.setEndTime(endTime.trim());
                model.setTime(chooseTime.getText().toString());
                // With models loaded, selectedIndex must lie within 0..size-1; the chosen entry
                // supplies role, ids and name.
                if (models != null && models.size() > 0) {
                    model.setRole(models.get(selectedIndex).getRole());
                    model.setIds(models.get(selectedIndex).getIds());
                    model.setName(models.get(selectedIndex).getUsername());
                }

                Intent intent = new Intent(this, DataStatisticsActicity.class);
                // StatisticsModel goes into the Intent as an extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra("model", model);
                startActivity(intent);
                break;
        }
    }


    /**
     * Inflates one chip per model and appends it to flPosition without removing existing children;
     * each listener captures its own position, so a click selects that index.
     */
    private void updateFlowLayout(List<McerchAccountModel> models) {
        LayoutInflater mInflater = LayoutInflater.from(this);

        for (int i = 0; i < models.size(); i++) {
            View view = mInflater.inflate(R.layout.item_position_flow_label, null);
            CheckBox checkBox = view.findViewById(R.id.btnPosition);
            final int position = i;
            String name = models.get(position).getUsername();
            checkBox.setText(name);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    setchange();
                }
            });

            flPosition.addView(view);
        }
    }

    /**
     * Keeps the chips acting as a single choice: only the chip at selectedIndex is checked. It
     * assumes each child is a LinearLayout whose first child is the CheckBox.
     */
    private void setchange() {
        for (int j = 0; j < flPosition.getChildCount(); j++) {
            LinearLayout linearLayout = (LinearLayout) this.flPosition.getChildAt(j);
            CheckBox checkBox = (CheckBox) linearLayout.getChildAt(0);
            if (this.selectedIndex == j) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }


    /**
     * Configures the year/month/day picker with an added "all" option and a custom layout whose
     * buttons confirm, cancel or open the custom range screen.
     */
    private void initTimePopupWindow() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Upper bound is yesterday; Calendar is lenient, so on the first of a month the day 0
        // rolls back to the last day of the previous month.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH) - 1);
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String currentString, String secondString, String option) {

                // Three cases: the two-month label resets to the default range; an option
                // containing "-0" means a whole month, whose first and last days become the range;
                // anything else is a single day used as both start and end.
                if (option.equals("最近两月")) {
                    endTime = TimeUtils.getCurrentShortTime();
                    startTime = TimeUtils.getBeforeFirstMonthdate();
                    chooseTime.setText(option);
                } else if (option.contains("-0")) {
                    String year = option.split("-")[0];
                    String month = option.split("-")[1];
                    startTime = TimeUtils.getFirstDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));
                    endTime = TimeUtils.getLastDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));

                    // The label keeps the text before the last "-0" and appends the all marker.
                    chooseTime.setText(option.substring(0, option.lastIndexOf("-0")) + "-全部");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    String format = sdf.format(date);
                    startTime = format;
                    endTime = format;

                    SimpleDateFormat chooseData = new SimpleDateFormat("yyyy-MM-dd");
                    String choose = chooseData.format(date);
                    chooseTime.setText(choose);

                }
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView customTime = v.findViewById(R.id.custom_time);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onTimeSelect with the current wheel values
                                // before the dialog closes.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        customTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //自定义起始终止时间
                                Intent intent = new Intent(StatisticsActivity.this, CustomTimeActivity.class);
                                // Request code 0 is matched in onActivityResult to read the custom
                                // range.
                                startActivityForResult(intent, 0);
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setHasAll(true)
                .build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data and request code 0 is applied, whatever the result code; hyphens
        // are stripped so the stored times match the yyyyMMdd form of the other paths, while the
        // label keeps the hyphenated dates joined by the range marker.
        if (data != null && requestCode == 0) {
            String beginTime = data.getStringExtra("beginTime");
            String lastTime = data.getStringExtra("endTime");
            startTime = beginTime.replace("-", "");
            endTime = lastTime.replace("-", "");
            chooseTime.setText(beginTime + "至" + lastTime);
        }
    }
}
