/*
 * Runs a picture grid for a new suggestion, holding up to three image paths plus an upload cell.
 * getCount adds one upload cell while fewer than three paths exist. getView draws each path,
 * decoded with ImageUtils.decodeByStream, with a delete button, and draws the upload icon in the
 * extra cell. Deleting removes the path from the shared list and redraws.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.ImageUtils;

import java.util.List;

public class SuggestionPhotoAdapter extends BaseAdapter {
    Context context;
    List<String> urls;

    public SuggestionPhotoAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // Counts cells: 0 paths give 1 upload cell, 2 paths give 3 cells with the last one for
        // upload, and 3 paths give 3 picture cells with no upload cell.
        int size = urls.size();
        if (size == 0) {
            return 1;
        } else if (size == 3) {
            return size;
        } else {
            return size + 1;
        }

    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggestion_photo, null);
            holder.delete = (ImageView) convertView.findViewById(R.id.iv_del);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int size = urls.size();
        if (size == 0) {
            // With no paths, the only cell is the upload icon; its delete button is hidden but
            // keeps its space.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.icon.setImageResource(R.drawable.icon_upload_sug);
        } else if (size < 3) {
            if (i < size) {
                holder.delete.setVisibility(View.VISIBLE);
                // i is the cell's index at bind time. Removing a path shifts the later ones down,
                // and notifyDataSetChanged rebinds so each listener gets its new index.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        urls.remove(i);
                        notifyDataSetChanged();
                    }
                });
                String url = urls.get(i);
                // The bitmap is decoded from the path on every getView call.
                holder.icon.setImageBitmap(ImageUtils.decodeByStream(url));
            } else {
                holder.delete.setVisibility(View.INVISIBLE);
                holder.icon.setImageResource(R.drawable.icon_upload_sug);
            }
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    urls.remove(i);
                    notifyDataSetChanged();
                }
            });
            String url = urls.get(i);
            holder.icon.setImageBitmap(ImageUtils.decodeByStream(url));
        }
        return convertView;
    }

    /**
     * Returns the live list that delete clicks modify.
     */
    public List<String> getUrls() {
        return urls;
    }

    static class ViewHolder {
        public ImageView delete;
        public ImageView icon;
    }
}
