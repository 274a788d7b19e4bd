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
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_register;
    }

    @Override
    protected int getTitleRes() {
        return R.string.empty;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    /**
     * Opens the login screen and finishes this one, so pressing back does not return to the review
     * result.
     */
    @OnClick(R.id.tvOK)
    public void OK(){
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
