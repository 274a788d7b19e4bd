/*
 * Shows a list of category names in a RecyclerView, one text row per string, and reports row taps
 * to an optional listener. The adapter keeps a reference to the caller's list. Each holder records
 * the position it was last bound to, and its click handler passes that position to the listener
 * set through setOnRecyclerViewListener.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;

import java.util.List;

public class StoreTopCategoryAdapter extends RecyclerView.Adapter<StoreTopCategoryAdapter.ClassificationViewHolder> {
    Context context;
    List<String> categories;
    private OnRecyclerViewListener onRecyclerViewListener;

    public StoreTopCategoryAdapter(Context context, List<String> classifications) {
        this.categories = classifications;
        this.context = context;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root parameters, so the next line sets
        // full width and content height explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_category, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ClassificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {
        // Stored on every bind so that a click reports the row this recycled holder is showing
        // now, not the one it was created for.
        holder.position = position;
        holder.classification.setText(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView classification;
        public int position;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            classification = (TextView) itemView.findViewById(R.id.classification);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive before a listener is set are ignored.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }
}
