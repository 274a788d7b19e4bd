package com.zj.mpocket.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the main screen of merchant M1001 just after its login. */
public final class Main {

    private Main() {
    }

    /** M1001's session as the login stores it (the privacy policy accepted). */
    public static void loggedIn(Backend backend) {
        Context app = RuntimeEnvironment.getApplication();
        backend.find("merchants", "merchant_id", "M1001").put("token", "T1001");
        PreferenceUtil.setPrefBoolean(app, "user_info_gh", Context.MODE_PRIVATE, "private_agree", true);
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", "T1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "ids", "1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", "2200000001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "payment", "gh");
        PreferenceUtil.setPrefInt(app, "user_info_gh", Context.MODE_PRIVATE, "role", 1);
    }

    /** The main screen opened by the login (isLogin false), once its home page has loaded. */
    public static MerchantManageActivity open(Intent intent) throws Exception {
        final MerchantManageActivity a = Robolectric.buildActivity(MerchantManageActivity.class,
                intent.putExtra("isLogin", intent.getBooleanExtra("isLogin", false))).setup().get();
        Backends.idleUntil(() -> "店长".equals(text(a, R.id.text_top_1)));
        return settled(a);
    }

    /** The main screen once every request of its home page has been answered. */
    public static MerchantManageActivity settled(final MerchantManageActivity a) throws Exception {
        Backends.idleUntil(() -> ((ViewGroup) a.findViewById(R.id.marketing_layout)).getChildCount() == 2
                && a.findViewById(R.id.rtPageView).getVisibility() == View.VISIBLE && a.mPresenter.getUnReadMessage() > 0
                && !text(a, R.id.unshipped_text).isEmpty() && ((android.widget.GridView) a.findViewById(R.id.common_gridView)).getCount() > 1);
        return a;
    }

    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tab 0 (home), 1 (messages) or 2 (me) as a user. */
    public static void tab(MerchantManageActivity a, int index) {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.bottom_navigation_bar);
        java.util.List<View> tabs = new java.util.ArrayList<>();
        collect(bar, tabs);
        tabs.get(index).performClick();
        idle();
    }

    private static void collect(View v, java.util.List<View> tabs) {
        if (v.getClass().getSimpleName().endsWith("BottomNavigationTab")) {
            tabs.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), tabs);
            }
        }
    }

    /** The class names of all the screens a started, in order. */
    public static java.util.List<String> startedAll(android.app.Activity a) {
        java.util.List<String> all = new java.util.ArrayList<>();
        for (String next = started(a); next != null; next = started(a)) {
            all.add(next);
        }
        return all;
    }

    /** The next intent a started, permission requests passed over. */
    public static Intent next(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    /** The next intent a starts once the backend has replied. */
    public static Intent await(final android.app.Activity a) throws Exception {
        final Intent[] got = new Intent[1];
        Backends.idleUntil(() -> (got[0] = next(a)) != null);
        return got[0];
    }

    public static String started(android.app.Activity a) {
        Intent next = next(a);
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }
}
