/*
 * Shows a web page under the rules title, taking its URL from the launching intent's "url" extra.
 * initView configures the WebView first and only then loads the URL, so the settings apply to the
 * first load. An empty or missing URL leaves the view blank.
 */
package com.zj.mpocket.activity.redpacket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.utils.StringUtils;

public class HBInstructionActivity extends Base2Activity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Pairs with initView, which reads the same "url" key.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, HBInstructionActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hb_instruction;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_hb_use_rule;
    }

    @Override
    protected int getRightResId() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);

        setting();
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setting() {
        // A cached copy is used whenever present, even if expired, and the network only when none
        // exists. JavaScript, DOM storage, script-opened windows and zoom are enabled for the
        // loaded page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }


}
