/*
 * Tests the goods management tab of the order screen against the shared backend. A JSON copy of
 * the dishes records is taken once, and the dishes are restored from it before each test, so a
 * test's changes never reach the next one. open builds OrderMainActivity, finds the
 * OrderManagerFregment among its fragments and waits for the content adapter. row lays a list out
 * before reading a child, click idles the main looper after each click, and confirm presses ok in
 * the newest dialog. The tests cover class switching and search, shelving, editing, deleting and
 * putting everything on sale.
 */
package com.zj.mpocket.fragment.OrderFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.order.OrderAddWaresActivity;
import com.zj.mpocket.activity.order.OrderAddWaresEditActivity;
import com.zj.mpocket.activity.order.OrderMainActivity;
import com.zj.mpocket.model.OrderGoodsContent;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerFregmentTest {

    private static Backend backend;
    private OrderMainActivity a;
    private OrderManagerFregment f;

    /**
     * The dishes as they were at start, kept as a JSON string so each restore parses a fresh copy.
     */
    private static String seed;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
        // Taken right after start, before any test changes a dish.
        seed = backend.records("dishes").toJSONString();
    }

    @Before
    public void reseed() {
        // Cleared and refilled in place, the same way other tests change records by adding to the
        // list returned here.
        backend.records("dishes").clear();
        backend.records("dishes").addAll(JSON.parseArray(seed));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private void open() throws Exception {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        a = Robolectric.buildActivity(OrderMainActivity.class).setup().get();
        // The last matching fragment is kept; if none is found, f stays null and the wait below
        // fails.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof OrderManagerFregment) {
                f = (OrderManagerFregment) x;
            }
        }
        Backends.idleUntil(() -> f.contentAdapter != null);
    }

    /** Row i of a list, laid out. */
    private static View row(RecyclerView list, int i) {
        // Measured and laid out at 1000 x 3000, so rows exist as children for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // null when fewer than i + 1 rows are laid out; one wait below relies on this.
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(View v) {
        v.performClick();
        // Idling lets each click's posted work, such as opening a dialog, finish first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        // Needs an open dialog that has an ok button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
    }

    @Test
    public void showsGoodsByClassAndSearchesThem() throws Exception {
        open();
        RecyclerView menus = (RecyclerView) f.getView().findViewById(R.id.manage_main_list);
        RecyclerView goods = (RecyclerView) f.getView().findViewById(R.id.manage_content_list);
        // M1001 has two goods classes, and the goods of the first class show first.
        assertEquals(2, menus.getAdapter().getItemCount());
        assertEquals("热菜", text(row(menus, 0), R.id.classification));
        assertEquals("宫保鸡丁", text(row(goods, 0), R.id.dishes_name));
        // The price shows a currency sign, a space and two decimals.
        assertEquals("¥ 28.00", text(row(goods, 0), R.id.price));
        // A dish without an original price hides price_yu.
        assertEquals(View.GONE, row(goods, 1).findViewById(R.id.price_yu).getVisibility());   // no crossed-out price

        click(row(menus, 1));
        // After the second class is picked, its first dish is shown; the content list is looked up
        // again.
        assertEquals("拍黄瓜", text(row((RecyclerView) f.getView().findViewById(R.id.manage_content_list), 0), R.id.dishes_name));

        ((EditText) f.getView().findViewById(R.id.et_search)).setText("鱼香");
        click(f.getView().findViewById(R.id.search));
        // The search answer is in once the class list is down to the one class that matches.
        Backends.idleUntil(() -> f.menuAdapter.getItemCount() == 1);
        assertEquals("鱼香肉丝", text(row((RecyclerView) f.getView().findViewById(R.id.manage_content_list), 0), R.id.dishes_name));
    }

    @Test
    public void shelvesDeletesAndOpensGoods() throws Exception {
        open();
        RecyclerView goods = (RecyclerView) f.getView().findViewById(R.id.manage_content_list);
        // 鱼香肉丝 is off sale ("1"): putting it on sale
        assertEquals("上架", text(row(goods, 1), R.id.tv_grounding));
        // Tapping the shelf control asks first; confirm presses ok, and D2's status turns to "0",
        // on sale.
        click(row(goods, 1).findViewById(R.id.lin_ground));
        confirm();
        Backends.idleUntil(() -> "0".equals(backend.find("dishes", "ids", "D2").getString("dishes_status")));

        // Tapping the first dish's content opens the edit screen with that dish as the content
        // extra.
        click(row(goods, 0).findViewById(R.id.lin_content));
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderAddWaresEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("宫保鸡丁", ((OrderGoodsContent) next.getSerializableExtra("content")).getDishes_name());

        // Waits until the second row has been laid out again before its edit link is tapped.
        Backends.idleUntil(() -> f.contentAdapter.getItemCount() == 2 && row(f.contentList, 1) != null);
        // The edit link opens OrderAddWaresActivity rather than the edit screen.
        click(row(f.contentList, 1).findViewById(R.id.edit_lin));
        Backends.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OrderAddWaresActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 拍黄瓜 (the other class) deleted
        click(row(f.mainList, 1));
        // Deleting the second class's first dish and confirming removes record D3.
        click(row(f.contentList, 0).findViewById(R.id.lin_delete));
        confirm();
        Backends.idleUntil(() -> backend.find("dishes", "ids", "D3") == null);
        assertNull(backend.find("dishes", "ids", "D3"));
    }

    @Test
    public void putsEverythingOnSaleFromTheMenu() throws Exception {
        open();
        click(f.getView().findViewById(R.id.header_right2));                 // the title menu
        // The title menu is the newest popup window, and its content is a ListView.
        ListView menu = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("一键上架", ((TextView) menu.getAdapter().getView(1, null, menu)).getText().toString());
        // Position 1 is the put-all-on-sale entry; the item click with a null view still reaches
        // the menu's listener.
        menu.performItemClick(null, 1, 1);
        Backends.idleUntil(() -> "一键上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // D3, in the second class, reads "0" afterwards.
        assertEquals("0", backend.find("dishes", "ids", "D3").getString("dishes_status"));
    }
}
