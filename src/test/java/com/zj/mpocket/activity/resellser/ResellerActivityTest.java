/*
 * Robolectric tests of the reseller home screen, run against a backend that is started once per
 * class and shared by every test in it. The tests cover browsing listings through the condition
 * bar and keyword search, a single search per Enter press, the reported-customer tabs with their
 * counts, and the links on the third bottom tab. Replies arrive asynchronously, so each test waits
 * on a condition passed to Backends.idleUntil before asserting. The helper name is package-visible
 * and the commission tests reuse it. The customer-status test also files a report through the
 * helpers of ResellerReportActivityTest.
 */
package com.zj.mpocket.activity.resellser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResellerActivityTest {

    /**
     * Static so that the per-class setup and teardown methods can reach it; every test of the
     * class talks to this one instance.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once, before the first test, so every activity built below has a backend to send
        // its requests to.
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after the last test of the class.
        backend.stop();
    }

    /** The name shown in row i of a list. */
    static String name(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // must wait, idle or scroll until row i is bound before calling this.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /** Opens tab of the home screen's condition bar and picks option. */
    private static void pick(ResellerActivity a, int tab, int option) throws Exception {
        ((ViewGroup) a.findViewById(R.id.tabView)).getChildAt(tab).performClick();
        // Clicking a tab opens a popup window whose content view holds the option list as its
        // first child; the shadow application hands back the latest popup.
        ListView options = (ListView) ((ViewGroup) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // the areas come in their own reply, which may follow the listings'
        Backends.idleUntil(() -> options.getAdapter().getCount() > option);
        // The view argument is null and both the position and the id are set to option, because
        // only the index is needed to pick the row.
        options.performItemClick(null, option, option);
    }

    @Test
    public void browsesTheListingsOfTheCityByAreaSortAndKeyword() throws Exception {
        Broker.signIn(false);
        final ResellerActivity a = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        // Waits for the first reply; until it arrives the adapter is empty.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // 郑州市 only, the most sold first
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("二七万达华府", name(list, 0));
        // Third tab, fourth option: the row count stays 3 but the order changes, so the wait below
        // also checks the name in row 1.
        pick(a, 2, 3);
        // Checking the count alone would pass at once against the old list, which already has 3
        // rows; the name in row 1 only matches once the new reply is shown.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 3 && "绿城百合公寓".equals(name(list, 1)));
        assertEquals("二七万达华府", name(list, 0));
        // Second tab, third option narrows the list to one listing; option 0 of the same tab
        // brings all three back.
        pick(a, 1, 2);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("正商智慧城", name(list, 0));
        pick(a, 1, 0);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        EditText search = (EditText) a.findViewById(R.id.et_search);
        // With an empty field the toast is asserted right away, without waiting, so this path
        // answers without a reply from the backend.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("无相关内容", ShadowToast.getTextOfLatestToast());
        search.setText("花园路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 1 && "绿城百合公寓".equals(name(list, 0)));
        // a merchant who joined is signed into the broker system
        Backends.idleUntil(() -> !PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "reseller_info", "").isEmpty());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity also removes the intent it returns, so a later call sees only
        // activities started after this one.
        assertEquals(ResellerDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEnterKeySearchesOnce() throws Exception {
        Broker.signIn(false);
        final ResellerActivity a = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        EditText search = (EditText) a.findViewById(R.id.et_search);
        search.setText("花园路");
        // A real Enter press sends a down and an up event; the test checks that the pair leads to
        // only one result set.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Backends.idleUntil(() -> list.getAdapter().getItemCount() > 0 && "绿城百合公寓".equals(name(list, 0)));
        // A real sleep gives a second request, served off the main thread, time to reply; the idle
        // then runs any callback it posted, so the count of 1 is checked after that.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void showsTheReportedCustomersByStatus() throws Exception {
        Broker.signIn(true);
        final ResellerActivity a = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        ((BottomNavigationBar) a.findViewById(R.id.bottom_bar)).selectTab(1);
        // Runs the posted work of the tab switch so that the customer page's fragment and its
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
        final TabLayout tabs = (TabLayout) a.findViewById(R.id.tabLayout);
        // Each tab label is the count, a newline and the status text; the label of the last tab is
        // awaited because the counts come in one reply. The three counts 1+1+2 give 4, and the
        // cancelled report shown below makes 5.
        Backends.idleUntil(() -> "5\n查看全部".equals(String.valueOf(tabs.getTabAt(3).getText())));
        assertEquals("1\n待带看", tabs.getTabAt(0).getText());
        assertEquals("1\n已带看", tabs.getTabAt(1).getText());
        assertEquals("2\n已成交", tabs.getTabAt(2).getText());
        // the list of all, newest first; a cancelled one tells why
        final RecyclerView[] shown = new RecyclerView[1];
        // The one-element array lets the lambda hand out the list it found, since a lambda can
        // only capture effectively final locals; visibleList gives null until the page's view
        // exists.
        Backends.idleUntil(() -> (shown[0] = visibleList(a)) != null && shown[0].getAdapter().getItemCount() == 5);
        assertEquals("张三  13700000001", name(shown[0], 0));
        // Row 3 may sit below the visible area; scrolling and idling lay it out so that it has a
        // view holder.
        shown[0].scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth row is the cancelled report, and clicking it shows a dialog with the reason
        // in the standard message view.
        shown[0].findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("客户已购他盘", ((TextView) reason.findViewById(android.R.id.message)).getText().toString());
        // a customer reported meanwhile shows in the counts and the list
        ResellerReportActivityTest.report(ResellerReportActivityTest.open(), "吴九", "13700000009");
        // 5 becomes 6 and the first tab goes from 1 to 2, since a new report is counted there.
        Backends.idleUntil(() -> "6\n查看全部".equals(String.valueOf(tabs.getTabAt(3).getText())));
        assertEquals("2\n待带看", tabs.getTabAt(0).getText());
        // visibleList is called again on each poll because the list it found earlier may have been
        // replaced.
        Backends.idleUntil(() -> visibleList(a).getAdapter().getItemCount() == 6);
    }

    @Test
    public void opensTheCommissionsAndTheBrokerDetailsFromMyTab() throws Exception {
        Broker.signIn(true);
        ResellerActivity a = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        ((BottomNavigationBar) a.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // This label belongs to a merchant who has joined; ResellerJoinActivityTest expects a
        // different one when the merchant has not.
        assertEquals("修改报备资料", ((TextView) a.findViewById(R.id.tvJoin)).getText().toString());
        Broker.click(a.findViewById(R.id.rlly_commission));
        assertEquals(ResellerCommissionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Broker.click(a.findViewById(R.id.rlly_join));
        // getBooleanExtra falls back to false, so the test passes only if the join screen is
        // started with PARAM1 set to true.
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra(ResellerJoinActivity.PARAM1, false));
    }

    /** The list of the client page on screen. */
    private static RecyclerView visibleList(ResellerActivity a) {
        // The pager's current item decides which customer page is read.
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // getItem is asked for the fragment at the current index, and getView is null until that
        // fragment has built its views.
        android.view.View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rvList);
    }
}
