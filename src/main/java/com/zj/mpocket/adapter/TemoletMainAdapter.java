/*
 * Shows a list of category names in a RecyclerView and reports which row's text was tapped through
 * an optional listener. Each holder stores the position of its last binding, and the click handler
 * reads that stored value when the tap happens.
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

public class TemoletMainAdapter extends RecyclerView.Adapter<TemoletMainAdapter.ClassificationViewHolder> {
    /**
     * Optional; when it is null, taps are ignored.
     */
    private  OnRecyclerViewListener onRecyclerViewListener;
    List<String> classifications;
    Context context;
    public TemoletMainAdapter(Context context, List<String> classifications) {
        this.classifications = classifications;
        this.context = context;
    }
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so its root layout params are dropped; the next
        // line sets full width and content height on the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_main, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ClassificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {
        // The holder keeps the position from this binding, so a recycled holder reports the row it
        // shows now.
        holder.position = position;
        holder.classification.setText(classifications.get(position));
    }

    @Override
    public int getItemCount() {
        return classifications.size();
    }

    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView classification;

        public ClassificationViewHolder(View view) {
            super(view);
            classification = (TextView) view.findViewById(R.id.classification);
            // Only the text view takes the click, not the whole row.
            classification.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public static interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

}
