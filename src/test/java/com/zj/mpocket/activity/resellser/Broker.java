package com.zj.mpocket.activity.resellser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.zj.mpocket.utils.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the merchant M1001 (in 郑州市) signed in, as a broker or not yet. */
final class Broker {

    private Broker() {
    }

    static void signIn(boolean broker) {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_info",
                "{\"city\":\"郑州市\",\"name\":\"王小明\",\"tellphone\":\"13800000000\",\"bank_type\":\"中国银行\","
                        + "\"bank_acc\":\"王小明\",\"bank_num\":\"6216600000000000001\"}");
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "reseller_info", broker
                ? "{\"name\":\"王小明\",\"phone\":\"13800000000\",\"bank_branch\":\"中国银行郑州花园路支行\","
                + "\"bank_acc\":\"王小明\",\"bank_num\":\"6216600000000000001\"}" : "");
    }

    /** A click as a user makes it (ButterKnife lets the next one through once the looper ran). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
