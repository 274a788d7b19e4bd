/*
 * Shows a password-set success screen with back navigation, a title and no right-hand header icon.
 * Tapping the next-step text sends a "find_password_new" broadcast, then closes the activity.
 */
package com.zj.mpocket.activity.password;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.thread.CountdownThread;

public class SetSuccessActivity extends BaseActivity{

	@BindView(R.id.tvNextStep) TextView tvNextStep;
	private CountdownThread countdownThread;

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.set_success_acticity;
	}

	@Override
	protected int getTitleResId() {
		return R.string.shop_set_success;
	}

	@Override
	protected int getRightIconRes() {
		return 0;
	}

	@Override
	protected void initViews() {

	}

	/**
	 * Only the next-step view is wired to this handler by the binding class, so the switch has a
	 * single case.
	 */
	@OnClick({ R.id.tvNextStep }) public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tvNextStep:
			sendBroadcast(new Intent("find_password_new"));
			finish();
			break;
		}
	}
}
