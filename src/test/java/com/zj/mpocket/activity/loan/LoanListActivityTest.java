/*
 * Tests the product pages. LoanListActivity lists products from a backend started once for the
 * class, ten at a time. A row opens LoanDetailListActivity with an "applyList" of products.
 * Choosing a page there starts the application with the product as "applyinfo", or only shows a
 * toast if that product already has an open application. The tests share the backend, so
 * loadsTheNextPageOfProducts removes the products it adds before it returns.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.adpageview.RecycleTimePageLoanAdptar;

import java.time.Duration;
import java.util.List;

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
public class LoanListActivityTest {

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

    /** The products on offer, a tap opens the product, a tap on its page the application form. */
    @Test
    public void listsTheProductsOnOfferAndOpensTheApplication() throws Exception {
        LoanListActivity list = Robolectric.buildActivity(LoanListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.rvList);
        Backends.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // The backend serves two products; loadsTheNextPageOfProducts adds ten to reach twelve.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create the rows that getChildAt reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("商户经营贷", ((TextView) rv.getChildAt(0).findViewById(R.id.loan_name)).getText().toString());
        // The tap goes to rll_all inside the row; getNextStartedActivity below reads the intent
        // and takes it off the queue.
        rv.getChildAt(1).findViewById(R.id.rll_all).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoanDetailListActivity.class.getName(), next.getComponent().getClassName());

        final LoanDetailListActivity detail = Robolectric.buildActivity(LoanDetailListActivity.class, next).setup().get();
        assertEquals("安阳快贷", ((TextView) detail.findViewById(R.id.title_qrcode)).getText().toString());
        // The pager is the first child of rtPageView, and its adapter's listener is called
        // directly below in place of a tap on page 0.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.rtPageView)).getChildAt(0);
        ((RecycleTimePageLoanAdptar) pager.getAdapter()).listener.onPagePosition(0);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can still take it.
        Backends.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        LoanInfoModel product = (LoanInfoModel) shadowOf(detail).getNextStartedActivity().getSerializableExtra("applyinfo");
        // The second row of the list is product L02.
        assertEquals("L02", product.getIds());
    }

    /** A product with an application still open can't be applied for again; the header opens the records. */
    @Test
    public void refusesAProductWithAnOpenApplication() throws Exception {
        LoanListActivity list = Robolectric.buildActivity(LoanListActivity.class).setup().get();
        list.findViewById(R.id.header_right).performClick();
        // The header's right button opens the application history.
        assertEquals(LoanHistoryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // L01 is wrapped in a one-element JSON array, so parseArray gives a list holding one
        // LoanInfoModel.
        List<LoanInfoModel> products = com.alibaba.fastjson.JSON.parseArray(
                "[" + backend.find("loan_products", "ids", "L01").toJSONString() + "]", LoanInfoModel.class);
        // The copy into an ArrayList gives putExtra a Serializable value; the List returned by
        // parseArray is not typed as one.
        Intent intent = new Intent(list, LoanDetailListActivity.class).putExtra("applyList", new java.util.ArrayList<>(products));
        final LoanDetailListActivity detail = Robolectric.buildActivity(LoanDetailListActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.rtPageView)).getChildAt(0);
        ((RecycleTimePageLoanAdptar) pager.getAdapter()).listener.onPagePosition(0);
        // The page for L01 is refused with this toast, and nothing is started.
        Backends.idleUntil(() -> "您已有一笔该产品的贷款申请在处理中".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Past the first ten products, load-more shows the next page, and a tap there opens that product. */
    @Test
    public void loadsTheNextPageOfProducts() throws Exception {
        List<Object> added = new java.util.ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Each copy of L01 gets its own ids, LX1 to LX10, and sort, 101 to 110.
            com.alibaba.fastjson.JSONObject p = (com.alibaba.fastjson.JSONObject) backend.find("loan_products", "ids", "L01").clone();
            p.put("ids", "LX" + i);
            p.put("sort", 100 + i);
            added.add(p);
        }
        // With the two products already served this makes twelve: a first page of ten and two more
        // after load-more.
        backend.records("loan_products").addAll(added);
        try {
            LoanListActivity list = Robolectric.buildActivity(LoanListActivity.class).setup().get();
            final RecyclerView rv = list.findViewById(R.id.rvList);
            Backends.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
            list.onLoadMore();
            // idleFor moves the main looper's clock on by 500 milliseconds, so work posted with a
            // delay up to that runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Backends.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
            rv.measure(0, 0);
            // 8000 pixels high, so all twelve rows are laid out and getChildAt(11) exists.
            rv.layout(0, 0, 1080, 8000);
            rv.getChildAt(11).findViewById(R.id.rll_all).performClick();
            List<?> chosen = (List<?>) shadowOf(list).getNextStartedActivity().getSerializableExtra("applyList");
            // The twelfth row is LX10, and its tap passes a list that starts with it.
            assertEquals("LX10", ((LoanInfoModel) chosen.get(0)).getIds());
        } finally {
            // Done in finally, so the class's other tests see only the two products even if an
            // assertion above failed.
            backend.records("loan_products").removeAll(added);
        }
    }
}
