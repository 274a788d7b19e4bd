/*
 * Lets the user pick a begin day and an end day with one shared date picker, then returns both as
 * strings to the calling screen. Tapping either label sets isBegin, and the picker's select
 * listener reads that flag to decide which label and which Date field get the choice. On confirm,
 * checkDate requires both labels, checks their order and limits the span before it finishes with
 * the two strings as result extras. Reset clears only the label text.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomTimeActivity extends BaseActivity {

  /**
   * Parses the picker's dateTime string back into a Date so that the label text is always produced
   * by TimeUtils.dateToStr.
   */
  public static DateFormat dateFormat;
  @BindView(R.id.tv_begin_time)
  TextView beginTime;
  @BindView(R.id.tv_end_time)
  TextView endTime;
  TimePickerView pickerView;

  /**
   * Shared by OnClick and the picker listener: true routes the next selection to the begin label
   * and field, false routes it to the end ones.
   */
  private boolean isBegin = false;

  /**
   * These Dates are used only for the span check. The order check and the returned extras use the
   * label text instead.
   */
  private Date end;
  private Date begin;

  static {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  }

  @Override protected void initViews() {

    initTimePopupWindow();
  }

  @OnClick({ R.id.tv_sure, R.id.reset, R.id.tv_begin_time, R.id.tv_end_time })
  public void OnClick(View v) {
    switch (v.getId()) {

      case R.id.tv_begin_time:
        isBegin = true;
        pickerView.show();
        break;
      case R.id.reset:
        // The Date fields keep their old values, but checkDate rejects empty labels, so both days
        // must be picked again, and picking overwrites the fields.
        beginTime.setText("");
        endTime.setText("");
        break;
      case R.id.tv_end_time:
        isBegin = false;
        pickerView.show();
        break;
      case R.id.tv_sure:
        checkDate();
        break;
    }
  }

  private void checkDate() {
    String begin = beginTime.getText().toString();
    String end = endTime.getText().toString();
    if (TextUtils.isEmpty(begin)) {
      showToast("请选择开始时间");
      return;
    }
    if (TextUtils.isEmpty(end)) {
      showToast("请选择结束时间");
      return;
    }
    // The order is compared on milliseconds derived from the displayed text, so equal days pass
    // and only a begin that is later than the end is rejected.
    Long beginTime = TimeUtils.getMillSecond(begin);
    Long endTime = TimeUtils.getMillSecond(end);
    if (beginTime > endTime) {
      CommonUtil.showToastMessageDiss(this, "起始时间不能大于结束时间");
      return;
    }
    // Any span the helper counts above 89 days is refused. For example, a result of 90 fails and
    // 89 passes, which matches the 90-day message.
    if (TimeUtils.differentDaysByMillisecond(this.begin, this.end) > 89) {
      CommonUtil.showToastMessageDiss(this, "时间间隔不能超过90天");
      return;
    }

    Intent intent = new Intent();
    // Both extras are the label strings as shown, not Date objects, so the caller receives the
    // dateToStr format.
    intent.putExtra("beginTime", this.beginTime.getText().toString());
    intent.putExtra("endTime", this.endTime.getText().toString());
    setResult(0, intent);
    finish();
  }

  private void initTimePopupWindow() {
    Calendar startDate = Calendar.getInstance();
    // Calendar months are zero-based, so the month argument 1 selects February. The time of day
    // stays at the current time.
    startDate.set(2014, 1, 1);
    Calendar endDate = Calendar.getInstance();
    // The upper bound is yesterday. On the first of a month, day 0 is passed, and the lenient
    // Calendar rolls it back to the last day of the previous month. The picker also opens on this
    // day through setDate.
    endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH) - 1);

    //时间选择器 ，自定义布局
    pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v, String day, String time, String dateTime) {
        try {
          // The label text comes from the dateTime string, while the stored Date is the picker's
          // date argument; a parse failure leaves both unchanged.
          Date choiceTime = dateFormat.parse(dateTime);
          if (isBegin) {
            beginTime.setText(TimeUtils.dateToStr(choiceTime));
            begin = date;
          } else {
            endTime.setText(TimeUtils.dateToStr(choiceTime));
            end = date;
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }).setDate(endDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

      @Override
      public void customLayout(View v) {
        // Only tv_finish commits a selection, by calling returnData before dismissing. The cancel
        // view only closes the picker.
        final TextView tvAdd = (TextView) v.findViewById(R.id.tv_finish);
        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
        final TextView tv_time = (TextView) v.findViewById(R.id.custom_time);
        // custom_time is hidden right away, so the dismiss listener attached to it below cannot be
        // reached while the view stays gone.
        tv_time.setVisibility(View.GONE);
        tvAdd.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pickerView.returnData();
            pickerView.dismiss();
          }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pickerView.dismiss();
          }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pickerView.dismiss();
          }
        });
      }
    }).setType(new boolean[] { true, true, true, false, false, false }).isCenterLabel(false).setHasAll(false).build();
  }

  @Override protected boolean isBackEnabled() {
    return true;
  }

  @Override protected int getLayoutId() {
    return R.layout.customtime_activity;
  }

  @Override protected int getTitleResId() {
    return R.string.custom_time;
  }

  @Override protected int getMenuResId() {
    return 0;
  }
}
