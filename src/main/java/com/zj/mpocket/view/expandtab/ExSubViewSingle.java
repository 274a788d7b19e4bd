/*
 * Builds a vertical layout holding an ExListView whose rows are ExTextViews filled from an
 * ArrayAdapter over a copy of the given strings. A row click passes the row's position and text to
 * the listener, and updateData swaps the adapter's contents in place so the same list redraws with
 * the new options.
 */
package com.zj.mpocket.view.expandtab;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * expand条件：单列选项列表，选中一项时把位置和文字交给 OnSelectListener。
 * gravity 决定选项文字的对齐（左边的 tab 靠左，中间的居中，右边的靠右）。
 */
public class ExSubViewSingle extends LinearLayout {

    private final ArrayAdapter<String> adapter;
    private final int textGravity;

    public ExSubViewSingle(Context context, ExSubViewGravity gravity, String[] items, final OnSelectListener listener) {
        super(context);
        setOrientation(VERTICAL);
        // Any gravity other than RIGHT or MID, null included, gives left alignment.
        textGravity = gravity == ExSubViewGravity.RIGHT ? Gravity.RIGHT
                : gravity == ExSubViewGravity.MID ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT;
        // The items are copied into an ArrayList because clear and addAll in updateData would
        // throw on the fixed-size list that Arrays.asList returns.
        adapter = new ArrayAdapter<String>(context, 0, new ArrayList<>(Arrays.asList(items))) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Text and alignment are set on every call because a recycled row still carries
                // the previous item's values.
                ExTextView row = convertView != null ? (ExTextView) convertView : new ExTextView(getContext());
                row.setText(getItem(position));
                row.setGravity(textGravity | Gravity.CENTER_VERTICAL);
                return row;
            }
        };
        ExListView list = new ExListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The text is read from the adapter at click time, so it matches the options
                    // updateData last set.
                    listener.getValue(position, adapter.getItem(position));
                }
            }
        });
        addView(list);
    }

    /** Replaces the options, e.g. when the areas of the city arrive. */
    public void updateData(String[] items) {
        adapter.clear();
        adapter.addAll(items);
    }

    public interface OnSelectListener {
        void getValue(int position, String showText);
    }
}
