/*
 * Builds a bottom dialog of six NumberPicker columns over one Calendar, current, which holds the
 * selection. Every wheel change calls readPickers, which copies the columns into current and then
 * calls updatePickers. updatePickers clamps year, month and day to the builder's range and resets
 * each column's bounds and value. With hasAll, the year and day columns carry sentinel values (one
 * below the start year, and day 0) that the formatter shows as labels and that set the recent and
 * allDay flags. returnData repeats the read and formats current for the listener.
 */
package com.zj.mpocket.timeView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zj.mpocket.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：底部弹出，年月日时分秒各一列 NumberPicker（setType 决定显示哪几列），
 * 年月日限制在 setRangDate 的范围内。布局由调用方提供（setLayoutRes），其中 id 为 timepicker
 * 的 LinearLayout 放各列；确认按钮调用 returnData() 把选中时间交给 OnTimeSelectListener。
 * 回调的第三个字符串是 "yyyy-M-d H:m:s"（不补零）；setHasAll(true) 时日列多一项"全部"
 * （日为 0，即 "yyyy-M-0 H:m:s"），年列最前多一项"最近两月"（三个字符串都是"最近两月"）。
 */
public class TimePickerView {

    //年、月、日、时、分、秒
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Unit suffixes in column order, appended by text only when centerLabel is false.
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final String ALL = "全部";
    private static final String RECENT = "最近两月";

    private final Builder builder;
    private final View rootView;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar current;
    private boolean allDay;//选中"全部"
    private boolean recent;//选中"最近两月"

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // A clone, so moving the selection never changes the Calendar passed to setDate;
        // milliseconds are zeroed so the Date given to the listener falls on a whole second.
        current = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        current.set(Calendar.MILLISECOND, 0);
        //初始日期超出范围时取范围的边界日期
        if (builder.startDate != null && dayOf(current) < dayOf(builder.startDate)) {
            setDay(builder.startDate);
        } else if (builder.endDate != null && dayOf(current) > dayOf(builder.endDate)) {
            setDay(builder.endDate);
        }
        // The layout must contain a LinearLayout with id timepicker, which is cast and filled
        // below.
        rootView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.timepicker);
        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            NumberPicker picker = new NumberPicker(context);
            // With no wrapping, the bounds that updatePickers sets are hard stops instead of
            // letting December roll to January.
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // builder.type needs at least six entries; hidden columns still exist and are still
            // read into current.
            picker.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return text(column, value);
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readPickers();
                }
            });
            container.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        // This first pass also pulls current into the range and sets every column before the
        // dialog is shown.
        updatePickers();
        if (builder.customListener != null) {
            // Runs after the columns are added, so the caller sees the finished layout.
            builder.customListener.customLayout(rootView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 把当前选中的时间交给 OnTimeSelectListener
     */
    public void returnData() {
        if (builder.timeSelectListener == null) {
            return;
        }
        // Reads the wheels again so that current matches what is shown even if no change event
        // fired.
        readPickers();
        if (recent) {
            // When recent is chosen, current keeps its last real year, so the Date passed is never
            // the sentinel.
            builder.timeSelectListener.onTimeSelect(current.getTime(), rootView, RECENT, RECENT, RECENT);
            return;
        }
        // Month is stored 0-based, hence the +1; for example, 5 February 2024 at 9:03:07 gives
        // "2024-2-5" and "9:3:7".
        String date = current.get(Calendar.YEAR) + "-" + (current.get(Calendar.MONTH) + 1) + "-"
                + (allDay ? 0 : current.get(Calendar.DAY_OF_MONTH));
        String time = current.get(Calendar.HOUR_OF_DAY) + ":" + current.get(Calendar.MINUTE) + ":"
                + current.get(Calendar.SECOND);
        builder.timeSelectListener.onTimeSelect(current.getTime(), rootView, date, time, date + " " + time);
    }

    private static int dayOf(Calendar c) {
        // Packs a date into one comparable int, with month 0-11 and day at most 31 so the order
        // matches the calendar; for example, 5 March 2024 gives 20240000 + 200 + 5 = 20240205.
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void setDay(Calendar day) {
        // Copies only year, month and day; current keeps its time of day.
        current.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    private int startYear() {
        return builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
    }

    private String text(int column, int value) {
        // Sentinels are recognised by value alone: one below the first year in column 0, and 0 in
        // column 2.
        if (builder.hasAll && column == 0 && value == startYear() - 1) {
            return RECENT;
        }
        if (builder.hasAll && column == 2 && value == 0) {
            return ALL;
        }
        //isCenterLabel(true) 时单位只属于中间一行，NumberPicker 没有单独的位置，不加单位
        return builder.centerLabel ? String.valueOf(value) : value + LABELS[column];
    }

    //按各列当前显示的值更新选中时间，再重新收紧范围
    private void readPickers() {
        int year = pickers[0].getValue();
        // Choosing the sentinel year leaves current's year unchanged, so the month and day below
        // still apply to a real year.
        recent = builder.hasAll && year == startYear() - 1;
        if (!recent) {
            setKeepingDay(Calendar.YEAR, year);
        }
        setKeepingDay(Calendar.MONTH, pickers[1].getValue() - 1);
        int day = pickers[2].getValue();
        allDay = builder.hasAll && day == 0;
        if (!allDay) {
            // Capped at the month's length; if 31 is shown and the month is now April, current
            // gets 30.
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < FIELDS.length; i++) {
            current.set(FIELDS[i], pickers[i].getValue());
        }
        // Reapplies the range, which can move other columns; for example, moving to the start year
        // can raise the lowest month.
        updatePickers();
    }

    //按范围收紧年月日各列（时分秒不限），并把当前时间放回范围内
    private void updatePickers() {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        int endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        // clamp also writes the clamped value into current, so each later step works on an
        // in-range date.
        int year = clamp(Calendar.YEAR, startYear(), endYear);
        boolean atStart = start != null && year == start.get(Calendar.YEAR);
        boolean atEnd = end != null && year == endYear;
        int monthMin = atStart ? start.get(Calendar.MONTH) : 0;
        int monthMax = atEnd ? end.get(Calendar.MONTH) : 11;
        int month = clamp(Calendar.MONTH, monthMin, monthMax);
        // A day bound applies only when both year and month sit on that edge; for example, with a
        // range of 15 March to 10 June of one year and April chosen, the days run from 1 to 30.
        atStart = atStart && month == start.get(Calendar.MONTH);
        atEnd = atEnd && month == end.get(Calendar.MONTH);
        int dayMin = atStart ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // Read after year and month are clamped, so this is the length of the month now in
        // current.
        int dayMax = current.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (atEnd) {
            dayMax = Math.min(dayMax, end.get(Calendar.DAY_OF_MONTH));
        }
        int day = clamp(Calendar.DAY_OF_MONTH, dayMin, dayMax);

        // With hasAll, the year column starts one below the first year and the day column starts
        // at 0, to make room for the sentinels; each column shows its sentinel while its flag is
        // set.
        setPicker(0, builder.hasAll ? startYear() - 1 : startYear(), endYear, recent ? startYear() - 1 : year);
        setPicker(1, monthMin + 1, monthMax + 1, month + 1);
        setPicker(2, builder.hasAll ? 0 : dayMin, dayMax, allDay ? 0 : day);
        setPicker(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setPicker(4, 0, 59, current.get(Calendar.MINUTE));
        setPicker(5, 0, 59, current.get(Calendar.SECOND));
    }

    private int clamp(int field, int min, int max) {
        int value = Math.max(min, Math.min(max, current.get(field)));
        // Day is set directly because value already lies within the month; year and month go
        // through setKeepingDay so that a day such as 31 does not overflow.
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        } else {
            setKeepingDay(field, value);
        }
        return value;
    }

    //先换年月再放回日，避免 1 月 31 日换到 2 月时滚到 3 月
    private void setKeepingDay(int field, int value) {
        // For example, moving 31 January 2023 to February parks the day at 1, changes the month,
        // then sets min(31, 28) = 28.
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(field, value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void setPicker(int column, int min, int max, int value) {
        NumberPicker picker = pickers[column];
        // Bounds are replaced on every update, so each column's range follows the year and month
        // now in current.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v, String day, String time, String dateTime);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean centerLabel = true;
        private boolean hasAll;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        //依次为年、月、日、时、分、秒是否显示
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        //初始选中的时间
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        //可选范围（年月日）
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            // Either Calendar may be null to leave that side open (1900 or 2100 then). Both are
            // held by reference and read on every update, so changing them later changes the
            // range.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        //单位（年、月…）是否只显示在中间一行
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        //日列加"全部"、年列加"最近两月"
        public Builder setHasAll(boolean hasAll) {
            this.hasAll = hasAll;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
