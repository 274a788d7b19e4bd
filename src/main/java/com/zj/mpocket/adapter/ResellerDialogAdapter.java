/*
 * Lists commission tiers as rows, each with the tier name and an amount followed by a per-unit
 * suffix. A null list gives zero rows.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.CommissionModel;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 佣金说明弹框的各档佣金；没有佣金档位时为空列表
 */
public class ResellerDialogAdapter extends RecyclerView.Adapter<ResellerDialogAdapter.ViewHolder> {
    private List<CommissionModel> list;

    public ResellerDialogAdapter(List<CommissionModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the row's own layout params from
        // item_reseller_dialog are kept.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reseller_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommissionModel commission = list.get(position);
        holder.tvName.setText(commission.getName());
        // The commission goes through StringUtils.getInt before the 元/套 suffix is appended.
        holder.tvCommission.setText(StringUtils.getInt(commission.getCommission()) + "元/套");
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so onBindViewHolder is not reached.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCommission;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvCommission = (TextView) itemView.findViewById(R.id.tvCommission);
        }
    }
}
