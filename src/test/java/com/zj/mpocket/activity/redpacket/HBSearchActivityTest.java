/*
 * Tests the case search against a backend shared across the class. search() replaces both spend
 * bounds and taps check. The test runs one activity through several outcomes: an empty lower bound
 * refused locally, a range with no case, a range with a case card, closing the card, and setting
 * the case, which finishes the screen. The card's views exist only while a case is shown, so their
 * presence is what the test waits on.
 */
package com.zj.mpocket.activity.redpacket;

import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HBSearchActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Overwrites both fields each time, so later searches on the same activity start from fresh
     * input.
     */
    private static void search(HBSearchActivity a, String min, String max) {
        ((EditText) a.findViewById(R.id.et1)).setText(min);
        ((EditText) a.findViewById(R.id.et2)).setText(max);
        tap(a, R.id.tvCheck);
    }

    @Test
    public void showsTheCaseOfShopsSpendingAlike() throws Exception {
        RedPacketTesting.login();
        final HBSearchActivity a = Robolectric.buildActivity(HBSearchActivity.class).setup().get();
        search(a, "", "30");
        // An empty minimum is refused with a toast before any request.
        assertEquals("请输入店铺最低消费", ShadowToast.getTextOfLatestToast());
        search(a, "300", "500");
        // For 300 to 500 the backend has no case; the screen shows no card, so tv_use_rate cannot
        // be found.
        Backends.idleUntil(() -> "找不到案例，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.findViewById(R.id.tv_use_rate));

        search(a, "15", "30");
        // The card is added after the response arrives, so the wait is on the view appearing.
        Backends.idleUntil(() -> a.findViewById(R.id.tv_use_rate) != null);
        assertEquals("水果生鲜类店铺", text(a, R.id.tv_name));
        // The case's rate and use condition are shown with two decimals, as "40.00%" and
        // "满￥40.00".
        assertEquals("40.00%", text(a, R.id.tv_use_rate));
        assertEquals("满￥40.00", text(a, R.id.tv_use_condition));
        // closing the case goes back to the search; setting one leaves
        tap(a, R.id.iv_delete);
        // Closing the card removes its views again, returning to the search state.
        assertNull(a.findViewById(R.id.tv_use_rate));
        search(a, "15", "30");
        Backends.idleUntil(() -> a.findViewById(R.id.tv_set) != null);
        tap(a, R.id.tv_set);
        // Setting a case finishes the search screen, handing control back to the screen that
        // opened it.
        assertTrue(a.isFinishing());
    }
}
