/*
 * Checks that the discount rate screen shows the discount it was given. It refuses each entry
 * outside the range between 0 and 1 with a single toast and no navigation, and forwards a valid
 * discount with the unchanged settle cycle to ChangeCalWayActivity.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.cycle.ChangeCalWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountRateActivityTest {

    @Test
    public void opensTheRateChangeAtAValidDiscountOnly() {
        Intent intent = new Intent().putExtra("discount", "0.9").putExtra("settle_cycle", "T1");
        DiscountRateActivity a = Robolectric.buildActivity(DiscountRateActivity.class, intent).setup().get();
        EditText discount = a.findViewById(R.id.etDiscount);
        assertEquals("0.9", discount.getText().toString());
        // Empty, zero, above-one and non-numeric entries all hit the same toast; because zero
        // fails, the lower bound is excluded.
        for (String wrong : new String[]{"", "0", "1.5", "九折"}) {
            discount.setText(wrong);
            click(a.findViewById(R.id.tvModifyRate));
            assertEquals("请输入0到1之间的折扣", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes the intent it returns, so a null here proves that
            // this tap in particular started nothing.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        discount.setText("0.85");
        click(a.findViewById(R.id.tvModifyRate));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangeCalWayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0.85", next.getStringExtra("discount"));
        assertEquals("T1", next.getStringExtra("settle_cycle"));
    }
}
