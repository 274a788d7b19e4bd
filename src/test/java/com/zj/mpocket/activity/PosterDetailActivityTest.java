package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PosterDetailActivityTest {

    /**
     * Grants storage to the application before building, so tests using open need no permission
     * answer when they save.
     */
    private static PosterDetailActivity open(String url) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(PosterDetailActivity.class, new Intent().putExtra("poster_url", url)).setup().get();
    }

    /**
     * Idles the main looper after the click so the save's toast can be read right after.
     */
    private static void save(PosterDetailActivity a) {
        a.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePosterAndSavesItOnce() throws Exception {
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final PosterDetailActivity a = open("file://" + poster.getPath());
        final ImageView view = (ImageView) a.findViewById(R.id.iv_poster);
        // Save is tapped only after the picture has loaded, because a save without a loaded
        // picture gives a different toast (see the last test).
        Backends.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        save(a);
        assertEquals("海报已保存在系统相册", ShadowToast.getTextOfLatestToast());
        // A second save of the same poster gives a different toast from the first.
        save(a);
        assertEquals("海报已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesThePosterOnceStorageIsAllowed() throws Exception {
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Built without open, so storage is not granted here and the first save leaves a
        // permission request to answer.
        final PosterDetailActivity a = Robolectric.buildActivity(PosterDetailActivity.class,
                new Intent().putExtra("poster_url", "file://" + poster.getPath())).setup().get();
        final ImageView view = (ImageView) a.findViewById(R.id.iv_poster);
        Backends.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        save(a);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros and PERMISSION_GRANTED is 0, so every requested permission is
        // reported as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals("海报已保存在系统相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saysThePosterIsNotThereYetWhenItCouldNotBeLoaded() throws Exception {
        // The path does not exist, so no picture loads and save is tapped straight away.
        PosterDetailActivity a = open("file:///no/such/poster.png");
        save(a);
        assertEquals("海报未下载完毕", ShadowToast.getTextOfLatestToast());
    }
}
