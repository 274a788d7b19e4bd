/*
 * Binds each PayWayInfo to a cell inflated from item_pay_way_no_rate, setting the channel name and
 * loading channel_url into the icon through ImageLoadUtil. A null list is shown as an empty grid.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.PayWayInfo;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.List;

/**
 * Grid adapter for the pay ways of one settlement row without their rates: each cell shows the
 * channel icon and name.
 */
public class PayWayNoRateAdapter extends BaseAdapter {
    List<PayWayInfo> payWayInfos;
    Context context;

    public PayWayNoRateAdapter(List<PayWayInfo> payWayInfos, Context context) {
        this.payWayInfos = payWayInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid asks for no views.
        return payWayInfos == null ? 0 : payWayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payWayInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused. The name and the icon are both set again on each bind, so
        // nothing from the earlier item is left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way_no_rate, null);
        }
        PayWayInfo payWayInfo = payWayInfos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_pay_way)).setText(payWayInfo.getChannel_name());
        ImageLoadUtil.loadImage((ImageView) convertView.findViewById(R.id.iv_pay_way), payWayInfo.getChannel_url(), 0);
        return convertView;
    }
}
