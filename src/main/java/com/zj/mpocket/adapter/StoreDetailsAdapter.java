/*
 * Read-only grid adapter that shows one image per URL in the photo-tile layout, with the delete
 * badge always hidden. getView reuses recycled views through the ViewHolder stored in the view's
 * tag and hands each URL to ImageLoadUtil.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.List;

public class StoreDetailsAdapter extends BaseAdapter {

    Context context;
    List<String> urls;
    public StoreDetailsAdapter(Context context, List<String> urls){
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the URL; callers that need the URL read it through
        // getUrls.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_suggestion_photo,null);
            holder.delete = (ImageView)view.findViewById(R.id.iv_del);
            holder.icon = (ImageView)view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        // Hidden on every bind because the layout is shared with the editable photo grid, whose
        // tiles carry a delete badge.
        holder.delete.setVisibility(View.GONE);
        ImageLoadUtil.loadImage(holder.icon,urls.get(position),0);

        return view;
    }

    static class ViewHolder{
        public ImageView delete;
        public ImageView icon;
    }

    public List<String> getUrls(){
        return urls;
    }
}
