/*
 * Fills in the second step of the loan application: shop name, operating period, yearly sales,
 * loan amount, term and repayment way. These go into the application object shared through
 * LoanActivity's presenter. initView binds the rows, then initSpinner sets defaults from the
 * presenter's saved values, the loan product info from getLoanInfo and the merchant record cached
 * in preferences. loadData picks an initial amount only once the view is ready and the fragment is
 * visible. submitCheck requires a shop name, writes the shown texts plus the stored amount, term
 * and way codes back with flow 23, and posts them through NetApi.loanApply, changing page on
 * result code "00".
 */
package com.zj.mpocket.fragment.loan;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanActivity;
import com.zj.mpocket.base.Base1Fragment;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 贷款第二页填写商户信息
 */
public class Loan2Fgm extends Base1Fragment {
    EditText shopNameInput;
    TextView yearSalesView;
    TextView loanAmountView;
    TextView repayWayView;
    TextView limitTimeView;
    TextView operatingPeriodView;
    ImageView arrow1;
    ImageView arrow2;
    ImageView arrow3;
    ImageView arrow4;
    ImageView arrow5;
    LinearLayout row1;
    LinearLayout row2;
    LinearLayout row3;
    LinearLayout row4;
    LinearLayout row5;
    LoanActivity activity;
    /**
     * Set true only at the end of view binding, so loadData does nothing before the views exist.
     */
    private boolean isPrepared;
    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean mHasLoadedOnce;
    /**
     * repayWay holds a repay code, and limitTime and loanAmount hold raw values without units.
     * submitCheck sends these, not the displayed text.
     */
    String repayWay;
    String limitTime;
    String loanAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_2;
    }

    @Override
    protected void initView(View view) {
        row1 = (LinearLayout) view.findViewById(R.id.lin1);
        operatingPeriodView = (TextView) view.findViewById(R.id.text1);
        arrow1 = (ImageView) view.findViewById(R.id.img1);
        row2 = (LinearLayout) view.findViewById(R.id.lin2);
        yearSalesView = (TextView) view.findViewById(R.id.text2);
        arrow2 = (ImageView) view.findViewById(R.id.img2);
        row3 = (LinearLayout) view.findViewById(R.id.lin3);
        loanAmountView = (TextView) view.findViewById(R.id.text3);
        arrow3 = (ImageView) view.findViewById(R.id.img3);
        row4 = (LinearLayout) view.findViewById(R.id.lin4);
        limitTimeView = (TextView) view.findViewById(R.id.text4);
        arrow4 = (ImageView) view.findViewById(R.id.img4);
        row5 = (LinearLayout) view.findViewById(R.id.lin5);
        repayWayView = (TextView) view.findViewById(R.id.text5);
        arrow5 = (ImageView) view.findViewById(R.id.img5);
        shopNameInput = (EditText) view.findViewById(R.id.et_name);
        view.findViewById(R.id.btn_loan_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheck();
            }
        });
        isPrepared = true;
        initSpinner();
        loadData();
    }


    @Override
    protected void loadData() {
        // loadData needs three things: isPrepared, the inherited isVisible flag, and
        // mHasLoadedOnce still false.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        activity = (LoanActivity) getActivity();
        // Both the product's max_loan_amt list and the step-one estimate must be non-empty.
        if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt()) && !StringUtils.isEmpty(activity.presenter.getApplyInfo().getCan_loan_amt())) {
            String moneyArr[] = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt());
            String can_loan_amt = activity.presenter.getApplyInfo().getCan_loan_amt();
            LogUtil.error("金额" + can_loan_amt);
            List<String> listMoneyArr = new ArrayList<>();
            Double maxMoney = Double.parseDouble(can_loan_amt);
            for (int i = 0; i < moneyArr.length; i++) {
                // The comparison is strict. If the list splits to ["5000","10000","20000"] and
                // can_loan_amt is "15000", only 5000 and 10000 are kept, and 5000 becomes the
                // default. An entry equal to the estimate is dropped, and a non-numeric entry
                // throws NumberFormatException.
                if (maxMoney > Double.parseDouble(moneyArr[i])) {
                    listMoneyArr.add(moneyArr[i]);
                }
            }
            String[] moneys = listMoneyArr.toArray(new String[listMoneyArr.size()]);
            // If no entry passes, loanAmountView and loanAmount keep their previous values.
            if (!StringUtils.isEmpty(can_loan_amt) && moneys.length > 0) {
                // The view shows the first amount with a unit, while loanAmount keeps the bare
                // number.
                loanAmountView.setText(StringUtils.moneyWithUnit(moneys)[0]);
                loanAmount = moneys[0];
            }
        }
    }

    /**
     * 初始化各项默认值
     */
    private void initSpinner() {
        if (getActivity() != null) {
            activity = (LoanActivity) getActivity();
            if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getWork())) {
                shopNameInput.setText(activity.presenter.getApplyInfo().getWork());
            } else {
                // Used only when the presenter has no saved shop name. It falls back to the
                // merchant name cached under merchant_info in user_info_gh.
                MerchantModel model = JSON.parseObject(PreferenceUtil.getPrefString(getContext(), "user_info_gh", Context.MODE_PRIVATE, "merchant_info", null), MerchantModel.class);
                shopNameInput.setText(model.getName());
            }
            // Operating-period choices from the loan_jyqx resource. The first entry is the default
            // when nothing was saved.
            String [] range = getResources().getStringArray(R.array.loan_jyqx);
            if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getOperating_period())){
                operatingPeriodView.setText(activity.presenter.getApplyInfo().getOperating_period());
            } else {
                operatingPeriodView.setText(range[0]);
            }
            StringUtils.indexOfarry(range,activity.presenter.getApplyInfo().getOperating_period());
            // Same filtering as loadData, so an amount is chosen even when loadData returns early
            // because the fragment is not visible.
            if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt()) && !StringUtils.isEmpty(activity.presenter.getApplyInfo().getCan_loan_amt())) {
                LogUtil.error("金额" + activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt());
                String moneyArr[] = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt());
                String can_loan_amt = activity.presenter.getApplyInfo().getCan_loan_amt();
                List<String> listMoneyArr = new ArrayList<>();
                Double maxMoney = Double.parseDouble(can_loan_amt);
                for (int i = 0; i < moneyArr.length; i++) {
                    if (maxMoney > Double.parseDouble(moneyArr[i])) {
                        listMoneyArr.add(moneyArr[i]);
                    }
                }
                String[] moneys = listMoneyArr.toArray(new String[listMoneyArr.size()]);
                if (!StringUtils.isEmpty(can_loan_amt) && moneys.length > 0) {
                    loanAmountView.setText(StringUtils.moneyWithUnit(moneys)[0]);
                    loanAmount = moneys[0];
                }
            }
            if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getMax_limit_time())) {
                String arr[] = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getMax_limit_time());
                // limitTime defaults to the first raw entry. A saved limit_time replaces both the
                // value and the displayed text, and is shown as stored, without the month unit.
                limitTime = arr[0];
                StringUtils.monthWithUnit(arr);
                if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLimit_time())){
                    limitTimeView.setText(activity.presenter.getApplyInfo().getLimit_time());
                    limitTime = activity.presenter.getApplyInfo().getLimit_time();
                } else {
                    limitTimeView.setText(StringUtils.monthWithUnit(arr)[0]);
                }
            }
            if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getRepay_way())) {
                String repayWayArr[] = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getRepay_way());
                String repayWayArr1[] = getResources().getStringArray(R.array.repay_way);
                int index = 0;
                String repayMent = "";
                for (int j = 0; j < repayWayArr.length; j++) {
                    // Codes are 1-based into the repay_way resource array. Codes ["2","1"] build
                    // repayWayArr1[1] + "," + repayWayArr1[0], and the first label is displayed.
                    index = Integer.parseInt(repayWayArr[j]);
                    if (j == 0) {
                        repayMent += repayWayArr1[index - 1];
                    } else {
                        repayMent += "," + repayWayArr1[index - 1];
                    }
                }
                // The default is always the first product code; the repay_way saved in the
                // presenter is not read here.
                repayWay = repayWayArr[0];
                String repayStrings[] = repayMent.split(",");
                repayWayView.setText(repayStrings[0]);
            }
        }

    }

    /**
     * 提交按钮监听
     */
    private void submitCheck() {
        if (StringUtils.isEmpty(shopNameInput.getText().toString().trim())) {
            showToast("店铺名称未填写");
            return;
        }
        if (getActivity() != null) {
            // final so the response callback can call changeToPage on it.
            final LoanActivity loanActivity = (LoanActivity) getActivity();
            LoanerApplyInfo applyInfo = loanActivity.presenter.getApplyInfo();
            applyInfo.setWork(shopNameInput.getText().toString().trim());
            // Operating period and yearly sales come from the displayed text. Amount, term and way
            // come from the fields set by initSpinner and loadData, so they may be null if those
            // branches were skipped.
            applyInfo.setOperating_period(operatingPeriodView.getText().toString().trim());
            applyInfo.setYear_sales(yearSalesView.getText().toString().trim());
            applyInfo.setLoan_amt(loanAmount);
            applyInfo.setLimit_time(limitTime);
            applyInfo.setRepay_way(repayWay);
            // Step two marks the request with flow 23.
            applyInfo.setFlow(23);
            loanActivity.presenter.setApplyInfo(applyInfo);
            showWaitDialog();
            // "00" moves to the next page. Any other code shows the server's msg. Parse errors are
            // only printed, and failures only log the body, so both leave the user on this page
            // without a toast.
            NetApi.loanApply(getContext(),loanActivity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        try {
                            String result = new String(responseBody);
                            JSONObject object = new JSONObject(result);
                            LogUtil.log("result----" + result);
                            String resultCode = object.getString("resultCode");
                            if ("00".equals(resultCode)) {
                                loanActivity.changeToPage();

                            } else {
                                showToast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        LogUtil.log("result----" + new String(responseBody));
                    }
                }
            });
        }
    }


}
