/*
 * Gives radio behaviour to RadioButtons at any depth under this layout. Each child passed to
 * addView has its tree walked by watch, which hooks every RadioButton to one shared listener and
 * records an already checked one as checkedId. When a button turns on, that listener unchecks the
 * button whose id is checkedId, stores the new id and tells the group listener. The updating flag
 * makes the listener ignore calls raised while it is unchecking the previous button.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose RadioButtons may sit inside nested layouts: checking one unchecks the others
 * and reports the checked button's id.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean updating;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Only a button turning on changes the selection; an uncheck event, including the one
            // caused below, is dropped here.
            if (updating || !isChecked) {
                return;
            }
            updating = true;
            // The previous button is found by id anywhere in the tree; a button with NO_ID never
            // becomes a previous button to uncheck, and reselecting the same button skips the
            // lookup.
            if (checkedId != View.NO_ID && checkedId != button.getId()) {
                View previous = findViewById(checkedId);
                if (previous instanceof RadioButton) {
                    ((RadioButton) previous).setChecked(false);
                }
            }
            updating = false;
            // Stored after the flag is cleared, so the next check compares against this button.
            checkedId = button.getId();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, checkedId);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // watch runs after super.addView so the child's whole subtree, already built, is hooked in
        // one walk.
        watch(child);
    }

    /** Hooks the RadioButtons of a child's whole tree (the inflater adds a child once its tree is built). */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // If several buttons start checked, the last one walked becomes checkedId and the
            // others are left as they are.
            if (button.isChecked()) {
                checkedId = button.getId();
            }
            // This replaces any listener the button already had.
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }
}
