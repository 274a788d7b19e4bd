/*
 * Runs one step of a loan application form. It shows a name field and five dropdowns, filled from
 * the apply info held by the hosting LoanActivity's presenter. When the next button is pressed, it
 * writes the chosen values back into that same object and posts it to the server. Each spinner's
 * listener keeps a matching String field up to date, and submitCheck reads those fields. On a "00"
 * result code the activity moves on with changeToPage.
 */
package com.zj.mpocket.fragment.loan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class Loan6Fgm extends BaseFragment {

    /**
     * Name field, prefilled from the apply info's work value or else the stored merchant's name;
     * saved back as work on submit.
     */
    EditText etName;

    /**
     * One spinner per loan choice, each paired with a String field below that holds the raw value
     * of its selection rather than the label shown.
     */
    Spinner operatingPeriodSpinner;
    Spinner yearSalesSpinner;
    Spinner loanAmountSpinner;
    Spinner limitTimeSpinner;
    Spinner repayWaySpinner;

    /**
     * Raw values last chosen in the matching spinners, which submitCheck copies into the apply
     * info; a field stays null when its spinner is never filled.
     */
    String operatingPeriod;
    String yearSales;
    String loanAmount;
    String limitTime;
    String repayWay;


    /**
     * Binds the views and wires the next button to submitCheck; initSpinner runs last because it
     * needs every view found above.
     */
    @Override
    protected void initView(View view) {
        etName = view.findViewById(R.id.et_name);
        operatingPeriodSpinner = view.findViewById(R.id.operating_period_spinner);
        yearSalesSpinner = view.findViewById(R.id.year_sales_spinner);
        loanAmountSpinner = view.findViewById(R.id.loan_amount_spinner);
        limitTimeSpinner = view.findViewById(R.id.limit_time_spinner);
        repayWaySpinner = view.findViewById(R.id.repay_way_spinner);
        view.findViewById(R.id.btn_loan_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCheck();
            }
        });

        initSpinner();
    }


    /**
     * Fills the name field and the spinners from the presenter's apply info; returns at once when
     * the fragment has no activity, since the cast below needs a LoanActivity.
     */
    private void initSpinner() {
        if (getActivity() == null) {
            return;
        }
        final LoanActivity activity = (LoanActivity) getActivity();
        // A saved work value wins; otherwise the merchant JSON stored under merchant_info in the
        // user_info_gh preferences is parsed and its name is shown.
        if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getWork())) {
            etName.setText(activity.presenter.getApplyInfo().getWork());
        } else {
            MerchantModel model = com.alibaba.fastjson.JSON.parseObject(PreferenceUtil.getPrefString(getContext(), "user_info_gh", Context.MODE_PRIVATE, "merchant_info", null), MerchantModel.class);
            etName.setText(model.getName());
        }

        // Operating period options come from a fixed resource array, while the other spinners take
        // theirs from the server's loan info.
        final String[] options = getResources().getStringArray(R.array.loan_jyqx);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatingPeriodSpinner.setAdapter(adapter);
        operatingPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the option text itself, since this adapter shows the array unchanged.
                operatingPeriod = options[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects the option matching the saved operating period, and sets the field directly
        // so it holds a value even before the listener fires.
        int index = StringUtils.indexOfarry(options, activity.presenter.getApplyInfo().getOperating_period());
        operatingPeriod = options[index];
        operatingPeriodSpinner.setSelection(index);

        // Each loan-info spinner is built only when its options string is non-empty; otherwise the
        // spinner gets no adapter and its field stays null.
        if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getAnnual_income())) {
            final String[] arry = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getAnnual_income());
            // Defaults to the first option before the saved value is looked up below.
            yearSales = arry[0];
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arry);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSalesSpinner.setAdapter(adapter1);
            yearSalesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    yearSales = arry[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Restores the earlier year sales choice by finding it among the options.
            int index1 = StringUtils.indexOfarry(arry, activity.presenter.getApplyInfo().getYear_sales());
            yearSales = arry[index1];
            yearSalesSpinner.setSelection(index1);
        }

        if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt())) {
            final String[] arry = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getMax_loan_amt());
            loanAmount = arry[0];
            // Labels come from StringUtils.moneyWithUnit, while the listener stores the raw amount
            // from arry, so both arrays must stay index-aligned.
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, StringUtils.moneyWithUnit(arry));
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            loanAmountSpinner.setAdapter(adapter2);
            loanAmountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    loanAmount = arry[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // getLoan_amt() is turned into a String with + "" so it can be matched against the
            // string options.
            int index1 = StringUtils.indexOfarry(arry, activity.presenter.getApplyInfo().getLoan_amt() + "");
            loanAmount = arry[index1];
            loanAmountSpinner.setSelection(index1);
        }

        if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getMax_limit_time())) {
            final String[] arry = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getMax_limit_time());
            limitTime = arry[0];
            // As with the amount spinner, month labels are shown but limitTime keeps the raw arry
            // value at the same position.
            ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, StringUtils.monthWithUnit(arry));
            adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            limitTimeSpinner.setAdapter(adapter3);
            limitTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    limitTime = arry[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            int index1 = StringUtils.indexOfarry(arry, activity.presenter.getApplyInfo().getLimit_time());
            limitTime = arry[index1];
            limitTimeSpinner.setSelection(index1);
        }

        // Repay way options arrive as numeric codes; they are shown by name but stored as codes.
        if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getLoanInfo().getRepay_way())) {
            final String[] arry = StringUtils.string2arry(activity.presenter.getApplyInfo().getLoanInfo().getRepay_way());
            int id;
            String[] names = getResources().getStringArray(R.array.repay_way);
            String result = "";
            // repay way codes are 1-based indexes into the repay_way names
            for (int i = 0; i < arry.length; i++) {
                // Integer.parseInt throws NumberFormatException if a code is not a number, and the
                // exception is not caught here.
                id = Integer.parseInt(arry[i]);
                // Builds a comma-joined label string; for example codes "1","3" give names[0] +
                // "," + names[2].
                if (i == 0) {
                    result += names[id - 1];
                } else {
                    result += "," + names[id - 1];
                }
            }
            repayWay = arry[0];

            // Splitting on "," yields one label per code in the same order as arry, so spinner
            // position i maps back to arry[i].
            ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, result.split(","));
            adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            repayWaySpinner.setAdapter(adapter4);
            repayWaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    repayWay = arry[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Unlike the other spinners, the saved repay way is looked up only when it is
            // non-empty; otherwise the first code stays selected.
            int index1 = 0;
            if (!StringUtils.isEmpty(activity.presenter.getApplyInfo().getRepay_way())) {
                index1 = StringUtils.indexOfarry(arry, activity.presenter.getApplyInfo().getRepay_way());
            }
            repayWay = arry[index1];
            repayWaySpinner.setSelection(index1);
        }
    }


    /**
     * Requires a non-blank name, then copies the name and the five spinner fields into the
     * presenter's apply info and posts it with NetApi.loanApply.
     */
    private void submitCheck() {
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("\u5e97\u94fa\u540d\u79f0\u672a\u586b\u5199");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final LoanActivity activity = (LoanActivity) getActivity();
        LoanerApplyInfo info = activity.presenter.getApplyInfo();
        // The name is trimmed both for the check and for storage, so surrounding spaces are not
        // sent.
        info.setWork(etName.getText().toString().trim());
        info.setOperating_period(operatingPeriod);
        info.setYear_sales(yearSales);
        info.setLoan_amt(loanAmount);
        info.setLimit_time(limitTime);
        info.setRepay_way(repayWay);
        // Sets the flow to 23, a value that LoanApplyFragment's switch groups with the applying
        // statuses.
        info.setFlow(23);
        activity.presenter.setApplyInfo(info);

        // The wait dialog is hidden first in both callbacks, before any result handling.
        showWaitDialog();
        NetApi.loanApply(getContext(), activity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject object = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        // Only resultCode "00" moves the activity to its next page; any other code
                        // shows the server's msg and keeps the user on this step.
                        if ("00".equals(object.getString("resultCode"))) {
                            activity.changeToPage();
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
                // On a network or HTTP failure only the body is logged and no toast is shown.
                hideWaitDialog();
                if (responseBody != null) {
                    LogUtil.log("result----" + new String(responseBody));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_spinner;
    }
}
