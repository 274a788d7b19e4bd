/*
 * Checks that the shop QR code screen loads its picture from the shared test backend and stores
 * the picture address in preferences. It also checks that a second instance has its bitmap at
 * once. The save test reads the written file's path back out of the toast text and checks the file
 * is not empty.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QRcodeActivityTest {

    /**
     * Started once for the class; its base() forms the start of the expected qr_code_address.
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

    @Test
    public void showsTheShopCodeKeepsItAndSavesItToTheAlbum() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Backends.logIn(); // the picture address comes with the login
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final QRcodeActivity a = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        // savedBitmap and qrBitmap are read directly from the activity, so these fields must stay
        // reachable from this package.
        Backends.idleUntil(() -> a.savedBitmap != null);
        // The stored address is the backend base followed by the qrcode path for merchant M1001.
        assertEquals(backend.base() + "/esb/merchant/qrcode.png?merchant_id=M1001", PreferenceUtil.getPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", null));

        QRcodeActivity again = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        assertNotNull(again.qrBitmap); // from the kept copy, without asking the server
        again.findViewById(R.id.tvSaveToLocal).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存二维码:"));
        // The toast is the fixed prefix followed by a file path. Cutting off the prefix gives the
        // path, and a length above zero means bytes were written.
        assertTrue(new File(toast.substring("已保存二维码:".length())).length() > 0);
    }
}
