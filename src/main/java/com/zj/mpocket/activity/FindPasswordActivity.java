/*
 * Hosts a two-step password-recovery flow in R.id.content_frame, starting with
 * FindPassword1Fragment. The enterNext flag, set through setEnterNext, tells onBackPressed whether
 * the second step is showing. If it is, back swaps the first fragment back in with a slide
 * animation and clears the flag instead of leaving the activity.
 */
package com.zj.mpocket.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zj.mpocket.Globe;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.FindPassword1Fragment;
import com.zj.mpocket.fragment.FindPassword2Fragment;

/**
 * 找回密码 第一步 第二步
 */
public class FindPasswordActivity extends BaseFragmentActivity {
    FindPassword1Fragment firstFragment;
    /**
     * Public and created in initData2, but never added to the container by this class.
     */
    public FindPassword2Fragment secondFragment;
    boolean enterNext = false;
    @Override
    protected void initData2() {
        firstFragment = new FindPassword1Fragment();
        secondFragment = new FindPassword2Fragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, firstFragment).commit();
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected int getTitleResId() {
        return R.string.find_password;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    public void setEnterNext(boolean enterNext) {
        this.enterNext = enterNext;
    }

    @Override
    public void onBackPressed() {
        // Reset on every back press, before either branch runs.
        Globe.INSTANCE.setIsFinish(false);
        if (enterNext) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_leftx);
            // replace removes whatever fragment holds the container, and the first step's existing
            // instance is reused rather than recreated.
            transaction.replace(R.id.content_frame, firstFragment).commit();
            setEnterNext(false);
        } else {
            super.onBackPressed();
        }
    }
}
