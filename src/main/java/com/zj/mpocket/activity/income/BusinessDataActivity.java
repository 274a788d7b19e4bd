/*
 * Shows the merchant's monthly income records as a paged list, with pull-to-refresh from the top
 * and load-more at the bottom. initViews sets up the list and adapter, then calls onRefresh.
 * onRefresh and onLoadMore both go through getMonthIncomeList. Its callbacks replace the list on
 * page 1 or append to it on later pages, and pagenum and the refresh and load-more widget states
 * are shared across these calls. Tapping a month opens DayIncomeListActivity with that month and
 * its change from the next row.
 */
package com.zj.mpocket.activity.income;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MonthTradeNumAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MonthIncome;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDataActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.month_trade_num_list)
    LoadMoreRecyclerView monthTradeNumList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.no_data)
    TextView noDataView;
    /**
     * Next page to request. onRefresh resets it to 1, and it only increments after a non-empty
     * page arrives, so an empty, failed or rejected load asks for the same page again next time.
     */
    private int pagenum = 1;// 请求页数
    private int pagesize = 20;// 每页显示条数
    int pendingRequests = 0;
    MonthTradeNumAdapter monthAdapter;

    private String beginSettleDate;
    private String endSettleDate;
    /**
     * List backing the adapter and the click handler. A page-1 result replaces it outright and
     * later pages are appended to whichever list it currently holds.
     */
    List<MonthIncome> monthIncomes = new ArrayList<>();


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.business_data;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_data;
    }

    @Override
    protected void initViews() {

        setLeftImagViewIcon(R.drawable.analysis_arrow_left);
        Intent it = getIntent();
        // The "lastMonth" extra becomes the end bound sent with every page request.
        endSettleDate = it.getStringExtra("lastMonth");//月度最新一个月


        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        monthTradeNumList.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        monthTradeNumList.setLoadMoreListener(this);
        monthTradeNumList.setHasFixedSize(true);
        // Auto load-more stays off until a page 1 with data arrives, so an empty list does not
        // trigger page requests.
        monthTradeNumList.setAutoLoadMoreEnable(false);
        monthAdapter = new MonthTradeNumAdapter(this, monthIncomes);
        monthAdapter.setOnRecyclerViewListener(new MonthTradeNumAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                double changeNum;
                // The change is compared with the following row. If position holds real_income
                // "1500.5" and position+1 holds "1200", changeNum is 300.5. The last row has no
                // following entry and gets the fixed value -987654 instead. A non-numeric
                // real_income makes parseDouble throw.
                if (position < monthIncomes.size() - 1) {
                    MonthIncome thisMonth = monthIncomes.get(position);
                    MonthIncome lastMonth = monthIncomes.get(position + 1);
                    changeNum = Double.parseDouble(thisMonth.getReal_income()) - Double.parseDouble(lastMonth.getReal_income());
                } else {
                    changeNum = -987654;
                }
                Intent intent = new Intent(BusinessDataActivity.this, DayIncomeListActivity.class)
                        .putExtra("monthIncome", monthIncomes.get(position))
                         .putExtra("changeNum", changeNum);
                startActivity(intent);
            }
        });
        monthTradeNumList.setAdapter(monthAdapter);
        monthTradeNumList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // The first load uses the pull-to-refresh path, so the spinner shows and pagenum starts at
        // 1.
        onRefresh();
    }

    private void getMonthIncomeList() {
        NetApi.getMonthIncomeList(this, beginSettleDate, endSettleDate, pagenum, pagesize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Runs before any parsing, so the spinner stops even when the body is null, the
                // result code is not "00", or the JSON is malformed.
                doneRefresh();
                if (responseBody != null) {
                    String monthIncomeListResult = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(monthIncomeListResult);
                        LogUtil.log("monthIncomeListResult----" + monthIncomeListResult);
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            List<MonthIncome> monthIncomeList = JSON.parseArray(jsonObject.getString("monthsIncomeList"), MonthIncome.class);
                            if (pagenum == 1) {
                                if (monthIncomeList != null && monthIncomeList.size() > 0) {
                                    // An oversized page is trimmed: a 21-item reply keeps its
                                    // first 20. The cap is the literal 20, which equals pagesize
                                    // but is not read from it.
                                    if (monthIncomeList.size() > 20) {
                                        monthIncomeList.remove(monthIncomeList.size() - 1);
                                    }
                                    // Reassigning the field lets the click handler and later
                                    // appends work on the new list rather than the initial empty
                                    // one.
                                    monthIncomes = monthIncomeList;
                                    monthAdapter.refreshData(monthIncomeList);
                                    pagenum++;
                                    monthAdapter.notifyDataSetChanged();
                                    monthTradeNumList.setAutoLoadMoreEnable(true);
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (monthIncomeList != null && monthIncomeList.size() > 0) {
                                    if (monthIncomeList.size() > 20) {
                                        monthIncomeList.remove(monthIncomeList.size() - 1);
                                    }
                                    // Appends in place and hands the whole list back to the
                                    // adapter. notifyMoreFinish(true) ends the load-more state.
                                    monthIncomes.addAll(monthIncomeList);
                                    monthAdapter.refreshData(monthIncomes);
                                    pagenum++;
                                    monthTradeNumList.notifyMoreFinish(true);
                                } else {
                                    // An empty later page leaves pagenum unchanged and passes
                                    // false to notifyMoreFinish.
                                    showToast(getString(R.string.no_data));
                                    monthTradeNumList.notifyMoreFinish(false);
                                }
                            }

                        } else if (pagenum > 1) {
                            monthTradeNumList.notifyMoreFinish(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                doneRefresh();
                // Releases a pending load-more, then shows the server's "msg" if the body is JSON
                // that has it. A non-JSON body only prints a stack trace.
                if (pagenum > 1) {
                    monthTradeNumList.notifyMoreFinish(true);
                }
                if (responseBody != null) {
                    String monthIncomeListResult = new String(responseBody);
                    try {
                        JSONObject errorRespone = new JSONObject(monthIncomeListResult);
                        if (errorRespone.has("msg")) {
                            showToast(errorRespone.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Disabling the layout while the spinner runs keeps another pull from starting a second
        // page-1 request before this one returns.
        setSwipeRefreshLoadingState();
        pagenum = 1;
        getMonthIncomeList();
    }

    /**
     * Both network callbacks call this to stop the spinner and re-enable pulling.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        pendingRequests = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The view fields are null before binding and after unbind clears them.
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Waits one second, then fetches whatever page pagenum holds when the runnable runs. The
        // Handler posts to the looper of the thread calling onLoadMore.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMonthIncomeList();
            }
        }, 1000);
    }
}
