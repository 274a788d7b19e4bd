/*
 * Shows one row per ResellerClientModel with the user and channel name, formatted deal time,
 * commission after a plus sign, and a settlement label. Rows take no clicks. refreshData swaps the
 * list and redraws.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.ResellerClientModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 佣金明细：成交的客户、楼盘、成交时间、佣金和结算状态（0待结算 1已结算）
 */
public class ResellerCommAdapter extends RecyclerView.Adapter<ResellerCommAdapter.ViewHolder> {
    private List<ResellerClientModel> list;

    public ResellerCommAdapter(List<ResellerClientModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reseller_comm, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResellerClientModel client = list.get(position);
        holder.tvName.setText(client.getUser_name() + "  " + StringUtils.getString(client.getChannel_name()));
        // The deal time goes through CommonUtil.timeFormat14 and then StringUtils.getString before
        // display.
        holder.tvTime.setText(StringUtils.getString(CommonUtil.timeFormat14(client.getDeal_time())));
        holder.tvCommission.setText("+" + StringUtils.getDouble(client.getCommission()));
        // Only a balance_status of exactly "1" reads as settled. "0", null or any other value
        // shows as pending.
        holder.tvStatus.setText("1".equals(client.getBalance_status()) ? "已结算" : "待结算");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<ResellerClientModel> list) {
        this.list = list;
        // Redraws every row, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    /**
     * Static and without a listener, since these rows take no input.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvCommission, tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvCommission = (TextView) itemView.findViewById(R.id.tvCommission);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }
    }
}
