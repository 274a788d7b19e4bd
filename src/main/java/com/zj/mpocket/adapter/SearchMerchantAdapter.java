/*
 * Lists MerchantModel search results as name and address, and reports taps on a row's apply button
 * to the listener as a position. Each holder keeps the position it was last bound to, and onClick
 * reports that value. refreshData only swaps the list reference, so the caller has to trigger the
 * redraw, e.g. with notifyDataSetChanged.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantModel;

import java.util.List;

/**
 * 搜索到的总店：店名、地址和"申请绑定"按钮，点按钮回调 onApplyClick。
 */
public class SearchMerchantAdapter extends RecyclerView.Adapter<SearchMerchantAdapter.ViewHolder> {
    private List<MerchantModel> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public SearchMerchantAdapter(List<MerchantModel> list) {
        this.list = list;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void refreshData(List<MerchantModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the cell's root layout params from XML are not applied. The
        // next line sets full width and wrapped height by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_merchant_cell, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored so onClick can report the row. It is the position at bind time and is not
        // recomputed when tapped.
        holder.position = position;
        MerchantModel model = list.get(position);
        holder.name.setText(model.getName());
        holder.address.setText(model.getAddr());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any results arrive.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView name, address;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            address = (TextView) view.findViewById(R.id.tv_address);
            // Only the apply button has a listener; taps elsewhere on the row do nothing here.
            view.findViewById(R.id.tv_apply).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onApplyClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onApplyClick(int position);
    }
}
