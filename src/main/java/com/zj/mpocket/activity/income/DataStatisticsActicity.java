/*
 * Shows a paged list of per-day income rows for the filters carried in a StatisticsModel extra.
 * When the first page is empty, it shows a summary header of totals instead. onRefresh resets to
 * page 1 and calls getData, and onLoadMore calls getData after one second. The response handler
 * writes the totals into the shared model, replaces or extends mList, and advances page. The
 * refreshing flag blocks another refresh until doneRefresh resets it, and tapping a row opens
 * OrderListActivity for that row's day.
 */
package com.zj.mpocket.activity.income;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.DataIncomeListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.model.StatisticsModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStatisticsActicity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.day_income_list) LoadMoreRecyclerView dayIncomeList;
    @BindView(R.id.swiperefreshlayout) SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.no_data) TextView noDataView;
    @BindView(R.id.lin_all) LinearLayout headLayout;
    @BindView(R.id.rel_income) TextView relIncome;
    @BindView(R.id.order_total) TextView orderTotal;
    @BindView(R.id.qs_income) TextView qsIncome;
    @BindView(R.id.exchange) TextView exchange;
    @BindView(R.id.way_text) TextView wayText;
    @BindView(R.id.object_text) TextView objectText;
    @BindView(R.id.state_text) TextView stateText;
    @BindView(R.id.time_text) TextView timeText;
    @BindView(R.id.refund_income) TextView refundIncome;
    @BindView(R.id.refund_exchange) TextView refundExchange;
    @BindView(R.id.refund_lin) LinearLayout refundLin;
    StatisticsModel statisticsModel;
    String targetId;
    String merchantId;
    @BindView(R.id.income_lin) LinearLayout income_lin;
    @BindView(R.id.title_lin) LinearLayout title_lin;
    /**
     * Set by each successful response to whether a full page came back. It drives the list's
     * automatic load-more.
     */
    private boolean hasMore;
    private DataIncomeListAdapter mAdapter;
    /**
     * The next page to request. It starts at 1 and advances only after a page that contained rows.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * 1 while a refresh request is outstanding. onRefresh ignores calls until doneRefresh sets it
     * back to 0.
     */
    int refreshing = 0;
    /**
     * Stays null unless the caller passed a branch id. It is sent with every request, and its
     * presence adds come_from_manager when a row is opened.
     */
    private String merchant_branch_id = null;
    /**
     * The page-1 branch swaps this reference for the parsed list, so the adapter is re-pointed
     * with refreshData every time.
     */
    private List<DayIncome> mList = new ArrayList<>();

    @Override
    protected void initViews() {

        if (getIntent().hasExtra("merchant_branch_id")) {
            merchant_branch_id = getIntent().getStringExtra("merchant_branch_id");
        }





        // The same model object holds the filters sent to the server, receives the totals from
        // each response, and is shared with the adapter.
        statisticsModel = (StatisticsModel) getIntent().getSerializableExtra("model");

        if (getIntent().hasExtra("targetId")) {
            targetId = getIntent().getStringExtra("targetId");
        }
        // The stored merchant id of the account. Row clicks compare it with each row's
        // merchant_ids.
        merchantId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        dayIncomeList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dayIncomeList.setLayoutManager(layoutManager);
        dayIncomeList.setLoadMoreListener(this);
        // hasMore is still false here, so automatic load-more stays off until a full page arrives.
        dayIncomeList.setAutoLoadMoreEnable(hasMore);
        mAdapter = new DataIncomeListAdapter(this, mList, statisticsModel);
        mAdapter.setOnRecyclerViewListener(new DataIncomeListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                String PaywayCode = statisticsModel.getPayWayCode();

                String state = statisticsModel.getState();
                DayIncome dayIncome = mList.get(position);
                String settleId = dayIncome.getMerchant_ids();
                String settle_date = dayIncome.getSettle_date();
                Intent intent = new Intent(DataStatisticsActicity.this, OrderListActivity.class);

                // When a row's merchant_ids differs from the stored id, that id is forwarded as
                // merchant_branch_id. A row that carries the account's own id sends none.
                if (!settleId.equals(merchantId)) {
                    intent.putExtra("merchant_branch_id", settleId);
                }
                intent.putExtra("date", settle_date);
                if (merchant_branch_id != null) {
                    intent.putExtra("come_from_manager", true);
                }
                intent.putExtra("paywayCode", PaywayCode);
                intent.putExtra("choose", "choose");
                intent.putExtra("ids", targetId);
                startActivity(intent);

            }

        });
        dayIncomeList.setAdapter(mAdapter);
        dayIncomeList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1, R.color.ui_base_gray));
        // This replaces the layout manager set above, so the list ends up with this second
        // instance.
        dayIncomeList.setLayoutManager(new LinearLayoutManager(this));
        // Starts the first load through the refresh path, so page is reset to 1 and the spinner is
        // shown.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // getData runs one second later and reads page at that moment. It reads neither page nor
        // refreshing now.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        if (refreshing != 1) {
            // Old rows are cleared before the request, so stale data is never shown beside the new
            // page 1.
            mList.clear();
            mAdapter.refreshData(mList);
            mAdapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            page = 1;
            refreshing = 1;
            getData();
        }
    }

    private void getData() {
        // The page value is captured at send time. If a refresh resets page while, say, a page-2
        // request is outstanding, that response arrives with requestPage 2 against page 1 and is
        // dropped.
        final int requestPage = page;
        showWaitDialog();
        NetApi.getMerchantStatisticsComeInList(this, merchant_branch_id, page, pageSize, 
                statisticsModel.getPayWayCode(), statisticsModel.getState(),
                statisticsModel.getBeginTime(), statisticsModel.getEndTime(), statisticsModel.getIds(),
                statisticsModel.isAll(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        // A dropped response skips doneRefresh, so refreshing stays 1 until the
                        // newer request answers.
                        if (requestPage != page) {
                            dayIncomeList.setLoadingMore(false);
                            return;
                        }
                        doneRefresh();
                        // With an empty body, only the refresh state has been reset. The list and
                        // header keep their previous state.
                        if (responseBody == null) {
                            return;
                        }
                        String result = new String(responseBody);

                        LogUtil.log("result----", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only resultCode "00" takes the data path. Any other code ends in the
                            // message toasts below.
                            if ("00".equals(jsonObject.getString("resultCode"))) {
                                String allCleanAmt = jsonObject.getString("all_clean_amt");
                                String allRealIncome = jsonObject.getString("all_real_income");
                                String allTradeFee = jsonObject.getString("all_trade_fee");
                                String totalRefundNum = jsonObject.getString("total_refund_num");
                                String totalRefundAmt = jsonObject.getString("total_refund_amt");
                                String allNum = jsonObject.getString("all_num");
                                // The totals are copied into the model on every successful page,
                                // but they are displayed only in the header for an empty first
                                // page.
                                statisticsModel.setAll_num(allNum);
                                statisticsModel.setAll_clean_amt(allCleanAmt);
                                statisticsModel.setAll_real_income(allRealIncome);
                                statisticsModel.setAll_trade_fee(allTradeFee);
                                statisticsModel.setTotal_refund_amt(totalRefundAmt);
                                statisticsModel.setTotal_refund_num(totalRefundNum);
                                List<DayIncome> orderCount_per_day = JSON.parseArray(jsonObject.getString("settleList"), DayIncome.class);
                                // With pageSize 20, a reply of 20 rows sets hasMore and 13 rows
                                // clears it. If the total is an exact multiple of 20, one more
                                // request follows and returns no rows.
                                if (orderCount_per_day != null && orderCount_per_day.size() == pageSize) {
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                if (page == 1) {

                                    if (orderCount_per_day != null && orderCount_per_day.size() > 0) {
                                        mList = orderCount_per_day;
                                        mAdapter.refreshData(mList);
                                        mAdapter.notifyDataSetChanged();
                                        dayIncomeList.setAutoLoadMoreEnable(hasMore);
                                        // After the first page, page becomes 2, so the next
                                        // load-more asks for the second page.
                                        page++;
                                        noDataView.setVisibility(View.GONE);
                                        // Whenever the list has rows, both the summary header and
                                        // the refund block are hidden.
                                        headLayout.setVisibility(View.GONE);
                                        refundLin.setVisibility(View.GONE);
                                    } else {
                                        // An empty first page shows the no-data text together with
                                        // the summary header, filled from the model totals just
                                        // stored.
                                        noDataView.setVisibility(View.VISIBLE);
                                        mList.clear();
                                        mAdapter.refreshData(mList);
                                        mAdapter.notifyDataSetChanged();
                                        dayIncomeList.setAutoLoadMoreEnable(hasMore);
                                        headLayout.setVisibility(View.VISIBLE);
                                        relIncome.setText(StringUtils.getDouble(statisticsModel.getAll_real_income()));
                                        orderTotal.setText(statisticsModel.getAll_num());
                                        qsIncome.setText(StringUtils.getDouble(statisticsModel.getAll_clean_amt()));
                                        exchange.setText(StringUtils.getDouble(statisticsModel.getAll_trade_fee()));
                                        // An empty pay-way code means no method filter, so a
                                        // generic label is shown instead of the model's pay-way
                                        // name.
                                        if (statisticsModel.getPayWayCode().isEmpty()) {
                                            wayText.setText("全部方式");
                                        } else {
                                            wayText.setText(statisticsModel.getPayWay());
                                        }
                                        // An empty name and the literal "全部" both produce the
                                        // all-objects label.
                                        if (StringUtils.isEmpty(statisticsModel.getName())) {
                                            objectText.setText("全部对象");
                                        } else if (statisticsModel.getName().equals("全部")) {
                                            objectText.setText("全部对象");
                                        } else {
                                            objectText.setText(statisticsModel.getName());
                                        }
                                        // No state means all states and "P" means paid. Any other
                                        // value is labelled as a refund.
                                        if (TextUtils.isEmpty(statisticsModel.getState())) {
                                            stateText.setText("全部状态");
                                        } else if (statisticsModel.getState().equals("P")) {
                                            stateText.setText("支付成功");
                                        } else {
                                            stateText.setText("退款");
                                        }
                                    }

                                } else {
                                    if (orderCount_per_day != null && orderCount_per_day.size() > 0) {
                                        // New rows are appended to the current list. page advances
                                        // only here, so an empty later page leaves page unchanged
                                        // and the same page is requested again next time.
                                        mList.addAll(orderCount_per_day);
                                        if (refreshing == 1) {
                                            mAdapter.refreshData(mList);
                                            dayIncomeList.setAutoLoadMoreEnable(hasMore);
                                        } else {
                                            dayIncomeList.notifyMoreFinish(hasMore);
                                        }
                                        page++;
                                    } else {
                                        showToast("没有更多数据了");
                                    }
                                }
                            } else {
                                // Both keys are checked separately, so a reply carrying msg and
                                // resultMsg shows two toasts.
                                if (jsonObject.has("msg")) {
                                    showToast(jsonObject.getString("msg"));
                                }
                                if (jsonObject.has("resultMsg")) {
                                    showToast(jsonObject.getString("resultMsg"));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failure always resets the refresh state, then shows the server's msg
                        // when the body is JSON that has one.
                        hideWaitDialog();
                        doneRefresh();
                        if (responseBody == null) {
                            return;
                        }
                        String result = new String(responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("msg")) {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stops the spinner, re-enables the pull gesture, and lets onRefresh start again. It is called
     * for every response except a dropped stale one.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    /**
     * Also disables the pull gesture until setSwipeRefreshLoadedState re-enables it.
     */
    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
/**
 * 防止多次重复刷新
 */
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_statistics_acitcity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_data_statistics;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    }
