/*
 * Confirmation screen shown after feedback is submitted. The header back icon, the finish button
 * and the system back key all go through onBackPressed. That method closes the screen and then
 * sends two local broadcasts, so that receivers listening for the suggestion list and detail
 * actions can refresh.
 */
package com.zj.mpocket.activity.suggestion;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class CommitSuggestionSucActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_sug_suc;
    }

    @Override
    protected int getTitleResId() {
        return R.string.commit_suc;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // ivLeft comes from BaseActivity; routing it through onBackPressed makes it send the
        // refresh broadcasts too.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after super.onBackPressed, so they go out as this screen closes; every exit route
        // shown here passes through this method.
        LocalBroadcastManager.getInstance(CommitSuggestionSucActivity.this).sendBroadcast(new Intent("action.refresh.suggestion.list"));
        LocalBroadcastManager.getInstance(CommitSuggestionSucActivity.this).sendBroadcast(new Intent("action.refresh.suggestion.detail"));
    }


}
