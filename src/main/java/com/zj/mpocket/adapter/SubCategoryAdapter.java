/*
 * Shows strings as checkboxes in an AdapterView and keeps at most one of them checked through a
 * parallel list of Boolean flags. The constructor creates one false flag per string. getView reads
 * a row's flag to draw it and installs a listener that rewrites the flags. getFlags exposes the
 * same list so callers can find the chosen item.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zj.mpocket.R;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {
    private List<String> data;
    private Context context;
    /**
     * Indexed like data; getView assumes it holds at least as many entries as data has items.
     */
    private List<Boolean> flags = new ArrayList<Boolean>();

    public SubCategoryAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        if (flags.size() > 0) {
            flags.clear();
        }
        for (String str : data) {
            flags.add(false);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String name = data.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_pay_target, null);
            holder.name = (CheckBox) convertView
                    .findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is removed before setChecked, so restoring a recycled checkbox's state does
        // not fire the listener left over from the position it showed before.
        boolean isChecked = flags.get(position);
        holder.name.setOnCheckedChangeListener(null);
        holder.name.setChecked(isChecked);
        holder.name.setText(name);
        holder.name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking a box clears every flag, sets this one and redraws. For example,
                // checking row 2 while row 0 is checked leaves only flag 2 true. Unchecking only
                // clears its own flag.
                if (b) {
                    for (int i = 0; i < flags.size(); i++) {
                        flags.set(i, false);
                    }
                    flags.set(position, b);
                    notifyDataSetChanged();
                } else {
                    flags.set(position, b);
                }
            }
        });
        return convertView;
    }


    /**
     * Returns the live list, not a copy, so changes made by the caller or by the checkboxes are
     * seen by both.
     */
    public List<Boolean> getFlags() {
        return flags;
    }

    public void setFlags(List<Boolean> flags) {
        this.flags = flags;
    }

    static class ViewHolder {
        public CheckBox name;
    }
}
