/*
 * Shows hot-sale items as image tiles, each with a delete button, and adds a trailing add tile
 * whenever the number of items is odd. Image URLs that do not start with http get
 * Constant.IMG_HEADER put in front of the first URL taken by CommonUtil.getFirstUrl. Each holder
 * stores its bound position. Taps on the delete button go to the listener's onDeleteClick and taps
 * on the whole tile go to onEditClick, so the listener must be set before any tile is tapped.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.model.HotSaleModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 爆款活动列表
 */
public class HotSaleAdapter extends RecyclerView.Adapter {
    private List<HotSaleModel> list;
    private OnRecyclerViewListener onRecyclerViewListener;
    private Context context;

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public HotSaleAdapter(Context context, List<HotSaleModel> list) {
        this.list = list;
        this.context = context;
    }

    public void refreshData(List<HotSaleModel> list) {
        // A null list is ignored and the current list is kept; as with the other adapters, the
        // caller must notify the view.
        if (list != null && list.size() >= 0) {
            this.list = list;
        } else {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给 ViewHolder 设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hotsale_cell, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    /**
     * 处理Item显示的数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.position = position;
        // The extra slot sits at index list.size(); for example, with 3 items, position 3 shows
        // the add image and hides delete. list.get would fail at that index, hence the early
        // return.
        if (list.size() % 2 == 1 && position == list.size()) {
            viewHolder.imPhoto.setImageResource(R.drawable.img_add);
            viewHolder.ivDelete.setVisibility(View.GONE);
            return;
        } else {
            // A recycled holder may have had delete hidden while it was the add tile, so delete is
            // shown again for real items.
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
        }
        HotSaleModel model = list.get(position);
        // A null entry leaves the tile with whatever image it showed last.
        if (model == null) {
            return;
        }
        // Only non-empty URLs without the http prefix get the header. Empty or http URLs go
        // through getFirstUrl alone. waterfall_default_4x3 is the fallback image in both cases.
        if (!StringUtils.isEmpty(model.getUrl()) && !model.getUrl().startsWith("http")) {// 不以http开头的地址需要拼接图片前缀
            ImageLoadUtil.loadImage(viewHolder.imPhoto, Constant.IMG_HEADER + CommonUtil.getFirstUrl(model.getUrl()), R.drawable.waterfall_default_4x3);
        } else {
            ImageLoadUtil.loadImage(viewHolder.imPhoto, CommonUtil.getFirstUrl(model.getUrl()), R.drawable.waterfall_default_4x3);
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else if (list.size() % 2 == 1) { // 数量为奇数时末尾多出一个添加项
            // For example, 5 items give 6 rows, the sixth being the add tile, while 4 items give 4
            // rows and no add tile.
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_photo)
        ImageView imPhoto;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        public int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The add tile also answers taps on rll_all and reports position list.size() to
         * onEditClick; its delete button is GONE and cannot be tapped.
         */
        @OnClick({R.id.iv_delete, R.id.rll_all})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    onRecyclerViewListener.onDeleteClick(position);
                    break;
                case R.id.rll_all:
                    onRecyclerViewListener.onEditClick(position);
                    break;
            }
        }

    }

    public interface OnRecyclerViewListener {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }

}
