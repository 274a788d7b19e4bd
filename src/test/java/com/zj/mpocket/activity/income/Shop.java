package com.zj.mpocket.activity.income;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.utils.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper for the income screens: the seed merchant logged in, screens, list rows, orders. */
final class Shop {

    private Shop() {
    }

    /** Merchant M1001 (ids 1001, account 2200000001) as the login stores it; role 1 is the owner. */
    private static void login() {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "ids", "1001");
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", "2200000001");
        PreferenceUtil.setPrefInt(c, "user_info_gh", Context.MODE_PRIVATE, "role", 1);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        login();
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap; ButterKnife lets the next tap through once the main looper has run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** A paid order of M1001 like the seed's first one: its ids, time (yyyyMMddHHmmss), pay way, account, amount. */
    static JSONObject order(Backend b, String ids, String time, String paychannel, String account, String amount) {
        JSONObject o = (JSONObject) b.find("orders", "ids", "O202405200001").clone();
        o.put("ids", ids);
        o.put("order_date", time);
        o.put("paychannel", paychannel);
        o.put("login_id", account);
        for (String f : new String[]{"order_amt", "real_order_amt", "real_income", "clear_amt"}) {
            o.put(f, amount);
        }
        o.put("trade_fee", "0");
        o.put("favorable_amt", "0");
        o.put("merchant_favorable_amt", "0");
        b.records("orders").add(o);
        return o;
    }
}
