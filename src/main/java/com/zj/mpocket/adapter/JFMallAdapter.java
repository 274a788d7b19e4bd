/*
 * Shows a list of strings in a RecyclerView, one row per string in text_name. Each holder keeps
 * the position it was last bound to, and a tap on its is_up view passes that position to the
 * optional OnRecyclerViewListener.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;

import java.util.List;

public class JFMallAdapter extends RecyclerView.Adapter<JFMallAdapter.JFMallHolder> {

    public Context mContext;
    public List<String> mList;

    private OnRecyclerViewListener onRecyclerViewListener;

    /**
     * The listener may stay null; taps are then ignored by the check in the holder.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public JFMallAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * This only swaps the list reference and does not notify the RecyclerView, so the caller has
     * to call a notify method before the rows change.
     */
    public void refreshData(List<String> list) {
        this.mList = list;
    }

    @Override
    public JFMallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.jf_mall_adapter, null);
        return new JFMallHolder(view);
    }

    @Override
    public void onBindViewHolder(JFMallHolder holder, final int position) {
        // The click listener is created once per holder, so it reads this field to report
        // whichever row the holder currently shows.
        holder.position = position;
        holder.name.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class JFMallHolder extends RecyclerView.ViewHolder {

        private TextView name, isUp;
        private int position;

        public JFMallHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text_name);
            isUp = (TextView) itemView.findViewById(R.id.is_up);
            // Only the is_up view reacts to taps; the rest of the row has no listener.
            isUp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }

                }
            });
        }

    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }


}
