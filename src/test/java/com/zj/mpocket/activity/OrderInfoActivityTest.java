/*
 * Checks the order-info screen's next button in two cases: with the ordering app's package
 * installed in the shadow package manager, and without it. open seeds merchant_id and ids in
 * user_info_gh and passes a MerchantModel as the model extra. The launch test reads these values
 * back from the launch intent. The other test accepts the offered download and checks the queued
 * DownloadManager request and the toast.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    /**
     * Both preference values and the model's name and city reappear as launch-intent extras below,
     * so changing them here means changing those assertions.
     */
    private static OrderInfoActivity open() {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(c, "user_info_gh", Context.MODE_PRIVATE, "ids", "1001");
        MerchantModel m = new MerchantModel();
        m.setName("小王水果店");
        m.setCity("北京");
        m.setTellphone("010-12345678");
        Intent i = new Intent(c, OrderInfoActivity.class).putExtra("model", m);
        return Robolectric.buildActivity(OrderInfoActivity.class, i).setup().get();
    }

    @Test
    public void opensTheOrderingAppWithTheShopsDetails() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.cngiants.mpos.kdlq";
        // A PackageInfo holding only the package name is registered, which is what the launch test
        // relies on to take the launch path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        OrderInfoActivity a = open();
        a.findViewById(R.id.next).performClick();
        Intent launch = shadowOf(a).getNextStartedActivity();
        assertEquals("com.cngiants.mpos.ui.activity.LaunchActivity", launch.getComponent().getClassName());
        assertEquals("小王水果店", launch.getStringExtra("store_name"));
        assertEquals("北京", launch.getStringExtra("city"));
        assertEquals("M1001", launch.getStringExtra("merchantNo"));
        assertEquals("1001", launch.getStringExtra("casherNo"));
        // The build extra must be 2; a missing extra would read as the default 0 and fail.
        assertEquals(2, launch.getIntExtra("build", 0));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (a static flag)
    }

    @Test
    public void offersToDownloadTheAppWhenItIsMissing() {
        OrderInfoActivity a = open();
        a.findViewById(R.id.next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Two seconds of fake time run on the main looper before the download request and the
        // toast are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("https://ftp.partner-download.example/apps/kmt5_for_release.apk",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("正在下载，完成后点击通知安装", ShadowToast.getTextOfLatestToast());
    }
}
