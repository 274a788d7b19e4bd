/*
 * Shows one merchant order's details from the server and lets the user refund it, print a ticket
 * or add a merchant remark. initViews reads the order id, branch id, date and entry flags from the
 * intent, starts getOrderDetail and registers a receiver for "action.refund". getOrderDetail
 * parses the reply into orderModel, and updateView renders it. The click handlers pass that same
 * model on to the print preview, refund confirmation and refund-detail screens. Saving a remark
 * through updateRemark, or receiving a refund broadcast, runs getOrderDetail again, so the model
 * and views are rebuilt from the latest reply.
 */
package com.zj.mpocket.activity.income;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.PreviewTicketActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.model.RefundDetail;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.iv_pay_way)
    public ImageView payImg;
    @BindView(R.id.order_money)
    public TextView tvAmt;
    @BindView(R.id.koudai_money)
    public TextView tvFb;
    @BindView(R.id.shangjia_money)
    public TextView tvHbUse;
    @BindView(R.id.refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.pay_id)
    public TextView tvId;
    @BindView(R.id.pay_time)
    public TextView tvDate;
    @BindView(R.id.tv_account_or_cashier)
    TextView accountOrcashier;
    @BindView(R.id.cashier)
    TextView cashier;
    @BindView(R.id.pay_remark)
    TextView pay_remark;
    @BindView(R.id.remark_merchant)
    RelativeLayout remarkMerchant;
    @BindView(R.id.tv_remark_merchant)
    TextView tvRemarkMerchant;
    @BindView(R.id.money_status)
    TextView tvMoneyStatus;
    @BindView(R.id.pay_code)
    public TextView tvPayCode;
    @BindView(R.id.pay_status)
    public TextView tvOrderStatus;
    /**
     * Refund block that each of the refund states 4, 5, 6 and 8 in updateView hides.
     */
    @BindView(R.id.ll_refund)
    LinearLayout refundLayout;
    @BindView(R.id.tv_refund_person)
    TextView refundPerson;
    @BindView(R.id.tv_reason)
    TextView tvReson;
    @BindView(R.id.tv_refund_time)
    TextView refundTime;
    /**
     * Hidden when the screen is opened from the manager or merchant-income flow.
     */
    @BindView(R.id.window)
    LinearLayout window;
    @BindView(R.id.rl_c_s)
    RelativeLayout cs;
    @BindView(R.id.rl_q_s)
    RelativeLayout qs;
    @BindView(R.id.remark_rel)
    RelativeLayout remark_rel;
    @BindView(R.id.type_rel)
    RelativeLayout typeRel;
    @BindView(R.id.income_rel)
    RelativeLayout incomeRel;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.rl_koudai)
    RelativeLayout koudai;
    @BindView(R.id.rl_office)
    RelativeLayout office;
    @BindView(R.id.rl_merchant)
    RelativeLayout merchant;
    /**
     * Refund row; updateView hides it first and shows it again only for pay status 4, 6 or 8.
     */
    @BindView(R.id.rl_refund)
    RelativeLayout refund;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.rl_cashier)
    RelativeLayout rlCashier;
    @BindView(R.id.income_type)
    TextView incomeType;
    /**
     * refundList becomes visible once the order has refund records, and refundLin holds one
     * inflated item_refund row per record.
     */
    @BindView(R.id.refund_list)
    LinearLayout refundList;
    @BindView(R.id.refund_lin)
    LinearLayout refundLin;
    @BindView(R.id.commission_charge)
    TextView commissionCharge;
    @BindView(R.id.cal_money)
    TextView calMoney;
    @BindView(R.id.merchant_pay_id)
    TextView merchant_pay_id;
    @BindView(R.id.pay_rel)
    RelativeLayout pay_rel;
    @BindView(R.id.official_reduction)
    TextView officialReduction;
    @BindView(R.id.order_status)
    TextView orderStatus;
    // Views of the older detail layout, bound by activity/OrderDetailActivity_ViewBinding.
    public TextView tvComsumerPay;
    public TextView tvRealAmt;
    public RelativeLayout rlRetunPay;
    public LinearLayout llyDetail;

    /**
     * Replaced on every successful detail load from the "goodsorder" JSON. It is null until the
     * first one. The click handlers read this field when they run, so they always pass the most
     * recent model.
     */
    private OrderModel orderModel;

    /**
     * orderId, merchant_branch_id and orderDate come from intent extras and are sent with every
     * detail request; the branch id and date are also passed on to RefundActivity.
     */
    private String orderId;
    private String merchant_branch_id;
    /**
     * Built on the first tap of the header-right icon and reused on every later tap.
     */
    PopupWindow morePopup;
    /**
     * Kept from the last reply that carried refund_person or refund_time. A reply without those
     * keys leaves the earlier values in place.
     */
    String refundDate;
    String refunderName;
    /**
     * Read in initViews from the "user_info_gh" preferences under "role"; it is -1 when absent.
     */
    int userRole = -1;

    String orderDate;
    /**
     * Set from the "come_from_manger" extra. It hides the window block and drops the remark entry
     * from the popup menu, and it is passed on to RefundActivity.
     */
    boolean cameFromManager;
    /**
     * Set from the "isCameFromMerchantIncome" extra; it hides both the header-right icon and the
     * window block.
     */
    boolean cameFromMerchantIncome = false;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_2;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_order_detail;
    }

    @Override
    protected int getRightIconRes() {
        // Icon for the header-right button, which opens the popup menu once the order detail has
        // loaded.
        return R.drawable.icon_order_detail_more;
    }

    @Override
    protected void initViews() {
        tvRight.setPadding(0, 0, 0, 0);
        // isGotoMain is state held by BaseActivity; here it is set from the "isNotice" extra, and
        // false is used when that extra is missing.
        isGotoMain = getIntent().getBooleanExtra("isNotice", false);
        userRole = PreferenceUtil.getPrefInt(this, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
        orderDate = getIntent().getStringExtra("date");
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);
        orderId = getIntent().getStringExtra("orderId");
        merchant_branch_id = getIntent().getStringExtra("merchant_branch_id");
        if (getIntent().hasExtra("isCameFromMerchantIncome")) {
            cameFromMerchantIncome = getIntent().getBooleanExtra("isCameFromMerchantIncome", false);
        }
        // The field's current value, false, is the default, so a missing extra leaves the flag
        // off.
        cameFromManager = getIntent().getBooleanExtra("come_from_manger", cameFromManager);
        // The merchant-income flow hides both the menu icon and the window block. The manager flow
        // hides only the window block; it keeps the menu but without the remark entry.
        if (cameFromMerchantIncome) tvRight.setVisibility(View.GONE);
        if (cameFromMerchantIncome) window.setVisibility(View.GONE);
        if (cameFromManager) window.setVisibility(View.GONE);
        // The request is asynchronous, so the receiver is already registered by the time the reply
        // is handled on the main thread.
        getOrderDetail();
        registerReceiver(refundReceiver, new IntentFilter("action.refund"));
    }

    private void getOrderDetail() {
        showWaitDialog();
        // This request runs on open, again after a remark is saved, and on every refund broadcast.
        // Each run rebinds the click listeners and calls updateView over views that are already
        // shown. Rows that updateView hides, the refund row aside, are never made visible again,
        // so a row hidden by one load stays hidden after later loads.
        NetApi.getOrderDetailForMerch(this, orderId, merchant_branch_id, orderDate, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String content = new String(responseBody);
                        LogUtil.log("getOrderDetailForMerch----333" + content);
                        JSONObject jsonObject = new JSONObject(content);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            orderModel = JSON.parseObject(jsonObject.getString("goodsorder"), OrderModel.class);
                            String staffName = jsonObject.getString("staffName");
                            String acctype = jsonObject.getString("acctype");
                            orderModel.setStaffName(staffName);
                            orderModel.setAcctype(acctype);
                            if (jsonObject.has("refund_person"))
                                refunderName = jsonObject.getString("refund_person");
                            // refund_time is reformatted with the "yyyy-MM-dd HH:mm:ss" pattern
                            // before it is stored for the refund row.
                            if (jsonObject.has("refund_time")) {
                                refundDate = jsonObject.getString("refund_time");
                                refundDate = TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", refundDate);
                            }
                            PreferenceUtil.getPrefString(OrderDetailActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
                            // The cashier row needs both an account type and a staff name. With
                            // both present the label reads "acctype:" followed by the name. The
                            // row is never made visible again, so once it is hidden it stays
                            // hidden for later loads.
                            if (StringUtils.isEmpty(acctype) || StringUtils.isEmpty(staffName)) {
                                rlCashier.setVisibility(View.GONE);
                            } else {

                                cashier.setText(staffName);
                                accountOrcashier.setText(acctype + ":");
                            }

                            if (orderModel != null) {
                                updateView();
                            }
                            orderModel.getPay_status();
                            // The refund button is disabled and greyed only when refundFlag is
                            // exactly "N". Any other value, null included, enables it with the
                            // normal background.
                            if ("N".equals(orderModel.getRefundFlag())) {
                                tvRefund.setTextColor(getResources().getColor(R.color.main_white));
                                tvRefund.setBackground(getResources().getDrawable(R.drawable.bg_cccccc));
                                tvRefund.setEnabled(false);
                            } else {
                                tvRefund.setTextColor(getResources().getColor(R.color.main_white));
                                tvRefund.setBackground(getResources().getDrawable(R.drawable.bg_qrcode));
                                tvRefund.setEnabled(true);
                            }
                            // These listeners are rebound on every load. Because they read the
                            // orderModel field at click time, each tap uses the latest model.
                            tvPrint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(OrderDetailActivity.this, PreviewTicketActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("orderModel", orderModel);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(OrderDetailActivity.this, ConfirmRefundActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("orderModel", orderModel);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            // The menu gets its listener only after a successful load, so a tap on
                            // it before then does not open the popup.
                            findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showAddBranchWindow(view);
                                }
                            });

                        } else {
                            CommonUtil.showToastMessage(OrderDetailActivity.this, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                }
            }
        });

    }

    /** The older layout's refund button: the same as tvRefund. */
    public void returnPay() {
        tvRefund.performClick();
    }

    /**
     * The first call inflates the menu and wires its entries. Because the popup is focusable and
     * outside-touchable with a transparent background, a tap outside it dismisses it. Every later
     * call reuses the popup and toggles it open or closed.
     */
    private void showAddBranchWindow(final View v) {
        if (morePopup == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.order_detail_more, null);
            TextView markView = (TextView) view.findViewById(R.id.tv_mark);
            View view1 = view.findViewById(R.id.view);
            TextView printView = (TextView) view.findViewById(R.id.tv_print);
            // Manager users get no remark entry, so the entry and its divider are hidden together.
            if (cameFromManager) {
                markView.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
            morePopup = new PopupWindow(view,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            morePopup.setFocusable(true);
            morePopup.setTouchable(true);
            morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            morePopup.setOutsideTouchable(true);
            morePopup.update();

            // Tapping the remark entry closes the menu and opens an input dialog. The confirm
            // listener does nothing itself; the text reaches updateRemark through onEditClick,
            // together with the orderModel current at that moment.
            markView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    morePopup.dismiss();
                    SureDialog.createInputMarkDialog(OrderDetailActivity.this, "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, new SureDialog.OnEditViewListener() {
                        @Override
                        public void onEditClick(String content) {
                            updateRemark(orderModel, content);
                        }

                        @Override
                        public void onEditMemberClick(String id, String name) {

                        }
                    }).show();

                }
            });
            // Does the same as the tvPrint button, then closes the menu.
            printView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailActivity.this, PreviewTicketActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderModel", orderModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    morePopup.dismiss();
                }
            });

        }

        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The showAsDropDown overload that takes a gravity exists from API 19. Below that level,
        // tapping the icon neither opens nor closes the menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The x offset is converted from -110dp to pixels so the menu lines up to the left of
            // the icon on any density. The y offset of 15 is passed as raw pixels.
            int xoff = CommonUtil.dip2px(this, -110);
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            } else {
                morePopup.showAsDropDown(v, xoff, 15, Gravity.BOTTOM);
                //添加主界面背景半透明
                backgroundAlpha(0.7f);

            }

        }

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度-通过设置透明度数值来确定背景透明度
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Sends the remark text with the order ids and date. On success the whole detail is reloaded
     * so the merchant remark row shows the saved text.
     */
    private void updateRemark(OrderModel orderModel, String content) {
        showWaitDialog();
        NetApi.merchantRemark(this, content, orderModel.getIds(), orderModel.getOrder_date(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String content = new String(responseBody);
                        try {
                            // The reply body is AES-decrypted through EncryptUtils. If decryption
                            // throws, the raw text is parsed instead.
                            content = EncryptUtils.decryptByAES(content, "AES_KEY_16_BYTES");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.error("remark~~~" + content);
                        JSONObject jsonObject = new JSONObject(content);
                        // This endpoint reports its result under code and message, not the
                        // resultCode and msg keys that the detail request uses.
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if ("00".equals(code)) {
                            getOrderDetail();
                        } else {
                            CommonUtil.showToastMessage(OrderDetailActivity.this, message);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，请稍后重试");
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. The menu sets it to 0.7 while it is open, and
     * its dismiss listener sets it back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void updateView() {


        // Channel codes 0, 1, 2, 3 and 5 each set the status colour and the pay icon; codes 3 and
        // 5 share the same look. Any other code leaves the layout defaults. Refund states further
        // down can override both.
        if (orderModel.getPaychannel().equals("0")) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.wx_btn_bg));
            payImg.setImageResource(R.drawable.weixin_logo);
        }
        if (orderModel.getPaychannel().equals("1")) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.palette_blue_alipay));
            payImg.setImageResource(R.drawable.zhifubao_logo);
        }
        if (orderModel.getPaychannel().equals("2")) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.unionpay_col));
            payImg.setImageResource(R.drawable.unionpay_detail_logo);
        }
        if (orderModel.getPaychannel().equals("3")) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.yore_bg_epay_red));
            payImg.setImageResource(R.drawable.yore_icon_epay_105x105);
        }
        if (orderModel.getPaychannel().equals("5")) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.yore_bg_epay_red));
            payImg.setImageResource(R.drawable.yore_icon_epay_105x105);
        }

        String pay_status = orderModel.getPay_status();
        if (pay_status != null) {
            // The status code is mapped to a label. Refund states 4, 6 and 8 also swap the icon
            // and colour, fill in the refund reason, time and person and show the refund row,
            // which every other status leaves hidden.
            refund.setVisibility(View.GONE);
            // Status 5 is labelled as a successful payment. It fills the refund reason, time and
            // person and hides the refund block, but it does not show the refund row. Any code
            // without a case, 7 for example, is shown as its raw digits, so the label reads "7".
            switch (Integer.parseInt(pay_status)) {
                case 0:
                    pay_status = "未支付";
                    break;
                case 1:
                    pay_status = "支付成功";
                    break;
                case 2:
                    pay_status = "已取消";
                    break;
                case 3:
                    pay_status = "确认收货";
                    break;
                case 4:
                    pay_status = "退款异常";
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.pay_status_fail));
                    payImg.setImageResource(R.drawable.upload_poster_fail);
                    refundLayout.setVisibility(View.GONE);
                    tvReson.setText("退款失败，详细咨询客服电话4000000000");
                    tvMoneyStatus.setVisibility(View.GONE);
                    tvRefundMoney.setVisibility(View.VISIBLE);
                    tvPayCode.setVisibility(View.GONE);
                    refund.setVisibility(View.VISIBLE);
                    refundTime.setText(refundDate);
                    refundPerson.setText(refunderName);
                    break;
                case 5:
                    pay_status = "支付成功";
                    refundLayout.setVisibility(View.GONE);
                    tvReson.setText("已退款，资金将原路返回");
                    refundTime.setText(refundDate);
                    refundPerson.setText(refunderName);
                    break;
                case 6:
                    pay_status = "退款中";
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.pay_status_wait));
                    payImg.setImageResource(R.drawable.upload_poster_wait);
                    refundLayout.setVisibility(View.GONE);
                    tvReson.setText("正在退款中，请耐心等候");
                    tvMoneyStatus.setVisibility(View.GONE);
                    tvRefundMoney.setVisibility(View.VISIBLE);
                    tvPayCode.setVisibility(View.GONE);
                    refund.setVisibility(View.VISIBLE);
                    refundTime.setText(refundDate);
                    refundPerson.setText(refunderName);
                    break;

                case 8:
                    pay_status = "退款成功";
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.pay_status_suc));
                    payImg.setImageResource(R.drawable.upload_poster_suc);
                    refundLayout.setVisibility(View.GONE);
                    tvReson.setText("已退款，资金将原路返回");
                    tvMoneyStatus.setVisibility(View.GONE);
                    tvRefundMoney.setVisibility(View.VISIBLE);
                    tvPayCode.setVisibility(View.GONE);
                    refund.setVisibility(View.VISIBLE);
                    refundTime.setText(refundDate);
                    refundPerson.setText(refunderName);
                    break;
                default:
                    break;
            }
        } else {
            pay_status = "";
        }


        tvOrderStatus.setText(pay_status);


        // getDouble2 yields the doubles used for the zero checks below, and getDouble gives the
        // values used for display.
        double couponAmt = StringUtils.getDouble2(orderModel.getCoupon_amount());
        double newFavorableAmt = StringUtils.getDouble2(orderModel.getNew_favorable_amt());
        double merchantFavorableAmt = StringUtils.getDouble2(orderModel.getMerchant_favorable_amt());
        payMoney.setText(StringUtils.toNegativeAmount(StringUtils.getDouble(orderModel.getReal_order_amt())));
        tvAmt.setText(StringUtils.toNegativeAmount(StringUtils.getDouble(orderModel.getOrder_amt())));
        tvFb.setText("-￥" + StringUtils.getDouble(orderModel.getNew_favorable_amt()));
        tvHbUse.setText("-￥" + StringUtils.getDouble(orderModel.getMerchant_favorable_amt()));
        money.setText(StringUtils.toNegativeAmount(StringUtils.getDouble(orderModel.getReal_income())));
        tvPayCode.setText("支付码：" + orderModel.getPay_code());

        tvId.setText(orderModel.getIds());
        tvDate.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", orderModel.getOrder_date()));
        // A fee of zero or more is shown as a deduction, for example 0.6 gives "-￥0.6". A negative
        // fee is shown as a credit of its absolute value, so -0.6 gives "+￥0.6".
        if (StringUtils.getDouble2(orderModel.getTrade_fee()) >= 0) {
            commissionCharge.setText("-￥" + StringUtils.getDouble(orderModel.getTrade_fee()));
        } else commissionCharge.setText("+￥" + Math.abs(StringUtils.getDouble2(orderModel.getTrade_fee())));
        calMoney.setText(StringUtils.toNegativeAmount(StringUtils.getDouble(orderModel.getClear_amt())));
        officialReduction.setText("-￥" + StringUtils.getDouble(orderModel.getCoupon_amount()));
        // The coupon, platform-discount and merchant-discount rows are hidden when their amount is
        // zero or less. Nothing shows them again, so they stay hidden on later loads.
        if (couponAmt <= 0) office.setVisibility(View.GONE);
        if (newFavorableAmt <= 0) koudai.setVisibility(View.GONE);
        if (merchantFavorableAmt <= 0) merchant.setVisibility(View.GONE);

        // The remark, type and income-type rows are shown only when their values are non-empty. An
        // empty value leaves the row as it was.
        if (!StringUtils.isEmpty(orderModel.getRemark())) {
            remark_rel.setVisibility(View.VISIBLE);
            pay_remark.setText(orderModel.getRemark());
        }
        if (!StringUtils.isEmpty(orderModel.getSystem_name())) {
            typeRel.setVisibility(View.VISIBLE);

            typeName.setText(orderModel.getSystem_name());
        }
        if (!StringUtils.isEmpty(orderModel.getUser_payment_type())) {
            incomeRel.setVisibility(View.VISIBLE);
            incomeType.setText(orderModel.getUser_payment_type());
        }


        // "DP" means the order was not refunded and gets the fixed success label. Any other
        // non-empty display type shows the server's refund description in red. An empty display
        // type leaves the text untouched.
        if (!StringUtils.isEmpty(orderModel.getDisplayType())) {
            if (orderModel.getDisplayType().equals("DP"))
                orderStatus.setText("支付成功");//付款状态不是退款，——支付成功
            else {
                orderStatus.setText(orderModel.getRefundDesc());//给出当前退款状态--退款申请中/退款中。。。。
                orderStatus.setTextColor(getResources().getColor(R.color.col_ce000d));
            }

        }


        // When records exist, the container is cleared and refilled with one row per record,
        // showing its amount and its formatted refund time. When the list is empty, the container
        // is left as it was.
        if (orderModel.getPayOrderRefunds().size() > 0) {
            refundList.setVisibility(View.VISIBLE);
            refundLin.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < orderModel.getPayOrderRefunds().size(); i++) {
                View view = inflater.inflate(R.layout.item_refund, null);
                TextView refundTime = (TextView) view.findViewById(R.id.refund_time);
                TextView refundMoney = (TextView) view.findViewById(R.id.refund_money);
                refundMoney.setText(orderModel.getPayOrderRefunds().get(i).getAmount());
                refundTime.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", orderModel.getPayOrderRefunds().get(i).getRefundTime()));
                refundLin.addView(view);

            }
        }
        // The loop copies i into index because the listener needs an effectively final value. A
        // tap looks up the record at that position in the current orderModel and opens its refund
        // detail.
        for (int i = 0; i < refundLin.getChildCount(); i++) {
            int index = i;
            refundLin.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goRefundAc(orderModel.getPayOrderRefunds().get(index).getId(), orderModel.getOrder_date());
                }
            });
        }


        // The merchant remark row appears once a non-empty remark is present, for example after
        // updateRemark reloads.
        if (orderModel.getMerchantRemark() != null && !StringUtils.isEmpty(orderModel.getMerchantRemark())) {
            remarkMerchant.setVisibility(View.VISIBLE);
            tvRemarkMerchant.setText(orderModel.getMerchantRemark());
        }

        // The row for the payment channel's transaction id is hidden when the model has no id.
        if (orderModel.getTransaction_id() != null && !StringUtils.isEmpty(orderModel.getTransaction_id())) {
            merchant_pay_id.setText(orderModel.getTransaction_id());
        } else pay_rel.setVisibility(View.GONE);
    }

    /**
     * Fetches one refund record by its id and the order date. When resultCode is "00", it opens
     * RefundActivity with the parsed detail, the manager flag, the branch id and the date.
     * Otherwise it shows msg, but only if the reply contains one.
     */
    private void goRefundAc(final String refundId, final String orderDate) {
        showWaitDialog();
        NetApi.getRefundDetail(this, refundId, orderDate, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {


                    String result = new String(responseBody);
                    LogUtil.log("refund~~" + result);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String resultcode = jsonObject.getString("resultCode");
                        if ("00".equals(resultcode)) {

                            RefundDetail refundDetail = JSON.parseObject(jsonObject.getString("refundDetail"), RefundDetail.class);
                            Intent i = new Intent(OrderDetailActivity.this, RefundActivity.class);
                            // RefundDetail is passed as an intent extra, so it must be
                            // Serializable or Parcelable.
                            i.putExtra("refundDetail", refundDetail);
                            i.putExtra("come_from_manger", cameFromManager).putExtra("merchant_branch_id", merchant_branch_id).putExtra("date", orderDate);
                            startActivity(i);
                        } else if (jsonObject.has("msg")) {
                            String msg = jsonObject.getString("msg");
                            showToast(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，请稍后重试");
            }
        });
    }


    /**
     * Any "action.refund" broadcast that carries a refundStatus extra reloads the detail, whatever
     * that extra's value is. Other broadcasts on the action are ignored.
     */
    BroadcastReceiver refundReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("refundStatus")){
                getOrderDetail();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews, so that the receiver is not left
        // registered after the activity is destroyed.
        unregisterReceiver(refundReceiver);
    }
}
