/*
 * Adds nothing to TempletContentAdapter and only passes the context and category names to its
 * constructor.
 */
package com.zj.mpocket.adapter;

import android.content.Context;

import java.util.List;

/**
 * 模板内容（模板下的分类）网格：分类名称的勾选框，getFlags 给出每个分类是否选中。
 */
public class OrderTempletContentAdapter extends TempletContentAdapter {

    public OrderTempletContentAdapter(Context context, List<String> typeNames) {
        super(context, typeNames);
    }
}
