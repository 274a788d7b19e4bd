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

/**
 * A drop-down list of options as wide as the row it opens under. Tapping an option reports its
 * position to the callback and closes the list.
 */
public class ListViewPop2 extends PopupWindow {

	public interface CallBack {
		void onItemClick(int postion);
	}

	public ListViewPop2(Context context, final CallBack callBack, String[] items, int width) {
		super(context);
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				callBack.onItemClick(position);
				dismiss();
			}
		});
		setContentView(listView);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		setFocusable(true);
	}
}
