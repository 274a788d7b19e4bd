/*
 * Shows the registration review result with an empty title. The OK button opens LoginActivity and
 * finishes this activity, so pressing back from login does not return here.
 */
package com.zj.mpocket.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

/**
 * 审核结果页面
 */

public class CheckRegisterActivity extends BaseActivity {

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_register;
    }

    @Override
    protected int getTitleResId() {
        return R.string.empty;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @OnClick(R.id.tvOK)
    public void OK(){
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
