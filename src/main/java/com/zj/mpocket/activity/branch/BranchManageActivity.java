/*
 * Menu screen with two entries, one opening the head-branch screen and one the sub-branch screen,
 * plus a tip overlay shown on the first visit. A boolean preference remembers whether the overlay
 * was dismissed. initViews reads it, defaulting to true, and a tap on the overlay background
 * stores false and hides every tip view.
 */
package com.zj.mpocket.activity.branch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.PreferenceUtil;

@Deprecated
public class BranchManageActivity extends BaseActivity {

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_manage;
    }

    @Override
    protected int getTitleResId() {
        return R.string.branch_manage;
    }

    @BindView(R.id.tipBg)
    View tipBg;

    @BindView(R.id.ivTip1)
    ImageView ivTip1;

    @BindView(R.id.tvTip1)
    TextView tvTip1;

    @BindView(R.id.ivTip2)
    ImageView ivTip2;

    @BindView(R.id.tvTip2)
    TextView tvTip2;

    @Override
    protected void initViews() {
        // The flag lives in the private "user_info_gh" preference file; when it is absent it
        // counts as true, so a fresh install shows the tips.
        boolean isShow = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE,
                "is_come_branch_first", true);
        // When the flag is false nothing is changed, so the tip views keep the visibility the
        // layout gives them.
        if (isShow) {
            setTipVissibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tipBg, R.id.ivHeadBranch, R.id.ivSubBranch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHeadBranch:
                startActivity(new Intent(this, BranchLeaderActivity.class));
                break;
            case R.id.ivSubBranch:
                startActivity(new Intent(this, BranchSubActivity.class));
                break;
            // False is stored before the views are hidden, so the overlay stays hidden on later
            // visits as well.
            case R.id.tipBg:
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE,
                        "is_come_branch_first", false);
                setTipVissibility(View.GONE);
                break;
        }
    }

    /**
     * All five tip views share one visibility, so the overlay appears or disappears as a whole.
     */
    private void setTipVissibility(int visible) {
        ivTip1.setVisibility(visible);
        tvTip1.setVisibility(visible);
        ivTip2.setVisibility(visible);
        tvTip2.setVisibility(visible);
        tipBg.setVisibility(visible);
    }
}
