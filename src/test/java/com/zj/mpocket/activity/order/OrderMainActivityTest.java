/*
 * Robolectric test of the order main screen. With merchant M1001 stored in preferences, it builds
 * the activity and checks that the pager holds four pages and starts on page 0 with the manager
 * tab selected. It then clicks each tab in turn and checks the page shown and which tab is
 * selected. The backend is started once for the class and stopped after its last test.
 */
package com.zj.mpocket.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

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
public class OrderMainActivityTest {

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
    public void switchesBetweenTheGoodsTablesOrdersAndPrintingTabs() {
        // Stored before the activity is built, so the value is in place when setup() runs the
        // activity's creation steps.
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        OrderMainActivity a = Robolectric.buildActivity(OrderMainActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.tv_manager).isSelected());
        int[] tabs = {R.id.tv_table, R.id.tv_order, R.id.tv_print, R.id.tv_manager};
        // pages[i] is the pager position expected after clicking tabs[i]; the manager tab comes
        // last, so the loop ends back on page 0, where it began.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            // Drains the main looper so the page change and selection updates posted by the click
            // have run before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(a.findViewById(tabs[i]).isSelected());
            // (i + 3) % 4 is the tab clicked just before this one, e.g. i = 0 gives 3, the manager
            // tab selected at the start, so each click must also clear the previous tab's
            // selection.
            assertFalse(a.findViewById(tabs[(i + 3) % 4]).isSelected());
        }
    }
}
