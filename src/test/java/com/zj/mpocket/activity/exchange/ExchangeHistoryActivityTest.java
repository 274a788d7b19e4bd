/*
 * Checks the paged withdrawal history of merchant M1001. The first load fills 20 rows with the
 * newest first. One load-more call adds the remaining 3 and leaves pageIndex at 2.
 */
package com.zj.mpocket.activity.exchange;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExchangeHistoryActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    // 23 withdrawals: page 1 holds the 20 newest, load-more brings the other 3 and stops
    @Test
    public void listsWithdrawalsNewestFirstPageByPage() throws Exception {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final ExchangeHistoryActivity a = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvExchange);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // RecyclerView creates child views only after measure and layout, so the list is given a
        // 480 by 4000 pixel size by hand before getChildAt(0) is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        TextView amt = (TextView) list.getChildAt(0).findViewById(R.id.tvAmt);
        // Child 0 is the newest withdrawal; its amount carries the unit suffix and its date has
        // full seconds.
        assertEquals("10.50元", amt.getText().toString());
        assertEquals("2024-06-01 09:30:00", ((TextView) list.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        assertEquals("待清算", ((TextView) list.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());

        // onLoadMore is called directly instead of by scrolling; one second of looper time is
        // idled so delayed posts run before polling for the extra 3 rows.
        a.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 23);
        // pageIndex is read straight from the activity and is 2 once the second page is in.
        assertEquals(2, a.pageIndex);
    }
}
