/*
 * Lists PackageModel entries in a RecyclerView; each row shows the name, the description, the
 * price with a 元 suffix and a recommended marker. Rows come from list_member_package and are bound
 * through ButterKnife in SettleViewHolder. onBindViewHolder fills each row from the model at that
 * position and saves the position. A tap on a row sends the saved position to the
 * OnRecyclerViewListener.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mpocket.R;
import com.zj.mpocket.model.PackageModel;

import java.util.List;

public class MemberPackageAdapter extends RecyclerView.Adapter {

    private List<PackageModel> packageList;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public MemberPackageAdapter(List<PackageModel> list) {
        packageList = list;
    }

    /**
     * Accepts any list, null included (null gives zero rows), and redraws at once through
     * notifyDataSetChanged.
     */
    public void refreshData(List<PackageModel> list) {
        packageList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_member_package, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new SettleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SettleViewHolder viewHolder = (SettleViewHolder) holder;
        // Kept for the click handler below.
        viewHolder.position = position;

        PackageModel model = packageList.get(position);

        viewHolder.title.setText(model.getPackage_name());
        viewHolder.tvDesc.setText(model.getPackage_desc());
        // The marker shows only when getIs_recommend is exactly Y. Calling equals on the literal
        // means a null value hides the marker instead of throwing.
        viewHolder.tvIsRecommoned.setVisibility("Y".equals(model.getIs_recommend()) ? View.VISIBLE : View.GONE);
        viewHolder.tvPrice.setText(model.getPackage_price() + "元");
    }

    @Override
    public int getItemCount() {
        return packageList == null ? 0 : packageList.size();
    }

    class SettleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvIsRecommoned)
        TextView tvIsRecommoned;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public int position;

        public SettleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Taps are ignored until a listener is set.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int pos);
    }
}
