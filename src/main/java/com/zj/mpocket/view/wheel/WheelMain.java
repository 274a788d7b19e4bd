/*
 * Wraps a NumberPicker found in the given view and shows a list of strings on it. Each scroll to a
 * new index reports that string, with the index written as text, to whichever listener is
 * registered at that moment.
 */
package com.zj.mpocket.view.wheel;

import android.view.View;
import android.widget.NumberPicker;

import com.zj.mpocket.R;

import java.util.ArrayList;

/**
 * 单列滚轮（layout_class_picker 里的 NumberPicker）：滚到一项即把它交给 WheelMainListener.getIndustry。
 */
public class WheelMain {
    private final NumberPicker picker;
    private WheelMainListener listener;
    public int screenheight;
    public int wheel_text_proportion;

    public WheelMain(View view) {
        picker = (NumberPicker) view.findViewById(R.id.wheel_class);
        // Blocks focus to the picker's inner text field, so the value cannot be typed in and the
        // soft keyboard does not open.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setListener(WheelMainListener listener) {
        this.listener = listener;
    }

    public void initPickerView2(final ArrayList<String> items) {
        // The old labels are cleared before the range changes, so a previous list of a different
        // length is never paired with the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0..0, because max cannot drop below min; with no
        // labels set, the picker shows the plain number instead.
        picker.setMaxValue(Math.max(items.size() - 1, 0));
        picker.setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // The listener is read when the change happens, so setListener may be called
                // before or after initPickerView2.
                if (listener != null) {
                    // The region is always empty and the code is the index as text; for example,
                    // picking the third item sends "2".
                    listener.getIndustry("", items.get(newVal), String.valueOf(newVal));
                }
            }
        });
    }

    public interface WheelMainListener {
        void getIndustry(String region, String industry, String industryCode);
    }
}
