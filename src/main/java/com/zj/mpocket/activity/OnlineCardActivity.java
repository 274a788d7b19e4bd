package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The online card-opening page (menu M118 when no H5 address is configured), under its title.
 */
public class OnlineCardActivity extends WebViewActivity {

    public static Intent getIntent(Context context, String url, String title) {
        return WebViewActivity.getInstance(context, url, true, false, title).setClass(context, OnlineCardActivity.class);
    }
}
