/*
 * Success screen whose next button sends the "action.finish.loan.activity" broadcast and then
 * closes itself.
 */
package com.zj.mpocket.activity.loan;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class LoanAnyangSuccessActivity extends BaseActivity{
    @OnClick(R.id.next) public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // The broadcast goes out before finish(), so any receiver registered for this
                // action is told to close its loan screens too.
                sendBroadcast(new Intent("action.finish.loan.activity"));
                finish();
                break;
        }
    }


    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_anyang_success;
    }

    @Override protected int getTitleResId() {
        return R.string.loan_anyang_success;
    }

    @Override protected int getMenuResId() {
            return 0;
        }

    @Override protected void initViews() {

    }
}
