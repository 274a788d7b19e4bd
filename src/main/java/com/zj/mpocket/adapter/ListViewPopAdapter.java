/*
 * Fills popup-style list rows from a String array. In each row, tapping the text calls
 * Callback.fillOnclick and tapping the delete image calls Callback.deleteOnclick, both with that
 * row's index. refreshData swaps the array and asks the ListView to redraw.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;

import java.util.ArrayList;

public class ListViewPopAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] dataList;
    private ArrayList<String> adapterList;
    private Context mContext;
    public Callback callback;
    public static Object Callback;

    public ListViewPopAdapter(Context mContext, String[] dataList) {

    }

    public ListViewPopAdapter(Context mContext, String[] dataList, Callback callback) {
        this.callback = callback;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataList = dataList;
    }

    /**
     * notifyDataSetChanged makes the ListView query getCount and getView again against the new
     * array.
     */
    public void refreshData(String[] dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return dataList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index boxed as an Integer, not the string, so callers look the string up in
        // their own array.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the two listeners below belong to this
        // position alone.
        convertView = inflater.inflate(R.layout.pop_list_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.grid_item_tv);
        ImageView img = (ImageView) convertView.findViewById(R.id.delete_img);
        textView.setText(dataList[position]);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // callback is only set by the three-argument constructor, and it must be non-null
                // for either tap to work.
                callback.fillOnclick(position);
            }
        });

        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.deleteOnclick(position);
            }
        });
        return convertView;
    }

    public interface Callback {
        public void fillOnclick(int position);//填充

        public void deleteOnclick(int position);//删除
    }


}
