/*
 * Checks the label row, photo grid and enlarge button of StoreDetailsActivity, with image
 * downloads made to fail. ImageLoader is a process-wide singleton that ImageLoadUtil also holds in
 * a static field, so the test reconfigures both before building the activity. The @After method
 * destroys that loader and calls the app's own configuration again. Destroy comes before init so
 * that the new configuration takes effect.
 */
package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.suggestion.BigPhotoActivity;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.view.BigPhotoDialog;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {

    /** ImageLoader is one per process: give the next tests back the app's own, which downloads. */
    @After
    public void restoreImageLoader() {
        // Without this reset, later tests in the same process would keep the failing downloader
        // installed by the test.
        ImageLoader.getInstance().destroy();
        ImageLoadUtil.imageLoader = null;
        ImageLoadUtil.configuration(RuntimeEnvironment.getApplication());
    }

    @Test
    public void detailsShowLabelsAndOpenPhotos() {
        // no image is fetched from the sample's web addresses
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .imageDownloader((uri, extra) -> {
                    throw new IOException("offline");
                }).build());
        // ImageLoadUtil's static field is pointed at the reconfigured singleton so that it uses
        // the failing downloader too.
        ImageLoadUtil.imageLoader = ImageLoader.getInstance();
        StoreDetailsActivity a = Robolectric.buildActivity(StoreDetailsActivity.class).setup().get();
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.flPosition)).getChildCount());
        GridView grid = (GridView) a.findViewById(R.id.grid);
        // Position 1 is passed on as the "position" extra of BigPhotoActivity, so the full view
        // opens at the tapped photo.
        grid.performItemClick(null, 1, 1);
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        // btn_add shows a BigPhotoDialog in the activity rather than starting another screen.
        click(a.findViewById(R.id.btn_add));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigPhotoDialog);
    }
}
