package com.zj.mpocket.thread;

import android.os.Handler;
import android.os.Message;

/**
 * Counts down seconds for a screen: MSG_TICK (100) each second with the seconds left in arg1
 * (from the full count down to 1), then MSG_END (101) at the end. Setting isDestory ends the count early;
 * MSG_END is still sent, so the screen restores its button.
 */
public class CountdownThread extends Thread {

    public static final int MSG_TICK = 100;
    public static final int MSG_END = 101;

    public volatile boolean isDestory;

    private final Handler handler;
    private final int seconds;

    public CountdownThread(Handler handler, int seconds) {
        this.handler = handler;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        for (int left = seconds; left > 0 && !isDestory; left--) {
            handler.sendMessage(handler.obtainMessage(MSG_TICK, left, 0));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        handler.sendEmptyMessage(MSG_END);
    }
}
