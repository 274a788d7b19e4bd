/*
 * Binds a list of Property items to rows that show each name and its price difference. The list
 * passed to the constructor is used as is and must not be null, since getItemCount calls size on
 * it. Taps are handled in the holder, which forwards its last bound position to the listener and
 * records it in selectedIndex.
 */
package com.zj.mpocket.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.Property;

import java.util.List;

/**
 * Lists properties with name and price difference; a row click reaches the listener set.
 */
public class OrderAddAdapter extends RecyclerView.Adapter<OrderAddAdapter.ClassificationViewHolder> {
    List<Property> properties;
    Context context;
    /**
     * Set by setSelectedIndex and by onClick.
     */
    int selectedIndex;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OrderAddAdapter(Context context, List<Property> properties) {
        this.properties = properties;
        this.context = context;
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's Context and no parent, so the layout params are set by hand
        // on the next lines.
        View view = LayoutInflater.from(context).inflate(R.layout.add_order_propertys, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ClassificationViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {

        // Kept on the holder so onClick can report which row it belongs to.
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

        public ClassificationViewHolder(View view) {
            super(view);
            text_content = (TextView) view.findViewById(R.id.text_content);
            sale_price = (TextView) view.findViewById(R.id.sale_price);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // selectedIndex changes only when a listener is set, and only after onItemClick
            // returns, so during the callback the field still holds the previous value.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
                selectedIndex = position;
            }
        }
    }

    /**
     * Implemented by the caller to react to a tapped property row.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

    }
}
