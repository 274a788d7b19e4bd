/*
 * Robolectric tests of account and password recovery through three screens linked by intents. The
 * find screen checks the ID card, phone and SMS code, the choose screen lists the owner's shops,
 * and the search screen filters them by keyword and pages through results with load-more. Each
 * test builds the next screen from the intent the previous one started, and reads the sent SMS
 * code from the backend through SetNewPasswordActivityTest.sentCode. The static backend is shared
 * by every test of the class, so tests that add or remove records put them back in finally blocks.
 */
package com.zj.mpocket.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.Main;
import com.zj.mpocket.model.MerchantInfo;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FindAccountPasswordActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void endCountdowns() throws Exception {
        Backends.endCountdowns();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity a, int id) {
        // Main.idle() follows the click so the work it posted is done before the next assertion.
        a.findViewById(id).performClick();
        Main.idle();
    }

    private static void tap(RecyclerView list, int position) {
        // Clicks the item_rel view inside the row, not the row itself; the holder at that position
        // must already be bound, which is why callers idle after the list fills.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_rel).performClick();
        Main.idle();
    }

    /** A load-more (as a scroll to the last row starts it) with this keyword ends with toast, on page. */
    private static void loadMore(SeachPassAccountActivity seach, String keyword, final String toast, int page) throws Exception {
        // Setting loadingMore first gives the list the state a scroll would leave. The one-second
        // idle runs delayed work, and the private loadingMore field, read by reflection, must be
        // false again whatever the outcome.
        type(seach, R.id.et_search, keyword);
        ((LoadMoreRecyclerView) seach.findViewById(R.id.choose_re)).setLoadingMore(true);
        seach.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backends.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, ReflectionHelpers.getField(seach.findViewById(R.id.choose_re), "loadingMore"));
        assertEquals(page, seach.page);
    }

    @Test
    public void findsTheShopsOfTheIdCardAndPhoneAndPicksOne() throws Exception {
        FindAccountPasswordActivity find = Robolectric.buildActivity(FindAccountPasswordActivity.class).setup().get();
        // Next step with only the ID card filled stops at the phone check with a toast.
        type(find, R.id.etIdCard, "410502199001011236");
        click(find, R.id.tvNextStep);
        assertEquals("手机号码未填写", ShadowToast.getTextOfLatestToast());
        type(find, R.id.etTellphone, "13800000000");
        click(find, R.id.loan_number_text);
        // The code button is disabled right after the code request is sent.
        assertTrue(!find.findViewById(R.id.loan_number_text).isEnabled());
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        click(find, R.id.tvNextStep);
        assertEquals("验证码未填写", ShadowToast.getTextOfLatestToast());
        // A leading x makes the typed code differ from the B03 code the backend sent, so the
        // server answers with a wrong-code toast and no screen opens.
        type(find, R.id.et_msg, "x" + SetNewPasswordActivityTest.sentCode(backend, "B03"));
        click(find, R.id.tvNextStep);
        Backends.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(find).getNextStartedActivity());
        type(find, R.id.et_msg, SetNewPasswordActivityTest.sentCode(backend, "B03"));
        click(find, R.id.tvNextStep);
        // Main.await waits for the choose-shop intent, which carries the ID card as card.
        Intent choose = Main.await(find);
        assertEquals(ChooseShopActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("410502199001011236", choose.getStringExtra("card"));

        final ChooseShopActivity shops = Robolectric.buildActivity(ChooseShopActivity.class, choose).setup().get();
        final RecyclerView list = (RecyclerView) shops.findViewById(R.id.choose_re);
        // The owner of this ID card and phone has two shops in the backend.
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        Main.idle();
        assertEquals(View.VISIBLE, shops.findViewById(R.id.more_dec).getVisibility());
        // Tapping row 1 opens the new-password screen with that shop's model; 2200000002 is the
        // second shop's login account.
        tap(list, 1);
        Intent set = Main.next(shops);
        assertEquals(SetNewPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("2200000002", ((MerchantInfo) set.getSerializableExtra("model")).getLoginAccount());
        // header_right opens the search screen; its intent is used to build that screen below.
        click(shops, R.id.header_right);
        Intent search = Main.next(shops);

        final SeachPassAccountActivity seach = Robolectric.buildActivity(SeachPassAccountActivity.class, search).setup().get();
        final RecyclerView found = (RecyclerView) seach.findViewById(R.id.choose_re);
        type(seach, R.id.et_search, "二店");
        click(seach, R.id.search);
        Backends.idleUntil(() -> found.getAdapter().getItemCount() == 1);
        Main.idle();
        assertEquals("小王水果店（二店）", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_name)).getText().toString());

        // One broadcast closes both the search screen and the choose screen.
        seach.sendBroadcast(new Intent("find_password_new"));
        Main.idle();
        assertTrue(seach.isFinishing() && shops.isFinishing());
    }

    @Test
    public void anUnknownOwnerFindsNoShop() throws Exception {
        FindAccountPasswordActivity find = Robolectric.buildActivity(FindAccountPasswordActivity.class).setup().get();
        // An ID card no shop is opened under: the code is right, yet only the no-shop toast
        // appears and no screen starts.
        type(find, R.id.etIdCard, "11010119900307803X");
        type(find, R.id.etTellphone, "13800000000");
        click(find, R.id.loan_number_text);
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.et_msg, SetNewPasswordActivityTest.sentCode(backend, "B03"));
        click(find, R.id.tvNextStep);
        Backends.idleUntil(() -> "未找到该身份证和手机号开户的门店".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(find).getNextStartedActivity());
    }

    /** Twelve shops: after page 1, a load-more with a changed keyword stops on its page; a new search clears the rows. */
    @Test
    public void searchesPageByPage() throws Exception {
        // Ten copies of shop M1002 for i from 3 to 12, each with its own ids, merchant id, login
        // account and name. For example, i = 3 gives ids 1013, merchant M1013, login 2200000013
        // and name 小王水果店（3）.
        List<Object> shops = new ArrayList<>();
        List<Object> details = new ArrayList<>();
        for (int i = 3; i <= 12; i++) {
            shops.add(((JSONObject) backend.find("merchants", "merchant_id", "M1002").clone()).fluentPut("ids", "10" + (10 + i))
                    .fluentPut("merchant_id", "M10" + (10 + i)).fluentPut("login_account", "22000000" + (10 + i)));
            details.add(((JSONObject) backend.find("merchant_details", "merchant_id", "M1002").clone()).fluentPut("merchant_id", "M10" + (10 + i))
                    .fluentPut("name", "小王水果店（" + i + "）"));
        }
        // Added straight into the shared backend lists and removed in finally, so later tests
        // still see only the original shops.
        backend.records("merchants").addAll(shops);
        backend.records("merchant_details").addAll(details);
        try {
            Intent search = new Intent().putExtra("card", "410502199001011236").putExtra("phone", "13800000000");
            SeachPassAccountActivity seach = Robolectric.buildActivity(SeachPassAccountActivity.class, search).setup().get();
            final RecyclerView found = (RecyclerView) seach.findViewById(R.id.choose_re);
            type(seach, R.id.et_search, "水果");
            click(seach, R.id.search);
            // The first page holds ten of the matching shops.
            Backends.idleUntil(() -> found.getAdapter().getItemCount() == 10);
            Main.idle();
            // A load-more with 三店 finds no shop, so the page stays at 1.
            loadMore(seach, "三店", "未找到该身份证和手机号开户的门店", 1);
            // An empty keyword is refused with its own toast, and the page again stays at 1.
            loadMore(seach, "", "搜索关键字不能为空", 1);
            // With 二店, the page moves to 2 and the reply holds no more rows; autoLoadMore is then
            // off, so scrolling no longer starts a load.
            loadMore(seach, "二店", "暂无数据记录", 2);
            assertEquals(false, ReflectionHelpers.getField(found, "autoLoadMore"));
            // A new search with an empty keyword empties the list.
            type(seach, R.id.et_search, "");
            click(seach, R.id.search);
            assertEquals(0, found.getChildCount());
        } finally {
            backend.records("merchants").removeAll(shops);
            backend.records("merchant_details").removeAll(details);
        }
    }

    /** A refresh of the shop list that finds no shop (the owner's details are gone) leaves no row to tap. */
    @Test
    public void aRefreshThatFindsNoShopClearsTheRows() throws Exception {
        Intent choose = new Intent().putExtra("card", "410502199001011236").putExtra("phone", "13800000000");
        ChooseShopActivity shops = Robolectric.buildActivity(ChooseShopActivity.class, choose).setup().get();
        final RecyclerView list = (RecyclerView) shops.findViewById(R.id.choose_re);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        Main.idle();
        // A copy taken before clearing, so finally can restore every record whatever the refresh
        // does.
        List<Object> details = new ArrayList<>(backend.records("merchant_details"));
        backend.records("merchant_details").clear();
        try {
            // Calls the refresh handler directly, as a pull-to-refresh would, while the owner's
            // details are missing.
            shops.onRefresh();
            Backends.idleUntil(() -> "未找到该身份证和手机号开户的门店".equals(ShadowToast.getTextOfLatestToast()));
            Main.idle();
            assertEquals(0, list.getChildCount());
        } finally {
            backend.records("merchant_details").addAll(details);
        }
    }
}
