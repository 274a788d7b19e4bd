/*
 * Shows a payment QR code for an entered amount and waits for the consumer to pay it. initViews
 * reads the channel type and amount from the launching Intent, picks a title and logo, and calls
 * getQrUrl. That reply gives the code URL drawn into ivState and the order number kept in
 * outTradeNo. Ten seconds later a CountDownTimer starts and, on each tick, queries the order
 * status: a paid status opens PaySuccessActivity, while cancelled, failed, error or timeout
 * results stop the timer, usually with a dialog or toast. getWexinQrcode and getZhiFubaoQrcode
 * follow the same pattern with their own query methods, all sharing countDownTimer, handler and
 * pollRunnable.
 */
package com.zj.mpocket.activity.scanpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderQuery;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.QRCodeUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeStateActivity extends BaseActivity {
    @BindView(R.id.title_qrcode)
    TextView title;
    @BindView(R.id.white_header_right)
    ImageView headerRight;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_amt)
    TextView tvAmt;
    @BindView(R.id.tv_look_guide)
    TextView tvLook;
    @BindView(R.id.white_header_left)
    ImageView left;
    @BindView(R.id.relative_mask)
    ScrollView scrollView;
    @BindView(R.id.iv_qrcode_guideconfirm)
    ImageView maskImg;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    /**
     * Channel key from the "type" extra; the code recognises "WeChat", "zhiFB" and
     * "unionpayDynamic", and any other value gets an empty title and no QR request.
     */
    String payType;
    /**
     * Amount string from the "money" extra, shown as-is in tvAmt and sent unchanged to the QR
     * request.
     */
    String money;
    /**
     * Logo drawn into the generated QR code; it is decoded in initViews before the request, so it
     * is set when the reply arrives.
     */
    Bitmap logoBitmap;
    /**
     * Single polling timer shared by every QR flow; each delayed start replaces it, and paid,
     * cancelled, failed, error and onDestroy paths cancel it.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.pay_way)
    TextView payWay;

    /**
     * Created in a field initializer with the no-argument constructor, so it posts to the thread
     * that built the activity, the UI thread, where the timer and views may be touched.
     */
    Handler handler = new Handler();
    /**
     * Holds the most recently posted delayed start so onDestroy can remove it before it runs.
     */
    Runnable pollRunnable;

    /**
     * Order number used by the status queries; getQrUrl fills it from "outChannelNo" and
     * getWexinQrcode from "outTradeNo", and ticks read it at call time.
     */
    String outTradeNo;

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_state;
    }

    @Override
    protected void initViews() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, so the payment
        // code does not appear in captures or the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        payType = getIntent().getStringExtra("type");
        setHeaderGone();
        // Title chosen from payType; this comparison runs on the extra directly, so the launching
        // screen must supply "type".
        if (payType.equals("WeChat")) {
            title.setText("微信收款");
        } else if (payType.equals("zhiFB")) {
            title.setText("支付宝收款");
        } else if (payType.equals("unionpayDynamic")) {
            title.setText(R.string.unionpay_pay);
        } else {
            title.setText("");
        }
        money = getIntent().getStringExtra("money");
        tvAmt.setText(money);
        // Each known channel gets its logo and server channel code: "wxPubQR" for WeChat,
        // "alipayQR" for Alipay and "unionpayDynamic" for UnionPay. For any other type no request
        // is sent and ivState stays without a code.
        if (payType.equals("WeChat")) {
            payWay.setText("消费者扫码完成收款");
            logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_state);
            getQrUrl("wxPubQR", money);
        } else if (payType.equals("zhiFB")) {
            payWay.setText("消费者扫码完成收款");
            logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zhifubao_pay);
            getQrUrl("alipayQR", money);
        } else if (payType.equals("unionpayDynamic")) {
            title.setText(R.string.unionpay_pay);
            payWay.setText("消费者扫码完成收款");
            logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.unionpay_logo);
            getQrUrl("unionpayDynamic", money);
        } else {
            payWay.setText("消费者扫码完成收款");
        }

        // Maps the channel to guide numbers 1, 2 and 3 for showGuide; an unknown type does
        // nothing.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType.equals("WeChat")) {
                    showGuide("1");
                } else if (payType.equals("zhiFB")) {
                    showGuide("2");
                } else if (payType.equals("unionpayDynamic")) {
                    showGuide("3");
                }
            }
        });

        // A view keeps one click listener, so this listener and the white_header_left case in
        // OnClick replace each other; whichever is set last decides whether the broadcast is sent
        // before finishing.
        findViewById(R.id.white_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("action.finish.loan.capture"));
                finish();
            }
        });
    }


    /**
     * ButterKnife click handler for the bound header buttons, the guide link, the scan area and
     * the guide's dismiss button.
     */
    @OnClick({R.id.white_header_right, R.id.white_header_left, R.id.tv_look_guide, R.id.ll_scan, R.id.tv_i_know})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.white_header_right:
                if (payType.equals("WeChat")) {
                    showGuide("1");
                } else if (payType.equals("zhiFB")) {
                    showGuide("2");
                } else if (payType.equals("unionpayDynamic")) {
                    showGuide("3");
                }
                break;
            case R.id.white_header_left:
                finish();
                break;
            // Cancels polling before closing so no further status query or timeout dialog is fired
            // for this screen.
            case R.id.ll_scan:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finish();
                break;
            // Only WeChat and Alipay have a guide here; for "unionpayDynamic" this link does
            // nothing.
            case R.id.tv_look_guide:
                if (payType.equals("WeChat")) {
                    showGuide("1");
                } else if (payType.equals("zhiFB")) {
                    showGuide("2");
                }
                break;
            // Hides the guide overlay shown by showGuide.
            case R.id.tv_i_know:
                scrollView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picks the guide image for "1", "2" or "3" and then shows the overlay. Any other value leaves
     * the previous image in place but still makes the overlay visible.
     */
    public void showGuide(String type) {
        if (type.equals("1")) {
            maskImg.setImageResource(R.drawable.weixin_pay_know);
        }
        if (type.equals("2")) {
            maskImg.setImageResource(R.drawable.zhifubao_pay_know);
        }
        if (type.equals("3")) {
            maskImg.setImageResource(R.drawable.unionpay_pay_know);
        }
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 云闪付二维码，微信，支付宝
     *
     * @param payChannel
     */
    private void getQrUrl(String payChannel, String money) {
        // The wait dialog is hidden in both onSuccess and onFailure, so it never stays up after
        // the request ends.
        showWaitDialog();
        NetApi.zj_qroderUrl(QrCodeStateActivity.this, payChannel, money, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(i, headers, jsonObject);
                hideWaitDialog();
                try {
                    String code = jsonObject.getString("code");
                    // "00" is the success code; any other code shows the server "message" if
                    // present and starts no polling.
                    if ("00".equals(code)) {
                        // org.json getString returns the JSON text of a nested object, so the
                        // re-parse works whether "data" arrives as an object or as a JSON string.
                        String data = jsonObject.getString("data");
                        JSONObject jsonObjectData = new JSONObject(data);
                        String codeUrl = jsonObjectData.getString("codeUrl");
                        // Stored in the field because the timer ticks read outTradeNo when they
                        // fire, not when the runnable is created.
                        outTradeNo = jsonObjectData.getString("outChannelNo");
                        if (!StringUtils.isEmpty(codeUrl)) {
                            // Builds a 500-pixel QR bitmap of codeUrl with the channel logo; an
                            // empty codeUrl shows nothing and starts no polling.
                            Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(codeUrl, logoBitmap, 500);
                            ivState.setImageBitmap(bitmap);
                            // Polling begins 10000 ms after the code is shown, and the runnable is
                            // kept in pollRunnable so onDestroy can drop it if the screen closes
                            // first.
                            handler.postDelayed(pollRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 40000 ms total with an 8000 ms interval: the first onTick
                                    // runs at start, then about every 8 s, giving roughly five
                                    // queries before onFinish at about 40 s, which is about 50 s
                                    // after the QR appears.
                                    countDownTimer = new CountDownTimer(8 * 5 * 1000, 8 * 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            // Each tick sends a query without waiting for the
                                            // previous answer, so a slow reply can overlap with
                                            // the next one.
                                            orderqueryTimer(outTradeNo);
                                        }

                                        @Override
                                        public void onFinish() {
                                            countDownTimer.cancel();
                                            // Timeout message telling the merchant to confirm with
                                            // the consumer and, if paid, look the order up in the
                                            // merchant income records; confirming sends the finish
                                            // broadcast and closes the screen.
                                            SureDialog.createTwoBtnDialog(QrCodeStateActivity.this, "确定", "", "订单超时，请和消费者确认是否已支付，若已支付，请在商户收入查询订单", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    sendBroadcast(new Intent("action.finish.loan.capture"));
                                                    finish();
                                                }
                                            }).show();
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }, 10000L);
                        }
                    } else {

                        if (jsonObject.has("message")) {
                            showToast(jsonObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                hideWaitDialog();
                // Network or HTTP failure shows a retry toast; no QR and no polling.
                showToast("生成二维码失败，请稍后再试");
            }
        });
    }

    /**
     * 扫码支付结果查询
     */
    private void orderqueryTimer(String outOrderNo) {

        NetApi.zj_orderQuery(this, outOrderNo, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A null body is ignored, so polling simply continues on the next tick.
                if (response != null) {
                    try {
                        LogUtil.error("orderquery" + response.toString());
                        String code = response.getString("code");
                        // getString throws if "message" is absent, so such a reply goes to the
                        // catch block and stops polling even when the code is "00".
                        String message = response.getString("message");
                        if (code.equals("00")) {
                            // The "data" text is parsed by fastjson into OrderQuery, whose
                            // getPayStatus drives the branches below.
                            OrderQuery orderQuery = JSON.parseObject(response.getString("data"), OrderQuery.class);
                            String status = orderQuery.getPayStatus();
                            String msg = "";
                            // Cancelled order: polling stops and the confirmation dialog sends the
                            // finish broadcast and closes the screen.
                            if (status.equals("C")) {//已取消
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                msg = "该订单已取消";
                                SureDialog.createTwoBtnDialog(QrCodeStateActivity.this, "确定", "", msg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendBroadcast(new Intent("action.finish.loan.capture"));
                                        finish();
                                    }
                                }).show();
                            } else if (status.equals("F")) {//支付失败
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                msg = "该订单支付失败";
                                SureDialog.createTwoBtnDialog(QrCodeStateActivity.this, "确定", "", msg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendBroadcast(new Intent("action.finish.loan.capture"));
                                        finish();
                                    }
                                }).show();
                            } else if (status.equals("I")) {
                                // 支付中，继续轮询
                            } else if (status.equals("O")) {
                                // 未支付，继续轮询
                            } else if (status.equals("P")) {//已支付
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Passes the channel order number, pay-way code and order time
                                // from the query result to the success screen.
                                Intent intent = new Intent(QrCodeStateActivity.this, PaySuccessActivity.class);
                                intent.putExtra("pay_id", orderQuery.getOutChannelNo());
                                intent.putExtra("type", orderQuery.getPayWayCode());
                                intent.putExtra("order_date", orderQuery.getOrderTime());
                                startActivity(intent);
                                // Closes without sending the finish broadcast that the dialog and
                                // back paths send.
                                finish();
                            }
                        } else {
                            // A non-"00" code stops polling and toasts the server message; the QR
                            // stays on screen with no timeout dialog.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            CommonUtil.showToastMessage(QrCodeStateActivity.this, message);
                        }
                    } catch (JSONException e) {
                        // Any JSON error stops polling and shows the generic retry toast.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        CommonUtil.showToastMessage(QrCodeStateActivity.this, "支付失败，请稍后重试！");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The first failed status request ends polling for good; later ticks do not retry.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                CommonUtil.showToastMessage(QrCodeStateActivity.this, "支付失败，请稍后重试！");
            }
        });
    }

    /**
     * 获取微信支付二维码
     */
    public void getWexinQrcode(String money) {
        showWaitDialog();
        NetApi.getWeixinQrcode(this, money, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        // The body is decoded with the platform default charset, which is UTF-8 on
                        // Android.
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        JSONObject jsonObject = new JSONObject(result);

                        // This reply uses "resultCode", "QRUrl" and "outTradeNo" instead of the
                        // "code", "data" and "codeUrl" layout read by getQrUrl.
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            String codeUrl = jsonObject.getString("QRUrl");
                            outTradeNo = jsonObject.getString("outTradeNo");
                            if (!StringUtils.isEmpty(codeUrl)) {
                                Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(codeUrl, logoBitmap, 500);
                                ivState.setImageBitmap(bitmap);
                                // The order number is also saved in the field, which the later
                                // polling ticks of getWeixinQuery1 read.
                                getWeixinQuery(outTradeNo);
                            }
                        } else {

                            if (jsonObject.has("resultMsg")) {
                                showToast(jsonObject.getString("resultMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
            }
        });
    }

    /**
     * 获取支付宝支付二维码
     */
    public void getZhiFubaoQrcode(String money) {
        showWaitDialog();
        NetApi.getZhifubaoQrcode(this, money, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        JSONObject jsonObject = new JSONObject(result);

                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            String codeUrl = jsonObject.getString("QRUrl");
                            // Kept as a local final and captured by the tick, so this flow never
                            // updates the outTradeNo field.
                            final String outTradeNo = jsonObject.getString("outTradeNo");
                            if (!StringUtils.isEmpty(codeUrl)) {
                                Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(codeUrl, logoBitmap, 500);
                                ivState.setImageBitmap(bitmap);
                                handler.postDelayed(pollRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        countDownTimer = new CountDownTimer(8 * 5 * 1000, 8 * 1000) {
                                            @Override
                                            public void onTick(long l) {
                                                getZhiFubaoQuery(outTradeNo);
                                            }

                                            @Override
                                            public void onFinish() {
                                                countDownTimer.cancel();
                                                SureDialog.createTwoBtnDialog(QrCodeStateActivity.this, "确定", "", "订单超时，请和消费者确认是否已支付，若已支付，请在商户收入查询订单", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        sendBroadcast(new Intent("action.finish.loan.capture"));
                                                        finish();
                                                    }
                                                }).show();
                                            }
                                        };
                                        countDownTimer.start();
                                    }
                                }, 10000L);
                            }
                        } else {
                            if (jsonObject.has("resultMsg")) {
                                showToast(jsonObject.getString("resultMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Cancels any timer already running from an earlier flow before hiding the dialog.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                hideWaitDialog();
            }
        });
    }

    /**
     * 获取支付宝支付结果
     */
    public void getZhiFubaoQuery(final String outTradeNo) {

        NetApi.getZhifubaoQuery(this, outTradeNo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            String payStatus = jsonObject.getString("payStatus");
                            // The countDownTimer check ties success to an active polling run;
                            // without a timer, a paid reply is ignored.
                            if ("01".equals(payStatus) && countDownTimer != null) {
                                countDownTimer.cancel();
                                String orderIds = jsonObject.getString("orderids");
                                Intent intent = new Intent(QrCodeStateActivity.this, PaySuccessActivity.class);
                                intent.putExtra("pay_id", orderIds);
                                intent.putExtra("type", "zhifubao");
                                startActivity(intent);
                                // Sends the finish broadcast after starting the success screen and
                                // before closing this one.
                                sendBroadcast(new Intent("action.finish.loan.capture"));
                                finish();
                            }

                        } else {
                            if (jsonObject.has("resultMsg")) {
                                showToast(jsonObject.getString("resultMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network failure stops polling with no message.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * First WeChat status check right after the QR is drawn; it either reports success or
     * schedules the polling timer.
     */
    public void getWeixinQuery(String outTradeNo) {
        NetApi.getWeiChatInfoState(this, outTradeNo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            String payStatus = jsonObject.getString("return_code");
                            // Paid at the first check: only when a timer already exists is it
                            // cancelled and a centred success toast shown; otherwise nothing
                            // further happens and no polling is scheduled.
                            if ("01".equals(payStatus)) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    CommonUtil.showToastMessageCenter(QrCodeStateActivity.this, "成功");
                                }
                            } else {
                                // Not yet paid: after 10 s a 40 s timer with 8 s ticks calls
                                // getWeixinQuery1, replacing pollRunnable and countDownTimer.
                                handler.postDelayed(pollRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        countDownTimer = new CountDownTimer(8 * 5 * 1000, 8 * 1000) {
                                            @Override
                                            public void onTick(long l) {
                                                // Qualified with this because the parameter
                                                // outTradeNo shadows the field; the tick reads the
                                                // field's current value.
                                                getWeixinQuery1(QrCodeStateActivity.this.outTradeNo);
                                            }

                                            @Override
                                            public void onFinish() {
                                                countDownTimer.cancel();
                                                SureDialog.createTwoBtnDialog(QrCodeStateActivity.this, "确定", "", "订单超时，请和消费者确认是否已支付，若已支付，请在商户收入查询订单", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        sendBroadcast(new Intent("action.finish.loan.capture"));
                                                        finish();
                                                    }
                                                }).show();
                                            }
                                        };
                                        countDownTimer.start();
                                    }
                                }, 10000L);
                            }
                        } else {
                            // A non-"00" reply stops any running timer and toasts "resultMsg" when
                            // present.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (jsonObject.has("resultMsg")) {
                                showToast(jsonObject.getString("resultMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }


    /**
     * One WeChat status check per tick; "return_code" "01" with a live timer opens the success
     * screen.
     */
    public void getWeixinQuery1(final String outTradeNo) {
        NetApi.getWeiChatInfoState(this, outTradeNo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            String payStatus = jsonObject.getString("return_code");
                            if ("01".equals(payStatus) && countDownTimer != null) {
                                countDownTimer.cancel();
                                String orderIds = jsonObject.getString("orderids");
                                Intent intent = new Intent(QrCodeStateActivity.this, PaySuccessActivity.class);
                                intent.putExtra("pay_id", orderIds);
                                // Passes the literal type "WeiChat" to the success screen, unlike
                                // the payWayCode used by orderqueryTimer.
                                intent.putExtra("type", "WeiChat");
                                startActivity(intent);
                                sendBroadcast(new Intent("action.finish.loan.capture"));
                                finish();
                            }
                        } else {
                            // The timer is cancelled before reading "resultMsg", so polling stops
                            // even if that key is missing and getString throws.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            showToast(jsonObject.getString("resultMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the broadcast is sent after it, and the
        // timer is stopped later in onDestroy.
        super.onBackPressed();
        sendBroadcast(new Intent("action.finish.loan.capture"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from running queries or showing dialogs after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null){
            // Removes a delayed start that has not run yet, so no new timer is created after
            // destruction; only the latest posted runnable is tracked.
            handler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * Returns 0 for the title bar id; isTitleBarEnabled already returns false for this screen.
     */
    protected int getTitleBarId() {
        return 0;
    }

    protected int getHeaderLayoutId() {
        return 0;
    }
}
