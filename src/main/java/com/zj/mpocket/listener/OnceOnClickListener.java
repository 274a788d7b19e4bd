/*
 * Click listener that drops any click arriving within 500 ms of the last accepted one and passes
 * the rest to onClickOnce. For example, with a click accepted at t=1000 ms, a click at 1400 is
 * dropped and one at 1500 is accepted.
 */
package com.zj.mpocket.listener;

import android.view.View;

public abstract class OnceOnClickListener implements View.OnClickListener {

    /**
     * The time is static, so one accepted click on any instance blocks clicks on every other
     * instance for 500 ms.
     */
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {

        long time = System.currentTimeMillis();

        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;

        return false;
    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        onClickOnce(v);
    }

    abstract public void onClickOnce(View v);
}
