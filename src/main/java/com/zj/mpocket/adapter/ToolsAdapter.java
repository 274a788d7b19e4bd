/*
 * Lists tools, each with a role name and an on/off checkbox. A toggle writes the status back into
 * the model list and then calls an optional listener. The adapter and its callers share the model
 * objects, so the listener sees the updated status.
 */
package com.zj.mpocket.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.PlayToolsModel;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.Holder> {
    /**
     * Public list whose items are changed in place when a checkbox toggles.
     */
    public List<PlayToolsModel> list;

    public ToolsAdapter(ArrayList<PlayToolsModel> bindToolsModels) {
        this.list = bindToolsModels;
    }

    /**
     * Swaps the list without notifying, so the caller must trigger a redraw.
     */
    public void refreshData(List<PlayToolsModel> list) {
        this.list = list;
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @SuppressLint("InflateParams")
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflating, so the adapter needs no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_push_adapter, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, @SuppressLint("RecyclerView") final int position) {
        holder.position = position;
        holder.nameText.setText(list.get(position).getRoleName());
        // The listener is detached before setChecked, so setting the state of a recycled box does
        // not fire the previous row's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Only the exact string "ON" shows as checked. Any other value, such as "OFF", shows
        // unchecked.
        if (list.get(position).getPlayStatus().equals("ON"))
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model is updated only while a listener is set. Without one the box still
                // toggles on screen, but its status is not saved.
                if (onRecyclerViewListener != null) {
                    if (isChecked)
                        list.get(holder.position).setPlayStatus("ON");
                    else
                        list.get(holder.position).setPlayStatus("OFF");
                    // Called after the status is written, so the listener reads the new "ON" or
                    // "OFF".
                    onRecyclerViewListener.onCheckClick(holder.position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private CheckBox checkBox;
        private int position;

        private Holder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
        }
    }

    public interface OnRecyclerViewListener {
        void onCheckClick(int position);
    }
}
