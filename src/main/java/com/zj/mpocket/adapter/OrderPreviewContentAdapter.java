/*
 * Binds goods entries into item_order_content rows, showing the name, the description, an optional
 * struck-through original price, the sale price and an image. Relative image paths are joined to a
 * host read from preferences, while full URLs load as they are. The editable flag given to the
 * constructor decides, as each holder is created, whether its edit strip appears. Taps on the
 * delete, edit, ground and content areas each reach a separate listener method with the holder's
 * bound position.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderGoodsContent;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.RadiusImageWidget;

import java.util.List;

public class OrderPreviewContentAdapter extends RecyclerView.Adapter<OrderPreviewContentAdapter.ClassificationViewHolder> {
    List<OrderGoodsContent> goodsList;
    Context context;
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Read only in the holder constructor; there is no setter, so it stays as given.
     */
    boolean editable;

    public OrderPreviewContentAdapter(Context context, List<OrderGoodsContent> goodsList, boolean editable) {
        this.goodsList = goodsList;
        this.context = context;
        this.editable = editable;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Replaces the list only; rows change once the RecyclerView rebinds them.
     */
    public void refreshData(List<OrderGoodsContent> list) {
        this.goodsList = list;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_order_content, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ClassificationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, final int position) {
        // Recorded so the click handlers report the row this holder last showed.
        holder.position = position;
        holder.dishesName.setText(goodsList.get(position).getDishes_name());
        holder.dishesDesc.setText(goodsList.get(position).getDishes_desc());
        // The original price line appears only when a price is present. It is set to GONE
        // otherwise, so a reused holder does not keep an old price.
        if (!StringUtils.isEmpty(goodsList.get(position).getPrice())) {
            holder.priceY.setVisibility(View.VISIBLE);
            holder.priceY.setText("\u00a5 " + StringUtils.getDouble(goodsList.get(position).getPrice()));
            // setFlags adds strike-through to the paint's existing flags. Holders that later
            // hide priceY keep it.
            holder.priceY.getPaint().setFlags(holder.priceY.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceY.setVisibility(View.GONE);
        }
        // The sale price is set on every bind, formatted through StringUtils.getDouble.
        holder.price.setText("\u00a5 " + StringUtils.getDouble(goodsList.get(position).getSale_price()));
        // Host prefix for relative image paths, read from user_info_gh with null as the default.
        String cos_url = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB", null);

        if (!StringUtils.isEmpty(goodsList.get(position).getDishes_img())) {
            if (goodsList.get(position).getDishes_img().startsWith("http")) {//判断 是外部链接还是内部链接
                ImageLoadUtil.loadImage(holder.dishesImg, goodsList.get(position).getDishes_img(), R.drawable.order_item_img);
                holder.dishesImg.setBorderWidthDP(0);
                holder.dishesImg.setCornerRadiiDP(5 , 5, 5, 5);
            } else {
                ImageLoadUtil.loadImage(holder.dishesImg, "http://" + cos_url + goodsList.get(position).getDishes_img(), R.drawable.order_item_img);
                holder.dishesImg.setBorderWidthDP(0);
                holder.dishesImg.setCornerRadiiDP(5 , 5, 5, 5);
            }
        } else {
            // With no image the placeholder is set directly, and the border and corner settings
            // from an earlier bind stay on the reused widget.
            holder.dishesImg.setImageResource(R.drawable.order_item_img);
        }
    }

    @Override
    public int getItemCount() {
        // Counts goodsList directly, so the list must not be null.
        return goodsList.size();
    }

    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RadiusImageWidget dishesImg;
        public TextView dishesName;
        public TextView dishesDesc;
        public TextView priceY;
        public TextView price;
        public TextView tv_grounding;
        public ImageView im_grounding;
        public LinearLayout lin_delete;
        public LinearLayout ground;
        public LinearLayout edit_lin;
        private LinearLayout lin_edit;
        private LinearLayout lin_content;
        public int position;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            lin_delete = (LinearLayout) itemView.findViewById(R.id.lin_delete);
            edit_lin = (LinearLayout) itemView.findViewById(R.id.edit_lin);
            ground = (LinearLayout) itemView.findViewById(R.id.lin_ground);
            dishesName = (TextView) itemView.findViewById(R.id.dishes_name);
            dishesDesc = (TextView) itemView.findViewById(R.id.dishes_desc);
            tv_grounding = (TextView) itemView.findViewById(R.id.tv_grounding);
            im_grounding = (ImageView) itemView.findViewById(R.id.im_grounding);
            priceY = (TextView) itemView.findViewById(R.id.price_yu);
            price = (TextView) itemView.findViewById(R.id.price);
            dishesImg = (RadiusImageWidget) itemView.findViewById(R.id.dishes_img);
            lin_edit = (LinearLayout) itemView.findViewById(R.id.lin_edit);
            lin_content = (LinearLayout) itemView.findViewById(R.id.lin_content);
            // Edit strip visibility is fixed per holder when it is created.
            if (editable) {
                lin_edit.setVisibility(View.VISIBLE);
            } else {
                lin_edit.setVisibility(View.GONE);
            }
            lin_delete.setOnClickListener(this);
            edit_lin.setOnClickListener(this);
            ground.setOnClickListener(this);
            // Content taps use their own listener so they map to onItemClick, while the three
            // action areas share this holder's onClick.
            lin_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id to the three views registered above; nothing happens without a
            // listener.
            switch(v.getId()) {
                case R.id.edit_lin:
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onEditorClick(position);
                    }
                    break;
                case R.id.lin_delete:
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onDeleteClick(position);
                    }
                    break;
                case R.id.lin_ground:
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onGroundClick(position);
                    }
                    break;
            }

        }

    }

    /**
     * Each callback gets the adapter position of the row whose area was tapped.
     */
    public interface OnRecyclerViewListener {
        void onDeleteClick(int position);
        void onEditorClick(int position);
        void onGroundClick(int position);
        void onItemClick(int position);
    }
}
