/*
 * Shows PackageModel records in a RecyclerView, one row per record, with the package name, the pay
 * time formatted by TimeUtils and the price. The list is held by reference, and refreshData
 * replaces it as a whole, then asks the view to redraw every row. Rows are inflated from
 * list_buy_record, and their text views are bound by ButterKnife inside ViewHolder.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mpocket.R;
import com.zj.mpocket.model.PackageModel;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

public class MyServiceAdapter extends RecyclerView.Adapter {
    private List<PackageModel> packageModels;
    private Context context;

    public MyServiceAdapter(Context context, List<PackageModel> packageModels) {
        this.context = context;
        this.packageModels = packageModels;
        notifyDataSetChanged();
    }

    public void refreshData(List<PackageModel> packageModels) {
        this.packageModels = packageModels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView but leaves adding the row to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_buy_record,
                parent, false);
        return new MyServiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyServiceAdapter.ViewHolder vHolder = (MyServiceAdapter.ViewHolder) holder;
        PackageModel packageModel = packageModels.get(position);
        vHolder.tvMemberService.setText(packageModel.getPackage_name());
        String time = TimeUtils.getNotificationDate(packageModel.getPay_time());
        vHolder.tvSurviveTime.setText(time);
        vHolder.tvTotalPrice.setText(packageModel.getPackage_price());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built and shown before any data
        // arrives.
        return packageModels == null ? 0 : packageModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_member_service)
        TextView tvMemberService;
        @BindView(R.id.tv_survive_time)
        TextView tvSurviveTime;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
