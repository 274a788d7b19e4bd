/*
 * Fills a grid with pay channels, one cell per PayWayInfo, showing the channel's rate as a
 * percentage and its icon loaded from the channel URL. Cells are reused through convertView, and a
 * ViewHolder is kept in each view's tag, so the findViewById lookups run only when a cell is first
 * inflated. A failed icon load, or a load that ends with no bitmap, shows a toast.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.R;
import com.zj.mpocket.model.PayWayInfo;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

public class NewPayWayAdapter extends BaseAdapter {
    List<PayWayInfo> payWayInfos;
    Context context;

    public NewPayWayAdapter(List<PayWayInfo> payWayInfos, Context context) {
        this.payWayInfos = payWayInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return payWayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payWayInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so an id follows the slot and not the PayWayInfo in
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final PayWayInfo payWayInfo = payWayInfos.get(position);
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way_new, null);
            viewHolder.rate = (TextView) convertView.findViewById(R.id.rate);
            viewHolder.payWayIcon = (ImageView) convertView.findViewById(R.id.iv_pay_way);
            convertView.setTag(viewHolder);
        } else {
            // A reused view already carries the holder that was stored in its tag when it was
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String rate = payWayInfo.getRate();
        // A non-empty rate is parsed as a double and passed with 100.0 to StringUtils.mul, and the
        // result is shown with a percent sign. A rate that is not a number makes parseDouble
        // throw. The empty case sets blank text, so a reused cell drops the rate of the row it
        // showed before.
        if (!StringUtils.isEmpty(rate)) {
            viewHolder.rate.setText(StringUtils.mul(Double.parseDouble(rate), 100.0) + "%");
        } else {
            viewHolder.rate.setText("");
        }

        ImageLoadUtil.loadImage(viewHolder.payWayIcon, payWayInfo.getChannel_url(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                CommonUtil.showToastMessageDiss(context, "图片下载失败");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A load that completes without a bitmap gets the same toast as a failed load.
                if (null == loadedImage) {
                    CommonUtil.showToastMessageDiss(context, "图片下载失败");
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView rate;
        public ImageView payWayIcon;
    }
}
