/*
 * Covers two screens. In SignInfoActivity, the agreement rows open WebViewActivity with a page
 * address in the PRARM1 extra. PreviewStoreActivity turns a list of ContentModel blocks into one
 * layout per block, in list order.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.model.ContentModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInfoActivityTest {

    @Test
    public void opensEachAgreementWithThePaymentName() {
        // Sign-in stores the payment name that the first agreement address carries.
        Merchant.signIn();
        SignInfoActivity a = Robolectric.buildActivity(SignInfoActivity.class).setup().get();
        assertEquals("签约信息", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        click(a.findViewById(R.id.rlly_faq_pay_server));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The address ends with the payment name from the preferences between two '#' marks.
        assertEquals("http://www.merchant-host.example//TestAPI/WxO2O/merchant/deal/deal_service.html#口袋#2",
                next.getStringExtra(WebViewActivity.PRARM1));
        // The Weixin agreement address carries no payment name.
        click(a.findViewById(R.id.rlly_faq_wx));
        assertEquals("http://www.merchant-host.example/WxO2O/merchant/deal/clause_wx_pay.html",
                shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.PRARM1));
    }

    @Test
    public void previewsTheStoreBlocksInOrder() {
        // The first block sets three fields: the title, the image path and the first description.
        ContentModel first = new ContentModel();
        first.setTitle("本店招牌");
        first.setTitle_url("store/1.jpg");
        first.setTitle_desc1("新鲜水果每日到店");
        ContentModel second = new ContentModel();
        // The second block sets only the second description.
        second.setTitle_desc2("营业时间 8:00-22:00");
        ArrayList<ContentModel> list = new ArrayList<>();
        list.add(first);
        list.add(second);
        PreviewStoreActivity a = Robolectric.buildActivity(PreviewStoreActivity.class,
                new Intent().putExtra("contentsList", list)).setup().get();
        LinearLayout contain = a.findViewById(R.id.llContain);
        // The container holds one child layout per list entry, in list order.
        assertEquals(2, contain.getChildCount());
        LinearLayout block = (LinearLayout) contain.getChildAt(0);
        // The three children match the three fields set on the first block, with the title at
        // index 0 and the first description at index 2.
        assertEquals(3, block.getChildCount());
        assertEquals("本店招牌", ((TextView) block.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("新鲜水果每日到店", ((TextView) block.getChildAt(2).findViewById(R.id.textView)).getText().toString());
        // The block with one field set gets one child.
        assertEquals(1, ((LinearLayout) contain.getChildAt(1)).getChildCount());
    }
}
