/*
 * Shows a list of ExchangeModel records in a RecyclerView, one row each with the apply date, the
 * amount to two decimals followed by 元, and a status label taken from a fixed array by review
 * status. Each holder stores the position it was last bound to, so a tap on a row can report that
 * index to the optional OnRecyclerViewListener. refreshData only swaps the list reference, so the
 * caller must notify the adapter to redraw.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.ExchangeModel;
import com.zj.mpocket.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter {
    private List<ExchangeModel> settleList;
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Indexed directly by getReview_status(), so the status must be 0 to 3; for example, 3 picks
     * the last label and 4 would throw.
     */
    private String[] status = {"待处理", "待清算", "清算失败", "已清算"};

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void refreshData(List<ExchangeModel> settleList) {
        this.settleList = settleList;
    }

    public ExchangeAdapter(List<ExchangeModel> settleList){
        this.settleList = settleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给 ViewHolder 设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_exchange_item, null);
        // The item is inflated without a parent, so the root's own layout params are dropped;
        // these make the row fill the width and wrap its height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new SettleViewHolder(view);
    }

    /**
     * 处理Item显示的数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SettleViewHolder viewHolder = (SettleViewHolder) holder;
        viewHolder.position = position;
        ExchangeModel model = settleList.get(position);

        viewHolder.tvDate.setText(CommonUtil.timeFormat14(model.getApplydate()));
        String exchangeamt = model.getExchangeamt();
        // For example, an exchangeamt of "12.5" parses to 12.5 and shows "12.50元"; a null or
        // non-numeric string makes parseDouble throw.
        DecimalFormat df = new DecimalFormat("0.00");
        viewHolder.tvAmt.setText(df.format(Double.parseDouble(exchangeamt)) + "元");

        viewHolder.tvStatus.setText(status[model.getReview_status()]);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return settleList == null ? 0 : settleList.size();
    }

    class SettleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public TextView tvDate;
        public TextView tvStatus;
        public TextView tvAmt;
        public int position;

        public SettleViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvAmt = (TextView) view.findViewById(R.id.tvAmt);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);

            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored; the index sent is the one stored in
            // onBindViewHolder.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

}
