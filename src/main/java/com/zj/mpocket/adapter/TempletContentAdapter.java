/*
 * Shows strings as checkboxes in an AdapterView and keeps at most one of them checked. The state
 * lives in a Boolean list that runs parallel to the data by index. Rows are rebuilt from that list
 * on every bind, and checking a box clears all other flags, then redraws.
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

public class TempletContentAdapter extends BaseAdapter{
	private List<String> data;
	private Context context;
	/**
	 * One flag per data item, at the same index as the item. getView reads it by position, so it
	 * must be at least as long as data.
	 */
	private List<Boolean> flags = new ArrayList<Boolean>();//定义flag

	public TempletContentAdapter(Context context, List<String> data) {
		this.context = context;
		this.data = data;
		if (flags.size() > 0) {
			flags.clear();
		}
		// Each item starts unchecked.
		for (String info : data) {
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
	public View getView(final int position, View view, ViewGroup viewGroup) {
		final String info = data.get(position);
		ViewHolder holder = null;
		View rowView = view;
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(
					R.layout.item_grid_pay_target, null);
			holder.name = (CheckBox) rowView.findViewById(R.id.name);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		// The old listener is removed first, so the setChecked below does not fire a listener left
		// over from the row this view showed before.
		holder.name.setOnCheckedChangeListener(null);
		boolean currentFlag = flags.get(position);//根据position判断state的值，State初始化均为false
		holder.name.setChecked(currentFlag);//再从View上通过setChecked方法这个Item是否被选中，
		holder.name.setText(info);
		holder.name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Checking a box clears every flag and then sets this one, so one row at most is
				// true. Example: flags [true, false, false] and a tap on row 2 give [false, false,
				// true], and notifyDataSetChanged redraws row 0 unchecked.
				if (b)//选中为真
				{
					//所有的item的状态全初始化为false,因而只可以选一个CheckBox
					for (int i = 0; i < flags.size(); i++) {
						flags.set(i, false);
					}
					//更新状态
					flags.set(position, b);
					notifyDataSetChanged();//如果是true，则刷新所有

				} else {
					// Unchecking clears only this row, so no row at all may be selected.
					flags.set(position, b);
				}
			}
		});
		return rowView;
	}

	/**
	 * Returns the live list that the adapter itself writes to. Callers read the current selection
	 * from it.
	 */
	public List<Boolean> getFlags() {
		return flags;
	}

	/**
	 * The list that replaces the flags must hold at least one entry per data item, or getView
	 * fails on the missing index.
	 */
	public void setFlags(List<Boolean> flags) {
		this.flags = flags;
	}

	static class ViewHolder {
		public CheckBox name;
	}
}
