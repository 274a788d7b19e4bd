/*
 * Shows a ListView of account strings in a focusable popup with a white background, as wide as the
 * anchor. Rows come from an inline BaseAdapter that reads the items field on each call, so
 * refreshData only swaps the array and notifies the list. Row taps and delete-icon taps go to the
 * CallBack with the row position; the popup neither removes the entry nor dismisses itself on
 * these taps.
 */
package com.zj.mpocket.view.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zj.mpocket.R;

/**
 * The saved accounts under the account field of the login screen: tapping one picks it, its
 * delete icon removes it.
 */
public class ListViewPop extends PopupWindow {

    public interface CallBack {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    private String[] items;
    private final BaseAdapter adapter;

    public ListViewPop(final Context context, View anchor, final CallBack callBack, String[] items) {
        super(context);
        this.items = items;
        ListView listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // items must not be null, since its length is read here.
                return ListViewPop.this.items.length;
            }

            @Override
            public Object getItem(int position) {
                return ListViewPop.this.items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_account_pop, parent, false);
                ((TextView) row.findViewById(R.id.tv_account)).setText(ListViewPop.this.items[position]);
                // The delete listener is set on every bind because a recycled row would otherwise
                // report the position it was first bound to.
                row.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onDeleteClick(position);
                    }
                });
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callBack.onItemClick(position);
            }
        });
        setContentView(listView);
        // Before the anchor is laid out its width is 0, so the popup falls back to full width.
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Focusable, so back closes the popup; with the background set, a tap outside dismisses it
        // too.
        setFocusable(true);
    }

    public void refreshData(String[] items) {
        // Positions in later callbacks index this new array.
        this.items = items;
        adapter.notifyDataSetChanged();
    }
}
