/*
 * Hosts each order tab fragment in a bare FragmentActivity and checks the URL its WebView loads.
 * It also checks how the page callbacks switch between the web view and the tip text. Nothing is
 * fetched: the WebViewClient's callbacks are called directly with requests built as dynamic
 * proxies of the WebResourceRequest interface. The merchant id is written to preferences before
 * the fragment is committed, and that id appears in the loaded URL.
 */
package com.zj.mpocket.fragment.OrderFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zj.mpocket.R;

import java.lang.reflect.Proxy;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The online-orders and default-printing tabs: the merchant's H5 page. */
@RunWith(RobolectricTestRunner.class)
public class OrderH5FregmentTest {

    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This must come before commitNow, since the URL the fragment loads carries this id.
        PreferenceUtil.setPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        // commitNow runs the fragment's view creation at once, so the WebView exists when host
        // returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Test
    public void ordersTabLoadsTheMerchantsOrderListAndShowsItWhenLoaded() {
        FragmentActivity a = host(new OrderFregment());
        WebView web = (WebView) a.findViewById(R.id.content_webview);
        // The id becomes the merchantId query parameter of the order-list page.
        assertEquals("https://www.app-host.example/DishesAPI/dishes/app/order-list.html?merchantId=M1001",
                shadowOf(web).getLastLoadedUrl());
        // Finishing the loaded page shows the web view and hides the tip.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void printTabLoadsTheDefaultPrintingPageAndReportsAFailure() {
        FragmentActivity a = host(new OrderPrintFregment());
        WebView web = (WebView) a.findViewById(R.id.content_webview);
        assertEquals("https://www.app-host.example/DishesAPI/dishes/app/print-default.html?merchantId=M1001",
                shadowOf(web).getLastLoadedUrl());
        // a sub-resource failure (isForMainFrame false), the simplest request to stand in for
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> false);
        // The error argument is null here, and the print tab's handler still switches to the
        // failure tip.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, null);
        assertEquals("加载失败...", ((TextView) a.findViewById(R.id.tip)).getText().toString());
        // Even for this sub-resource error the print tab hides the web view.
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void ordersTabKeepsItsFailureTipWhenThePageCannotLoad() {
        FragmentActivity a = host(new OrderFregment());
        WebView web = (WebView) a.findViewById(R.id.content_webview);
        // This proxy answers getUrl with the loaded URL and isForMainFrame with true, so the error
        // concerns the page itself; every other method answers false.
        WebResourceRequest page = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> "getUrl".equals(m.getName())
                        ? Uri.parse(shadowOf(web).getLastLoadedUrl()) : "isForMainFrame".equals(m.getName()));
        // Only the code and description are given, for a failed host lookup.
        WebResourceError noNetwork = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, page, noNetwork);
        // onPageFinished follows the error, as in a real failed load, and must not undo the
        // failure tip.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The tip stays visible with the failure text and the web view stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip).getVisibility());
        assertEquals("加载失败...", ((TextView) a.findViewById(R.id.tip)).getText().toString());
        assertEquals(View.GONE, web.getVisibility());
    }
}
