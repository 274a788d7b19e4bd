package com.zj.mpocket.base;

import android.view.View;

/**
 * BaseActivity for screens that hold fragments, under the hook names its subclasses use:
 * getContentLayoutId, isLeftIconVisible, getRightBackgroundResId and initData2.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /** When true, leaving the screen goes to the device's home screen. */
    protected boolean isGotoHome;

    protected abstract int getContentLayoutId();

    protected boolean isLeftIconVisible() {
        return true;
    }

    protected int getRightBackgroundResId() {
        return 0;
    }

    protected void initData2() {
    }

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    @Override
    protected boolean isBackEnabled() {
        return isLeftIconVisible();
    }

    @Override
    protected int getRightIconRes() {
        return getRightBackgroundResId();
    }

    @Override
    protected void initViews() {
        initData2();
    }

    public void hideHead(boolean hide) {
        setHeaderVisiblitt(hide ? View.GONE : View.VISIBLE);
    }

    /** Sets the header's left icon to leave the screen the way onBackPressed does. */
    public void setLeftOnClickListener() {
        findViewById(com.zj.mpocket.R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
