package com.zj.mpocket;

import android.content.Context;

import com.zj.mpocket.utils.CommonUtil;

/** The app's session state. */
public class Engine {

    private static final Engine INSTANCE = new Engine();

    private Engine() {
    }

    public static Engine getInstance() {
        return INSTANCE;
    }

    /** Whether a merchant is logged in (the rule of CommonUtil.isLogin). */
    public boolean isLogined(Context context) {
        return CommonUtil.isLogin(context);
    }
}
