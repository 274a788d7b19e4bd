/*
 * Shows a list of menu categories as text rows and highlights the row whose position equals
 * selectedIndex. selectedIndex changes through setSelectedIndex or a row click, but the highlight
 * is applied only in onBindViewHolder, so a changed index shows once rows are rebound. A click
 * forwards the holder's bound position to the registered listener.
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
import com.zj.mpocket.model.MenuInfo;

import java.util.List;

public class OrderMainAdapter extends RecyclerView.Adapter<OrderMainAdapter.ClassificationViewHolder> {
    List<MenuInfo> menuList;
    Context context;
    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    int selectedIndex;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OrderMainAdapter(Context context, List<MenuInfo> menuList) {
        this.menuList = menuList;
        this.context = context;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;

    }


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.item_order_main, null);
        // The inflate call has no parent, so full width and wrap-content height are set here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ClassificationViewHolder(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onBindViewHolder(ClassificationViewHolder holder, final int position) {
        // The colour is set in both branches because a reused holder may still carry the highlight
        // colour.
        if (selectedIndex == position) {
            holder.classification.setTextColor(context.getResources().getColor(R.color.classification_checked));
        } else {
            holder.classification.setTextColor(context.getResources().getColor(R.color.main_black));
        }
        holder.position = position;
        holder.classification.setText(menuList.get(position).getTypeName());
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView classification;
        public int position;
        public ClassificationViewHolder(View itemView) {
            super(itemView);
            classification = (TextView)itemView.findViewById(R.id.classification);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
                // selectedIndex is updated only when a listener is registered, and only after that
                // listener has run.
                selectedIndex =  position;
            }
        }

    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
