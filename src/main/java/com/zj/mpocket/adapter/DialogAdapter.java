/*
 * Rows are CheckedTextViews built in code, not inflated from a layout. The check state is worked
 * out again on every bind from the checked index and the showChk flag.
 */
package com.zj.mpocket.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * CommonDialog 的选项列表：每项一行文字，选中项打勾（setShowChk(false) 时不显示勾）
 */
public class DialogAdapter extends BaseAdapter {
    private CharSequence[] items;
    /**
     * -1 matches no position, so the one-argument constructor starts with nothing checked.
     */
    private int checked = -1;
    private boolean showChk = true;

    public DialogAdapter(CharSequence[] items) {
        this.items = items;
    }

    public DialogAdapter(CharSequence[] items, int checked) {
        this.items = items;
        this.checked = checked;
    }

    public void setShowChk(boolean showChk) {
        this.showChk = showChk;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) convertView;
        if (view == null) {
            view = new CheckedTextView(parent.getContext());
            // 15dp converted to pixels, so a screen with density 2.0 gets 30 px on each side.
            int padding = (int) (15 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setText(items[position]);
        view.setChecked(showChk && position == checked);
        // Only the checked row gets the tick drawable. Passing 0 removes it, so a recycled row
        // that was checked before loses its tick.
        view.setCheckMarkDrawable(view.isChecked() ? android.R.drawable.checkbox_on_background : 0);
        return view;
    }
}
