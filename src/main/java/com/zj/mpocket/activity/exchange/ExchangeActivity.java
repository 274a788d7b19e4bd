/*
 * Shows the wallet exchange form and leaves the logic to ExchangePresenter, which reports back
 * through the ExchangeImpl methods setView, setChange and submitSuccess. initViews creates the
 * presenter, lets it set up the amount field and asks it for the merchant's income, which is the
 * data setView displays. The two header icons open the red package list and the exchange history.
 */
package com.zj.mpocket.activity.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.RedPackageActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.impl.ExchangeImpl;
import com.zj.mpocket.presenter.ExchangePresenter;
import com.zj.mpocket.utils.CommonUtil;

/**
 * 钱包兑换
 */
public class ExchangeActivity extends BaseActivity implements ExchangeImpl {

    @BindView(R.id.et_exchange_amt)
    EditText etExchangeAmt;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_account_amt)
    TextView tvAccountAmt;
    @BindView(R.id.tvRate)
    TextView tvRate;

    /**
     * Set in initViews; onClick calls into it for both of its buttons.
     */
    private ExchangePresenter mPresenter;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected int getTitleResId() {
        return R.string.exchange;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.icon_exchange_list;
    }

    @Override
    protected void initViews() {
        mPresenter = new ExchangePresenter(this);
        //editText控制输入类型
        mPresenter.initEditText(etExchangeAmt);
        mPresenter.getIncomeForMerchant(this, "");

        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExchangeActivity.this, RedPackageActivity.class));
            }
        });

        // header_right2 is hidden by default in the shared header, so it is made visible here and
        // given its icon as a background.
        TextView right2 = (TextView) findViewById(R.id.header_right2);
        right2.setVisibility(View.VISIBLE);
        right2.setBackgroundResource(R.drawable.icon_exchange_income);
        right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExchangeActivity.this, ExchangeHistoryActivity.class));
            }
        });
    }

    /**
     * 初始显示数据
     */
    @Override
    public void setView(String bankAccount, double minExchangeAmount, double balance, String rate) {
        // The minimum withdrawal hint appears only when minExchangeAmount is non-zero. When it is
        // zero, the hint's visibility is left as the layout sets it.
        tvBankAccount.setText(bankAccount);
        if (minExchangeAmount != 0) {
            tvLimit.setVisibility(View.VISIBLE);
            tvLimit.setText("(" + "提现金额最低为￥" + CommonUtil.getDouble2format(minExchangeAmount) + "元)");
        }
        tvAccountAmt.setText("零钱余额￥" + CommonUtil.getDouble2format(balance));
        // The rate is a fraction turned into a percent, so "0.006" becomes 0.6 before formatting.
        // A non-numeric rate throws NumberFormatException, and a null rate throws
        // NullPointerException.
        double cost = Double.parseDouble(rate) * 100;
        tvRate.setText("T+1工作日到账，手续费" + CommonUtil.getDouble2format(cost) + "%");
    }

    /**
     * Overwrites whatever the user typed with the text the presenter supplies.
     */
    @Override
    public void setChange(String s) {
        etExchangeAmt.setText(s);
    }

    @Override
    public void submitSuccess() {
    }

    /**
     * Both ids share this handler, and the switch picks the action by view id. Any other id does
     * nothing.
     */
    @OnClick({R.id.tv_all_exchange, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_exchange:
                mPresenter.setExchangeAll();
                break;
            case R.id.tvSubmit:
                // The amount is passed on as the raw typed string, with no parsing at this point.
                mPresenter.submit(this, etExchangeAmt.getText().toString());
                break;
        }
    }

}
