/*
 * Shows the store's signing information page. On init it reads payment_name from the private
 * "user_info_gh" preferences. Each of five clickable rows then opens WebViewActivity on a fixed
 * agreement page, and only the pay-service page URL includes that name.
 */
package com.zj.mpocket.activity.my;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.PreferenceUtil;

public class SignInfoActivity extends BaseActivity {

    /**
     * Stays null when the preference is missing, because null is passed as the default value.
     */
    String paymentName;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_info;
    }

    @Override
    protected void initViews() {
        paymentName = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "payment_name", null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_sign_info;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Handles all five row ids in one method and branches on the clicked view's id.
     */
    @OnClick({R.id.rlly_faq_register_server, R.id.rlly_faq_pay_server, R.id.rlly_faq_wx, R.id.rlly_faq_bank,
            R.id.rlly_faq_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlly_faq_register_server:
                startActivity(WebViewActivity.getInstance(this,
                        "http://www.merchant-host.example/TestAPI/WxO2O/merchant/deal/deal_register.html", true, false));
                break;
            case R.id.rlly_faq_pay_server:
                // The name goes into the URL fragment between two '#' signs. A name "shop" gives
                // "...deal_service.html#shop#2", and a missing name is concatenated as the text
                // "null".
                startActivity(WebViewActivity.getInstance(this,
                        "http://www.merchant-host.example//TestAPI/WxO2O/merchant/deal/deal_service.html#" + paymentName + "#2",
                        true, false));
                break;
            case R.id.rlly_faq_wx:
                startActivity(WebViewActivity.getInstance(this,
                        "http://www.merchant-host.example/WxO2O/merchant/deal/clause_wx_pay.html", true, false));
                break;
            case R.id.rlly_faq_bank:
                startActivity(WebViewActivity.getInstance(this,
                        "http://www.merchant-host.example/WxO2O/merchant/deal/clause_unpay.html", true, false));
                break;
            case R.id.rlly_faq_app:
                startActivity(WebViewActivity.getInstance(this,
                        "http://www.merchant-host.example/WxO2O/merchant/deal/clause_alipay.html", true, false));
                break;
            // Not reached for the five ids above, since only they are bound to this method.
            default:
                break;
        }
    }
}
