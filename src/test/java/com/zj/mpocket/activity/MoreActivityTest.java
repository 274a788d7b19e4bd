/*
 * Tests the entries of the home grid, the grouped grids of MoreActivity, and the activity, market,
 * bank and official-activity screens against a backend shared by the class. Before each test,
 * Main.loggedIn stores M1001's session. tap() finds a grid cell by its label and clicks it. Main's
 * started, next and await then read the intent that the click started, skipping permission
 * requests; await also waits for a backend reply.
 */
package com.zj.mpocket.activity;

import static com.zj.mpocket.activity.Main.started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.income.IncomeListActivity;
import com.zj.mpocket.activity.loan.LoanListActivity;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Shared by every test in the class, so tests that change records restore or clear them.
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
        Main.loggedIn(backend);
    }

    /** Taps the grid entry named name, as the adapter builds it. */
    private static void tap(GridView grid, String name) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.textView)).getText().toString())) {
                cell.performClick();
                Main.idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * The extra that names the page a web screen loads.
     */
    private static String url(android.app.Activity a) {
        return Main.next(a).getStringExtra(WebViewActivity.PRARM1);
    }

    @Test
    public void opensTheFunctionsOfTheHomeGridAndMore() throws Exception {
        final MerchantManageActivity a = Main.open(new Intent());
        final GridView grid = (GridView) a.findViewById(R.id.common_gridView);
        // The grid has six entries once the backend's home menu has loaded.
        Backends.idleUntil(() -> grid.getAdapter().getCount() == 6);
        tap(grid, "收款记录");
        assertEquals(IncomeListActivity.class.getName(), started(a));
        tap(grid, "智能设备");
        assertEquals(JToolsManagerActivity.class.getName(), started(a));
        tap(grid, "收款码");
        assertEquals(QRcodeActivity.class.getName(), started(a));
        tap(grid, "经营日报");
        assertTrue(url(a).startsWith("http://127.0.0.1/h5/daily.html?loginId=1001&merchantId=M1001"));
        tap(grid, "实名认证");
        assertTrue(url(a).contains("certification/index.html?payment=gh&merchantNo=M1001"));
        // Tapping an entry clears its "newHere" flag on the backend; the fourth menu entry, index
        // 3, is the one checked here.
        Backends.idleUntil(() -> backend.find("menus", "name", "首页菜单").getJSONArray("appMenuVos").getJSONObject(3).get("newHere").equals(""));
        tap(grid, "更多");
        Intent more = Main.next(a);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());

        // Built from the intent the home grid started, so MoreActivity receives the same extras.
        final MoreActivity m = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        ViewGroup sections = (ViewGroup) m.findViewById(R.id.lin_one);
        // Three groups, none of them the home group.
        assertEquals("the groups other than the home one", 3, sections.getChildCount());
        assertEquals("营销活动", ((TextView) sections.getChildAt(2).findViewById(R.id.text_more)).getText().toString());
        GridView finance = (GridView) sections.getChildAt(1).findViewById(R.id.gridView_shop_manage);
        GridView market = (GridView) sections.getChildAt(2).findViewById(R.id.gridView_shop_manage);
        tap(finance, "在线开卡");
        // Opening the card page needs a backend reply first, so the test awaits the intent.
        Intent card = Main.await(m);
        assertEquals(OnlineCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getStringExtra(WebViewActivity.PRARM1).contains("cardManage/index.html?merchantId=M1001&loginId=1001&accessToken="));
        tap(finance, "贷款");
        assertEquals(LoanListActivity.class.getName(), Main.await(m).getComponent().getClassName());
        tap(market, "营销市场");
        assertEquals(MarketActivity.class.getName(), started(m));
        tap(market, "工行服务");
        assertEquals(GhWebViewActivity.class.getName(), started(m));
        tap(market, "电子商户");
        assertTrue(url(m).endsWith("/msp/getEPMHtml?merchantId=M1001"));
        tap(market, "推荐有礼");
        // Store name and manager name are URI-encoded in the query, while the phone number is
        // passed as is.
        assertTrue(url(m).contains("rcmdh5/?storeName=" + Uri.encode("小王水果店") + "&merchantId=2200000001&managerName=" + Uri.encode("李经理") + "&managerPhone=13900000000"));
        tap(market, "线下预约");
        assertTrue(Main.await(m).getStringExtra(WebViewActivity.PRARM1).endsWith("apply_list.html?storeId=M1001"));
        // Once M1001 has a booking, the same tap opens that booking's detail page instead of the
        // list.
        backend.records("bookings").add(JSON.parseObject("{\"merchant_id\":\"M1001\",\"ids\":\"BK1\"}"));
        tap(market, "线下预约");
        assertTrue(Main.await(m).getStringExtra(WebViewActivity.PRARM1).endsWith("book_detail.html?id=BK1&storeId=M1001"));
        tap(market, "积分商城");
        // This entry starts no screen.
        assertNull(Main.next(m));
    }

    @Test
    public void aJoinedActivityOffersItsPosterNext() throws Exception {
        // The model that carries the activity's id and page to ActivityInfoActivity through the
        // intent.
        com.zj.mpocket.model.MarketModel a3 = new com.zj.mpocket.model.MarketModel();
        a3.setIds("A3");
        a3.setUrl("http://127.0.0.1/activity/a3.html");
        final ActivityInfoActivity a = Robolectric.buildActivity(ActivityInfoActivity.class, new Intent().putExtra("MarketModel", a3)).setup().get();
        final android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.webView);
        // The screen loads the activity's detail page, not the URL in the model.
        Backends.idleUntil(() -> "http://127.0.0.1/activity/a3/detail.html".equals(shadowOf(web).getLastLoadedUrl()));
        a.findViewById(R.id.join).performClick();
        Backends.idleUntil(() -> "加入活动成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After joining, the button offers the poster download.
        assertEquals("下载海报", ((TextView) a.findViewById(R.id.join)).getText().toString());
        // Clears the join so later tests see the activity as not yet joined.
        backend.records("activity_joins").clear();
    }

    @Test
    public void theMarketAndBankPagesShowTheirContent() throws Exception {
        final MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) market.findViewById(R.id.market_pager);
        // The pager gets its adapter only after the backend replies.
        Backends.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        GhWebViewActivity gh = Robolectric.buildActivity(GhWebViewActivity.class).setup().get();
        assertEquals("工行服务", ((TextView) gh.findViewById(R.id.header_title)).getText().toString());
        // The URL carries the merchant id and token that Main.loggedIn stored.
        assertTrue(shadowOf((android.webkit.WebView) gh.findViewById(R.id.webView)).getLastLoadedUrl().contains("/gh/index.html?merchantId=M1001&accessToken=T1001"));
    }

    @Test
    public void theOfficialActivitiesShowTheirBannersAtTheRowWidth() throws Exception {
        OfficialActivityActivity a = Robolectric.buildActivity(OfficialActivityActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.officialList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        View photo = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity_photo);
        // The row width is the screen width minus 24dp.
        int width = a.getResources().getDisplayMetrics().widthPixels - com.zj.mpocket.utils.CommonUtil.dip2px(a, 24);
        assertEquals(width, photo.getWidth());
        // The height keeps a 246:679 ratio, using integer division: a width of 1056 gives 259776 /
        // 679 = 382.
        assertEquals(width * 246 / 679, photo.getLayoutParams().height);
    }
}
