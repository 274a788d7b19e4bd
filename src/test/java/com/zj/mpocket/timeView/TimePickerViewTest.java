/*
 * Builds a TimePickerView with only the year, month and day wheels shown, the "all" entries
 * enabled and a custom layout. It collects the dateTime text each returnData call passes to the
 * listener. Because the layout is custom, the test wires the finish button to returnData itself.
 * Three clicks then check the default pick, the whole-month pick and the "last two months" pick.
 */
package com.zj.mpocket.timeView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    private final List<String> picked = new ArrayList<>();
    private View root;

    // StatisticsActivity tells "最近两月", a whole month ("-0") and a single day apart by this text
    @Test
    public void finishGivesUnpaddedDateTimeWithinRangeAndTheAllEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar start = Calendar.getInstance();
        // Calendar months count from 0: this is 1 February 2014.
        start.set(2014, 1, 1);
        Calendar end = Calendar.getInstance();
        // 9 May 2020, 08:05:03; its time of day reaches the result although the time wheels are
        // hidden.
        end.set(2020, 4, 9, 8, 5, 3);
        Calendar date = Calendar.getInstance();
        // Month 2 is March, so the start date is 31 March 2021.
        date.set(2021, 2, 31, 8, 5, 3);     // after the range: its last day
        final TimePickerView picker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            public void onTimeSelect(Date d, View v, String day, String time, String dateTime) {
                picked.add(dateTime);
            }
        }).setDate(date).setRangDate(start, end).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            public void customLayout(View v) {
                root = v;
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false).setHasAll(true).build();
        root.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                picker.returnData();
            }
        });
        ViewGroup wheels = (ViewGroup) root.findViewById(R.id.timepicker);
        NumberPicker year = (NumberPicker) wheels.getChildAt(0);
        // Child 2 of the wheel container is the day wheel; its value 0 is the "all" entry.
        NumberPicker day = (NumberPicker) wheels.getChildAt(2);

        root.findViewById(R.id.tv_finish).performClick();
        day.setValue(0);                     // 全部
        root.findViewById(R.id.tv_finish).performClick();
        // The year wheel's lowest value is expected to be the "last two months" entry.
        year.setValue(year.getMinValue());   // 最近两月
        root.findViewById(R.id.tv_finish).performClick();

        // Month and fields are unpadded: 5 rather than 05, 8:5:3 rather than 08:05:03.
        assertEquals("2020-5-9 8:5:3", picked.get(0));
        assertEquals("2020-5-0 8:5:3", picked.get(1));
        assertEquals("最近两月", picked.get(2));
    }
}
