/*
 * Loads one page into a WebView with JavaScript and DOM storage on, exposes a JavascriptInterface
 * under the name "android", and listens for app broadcasts through which the page can close the
 * screen or start a share. Callers build the launch intent with a getInstance overload. initViews
 * reads those extras, wires the receivers and clients, and loads the URL as its last step. The
 * WebViewClient toggles the tip text on load failure and page finish, while the WebChromeClient
 * fills the header title. onDestroy undoes the two registrations made in initViews, so the two
 * places must stay paired.
 */
package com.zj.mpocket.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.jsinterface.JavascriptInterface;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;

/**
 * Shows one URL in a WebView under the header. Back walks the page history first and leaves the
 * screen only from the first page.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by getInstance, initViews and subclasses such as ZHLSWebViewActivity,
     * which writes PRARM1 and TITLE into its own intent before this class reads them.
     */
    public static final String PRARM1 = "url";
    public static final String PRARM2 = "isHead";
    public static final String PRARM3 = "isNotice";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    private WebView webView;
    private TextView tip, title;
    private String strUrl, strTitle;
    /** Closes the page when its script asks (JavascriptInterface.finishWebViewActivity). */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /** Hands the page's shares (JavascriptInterface) to the app's share code. */
    private final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the four actions added to the filter in initViews reach this receiver, and each
            // has a case. Every payload field is read from string extras and passed on as is, or
            // as null when absent.
            switch (intent.getAction()) {
                case "share_card_mini":
                    SharesdkUtils.shareMiniP(WebViewActivity.this, intent.getStringExtra("appId"), intent.getStringExtra("originId"), intent.getStringExtra("url"), intent.getStringExtra("cardId"));
                    break;
                case "share_shop_mini":
                    // The shop share puts only an origin id in the mini-program object; the page
                    // URL goes as a separate argument.
                    WxMiniProgramVo miniProgram = new WxMiniProgramVo();
                    miniProgram.setOriginId(intent.getStringExtra("originId"));
                    SharesdkUtils.shareWCMIN(WebViewActivity.this, miniProgram, intent.getStringExtra("url"));
                    break;
                case "share_shop_url":
                    SharesdkUtils.showShare(WebViewActivity.this, null, false, intent.getStringExtra("url"));
                    break;
                case "share_img":
                    SharesdkUtils.showImgShare(WebViewActivity.this, null, false, intent.getStringExtra("path"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param boolHead false hides the header
     * @param isNotice true opens the main screen when the page is left
     */
    public static Intent getInstance(Context context, String strUrl, boolean boolHead, boolean isNotice) {
        // All three extras are always put, so the fallbacks in isTitleBarEnabled and initViews
        // apply only to intents built some other way.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(PRARM1, strUrl);
        intent.putExtra(PRARM2, boolHead);
        intent.putExtra(PRARM3, isNotice);
        return intent;
    }

    /**
     * title replaces the page's own title in the header.
     */
    public static Intent getInstance(Context context, String strUrl, boolean boolHead, boolean isNotice, String title) {
        return getInstance(context, strUrl, boolHead, isNotice).putExtra(TITLE, title);
    }

    public static Intent getInstance(Context context, String strUrl, boolean boolHead, boolean isNotice, int type) {
        // Same base intent plus an int TYPE extra; no overload sets both TITLE and TYPE.
        return getInstance(context, strUrl, boolHead, isNotice).putExtra(TYPE, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        // A missing extra means the header is shown.
        return getIntent().getBooleanExtra(PRARM2, true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        strUrl = getIntent().getStringExtra(PRARM1);
        strTitle = getIntent().getStringExtra(TITLE);
        // isGotoMain is inherited from the base class; it comes from the isNotice extra and is
        // false when that extra is absent.
        isGotoMain = getIntent().getBooleanExtra(PRARM3, false);
        LogUtil.log(">>>>>>WebViewActivity>>>url=" + strUrl);
        tip = (TextView) findViewById(R.id.tip);
        title = (TextView) findViewById(R.id.header_title);
        webView = (WebView) findViewById(R.id.webView);
        if (!StringUtils.isEmpty(strTitle)) {
            title.setText(strTitle);
        }
        // Settings and the "android" interface are set before the loadUrl call at the end, so the
        // first page already sees them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JavascriptInterface(this), "android");
        // Both receivers are registered here and released in onDestroy. unregisterReceiver throws
        // for a receiver that was never registered, so these registrations must stay in this
        // method.
        registerOwnReceiver(finishReceiver, new IntentFilter("finish_webview"));
        IntentFilter shares = new IntentFilter("share_card_mini");
        shares.addAction("share_shop_mini");
        shares.addAction("share_shop_url");
        shares.addAction("share_img");
        registerOwnReceiver(shareReceiver, shares);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Shows the failure tip; onPageFinished below hides it again with GONE.
                super.onReceivedError(view, request, error);
                tip.setText("加载失败...");
                tip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tip.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title from the caller beats the page title.
                if (StringUtils.isEmpty(strTitle) && !StringUtils.isEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        if (strUrl != null && !strUrl.startsWith("http://") && !strUrl.startsWith("https://")) {
            strUrl = "http://" + strUrl;
        }
        webView.loadUrl(strUrl);
    }

    private void registerOwnReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 (TIRAMISU) on, receivers get RECEIVER_NOT_EXPORTED, so broadcasts from other
        // apps are not delivered; older versions have no such flag and register without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * h5界面保存图片到相册
     */
    public void saveToAlum(String imgURL) {
        // The bitmap arrives in a callback. A null bitmap, or a null result from insertImage
        // (which returns the new image's URI string on success), ends in the failure toast. The
        // image title is img_ followed by the current time in milliseconds.
        ImageLoadUtil.loadBitmapImage(imgURL, new ImageLoadUtil.ImageLoadInterface.ImageLoadCallBack() {
            @Override
            public void callBack(Bitmap bitmap) {
                String saved = bitmap == null ? null
                        : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "img_" + System.currentTimeMillis(), null);
                showToast(saved != null ? "图片已保存到相册" : "图片保存失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back (key or header arrow) first walks the page history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in initViews. The WebView is destroyed last, and only if
        // initViews found it.
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        unregisterReceiver(shareReceiver);
        if (webView != null) {
            webView.destroy();
        }
    }
}
