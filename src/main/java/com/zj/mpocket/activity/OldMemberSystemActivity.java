/*
 * Menu screen with two rows that open the member management screen and the member red-packet
 * screen. The generated binding finds both rows and routes their clicks to onClick, so initViews
 * has nothing to set up.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.membership.MemberManageActivity;
import com.zj.mpocket.activity.redpacket.MemberHBMainActivity;
import com.zj.mpocket.base.BaseActivity;

public class OldMemberSystemActivity extends BaseActivity {
    @Override
    protected int getTitleResId() {
        return R.string.vip_system;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_system_old;
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.rl_vip_manage, R.id.rl_vip_hb})
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id other than the two bound rows is ignored.
        switch (v.getId()) {
            case R.id.rl_vip_manage:
                startActivity(new Intent(this, MemberManageActivity.class));
                break;
            case R.id.rl_vip_hb:
                startActivity(new Intent(this, MemberHBMainActivity.class));
                break;
            default:
                break;

        }
    }
}
