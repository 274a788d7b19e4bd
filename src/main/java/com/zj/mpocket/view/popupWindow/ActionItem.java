/*
 * Holds the title text and optional icon read from resources at construction; with the
 * one-argument constructor mDrawable stays null and the row shows no icon.
 */
package com.zj.mpocket.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * TitlePopup 里的一项：显示的文字，可带一个图标（显示在文字左边）
 */
public class ActionItem {

    public CharSequence mTitle;
    public Drawable mDrawable;

    public ActionItem(Context context, int titleId) {
        this.mTitle = context.getResources().getText(titleId);
    }

    public ActionItem(Context context, int titleId, int drawableId) {
        this(context, titleId);
        this.mDrawable = context.getResources().getDrawable(drawableId);
    }
}
