/*
 * Collects ActionItems through addAction and, on show, binds them to the ListView with a new
 * adapter, then drops the list below the anchor. The adapter keeps a reference to mActionItems, so
 * items appear in the order they were added. A tap dismisses the popup first and then passes the
 * item and its index to the listener.
 */
package com.zj.mpocket.view.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 标题栏弹出菜单：在锚点（标题栏按钮）下方列出 addAction 加入的各项，点一项时按加入顺序的
 * 下标回调 OnItemOnClickListener 并关闭。
 */
public class TitlePopup extends PopupWindow {

    private final Context mContext;
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final ListView mListView;
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        // Width and height go straight to PopupWindow, in pixels or as layout constants.
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        setContentView(mListView);
    }

    public void show(View anchor) {
        // A new adapter on each show picks up items added since the last show.
        mListView.setAdapter(new ArrayAdapter<ActionItem>(mContext, android.R.layout.simple_list_item_1, mActionItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses simple_list_item_1, whose root is a TextView,
                // so the cast holds; the text is then replaced because the default would be the
                // item's toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                ActionItem item = getItem(position);
                view.setText(item.mTitle);
                // A null mDrawable clears any icon left on a recycled row.
                view.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
                return view;
            }
        });
        showAsDropDown(anchor);
    }

    public void addAction(ActionItem action) {
        // Null items are skipped, so positions count only the items added.
        if (action != null) {
            mActionItems.add(action);
        }
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
