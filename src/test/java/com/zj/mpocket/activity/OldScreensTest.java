/*
 * Exercises three older screens against a test backend started once for the class, with
 * Main.loggedIn run before each test. The screens are the review result, the old settings and the
 * old store tile grid. Each test builds its activity, clicks views or grid items, and checks
 * stored preferences and started intents through Main.started, Main.next and Main.startedAll.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.branch.StoreManagementActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens nothing opens any more: review result, old settings, old store tiles. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() {
        Main.loggedIn(backend);
    }

    /**
     * Takes a plain Activity so the one helper serves all three screens. Each click is followed by
     * Main.idle.
     */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        Main.idle();
    }

    @Test
    public void theReviewResultGoesBackToLogin() {
        CheckRegisterActivity a = Robolectric.buildActivity(CheckRegisterActivity.class).setup().get();
        click(a, R.id.tvOK);
        assertEquals(LoginActivity.class.getName(), Main.started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theOldSettingsSwitchVoiceAndLogOut() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The voice switch starts selected. The default of true on the read below means only a
        // stored false passes.
        assertTrue(a.findViewById(R.id.sw_tts).isSelected());
        click(a, R.id.sw_tts);
        assertFalse(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "is_tts", true));
        click(a, R.id.sw_notice);
        // The notice switch is checked through xg_register_result, read with a default of false,
        // so only a stored true passes.
        assertTrue(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "xg_register_result", false));
        click(a, R.id.rlly_setting_about);
        assertTrue(Main.next(a).getStringExtra(WebViewActivity.PRARM1).endsWith("about_us.html"));
        click(a, R.id.rlly_setting_psw);
        // The password row starts nothing for this merchant, so Main.next gives null.
        assertNull("no M15 permission", Main.next(a));
        // Logging out goes through the support AlertDialog. Its positive button is clicked and
        // Main.idle runs before LoginActivity is looked for among all started activities.
        click(a, R.id.rlly_setting_login_out);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Main.idle();
        assertTrue(Main.startedAll(a).contains(LoginActivity.class.getName()));
    }

    @Test
    public void theOldStoreTilesOpenWhatTheMerchantMay() {
        MerchantModel shop = new MerchantModel();
        shop.setName("小王水果店");
        StoreManageActivity a = Robolectric.buildActivity(StoreManageActivity.class,
                new Intent().putExtra("moreMenuInfo", "M17;M14;").putExtra("merInfo", shop)).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.common_gridView);
        assertEquals(6, grid.getAdapter().getCount());
        // performItemClick gets a null view, with the position reused as the item id.
        grid.performItemClick(null, 1, 1);
        assertNull("no M16: greyed", Main.next(a));
        grid.performItemClick(null, 0, 0);
        assertEquals(StoreManagementActivity.class.getName(), Main.started(a));
        grid.performItemClick(null, 4, 4);
        Intent qr = Main.next(a);
        assertEquals(QRcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("小王水果店", qr.getStringExtra("name"));
    }
}
