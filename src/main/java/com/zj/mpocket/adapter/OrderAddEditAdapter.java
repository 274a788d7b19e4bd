/*
 * Binds an editable list of Property items; each row shows a name and price difference plus an add
 * button and a delete icon. The adapter works on the caller's list object: removeItem removes from
 * it and redraws, while refreshData swaps in a new list without notifying. Both buttons go through
 * one click handler in the holder, which tells them apart by view id and forwards the holder's
 * last bound position to the listener.
 */
package com.zj.mpocket.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.Property;

import java.util.List;

public class OrderAddEditAdapter extends RecyclerView.Adapter<OrderAddEditAdapter.ClassificationViewHolder> {
    /**
     * Shared with the caller: removeItem removes entries from this same list object.
     */
    List<Property> properties;
    Context context;
    /**
     * Written by removeItem and by button clicks; onBindViewHolder never reads it.
     */
    int selectedIndex;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OrderAddEditAdapter(Context context, List<Property> properties) {
        this.properties = properties;
        this.context = context;
    }

    /**
     * Removes entry i from the shared list and redraws all rows. i must be in 0..size-1 or remove
     * throws IndexOutOfBoundsException. With 3 items, removeItem(1) leaves 2 rows.
     */
    public void removeItem(int i){
        selectedIndex = i;
        properties.remove(i);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Only the reference changes, so the caller must call notifyDataSetChanged afterwards. Later
     * removeItem calls then remove from this new list rather than the old one.
     */
    public void refreshData(List<Property> properties) {
        this.properties = properties;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_order_edit_propertys, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ClassificationViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {

        // Stored for the add and delete handlers, which report it as the row index.
        holder.position = position;
        holder.text_content.setText(properties.get(position).getName());
        holder.sale_price.setText(properties.get(position).getDifference());

    }

    @Override
    public int getItemCount() {
        return properties.size();
    }


    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView sale_price;
        public TextView text_content;
        public TextView textAdd;
        public ImageView delete;

        public ClassificationViewHolder(View view) {
            super(view);
            text_content = (TextView) view.findViewById(R.id.text_content);
            sale_price = (TextView) view.findViewById(R.id.sale_price);
            textAdd = (TextView) view.findViewById(R.id.add);
            delete = (ImageView) view.findViewById(R.id.delete);

            // The row itself gets no click listener; only these two children react to taps.
            delete.setOnClickListener(this);
            textAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the delete and add views register this handler, so no other ids arrive here. In
            // both cases selectedIndex is updated only when a listener exists, and only after its
            // callback returns.
            switch (v.getId()) {
                case R.id.delete:
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onDeleteClick(position);
                        selectedIndex = position;
                    }
                    break;
                case R.id.add:
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onAddClick(position);
                        selectedIndex = position;
                    }
                    break;
            }

        }
    }

    /**
     * onDeleteClick only reports the position; removing the row, for example through removeItem,
     * is up to the implementer.
     */
    public interface OnRecyclerViewListener {
        void onAddClick(int position);

        void onDeleteClick(int position);

    }
}
