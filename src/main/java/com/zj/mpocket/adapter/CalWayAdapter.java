/*
 * Lists settlement ways, each row showing the settle name and a nested grid of pay-way entries
 * backed by a fresh PayWayNoRateAdapter. Tapping the whole row or any cell of its grid reports the
 * same row position through OnRecyclerViewListener.onItemClick. The settleWays list and the
 * context come from the constructor. refreshData replaces the list without notifying the view.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.CalWayInfo;
import com.zj.mpocket.model.PayWayInfo;
import com.zj.mpocket.model.SettleWay;
import com.zj.mpocket.view.WrapContentGridView;

import java.util.List;

public class CalWayAdapter extends RecyclerView.Adapter<CalWayAdapter.CalWayHolder> {
    @Override
    public CalWayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated layout loses its root params, so full-width, wrap-height
        // params are applied by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_cal_way, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CalWayHolder(view);
    }

    @Override
    public void onBindViewHolder(final CalWayHolder holder, int position) {
        // A SettleWay holds two parts: getSettleWay gives the name record and getSettleClassList
        // gives the pay ways shown in the grid.
        SettleWay settleWay= settleWays.get(position);
        CalWayInfo calWayInfo=settleWay.getSettleWay();
        holder.position = position;
        final  List<PayWayInfo> payWayInfos=settleWays.get(position).getSettleClassList();
        String calWay=calWayInfo.getSettle_name();
        holder.calWay.setText(calWay);
        // A new inner adapter is built on every bind, so a recycled grid always shows the current
        // row's pay ways, and the stored context is passed through for its views.
        final PayWayNoRateAdapter payWayNoRateAdapter =new PayWayNoRateAdapter(payWayInfos,context);
        // The inner position parameter is the grid cell index and is ignored. holder.position is
        // read at click time, so tapping cell 3 in row 1 reports 1.
        holder.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener()    {
                @Override
                public void onItemClick(AdapterView<?> parents,View view,int position,long id) {
                    if (onRecyclerViewListener!=null) {
                        onRecyclerViewListener.onItemClick(holder.position);
                    }
                }
        });
        holder.payWayList.setAdapter(payWayNoRateAdapter);

    }

    @Override
    public int getItemCount() {
        // There is no null guard, so settleWays must be non-null whenever the view asks for a
        // count.
        return settleWays.size();
    }
    Context context;
    List<SettleWay> settleWays;
    /**
     * Keeps the row views and the bound position. The whole item view is the click target for row
     * taps.
     */
    class CalWayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public WrapContentGridView payWayList;
        public TextView isSelected;
        public TextView calWay;
        public int position;
        public RelativeLayout rlItem;
        public View line;

        public CalWayHolder(View itemView) {
            super(itemView);
            payWayList = (WrapContentGridView) itemView.findViewById(R.id.grid_pay_way);
            calWay= (TextView) itemView.findViewById(R.id.tv_cal_way);
            isSelected= (TextView) itemView.findViewById(R.id.isSelect);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public CalWayAdapter(List<SettleWay> settleWays, Context context) {
        this.settleWays = settleWays;
        this.context=context;
    }

    /**
     * The new list is used on the next bind or count. getItemCount dereferences it, so it must not
     * be null.
     */
    public void refreshData(List<SettleWay> settleWays) {
        this.settleWays = settleWays;
    }
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Receives the settlement row position, whether the row or one of its grid cells was tapped.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
