/*
 * Shows one refund record passed in through the starting Intent, and lets the user open the order
 * that was refunded. BaseActivity takes the layout id, title and back-button setting from the
 * overridden getters. initViews relies on the @BindView fields already being set. It reads the
 * extras, fills the text views from the RefundDetail, sets the status area to one fixed
 * appearance, and registers a click handler that starts OrderDetailActivity with the order id,
 * manager flag, branch id and order time.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.RefundDetail;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

public class RefundActivity extends BaseActivity {
    /**
     * Read from the "come_from_manger" extra and passed unchanged to OrderDetailActivity.
     */
    boolean comeFromManger;
    RefundDetail refundDetail;
    private String merchant_branch_id;
    @BindView(R.id.refund_status)
    TextView refundStatus;
    @BindView(R.id.refund_time)
    TextView refundTime;
    @BindView(R.id.refund_way)
    TextView refundWay;
    @BindView(R.id.refund_person)
    TextView refundPerson;
    @BindView(R.id.refund_num)
    TextView refundNum;
    @BindView(R.id.refund_order)
    TextView refundOrder;
    @BindView(R.id.iv_pay_way)
    ImageView payImg;
    @BindView(R.id.pay_status)
    TextView tvOrderStatus;
    @BindView(R.id.money_status)
    TextView tvMoneyStatus;
    @BindView(R.id.refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.pay_code)
    TextView tvPayCode;

    String date;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refund_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_order_detail;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

        merchant_branch_id = getIntent().getStringExtra("merchant_branch_id");
        date = getIntent().getStringExtra("date");
        // The field's own initial value, false, is used as the default, so a missing extra gives
        // false.
        comeFromManger = getIntent().getBooleanExtra("come_from_manger", comeFromManger);

        // The extra must be present and be a RefundDetail, because its getters are called below
        // without a null check.
        refundDetail = (RefundDetail) getIntent().getSerializableExtra("refundDetail");
        refundStatus.setText(refundDetail.getRefundStatus());
        // The refund time is shown with the yyyy-MM-dd HH:mm:ss pattern; TimeUtils decides how the
        // stored value is parsed.
        refundTime.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", refundDetail.getRefundTime()));
        refundNum.setText(refundDetail.getId());
        refundWay.setText(refundDetail.getUserPaymentDesc());
        money.setText(StringUtils.getDouble(refundDetail.getAmount()));
        refundPerson.setText(refundDetail.getOperator());

        // This block does not depend on refundDetail.getRefundStatus(). It always shows the same
        // text, color and image, shows the refund-money view and hides the money-status and
        // pay-code views.
        tvOrderStatus.setText("退款成功");
        tvOrderStatus.setTextColor(getResources().getColor(R.color.pay_status_suc));
        payImg.setImageResource(R.drawable.upload_poster_suc);
        tvMoneyStatus.setVisibility(View.GONE);
        tvRefundMoney.setVisibility(View.VISIBLE);
        tvPayCode.setVisibility(View.GONE);

        // The handler reads refundDetail, comeFromManger and merchant_branch_id when the click
        // happens.
        refundOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date = TimeUtils.getDate("yyyyMMdd", date);

                Intent intent = new Intent(RefundActivity.this, OrderDetailActivity.class);
                // The "date" extra carries refundDetail's order time, not the date read from this
                // activity's own Intent.
                intent.putExtra("orderId", refundDetail.getOrderId())
                        .putExtra("come_from_manger", comeFromManger)
                        .putExtra("merchant_branch_id", merchant_branch_id)
                        .putExtra("date", refundDetail.getOrderTime());
                startActivity(intent);
            }
        });


    }
}
