/*
 * Shows each account as a row with username, role name and login account. Long-pressing a row
 * reports its bound position to the listener, except for the account whose ids equals the ids
 * given at construction. refreshData swaps the list without notifying, so the caller must call
 * notifyDataSetChanged.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.McerchAccountModel;

import java.util.List;

/**
 * 店员列表（旧）：姓名、角色、登录账号；长按一行回调 onLongClick（登录商户自己的账号除外）。
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {
    private List<McerchAccountModel> list;
    /**
     * Compared with each row's ids. A null value matches no row, and then every row reacts to a
     * long press.
     */
    private final String ids;
    private OnRecyclerViewListener onRecyclerViewListener;

    public PermissionAdapter(List<McerchAccountModel> list, String ids) {
        this.list = list;
        this.ids = ids;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Only replaces the reference. The RecyclerView is not told, so the caller has to notify it.
     */
    public void refreshData(List<McerchAccountModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_permission_cell, null);
        // Inflating with a null parent leaves the root without layout params, so full-width,
        // wrap-height params are set here.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        McerchAccountModel model = list.get(position);
        holder.name.setText(model.getUsername());
        holder.role.setText(model.getRole_name());
        holder.account.setText(model.getLogin_account());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        int position;
        TextView name, role, account;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            role = (TextView) view.findViewById(R.id.tv_role);
            account = (TextView) view.findViewById(R.id.tv_account);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false when no callback runs leaves the long press unconsumed. For example,
            // a row whose ids matches the merchant's ids returns false here.
            if (onRecyclerViewListener == null || (ids != null && ids.equals(list.get(position).getIds()))) {
                return false;
            }
            onRecyclerViewListener.onLongClick(position);
            return true;
        }
    }

    public interface OnRecyclerViewListener {
        void onLongClick(int position);
    }
}
