/*
 * Lists suggestion entries in a RecyclerView, each row showing content, a formatted edit time and
 * a coloured status label. Row taps are forwarded to an optional listener. Holders remember the
 * position they were last bound to and report it on click, and refreshData swaps the backing list.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.Suggestion;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {

    Context context;
    List<Suggestion> suggestions;

    public SuggestionAdapter(Context context, List<Suggestion> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    /**
     * Null until setOnRecyclerViewListener is called; clicks are ignored in the meantime.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    // 自定义的接口
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's width and height are set by hand on the next
        // line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Saved so that the click handler in the holder reports the row this recycled holder
        // currently shows.
        viewHolder.position = position;
        Suggestion model = suggestions.get(position);
        viewHolder.contentView.setText(model.getContent());
        String timeStr = model.getEditTime();
        // The time is formatted with TimeUtils.getDate to year-month-day hour:minute only when the
        // string is not empty; otherwise the view's text is left as it was.
        if (!StringUtils.isEmpty(timeStr)) {
            viewHolder.timeView.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm", timeStr));
        }
        String status = model.getStatus();
        // Status codes map to labels and colours: "0" is pending in col_ea5b1c, "1" is in progress
        // in col_f1d76c and "2" is resolved in col_5fac47. Any other code leaves the label null
        // and the colour at col_5fac47.
        int color = context.getResources().getColor(R.color.col_5fac47);
        String strStatus = null;
        if (status.equals("0")) {
            strStatus = "待处理";
            color = context.getResources().getColor(R.color.col_ea5b1c);
        } else if (status.equals("1")) {
            strStatus = "处理中";
            color = context.getResources().getColor(R.color.col_f1d76c);
        } else if (status.equals("2")) {
            strStatus = "已解决";
            color = context.getResources().getColor(R.color.col_5fac47);
        }
        viewHolder.statusView.setText(strStatus);
        viewHolder.statusView.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView timeView;
        TextView statusView;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                }
            });
        }

    }

    /**
     * This only replaces the reference; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void refreshData(List<Suggestion> data) {
        this.suggestions = data;
    }
}
