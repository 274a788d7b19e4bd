/*
 * Shows order goods rows with an image, name, description and sale price, plus an optional
 * struck-through original price and edit, delete and grounding controls that change with the
 * item's status. The editable flag given to the constructor decides, when each holder is created,
 * whether the lin_edit area is shown; nothing changes it afterwards. Binding reads every field
 * from the goods list by position and resolves relative image paths against a prefix stored in
 * shared preferences. Each row has four separate tap targets that report the holder's last bound
 * position through the listener: the content area, edit, delete and grounding.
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

public class OrderContentAdapter extends RecyclerView.Adapter<OrderContentAdapter.ClassificationViewHolder> {
    List<OrderGoodsContent> goods;
    Context context;
    boolean editable;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OrderContentAdapter(Context context, List<OrderGoodsContent> goods, boolean editable) {
        this.goods = goods;
        this.context = context;
        this.editable = editable;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged.
     */
    public void refreshData(List<OrderGoodsContent> goods) {
        this.goods = goods;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full-width, wrap-content params are applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_content, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ClassificationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {
        holder.position = position;
        holder.dishesName.setText(goods.get(position).getDishes_name());
        holder.dishesDesc.setText(goods.get(position).getDishes_desc());

        // The original price shows only when price is non-empty. The strike-through flag is OR-ed
        // into the paint flags, so repeated binds keep it set rather than toggling it.
        if (!StringUtils.isEmpty(goods.get(position).getPrice())) {
            holder.priceY.setVisibility(View.VISIBLE);
            holder.priceY.setText("¥ " + StringUtils.getDouble(goods.get(position).getPrice()));
            holder.priceY.getPaint().setFlags(holder.priceY.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceY.setVisibility(View.GONE);
        }

        // The sale price is always shown, with the same ¥ prefix as the original price.
        holder.price.setText("¥ " + StringUtils.getDouble(goods.get(position).getSale_price()));
        // getDishes_status must not be null. Status "0" hides lin_delete and edit_lin and shows 下架
        // with put_under; any other value shows them with 上架 and put_add. The lin_ground button
        // stays visible either way.
        if (goods.get(position).getDishes_status().equals("0")) {
            holder.lin_delete.setVisibility(View.GONE);
            holder.edit_lin.setVisibility(View.GONE);
            holder.tv_grounding.setText("下架");
            holder.im_grounding.setBackgroundResource(R.drawable.put_under);
        } else {
            holder.lin_delete.setVisibility(View.VISIBLE);
            holder.edit_lin.setVisibility(View.VISIBLE);
            holder.tv_grounding.setText("上架");
            holder.im_grounding.setBackgroundResource(R.drawable.put_add);
        }

        // Read again on every bind, with null passed as the default for when the preference is
        // absent.
        String text_bucket = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB", null);
        if (!StringUtils.isEmpty(goods.get(position).getDishes_img())) {
            if (goods.get(position).getDishes_img().startsWith("http")) {
                ImageLoadUtil.loadImage(holder.dishesImg, goods.get(position).getDishes_img(), R.drawable.order_item_img);
                holder.dishesImg.setBorderWidthDP(0);
                holder.dishesImg.setCornerRadiiDP(5, 5, 5, 5);
            } else {
                ImageLoadUtil.loadImage(holder.dishesImg, "http://" + text_bucket + goods.get(position).getDishes_img(), R.drawable.order_item_img);
                holder.dishesImg.setBorderColor(0xFF00FF00);
                holder.dishesImg.setBorderWidthDP(0);
                holder.dishesImg.setCornerRadiiDP(5, 5, 5, 5);
            }
        } else {
            // An empty image path falls back to the placeholder, which replaces any image left on
            // a recycled holder.
            holder.dishesImg.setImageResource(R.drawable.order_item_img);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so goods must be non-null.
        return goods.size();
    }


    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;

        public LinearLayout lin_delete,edit_lin;
        public LinearLayout ground;
        public TextView priceY;
        public TextView dishesName;
        public TextView dishesDesc;
        public TextView tv_grounding;
        public ImageView im_grounding;
        public TextView price;
        public RadiusImageWidget dishesImg;
        private LinearLayout lin_edit, lin_content;

        public ClassificationViewHolder(View view) {
            super(view);
            // A tap on lin_delete reports onDeleteClick.
            lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
            edit_lin = (LinearLayout) view.findViewById(R.id.edit_lin);

            ground = (LinearLayout) view.findViewById(R.id.lin_ground);
            priceY = (TextView) view.findViewById(R.id.price_yu);
            dishesName = (TextView) view.findViewById(R.id.dishes_name);
            dishesDesc = (TextView) view.findViewById(R.id.dishes_desc);
            tv_grounding = (TextView) view.findViewById(R.id.tv_grounding);
            im_grounding = (ImageView) view.findViewById(R.id.im_grounding);

            price = (TextView) view.findViewById(R.id.price);
            dishesImg = (RadiusImageWidget) view.findViewById(R.id.dishes_img);
            lin_edit = (LinearLayout) view.findViewById(R.id.lin_edit);
            lin_content = (LinearLayout) view.findViewById(R.id.lin_content);
            // Evaluated once per holder; because editable is fixed at construction, every holder
            // gets the same lin_edit visibility.
            if (editable) {
                lin_edit.setVisibility(View.VISIBLE);
            } else {
                lin_edit.setVisibility(View.GONE);
            }
            // edit_lin, lin_delete and ground share this holder's onClick, which dispatches by
            // view id, while lin_content has its own listener that reports row taps.
            lin_delete.setOnClickListener(this);
            edit_lin.setOnClickListener(this);
            ground.setOnClickListener(this);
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
            // Each case forwards the position only when a listener is set; any other id falls to
            // the default case and is ignored.
            switch (v.getId()) {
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
                default:
                    break;
            }
        }
    }

    /**
     * onGroundClick reports a tap on the grounding toggle; changing the item's status and
     * rebinding the row is left to the implementer.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        void onEditorClick(int position);

        void onDeleteClick(int position);

        void onGroundClick(int position);
    }
}
