/*
 * Shows a web page in a WebView, taking the URL and screen options from intent extras that
 * getInstance builds. initViews reads the extras and init wires the views, settings and clients,
 * then loads the URL. Back actions first step through the WebView history; once it is empty,
 * leaving sends the ref_manager_info broadcast, and the header icon can open the main screen
 * first. The WebView is paused, resumed and destroyed along with the activity.
 */
package com.zj.mpocket.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

public class OrderWebViewActivity extends BaseActivity {

    /**
     * Extra keys: PRARM1 holds the URL, PRARM2 whether the header is shown, PRARM3 whether the
     * header back icon opens the main screen, and CAL_WAL a title that takes precedence over the
     * page title.
     */
    public static final String PRARM1 = "strUrl";
    public static final String PRARM2 = "isHead";
    public static final String PRARM3 = "isNotice";
    public static final String CAL_WAL = "CAL_WAY";
    private WebView webView;
    private ImageView ivLeft;
    private TextView tip, title;
    private String strUrl, stringComeFromCalWay;
    private boolean isHead;

    /**
     * calWay is added only when non-null; without it the extra reads back as null and the page's
     * own title is used.
     */
    public static Intent getInstance(Context context, String strUrl, boolean boolHead, boolean isNotice, String calWay) {
        Intent intent = new Intent(context, OrderWebViewActivity.class);
        intent.putExtra(PRARM1, strUrl);
        intent.putExtra(PRARM2, boolHead);
        intent.putExtra(PRARM3, isNotice);
        if (null != calWay)
            intent.putExtra(CAL_WAL, calWay);
        return intent;
    }

    public static Intent getInstance(Context context, String strUrl, boolean boolHead, boolean isNotice) {
        Intent intent = new Intent(context, OrderWebViewActivity.class);
        intent.putExtra(PRARM1, strUrl);
        intent.putExtra(PRARM2, boolHead);
        intent.putExtra(PRARM3, isNotice);
        return intent;
    }


    @Override
    protected void initViews() {
        strUrl = getIntent().getStringExtra(PRARM1);
        // Defaults apply when an extra is absent: the header is shown and the main screen is not
        // opened on exit.
        isHead = getIntent().getBooleanExtra(PRARM2, true);
        stringComeFromCalWay = getIntent().getStringExtra(CAL_WAL);
        isGotoMain = getIntent().getBooleanExtra(PRARM3, false);
        LogUtil.log(">>>>>>WebViewActivity>>>url=" + strUrl);
        init();
    }

    private void init() {
        tip = (TextView) findViewById(R.id.tip);
        webView = (WebView) findViewById(R.id.webView);
        title = (TextView) findViewById(R.id.header_title);
        ivLeft = (ImageView) findViewById(R.id.header_left);

        // GONE hides the whole header bar, including the back icon wired below.
        findViewById(R.id.lly_all_header).setVisibility(isHead ? View.VISIBLE : View.GONE);
        setting();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                tip.setText("加载失败...");
                webView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tip.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (!StringUtils.isEmpty(stringComeFromCalWay))
                    setTitle(stringComeFromCalWay);
                else if (!StringUtils.isEmpty(pageTitle))
                    setTitle(pageTitle);
            }

        });
        if (!strUrl.startsWith("http://") && !strUrl.startsWith("https://"))
            strUrl = "http://" + strUrl;
        webView.loadUrl(strUrl);
        ivLeft.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The header back icon walks the page history first and only leaves the screen
                // when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (isGotoMain) {
                        CommonUtil.gotoMainActivity(OrderWebViewActivity.this);
                    }
                    // Delivered only to receivers that hold the named permission.
                    sendBroadcast(new Intent("ref_manager_info"), "com.android.permission.GH_RECV_ZJKJ");
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while there is page history; otherwise the default handling leads
        // on to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the WebView with the activity keeps page activity in step with the
        // screen's visibility.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setting() {
        // No caching, so each load fetches fresh content; JavaScript, DOM storage, script-opened
        // windows and zoom are enabled.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding the WebView before destroying it takes it off screen before its resources are
        // released.
        webView.setVisibility(View.GONE);
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // Reached once the WebView has no history to go back to; sends the same broadcast as the
        // header icon but never opens the main screen.
        super.onBackPressed();
        sendBroadcast(new Intent("ref_manager_info"), "com.android.permission.GH_RECV_ZJKJ");
        finish();
    }

}
