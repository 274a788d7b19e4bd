package com.zj.mpocket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.utils.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/** Test helper for list screens: the logged-in merchant, a laid-out row, a row's text, a click. */
public final class Rows {

    private Rows() {
    }

    /** Saves the seed merchant's login as the app does, so screens that load at once ask for it. */
    public static void login() {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    /** Row i of the list once laid out. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks, then idles the main looper (ButterKnife's debounce lets the next click through). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
