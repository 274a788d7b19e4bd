/*
 * Opens the main screen logged in and waits for the presenter to report three unread messages. It
 * then switches to tab 1 and waits for four rows. Tapping the first row, whose unread dot is
 * visible, lowers the count to two and sets read_time on message N3 in the backend. Tapping the
 * third row starts a web screen with its link and lowers the count to one.
 */
package com.zj.mpocket.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.Main;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewNoticationFragmentTest {

    /**
     * Started once for the class and stopped after its only test.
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

    /**
     * The row is scrolled to and laid out before its holder is looked up, since
     * findViewHolderForAdapterPosition returns null for a row that has no view.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Main.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Main.idle();
    }

    @Test
    public void listsTheMessagesNewestFirstAndMarksATappedOneRead() throws Exception {
        Main.loggedIn(backend);
        final MerchantManageActivity a = Main.open(new Intent());
        // The unread count is awaited before the tab switch, so the later drops to 2 and 1 are
        // measured from a loaded count of 3.
        Backends.idleUntil(() -> a.mPresenter.getUnReadMessage() == 3);
        Main.tab(a, 1);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // The round dot visible on row 0 marks that message as unread before it is tapped.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.round_view).getVisibility());
        tap(list, 0);
        Backends.idleUntil(() -> a.mPresenter.getUnReadMessage() == 2);
        // Row 0 is N3, the newest message, and tapping it stores a read time on its record in the
        // backend.
        assertNotNull(backend.find("messages", "id", "N3").getString("read_time"));
        tap(list, 2);
        Intent link = Main.next(a);
        assertEquals("http://127.0.0.1/news/51.html", link.getStringExtra(WebViewActivity.PRARM1));
        Backends.idleUntil(() -> a.mPresenter.getUnReadMessage() == 1);
    }
}
