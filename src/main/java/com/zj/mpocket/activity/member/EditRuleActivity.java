/*
 * Rule-editing screen in which choosing one radio option unlocks a month-and-day picker. initViews
 * disables the row holding the month and day labels, enables it only while clean_year_button is
 * checked, and builds the picker. Tapping the enabled row shows the picker, and a confirmed choice
 * is written back into the two labels as month and day text. The picker's selectable range runs
 * from a fixed start up to the day before today.
 */
package com.zj.mpocket.activity.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.MyRadioGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditRuleActivity extends BaseActivity {
    /**
     * Static and shared by every instance; onTimeSelect uses it to parse the string the picker
     * hands back.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
    /**
     * Built by initTimePopupWindow during initViews; OnClick and the picker's own buttons use it,
     * so it is null before initViews runs.
     */
    TimePickerView timePicker;
    @BindView(R.id.clean_month1)
    TextView clean_month1;
    @BindView(R.id.clean_day1)
    TextView clean_day1;
    @BindView(R.id.clean_year_button)
    RadioButton yearButton;
    @BindView(R.id.clean_radioGroup)
    MyRadioGroup cleanRadioGroup;
    @BindView(R.id.clean_year_lin)
    LinearLayout cleanYearLin;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_rule_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_jf_jc_config;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Starts disabled, and a disabled view does not deliver clicks, so the picker cannot be
        // opened until the year option is chosen.
        cleanYearLin.setEnabled(false);
        cleanRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == R.id.clean_year_button) {
                    cleanYearLin.setEnabled(true);
                } else {
                    // Any other choice sets both labels to col_666666 and locks the row again.
                    clean_month1.setTextColor(getResources().getColor(R.color.col_666666));
                    clean_day1.setTextColor(getResources().getColor(R.color.col_666666));
                    cleanYearLin.setEnabled(false);

                }
            }
        });
        initTimePopupWindow();
    }

    @OnClick({R.id.clean_year_lin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.clean_year_lin:
                // Relies on initViews having already built timePicker.
                timePicker.show();
                break;
        }
    }

    private void initTimePopupWindow() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 is the second month of that year. This is
        // the earliest selectable date.
        startDate.set(2014, 1, 1);
        Calendar endDate = Calendar.getInstance();
        int mYear = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);
        // day - 1 is 0 on the first of a month. The default lenient Calendar rolls that back to
        // the last day of the previous month, so the range still ends the day before today.
        endDate.set(mYear, month, day - 1);

        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String year, String month, String day1) {
                Date parseDate = null;
                try {
                    // day1 is parsed with dateFormat, reformatted by TimeUtils.dateToStr, then
                    // split on '-'. Parts 1 and 2 become the month and day labels, so text shaped
                    // year-month-day puts the month in part 1 and the day in part 2. A
                    // ParseException leaves both labels as they were.
                    parseDate = dateFormat.parse(day1);
                    String day = TimeUtils.dateToStr(parseDate);
                    // Needs at least three '-'-separated parts. With fewer, indexing throws
                    // ArrayIndexOutOfBoundsException, which is not a ParseException and so escapes
                    // the catch.
                    String setmonth = day.split("-")[1];
                    String setday = day.split("-")[2];
                    LogUtil.log("time~~" + setmonth + setday);
                    clean_month1.setText(setmonth);
                    clean_day1.setText(setday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {


                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish, cancel and custom_time
                        // controls. It must contain all three ids, or findViewById returns null
                        // and the listener setup throws.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView custom_time = (TextView) v.findViewById(R.id.custom_time);
                        // custom_time is hidden, so its dismiss listener only matters if something
                        // makes it visible again.
                        custom_time.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finish hands the selection back with returnData and then closes
                                // the picker. Cancel only calls dismiss, so the labels keep their
                                // previous text.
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
                        custom_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, true, true, false, false, false})
                .isCenterLabel(false)
                .setHasAll(false)
                .build();

    }
}
