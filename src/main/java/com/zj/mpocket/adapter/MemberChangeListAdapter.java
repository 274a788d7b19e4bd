/*
 * Renders groups of strings as RecyclerView rows, each row a LinearLayout holding one inflated
 * child per string. The type given at construction picks the child layout for every row: 1, 2, 3
 * and 4 map to four item layouts, each with a jf_time text view, and any other type leaves the
 * rows empty. A row click reports the holder's last bound position to an optional listener.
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

import java.util.List;

public class MemberChangeListAdapter extends RecyclerView.Adapter<MemberChangeListAdapter.MemberChangeListHolder> {
    public Context mContext;
    /**
     * Each inner list is one row, and its strings become that row's child views in order.
     */
    public List<List<String>> mList;
    private int type;

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public MemberChangeListAdapter(Context mContext, List<List<String>> mList, int type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public MemberChangeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_change_list_adapter, null);
        return new MemberChangeListHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberChangeListHolder holder, int position) {
        // Stored so that the click listener, created once per holder, reports the index of the
        // current binding.
        holder.position = position;
        // 复用的条目先清掉上次绑定的子视图
        holder.list.removeAllViews();
        if (type == 1) {
            // An empty inner list leaves the row with no children.
            for (String s : mList.get(holder.position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.member_change_item, null);
                TextView time = view.findViewById(R.id.jf_time);
                time.setText(s);
                holder.list.addView(view);
            }
        } else if (type == 2) {
            for (String s : mList.get(holder.position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.member_xf_item, null);
                TextView time = view.findViewById(R.id.jf_time);
                time.setText(s);
                holder.list.addView(view);
            }
        } else if (type == 3) {
            for (String s : mList.get(holder.position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.member_jf_item, null);
                TextView time = view.findViewById(R.id.jf_time);
                time.setText(s);
                holder.list.addView(view);
            }
        } else if (type == 4) {
            for (String s : mList.get(holder.position)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.member_hb_item, null);
                TextView time = view.findViewById(R.id.jf_time);
                time.setText(s);
                holder.list.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per inner list.
        return mList.size();
    }

    class MemberChangeListHolder extends RecyclerView.ViewHolder {
        public LinearLayout list;
        /**
         * Updated on each bind and read by the item click listener.
         */
        public int position;

        public MemberChangeListHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.lin_list);
            // The listener is attached once per holder rather than on each bind, and it reads
            // position only when clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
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
     * 自定义的接口，用于回调条目点击事件
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

}
