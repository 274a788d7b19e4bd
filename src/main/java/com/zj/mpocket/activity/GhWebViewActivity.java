/*
 * Opens the merchant's service page, building its URL from the stored merchant id and token and
 * handing it to WebViewActivity.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

/**
 * The bank's service page (menu M120) for the logged-in merchant.
 */
public class GhWebViewActivity extends WebViewActivity {

    @Override
    protected void initViews() {
        String merchantId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "");
        String token = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "token", "");
        // The extras are written before super.initViews because the base class reads the URL and
        // title from them; a missing pref puts an empty value into the query.
        getIntent().putExtra(PRARM1, String.format(ApiHttpClient.HTML_HOST, "gh/index.html?merchantId=" + merchantId + "&accessToken=" + token));
        getIntent().putExtra(TITLE, getString(R.string.gh_service));
        super.initViews();
    }
}
