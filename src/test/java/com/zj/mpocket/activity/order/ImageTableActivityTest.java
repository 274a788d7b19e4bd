/*
 * Opens the table-code screen for batch B1, marked as downloadable, and checks that confirming
 * saves every code image and then clears the batch's download flag. The adapter keeps one flag per
 * code. Back is refused while saving is still going on, and the activity finishes once every flag
 * is set and the backend has been updated.
 */
package com.zj.mpocket.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderImageAdapter;
import com.zj.mpocket.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageTableActivityTest {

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
    public void showsTheBatchsCodesAndSavesThemAll() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The screen reads the merchant id from the user_info_gh preferences, so no login is
        // needed.
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        Intent i = new Intent(c, ImageTableActivity.class).putExtra("batch_id", "B1").putExtra("is_download", "1");
        final ImageTableActivity a = Robolectric.buildActivity(ImageTableActivity.class, i).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.sub_category_grid);
        Backends.idleUntil(() -> grid.getAdapter() != null);
        // Batch B1 holds two codes.
        assertEquals(2, grid.getAdapter().getCount());

        a.findViewById(R.id.text_sure).performClick();
        final OrderImageAdapter adapter = (OrderImageAdapter) grid.getAdapter();
        // Right after the click, the first code is not yet saved.
        assertFalse(adapter.getFlags().get(0));
        a.onBackPressed();                       // blocked while codes are being saved
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();                 // after the click: the codes get saved
        // Each poll advances the looper by 20 ms so delayed work posted by the saving steps keeps
        // running while the test waits for the status toast and for every flag to be true.
        Backends.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "下载状态修改成功".equals(ShadowToast.getTextOfLatestToast()) && !adapter.getFlags().contains(false);
        });
        // The backend record for batch B1 now holds is_download 0.
        assertEquals("0", backend.find("table_batches", "ids", "B1").getString("is_download"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
