package com.zj.mpocket.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderWebViewActivityTest {

    @Test
    public void showsThePageWithItsTitleHandsOtherLinksToTheSystemAndLeavesWithBack() {
        Intent i = OrderWebViewActivity.getInstance(RuntimeEnvironment.getApplication(), "www.shop.example/menu", true, false);
        OrderWebViewActivity a = Robolectric.buildActivity(OrderWebViewActivity.class, i).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals("http://www.shop.example/menu", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "点餐");
        assertEquals("点餐", a.getTitle().toString());

        // Returning true means the web view does not load the tel: link itself; the started intent
        // is checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        a.findViewById(R.id.header_left).performClick();
        assertTrue(a.isFinishing());
        assertEquals("ref_manager_info",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
