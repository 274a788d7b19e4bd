/*
 * Shows each account as a row with username, role name and phone, plus reset and delete buttons.
 * The buttons are hidden for the account whose ids equals the one passed in. One click handler per
 * holder serves the row and both buttons, tells them apart by the clicked view and reports the
 * bound position. refreshData replaces the list without notifying.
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
 * 店员列表：姓名、角色、手机号，点一行看详情，"重置密码"和"删除"按钮回调监听器；登录商户自己的账号没有按钮。
 */
public class PermissionAdapterNew extends RecyclerView.Adapter<PermissionAdapterNew.ViewHolder> {
    private List<McerchAccountModel> list;
    /**
     * Compared with each row's getIds. A row counts as the merchant's own only when its ids is
     * non-null and equal to this value.
     */
    private final String ids;
    private OnRecyclerViewListener onRecyclerViewListener;

    public PermissionAdapterNew(List<McerchAccountModel> list, String ids) {
        this.list = list;
        this.ids = ids;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void refreshData(List<McerchAccountModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_permission_new_cell, null);
        // A null parent at inflation drops the root's layout params, so width and height are set
        // here.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        McerchAccountModel model = list.get(position);
        holder.name.setText(model.getUsername());
        holder.role.setText(model.getRole_name());
        holder.phone.setText(model.getPhone());
        // Visibility is set to GONE or VISIBLE on every bind, because a recycled holder may have
        // shown the merchant's own row before.
        int actions = model.getIds() != null && model.getIds().equals(ids) ? View.GONE : View.VISIBLE;
        holder.reset.setVisibility(actions);
        holder.delete.setVisibility(actions);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView name, role, phone, reset, delete;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            role = (TextView) view.findViewById(R.id.tv_role);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            reset = (TextView) view.findViewById(R.id.tv_reset);
            delete = (TextView) view.findViewById(R.id.tv_delete);
            view.setOnClickListener(this);
            reset.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener every click is dropped, the button clicks included.
            if (onRecyclerViewListener == null) {
                return;
            }
            // Clicks on the buttons arrive with v set to that button, so the buttons are matched
            // first. Any other view is the row itself.
            if (v == reset) {
                onRecyclerViewListener.onResetClick(position);
            } else if (v == delete) {
                onRecyclerViewListener.deleteEmployer(position);
            } else {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        void onResetClick(int position);

        void deleteEmployer(int position);
    }
}
