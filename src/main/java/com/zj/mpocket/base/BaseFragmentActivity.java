package com.zj.mpocket.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

    /** The fragment now shown in the container of showFragment/switchFragment. */
    private Fragment currentFragment;

    /** Shows fragment in the container as the current one. */
    public void showFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        currentFragment = fragment;
    }

    /**
     * Hides the current fragment and shows fragment in its place (added on first use); null leaves
     * things as they are. allowStateLoss commits even after the state was saved.
     */
    public void switchFragment(Fragment fragment, int containerId, boolean allowStateLoss) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        currentFragment = fragment;
    }
}
