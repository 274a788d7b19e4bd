/*
 * Shows each element of a raw List as a padded, full-width TextView built in code. String.valueOf
 * turns any element type into text.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 注册对话框的内容列表：每条内容一行
 */
public class RegisterDialogAdapter extends RecyclerView.Adapter<RegisterDialogAdapter.ViewHolder> {
    private List contents;

    public RegisterDialogAdapter(List contents) {
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12dp in pixels, so a screen with density 3.0 gets 36 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        holder.text.setText(String.valueOf(contents.get(position)));
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        /**
         * The item view is the TextView itself, so no lookup is needed.
         */
        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
