/*
 * Robolectric tests of choosing a menu template and importing its goods. The first test waits for
 * the class grid and checks that previewing with no class chosen only shows a toast. It then picks
 * the second template and its one class, and checks the intent that opens the preview with the
 * template id and chosen classes; a finish broadcast then closes the screen. The second test opens
 * the preview directly with two classes of template TP1, switches class, imports, and checks the
 * dish records added on the backend.
 */
package com.zj.mpocket.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderType;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTempletActivityTest {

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
     * Runs the click, then drains the main looper so the work the click posts has run before the
     * test asserts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list on a 1000 by 3000 area so it creates its row views;
     * getChildAt counts laid-out children, so i matches the adapter position only while all rows
     * fit from the top.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    @Test
    public void picksATemplatesClassesForThePreview() throws Exception {
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        final OrderTempletActivity a = Robolectric.buildActivity(OrderTempletActivity.class).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.sub_category_grid);
        // The grid has no adapter until the first template's classes arrive, so the test waits for
        // one before reading any counts.
        Backends.idleUntil(() -> grid.getAdapter() != null);
        RecyclerView templates = (RecyclerView) a.findViewById(R.id.store_top_category_list);
        assertEquals(2, templates.getAdapter().getItemCount());               // 北京's templates
        assertEquals(2, grid.getAdapter().getCount());                         // 川菜馆: 招牌菜, 凉菜
        click(a.findViewById(R.id.header_right));
        assertEquals("请选择一个模板分类", ShadowToast.getTextOfLatestToast());

        click(row(templates, 1));                                              // 奶茶店, the grid is empty until its reply
        // Picking another template refills the grid only after its reply, so the wait is for
        // exactly one class, not just any adapter.
        Backends.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        ((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.name)).performClick();
        click(a.findViewById(R.id.header_right));
        // getNextStartedActivity returns and removes the intent the preview click started, so it
        // can be read only once.
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("TP2", preview.getStringExtra("templetId"));
        assertEquals("奶茶", ((List<OrderType>) preview.getSerializableExtra("listContent")).get(0).getType_name());
        // The template screen finishes on this broadcast, which the test sends itself.
        a.sendBroadcast(new Intent("order_templet_fin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void previewsTheTemplatesGoodsAndImportsThem() throws Exception {
        // Builds the two classes of template TP1 in the form the template screen passes them as
        // listContent.
        ArrayList<OrderType> types = new ArrayList<>();
        for (String[] t : new String[][]{{"TT1", "招牌菜"}, {"TT2", "凉菜"}}) {
            OrderType o = new OrderType();
            o.setIds(t[0]);
            o.setType_name(t[1]);
            types.add(o);
        }
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderPreviewActivity.class)
                .putExtra("listContent", types).putExtra("templetId", "TP1");
        final OrderPreviewActivity a = Robolectric.buildActivity(OrderPreviewActivity.class, i).setup().get();
        final RecyclerView goods = (RecyclerView) a.findViewById(R.id.manage_content_list);
        Backends.idleUntil(() -> goods.getAdapter() != null);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("水煮鱼", ((TextView) row(goods, 0).findViewById(R.id.dishes_name)).getText().toString());
        // Tapping the second class row puts its name in main_templet.
        click(row((RecyclerView) a.findViewById(R.id.manage_main_list), 1));
        assertEquals("凉菜", ((TextView) a.findViewById(R.id.main_templet)).getText().toString());

        // Counted before the import; three new records are expected, one more than the two goods
        // listed for the first class.
        int before = backend.records("dishes").size();
        click(a.findViewById(R.id.text_sure));
        Backends.idleUntil(a::isFinishing);
        assertEquals(before + 3, backend.records("dishes").size());
        // Imported dishes are stored with dishes_status 1.
        assertEquals("1", backend.find("dishes", "dishes_name", "水煮鱼").getString("dishes_status"));
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
