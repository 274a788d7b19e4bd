/*
 * Each addView(String, View) call appends a toggle button and stores its condition view at the
 * same index in subViews. Clicking a button opens one shared PopupWindow below the bar holding
 * that index's view, and clicking the open tab again closes it. shown holds the index of the open
 * tab or -1; the popup's dismiss listener resets it and unchecks every button however the popup
 * closes, by a tap outside, by onPressBack or before switching tabs.
 */
package com.zj.mpocket.view.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * expand条件栏：一排 tab 按钮，点一个在栏下方展开它的条件视图，再点或选中后收起。
 */
public class ExpandTabView extends LinearLayout {

    private final List<ExToggleButtton> buttons = new ArrayList<>();
    private final List<View> subViews = new ArrayList<>();
    private PopupWindow popup;
    private int shown = -1;

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a tab titled title; index is the order of the calls (0, 1, ...). */
    public void addView(String title, View subView) {
        // index is captured per button, so each click handler compares shown against its own tab
        // even after more tabs are added.
        final int index = buttons.size();
        ExToggleButtton button = new ExToggleButtton(getContext());
        button.setText(title);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shown == index) {
                    onPressBack();
                } else {
                    show(index);
                }
            }
        });
        addView(button);
        buttons.add(button);
        subViews.add(subView);
    }

    public void setTitle(String title, int index) {
        // Indexes outside the added tabs are ignored.
        if (index >= 0 && index < buttons.size()) {
            buttons.get(index).setText(title);
        }
    }

    /** Folds the open condition view; false when none was open. */
    public boolean onPressBack() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    private void show(int index) {
        if (popup == null) {
            // Created on the first show and reused for every tab: full width, as tall as its
            // content.
            popup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    shown = -1;
                    check(-1);
                }
            });
        }
        // Closing the popup first runs the dismiss listener, which sets shown to -1 and unchecks
        // all buttons; both are set again below for the new tab.
        onPressBack();
        View subView = subViews.get(index);
        // A view can have only one parent, so it is taken out of its previous parent before
        // becoming the popup content.
        if (subView.getParent() != null) {
            ((ViewGroup) subView.getParent()).removeView(subView);
        }
        popup.setContentView(subView);
        shown = index;
        check(index);
        popup.showAsDropDown(this);
    }

    private void check(int index) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == index);
        }
    }
}
