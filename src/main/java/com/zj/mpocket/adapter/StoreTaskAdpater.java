/*
 * Grid adapter for task shortcuts built from TaskModel entries, each showing an icon, a label and
 * an optional badge. refreshData replaces the list and redraws at once, and getCount treats a null
 * list as empty. The label colour depends on whether the task is clickable.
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
import com.zj.mpocket.model.TaskModel;
import com.zj.mpocket.utils.CommonUtil;

import java.util.List;

public class StoreTaskAdpater extends BaseAdapter {
    List<TaskModel> taskList;
    Context context;
    LayoutInflater inflater;


    public StoreTaskAdpater(Context context, List<TaskModel> taskList) {
        this.context = context;
        this.taskList = taskList;
        inflater = LayoutInflater.from(context);
    }

    public void refreshData(List<TaskModel> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskList == null ? 0 : taskList.size();
    }

    @Override
    public TaskModel getItem(int position) {
        // Assumes a non-null list; only getCount guards against null.
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = null;
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.layout_task_store_item, null);
            holder.imageView = (ImageView) v.findViewById(R.id.imageView);
            holder.badge = (ImageView) v.findViewById(R.id.badge);
            holder.textView = (TextView) v.findViewById(R.id.textView);

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        TaskModel model = taskList.get(position);
        boolean isClickAble = model.isClickable();
        // Entries with empty text leave the row untouched, so a recycled view keeps the icon,
        // label and badge it showed before.
        if (!CommonUtil.isEmpty(model.getText())) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(model.getImgId());
            holder.textView.setText(model.getText());

            // Both colours are set explicitly so a reused row never keeps the colour of its
            // previous task.
            if (isClickAble) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.gray6));
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.month_income_trade_num_col));
            }

            // The badge marks tasks flagged as new and is hidden otherwise, clearing a badge left
            // from an earlier bind.
            if (model.isNews()) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }

        }

        return v;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView badge;
        TextView textView;
    }
}
