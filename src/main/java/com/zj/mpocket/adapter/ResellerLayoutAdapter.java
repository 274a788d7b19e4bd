/*
 * Shows a LayoutModel list as rows: name with room text, size in 平方米 and total price in 万 (units
 * of ten thousand). onBindViewHolder fills each recycled holder from the list, and refreshData can
 * replace that list. The rows have no click handling.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.LayoutModel;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 楼盘详情的户型列表：户型名、几房几厅、面积、总价
 */
public class ResellerLayoutAdapter extends RecyclerView.Adapter<ResellerLayoutAdapter.ViewHolder> {
    private List<LayoutModel> list;

    public ResellerLayoutAdapter(List<LayoutModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reseller_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LayoutModel layout = list.get(position);
        // Two spaces separate the name from the room text, which StringUtils.getString produces.
        holder.tvName.setText(layout.getName() + "  " + StringUtils.getString(layout.getRoom()));
        holder.tvSize.setText(StringUtils.getInt(layout.getSize()) + "平方米");
        // The price is shown in 万. A stored 120 therefore reads as 120万, provided
        // StringUtils.getInt keeps it as 120.
        holder.tvPrice.setText(StringUtils.getInt(layout.getPrice()) + "万");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<LayoutModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Static because it needs nothing from the adapter; it only caches the row's three TextViews.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvSize, tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvSize = (TextView) itemView.findViewById(R.id.tvSize);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }
}
