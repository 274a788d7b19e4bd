/*
 * Lists settlement ways in a RecyclerView. Each row shows a settlement name above a grid of its
 * pay channels, and the grid is filled by a fresh NewPayWayAdapter. The row's bound position is
 * kept in its holder. A tap on the row itself, or on any cell of its grid, reports that stored
 * position to the single OnRecyclerViewListener if one is set. refreshData only replaces the list
 * reference.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.CalWayInfo;
import com.zj.mpocket.model.PayWayInfo;
import com.zj.mpocket.model.SettleWay;
import com.zj.mpocket.view.WrapContentGridView;

import java.util.List;

public class NewCalWayAdapter extends RecyclerView.Adapter<NewCalWayAdapter.NewCalWayHolder> {
    Context context;
    List<SettleWay> settleWays;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public NewCalWayAdapter(List<SettleWay> settleWays, Context context) {
        this.settleWays = settleWays;
        this.context = context;
    }

    public void refreshData(List<SettleWay> settleWays) {
        this.settleWays = settleWays;
    }

    @Override
    public NewCalWayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //生成一个ViewHolder的时候执行
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cal_way_new, null);
        // Inflating without a parent leaves the row without layout params, so full width and
        // content height are set here by hand.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new NewCalWayHolder(view);
    }

    @Override
    public void onBindViewHolder(NewCalWayHolder holder, int position) {
        CalWayInfo calWayInfo = settleWays.get(position).getSettleWay();
        // Both click paths read this field, and it is overwritten each time the holder is rebound
        // to another row.
        holder.position = position;
        List<PayWayInfo> payWayInfos = settleWays.get(position).getSettleClassList();
        String settle_name = calWayInfo.getSettle_name();
        holder.calWay.setText(settle_name);
        // A new grid adapter is built on every bind, so a recycled holder shows only the channels
        // of the settlement now bound to it.
        NewPayWayAdapter payWayAdapter = new NewPayWayAdapter(payWayInfos, context);
        holder.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index of the tapped cell is ignored. A tap anywhere in the grid reports the
                // whole settlement row's position, the same as a tap on the row.
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(holder.position);
                }
            }
        });
        holder.payWayList.setAdapter(payWayAdapter);
    }

    @Override
    public int getItemCount() {
        return settleWays.size();
    }

    class NewCalWayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public WrapContentGridView payWayList;
        public TextView calWay;
        public TextView isSelect;
        public int position;

        public NewCalWayHolder(View itemView) {
            super(itemView);
            payWayList = (WrapContentGridView) itemView.findViewById(R.id.payWayList);
            calWay = (TextView) itemView.findViewById(R.id.tv_cal_way);
            isSelect = (TextView) itemView.findViewById(R.id.isSelect);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * Receives the row position that was stored in the holder at its last bind.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
