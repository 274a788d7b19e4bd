/*
 * Editable grid for up to ten photos. Each existing photo gets a delete badge, and while fewer
 * than ten are present an upload tile follows them. getCount and getView apply the same size
 * rules. Deleting removes the photo from the list that getUrls returns and redraws the grid.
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

public class StorePhotoAdapter extends BaseAdapter{

    Context context;
    List<String> photoUrls;

    public StorePhotoAdapter(Context context,List<String> photoUrls){
        this.context = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        // Zero photos give one upload tile; ten give ten photo tiles and no upload tile; otherwise
        // there is one more cell than photos, so three photos give four cells with the upload tile
        // at index 3.
        int size = photoUrls.size();
        if (size==0){
            return 1;
        }else if(size==10){
            return size;
        }else{
            return size + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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

        int size = photoUrls.size();
        if(size == 0){
            holder.delete.setVisibility(View.INVISIBLE);
            holder.icon.setImageResource(R.drawable.icon_upload_sug);
        }else if (size < 10){
            if(position < size){
                holder.delete.setVisibility(View.VISIBLE);
                // A new listener is set on every bind so that a recycled view removes the photo at
                // its current position, not one captured in an earlier bind.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoUrls.remove(position);
                        StorePhotoAdapter.this.notifyDataSetChanged();
                    }
                });
                String url = photoUrls.get(position);
                holder.icon.setImageBitmap(ImageUtils.decodeByStream(url));

            }else{
                holder.delete.setVisibility(View.INVISIBLE);
                holder.icon.setImageResource(R.drawable.icon_upload_sug);
            }
        }else{
            // With ten photos every cell is a photo, so each shows a delete badge.
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.remove(position);
                    StorePhotoAdapter.this.notifyDataSetChanged();
                }
            });
            String url = photoUrls.get(position);
            holder.icon.setImageBitmap(ImageUtils.decodeByStream(url));
        }
        return view;
    }

    static class ViewHolder{
        public ImageView delete;
        public ImageView icon;
    }

    public List<String> getUrls(){
        return photoUrls;
    }
}
