/*
 * Shows two tabs of branch lists, checked and unchecked, each in its own fragment swapped into one
 * content frame. An underline view slides between the tabs, and a badge sits on the unchecked
 * side. initData2 selects the checked tab, creates both fragments and registers a broadcast
 * receiver; after a delay it positions the underline and reads the launch extras. A push broadcast
 * either refreshes the unchecked list when it is on screen or raises the badge. onDestroy
 * unregisters the receiver.
 */
package com.zj.mpocket.activity.branch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.BranchCheckedFragment;
import com.zj.mpocket.fragment.BranchUnCheckedFragment;
import com.zj.mpocket.utils.CommonUtil;

@Deprecated
public class BranchLeaderActivity extends BaseFragmentActivity {

    /**
     * Both fragments are created once in initData2 and reused on every tab switch, so their state
     * persists across switches.
     */
    private BranchCheckedFragment checkedFragment;
    private BranchUnCheckedFragment uncheckedFragment;
    @BindView(com.kdgh.mpocket.R.id.line)
    View line;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_branch_leader;
    }

    @Override
    protected int getTitleResId() {
        return R.string.headbranch;
    }

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    @BindView(R.id.badge)
    TextView badge;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvUnCheck)
    TextView tvUnCheck;
    /**
     * Launch mode taken from the "type" intent extra; a value of 1 makes the badge appear on
     * start.
     */
    public int type = 0;

    @Override
    protected void initData2() {
        tvCheck.setSelected(true);

        uncheckedFragment = new BranchUnCheckedFragment();
        checkedFragment = new BranchCheckedFragment();

        showFragment(checkedFragment, R.id.content_frame);

        initBrocast();

        // The underline is positioned 500 ms later, using whatever layout width it has at that
        // moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
                // This centres the line under the left half of the screen: a 1080 px screen and a
                // 100 px line give (540 - 100) / 2 = 220 px of left margin.
                int margin = ((CommonUtil.getScreenWidth(BranchLeaderActivity.this) / 2) - params.width) / 2;
                params.setMargins(margin, params.topMargin, params.rightMargin, params.bottomMargin);
                line.setLayoutParams(params);
                line.setVisibility(View.VISIBLE);

                // The extras are read inside the delayed task, so type stays 0 for the first 500
                // ms.
                type = getIntent().getIntExtra("type", 0);
                isGotoMain = getIntent().getBooleanExtra("isNotice", false);
                if (type == 1) {
                    showBadge(true);
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBrocast, which initData2 performs once.
        unregisterReceiver(pushReceiver);
    }

    /**
     * 注册广播，用于接收消息推送
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.umeng.push.branch");
        registerReceiver(pushReceiver, intentFilter);
    }

    /**
     * Reacts only to the branch push action; the filter in initBrocast admits only that action,
     * and onReceive checks it again.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.umeng.push.branch".equals(intent.getAction())) {
                // A refresh is only useful when the unchecked list is attached and visible;
                // otherwise the badge marks pushes the user has not seen yet.
                if (uncheckedFragment.isAdded() && (!uncheckedFragment.isHidden())) {
                    //需要刷新
                    uncheckedFragment.onRefresh();
                } else {
                    //显示小点
                    showBadge(true);
                }
            }
        }
    };

    /**
     * Page 1 refreshes the checked list. Any other value refreshes the unchecked list, but only
     * once that fragment has been added.
     */
    public void refreshData(int currentShowPage) {
        if (currentShowPage == 1) {
            checkedFragment.onRefresh();
        } else {
            if (uncheckedFragment.isAdded()) {
                uncheckedFragment.onRefresh();
            }
        }

    }

    @OnClick({R.id.tvCheck, R.id.tvUnCheck})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCheck:
                // Tapping the tab that is already selected does nothing, so no animation or reload
                // is repeated.
                if (!tvCheck.isSelected()) {
                    tvCheck.setSelected(true);
                    tvUnCheck.setSelected(false);
                    AnimationSet set = new AnimationSet(true);
                    // The line starts one tab width to the right and slides back to its laid-out
                    // position under the checked tab. No fill-after is set, so it rests there when
                    // the animation ends.
                    set.addAnimation(new TranslateAnimation(tvCheck.getWidth(), 0, 0, 0));
                    set.setDuration(500);
                    line.startAnimation(set);
                    switchFragment(checkedFragment, R.id.content_frame, true);
                }
                break;
            case R.id.tvUnCheck:
                if (!tvUnCheck.isSelected()) {
                    tvUnCheck.setSelected(true);
                    tvCheck.setSelected(false);
                    AnimationSet set = new AnimationSet(true);
                    set.addAnimation(new TranslateAnimation(0, tvCheck.getWidth(), 0, 0));
                    set.setFillBefore(false);
                    // Fill-after keeps the line drawn one tab width to the right, under the
                    // unchecked tab, after the animation ends, while its layout position stays
                    // unchanged.
                    set.setFillAfter(true);
                    set.setDuration(500);
                    line.startAnimation(set);
                    switchFragment(uncheckedFragment, R.id.content_frame, true);
                    // Switching to the unchecked tab always reloads its list.
                    refreshData(2);
                }
                break;
            default:
                break;
        }
    }

    public void showBadge(boolean show) {
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
