/*
 * Lists branch stores with each branch's name, address, settled amount and transaction count, and
 * marks the head store with an icon. Each constructor reads the head-store id once from
 * preferences, and binding compares it with each branch's id. refreshData only replaces the list
 * (and, in one overload, the date), so the caller must notify the RecyclerView afterwards. Taps on
 * a row's inner rl_item layout reach the OnRecyclerViewListener with the position saved at bind
 * time.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.BranchIncomeModel;
import com.zj.mpocket.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StoreManagementAdapter extends RecyclerView.Adapter<StoreManagementAdapter.StoreManagementViewHolder> {
    private OnRecyclerViewListener onRecyclerViewListener;
    private List<BranchIncomeModel> branchModelList;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Date date;
    Context context;
    //总店Id
    String merchantId;


    public StoreManagementAdapter(List<BranchIncomeModel> branchModelList,Date date,Context context) {
        this.branchModelList = branchModelList;
        this.date = date;
        this.context = context;
        // Null if no merchant id is stored; then no row matches and no head-store icon appears.
        merchantId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
    }

    public StoreManagementAdapter(List<BranchIncomeModel> branchModelList, Context context) {
        this.branchModelList = branchModelList;
        this.context = context;
        merchantId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
    }

    public void refreshData(List<BranchIncomeModel> branchModelList, Date date) {
        this.branchModelList = branchModelList;
        this.date = date;
    }

    public void refreshData(List<BranchIncomeModel> branchModelList) {
        this.branchModelList = branchModelList;
    }

    @Override
    public StoreManagementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_mana_list, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StoreManagementViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StoreManagementViewHolder holder, int position) {
        BranchIncomeModel incomeModel = branchModelList.get(position);
        holder.position = position;
        // The branch id must be non-null; visibility is set in both branches so a recycled holder
        // never keeps a stale icon.
        if (incomeModel.getMerchant_branch_ids().equals(merchantId)){
            holder.headStore.setVisibility(View.VISIBLE);
        }else{
            holder.headStore.setVisibility(View.GONE);
        }
        // Always hidden, whatever the data.
        holder.zeroLayout.setVisibility(View.GONE);
        holder.name.setText(incomeModel.getName());
        holder.address.setText("地址:" + incomeModel.getAddr());

        holder.money.setText("￥" + incomeModel.getSettle_amt());

        // A missing count is shown as "0" so a recycled row never keeps an earlier count.
        String all_num = incomeModel.getAll_num();
        if (all_num != null) {
            holder.num.setText(all_num);
        } else {
            holder.num.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        return branchModelList.size();
    }

    class StoreManagementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public RelativeLayout itemLayout;
        public ImageView calender;
        public TextView money;
        public TextView num;
        public TextView name;
        public TextView address;
        public TextView time;
        public Date date;
        public RelativeLayout zeroLayout;
        public ImageView headStore;

        public StoreManagementViewHolder(View itemView) {
            super(itemView);
            zeroLayout = (RelativeLayout) itemView.findViewById(R.id.zero_layout);
            time = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_time);
            calender = (ImageView) itemView.findViewById(R.id.iv_calender);
            money = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_money);
            num = (TextView) itemView.findViewById(R.id.tv_num);
            name = (TextView) itemView.findViewById(R.id.tv_store_name);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);  //整个条目
            headStore = (ImageView) itemView.findViewById(R.id.iv_head_store);
            // The listener sits on the inner rl_item layout, not on the holder's root view, which
            // is why onClick switches on that id.
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item:
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
