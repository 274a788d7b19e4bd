/*
 * Shows the outcome of a finished scan payment: it reads the payment type, order date and payment
 * id from the launching intent, picks the title and logo by type, then fetches the order from the
 * server. getOrderDetail posts the request and, once it gets a "00" result, stores the parsed
 * order and calls initData. initData fills the amount, discount, income, pay code and time views,
 * and only then arms the print button. The print button opens a ticket preview with that order.
 * The payDate field set in getTitleResId is sent with the detail request.
 */
package com.zj.mpocket.activity.scanpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.PreviewTicketActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.model.OrderQuery;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.payMoney)
    TextView payMoney;
    @BindView(R.id.payNum)
    TextView payNum;
    @BindView(R.id.moneyHao)
    TextView moneyHao;
    @BindView(R.id.youText)
    TextView youText;
    @BindView(R.id.bessText)
    TextView bessText;
    @BindView(R.id.goMoney)
    TextView goMoney;
    @BindView(R.id.printText)
    TextView printText;
    @BindView(R.id.weiImg)
    ImageView logoImg;
    @BindView(R.id.succText)
    TextView succText;
    @BindView(R.id.money_time)
    TextView moneyTime;
    /**
     * Null until getOrderDetail parses a successful response; initData and the print button read
     * it.
     */
    OrderModel order;
    /**
     * Raw "type" extra; the code compares it to "weixin" and "zhifubao".
     */
    String payType;
    /**
     * The "order_date" extra, passed as the date argument of the detail request.
     */
    String payDate;
    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected int getTitleResId() {
        // payType must be non-null, since equals is called on it directly. For example, "weixin"
        // gives wexin_title, "zhifubao" gives sign_info_ali, and any other value falls through to
        // other_info_bank.
        payType = getIntent().getStringExtra("type");
        payDate = getIntent().getStringExtra("order_date");
        if (payType.equals("weixin")){
            return R.string.wexin_title;
        }else if (payType.equals("zhifubao")){
            return R.string.sign_info_ali;
        }
        return R.string.other_info_bank;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // The type is read again here, so the logo does not depend on getTitleResId having run.
        // Types other than the two matched keep the layout's default image and text colour.
        payType = getIntent().getStringExtra("type");
        if (payType.equals("weixin")){
            logoImg.setBackground(getResources().getDrawable(R.drawable.green_weixin));
        }
        if (payType.equals("zhifubao")) {
            succText.setTextColor(getResources().getColor(R.color.palette_blue_alipay));
                logoImg.setBackground(getResources().getDrawable(R.drawable.zhifubao_logo));
        }
        if (getIntent()!=null){
            // The "pay_id" extra is the order id for the lookup; the views stay empty until the
            // response arrives.
            getOrderDetail(PaySuccessActivity.this, getIntent().getStringExtra("pay_id"));
        }
        // The button only closes this screen and returns to the previous one.
        goMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Queries by transaction number and, on a "00" returnCode, calls initNewData and then
     * initData; initData reads the order field, so it needs an order already loaded by
     * getOrderDetail.
     */
    private void getNewDetail(String transactionNo) {
        showWaitDialog();
        NetApi.orderQuery(PaySuccessActivity.this, transactionNo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.error("orderquery" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("returnCode");
                        String msg = json.getString("returnMessage");
                        // This endpoint reports returnCode and returnMessage, unlike the
                        // resultCode and msg keys read by getOrderDetail.
                        if (resultCode.equals("00")) {
                            OrderQuery orderQuery = JSON.parseObject(json.getString("data"), OrderQuery.class);
                            initNewData();
                            initData();
                        } else {
                            CommonUtil.showToastMessage(PaySuccessActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        CommonUtil.showToastMessage(PaySuccessActivity.this, "支付失败，请稍后重试！");
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                CommonUtil.showToastMessage(PaySuccessActivity.this, "支付失败，请稍后重试！");
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(Context context, String vieworderId) {
        showWaitDialog();
        // The order id, a null third argument and the intent's order date make up the query.
        NetApi.getOrderDetailForMerch(context, vieworderId, null,payDate, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The wait dialog is hidden first, so it closes whether parsing succeeds, fails or
                // the body is null.
                hideWaitDialog();

                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("getOrderDetailForMerch----444" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        String msg = json.getString("msg");
                        // "00" is success; the order JSON sits under "goodsorder", and any other
                        // code shows the server's msg as a toast.
                        if ("00".equals(resultCode)) {
                            order = JSON.parseObject(json.getString("goodsorder"),
                                    OrderModel.class);
                            // initData is skipped if "goodsorder" parses to null, leaving the
                            // views blank and the print button inert.
                            if (null != order) {
                                initData();
                            }
                        } else {
                            CommonUtil.showToastMessage(context, msg);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, with no message to the user.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network failures are only logged; the screen stays without data.
                hideWaitDialog();

                if (responseBody != null) {
                    LogUtil.log("result----" + (new String(responseBody)));
                }
            }
        });
    }
    private void initNewData() {

    }
    private void initData() {
        // Each amount is prefixed with ￥, and the two discounts with -￥, after being formatted
        // through StringUtils.getDouble.
        moneyHao.setText("￥" + StringUtils.getDouble(order.getOrder_amt()));
        // 优惠金额
        youText.setText("-￥" + StringUtils.getDouble(order.getNew_favorable_amt()));
        // 活动金额
        bessText.setText("-￥" + StringUtils.getDouble(order.getMerchant_favorable_amt()));
        payMoney.setText("￥" + StringUtils.getDouble(order.getReal_income()));
        payNum.setText("支付码：" + order.getPay_code());

        // The order timestamp is rendered with the pattern year-month-day hour:minute:second.
        moneyTime.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", order.getOrder_date()));
        // The listener is attached only after an order is loaded, so tapping print earlier does
        // nothing.
        printText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaySuccessActivity.this, PreviewTicketActivity.class);
                Bundle mbundle = new Bundle();
                // The order travels as a Serializable extra under "orderModel", which the preview
                // screen reads back.
                mbundle.putSerializable("orderModel", order);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
    }
}
