/*
 * Exercises the tier rules of the membership settings: MemberDiscountActivity needs a discount for
 * each tier, with smaller values for higher tiers, and ConfigureActivity needs spending thresholds
 * that rise with the tier. The pick helper opens a tier's picker and submits one option, and
 * dialogText reads the message of the latest dialog. Both rely on the shared click helper idling
 * the main looper. An empty field is reported in a toast, and an order violation in a dialog.
 */
package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberDiscountActivityTest {

    // the picker lists 10.0, 9.9, ... : option i is 10 - i/10
    private static void pick(Activity a, int id, int option) {
        // Tapping the tier's field opens the option picker as the latest dialog.
        click(a.findViewById(id));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(option);
        click(picker.findViewById(R.id.btnSubmit));
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void discountsMustFallFromTierToTier() {
        MemberDiscountActivity a = Robolectric.buildActivity(MemberDiscountActivity.class).setup().get();
        // With nothing picked yet, the first field checked is pt_discount, so its empty-field
        // toast is the one shown.
        click(a.findViewById(R.id.sure));
        assertEquals("普通折扣不能为空", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.pt_discount, R.id.hj_discount, R.id.bj_discount, R.id.zs_discount, R.id.hg_discount, R.id.hk_discount};
        for (int i = 0; i < ids.length; i++) {
            // Options 5, 10, 15, 20, 25 and 30 give 9.5, 9.0, 8.5, 8.0, 7.5 and 7.0 from
            // pt_discount to hk_discount, a strictly falling run, so the save succeeds.
            pick(a, ids[i], 5 + 5 * i);
        }
        assertEquals("9.5", ((TextView) a.findViewById(R.id.pt_discount)).getText().toString());
        click(a.findViewById(R.id.sure));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Option 25 sets hk_discount to 7.5, equal to hg_discount's 7.5, so the save is refused
        // with the ordering dialog.
        pick(a, R.id.hk_discount, 25);
        click(a.findViewById(R.id.sure));
        assertEquals("高等级会员折扣需比低等级会员折扣的值小", dialogText());

        // The toggle asks for confirmation first; it becomes selected only after the dialog's ok.
        click(a.findViewById(R.id.checkbox_toggle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertTrue(a.findViewById(R.id.checkbox_toggle).isSelected());
        // The header action also confirms through a dialog before starting MemberClassActivity.
        click(a.findViewById(R.id.header_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals(MemberClassActivity.class.getName(), next(a));
    }

    @Test
    public void tierAmountsMustRise() {
        MemberClassActivity c = Robolectric.buildActivity(MemberClassActivity.class).setup().get();
        click(c.findViewById(R.id.header_right));
        assertEquals(ConfigureActivity.class.getName(), next(c));

        ConfigureActivity a = Robolectric.buildActivity(ConfigureActivity.class).setup().get();
        // Each reason field has its own counter against 200: hk_count starts at "0/200", and five
        // characters in pt_reason move tv_count to "5/200".
        assertEquals("0/200", ((TextView) a.findViewById(R.id.hk_count)).getText().toString());
        ((EditText) a.findViewById(R.id.pt_reason)).setText("到店九五折");
        assertEquals("5/200", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        // With all thresholds empty, the first required amount is hj_discount's, so the toast
        // names that tier.
        click(a.findViewById(R.id.sure));
        assertEquals("黄金会员累计消费金额不能为空", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.hj_discount, R.id.bj_discount, R.id.zs_discount, R.id.hg_discount, R.id.hk_discount};
        String[] amounts = {"100", "500", "1000", "5000", "10000"};
        // 100, 500, 1000, 5000 and 10000 rise strictly, so the save reaches the activation
        // confirmation instead of an error.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(amounts[i]);
        }
        click(a.findViewById(R.id.sure));
        assertEquals("保存后即开通正式会员分类一旦开通，不能取消是否确认开通？", dialogText());
        ((EditText) a.findViewById(R.id.bj_discount)).setText("100");
        click(a.findViewById(R.id.sure));
        assertEquals("高等级会员累计消费金额需比低等级会员的高", dialogText());
    }
}
