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
    private Fragment shownFragment;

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

    /** Adds fragment into the container and makes it the one shown. */
    public void showFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        shownFragment = fragment;
    }

    /** Shows fragment in the container (added the first time); hideShown hides the one shown before. */
    public void switchFragment(Fragment fragment, int containerId, boolean hideShown) {
        if (fragment == shownFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hideShown && shownFragment != null) {
            transaction.hide(shownFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commit();
        shownFragment = fragment;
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
