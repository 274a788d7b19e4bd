/*
 * Shows a list of branch entries, each row with an image loaded from a URL, a name and a status
 * label, and a cancel control that is visible only for one status. onCreateViewHolder inflates a
 * row and its holder wires the cancel click. onBindViewHolder fills the holder from the list and
 * stores the position, so a cancel tap is reported through OnRecyclerViewListener with that
 * position. The list field is shared by getItemCount and onBindViewHolder, and refreshData only
 * swaps the reference without any notify call.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.model.BranchModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.List;

public class BranchSubAdapter extends RecyclerView.Adapter {

    private List<BranchModel> list;
    private OnRecyclerViewListener onRecyclerViewListener;
    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }


    public BranchSubAdapter(List<BranchModel> list) {
        this.list = list;
    }

    /**
     * Null or empty input is ignored and the old list is kept, so an empty result never clears the
     * rows: with three rows shown, refreshData(emptyList) still leaves three.
     */
    public void refreshData(List<BranchModel> data) {
        if (data != null && data.size() > 0) {
            this.list = data;
        } else {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, so full-width,
        // wrap-height params are set explicitly before the holder is built.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_branch_sub_cell, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The bound position is kept on the holder because the cancel click handler has no other
        // way to know which row it belongs to.
        viewHolder.position = position;

        BranchModel model = list.get(position);

        // A null entry returns before any view is touched, so a recycled holder keeps whatever
        // text and image it showed for its previous row.
        if (model == null) return;

        // The image URL is the Constant.IMG_HEADER prefix plus the first URL that CommonUtil
        // extracts from the shop image field, with a default drawable as the placeholder.
        ImageLoadUtil.loadImage(viewHolder.imageView, Constant.IMG_HEADER +  CommonUtil.getFirstUrl(model.getShopimage()), R.drawable.waterfall_default_4x3);

        viewHolder.name.setText(model.getName());

        // Status codes map to labels: 0 bound, 1 deleted, 2 pending review, 3 rejected, and any
        // other code gives a blank label. Only code 2 shows cancel. Every branch sets the
        // visibility because holders are recycled.
        if (model.getStatus() == 0) {
            viewHolder.status.setText("已绑定");
            viewHolder.cancel.setVisibility(View.GONE);
        } else if (model.getStatus() == 1) {
            viewHolder.status.setText("已删除");
            viewHolder.cancel.setVisibility(View.GONE);
        } else if (model.getStatus() == 2) {
            viewHolder.status.setText("待审核");
            viewHolder.cancel.setVisibility(View.VISIBLE);
        } else if (model.getStatus() == 3) {
            viewHolder.status.setText("已拒绝");
            viewHolder.cancel.setVisibility(View.GONE);
        } else {
            viewHolder.status.setText("");
            viewHolder.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView name, status, cancel;
        public ImageView imageView;
        public int position;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_image);
            name = (TextView) view.findViewById(R.id.tv_name);
            status = (TextView) view.findViewById(R.id.tv_status);
            cancel = (TextView) view.findViewById(R.id.tv_cancel);
            // Only the cancel view gets this holder as its click listener, so the row itself is
            // not clickable.
            cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The switch acts only on tv_cancel, and the listener is optional, so a tap with no
            // listener set does nothing.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    if(onRecyclerViewListener != null) {
                        onRecyclerViewListener.onCancelClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the adapter position of the row whose cancel control was tapped.
     */
    public interface OnRecyclerViewListener {
        void onCancelClick(int position);
    }


}
