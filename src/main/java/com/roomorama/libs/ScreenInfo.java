package com.roomorama.libs;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the screen an activity shows on.
 */
public class ScreenInfo {
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
    }

    /** In pixels. */
    public int getHeight() {
        return height;
    }
}
