/*
 * Checks the received red-packet list against a test backend. With merchant M1001 stored, the test
 * waits for two items and lays the RecyclerView out so the first row's name, amount and time can
 * be read. It then clears the red_packages records and calls onRefresh, expecting an empty list
 * and the no_data view shown.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedPackageActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void listsReceivedRedPackagesAndSaysWhenThereAreNone() throws Exception {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final RedPackageActivity a = Robolectric.buildActivity(RedPackageActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvRedPackageList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out. A 480 by 2000
        // pixel box gives room for the rows, so getChildAt(0) returns the first one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View first = list.getChildAt(0);
        assertEquals("收款达标奖励", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("+20.00元", ((TextView) first.findViewById(R.id.tvAmt)).getText().toString());
        assertEquals("2024-06-02 18:30:00", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());

        // The records are not put back afterwards. onRefresh reloads from the emptied backend, and
        // no_data must turn visible.
        backend.records("red_packages").clear();
        a.onRefresh();
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data).getVisibility());
    }
}
