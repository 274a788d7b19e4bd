package com.zj.mpocket.base;

/**
 * BaseActivity whose right slot shows the text of getRightTitleResId; its subclasses start in initView.
 */
public abstract class Base3Activity extends BaseActivity {

    protected int getRightTitleResId() {
        return 0;
    }

    protected void initView() {
    }

    @Override
    protected void initViews() {
        if (getRightTitleResId() != 0) {
            setRightText(getRightTitleResId());
        }
        initView();
    }
}
