package com.zj.mpocket.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Room for the status bar above views that are drawn under it (translucent status bar, from
 * Android 4.4 on).
 */
public class StatusBarUtil {

    /**
     * Makes a bar the status bar's height taller and pads its content below the status bar.
     */
    public static void setPaddingSmart(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBar = CommonUtil.getStatusBarHeight(context);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBar;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Moves a view down by the status bar's height.
     */
    public static void setMargin(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += CommonUtil.getStatusBarHeight(context);
                view.setLayoutParams(lp);
            }
        }
    }
}
