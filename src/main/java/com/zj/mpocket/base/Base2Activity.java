/*
 * Each override maps a BaseActivity hook onto the matching hook here, so subclasses override only
 * the names declared in this class. The defaults are the same as BaseActivity's: no menu text, no
 * right icon, and the back arrow and title shown.
 */
package com.zj.mpocket.base;

/**
 * BaseActivity under the hook names its subclasses use: getMenuRes, showBackButton, getRightResId,
 * isShowTitle and initView.
 */
public abstract class Base2Activity extends BaseActivity {

    protected int getMenuRes() {
        return 0;
    }

    protected boolean showBackButton() {
        return true;
    }

    protected int getRightResId() {
        return 0;
    }

    protected boolean isShowTitle() {
        return true;
    }

    protected void initView() {
    }

    @Override
    protected int getMenuResId() {
        return getMenuRes();
    }

    @Override
    protected boolean isBackEnabled() {
        return showBackButton();
    }

    @Override
    protected int getRightIconRes() {
        return getRightResId();
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return isShowTitle();
    }

    @Override
    protected void initViews() {
        // BaseActivity calls this at the end of onCreate, after ButterKnife binding, so bound
        // fields are already set inside initView.
        initView();
    }

    /**
     * Hides the soft keyboard through CommonUtil for this activity.
     */
    public void hintKbTwo() {
        com.zj.mpocket.utils.CommonUtil.hideSoftKeybord(this);
    }
}
