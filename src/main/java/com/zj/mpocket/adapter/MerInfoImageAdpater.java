/*
 * Feeds an AdapterView with one item per MerInfoImageModel, each showing a caption and an image.
 * getView reuses convertView when one is given and keeps the row's child views in a ViewHolder
 * stored as the view's tag. A model without an image URL shows its default drawable and a tip.
 * Otherwise the tip is hidden and the image is loaded from Constant.IMG_HEADER plus the URL.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MerInfoImageModel;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

public class MerInfoImageAdpater extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<MerInfoImageModel> images;


    public MerInfoImageAdpater(Context context, List<MerInfoImageModel> imgs) {
        this.context = context;
        images = imgs;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null is allowed, and getCount then reports zero. notifyDataSetChanged makes the view ask for
     * its rows again.
     */
    public void refreshData(List<MerInfoImageModel> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public MerInfoImageModel getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever its position in the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View v = null;

        // A new row is inflated and its three children are looked up once. Reused rows get the
        // children back from the tag instead of calling findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            v = inflater.inflate(R.layout.layout_merinfo_item, null);
            viewHolder.image = (ImageView) v.findViewById(R.id.imageView);
            viewHolder.text = (TextView) v.findViewById(R.id.textView);
            viewHolder.tip = (TextView) v.findViewById(R.id.tvTip);

            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }

        MerInfoImageModel model = images.get(position);

        viewHolder.text.setText(model.getText());
        // Both branches set the tip's visibility because a reused row may still carry the previous
        // item's state.
        if(StringUtils.isEmpty(model.getImgUrl())){
            viewHolder.tip.setVisibility(View.VISIBLE);
            viewHolder.image.setImageResource(model.getImgdf());
        }else{
            viewHolder.tip.setVisibility(View.GONE);
            ImageLoadUtil.loadImage(viewHolder.image,Constant.IMG_HEADER + model.getImgUrl(), ImageLoadUtil.ImageStyle.PHOTO);
        }

        return v;
    }

    static class ViewHolder {
        TextView text;
        TextView tip;
        ImageView image;
    }
}
