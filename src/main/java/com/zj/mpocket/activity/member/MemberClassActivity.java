/*
 * Shows the member class screen with six bound row views and right title text that opens
 * ConfigureActivity. The six RelativeLayout fields are only assigned by
 * MemberClassActivity_ViewBinding. None is read or given a listener in this class.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class MemberClassActivity extends BaseActivity{

    @BindView(R.id.go_pt_rel)
    RelativeLayout ptRel;
    @BindView(R.id.go_hj_rel)
    RelativeLayout hjRel;
    @BindView(R.id.go_bj_rel)
    RelativeLayout bjRel;
    @BindView(R.id.go_zs_rel)
    RelativeLayout zsRel;
    @BindView(R.id.go_hg_rel)
    RelativeLayout hgRel;
    @BindView(R.id.go_hk_rel)
    RelativeLayout hkRel;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_class_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_fl;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Right title text is used instead of an icon. The header_right handler below makes it
        // open ConfigureActivity without extras.
        setRightText(R.string.member_go_open);
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberClassActivity.this,ConfigureActivity.class));
            }
        });
    }
}
