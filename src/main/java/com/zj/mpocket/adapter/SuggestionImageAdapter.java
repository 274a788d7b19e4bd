/*
 * Supplies a grid of suggestion pictures, one square image cell per path. getView reuses cells
 * through a tagged ViewHolder and sizes each image to a third of the usable screen width. It loads
 * the path through ImageLoadUtil and shows a default drawable if loading fails.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.ArrayList;

public class SuggestionImageAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> paths;

    public SuggestionImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index rather than the path; callers that need the path read it from the list
        // they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        ImageView photoView;
        TextView typeView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_register_photo, null);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_photo_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell side is a third of the screen width minus dip2px(30). For example, a width of
        // 1080 and a result of 90 give 990, so each square is 330.
        int size = CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size / 3, size / 3);
        holder.photoView.setLayoutParams(params);
        String path = paths.get(position);
        ImageLoadUtil.loadImage(holder.photoView, path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Both callbacks write to the holder captured for this bind, so the loaded or
                // default image goes into this cell's view.
                holder.photoView.setImageResource(R.drawable.waterfall_default_4x3);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                holder.photoView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // The type label in the shared layout is always hidden in this grid.
        holder.typeView.setVisibility(View.GONE);
        return convertView;
    }
}
