/*
 * Covers the member list, member detail and change list screens, and hosts the click, next and
 * laidOut helpers that the other member tests import. click taps a view and then idles the main
 * looper so posted work runs. next reads the class name of the most recently started activity.
 * laidOut gives a RecyclerView a fixed size so its rows exist as child views. Each screen is built
 * directly, and the tests check what taps start and which views show for each "type" extra.
 */
package com.zj.mpocket.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberManagerListActivityTest {

    static void click(View v) {
        // Idling after performClick runs anything posted to the main looper, so state is settled
        // before the caller asserts on it.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so two calls read two separate
        // starts; when nothing was started it returns null and this chain throws a
        // NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        // A RecyclerView has no child rows until it is measured and laid out; an exact 480 by 4000
        // size leaves room for the rows the tests tap, such as row 3 of the member list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static <T extends Activity> T open(Class<T> c, String key, int type) {
        // Starts class c with a single int extra under key, the way the change list is opened with
        // its "type".
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, type)).setup().get();
    }

    @Test
    public void aMemberRowOpensTheDetailWhoseRowsOpenTheirLists() {
        MemberManagerListActivity a = Robolectric.buildActivity(MemberManagerListActivity.class).setup().get();
        RecyclerView list = laidOut(a, R.id.day_income_list);
        // The adapter holds 15 members, but only rows created by the layout above can be clicked.
        assertEquals(15, list.getAdapter().getItemCount());
        click(list.getChildAt(3));
        assertEquals(MemberManagerDetailActivity.class.getName(), next(a));

        MemberManagerDetailActivity d = Robolectric.buildActivity(MemberManagerDetailActivity.class).setup().get();
        click(d.findViewById(R.id.jf_rel));
        Intent jf = shadowOf(d).getNextStartedActivity();
        // jf_rel starts its screen with type 3, the value used below to open the change list in
        // points mode.
        assertEquals(3, jf.getIntExtra("type", 0));
        click(d.findViewById(R.id.change_fl));
        assertEquals(AdjustmentMemberFLActivity.class.getName(), next(d));

        ChangeListActivity points = open(ChangeListActivity.class, "type", 3);
        assertEquals("积分明细", ((TextView) points.findViewById(R.id.header_title)).getText().toString());
        assertEquals(View.VISIBLE, points.findViewById(R.id.change_jf).getVisibility());
        assertEquals(View.GONE, points.findViewById(R.id.text_right).getVisibility());
        assertEquals(3, laidOut(points, R.id.day_income_list).getAdapter().getItemCount());
        // Type 2 turns the same activity to its spending title and the "dec_member" column label.
        ChangeListActivity spent = open(ChangeListActivity.class, "type", 2);
        assertEquals("消费明细", ((TextView) spent.findViewById(R.id.header_title)).getText().toString());
        assertEquals("累计消费(元)", ((TextView) spent.findViewById(R.id.dec_member)).getText().toString());
    }

    // a tab's first tap sorts down, its second up; tapping another tab clears it
    @Test
    public void sortTabsAndTierPicker() {
        MemberManagerListActivity a = Robolectric.buildActivity(MemberManagerListActivity.class).setup().get();
        click(a.findViewById(R.id.lly_1));
        assertTrue(a.findViewById(R.id.iv_down_1).isSelected());
        assertFalse(a.findViewById(R.id.iv_up_1).isSelected());
        click(a.findViewById(R.id.lly_1));
        assertTrue(a.findViewById(R.id.iv_up_1).isSelected());
        click(a.findViewById(R.id.lly_2));
        // Tapping lly_2 deselects tab 1's tv1 and its up arrow and selects tv2.
        assertFalse(a.findViewById(R.id.tv1).isSelected());
        assertFalse(a.findViewById(R.id.iv_up_1).isSelected());
        assertTrue(a.findViewById(R.id.tv2).isSelected());

        // manager_rel opens the tier picker; submitting option 1 shows a toast with that tier's
        // member count and dismisses the dialog.
        click(a.findViewById(R.id.manager_rel));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(1);
        click(picker.findViewById(R.id.btnSubmit));
        assertEquals("普通会员56人", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isShowing());

        click(a.findViewById(R.id.more));
        assertEquals(MemberMoreActivity.class.getName(), next(a));
    }
}
