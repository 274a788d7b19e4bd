/*
 * Tests of the commission screens: the totals and the two pager pages, the search over closed
 * deals, closing the screen before its replies arrive, and switching pages with the header tabs.
 * The commission screens share the class backend, and each test signs in before building its
 * activity. Page 0 of the pager holds the waiting commissions and page 1 the settled ones, as the
 * tab clicks show.
 */
package com.zj.mpocket.activity.resellser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class ResellerCommissionActivityTest {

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
     * Returns null while the fragment at index i has no view yet, so pollers can call it until the
     * list appears.
     */
    private static RecyclerView page(ResellerCommissionActivity a, int i) {
        View page = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rvList);
    }

    @Test
    public void showsTheSettledAndWaitingCommissions() throws Exception {
        Broker.signIn(true);
        final ResellerCommissionActivity a = Robolectric.buildActivity(ResellerCommissionActivity.class).setup().get();
        final TextView done = (TextView) a.findViewById(R.id.tvDone);
        // The settled total is the signal that the summary reply has arrived; the waiting total
        // comes in the same reply, so it is read without another wait.
        Backends.idleUntil(() -> "8000.00".equals(done.getText().toString()));
        assertEquals("12000.00", ((TextView) a.findViewById(R.id.tvWait)).getText().toString());
        // Page 1 loads by itself when the screen opens, before any tab click.
        Backends.idleUntil(() -> page(a, 1) != null && page(a, 1).getAdapter().getItemCount() == 1);
        assertEquals("孙七  绿城百合公寓", ResellerActivityTest.name(page(a, 1), 0));
        Broker.click(a.findViewById(R.id.lly_wait));
        // The waiting tab moves the pager to index 0 and also marks its title as selected.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(a.findViewById(R.id.tvWaitTitle).isSelected());
        Backends.idleUntil(() -> page(a, 0) != null && page(a, 0).getAdapter().getItemCount() == 1);
        assertEquals("周八  正商智慧城", ResellerActivityTest.name(page(a, 0), 0));
        // The header's right button opens the search screen for commissions.
        Broker.click(a.findViewById(R.id.header_right));
        assertEquals(ResellerCommissionSerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesTheCommissionsOfClosedDeals() throws Exception {
        Broker.signIn(true);
        final ResellerCommissionSerActivity a = Robolectric.buildActivity(ResellerCommissionSerActivity.class).setup().get();
        EditText keyword = (EditText) a.findViewById(R.id.et_search);
        // Searching with an empty field gives a toast right away, with no request.
        Broker.click(a.findViewById(R.id.header_right));
        assertEquals("请填写搜索条件", ShadowToast.getTextOfLatestToast());
        // 张三 is reported but has not bought yet
        keyword.setText("张三");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A customer who was reported but never bought has no commission, so the search gives the
        // no-content toast and the empty text below.
        Backends.idleUntil(() -> "无相关内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无数据...", ((TextView) a.findViewById(R.id.tvRefresh)).getText().toString());
        // A ten-digit value, shorter than the eleven-digit phones used elsewhere, still matches
        // two closed deals, and the list is then shown.
        keyword.setText("1370000000");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void leavingBeforeTheListsArriveIsQuiet() throws Exception {
        Broker.signIn(true);
        // the test client sends one request at a time: the screen's requests wait behind this one
        final CountDownLatch hold = new CountDownLatch(1);
        // The thread pool of the shared HTTP client; per the comment above, it runs one request at
        // a time.
        ExecutorService requests = ApiHttpClient.getHttpClient().getThreadPool();
        // This task blocks on the latch and holds the pool, so every request the screen sends
        // during setup waits in line behind it.
        requests.submit(() -> { hold.await(); return null; });
        ActivityController<ResellerCommissionActivity> c = Robolectric.buildActivity(ResellerCommissionActivity.class).setup();
        // The activity goes through pause, stop and destroy before any of its requests has run.
        c.pause().stop().destroy();
        hold.countDown();
        // An empty task queued last, with get() waiting on it, returns only after the held
        // requests ahead of it have finished.
        requests.submit(() -> { }).get();
        // Runs the callbacks those replies posted to the destroyed activity; the test has no
        // assertion and fails only if something throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwipeToTheWaitingPageLetsTheDoneTabBringTheDonePageBack() throws Exception {
        Broker.signIn(true);
        final ResellerCommissionActivity a = Robolectric.buildActivity(ResellerCommissionActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Setting the item directly stands for the end of a swipe, which changes the page without
        // a tab click.
        pager.setCurrentItem(0);  // as a swipe ends
        Broker.click(a.findViewById(R.id.lly_done));
        // The settled tab must bring back index 1 even though the tab itself was never clicked
        // away from.
        assertEquals(1, pager.getCurrentItem());
    }
}
