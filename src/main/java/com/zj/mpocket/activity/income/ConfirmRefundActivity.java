/*
 * Lets a merchant refund an order passed in as the "orderModel" extra, using an on-screen keypad
 * to set the amount. The amount starts at the order's full refundable sum. Keypad taps edit the
 * inputValue string, which is mirrored into sum_textView. Confirm or "refund all" goes to
 * checkInput, which checks the amount against totalRefund. checkInput opens a password dialog
 * whose confirm calls reNewFund. A "00" reply opens RefundResultActivity and closes this screen.
 */
package com.zj.mpocket.activity.income;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.FundModel;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.model.RefundModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.InputDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmRefundActivity extends BaseActivity {

    @BindView(R.id.confirm_layout)
    RelativeLayout confirm_layout;
    @BindView(R.id.tvOrderId)
    TextView orderId;
    @BindView(R.id.tvOrderMoney)
    TextView orderMoney;
    /**
     * Formatted refundable total for the order. It is the upper bound in checkInput and the value
     * refundAll writes.
     */
    String totalRefund;
    @BindView(R.id.hint_textView)
    TextView hint_textView;
    @BindView(R.id.sum_textView)
    TextView sum_textView;
    /**
     * Keypad buffer. After each edit it is written into sum_textView, and checkInput and the
     * request read that view's text.
     */
    String inputValue = "";
    @BindView(R.id.refundAll_textView)
    TextView refundAll_textView;
    @BindView(R.id.icon_refund_clear)
    ImageView icon_refund_clear;

    String merchantAccount;
    OrderModel order;


    InputDialog inputDialog;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.refundment;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }


    @Override
    protected void initViews() {
        order = (OrderModel) getIntent().getSerializableExtra("orderModel");
        // Merchant account from the private "user_info_gh" preferences, or null if unset. It is
        // sent with the refund request.
        merchantAccount = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
        if (order != null) {
            orderId.setText(order.getIds());
            orderMoney.setText("￥" + StringUtils.getDouble(order.getOrder_amt()));
            totalRefund = StringUtils.getDouble(order.getReal_order_amt());
            LogUtil.log("退款总额为 totalRefund:" + totalRefund);
            LogUtil.log("退款总额为 model.getReal_order_amt():" + order.getReal_order_amt());
            LogUtil.log("yore 退款金额可输入 后台还没上暂时改为不可编辑");
            // The field is prefilled with the full refundable amount, so the empty-field hint is
            // hidden.
            inputValue = StringUtils.getDouble(order.getReal_order_amt());
            sum_textView.setText(inputValue);
            hint_textView.setVisibility(View.GONE);

        }
        //退款操作
        buildNewUI();

    }

    public void buildNewUI() {

        //清空数字
        icon_refund_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });

        //全部退款
        refundAll_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundAll();
            }
        });

        //确定
        confirm_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInput();
            }
        });

        //数字输入
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("1");
            }
        });

        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("2");
            }
        });

        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("3");
            }
        });


        findViewById(R.id.btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("4");
            }
        });

        findViewById(R.id.btn5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("5");
            }
        });
        findViewById(R.id.btn6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("6");
            }
        });

        findViewById(R.id.btn7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("7");
            }
        });

        findViewById(R.id.btn8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("8");
            }
        });

        findViewById(R.id.btn9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("9");
            }
        });
        findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule("0");
            }
        });
        findViewById(R.id.btnPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newVaule(".");
            }
        });

        findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    private void newVaule(String s) {
        LogUtil.log("1当前 value:" + inputValue);
        LogUtil.log("1当前 s:" + s);

        // A lone "0" is replaced by the next digit, so "0" then "5" gives "5". A point is kept:
        // "0" then "." gives "0.".
        if ((inputValue.length() == 1 && inputValue.equals("0")) && !s.equals(".")) {
            LogUtil.log("首位为0时");
            inputValue = "";
        }

        // While there is no point and fewer than five characters, any key appends, including the
        // point: "1234" then "." gives "1234.".
        if (!inputValue.contains(".") && inputValue.length() < 5) {
            inputValue = inputValue + s;
        } else if (!inputValue.endsWith(".") && s.equals(".") && inputValue.length() == 5) {
            inputValue = inputValue + s;
        } else if (inputValue.contains(".") && inputValue.indexOf(".") >= inputValue.length() - 2 && !s.equals(".")) {
            inputValue = inputValue + s;
        }
        LogUtil.log("2当前 value:" + inputValue);
        LogUtil.log("2当前 s:" + s);

        // Pressing "." on an empty buffer yields ".", which is cleared here so the amount never
        // starts with a point.
        if (inputValue.startsWith(".")) {
            inputValue = "";
            sum_textView.setText(inputValue);
        } else {
            sum_textView.setText(inputValue);
        }
        if (sum_textView.getText().toString().length() > 0) {
            hint_textView.setVisibility(View.GONE);
        }

    }

    private void delete() {
        // Deleting from an empty buffer does nothing. The hint comes back once the last character
        // is removed.
        if (TextUtils.isEmpty(inputValue)) {
            return;
        }
        inputValue = inputValue.substring(0, inputValue.length() - 1);
        sum_textView.setText(inputValue);
        if (sum_textView.getText().toString().length() == 0) {
            hint_textView.setVisibility(View.VISIBLE);
        }
    }

    private void clearAll() {
        inputValue = "";
        sum_textView.setText(inputValue);
        hint_textView.setVisibility(View.VISIBLE);
    }

    /**
     * 全部退款
     */
    public void refundAll() {
        LogUtil.log("全部退款");
        // Sets the full amount and validates at once, so a valid total opens the password dialog
        // in a single tap.
        inputValue = totalRefund;
        sum_textView.setText(totalRefund);

        checkInput();

    }

    /**
     * 退款 前期判断
     */
    public void checkInput() {
        // Validates the shown text. "0." parses as 0.0 and is rejected as zero, and "12." parses
        // as 12.0. An amount equal to the total passes, since only larger amounts are refused:
        // with a total of 50.00, 50.01 is rejected.
        if (sum_textView.getText().toString().length() == 0) {
            Toast.makeText(getBaseContext(), "请输入退款金额", Toast.LENGTH_LONG).show();
            return;
        }
        double totalRefundAmt = Double.valueOf(totalRefund);
        double inputRefundAmt = Double.valueOf(sum_textView.getText().toString());

        LogUtil.log("退款总额：" + totalRefundAmt);
        LogUtil.log("输入金额：" + inputRefundAmt);

        if (inputRefundAmt > totalRefundAmt) {
            Toast.makeText(getBaseContext(), "输入金额不得大于退款总额", Toast.LENGTH_LONG).show();
            return;
        } else if (inputRefundAmt == 0) {
            Toast.makeText(getBaseContext(), "输入金额不得等于0", Toast.LENGTH_LONG).show();
            return;
        }
        showDialog();
    }

    /**
     * Minimum gap in milliseconds between accepted taps on the dialog's confirm button.
     */
    public static final long TIME_INTERVAL = 1000;

    private long mLastClickTime = 0;

    public void showDialog() {
        //输入密码
        inputDialog = InputDialog.createInputDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last accepted one are ignored. The timestamp updates
                // before the password check, so an empty-password tap also starts a new window.
                // mLastClickTime starts at 0, so the first tap always passes.
                long timeNow = System.currentTimeMillis();
                if (timeNow - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = timeNow;
                    String pwd = inputDialog.getPwd();
                    if (!StringUtils.isEmpty(pwd)) {
                        // The "home_refund" broadcast goes out before the request, whatever its
                        // outcome.
                        sendBroadcast(new Intent("home_refund"));
                        showWaitDialog();
                        // The amount sent is the displayed text, and the order's ids and date
                        // identify the order.
                        reNewFund(sum_textView.getText().toString(), order.getIds(), merchantAccount, pwd, order.getOrder_date());
                    } else {
                        inputDialog.setMsgAndVisiblity("密码不能为空", View.VISIBLE);
                    }
                }
            }
        });
        inputDialog.show();
    }

    /**
     * Alternative password flow that sends the raw real_order_amt with no formatting, no debounce
     * and no broadcast.
     */
    public void refund() {
        //输入密码
        inputDialog = InputDialog.createInputDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = inputDialog.getPwd();
                if (!StringUtils.isEmpty(pwd)) {
                    showWaitDialog();
                    reNewFund(order.getReal_order_amt(), order.getIds(), merchantAccount, pwd, order.getOrder_date());
                } else {
                    inputDialog.setMsgAndVisiblity("密码不能为空", View.VISIBLE);
                }
            }
        });
        inputDialog.show();
    }

    /**
     * 退款
     */
    private void reNewFund(String payAmt, String orderNo, String merchantAccount, String inputPwd, String orderTime) {
        NetApi.zj_refund(this, payAmt, orderNo,
                merchantAccount, inputPwd, orderTime, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The wait dialog is hidden first. A null body then leaves the password
                        // dialog open with no message.
                        hideWaitDialog();
                        if (responseBody != null) {
                            String refundResult = new String(responseBody);
                            LogUtil.log("refundResult----" + refundResult);
                            try {
                                JSONObject jsonObject = new JSONObject(refundResult);
                                String codeNo = jsonObject.getString("code");
                                // On "00" the dialog closes and the "data" object is parsed into
                                // FundModel. An empty refund person or time is passed on as null.
                                if ("00".equals(codeNo)) {
                                    inputDialog.dismiss();
                                    FundModel fundModel = JSON.parseObject(jsonObject.getString("data"), FundModel.class);
                                    String refundPerson = null;
                                    String refundTime = null;
                                    if (!StringUtils.isEmpty(fundModel.getRefundPerson())) {
                                        refundPerson = fundModel.getRefundPerson();
                                    }
                                    if (!StringUtils.isEmpty(fundModel.getRefundTime())) {
                                        refundTime = fundModel.getRefundTime();
                                    }
                                    RefundModel refundModel = new RefundModel();
                                    refundModel.setRefundAmt(fundModel.getAmount());
                                    refundModel.setRefundStatus(fundModel.getRefundStatus());
                                    refundModel.setOrderIds(order.getIds());
                                    refundModel.setRefund_person(refundPerson);
                                    refundModel.setRefund_time(refundTime);
                                    Intent intent = new Intent(ConfirmRefundActivity.this, RefundResultActivity.class);
                                    intent.putExtra("refundModel", refundModel);
                                    startActivity(intent);
                                    // Finishing means back from the result screen does not return
                                    // to this form.
                                    finish();
                                } else {
                                    // On any other code the password field is cleared, and the
                                    // server's "message" is shown, or the bare code if there is
                                    // none.
                                    inputDialog.setPwdText("");
                                    if (jsonObject.has("message")) {
                                        inputDialog.setMsgAndVisiblity(jsonObject.getString("message"), View.VISIBLE);
                                    } else {
                                        inputDialog.setMsgAndVisiblity("返回的响应码:" + codeNo, View.VISIBLE);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed body or missing "code" lands here, and the toast
                                // asks the user to check the order status because the outcome
                                // could not be read.
                                e.printStackTrace();
                                showToast("退款结果未知，请查看订单状态");
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // On failure the raw body text is shown as a toast, and the password
                        // dialog stays open for another try.
                        hideWaitDialog();
                        if (responseBody != null) {
                            showToast(new String(responseBody));
                        }
                    }
                });
    }
}
