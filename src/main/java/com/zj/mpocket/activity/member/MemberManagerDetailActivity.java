/*
 * Member detail screen whose rows each start another activity. One row opens the tier-adjustment
 * screen. Four rows open the same ChangeListActivity, and an integer extra named type, from 1 to
 * 4, tells the four apart.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

/*
* 会员管理详情
* */
public class MemberManagerDetailActivity extends BaseActivity {

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_manager_detail_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_detail;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    /**
     * dh_rel, consume_rel, jf_rel and hb_rel map to type 1, 2, 3 and 4, so the receiving activity
     * must read the same key and expect these values.
     */
    @OnClick({R.id.change_fl, R.id.dh_rel,R.id.consume_rel,R.id.jf_rel,R.id.hb_rel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.change_fl:
                startActivity(new Intent(this, AdjustmentMemberFLActivity.class));
                break;
            case R.id.dh_rel:
                startActivity(new Intent(this, ChangeListActivity.class).putExtra("type",1));
                break;
            case R.id.consume_rel:
                startActivity(new Intent(this, ChangeListActivity.class).putExtra("type",2));
                break;
            case R.id.jf_rel:
                startActivity(new Intent(this, ChangeListActivity.class).putExtra("type",3));
                break;
            case R.id.hb_rel:
                startActivity(new Intent(this, ChangeListActivity.class).putExtra("type",4));
                break;

        }
    }
}
