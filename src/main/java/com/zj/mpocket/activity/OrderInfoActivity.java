/*
 * Shows a restaurant-ordering web page and, when the user taps next, hands merchant data to a
 * separate ordering app or offers to download that app. initViews reads the MerchantModel from the
 * launching intent, configures and loads the WebView, and wires the next button to initInfo.
 * initInfo reads the cashier and merchant ids from the "user_info_gh" preferences and uses
 * getPackageInfo to see whether the external package is installed. If it is, initInfo starts that
 * package's launch activity with the merchant details as extras; if not, it shows a two-button
 * dialog whose listener starts a download.
 */
package com.zj.mpocket.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.UpdateUtil;
import com.zj.mpocket.view.SureDialog;

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.next)
    TextView next;
    /**
     * Set from the "model" extra in initViews; initInfo dereferences it, so the activity must be
     * started with a MerchantModel under that key.
     */
    MerchantModel merchant;

    @Override protected boolean isBackEnabled() {
        return true;
    }

    @Override protected int getLayoutId() {
        return R.layout.order_info_activity;
    }

    @Override protected int getTitleResId() {
        return R.string.restaurant;
    }

    @Override protected int getMenuResId() {
        return 0;
    }

    @Override protected void initViews() {
        this.merchant = (MerchantModel) getIntent().getSerializableExtra("model");
        // Settings are applied before loadUrl so the first page load already runs with JavaScript
        // and DOM storage enabled.
        setting();
        webView.loadUrl(String.format("https://www.shop-service.example/%s", "WxO2O/merchant/zhihuicanyin/zhihuicanyin.html"));
        next.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                initInfo();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled") private void setting() {
        // With LOAD_NO_CACHE the page is fetched from the network on every load, never from the
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
    }

    private void initInfo() {
        // Both reads default to null when the key is absent, and the value is then passed on
        // unchanged as the "casherNo" or "merchantNo" extra.
        String creName = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        String storeNo = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);

        // Launch the ordering app if installed, otherwise offer to download it
        if (getPackageInfo(this, "com.cngiants.mpos.kdlq") != null) {
            // The extra keys and types form the contract with the external launch activity;
            // "build" is an int while "factory" and "sn" are empty strings, and changing any of
            // them changes what the other app receives.
            Intent intent = new Intent();
            intent.putExtra("store_name", merchant.getName());
            intent.putExtra("address", merchant.getAddr());
            intent.putExtra("province", merchant.getProvince());
            intent.putExtra("city", merchant.getCity());
            intent.putExtra("region", merchant.getArea());
            intent.putExtra("build", 2);
            intent.putExtra("contact_name", merchant.getContacts());
            intent.putExtra("contact_phone", merchant.getTellphone());
            intent.putExtra("factory", "");
            intent.putExtra("sn", "");
            intent.putExtra("merchantNo", storeNo);
            intent.putExtra("casherNo", creName);
            intent.putExtra("systemCode", Constant.foodSystemCode);
            intent.putExtra("payUrl", "https://www.shop-service.example/merchantpay/trade");
            intent.putExtra("key", Constant.foodkey);
            intent.putExtra("terminalType", "OTHER");
            // An explicit component sends the intent straight to that activity in the other
            // package, with no intent-filter resolution.
            intent.setComponent(new ComponentName("com.cngiants.mpos.kdlq", "com.cngiants.mpos" + ".ui.activity.LaunchActivity"));
            // NEW_TASK makes the other app's activity start in its own task rather than on this
            // activity's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            SureDialog.createTwoBtnDialog(this, "下载", "取消", "需要下载服务包才能使用点餐功能", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The Handler is created inside a click callback on the main thread, so the
                    // download call runs on that thread 2000 ms after the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateUtil.openDownLoadService(OrderInfoActivity.this,
                                "https://ftp.partner-download.example/apps/kmt5_for_release.apk");
                        }
                    }, 2000);
                }
            }).show();
        }
    }

    /**
     * Returns null when the package is not installed, because the NameNotFoundException is caught
     * and logged; flags 0 request only the basic package info.
     */
    private PackageInfo getPackageInfo(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
