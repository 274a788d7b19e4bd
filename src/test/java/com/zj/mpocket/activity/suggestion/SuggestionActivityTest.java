/*
 * Checks the merchant's feedback list. Each test builds the activity for the merchant id stored in
 * preferences, then waits until the backend's answer fills the RecyclerView or raises a toast. The
 * first test reads the newest row's content, status and time, then follows a row click to the
 * detail screen and the header button to the new-feedback form. The second uses merchant M9: while
 * M9 is unknown to the backend the test checks the error toast, and once M9 is added to the
 * merchants it checks the empty-list view.
 */
package com.zj.mpocket.activity.suggestion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    /**
     * Started once for the class, so the merchant record the second test adds stays for the rest
     * of the class.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    private static RecyclerView rows(SuggestionActivity a) {
        return (RecyclerView) a.findViewById(R.id.rvList);
    }

    @Test
    public void listsMyFeedbackNewestFirstAndOpensOne() throws Exception {
        final SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // M1001 has two suggestions in the backend's records.
        Backends.idleUntil(() -> rows(a).getAdapter().getItemCount() == 2);
        // Idling lets the RecyclerView lay out its rows, so a view holder exists at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 holds the newest suggestion, which the click below shows to be S2.
        View first = rows(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("希望增加按月导出账单", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("待处理", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // The time is shown to the minute.
        assertEquals("2024-03-05 14:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SuggestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row passes its own id as suggestionsId.
        assertEquals("S2", next.getStringExtra("suggestionsId"));
        a.findViewById(R.id.header_right).performClick();
        assertEquals(CommitSuggestionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsNoDataForAMerchantWithoutFeedbackAndTheServersMessageOnError() throws Exception {
        // Overrides the M1001 stored by the @Before hook.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M9");
        SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // While no merchant M9 exists, the backend's error message is shown as the toast.
        Backends.idleUntil(() -> "商户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Adding M9 makes it a known merchant with no suggestions; the record stays in the shared
        // backend.
        backend.records("merchants").add(new com.alibaba.fastjson.JSONObject().fluentPut("merchant_id", "M9"));
        final SuggestionActivity b = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // An empty answer shows ll_no_data and leaves the adapter with zero items.
        Backends.idleUntil(() -> b.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(b).getAdapter().getItemCount());
    }
}
