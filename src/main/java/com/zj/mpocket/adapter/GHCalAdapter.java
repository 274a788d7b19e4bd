/*
 * Backs a RecyclerView over MerchantRate items by inflating gh_cal_adapter rows and finding their
 * name text and container views. Binding writes nothing to the rows, and the click listener is
 * only stored. getItemCount reads the list size directly, so the list given to the constructor or
 * to refreshData must not be null.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantRate;

import java.util.List;

public class GHCalAdapter extends RecyclerView.Adapter<GHCalAdapter.GHHolder>{
    private Context mContext;
    private List<MerchantRate> mList;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public GHCalAdapter(Context mContext, List<MerchantRate> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public GHHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the constructor's context with no parent, so the row root's own layout
        // params are not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.gh_cal_adapter, null);
        return new GHHolder(v);
    }

    /**
     * Only replaces the reference; the caller must notify the adapter before the rows change.
     */
    public void refreshData(List<MerchantRate> mList) {
        this.mList = mList;
    }

    @Override
    public void onBindViewHolder(GHHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * 利用监听进行点击的返回
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    class GHHolder extends RecyclerView.ViewHolder {

        public TextView cal_name;
        public LinearLayout lin_cal;
        public int position;

        public GHHolder(View view) {
            super(view);
            cal_name = (TextView) view.findViewById(R.id.cal_name);
            lin_cal = (LinearLayout) view.findViewById(R.id.lin_cal);

        }
    }
}
