/*
 * Shows a screen whose total_lin section is hidden when the starting intent carries a tag extra
 * equal to "1". MemberManagerListActivity starts it without that extra, so on that path the
 * section stays visible.
 */
package com.zj.mpocket.activity.member;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class MemberMoreActivity extends BaseActivity {
    @BindView(R.id.total_lin)
    LinearLayout total_lin;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_more_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.more;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        if(getIntent().hasExtra("tag")&&getIntent().getStringExtra("tag").equals("1")) {
            total_lin.setVisibility(View.GONE);
        }
    }
}
