package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The web page of an H5 function (menu grid, marketing tools, pending orders, e-card), shown like
 * WebViewActivity; type tells where it was opened from.
 */
public class AgentWebActivity extends WebViewActivity {

    /**
     * @param isHead false hides the header
     * @param type   "1" pending orders, "2" marketing tools, "3" menu function or e-card
     */
    public static Intent getInstance(Context context, String url, boolean isHead, String type) {
        return WebViewActivity.getInstance(context, url, isHead, false).setClass(context, AgentWebActivity.class).putExtra("agentType", type);
    }
}
