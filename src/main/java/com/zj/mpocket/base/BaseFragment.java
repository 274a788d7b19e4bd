/*
 * Builds each fragment's view from getLayoutId, binds ButterKnife fields to it and hands it to
 * initView before returning it. onDestroyView unbinds those fields. The toast and wait-dialog
 * helpers forward to CommonUtil with getActivity(), which is null while the fragment is detached.
 */
package com.zj.mpocket.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zj.mpocket.utils.CommonUtil;

/**
 * Base of the fragments: inflates getLayoutId, binds ButterKnife, then initView with the root view.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so @BindView fields are already usable inside initView.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, so the fragment instance, which can outlive its view,
        // keeps none of them.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void showToast(String msg) {
        CommonUtil.showToastMessage(getActivity(), msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Shows the same plain toast as showToast.
     */
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    public void showWaitDialog() {
        showWaitDialog("");
    }

    public void showWaitDialog(String text) {
        CommonUtil.showWaitDialog(getActivity(), text);
    }

    public void hideWaitDialog() {
        CommonUtil.hideWaitDialog();
    }
}
