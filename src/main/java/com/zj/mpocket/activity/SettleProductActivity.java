/*
 * A back-enabled screen that shows the settle_product_activity layout under the
 * shop_settle_product title, returns 0 for the right icon and does no view setup of its own.
 */
package com.zj.mpocket.activity;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class SettleProductActivity extends BaseActivity{
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settle_product_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_settle_product;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
}
