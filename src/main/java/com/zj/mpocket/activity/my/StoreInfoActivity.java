/*
 * Loads this merchant's store page, built from the stored merchant_id, into a WebView, and opens
 * EditStoreActivity for changes.
 */
package com.zj.mpocket.activity.my;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.store.EditStoreActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.PreferenceUtil;

/**
 * 店铺信息：网页展示本商户的店铺页，编辑后重新加载。
 */
@Deprecated
public class StoreInfoActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void initViews() {
        String merchantId = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "merchant_id", "");
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(String.format(ApiHttpClient.HTML_HOST, "store/index.html?merchantId=" + merchantId));
    }

    @OnClick(R.id.tvEditStore)
    public void editStore() {
        startActivityForResult(new Intent(this, EditStoreActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditStoreActivity sets RESULT_OK only after a successful save, so the page reloads only
        // when its content changed. Cancelling or backing out leaves the page as it is.
        if (resultCode == RESULT_OK) {
            webview.reload();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_info;
    }
}
