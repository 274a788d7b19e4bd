/*
 * Builder-style holder for one menu entry: each setter stores a single field and returns the same
 * item, so calls can be chained in any order. Only the background needs the context.
 */
package com.zj.mpocket.view.recycleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 侧滑菜单的一项：背景、文字、文字颜色和宽高（像素或 ViewGroup.LayoutParams 常量），设置方法可连写。
 */
public class SwipeMenuItem {
    /**
     * Kept only to resolve drawable resource ids in setBackgroundDrawable.
     */
    private final Context context;
    private Drawable background;
    private String text;
    private int textColor;
    /**
     * Width and height stay 0 until they are set.
     */
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        // Resolves the drawable at call time against this context's resources and theme, so resId
        // must exist there or the lookup throws.
        background = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
