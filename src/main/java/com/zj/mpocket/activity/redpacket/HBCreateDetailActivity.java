/*
 * Collects the amounts, counts, conditions, validity days and date range of a red-packet activity,
 * validates them, and passes the filled HBModel on to HBCreateConfirmActivity. The model arrives
 * in the intent, and initCache copies its saved values into the inputs. Every text change runs
 * check(false), which validates without messages and sets the submit button's selected state.
 * Pressing submit runs check(true) with toasts, copies the inputs into the model and starts the
 * confirm screen with request code 1; a RESULT_OK from that screen closes this one with RESULT_OK
 * too. Back returns the model with RESULT_CANCELED.
 */
package com.zj.mpocket.activity.redpacket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.income.CustomTimeActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.impl.Watcher;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.EditTextMoneyView;
import com.zj.mpocket.view.EditTextNumberView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HBCreateDetailActivity extends BaseActivity implements Watcher {

    public static Intent getIntent(Context context, HBModel model) {
        Intent intent = new Intent(context, HBCreateDetailActivity.class);
        intent.putExtra("model", model);
        return intent;
    }

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.et_budget_all)
    EditTextMoneyView etBudgetAll;
    @BindView(R.id.et_random_money_min)
    EditTextMoneyView etRandomMoneyMin;
    @BindView(R.id.et_random_money_max)
    EditTextMoneyView etRandomMoneyMax;
    @BindView(R.id.et_single_amt)
    EditTextMoneyView etSingleAmt;
    @BindView(R.id.et_single_count)
    EditTextNumberView etSingleCount;
    @BindView(R.id.et_use_condition)
    EditTextMoneyView etUseCondition;
    @BindView(R.id.et_get_condition)
    EditTextMoneyView etGetCondition;
    @BindView(R.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.tv_valid_days)
    EditTextNumberView etValidDays;
    @BindView(R.id.tv_random_count_tip)
    TextView tvRandomCountTip;
    @BindView(R.id.lly_random)
    LinearLayout llyRandom;
    @BindView(R.id.lly_nonrandom)
    LinearLayout llyNonrandom;
    @BindView(R.id.begin_time)
    TextView beginTime;
    @BindView(R.id.end_time)
    TextView endTime;

    HBModel model;

    /**
     * Number of random packets that check computes for pocket type 2. submit stores it as
     * pocket_num and relies on the check(true) call that runs just before it.
     */
    int redPacketCount;

    TimePickerView timePicker;
    /**
     * Tells the shared date picker which field to fill: 0 for the begin time and 1 for the end
     * time. onClick sets it before showing the picker.
     */
    int timeFieldIndex;
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initViews() {
        // The model must be present in the intent, because it is read right away for logging,
        // titles and hints.
        model = (HBModel) getIntent().getSerializableExtra("model");
        LogUtil.log(model.toString());
        // The listeners are attached only after initCache has filled the inputs. initCache runs
        // one check of its own at the end to set the initial button state.
        initCache();
        initTimePopupWindow();

        // All eight inputs report to onTextChanged, so any edit re-validates the whole form.
        etBudgetAll.setListener(this);
        etRandomMoneyMin.setListener(this);
        etRandomMoneyMax.setListener(this);
        etSingleAmt.setListener(this);
        etSingleCount.setListener(this);
        etGetCondition.setListener(this);
        etUseCondition.setListener(this);
        etValidDays.setListener(this);
    }

    private void initCache() {
        //set HINT
        etSingleAmt.setHint(String.format(getString(R.string.member_hb_single_amt_hit), model.getPocketSetting().getFix_max_amount()));

        String[] hbInfoTitle = getResources().getStringArray(R.array.hb_create_detail_title);
        // An activity_type of 8 uses title entries 2 and 3, and every other type uses entries 0
        // and 1. Within each pair, pocket type 2 takes the higher index.
        if (model.getActivity_type() == 8) {
            setTitle(model.getPocket_type() == 2 ? hbInfoTitle[3] : hbInfoTitle[2]);
        } else {
            setTitle(model.getPocket_type() == 2 ? hbInfoTitle[1] : hbInfoTitle[0]);
        }
        // Pocket type 1 shows only the fixed-amount block and type 2 only the random block. Any
        // other type hides both blocks.
        llyNonrandom.setVisibility(model.getPocket_type() == 1 ? View.VISIBLE : View.GONE);
        llyRandom.setVisibility(model.getPocket_type() == 2 ? View.VISIBLE : View.GONE);

        // Normalises effective_type to 1 or 2 so the index below is 0 or 1. For example, a stored
        // 0 becomes 1 and shows the first array entry.
        if (model.getEffective_type() != 2) {
            model.setEffective_type(1);
        }
        String[] effectiveArr = getResources().getStringArray(R.array.effective_time);
        tvEffectiveTime.setText(effectiveArr[model.getEffective_type() - 1]);

        // Each input is filled only when the saved value is non-empty, so a model passed back into
        // this screen restores what was submitted earlier.
        if (!StringUtils.isEmpty(model.getTotal_budget())) {
            etBudgetAll.setText(model.getTotal_budget());
        }
        if (!StringUtils.isEmpty(model.getMin_amount())) {
            etRandomMoneyMin.setText(model.getMin_amount());
        }
        if (!StringUtils.isEmpty(model.getMax_amount())) {
            etRandomMoneyMax.setText(model.getMax_amount());
        }
        if (!StringUtils.isEmpty(model.getRegular_amount())) {
            etSingleAmt.setText(model.getRegular_amount());
        }
        if (!StringUtils.isEmpty(model.getPocket_num())) {
            etSingleCount.setText(model.getPocket_num());
        }
        if (!StringUtils.isEmpty(model.getReceive_condition())) {
            etGetCondition.setText(model.getReceive_condition());
        }
        if (!StringUtils.isEmpty(model.getUse_condition())) {
            etUseCondition.setText(model.getUse_condition());
        }
        if (!StringUtils.isEmpty(model.getValid_day())) {
            etValidDays.setText(model.getValid_day());
        }
        // The button is marked selected while the form fails validation. false suppresses toasts
        // here.
        tvSubmit.setSelected(!check(false));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hbcreate_detail;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * One handler serves all five clickable views, dispatched by view id.
     */
    @OnClick({R.id.tvSubmit, R.id.tv_effective_time, R.id.ll_hintKbTwo, R.id.begin_time, R.id.end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.tv_effective_time:
                showEffectiveTime();
                break;
            case R.id.ll_hintKbTwo:
                hintKbTwo();
                break;
            case R.id.begin_time:
                // The index must be set before show, because onTimeSelect reads it only when the
                // user confirms a date.
                timeFieldIndex = 0;
                timePicker.show();
                break;
            case R.id.end_time:
                timeFieldIndex = 1;
                timePicker.show();
                break;
        }
    }

    /**
     * 初始化时间选择对话框
     */
    private void initTimePopupWindow() {
        // The picker starts at the current moment and allows dates up to one year ahead.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        final Calendar currentDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置自定义时间范围
        endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // 时间选择器
        timePicker = new TimePickerView.Builder(HBCreateDetailActivity.this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(final Date date, View v, String timeSmall, String timeNormal, String timetoHome) {

                try {
                    // The chosen date is re-parsed from the timetoHome string with
                    // CustomTimeActivity's format. A ParseException is only printed and leaves
                    // both the model and the views unchanged.
                    Date mDate = CustomTimeActivity.dateFormat.parse(timetoHome);
                    LogUtil.log("time!!!" + mDate);
                    if (timeFieldIndex == 0) {
                        // The begin time keeps the parsed time of day unchanged. Only the end time
                        // is rewritten below.
                        model.setBegin_time(TimeUtils.dateToyyyyMMddHHmmss(mDate));
                        LogUtil.log("time!!!" + model.getBegin_time());
                        beginTime.setText(TimeUtils.getNYRDateForTimeView(timetoHome));
                    } else {
                        endTime.setText(TimeUtils.getNYRDateForTimeView(timetoHome));
                        // The end is the last second of the picked day.
                        model.setEnd_time(TimeUtils.dateToyyyyMMddHHmmss(mDate).substring(0, 8) + "235959");
                    }
                    // Dates take part in check, so the button state is recomputed after each pick.
                    tvSubmit.setSelected(!check(false));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView custom_time = (TextView) v.findViewById(R.id.custom_time);
                        custom_time.setVisibility(View.GONE);

                        tv_finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData delivers the selection to onTimeSelect before the
                                // picker closes. The cancel button below only dismisses it.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        custom_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();

                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setHasAll(false)
                .build();
    }

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showEffectiveTime() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HBCreateDetailActivity.this);
        final String[] effectiveArr = getResources().getStringArray(R.array.effective_time);
        builder.setItems(effectiveArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // List position p is stored as type p+1, so the first entry gives type 1. This
                // matches the getEffective_type() - 1 index used in initCache.
                tvEffectiveTime.setText(effectiveArr[position]);
                model.setEffective_type(position + 1);
            }
        });
        builder.show();
    }

    private void submit() {
        // check(true) shows the toast of the first rule that fails and stops there, so nothing is
        // copied into the model unless every rule passes.
        if (check(true)) {
            // For random packets the budget, min and max come from the inputs. The packet count
            // comes from redPacketCount as computed by check.
            if (model.getPocket_type() == 2) {
                model.setTotal_budget(etBudgetAll.getText().toString().trim()); //总预算
                model.setMin_amount(etRandomMoneyMin.getText().toString().trim());
                model.setMax_amount(etRandomMoneyMax.getText().toString().trim());
                model.setPocket_num(redPacketCount + "");

            } else if (model.getPocket_type() == 1) {
                model.setRegular_amount(etSingleAmt.getText().toString().trim());
                model.setPocket_num(etSingleCount.getText().toString().trim());
                // For fixed packets the total budget is derived as count times single amount
                // through getBudget, then formatted by StringUtils.getDouble.
                model.setTotal_budget(StringUtils.getDouble(getBudget(model.getPocket_num(), model.getRegular_amount())));
                LogUtil.error("金额 +" + model.getTotal_budget());
            }

            model.setUse_condition(etUseCondition.getText().toString().trim());
            model.setReceive_condition(etGetCondition.getText().toString());
            model.setValid_day(etValidDays.getText().toString());
            //确认提交
            startActivityForResult(HBCreateConfirmActivity.getIntent(HBCreateDetailActivity.this, model), 1);
        }
    }

    //获取金额使用计算
    private String getBudget(String beMulti, String beMultiplicand) {
        // The int from getInt2 times the double from getDouble2 is turned into a string by
        // concatenation. For example, 3 and 2.5 give "7.5".
        return StringUtils.getInt2(beMulti) * StringUtils.getDouble2(beMultiplicand) + "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful confirm closes this screen. Backing out of the confirm screen leaves
        // this form open with its inputs intact.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Validates the form in a fixed order and returns false at the first rule that fails. needHint
     * controls only the toasts. The method also changes state: it toggles tvRandomCountTip and,
     * for random packets, recomputes redPacketCount.
     */
    public boolean check(boolean needHint) {
        if (model.getPocket_type() == 2) {
            String etB = etBudgetAll.getText().toString().trim();

            // Every failure before the count is computed hides the random-count tip, so a stale
            // count is not left on screen.
            if (StringUtils.isEmptyOrLess(etB, 0.01)) {
                if (needHint)
                    showToast("请输入总预算不能为空且最少0.01");
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            // The budget must pass compare2 against the setting's max_buget.
            if (!StringUtils.compare2(etB, model.getPocketSetting().getMax_buget())) {
                if (needHint)
                    showToast("输入总预算不得大于" + model.getPocketSetting().getMax_buget());
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            String min = etRandomMoneyMin.getText().toString().trim();
            if (StringUtils.isEmptyOrLess(min, 0.01)) {
                if (needHint)
                    showToast("最低随机金额不能为空且最少0.01");
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            String max = etRandomMoneyMax.getText().toString().trim();
            if (StringUtils.isEmptyOrLess(max, 0.01)) {
                if (needHint)
                    showToast("最高随机金额不能为空且最少0.01");
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            if (!StringUtils.compare2(max, model.getPocketSetting().getRandom_max_amount())) {
                if (needHint)
                    showToast("输入最高随机金额不得大于" + model.getPocketSetting().getRandom_max_amount());
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            // compare(min, budget), compare(max, budget) and compare(min, max) must all pass.
            // Their toasts require the second value to be the larger one.
            if (!StringUtils.compare(min, etB)) {
                if (needHint)
                    showToast("总预算必须大于最低随机金额");
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            if (!StringUtils.compare(max, etB)) {
                if (needHint)
                    showToast("总预算必须大于最高随机金额");
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            if (!StringUtils.compare(min, max)) {
                if (needHint)
                    showToast("最高随机金额必须大于最低随机金额");
                tvRandomCountTip.setVisibility(View.GONE);
                return false;
            }

            // Once the amount rules pass, the tip is shown and the count is computed from the
            // budget, min, max and the setting's max_count. max_count must parse as an int. The
            // tip stays visible even if a later condition check fails.
            tvRandomCountTip.setVisibility(View.VISIBLE);
            double minTemp = Double.parseDouble(min);
            double maxTemp = Double.parseDouble(max);
            redPacketCount = CommonUtil.getRedPocketNum(Double.parseDouble(etB), minTemp, maxTemp, Integer.parseInt(model.getPocketSetting().getMax_count()));
            tvRandomCountTip.setText(String.format(getString(R.string.member_hb_random_count_tip), redPacketCount + ""));

            String receiveCondition = etGetCondition.getText().toString().trim();
            if (StringUtils.isEmptyOrLess(receiveCondition, 0.01)) {
                if (needHint)
                    showToast("领取条件不能为空且最少0.01");
                return false;
            }

            String etUseConditionS = etUseCondition.getText().toString().trim();
            if (StringUtils.isEmptyOrLess(etUseConditionS, 0.01)) {
                if (needHint)
                    showToast("使用条件不能为空且最少0.01");
                return false;
            }

            // The use condition is compared against the maximum random amount, so it has to exceed
            // the largest packet that can be drawn.
            if (!StringUtils.compare(max, etUseCondition.getText().toString().trim())) {
                if (needHint)
                    showToast("使用条件必须大于最高随机金额");
                return false;
            }


        } else if (model.getPocket_type() == 1) {
            // Fixed packets require a non-zero single amount within fix_max_amount and a non-zero
            // count within max_count. They also require a receive condition of at least 0.01 and a
            // non-zero use condition above the single amount.
            String etSingle = etSingleAmt.getText().toString().trim();
            if (StringUtils.isEmptyOrZero(etSingle)) {
                if (needHint)
                    showToast("单个红包金额不能为空或0");
                return false;
            }
            if (!StringUtils.compare2(etSingle, model.getPocketSetting().getFix_max_amount())) {
                if (needHint)
                    showToast("输入单个红包金额不得大于" + model.getPocketSetting().getFix_max_amount());
                return false;
            }

            String etCount = etSingleCount.getText().toString().trim();
            if (StringUtils.isEmptyOrZero(etCount)) {
                if (needHint)
                    showToast("红包个数不能为空或0");
                return false;
            }

            if (!StringUtils.compare2(etCount, model.getPocketSetting().getMax_count())) {
                if (needHint)
                    showToast("红包个数不得大于" + model.getPocketSetting().getMax_count());
                return false;
            }
            //if**********领取条件**********
            if (StringUtils.isEmptyOrLess(etGetCondition.getText().toString().trim(), 0.01)) {
                if (needHint)
                    showToast("领取条件不能为空且最少为0.01");
                return false;
            }

            if (StringUtils.isEmptyOrZero(etUseCondition.getText().toString().trim())) {
                if (needHint)
                    showToast("使用条件不能为空或0");
                return false;
            }

            if (!StringUtils.compare(etSingle, etUseCondition.getText().toString().trim())) {
                if (needHint)
                    showToast("使用条件必须大于单个红包金额即:" + etSingle + "元");
                return false;
            }
        }
        // These checks apply to every pocket type. Types other than 1 and 2 skip straight to them.
        String validDays = etValidDays.getText().toString().trim();

        if (StringUtils.isEmptyOrZero(validDays)) {
            if (needHint)
                showToast("红包有效时间不能为空或0");
            return false;
        }

        if (!StringUtils.compare2(validDays, model.getPocketSetting().getPocket_max_valid_days())) {
            if (needHint)
                showToast("红包有效时间不得大于" + model.getPocketSetting().getPocket_max_valid_days());
            return false;
        }
        //如果时间有填写则判断
        if (!StringUtils.isEmpty(model.getBegin_time()) && !StringUtils.isEmpty(model.getEnd_time())) {

            Long beginTime = TimeUtils.getMillSecondLong(model.getBegin_time());
            Long endTime = TimeUtils.getMillSecondLong(model.getEnd_time());
            LogUtil.log("time~~" + beginTime + "ddd" + endTime);
            if (beginTime > endTime) {
                if (needHint)
                    CommonUtil.showToastMessageDiss(HBCreateDetailActivity.this, "红包起始时间不能大于结束时间");
                return false;
            }


        } else {
            if (needHint)
                showToast("请先选择红包时间");
            return false;
        }

        return true;
    }

    @Override
    public void onTextChanged(int position) {
        // Called for each edit of any registered input, so the button state always reflects the
        // current text.
        tvSubmit.setSelected(!check(false));
    }

    @Override
    public void onBackPressed() {
        // The returned model holds only what submit, the date picker or the effective-time dialog
        // already wrote into it. Text typed since the last submit is not included.
        Intent intent = new Intent();
        intent.putExtra("model", model);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }
}
