/*
 * Covers smaller member screens: the AdjustmentMemberFLActivity confirm, the MemberMoreActivity
 * tag switch, and the hand-off from ConfirmGoodsActivity to ResultStoreUpActivity with texts set
 * by type. It keeps its own click helper, which idles the main looper after each tap like the
 * shared one. ResultStoreUpActivity is built once from the intent ConfirmGoodsActivity started and
 * once from an intent made here with type "4".
 */
package com.zj.mpocket.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    // ButterKnife takes the next click only once the main looper has run
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adjustingATierConfirmsOnlyTheCheckedCrownTier() {
        AdjustmentMemberFLActivity a = Robolectric.buildActivity(AdjustmentMemberFLActivity.class).setup().get();
        // No toast has been shown yet in this test, so a null latest toast means confirm does
        // nothing while no tier is checked.
        click(a.findViewById(R.id.sure));
        assertNull(ShadowToast.getLatestToast());
        ((RadioButton) a.findViewById(R.id.hg_button)).setChecked(true);
        // With hg_button checked, confirm shows that tier's label in a toast.
        click(a.findViewById(R.id.sure));
        assertEquals("皇冠会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreHidesTheTotalsOnlyForTagOne() {
        MemberMoreActivity plain = Robolectric.buildActivity(MemberMoreActivity.class).setup().get();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.total_lin).getVisibility());
        Intent tagged = new Intent(RuntimeEnvironment.getApplication(), MemberMoreActivity.class).putExtra("tag", "1");
        // Only the tag extra differs from the plain build above, so it alone decides whether
        // total_lin is shown.
        MemberMoreActivity a = Robolectric.buildActivity(MemberMoreActivity.class, tagged).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.total_lin).getVisibility());
    }

    // ConfirmGoods hands type "1" (goods not found) to the result page; "4" hides its button
    @Test
    public void confirmingGoodsShowsTheResultPageForItsType() {
        ConfirmGoodsActivity c = Robolectric.buildActivity(ConfirmGoodsActivity.class).setup().get();
        click(c.findViewById(R.id.sure));
        Intent next = shadowOf(c).getNextStartedActivity();
        // The result page is built from the exact intent ConfirmGoodsActivity started, so the type
        // that intent carries decides the text and the button label.
        ResultStoreUpActivity r = Robolectric.buildActivity(ResultStoreUpActivity.class, next).setup().get();
        assertEquals("未查到该商品，请核对兑换码后重试", ((TextView) r.findViewById(R.id.result_text)).getText().toString());
        assertEquals("返回", ((TextView) r.findViewById(R.id.sure)).getText().toString());

        Intent four = new Intent(RuntimeEnvironment.getApplication(), ResultStoreUpActivity.class).putExtra("type", "4");
        ResultStoreUpActivity r4 = Robolectric.buildActivity(ResultStoreUpActivity.class, four).setup().get();
        assertEquals(View.GONE, r4.findViewById(R.id.sure).getVisibility());
        assertEquals(View.GONE, r4.findViewById(R.id.result_stu).getVisibility());
    }
}
