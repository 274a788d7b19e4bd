/*
 * Shows the result of an exchange from three Intent string extras: the account, the amount and the
 * fee. On confirm it opens the exchange history and closes itself.
 */
package com.zj.mpocket.activity.exchange;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

/**
 * 零钱兑换成功界面
 */
public class ExchangeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_exchange_account)
    TextView tvExchangeAccount;
    @BindView(R.id.tv_exchange_amt)
    TextView tvExchangeAmt;
    @BindView(R.id.tv_exchange_cost)
    TextView tvExchangeCost;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    @Override
    protected int getTitleResId() {
        return R.string.exchange_detail;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null when an extra is absent. The account then shows as empty
        // text, while the two amounts below show "￥null".
        tvExchangeAccount.setText(getIntent().getStringExtra("bankAccount"));
        tvExchangeAmt.setText("￥" + getIntent().getStringExtra("exchangeAmt"));
        tvExchangeCost.setText("￥" + getIntent().getStringExtra("cost"));
    }

    @OnClick(R.id.tvSubmit)
    public void onClick() {
        startActivity(new Intent(this, ExchangeHistoryActivity.class));
        // finish removes this screen, so pressing back from the history skips past it instead of
        // returning here.
        finish();
    }
}
