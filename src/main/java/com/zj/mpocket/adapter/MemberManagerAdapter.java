/*
 * Shows a list of strings in a RecyclerView, one member_manager_adapter row each, with the string
 * in text_name. onBindViewHolder copies the string at the position into the holder and remembers
 * that position. A tap on the row passes the position to the OnRecyclerViewListener if one is set.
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

public class MemberManagerAdapter extends RecyclerView.Adapter<MemberManagerAdapter.MemberManagerHolder> {

    public Context mContext;
    public List<String> mList;

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public MemberManagerAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MemberManagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the adapter's own context and no parent, leaving the row's layout params
        // to the RecyclerView.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.member_manager_adapter, null);
        return new MemberManagerHolder(layout);
    }

    @Override
    public void onBindViewHolder(MemberManagerHolder holder, int position) {
        // Read by the click listener set in the holder constructor.
        holder.position = position;
        holder.text_name.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {

        // There is no null check here, so the list given to the constructor must not be null.
        return mList.size();
    }

    class MemberManagerHolder extends RecyclerView.ViewHolder {

        public int position;
        public TextView text_name;

        public MemberManagerHolder(View view) {
            super(view);
            text_name = (TextView) view.findViewById(R.id.text_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing.
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                }
            });
        }

    }

    public interface OnRecyclerViewListener {
        void onItemClick(int pos);
    }
}
