/*
 * Binds a list of FloorModel items into grid cells and reports taps by adapter position. The
 * RecyclerView inflates a cell in onCreateViewHolder and fills it from the list in
 * onBindViewHolder. The holder passes clicks to whatever listener setOnRecyclerViewListener
 * stored. refreshData swaps the list that binding and getItemCount both read, then redraws every
 * cell.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.R;
import com.zj.mpocket.model.FloorModel;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 经纪人首页楼盘格子：图片、名称、均价、佣金；点一格通知 OnRecyclerViewListener
 */
public class ResellerHomeAdapter extends RecyclerView.Adapter<ResellerHomeAdapter.ViewHolder> {
    /**
     * Read by onBindViewHolder and getItemCount. The caller's list object is held as given, with
     * no copy made here.
     */
    private List<FloorModel> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public ResellerHomeAdapter(List<FloorModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reseller_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FloorModel floor = list.get(position);
        // The picture URL is RESELLER_IMG_HEAD with the floor's main_url appended, so main_url
        // holds only the part after that head. The default 4x3 drawable goes to the loader along
        // with the URL.
        ImageLoadUtil.loadImage(holder.ivPhoto, ApiHttpClient.RESELLER_IMG_HEAD + floor.getMain_url(), R.drawable.waterfall_default_4x3);
        holder.tvName.setText(floor.getName());
        // Price and commission pass through StringUtils.getInt before their label and unit text
        // are wrapped around them.
        holder.tvPrice.setText("均价" + StringUtils.getInt(floor.getAverage_price()) + "元/平");
        holder.tvCommission.setText("佣金" + StringUtils.getInt(floor.getCommission()) + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<FloorModel> list) {
        this.list = list;
        // The old and new lists are not compared, so every visible cell is rebound.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onPositionClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivPhoto;
        TextView tvName, tvPrice, tvCommission;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvCommission = (TextView) itemView.findViewById(R.id.tvCommission);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are dropped. getAdapterPosition is read at tap
            // time, so it follows later inserts and moves. It can be RecyclerView.NO_POSITION (-1)
            // while a layout update is pending.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onPositionClick(getAdapterPosition());
            }
        }
    }
}
