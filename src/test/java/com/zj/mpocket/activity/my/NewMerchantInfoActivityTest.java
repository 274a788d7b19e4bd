/*
 * Checks the merchant info screen built from Merchant.model. With the default attribute it shows
 * the email and the bank branch row. With the single-merchant attribute it puts wx_no in the email
 * value view and hides the branch row.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.ChangePhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMerchantInfoActivityTest {

    /**
     * No sign-in happens here; the screen receives only the model extra.
     */
    private static NewMerchantInfoActivity open(String changes) {
        Intent intent = new Intent().putExtra("merInfo", Merchant.model(changes));
        return Robolectric.buildActivity(NewMerchantInfoActivity.class, intent).setup().get();
    }

    private static String text(NewMerchantInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMerchantAndOpensTheChangeOfPhone() {
        NewMerchantInfoActivity a = open("");
        assertEquals("王小明", text(a, R.id.real_name));
        // The phone keeps its first three and last four digits, with four stars between them.
        assertEquals("138****0000", text(a, R.id.phone_number));
        assertEquals("6216600000000000001", text(a, R.id.account));
        assertEquals("wang@example.com", text(a, R.id.email));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bank_branch).getVisibility());
        click(a.findViewById(R.id.tv_change_phone));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSingleMerchantShowsItsWeixinNumberAndNoBranch() {
        NewMerchantInfoActivity a = open("\"attribute\":\"单一商户\"");
        assertEquals("微信号", text(a, R.id.t4));
        // The same value view now shows wx_no instead of the email.
        assertEquals("wxwang", text(a, R.id.email));
        assertEquals(View.GONE, a.findViewById(R.id.rl_bank_branch).getVisibility());
    }
}
