/*
 * Last step of closing the account: both the done button and the back key run
 * MManagePresenter.closeAccount.
 */
package com.zj.mpocket.activity.closeaccount;

import android.view.View;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.presenter.MManagePresenter;

/**
 * The account-closing request has been sent: the merchant is logged out when leaving.
 */
public class SuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_success;
    }

    @Override
    protected int getTitleResId() {
        return R.string.setting_close_account;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_close_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MManagePresenter().closeAccount(SuccessActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour without calling super, so back never simply closes
        // this screen. It goes through the same closeAccount call as the button.
        new MManagePresenter().closeAccount(this);
    }
}
