/*
 * Walks the points-mall screens: the ManageJFMallActivity goods list and header, the
 * GoodsDetailsActivity popup menu, ExchangeDetailsListActivity in two modes, and the
 * NewGoodsActivity counter, panel switch and expiry picker. Most screens are built directly rather
 * than reached through a tap. ExchangeDetailsListActivity is first built from the exact intent the
 * menu produced, then from one carrying isChangeList true. Every tap goes through the shared click
 * helper, so main-looper work has run before each assertion.
 */
package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.laidOut;
import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ManageJFMallActivityTest {

    @Test
    public void mallGoodsOpenTheirDetailsWhoseMenuOpensTheExchanges() {
        ManageJFMallActivity a = Robolectric.buildActivity(ManageJFMallActivity.class).setup().get();
        assertEquals("共4件商品", ((TextView) a.findViewById(R.id.mall_number)).getText().toString());
        // laidOut measures and lays the recycler out so its first row exists as a child view;
        // tapping that row's is_up view opens GoodsDetailsActivity.
        click(laidOut(a, R.id.manager_recycler).getChildAt(0).findViewById(R.id.is_up));
        assertEquals(GoodsDetailsActivity.class.getName(), next(a));
        click(a.findViewById(R.id.header_right));
        assertEquals(NewGoodsActivity.class.getName(), next(a));

        GoodsDetailsActivity g = Robolectric.buildActivity(GoodsDetailsActivity.class).setup().get();
        click(g.findViewById(R.id.header_right));
        // The header tap shows the popup without returning it, so the test reads it back as the
        // application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        assertEquals(3, items.getAdapter().getCount());
        // Position 1 picks the second of the menu's three entries, which starts
        // ExchangeDetailsListActivity and dismisses the popup.
        items.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent exchanges = shadowOf(g).getNextStartedActivity();
        assertEquals(ExchangeDetailsListActivity.class.getName(), exchanges.getComponent().getClassName());
        assertFalse(menu.isShowing());

        // Built from the menu's intent, the list keeps is_change_radioGroup hidden; the next build
        // sets isChangeList true, which hides name_rel and shows the exchanged count instead.
        ExchangeDetailsListActivity plain = Robolectric.buildActivity(ExchangeDetailsListActivity.class, exchanges).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.is_change_radioGroup).getVisibility());
        Intent all = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailsListActivity.class).putExtra("isChangeList", true);
        ExchangeDetailsListActivity e = Robolectric.buildActivity(ExchangeDetailsListActivity.class, all).setup().get();
        assertEquals(View.GONE, e.findViewById(R.id.name_rel).getVisibility());
        assertEquals("已兑换4件", ((TextView) e.findViewById(R.id.mall_number)).getText().toString());
        click(e.findViewById(R.id.more));
        // The more button starts its screen with a "tag" extra of "1".
        assertEquals("1", shadowOf(e).getNextStartedActivity().getStringExtra("tag"));
    }

    @Test
    public void newGoodsCountsTheDescription() {
        NewGoodsActivity a = Robolectric.buildActivity(NewGoodsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.store_count)).setText("新鲜水果");
        assertEquals("4/1000", ((TextView) a.findViewById(R.id.edit_size)).getText().toString());
        assertEquals("保存", ((TextView) a.findViewById(R.id.header_right)).getText().toString());
    }

    @Test
    public void newGoodsSwitchesPanelsAndTakesAFutureExpiry() {
        NewGoodsActivity a = Robolectric.buildActivity(NewGoodsActivity.class).setup().get();
        click(a.findViewById(R.id.ticket_button));
        assertEquals(View.GONE, a.findViewById(R.id.goods_lin).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ticket_limit_lin).getVisibility());
        click(a.findViewById(R.id.goods_button));
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_lin).getVisibility());

        // The expiry picker's first NumberPicker is the year column. Setting it to the current
        // year plus one keeps the chosen date in the future, so for a current year Y the label
        // must start with "Y+1-".
        click(a.findViewById(R.id.time_out));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0);
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        year.setValue(next);
        click(picker.findViewById(R.id.tv_finish));
        assertTrue(((TextView) a.findViewById(R.id.time_out)).getText().toString().startsWith(next + "-"));
    }
}
