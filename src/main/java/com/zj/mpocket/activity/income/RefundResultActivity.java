/*
 * Shows the outcome of a refund passed in as a RefundModel extra. initViews maps the refund status
 * code to a title, image, status text and color, then fills in the amount, order ids and formatted
 * refund time. Tapping done sends an "action.refund" broadcast with the status, person and time,
 * then an extra-less "action.umeng.push.transcation" broadcast, and then closes the screen.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.RefundModel;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

public class RefundResultActivity extends BaseActivity {
    @BindView(R.id.iv_pay_way)
    ImageView ivPayResult;
    @BindView(R.id.id)
    TextView tvOrderId;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.money)
    TextView tvMoney;
    @BindView(R.id.pay_status)
    TextView tvPayStatus;

    RefundModel refundModel;
    String refundTime;
    String refundPerson;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_result;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // This is null when the extra is absent. The views then keep their layout defaults, and
        // onClickDone neither broadcasts nor finishes.
        refundModel = (RefundModel) getIntent().getSerializableExtra("refundModel");

        if (refundModel != null) {
            String refundStatus = refundModel.getRefundStatus();
            // Only "R", "I" and "F" change the title, image and status view. Any other value,
            // including null, leaves them unchanged, but the amount, ids and time are still filled
            // in.
            if ("R".equals(refundStatus)) {
                setTitle("退款成功");
                ivPayResult.setImageResource(R.drawable.upload_poster_suc);
                tvPayStatus.setText("退款成功");
                tvPayStatus.setTextColor(getResources().getColor(R.color.pay_status_suc));
            } else if ("I".equals(refundStatus)) {
                setTitle("退款中");
                ivPayResult.setImageResource(R.drawable.upload_poster_wait);
                tvPayStatus.setText("退款中");
                tvPayStatus.setTextColor(getResources().getColor(R.color.pay_status_wait));
            } else if ("F".equals(refundStatus)) {
                setTitle("退款失败");
                ivPayResult.setImageResource(R.drawable.upload_poster_fail);
                tvPayStatus.setText("退款失败");
                tvPayStatus.setTextColor(getResources().getColor(R.color.pay_status_fail));
            }
            // Shows the amount formatted by StringUtils.getDouble, with the ￥ sign in front.
            tvMoney.setText("￥" + StringUtils.getDouble(refundModel.getRefundAmt()));
            tvOrderId.setText(refundModel.getOrderIds());
            refundTime = refundModel.getRefund_time();
            // The refund person is not displayed; it is kept only for the broadcast sent on done.
            refundPerson = refundModel.getRefund_person();
            // refundTime is overwritten with the formatted text, so the broadcast carries the same
            // string that the screen shows.
            refundTime = TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", refundTime);
            tvTime.setText(refundTime);
        }
    }

    @OnClick(R.id.done)
    public void onClickDone() {
        // With no model there is nothing to report, so the screen stays open.
        if (refundModel != null) {
            //发送退款广播
            sendBroadcast(new Intent("action.refund")
                    .putExtra("refundStatus", refundModel.getRefundStatus())
                    .putExtra("refund_person", refundPerson)
                    .putExtra("refund_time", refundTime));
            sendBroadcast(new Intent("action.umeng.push.transcation"));

            // finish runs only after both broadcasts have been sent.
            finish();
        }
    }
}
