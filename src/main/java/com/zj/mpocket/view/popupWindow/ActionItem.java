package com.zj.mpocket.view.popupWindow;

import android.content.Context;

/**
 * TitlePopup 里的一项：显示的文字
 */
public class ActionItem {

    public CharSequence mTitle;

    public ActionItem(Context context, int titleId) {
        this.mTitle = context.getResources().getText(titleId);
    }
}
