/*
 * Shows the merchant's order list as a web page inside a WebView. initView reads the stored
 * merchant id, configures the WebView, installs a client and starts the load. The client switches
 * between the tip text and the page: an error hides the page and shows a failure message, while a
 * finished load with no main-frame error hides the tip and shows the page. http and https links
 * stay in the WebView, and links with other schemes are handed to the system.
 */
package com.zj.mpocket.fragment.OrderFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.utils.PreferenceUtil;

/**
 * 功能描述:订单
 */
public class OrderFregment extends BaseFragment {
    @BindView(R.id.content_webview)
    WebView contentWebview;
    @BindView(R.id.tip)
    TextView tip;

    @Override
    protected void initView(View view) {
        // Read from the private preferences file user_info_gh. With no stored merchant_id this is
        // null, and the string concatenation below then puts the text null into the query.
        String merchantId = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        contentWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentWebview.getSettings().setJavaScriptEnabled(true);
        contentWebview.getSettings().setDomStorageEnabled(true);
        contentWebview.getSettings().setBuiltInZoomControls(false);//是否支持缩放
        contentWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许 JS 自动打开窗口
        contentWebview.getSettings().setSupportZoom(false);
        contentWebview.getSettings().setDomStorageEnabled(true);

        contentWebview.setWebViewClient(new WebViewClient() {
            // Set only by a main-frame error and checked in onPageFinished, so a failed page is
            // not shown over the failure message.
            private boolean loadFailed;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any error, even one for an image or script, shows the failure text and hides the
                // page; only a main-frame error also keeps onPageFinished from showing the page
                // again.
                if (request.isForMainFrame())
                    loadFailed = true;
                tip.setText("加载失败...");

                contentWebview.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);

                } catch (Exception e) {
                }
                // For a scheme such as tel: the system picks an app. If none can handle it, the
                // exception is dropped, and returning true still stops the WebView from trying to
                // load the URL.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadFailed) {
                    return;
                }
                tip.setVisibility(View.GONE);
                contentWebview.setVisibility(View.VISIBLE);
            }
        });

        contentWebview.loadUrl("https://www.app-host.example/DishesAPI/dishes/app/order-list.html?merchantId=" + merchantId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
