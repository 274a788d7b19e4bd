/*
 * Wraps a NumberPicker in a Dialog pinned to the bottom of the window at full width. setPicker
 * turns each option into its String.valueOf text and shows the texts as labels over the values
 * 0..n-1, so picker.getValue() is the index of the chosen option. Submit reports that index and
 * closes, cancel only closes. The dialog is built once in the constructor and can be shown again
 * after it is dismissed.
 */
package com.zj.mpocket.view.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.zj.mpocket.R;

import java.util.ArrayList;

/**
 * 选项选择器：底部弹出一列滚轮（各项的 toString），点"确定"把选中项的下标交给
 * OnOptionsSelectListener（只有一列，后两个下标为 0），点"取消"关闭。
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final NumberPicker picker;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        picker = (NumberPicker) rootView.findViewById(R.id.options1);
        // No wrapping, so scrolling stops at the first and last option.
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from being focused for
        // typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValue is the index into the list last passed to setPicker.
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0);
                }
                dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    //滚轮的选项，初始选中第一项
    public void setPicker(ArrayList<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(optionsItems.get(i));
        }
        // Labels are cleared first so the old array is never paired with the new range while min
        // and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still leaves the single value 0 with no labels, so submit then reports 0.
        picker.setMaxValue(Math.max(texts.length - 1, 0));
        picker.setDisplayedValues(texts.length == 0 ? null : texts);
        picker.setValue(0);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
