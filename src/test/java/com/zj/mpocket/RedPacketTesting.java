package com.zj.mpocket;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.utils.PreferenceUtil;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Test helper of the red-packet and member screens: the seed merchant, its member service, list rows. */
public final class RedPacketTesting {

    private RedPacketTesting() {
    }

    /**
     * The seed merchant is the logged-in one (its id goes with every request). ButterKnife's click
     * debouncing (a static flag) is opened, in case an earlier test clicked without idling after.
     */
    public static void login() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    /** Sets the merchant's member service record: status 0 trial, 1 paid, 2 ended. */
    public static JSONObject service(Backend backend, String status, String endTime) {
        JSONObject svc = backend.find("member_services", "merchant_id", "M1001");
        svc.put("status", status);
        svc.put("end_time", endTime);
        return svc;
    }

    /** Clicks view id and runs what the click posted (ButterKnife opens its next click so). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in the list's row at position (the list laid out first). */
    public static String row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
