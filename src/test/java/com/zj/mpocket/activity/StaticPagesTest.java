/*
 * Checks that three static screens build through the full lifecycle and show their header titles.
 * It also checks that the licence screen's web view loads the licensing page bundled in the app's
 * assets. The title helper builds any screen and reads its header_title text.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    private static String title(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        return ((TextView) a.findViewById(R.id.header_title)).getText().toString();
    }

    @Test
    public void showTheLimitSettleProductAndLicencePages() {
        assertEquals("门店限额", title(LimitActivity.class));
        assertEquals("结算产品", title(SettleProductActivity.class));
        // Built here instead of through title() because its web view is also needed after the
        // title check.
        LicenseActivity a = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertEquals("许可协议", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        WebView page = a.findViewById(R.id.webview);
        // Robolectric's shadow records the last URL given to loadUrl, so this proves which asset
        // page was requested.
        assertEquals("file:///android_asset/licensing.html", shadowOf(page).getLastLoadedUrl());
    }
}
