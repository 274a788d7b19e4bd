/*
 * Category list that reports row taps through an optional listener. The listener passes the tapped
 * position back to a caller, which can then call setSelectedIndex. The highlight is repainted in
 * onBindViewHolder, so it changes only when rows are bound again.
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

/**
 * Category list that highlights the row whose position equals selectedIndex. selectedIndex starts
 * at 0, so the first row is highlighted until setSelectedIndex is called.
 */
public class TempletAdapter extends RecyclerView.Adapter<TempletAdapter.ClassificationViewHolder> {
    private OnRecyclerViewListener onRecyclerViewListener;

    List<String> items;
    Context context;
    int selectedIndex;

    public TempletAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores the index. Existing rows keep their colours until the caller triggers a rebind,
     * for example with notifyDataSetChanged.
     */
    public void setSelectedIndex(int index){
         selectedIndex=index;
    }


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's width and height are set on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_category, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ClassificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {
        holder.position = position;
        // Both branches set a colour because a recycled holder keeps the colour of its last row.
        // Example: with selectedIndex 2, row 2 is drawn in the checked colour and a view reused
        // from row 2 for row 5 is reset to black.
        if (selectedIndex == position) {
            holder.classification.setTextColor(context.getResources().getColor(R.color.classification_checked));
        } else {
            holder.classification.setTextColor(context.getResources().getColor(R.color.main_black));
        }
        holder.classification.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ClassificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView classification;

        public ClassificationViewHolder(View view) {
            super(view);
            classification = (TextView) view.findViewById(R.id.classification);
            // The whole row view takes the click, unlike TemoletMainAdapter, where only the text
            // view does.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onRecyclerViewListener != null) {
                // The position reported is the one stored at the holder's last binding.
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public static interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

}
