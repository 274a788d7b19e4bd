/*
 * Drives tab 2 of the main screen against a shared backend, logging in before each test. The first
 * test waits for the points to load and checks the header fields. It then changes the backend's
 * current points and calls onRefresh on the fragment to see 900 shown. After restoring 860 it taps
 * each row through click() and url(), which return the next started intent or its URL extra. The
 * second test removes the salesman record and puts an ampersand in the shop name, then checks how
 * the recommend link encodes both. Its finally block restores the record.
 */
package com.zj.mpocket.fragment.home;

import static com.zj.mpocket.activity.Main.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.AgentWebActivity;
import com.zj.mpocket.activity.Main;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.ModifyPwdActivity;
import com.zj.mpocket.activity.NewSettingActivity;
import com.zj.mpocket.activity.WebViewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Shared by both tests, so the edits each test makes to its records are undone before the test
     * ends.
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
        // Run before each test, so each opens the main screen with a logged-in session.
        Main.loggedIn(backend);
    }

    /**
     * The click is idled before Main.next reads the started intent; the intent is returned so
     * callers can check its component or extras.
     */
    private static Intent click(MerchantManageActivity a, int row) {
        a.findViewById(row).performClick();
        Main.idle();
        return Main.next(a);
    }

    private static String url(MerchantManageActivity a, int row) {
        return click(a, row).getStringExtra(WebViewActivity.PRARM1);
    }

    @Test
    public void showsShopAccountLevelAndPointsAndOpensItsRows() throws Exception {
        final MerchantManageActivity a = Main.open(new Intent());
        Main.tab(a, 2);
        // Only the point text is awaited; the checks that follow assume the other header fields
        // were filled by the same load.
        Backends.idleUntil(() -> "860".equals(text(a, R.id.point_text)));
        assertEquals("1200", text(a, R.id.totalPoint_text));
        assertEquals("账号:2200000001", text(a, R.id.loginAccount));
        assertEquals("小王水果店", text(a, R.id.shop_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.score_cardView).getVisibility());

        // find returns the live record, so the put changes what the next request is answered with,
        // and the refresh then shows 900.
        backend.find("merchant_points", "merchant_id", "M1001").put("currentPoint", "900");
        ((MyFragment) a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1)).onRefresh();
        Backends.idleUntil(() -> "900".equals(text(a, R.id.point_text)));
        // Put back at once, so the rest of this test and the other test read the original 860.
        backend.find("merchant_points", "merchant_id", "M1001").put("currentPoint", "860");

        assertTrue(url(a, R.id.point_rule_text).endsWith("pointsRules.html?appType=est"));
        // After the '#', the sign-info URL ends with the bank name run through StringUtils.toUTF8.
        assertTrue(url(a, R.id.rlly_shop_sign_info).endsWith("list_e.html#" + com.zj.mpocket.utils.StringUtils.toUTF8("gh_中国工商银行")));
        assertTrue(url(a, R.id.rlly_pravicy_policy).endsWith("deal_private_e.html"));
        assertTrue(url(a, R.id.rlly_about_us).endsWith("about_us.html"));
        // With a salesman on record, the recommend URL carries his name and phone as the manager
        // fields.
        assertTrue(url(a, R.id.rlly_recommend).contains("managerName=李经理&managerPhone=13900000000"));
        Intent card = click(a, R.id.card_layout);
        assertEquals(AgentWebActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getStringExtra(WebViewActivity.PRARM1).contains("eMerchant/#/?type=1&loginId=1001&merchantId=M1001"));
        assertEquals(NewSettingActivity.class.getName(), click(a, R.id.rlly_setting).getComponent().getClassName());
        assertEquals(ModifyPwdActivity.class.getName(), click(a, R.id.rlly_modify_pwd).getComponent().getClassName());
        assertEquals("com.hyphenate.helpdesk.easeui.ui.ChatActivity", click(a, R.id.rlly_contact_service).getComponent().getClassName());
        a.findViewById(R.id.ivShare).performClick();
        Main.idle();
        // The text passed first is only the failure message; the check is that the share dialog is
        // showing.
        assertTrue("分享到", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recommendsAShopWithoutSalesmanAndAnAmpersandInItsName() throws Exception {
        com.alibaba.fastjson.JSONObject shop = backend.find("merchant_details", "merchant_id", "M1001");
        // The removed value is kept so the finally block can put it back.
        Object salesman = shop.remove("salesManInfo");
        shop.put("name", "小王&水果店");
        try {
            final MerchantManageActivity a = Main.open(new Intent());
            Main.tab(a, 2);
            Backends.idleUntil(() -> "小王&水果店".equals(text(a, R.id.shop_name)));
            String url = url(a, R.id.rlly_recommend);
            // The ampersand is percent-encoded as %26 along with the rest of the name, so it
            // cannot split the query. With no salesman, managerName and managerPhone are both
            // present but empty.
            assertTrue(url, url.contains("?storeName=%E5%B0%8F%E7%8E%8B%26%E6%B0%B4%E6%9E%9C%E5%BA%97&merchantId=2200000001&managerName=&managerPhone=&"));
        } finally {
            // Runs even when an assertion fails, so later tests see the shop with its salesman and
            // original name.
            shop.put("salesManInfo", salesman);
            shop.put("name", "小王水果店");
        }
    }
}
