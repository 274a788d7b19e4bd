/*
 * Adds the home fragment, with isLogin false in its arguments, to the frame of a main screen
 * opened after Main.loggedIn. Storage-write permission is granted first. The test waits until the
 * backend's headline text and six grid entries have both loaded. It then taps the scan entry, the
 * marketing entry and the headline, checking the screen each one starts. The last check reads the
 * URL extra, which must carry the login id.
 */
package com.zj.mpocket.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.Main;
import com.zj.mpocket.activity.MarketActivity;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.scanpay.ScanPayInputActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old home page (nothing opens it now), shown in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * One backend serves the single test; it is started before it and stopped after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Main.idle runs the posted click handling, so the screen the click starts is recorded before
     * Main.started or Main.next reads it.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Main.idle();
    }

    @Test
    public void showsTheMenusAndHeadlineAndOpensThem() throws Exception {
        Main.loggedIn(backend);
        // Granted before the main screen is opened, so the screen and the fragment run with this
        // permission already held.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final MerchantManageActivity a = Main.open(new Intent());
        HomeFragment home = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLogin", false);
        home.setArguments(args);
        // commitNow makes getView() below non-null at once.
        a.getSupportFragmentManager().beginTransaction().add(R.id.layFrame, home).commitNow();
        final View root = home.getView();
        // The wait ends only when both hold together: the headline text has arrived and the grid
        // adapter reports six entries.
        Backends.idleUntil(() -> "收款到账语音提醒已升级".equals(((android.widget.TextView) root.findViewById(R.id.tvMarqueeOne)).getText().toString())
                && ((GridView) root.findViewById(R.id.common_gridView)).getAdapter().getCount() == 6);
        // The sale image starts out selected without any tap.
        assertTrue(root.findViewById(R.id.iv_home_activity_sale).isSelected());
        click(root, R.id.lin_fragment_scan);
        assertEquals(ScanPayInputActivity.class.getName(), Main.started(a));
        click(root, R.id.rlly_marketing);
        assertEquals(MarketActivity.class.getName(), Main.started(a));
        click(root, R.id.tvMarqueeOne);
        // Only the prefix up to loginId=1001 is checked; anything the URL carries after it is not
        // compared.
        assertTrue(Main.next(a).getStringExtra(WebViewActivity.PRARM1).startsWith("http://127.0.0.1/news/voice.html?loginId=1001"));
    }
}
