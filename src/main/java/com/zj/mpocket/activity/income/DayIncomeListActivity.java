/*
 * Shows one month's income split into days. initViews reads a MonthIncome and optional comparison
 * values from the launching Intent, fills the header text, and derives the first and last settle
 * dates of the month from settle_date in yyyyMM form. It then sets the title, builds the
 * RecyclerView with DayIncomeAdapter and calls getDayIncomeList, which fetches the days through
 * NetApi and replaces the list on success. The header strings are handed to the adapter when it is
 * built, so they must be computed first. Tapping a day opens MerchantOrderListActivity with that
 * day's merchant ids and settle date.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.DayIncomeAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.model.MonthIncome;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日收益 明细 列表
 */
public class DayIncomeListActivity extends BaseActivity {

    @BindView(R.id.day_income_detail_list)
    LoadMoreRecyclerView dayIncomeList;

    @BindView(R.id.sum)
    TextView sum;

    @BindView(R.id.change_num)
    TextView changeNum;

    @BindView(R.id.trade_num)
    TextView tradeNum;

    @BindView(R.id.ll_02)
    LinearLayout ll_02;

    @BindView(R.id.ll_01)
    LinearLayout ll_01;

    @BindView(R.id.compare_to_last_month)
    TextView compareTolastMonth;

    private DayIncomeAdapter mAdapter;
    /**
     * Backing list for the adapter and the click handler; it is reassigned to the parsed server
     * list when a fetch returns rows.
     */
    private List<DayIncome> mList = new ArrayList<>();

    @BindView(R.id.rl_head)
    LinearLayout headLayout;

    @BindView(R.id.heartlin)
    LinearLayout headLin;

    @BindView(R.id.freeLin)
    LinearLayout freeLin;

    @BindView(R.id.no_data)
    TextView noDataView;

    private MonthIncome monthIncome;
    /**
     * Holds yyyyMM while the date range is derived, then is rewritten to yyyy-MM for the title.
     */
    private String date_ym;       // 要查询的年月
    /**
     * First and last day of the month as yyyyMMdd strings, sent as the query range to
     * NetApi.getDayIncomeList.
     */
    private String beginSettleDate;
    private String endSettleDate;

    /**
     * Header texts passed to DayIncomeAdapter at construction; they stay null if the matching
     * Intent extras are absent.
     */
    private String sumTxt;
    private String changeNumTxt;
    private String lastMonthTxt;
    private String tradeNumTxt;

    @Override
    protected void initViews() {
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);

        // Only the ll_01 header block is shown on this screen; ll_02, headLin and freeLin are
        // hidden.
        ll_02.setVisibility(View.GONE);
        ll_01.setVisibility(View.VISIBLE);
        headLin.setVisibility(View.GONE);
        freeLin.setVisibility(View.GONE);

        monthIncome = (MonthIncome) getIntent().getSerializableExtra("monthIncome");
        if (monthIncome != null) {
            date_ym = monthIncome.getSettle_date();
            // The same ￥-prefixed amount is kept in sumTxt so the adapter can show it too.
            sum.setText("￥" + StringUtils.getDouble(monthIncome.getReal_income()));
            tradeNum.setText(monthIncome.getAll_num() + "笔");
            sumTxt = "￥" + StringUtils.getDouble(monthIncome.getReal_income());
            tradeNumTxt = monthIncome.getAll_num() + "笔";
        }
        // The text colour follows the arrow in the passed text: ↑ gives add_col, ↓ gives
        // reduce_col, neither gives main_black; if both arrows appear, the ↓ check runs later and
        // wins.
        String changeTxt = getIntent().getStringExtra("changeTxt");        //比较上月
        if (changeTxt != null) {
            if (changeTxt.contains("↑")) {
                changeNum.setTextColor(getResources().getColor(R.color.add_col));
            }
            if (changeTxt.contains("↓")) {
                changeNum.setTextColor(getResources().getColor(R.color.reduce_col));
            }
            if (!(changeTxt.contains("↑")) && (!(changeTxt.contains("↓")))) {
                changeNum.setTextColor(getResources().getColor(R.color.main_black));
            }
            changeNum.setText(changeTxt);
            changeNumTxt = changeTxt;
            lastMonthTxt = "比上月";
        } else {
            compareTolastMonth.setText("");
            changeNum.setText("");
            lastMonthTxt = "";
            changeNumTxt = "";
        }

        // A numeric changeNum extra, when present, overrides the text-based comparison chosen
        // above.
        if (getIntent().hasExtra("changeNum")) {
            Double num = getIntent().getDoubleExtra("changeNum", 987654.0);
            // -987654.0 marks "no comparison". Example: 12.5 gives "+￥" +
            // getDoubleFromDouble(12.5) + "↑"; -3 gives "-￥" + getDoubleFromDouble(3) + "↓"; 0
            // gives "持平".
            if (num != -987654.0) {
                if (num > 0) {
                    changeNum.setText("+￥" + StringUtils.getDoubleFromDouble(num) + "↑");
                    changeNum.setTextColor(getResources().getColor(R.color.add_col));
                    changeNumTxt = "+￥" + StringUtils.getDoubleFromDouble(num) + "↑";
                } else if (num < 0) {
                    changeNumTxt = "-￥" + StringUtils.getDoubleFromDouble(-num) + "↓";
                    changeNum.setText(changeNumTxt);
                    changeNum.setTextColor(getResources().getColor(R.color.reduce_col));
                } else {
                    changeNumTxt = "持平";
                    changeNum.setText(changeNumTxt);
                    changeNum.setTextColor(getResources().getColor(R.color.main_black));
                }
                lastMonthTxt = "比上月";
            } else {
                changeNumTxt = "";
                lastMonthTxt = "";
            }
        }

        // The range needs settle_date as yyyyMM. Example: "201706" gives beginSettleDate
        // "20170601", year 2017 and monthIndex 6, and the day returned by getMaxDateInMonth(2017,
        // 5) is appended to form endSettleDate.
        beginSettleDate = date_ym + "01";
        int year = Integer.valueOf(date_ym.substring(0, 4));
        int monthIndex = Integer.valueOf(date_ym.substring(4, date_ym.length()));
        endSettleDate = date_ym + TimeUtils.getMaxDateInMonth(year, monthIndex - 1);

        //显示日期，格式为2017-06
        StringBuilder sb = new StringBuilder(date_ym);
        // Turns "201706" into "2017-06" for the title; this runs after the date range because that
        // code needs the form without the dash.
        sb.insert(4, "-");
        date_ym = sb.toString();
        setTitle(date_ym);


        //实例化线性列表布局管理器
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(OrientationHelper.VERTICAL);
        dayIncomeList.setLayoutManager(mgr);
        // The adapter receives the header strings now; reassigning those fields afterwards does
        // not reach it.
        mAdapter = new DayIncomeAdapter(this, mList, sumTxt, lastMonthTxt, changeNumTxt, tradeNumTxt);
        dayIncomeList.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewListener(new DayIncomeAdapter.OnRecyclerViewListener() {


            @Override
            public void onItemClick(int position) {
                // Looks up the tapped day in mList using the position the adapter reports.
                DayIncome income = mList.get(position);
                String merchant_ids = income.getMerchant_ids();
                String settleDate = income.getSettle_date();
                Intent intent = new Intent(DayIncomeListActivity.this, MerchantOrderListActivity.class)
                        .putExtra("merchant_branch_id", merchant_ids).putExtra("date", settleDate);
                startActivity(intent);
            }

        });

        // Runs last, so the adapter already exists when the response arrives.
        getDayIncomeList();
    }

    /**
     * 获取每日收益信息
     */
    private void getDayIncomeList() {
        // The wait dialog is hidden in both the success and the failure callback.
        showWaitDialog();
        NetApi.getDayIncomeList(this, beginSettleDate, endSettleDate, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String json = new String(responseBody);
                    LogUtil.log("DayIncomeActivity_getData", json);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(json);
                        // Only resultCode "00" updates the screen; any other code leaves it
                        // unchanged and shows no message.
                        if ("00".equals(object.getString("resultCode"))) {
                            List<DayIncome> dayIncomeList = JSON.parseArray(object.getString("settleList"), DayIncome.class);
                            // A null or empty settleList shows the head layout and the no-data
                            // view; a non-empty one hides both.
                            if(dayIncomeList!=null&&dayIncomeList.size()>0){
                                // Reassigning mList keeps the click handler reading the same list
                                // the adapter now holds.
                                mList = dayIncomeList;
                                mAdapter.refreshData(mList);
                                mAdapter.notifyDataSetChanged();
                                noDataView.setVisibility(View.GONE);
                                headLayout.setVisibility(View.GONE);
                            }else {
                                headLayout.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or that lacks resultCode or settleList,
                        // ends here with a reload prompt.
                        e.printStackTrace();
                        showToast("加载数据失败，请重新加载");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // Shows the server's msg if the error body parses and has one, otherwise a generic
                // message; an unparseable body is only logged, and a null body shows nothing.
                if (responseBody != null) {
                    String json = new String(responseBody);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(json);
                        if (object.has("msg")) {
                            showToast(object.getString("msg"));
                        } else {
                            showToast("加载数据失败，请重新加载");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_income_list_new;
    }

    @Override
    protected int getTitleResId() {
        // Returns 0 here, and the visible title is instead set from date_ym in initViews.
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }
}
