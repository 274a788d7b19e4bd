/*
 * Shows a list of LoanShowItem name/value pairs in a ListView, using the ViewHolder pattern. The
 * constructor's type picks the row layout: 0 selects list_loan_apply_info and any other value
 * selects list_loan_approval_info. The rows reuse recycled views through the holder stored in each
 * view's tag.
 */
package com.zj.mpocket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanShowItem;

import java.util.ArrayList;
import java.util.List;

public class LoanHistoryDetailAdapter extends BaseAdapter {
    /**
     * Fixed at construction with no setter, so every recycled row was built from the same layout.
     */
    private int type = 0;
    private int flow = 0;
    private LayoutInflater mInflater;
    private List<LoanShowItem> list = new ArrayList<LoanShowItem>();


    public LoanHistoryDetailAdapter(Context context, List<LoanShowItem> list, int flow, int type) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.type = type;
        this.flow = flow;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (position >= list.size()) {
            return null;
        }

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list and notifies the ListView so the rows are rebuilt from the new data.
     */
    public void setData(List<LoanShowItem> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Views are inflated and looked up only for new rows; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 0) {
                convertView = mInflater.inflate(R.layout.list_loan_apply_info, null);
            } else {
                convertView = mInflater.inflate(R.layout.list_loan_approval_info, null);
            }

            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.value = (TextView) convertView.findViewById(R.id.tv_value);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both fields are rewritten on every call, so a recycled row never keeps text from its
        // previous item.
        holder.name.setText(list.get(position).getText_name());
        holder.value.setText(list.get(position).getText_value());


        return convertView;
    }

    public class ViewHolder {
        public TextView name;
        public TextView value;
    }
}
