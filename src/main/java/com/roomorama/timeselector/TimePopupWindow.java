/*
 * Shows a DatePicker under a row of two equal-width buttons in a white popup as wide as its
 * parent. Cancel only dismisses; submit hands the picked day, as a Date at local midnight, to the
 * listener and then dismisses. setRange bounds the picker to whole years and setTime sets the day
 * shown; both act on the picker directly. Without a listener, submit still closes the popup.
 */
package com.roomorama.timeselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * PopupWindow for date selection: a date picker with cancel and submit; submit reports the picked
 * day to the OnTimeSelectListener.
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {

    /** What the picker shows; YEAR_MONTH_DAY picks a day. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(View v, Date date);
    }

    private final DatePicker datePicker;
    private OnTimeSelectListener timeSelectListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background drawable set, an outside touch can close the popup; focusable lets the
        // popup take key events such as back.
        setOutsideTouchable(true);
        setFocusable(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(this);
        // Zero width with weight 1 on each button splits the row evenly between cancel and submit.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        datePicker = new DatePicker(context);
        root.addView(buttons);
        root.addView(datePicker);
        setContentView(root);
    }

    /** The years that can be picked, both included. */
    public void setRange(int startYear, int endYear) {
        Calendar c = Calendar.getInstance();
        // clear() zeros the time fields, so the bounds fall at midnight: setRange(2000, 2030)
        // gives 1 January 2000 00:00 to 31 December 2030 00:00, local time.
        c.clear();
        c.set(startYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(c.getTimeInMillis());
        c.set(endYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(c.getTimeInMillis());
    }

    /** The day shown when the picker opens; null shows today. */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // Calendar months are zero-based, as updateDate expects, so the month passes through
        // without adjustment.
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            // Without clear() the Date would carry the current time of day and seconds; with it,
            // the result is the picked day at 00:00 local time.
            c.clear();
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            timeSelectListener.onTimeSelect(v, c.getTime());
        }
        // Dismisses whether or not a listener is set, so submit always closes the popup.
        dismiss();
    }
}
