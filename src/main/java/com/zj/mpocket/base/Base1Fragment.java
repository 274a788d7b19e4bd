package com.zj.mpocket.base;

/**
 * BaseFragment that loads its data when it becomes visible in a pager: loadData runs on each
 * change of isVisible to true and checks by itself whether its views are ready.
 */
public abstract class Base1Fragment extends BaseFragment {

    protected boolean isVisible;

    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }
}
