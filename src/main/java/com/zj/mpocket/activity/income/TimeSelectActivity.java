/*
 * Lets the user pick a begin day and an end day and returns them to the calling screen as an
 * activity result. initViews builds one shared day-only picker. Tapping either row sets
 * beginSelecting and shows the picker, and the picker callback writes the chosen day into the row
 * that flag names, keeping the Date in beginDate or enddate. The confirm button runs checkDate,
 * which rejects empty, today, future, reversed or too wide ranges before packing the result and
 * finishing. timePicker is only created in initViews, so that must run before any click.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.roomorama.timeselector.TimePopupWindow;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectActivity extends BaseActivity {
    @BindView(R.id.tv_begin_time)
    TextView beginTime;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.ll_begin_time)
    LinearLayout beginTimeLayout;
    @BindView(R.id.ll_end_time)
    LinearLayout endTimeLayout;
    /**
     * Single picker reused for both rows; which row it fills is decided by beginSelecting when a
     * selection arrives.
     */
    TimePickerView timePicker;
    /**
     * Hold the Dates last picked for each row; checkDate uses them for the today check and the day
     * count, next to the row texts.
     */
    private Date beginDate, enddate;
    /**
     * Today's date string from TimeUtils, captured once when the views are set up and compared
     * against dateToStr of the picked Dates.
     */
    private String currentTimeForYMD;
    private TimePopupWindow window;

    /**
     * Set by onClick just before show; true routes the next pick to the begin row, false to the
     * end row.
     */
    boolean beginSelecting = false;
    /**
     * Column switches passed to setType in the order year, month, day, hour, minute, second; with
     * only the first three on, the picker selects whole days. They are read once, when the picker
     * is built.
     */
    boolean showHour = false;
    boolean showMinute = false;
    boolean showSecond = false;
    boolean showYear = true;
    boolean showMonth = true;
    boolean showDay = true;


    @Override
    protected void initViews() {
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);

        currentTimeForYMD= TimeUtils.getStringDateShort();

        initTimePopupWindow();

    }

    private void initTimePopupWindow() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so set(2014, 1, 1) makes the earliest pickable day the
        // first of February 2014; the time of day keeps the current clock value.
        startDate.set(2014, 1, 1);

        Calendar endDate = Calendar.getInstance();
        // Re-sets today's own year, month and day, so both the upper bound of the range and the
        // initial selection are the current day.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String day, String time, String dateTime) {
                LogUtil.log(dateTime);
                // Reduces the picker's date-time text to the yyyy-MM-dd pattern for display;
                // checkDate later parses this same text back to milliseconds.
                String selectTime = TimeUtils.getFormatDate("yyyy-MM-dd", dateTime);
                if (beginSelecting) {
                    beginTime.setText(selectTime);
                    beginDate = date;
                } else {
                    endTime.setText(selectTime);
                    enddate = date;
                }
            }
        }).setDate(endDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Submit calls returnData before dismiss so the selection is handed over
                        // while the picker is still live; cancel only dismisses.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        TextView custom_time = (TextView) v.findViewById(R.id.custom_time);
                        custom_time.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                        custom_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{showYear, showMonth, showDay, showHour, showMinute, showSecond})
                .isCenterLabel(false)
                .setHasAll(false)
                .build();
    }


    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_time;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @OnClick({R.id.ll_begin_time, R.id.ll_end_time, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_begin_time:
                beginSelecting = true;
                timePicker.show();
                break;
            case R.id.ll_end_time:
                beginSelecting = false;
                timePicker.show();
                break;
            case R.id.sure:
                checkDate();

                break;


        }
    }


    private void checkDate() {
        // Validation reads the visible texts, so a row counts as chosen once the picker has
        // written to it; each failure shows a toast and returns without a result.
        String begin = beginTime.getText().toString().trim();
        String end = endTime.getText().toString().trim();
        if (begin == null || begin.equals("")) {
            CommonUtil.showToastMessageDiss(this, "请选择起始时间");
            return;
        }
        if (end == null || end.equals("")) {
            CommonUtil.showToastMessageDiss(this, "请选择结束时间");
            return;
        }

        Long now = System.currentTimeMillis();
        String beginDateStr= TimeUtils.dateToStr(beginDate);
        String endDateStr= TimeUtils.dateToStr(enddate);
        // Rejects a range that starts or ends on the day captured in currentTimeForYMD.
        if (beginDateStr.equals(currentTimeForYMD)||endDateStr.equals(currentTimeForYMD)) {
            CommonUtil.showToastMessageDiss(this, "不能选择今天");
            return;
        }

        Long beginMillis = TimeUtils.getMillSecond(begin);
        Long endMillis = TimeUtils.getMillSecond(end);
        // Both ends must be at or before the current instant; if either lies after now, the empty
        // branch is skipped and the future-time toast shows.
        if (now >= beginMillis && now >= endMillis) {
        } else {
            CommonUtil.showToastMessageDiss(this, "不能选择未来的时间");
            return;
        }


        if (beginMillis > endMillis) {
            CommonUtil.showToastMessageDiss(this, "起始时间不能大于结束时间");
            return;
        }
        int days = TimeUtils.differentDaysByMillisecond(beginDate, enddate);


        // Cap on the span: the result's dayNum is days + 1, so days of 89 gives 90 and passes,
        // while 90 fails.
        if (days > 89) {
            CommonUtil.showToastMessageDiss(this, "时间间隔不能超过90天");
            return;
        }
        // Turns the displayed text into a compact form: text shaped yyyy-MM-dd loses its dashes to
        // yyyyMMdd, gains six zeros as a midnight time, and is then reformatted by
        // TimeUtils.getDate with the yyyyMMdd pattern.
        begin = begin.replace("-", "");
        end = end.replace("-", "");
        begin = begin + "000000";
        end = end + "000000";
        begin = TimeUtils.getDate("yyyyMMdd", begin);
        end = TimeUtils.getDate("yyyyMMdd", end);
        Intent intent = new Intent(TimeSelectActivity.this, MerchantIncomeActivity.class);
        intent.putExtra("beginDate", begin);
        intent.putExtra("endDate", end);
        // The caller gets beginDate and endDate strings, dayNum counting both end days, and the
        // end Date itself under end; the class named in the Intent does not change where a result
        // is delivered.
        setResult(RESULT_OK, intent.putExtra("dayNum", days + 1).putExtra("end", enddate));
        finish();
    }

}
