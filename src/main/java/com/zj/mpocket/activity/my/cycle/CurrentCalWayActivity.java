/*
 * Shows the merchant's current settlement way, the payment types under it and the store discount,
 * and lets the user open a help page or ask to change the way. On start, initViews reads the bank
 * id from preferences and calls getCurrentCalWay, which fills settleWays, payWays, the grid
 * adapter, the name label and the discount label from the server reply. getCurrentPayWay asks for
 * every settle way available to the bank and picks the one whose cycle matches the stored code,
 * reusing the same fields and views. The change button first asks the server whether a change is
 * allowed, then either shows a notice or opens ChangeCalWayActivity with the first settle way's
 * cycle and the current discount.
 */
package com.zj.mpocket.activity.my.cycle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.adapter.PayWayAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.CalWayInfo;
import com.zj.mpocket.model.PayWayInfo;
import com.zj.mpocket.model.SettleWay;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.OneBtnDialog;
import com.zj.mpocket.view.WrapContentGridView;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentCalWayActivity extends BaseActivity {


    @BindView(R.id.tv_cal_way)
    TextView calWay;
    @BindView(R.id.current_pay_way_grid)
    WrapContentGridView currentPayGrid;
    @BindView(com.kdgh.mpocket.R.id.line)
    View line;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    PayWayAdapter payWayAdapter;


    /**
     * Index into settleWays of the entry matching the stored cycle code; -1 means no entry
     * matched, which leaves the grid and label as they were.
     */
    int selectedIndex = -1;
    String bankId;
    String bankFlag;
    String merchantIndustry;
    String calWayCode;
    /**
     * Discount as the server sent it; stays "1.0" when the reply has no discount key, and is
     * passed unchanged to ChangeCalWayActivity.
     */
    String discount = "1.0";


    /**
     * Starts empty so the change-button check on size works before any reply arrives;
     * getCurrentCalWay swaps in the parsed list.
     */
    List<SettleWay> settleWays = new ArrayList<>();
    /**
     * Payment types of the chosen settle way; the same list object is handed to the grid's
     * adapter.
     */
    List<PayWayInfo> payWays = new ArrayList<>();


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_discount;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_cal_way;
    }

    @Override
    protected void initViews() {
        // Read from the "user_info_gh" preferences, null if never stored; it is sent with the
        // settle-ways request and appended to the help page address.
        bankId = PreferenceUtil.getPrefString(CurrentCalWayActivity.this, "user_info_gh", Context.MODE_PRIVATE, "bank_id", null);

        getCurrentCalWay();
    }

    /**
     * Loads the current settle way: shows the wait dialog, hides it in both callbacks, and on a
     * "00" result fills the discount label, the payment grid, the divider and the settle name from
     * the first list entry.
     */
    private void getCurrentCalWay() {
        showWaitDialog();
        NetApi.getCurrentSettleWay(CurrentCalWayActivity.this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statuscode, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                // A reply with no body only hides the dialog; nothing else changes.
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("getCurrentSettleWay----", result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("resultCode");
                        // "00" is the success code here; any other code falls to the msg toast
                        // below.
                        if ("00".equals(status)) {

                            List<SettleWay> currentSettleWays = JSON.parseArray(jsonObject.getString("settleWayList"), SettleWay.class);

                            if (jsonObject.has("discount")) {
                                discount = jsonObject.getString("discount");
                                // The three spellings of one are all treated as no discount and
                                // get the fixed full-price text, without going through the
                                // arithmetic.
                                if (!discount.equals("1.0") && !discount.equals("1.00") && !discount.equals("1")) {
                                    // The fraction is scaled by ten for display, for example
                                    // "0.95" becomes 9.5 and "0.8" becomes 8.0, followed by the
                                    // suffix character; BigDecimal.valueOf keeps 0.95 from turning
                                    // into 9.499….
                                    double dis = BigDecimal.valueOf(Double.valueOf(discount)).multiply(BigDecimal.TEN).doubleValue();
                                    tvDiscount.setText(dis + "折");
                                } else {
                                    tvDiscount.setText("10折");
                                }
                            }

                            // A null or empty list shows a fixed failure toast and leaves the
                            // grid, label and settleWays as they were.
                            if (currentSettleWays != null && currentSettleWays.size() > 0) {
                                // settleWays now refers to the parsed list, so a later addAll in
                                // getCurrentPayWay appends to these entries rather than to the
                                // starting empty list.
                                settleWays = currentSettleWays;

                                // Only the first settle way is shown; any further entries stay in
                                // settleWays but are never displayed here.
                                payWays = settleWays.get(0).getSettleClassList();
                                payWayAdapter = new PayWayAdapter(payWays, CurrentCalWayActivity.this);
                                currentPayGrid.setAdapter(payWayAdapter);

                                // Size the divider to the grid's height once the grid has been laid out
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Height is read when the runnable runs, one second after
                                        // posting, so the 1dp divider matches whatever height the
                                        // grid has at that moment.
                                        int height = currentPayGrid.getHeight();
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(CurrentCalWayActivity.this, 1), height);
                                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        line.setLayoutParams(params);
                                        line.setVisibility(View.VISIBLE);
                                    }
                                }, 1000);

                                // The label shows the settle name of the same first entry whose
                                // payment types fill the grid.
                                CalWayInfo calWayInfoResponse = settleWays.get(0).getSettleWay();
                                calWay.setText(calWayInfoResponse.getSettle_name());
                            } else {
                                CommonUtil.showToastMessageDiss(CurrentCalWayActivity.this, "获取数据失败");
                            }


                        } else {
                            // An error reply without a msg key gives the user no feedback at all.
                            if (jsonObject.has("msg")) {
                                String msg = jsonObject.getString("msg");
                                CommonUtil.showToastMessage(CurrentCalWayActivity.this, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statuscode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Error replies are parsed the same way as success bodies, but only a msg field is
                // used.
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("msg")) {
                            String msg = jsonObject.getString("msg");
                            CommonUtil.showToastMessage(CurrentCalWayActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches all settle ways for the bank, flag and industry read from preferences, then shows
     * the one whose settle cycle equals the stored cal_way code.
     */
    private void getCurrentPayWay() {
        bankFlag = PreferenceUtil.getPrefString(CurrentCalWayActivity.this, "user_info_gh", Context.MODE_PRIVATE, "bank_flag", null);
        merchantIndustry = PreferenceUtil.getPrefString(CurrentCalWayActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_industry", null);
        calWayCode = PreferenceUtil.getPrefString(CurrentCalWayActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cal_way", null);


        showWaitDialog();
        NetApi.getSettleWays(CurrentCalWayActivity.this, bankId, bankFlag, merchantIndustry, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statuscode, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("getSettleWays----", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("resultCode");
                        if ("00".equals(status)) {
                            List<SettleWay> allSettleWays = JSON.parseArray(jsonObject.getString("settleWayList"), SettleWay.class);
                            if (allSettleWays != null && allSettleWays.size() > 0) {
                                // Appends to whatever settleWays already holds, so entries from
                                // getCurrentCalWay come first and the indices below cover both
                                // lists.
                                settleWays.addAll(allSettleWays);

                                // There is no break, so when several entries share the code the
                                // last match wins; a null stored code matches nothing.
                                for (int i = 0; i < settleWays.size(); i++) {
                                    if (calWayCode != null && calWayCode.equals(settleWays.get(i).getSettleWay().getSettle_cycle())) {
                                        selectedIndex = i;
                                    }
                                }

                                // With no match, selectedIndex stays -1 and the grid, divider and
                                // label are left untouched.
                                if (selectedIndex != -1) {
                                    payWays = settleWays.get(selectedIndex).getSettleClassList();
                                    payWayAdapter = new PayWayAdapter(payWays, CurrentCalWayActivity.this);
                                    currentPayGrid.setAdapter(payWayAdapter);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int height = currentPayGrid.getHeight();
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(CurrentCalWayActivity.this, 1), height);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            line.setLayoutParams(params);
                                            line.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);

                                    CalWayInfo calWayInfoResponse = settleWays.get(selectedIndex).getSettleWay();
                                    calWay.setText(calWayInfoResponse.getSettle_name());
                                }
                            }

                        } else {
                            if (jsonObject.has("msg")) {
                                String msg = jsonObject.getString("msg");
                                CommonUtil.showToastMessage(CurrentCalWayActivity.this, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statuscode, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("msg")) {
                            String msg = jsonObject.getString("msg");
                            CommonUtil.showToastMessage(CurrentCalWayActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Handles the help icon and the change button; ButterKnife routes both clicks here through the
     * generated binding.
     */
    @OnClick({R.id.iv_help, R.id.change_cal_way})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                // Opens the help page in WebViewActivity, with the bank id as the page fragment
                // and a fixed title.
                startActivity(WebViewActivity.getInstance(CurrentCalWayActivity.this, "http://www.payhelp.example/WxO2O/merchant/payhelp/payhelp.html#" + bankId, true, false, "帮助"));
                break;

            case R.id.change_cal_way:

                showWaitDialog();
                // Before any change is offered, the server is asked whether the settle way may be
                // changed now; its "check" field decides the branch.
                NetApi.checkSettleWay(CurrentCalWayActivity.this, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statuscode, Header[] headers, byte[] bytes) {
                        hideWaitDialog();
                        if (bytes != null) {
                            String result = new String(bytes);
                            LogUtil.log("checkSettleWayResult----", result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("resultCode");
                                if ("00".equals(status)) {

                                    String check = jsonObject.getString("check");
                                    // "1" only shows an informational dialog; "0" opens the change
                                    // screen; any other value does nothing.
                                    if ("1".equals(check)) {
                                        // The OK button's listener has an empty body, so the
                                        // dialog itself does all there is on dismissal.
                                        OneBtnDialog.createOneButtonDialog(CurrentCalWayActivity.this, R.string.tip, R.string.change_cal_way_suc_tip, R.string.ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();

                                    } else if ("0".equals(check)) {

                                        // If the current settle way has not loaded yet, the list
                                        // is empty and the change screen does not open.
                                        if (settleWays != null && settleWays.size() > 0) {
                                            // The first entry's cycle is sent, matching what
                                            // getCurrentCalWay shows as current.
                                            String settle_cycle = settleWays.get(0).getSettleWay().getSettle_cycle();
                                            startActivity(new Intent(CurrentCalWayActivity.this, ChangeCalWayActivity.class)
                                                    .putExtra("settle_cycle", settle_cycle)
                                                    .putExtra("discount", discount));
                                        }
                                    }
                                } else {
                                    if (jsonObject.has("msg")) {
                                        String msg = jsonObject.getString("msg");
                                        CommonUtil.showToastMessage(CurrentCalWayActivity.this, msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statuscode, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideWaitDialog();
                        if (bytes != null) {
                            String result = new String(bytes);
                            // Unlike the other failure handlers, the raw body is handed to the
                            // base class's showErrorResponse instead of being parsed here.
                            showErrorResponse(result);
                        }
                    }
                });
                break;
        }
    }
}
