/*
 * Opens a web screen with an intent built by WebViewActivity.getInstance and pointed at the chosen
 * screen. It fetches the object registered on its web view under "android" and calls its methods
 * directly, as page script would. The tests check that the bridge finishes the card and web
 * screens, saves an image with a toast, and sends share broadcasts whose action and extras carry
 * the arguments. They also check that a link share goes to the platform picked in a dialog and
 * that both web screens start the scanner for a result.
 */
package com.zj.mpocket.jsinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.AgentWebActivity;
import com.zj.mpocket.activity.OnlineCardActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;
import com.zj.mpocket.utils.SharesdkUtils;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The page's script calls the bridge its web screen registered under "android". */
@RunWith(RobolectricTestRunner.class)
public class JavascriptInterfaceTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // getInstance fills in the URL and flags, and setClass retargets the intent, so
        // OnlineCardActivity and AgentWebActivity receive the same extras as WebViewActivity.
        Intent intent = WebViewActivity.getInstance(RuntimeEnvironment.getApplication(), "http://127.0.0.1/h5.html", true, false)
                .setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static JavascriptInterface bridge(Activity page) {
        // The shadow returns the object added under "android"; the cast assumes that object is
        // this bridge class.
        return (JavascriptInterface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    private static List<Intent> broadcasts() {
        // The list keeps every broadcast sent so far, so the tests read its last element to get
        // the most recent one.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void pageClosesTheCardPageAndTheWebPage() {
        OnlineCardActivity card = open(OnlineCardActivity.class);
        bridge(card).finishActivity();
        assertTrue(card.isFinishing());
        WebViewActivity web = open(WebViewActivity.class);
        bridge(web).finishWebViewActivity();
        // Unlike the card page, the web page is checked only after idling, so work the bridge
        // posts to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageSavesAnImageToTheAlbum() throws Exception {
        WebViewActivity web = open(WebViewActivity.class);
        bridge(web).saveImageToLocalAlbum("assets://qrcode_print.jpg");
        // The save completes asynchronously, so the toast is polled for rather than read right
        // away.
        Backends.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageSharesMiniProgramsShopCodeAndShopLink() throws Exception {
        JavascriptInterface js = bridge(open(AgentWebActivity.class));
        // By the checks below, the arguments map to cardId and appId in that order, followed by
        // the original id and the page path.
        js.shareWXMiNi("C9", "wx01", "gh_01", "pages/card");
        Intent card = broadcasts().get(broadcasts().size() - 1);
        assertEquals("share_card_mini", card.getAction());
        assertEquals("wx01", card.getStringExtra("appId"));
        assertEquals("C9", card.getStringExtra("cardId"));
        js.universalMerShare("gh_02", "pages/shop", "a=1");
        // The first argument comes back as the originId extra.
        assertEquals("gh_02", broadcasts().get(broadcasts().size() - 1).getStringExtra("originId"));
        js.shareShop("小店", "新品上架", "http://127.0.0.1/logo.png", "http://127.0.0.1/shop");
        Intent shop = broadcasts().get(broadcasts().size() - 1);
        assertEquals("share_shop_url", shop.getAction());
        // The third argument becomes the imgUrl extra.
        assertEquals("http://127.0.0.1/logo.png", shop.getStringExtra("imgUrl"));
        js.shareShopCode("assets://qrcode_print.jpg");
        // The share broadcast comes only after the image is written, so the wait is for the last
        // broadcast to become share_img.
        Backends.idleUntil(() -> "share_img".equals(broadcasts().get(broadcasts().size() - 1).getAction()));
        // savedImagePath names the file the bridge wrote, and it must be non-empty.
        assertTrue(new java.io.File(js.savedImagePath).length() > 0);
        assertEquals(js.savedImagePath, broadcasts().get(broadcasts().size() - 1).getStringExtra("path")); // the local file, for showImgShare
    }

    @Test
    public void pageSharesTheShopLinkToThePlatformPicked() {
        bridge(open(WebViewActivity.class)).shareShop("小店", "新品上架", "http://127.0.0.1/logo.png", "shop/8");
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the dialog's first item; the platform checked below is the first in ShareSDK's
        // name list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        List<Platform.ShareParams> shared = ShareSDK.getPlatform(ShareSDK.getPlatformNames()[0]).getShared();
        // The relative link "shop/8" is shared with SharesdkUtils.share_url put in front of it.
        assertEquals(SharesdkUtils.share_url + "shop/8", shared.get(shared.size() - 1).get("url"));
    }

    @Test
    public void pageOpensTheScannerFromEitherWebScreen() {
        // Each pass opens a new screen, so the started-for-result intent read below belongs to
        // that screen alone.
        for (Class<? extends Activity> screen : new Class[]{WebViewActivity.class, AgentWebActivity.class}) {
            Activity page = open(screen);
            bridge(page).openQrCode();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
            Intent scan = started.intent;
            // The scanner is started with request code 1 and type "2".
            assertEquals(1, started.requestCode);
            assertEquals(ScanCaptureActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals("2", scan.getStringExtra("type"));
        }
    }
}
