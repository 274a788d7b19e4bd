/*
 * Shows a list of push notifications, with each row showing its text, a formatted creation time
 * and a detail label. Whether that label shows depends on the message type and URL. The caller
 * supplies the list at construction or through refreshData; onBindViewHolder reads rows from it by
 * position, and getItemCount reports its size. Each holder remembers the position it was last
 * bound to, and a row tap passes that position to the listener set through
 * setOnRecyclerViewListener, if one is set.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.PushMessageModel;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

/**
 * 信息通知
 */
public class OldNotificationAdapter extends RecyclerView.Adapter {

    private List<PushMessageModel> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public OldNotificationAdapter(List<PushMessageModel> list) {
        this.list = list;
    }

    /**
     * Replaces the list only when the new one is non-null and non-empty, so passing null or an
     * empty list keeps the previous rows. It does not call notifyDataSetChanged, so the caller has
     * to do that to see the change.
     */
    public void refreshData(List<PushMessageModel> list) {
        if (null != list && list.size() > 0) {
            this.list = list;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notification_cell, null);
        // The row is inflated without a parent, so it gets explicit full-width, wrap-content
        // params here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        // Stored on the holder so its click listener can report which row was tapped.
        myViewHolder.position = position;
        PushMessageModel pushMessageModel = list.get(position);
        myViewHolder.info.setText(pushMessageModel.getText());
        myViewHolder.time.setText(TimeUtils.getNotificationDate(pushMessageModel.getCreate_time()));
        // msg_type must be a numeric string; a null or non-numeric value makes parseInt throw and
        // the bind fails.
        int msgType = Integer.parseInt(pushMessageModel.getMsg_type());
        // Type 9 shows the detail label only when the message has a URL, types 2, 5, 6 and 7
        // always hide it, and any other type shows it. Every branch sets visibility explicitly
        // because a recycled holder keeps whatever the previous row set.
        switch (msgType) {
            case 9:
                if (StringUtils.isEmpty(pushMessageModel.getUrl())) {
                    myViewHolder.tv_detail.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_detail.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                myViewHolder.tv_detail.setVisibility(View.GONE);
                break;
            case 5:
                myViewHolder.tv_detail.setVisibility(View.GONE);
                break;
            case 6:
                myViewHolder.tv_detail.setVisibility(View.GONE);
                break;
            case 7:
                myViewHolder.tv_detail.setVisibility(View.GONE);
                break;
            default:
                myViewHolder.tv_detail.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView info, time, tv_detail;
        public int position;

        public ViewHolder(View view) {
            super(view);
            info = (TextView) view.findViewById(com.kdgh.mpocket.R.id.tv_info);
            time = (TextView) view.findViewById(com.kdgh.mpocket.R.id.tv_time);
            tv_detail = (TextView) view.findViewById(com.kdgh.mpocket.R.id.tv_detail);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the bound position of a tapped row.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
