/*
 * Checks that the rules screen loads into its web view exactly the URL passed to getIntent and
 * shows its fixed header title.
 */
package com.zj.mpocket.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HBInstructionActivityTest {

    @Test
    public void showsTheRulesPageItIsGiven() {
        String url = "file:///android_asset/rules.html";
        HBInstructionActivity a = Robolectric.buildActivity(HBInstructionActivity.class,
                HBInstructionActivity.getIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        // The web view's last loaded URL equals the one given, so the screen passes it through
        // unchanged.
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("红包使用规则", ((android.widget.TextView) a.findViewById(R.id.header_title)).getText().toString());
    }
}
