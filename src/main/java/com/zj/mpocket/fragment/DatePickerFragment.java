/*
 * Shows a date picker that opens on today and turns the chosen date into an eight-digit yyyyMMdd
 * string for the OnSelectListener. The fragment itself serves as the dialog's date-set listener.
 */
package com.zj.mpocket.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择弹框：打开时是今天，选定后把日期以 yyyyMMdd 交给 OnSelectListener。
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private OnSelectListener onSelectListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, the same as DatePickerDialog expects, so they pass through
        // unchanged.
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // With no listener set the choice is dropped. %04d%02d%02d zero-pads each part; year 7,
        // month index 0, day 5 gives "00070105".
        if (onSelectListener != null) {
            // month counts from 0
            onSelectListener.getValue(String.format(Locale.US, "%04d%02d%02d", year, month + 1, day));
        }
    }

    /**
     * The listener is not kept in the arguments, so after the fragment is recreated it is null
     * until set again.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String date);
    }
}
