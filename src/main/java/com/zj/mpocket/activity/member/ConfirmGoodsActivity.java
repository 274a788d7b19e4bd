/*
 * Confirmation screen with one button: tapping sure, which ConfirmGoodsActivity_ViewBinding wires
 * up, opens ResultStoreUpActivity with the extra "type" set to the string "1". initViews does
 * nothing here.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class ConfirmGoodsActivity extends BaseActivity{


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_goods_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.confim_goods;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
    @OnClick({R.id.sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // The extra is the String "1", not an int, so it arrives as a String extra.
                startActivity(new Intent(this, ResultStoreUpActivity.class).putExtra("type","1"));
                break;

        }
    }



}
