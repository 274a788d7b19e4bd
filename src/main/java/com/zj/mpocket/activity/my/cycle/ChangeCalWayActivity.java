/*
 * Lets a merchant pick a new settlement cycle and discount and submit the change with an SMS code.
 * Available settle ways are loaded by getCurrentPayWay using stored bank and industry preferences
 * and the current discount string. That request runs again whenever a discount is chosen in the
 * popup picker. A tapped row sets selectedPosition, and submission sends that row's ids together
 * with the code and discount. The SMS button starts a 120-second CountdownThread whose messages
 * reach countdownHandler only while the shared Globe.INSTANCE flag is true; the getCode click sets
 * it and onBackPressed clears it.
 */
package com.zj.mpocket.activity.my.cycle;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Globe;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.NewCalWayAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Discount;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.model.SettleWay;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.OneBtnDialog;
import com.roomorama.optionselector.OptionsPopupWindow;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCalWayActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.settle_way_list)
    RecyclerView settleWayList;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_whole)
    LinearLayout wholeView;
    NewCalWayAdapter settleWayAdapter;
    /**
     * Declared and initialised but never read or written in this class.
     */
    ArrayList<SettleWay> cachedSettleWays = new ArrayList<>();
    /**
     * Replaced by each non-empty server list in getCurrentPayWay; the click listener and submit
     * both index this field.
     */
    List<SettleWay> settleWays = new ArrayList<>();
    MerchantModel merchant;
    /**
     * Index into settleWays of the chosen row, where -1 means nothing is selected. Submit refuses
     * to proceed while it is -1.
     */
    int selectedPosition = -1;

    String bankId;
    String bankFlag;
    String merchantIndustry;
    String settleCycle;
    /**
     * Starts as the intent's "discount" extra and is overwritten by each pick in the discount
     * popup. It is sent with both the settle-way query and the change request.
     */
    String discount;

    /**
     * Set only when stored merchant info exists, and the SMS button does nothing while it is null.
     */
    String phoneNumber;
    private CountdownThread countdownThread;

    OptionsPopupWindow discountPicker;

    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped while the shared flag is false, which it becomes on
            // onBackPressed, so ticks from a thread still running after leaving leave the views
            // alone.
            if (!Globe.INSTANCE.getIsFinish())
                return;
            switch (msg.what) {
                // MSG_END restores the button text and colour and re-enables it. MSG_TICK shows the
                // remaining seconds carried in arg1, e.g. arg1 = 57 shows "57秒".
                case CountdownThread.MSG_END:
                    getCode.setText(getString(R.string.getcode));
                    getCode.setTextColor(getResources().getColor(R.color.store_title_col));
                    getCode.setEnabled(true);
                    break;
                case CountdownThread.MSG_TICK:
                    // Only the text and colour change on a tick; the button stays disabled from
                    // the click until MSG_END.
                    getCode.setText((msg.arg1) + "秒");
                    getCode.setTextColor(getResources().getColor(R.color.gray_99));
                    break;
                default:
                    break;
            }

        }

        ;
    };

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_settle_way;
    }

    @Override
    protected int getTitleResId() {
        return R.string.change_store_discount;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        //获取上级界面传递的费率问题
        discount = getIntent().getStringExtra("discount");
        // These three spellings of one are shown as "10折". Through the arithmetic below, "1.0"
        // would appear as "10.0折".
        if (discount.equals("1.0") || discount.equals("1.00") || discount.equals("1")) {
            tvDiscount.setText("10折");
        } else {
            // Scales the fraction by ten through BigDecimal, so "0.85" becomes 8.5 and shows
            // "8.5折".
            double v = BigDecimal.valueOf(Double.valueOf(discount)).multiply(BigDecimal.TEN).doubleValue();
            tvDiscount.setText(v + "折");
        }
        // Fires the request before the adapter below is built. The response comes back through a
        // callback, so settleWayAdapter is in place when onSuccess uses it.
        getCurrentPayWay();
        //取出本地储存的值
        String currentMerchantJson = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "merchant_info", null);
        if (currentMerchantJson != null) {
            merchant = JSON.parseObject(currentMerchantJson, MerchantModel.class);
            phoneNumber = merchant.getTellphone();
            // Masks the middle four of eleven digits, so "12345678901" is shown as "123****8901".
            // Strings that don't match the pattern are shown unchanged.
            phone.setText(CommonUtil.isEmpty(phoneNumber) ? "" :phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        settleWayAdapter = new NewCalWayAdapter(settleWays, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        settleWayList.setLayoutManager(llm);
        settleWayList.setAdapter(settleWayAdapter);
        settleWayAdapter.setOnRecyclerViewListener(new NewCalWayAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Records the choice even when the tapped row's holder is not found. Only rows
                // that currently have a view holder get their isSelect view updated; rows off
                // screen are skipped.
                selectedPosition = position;
                for (int i = 0; i < settleWays.size(); i++) {
                    RecyclerView.ViewHolder holder = settleWayList.findViewHolderForAdapterPosition(i);
                    if (holder == null) {
                        continue;
                    }
                    if (i != position) {
                        holder.itemView.findViewById(R.id.isSelect).setSelected(false);
                    } else {
                        holder.itemView.findViewById(R.id.isSelect).setSelected(true);
                    }
                }
            }
        });
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getCurrentPayWay() {
        // The preferences and the intent's settle_cycle are re-read on every call, including the
        // calls made after a discount pick.
        bankId = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "bank_id", null);
        bankFlag = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "bank_flag", null);
        merchantIndustry = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "merchant_industry", null);
        settleCycle = getIntent().getStringExtra("settle_cycle");
        showWaitDialog();
        NetApi.getSettleWays(this, bankId, bankFlag, merchantIndustry, discount, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("getSettleWays----", result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        String resultCode = obj.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            List<SettleWay> settleWaysBack = JSON.parseArray(obj.getString("settleWayList"), SettleWay.class);
                            // A null or empty list leaves the previous settleWays, the adapter
                            // contents and selectedPosition as they were.
                            if (settleWaysBack != null && settleWaysBack.size() > 0) {
                                settleWays = settleWaysBack;
                                // The adapter is handed the new list reference, because the
                                // settleWays field now points to a different list object.
                                settleWayAdapter.refreshData(settleWays);
                                settleWayAdapter.notifyDataSetChanged();
                                // With several matches the last one wins. With none,
                                // selectedPosition stays -1.
                                selectedPosition = -1;
                                for (int i = 0; i < settleWays.size(); i++) {
                                    // Pre-selects the row whose settle_cycle equals the cycle
                                    // passed in by the intent; a null settle_cycle extra matches
                                    // no row.
                                    if (settleCycle != null && settleCycle.equals(settleWays.get(i).getSettleWay().getSettle_cycle())) {
                                        selectedPosition = i;
                                    }
                                }
                                // Row views may not exist right after notifyDataSetChanged, so the
                                // marks are applied after a one-second delay. Rows still without a
                                // holder at that time are skipped.
                                if (selectedPosition != -1) {
                                    for (int i = 0; i < settleWays.size(); i++) {
                                        if (i == selectedPosition) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This runnable reads selectedPosition when it
                                                    // fires, so a tap within the delay changes which row
                                                    // it marks. The other runnables use the index
                                                    // captured in finalI.
                                                    RecyclerView.ViewHolder holder = settleWayList.findViewHolderForAdapterPosition(selectedPosition);
                                                    if (holder != null) {
                                                        holder.itemView.findViewById(R.id.isSelect).setSelected(true);
                                                    }
                                                }
                                            }, 1000);

                                        } else {
                                            // The anonymous Runnable cannot capture the changing
                                            // loop variable, so each pass copies it into an
                                            // effectively final local.
                                            int finalI = i;
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    RecyclerView.ViewHolder holder = settleWayList.findViewHolderForAdapterPosition(finalI);
                                                    if (holder != null) {
                                                        holder.itemView.findViewById(R.id.isSelect).setSelected(false);
                                                    }
                                                }
                                            }, 1000);
                                        }
                                    }
                                }
                            }
                        } else if (obj.has("msg")) {
                            String msg = obj.getString("msg");
                            CommonUtil.showToastMessage(ChangeCalWayActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // A toast is shown only when the error body is JSON with a "msg" key. Any other
                // body is dropped.
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.has("msg")) {
                            String msg = obj.getString("msg");
                            CommonUtil.showToastMessage(ChangeCalWayActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_discount, R.id.tvSubmit, R.id.getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_discount: {
                showWaitDialog();
                // The discount list is requested for the stored bank id and the "payment"
                // preference. A new picker is built on every tap.
                String payment = PreferenceUtil.getPrefString(this, "user_info_gh", MODE_PRIVATE, "payment", null);
                NetApi.getDiscounts(this, bankId, payment, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        if (responseBody != null) {
                            String result = new String(responseBody);
                            LogUtil.log("discountsResult----" + result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                String resultCode = obj.getString("resultCode");
                                if ("00".equals(resultCode)) {
                                    final List<Discount> discounts = JSON.parseArray(obj.getString("discountList"), Discount.class);
                                    final ArrayList<String> discountNames = new ArrayList<>();
                                    // discountNames is filled in the same order as discounts, so
                                    // the picker index options1 addresses both lists. A null or
                                    // empty list still opens the picker, with no options.
                                    if (discounts != null && discounts.size() > 0) {
                                        // Inside the loop, this variable shadows the discount
                                        // field; the field is assigned only in the selection
                                        // callback.
                                        for (Discount discount : discounts) {
                                            discountNames.add(discount.getDiscountName());
                                        }
                                    }
                                    discountPicker = new OptionsPopupWindow(ChangeCalWayActivity.this);
                                    discountPicker.setPicker(discountNames);
                                    discountPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3) {
                                            discount = discounts.get(options1).getDiscount();
                                            tvDiscount.setText(discountNames.get(options1));
                                            // Reloads the settle ways with the newly chosen
                                            // discount, which may replace the list and reset the
                                            // selection.
                                            getCurrentPayWay();
                                        }
                                    });
                                    discountPicker.showAtLocation(wholeView, Gravity.BOTTOM, 0, 0);
                                } else if (obj.has("resultMsg")) {
                                    showMessage(obj.getString("resultMsg"));
                                } else {
                                    showMessage("返回的响应码" + resultCode);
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
                            showMessage(result);
                        }
                    }
                });
            }
            break;

            case R.id.tvSubmit: {
                //检查验证码是否填写
                String code = etCode.getText().toString().trim();
                // The code is checked before the selection, so with both missing only the code
                // prompt appears.
                if (StringUtils.isEmpty(code)) {
                    CommonUtil.showToastMessageDiss(this, "请填写验证码");
                    break;
                }
                if (selectedPosition != -1) {
                    // The selected row's ids identify the cycle to switch to; code and the current
                    // discount go with it.
                    String ids = settleWays.get(selectedPosition).getSettleWay().getIds();
                    showWaitDialog();
                    NetApi.changeSettleWay(this, ids, code, discount, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            hideWaitDialog();
                            if (responseBody != null) {
                                String result = new String(responseBody);
                                LogUtil.log("changeSettleWay----", result);
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    String resultCode = obj.getString("resultCode");
                                    if ("00".equals(resultCode)) {
                                        // On success the dialog's button leaves the screen through
                                        // onBackPressed, which also clears the countdown flag.
                                        OneBtnDialog.createOneButtonDialog(ChangeCalWayActivity.this, R.string.tip, R.string.change_cal_way_suc_tip, R.string.ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onBackPressed();
                                            }
                                        }).show();
                                    } else if (obj.has("msg")) {
                                        // A rejected change shows the server text in a dialog
                                        // whose button listener does nothing; without "msg",
                                        // nothing is shown.
                                        OneBtnDialog.createOneButtonDialog(ChangeCalWayActivity.this, "提示", obj.getString("msg"), "确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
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
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    if (obj.has("msg")) {
                                        String failure = obj.getString("msg");
                                        CommonUtil.showToastMessage(ChangeCalWayActivity.this, failure);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    CommonUtil.showToastMessageDiss(this, "请选择一个您要更改的结算周期");
                }
            }
            break;
            case R.id.getCode:
                // Requires stored merchant info, since phoneNumber comes only from there.
                if (phoneNumber != null) {
                    // The 120-second countdown and the disabled button start before the SMS
                    // request returns, and a failed request does not stop them.
                    countdownThread = new CountdownThread(countdownHandler, 120);
                    new Thread(countdownThread).start();
                    getCode.setEnabled(false);
                    // Lets countdownHandler act on the thread's messages. Any click sets the flag
                    // back to true, including one after the countdown has ended.
                    Globe.INSTANCE.setIsFinish(true);
                    NetApi.getSMSCode(this, phoneNumber, "B04", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            if (responseBody != null) {
                                try {
                                    String result = new String(responseBody);
                                    LogUtil.log("getSMSCode----" + result);
                                    JSONObject obj = new JSONObject(result);
                                    String resultCode = obj.getString("resultCode");
                                    // "msg" is read before the result is tested, so a response
                                    // without it skips both messages, even on success.
                                    String msg = obj.getString("msg");
                                    if ("00".equals(resultCode)) {
                                        showMessage("获取验证码成功");
                                    } else {
                                        showMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            showMessage("获取验证码失败，请重试");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag before leaving makes countdownHandler ignore the countdown thread's
        // later messages. The header's back button routes here too.
        Globe.INSTANCE.setIsFinish(false);
        super.onBackPressed();
    }
}
