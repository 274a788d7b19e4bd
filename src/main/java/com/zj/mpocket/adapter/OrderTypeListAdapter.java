/*
 * Same as TempletContentAdapter with no overrides. The constructor only forwards the context and
 * category names.
 */
package com.zj.mpocket.adapter;

import android.content.Context;

import java.util.List;

/**
 * 商品分类网格：分类名称的单选勾选框，getFlags 给出每个分类是否选中。
 */
public class OrderTypeListAdapter extends TempletContentAdapter {

    public OrderTypeListAdapter(Context context, List<String> typeNames) {
        super(context, typeNames);
    }
}
