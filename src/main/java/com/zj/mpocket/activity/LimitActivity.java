/*
 * Shows limit_activity under the shop_limit title with back navigation and no right icon.
 * initViews adds nothing beyond BaseActivity's setup.
 */
package com.zj.mpocket.activity;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class LimitActivity extends BaseActivity {
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.limit_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_limit;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
}
