package com.zj.mpocket.adapter;

import android.content.Context;

import com.zj.mpocket.model.PayWayInfo;

import java.util.List;

/**
 * Grid adapter for the pay ways of the current settlement way: the same cells as NewPayWayAdapter
 * (rate as a percentage and the channel icon).
 */
public class PayWayAdapter extends NewPayWayAdapter {

    public PayWayAdapter(List<PayWayInfo> payWayInfos, Context context) {
        super(payWayInfos, context);
    }
}
