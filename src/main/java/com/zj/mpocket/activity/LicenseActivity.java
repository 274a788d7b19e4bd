/*
 * Shows the bundled licensing.html asset in a WebView under the license title, with back
 * navigation and no right icon.
 */
package com.zj.mpocket.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class LicenseActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_license;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom is allowed but the on-screen zoom buttons are hidden. utf-8 is used for pages
        // that declare no charset.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/licensing.html");
    }
}
