/*
 * Builds the page URL from the stored merchant id and token, which are empty strings when absent,
 * adds a fixed title, and writes both into its own launch intent. It then calls the parent
 * initViews, which reads those extras, so calling super first would load the caller's URL instead.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

/**
 * The smart-retail page (marketing tool M125) for the logged-in merchant.
 */
public class ZHLSWebViewActivity extends WebViewActivity {

    @Override
    protected void initViews() {
        String merchantId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "");
        String token = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "token", "");
        getIntent().putExtra(PRARM1, String.format(ApiHttpClient.HTML_HOST, "zhls/index.html?merchantId=" + merchantId + "&accessToken=" + token));
        getIntent().putExtra(TITLE, getString(R.string.zhls_title));
        super.initViews();
    }
}
