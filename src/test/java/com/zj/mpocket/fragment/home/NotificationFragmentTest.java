/*
 * Adds two message-list fragments straight into the main screen's frame container. A capital list
 * made with type "1" is awaited to one row, and tapping it starts the detail screen; the captured
 * intent is then used to build that screen. The all-messages list is awaited to four rows and to
 * the backend marking every message read. Tapping its third row opens a link. After a ninth
 * message is added and onRefresh is called, tapping the fifth row is checked with Main.await.
 */
package com.zj.mpocket.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.Main;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.MsgDetailActivity;
import com.zj.mpocket.activity.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old message lists (nothing opens them now), shown in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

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
     * commitNow attaches the fragment synchronously, so getView() is non-null and the list can be
     * returned at once.
     */
    private static RecyclerView show(MerchantManageActivity a, Fragment list) {
        a.getSupportFragmentManager().beginTransaction().add(R.id.layFrame, list).commitNow();
        return (RecyclerView) list.getView().findViewById(R.id.rvList);
    }

    /**
     * Scrolling and idling first make sure the row at this position has a holder before it is
     * looked up and clicked.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Main.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Main.idle();
    }

    @Test
    public void listsMessagesOfATypeAndOpensTheirDetail() throws Exception {
        Main.loggedIn(backend);
        final MerchantManageActivity a = Main.open(new Intent());
        final RecyclerView refunds = show(a, NotificationCapitalFragment.getInstance("1"));
        Backends.idleUntil(() -> refunds.getAdapter().getItemCount() == 1);
        tap(refunds, 0);
        Intent detail = Main.next(a);
        assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the captured intent, so an error while it reads those
        // extras fails the test.
        Robolectric.buildActivity(MsgDetailActivity.class, detail).setup();

        NotificationFragment old = NotificationFragment.getInstance();
        final RecyclerView all = show(a, old);
        Backends.idleUntil(() -> all.getAdapter().getItemCount() == 4);
        // N1 is awaited and then N3 checked, showing that opening this list marks all messages
        // read, not only a tapped one.
        Backends.idleUntil(() -> backend.find("messages", "id", "N1").getString("read_time") != null);
        assertNotNull("the old list marks all read", backend.find("messages", "id", "N3").getString("read_time"));
        tap(all, 2);
        assertEquals("http://127.0.0.1/news/51.html", Main.next(a).getStringExtra(WebViewActivity.PRARM1));

        // Added straight to the backend's message records, so the refresh below returns five rows
        // with this one last.
        backend.records("messages").add(JSON.parseObject("{\"id\":\"N9\",\"merchant_id\":\"M1001\",\"msg_type\":\"9\",\"urlJumpType\":\"third_integral_mall\","
                + "\"url\":\"http://127.0.0.1/mall/index.html\",\"create_time\":\"20240410080000\"}"));
        old.onRefresh();
        Backends.idleUntil(() -> all.getAdapter().getItemCount() == 5);
        tap(all, 4);
        // Main.await is used instead of Main.next because, by the assertion message, the mall page
        // starts only after its login step completes.
        assertEquals("the mall opens once its login is taken", "http://127.0.0.1/mall/index.html", Main.await(a).getStringExtra(WebViewActivity.PRARM1));
    }
}
