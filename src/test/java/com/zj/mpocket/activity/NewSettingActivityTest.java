/*
 * Drives the new settings screen under Robolectric against one test backend, which is started for
 * the class and shared by its three tests. Before each test, Main.loggedIn is handed that backend.
 * Each test builds the activity, clicks views through the click helper, and checks the
 * user_info_gh preferences, view visibility, toasts and which activity was started. The storage
 * test feeds onRequestPermissionsResult by hand with the request the shadow recorded: first
 * denied, then granted.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.closeaccount.CloseDetailActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {

    /**
     * Shared by all three tests: set in startBackend before the first test runs and stopped in
     * stopBackend after the last one.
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
     * Runs before every test, so each activity below is built only after Main.loggedIn has been
     * called with the shared backend.
     */
    @Before
    public void logIn() {
        Main.loggedIn(backend);
    }

    /**
     * Clicks the view with the given id and then calls Main.idle, so every check in this class
     * follows the same click-then-idle sequence.
     */
    private static void click(NewSettingActivity a, int id) {
        a.findViewById(id).performClick();
        Main.idle();
    }

    @Test
    public void switchesNotificationsAndVoiceAndOpensAccountClosing() {
        NewSettingActivity a = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        assertTrue(a.findViewById(R.id.checkbox_toggle).isSelected());
        click(a, R.id.checkbox_toggle);
        // Reading with a default of true means this check fails unless the click actually wrote
        // false to is_notification.
        assertFalse(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true));
        assertEquals(View.GONE, a.findViewById(R.id.rl_bro).getVisibility());
        click(a, R.id.checkbox_toggle);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bro).getVisibility());
        click(a, R.id.checkbox_voice_toggle);
        // The same default-true read, here proving the voice toggle stored false for is_tts.
        assertFalse(PreferenceUtil.getPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "is_tts", true));
        // The tv_push_size click comes before rl_close_account is checked as visible and clicked,
        // and the account-closing screen is reached only through that row.
        click(a, R.id.tv_push_size);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_close_account).getVisibility());
        click(a, R.id.rl_close_account);
        assertEquals(CloseDetailActivity.class.getName(), Main.started(a));
    }

    @Test
    public void asksForStorageAgainAfterARefusalAndChecksOnceGranted() throws Exception {
        NewSettingActivity a = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(a, R.id.rl_version);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝了,将影响应用的正常使用", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_version);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        assertNotSame(asked, again);
        // The application is granted the permission before the GRANTED result is delivered, so
        // both agree when the activity handles the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Backends.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checksTheVersionClearsTheCacheAndLogsOut() throws Exception {
        // Storage is granted before the activity is built, so unlike the previous test no
        // permission answer has to be fed in before the version check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewSettingActivity a = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        assertEquals("1.0.0", Main.text(a, R.id.tv_version));
        for (int tap = 0; tap < 2; tap++) {                              // each tap checks again
            // Toasts are reset before each tap so the idleUntil condition cannot be met by the
            // previous tap's toast. Two passes prove the check can be repeated.
            ShadowToast.reset();
            click(a, R.id.rl_version);
            Backends.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(a, R.id.rl_cache);
        // The cache click opens a confirmation dialog whose ok view is clicked. The main looper
        // then runs one second of fake time before the size label is read.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Only the M suffix is checked, not the size itself.
        assertTrue(Main.text(a, R.id.tv_file_size).endsWith("M"));
        click(a, R.id.btn_logout);
        // Cast to the support AlertDialog so its positive button can be fetched and clicked.
        android.support.v7.app.AlertDialog logout = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Main.idle();
        assertTrue(Main.startedAll(a).contains(LoginActivity.class.getName()));
        // After logout the token reads back empty while merchant_account still holds 2200000001,
        // so logout clears the token but keeps the account number.
        assertEquals("", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "token", ""));
        assertEquals("2200000001", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null));
    }
}
