/*
 * Signs a merchant in against a fake backend shared by the class, then opens the store-category
 * picker. It checks the picker's two levels: top categories in a RecyclerView and the chosen
 * category's children in a GridView. Tapping a top row swaps the grid's items for that category's
 * children and recolours the row's label. Confirming through header_right without a full choice
 * shows a toast asking for a category.
 */
package com.zj.mpocket.activity;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.Merchant;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreClassificationActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTheCategoriesAndTheChosenOnesChildren() throws Exception {
        Merchant.signIn();
        StoreClassificationActivity a = Robolectric.buildActivity(StoreClassificationActivity.class).setup().get();
        final RecyclerView top = a.findViewById(R.id.store_top_category_list);
        final GridView sub = a.findViewById(R.id.sub_category_grid);
        // The top list gets its adapter only once the backend's reply arrives, so this waits for
        // it instead of asserting straight after setup.
        Backends.idleUntil(() -> top.getAdapter() != null);
        // Another 500 ms of main-looper time lets the recycler lay out its rows. Without it
        // findViewHolderForAdapterPosition can return null and the grid may still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, top.getAdapter().getItemCount());
        // Before any tap, the grid already holds the first top category's two children.
        assertEquals(2, sub.getAdapter().getCount());
        assertEquals("中餐", sub.getAdapter().getItem(0));
        TextView second = top.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.classification);
        assertEquals("零售", second.getText().toString());
        // Goes through Merchant.click, not a bare performClick, so whatever the tap posts to the
        // main looper has run before the grid is checked.
        click(top.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, sub.getAdapter().getCount());
        assertEquals("水果生鲜", sub.getAdapter().getItem(0));
        // The tapped row's label turns to the highlight colour color_eb8c24.
        assertEquals(a.getResources().getColor(R.color.color_eb8c24), second.getCurrentTextColor());
        // Even after a top category is tapped, confirming still gives the toast, so a top-level
        // choice alone does not satisfy the confirm button.
        click(a.findViewById(R.id.header_right));
        assertEquals("请选择一个门店分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingBeforeTheFirstCategoryIsHighlightedAsksForOne() throws Exception {
        Merchant.signIn();
        StoreClassificationActivity a = Robolectric.buildActivity(StoreClassificationActivity.class).setup().get();
        final RecyclerView top = a.findViewById(R.id.store_top_category_list);
        Backends.idleUntil(() -> top.getAdapter() != null);
        // Confirms as soon as the adapter exists, without the extra layout time, and still gets
        // the same toast.
        click(a.findViewById(R.id.header_right));
        assertEquals("请选择一个门店分类", ShadowToast.getTextOfLatestToast());
    }
}
