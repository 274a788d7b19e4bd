/*
 * Lists loan products page by page in a RecyclerView with pull-down refresh and load-more.
 * getLoanList requests page pageNo of pageSize items, merges it into loanList and passes the whole
 * list to the adapter. onRefresh resets to page 1, and onLoadMore advances pageNo after a short
 * delay. refreshState blocks overlapping pull refreshes, and hasMorePages records from totalPage
 * whether another page exists. Tapping a row opens LoanDetailListActivity with a one-item list,
 * and the header's right button opens LoanHistoryActivity.
 */
package com.zj.mpocket.activity.loan;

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
import com.zj.mpocket.adapter.LoanListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as both its own load-more and refresh listener; both paths end in getLoanList.
 */
public class LoanListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    LoanListAdapter adapter;
    List<LoanInfoModel> loanList;

    /**
     * Pages are numbered from 1, and pageSize is sent unchanged with every request.
     */
    int pageSize = 10;
    int pageNo = 1;
    /**
     * 1 while a pull refresh is in flight and 0 otherwise; doneRefresh resets it on every
     * response.
     */
    int refreshState = 0;
    int loadState = 0;
    int selectedPosition = -1;
    /**
     * Starts false, so load-more stays off until a response reports another page.
     */
    boolean hasMorePages = false;
    //申请列表
    List<LoanInfoModel> selectedList;

    @Override
    protected void initViews() {
        setRightText(R.string.shop_apple_list);

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAutoLoadMoreEnable(hasMorePages);

        // The adapter starts with null data and is filled later through refreshData.
        adapter = new LoanListAdapter(this, null);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL_LIST, 1, R.color.col_ebebeb));

        adapter.setOnRecyclerViewListener(new LoanListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // A fresh one-element list is built on each tap; the cast lets putExtra store the
                // ArrayList as a Serializable.
                selectedList = new ArrayList<>();
                //构造
                selectedList.add(loanList.get(position));
                Intent intent = new Intent(LoanListActivity.this, LoanDetailListActivity.class);
                intent.putExtra("applyList", (Serializable) selectedList);
                startActivity(intent);
            }
        });
        //贷款记录
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanListActivity.this, LoanHistoryActivity.class));
            }
        });
        //获取信息
        getLoanList();

    }
    //借款列表
    private void getLoanList() {
        // Only the first page shows the blocking dialog; later pages load without it.
        if (pageNo == 1) {
            showWaitDialog();
        }
        NetApi.getLoanList(this, pageNo, pageSize, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                // Stops the refresh spinner and clears refreshState on every success; onFailure
                // does the same.
                doneRefresh();

                if (bytes != null) {
                    //异常捕获
                    try{
                        //String
                        String result = new String(bytes);
                        //JsonObject
                        JSONObject json = new JSONObject(result);
                        LogUtil.log("result----" + result);

                        if ("00".equals(json.getString("resultCode"))) {
                            // The first page replaces loanList; later pages are appended to it.
                            List<LoanInfoModel> pageList = JSON.parseArray(json.getString("mcList"), LoanInfoModel.class);
                            List<LoanInfoModel> merged = new ArrayList<>();
                            // For example, page 2 with 10 earlier items and 10 new ones yields 20;
                            // on page 1, or when no list exists yet, the new page replaces it.
                            if (pageNo > 1 && loanList != null) {
                                merged.addAll(loanList);
                            }
                            merged.addAll(pageList);
                            loanList = merged;
                            //展示数据
                            if (loanList.size() > 0) {
                                rvList.setVisibility(View.VISIBLE);
                                tvRefresh.setVisibility(View.GONE);

                                // The adapter gets the whole accumulated list on every page.
                                adapter.refreshData(loanList);
                                adapter.notifyDataSetChanged();
                                // This uses the hasMorePages value from the previous response,
                                // before totalPage updates it just below. Page 1 therefore passes
                                // false here and then sets true when totalPage is 3.
                                rvList.setAutoLoadMoreEnable(hasMorePages);
                                // totalPage arrives as a string and is parsed; a non-numeric value
                                // throws and is swallowed by the catch below.
                                if (pageNo < Integer.parseInt(json.getString("totalPage"))) {
                                    hasMorePages = true;
                                } else {
                                    hasMorePages = false;
                                }
                                rvList.notifyMoreFinish(hasMorePages);
                            } else {
                                // An empty merged list hides the RecyclerView and shows the
                                // placeholder text instead.
                                rvList.setVisibility(View.GONE);
                                tvRefresh.setVisibility(View.VISIBLE);
                                tvRefresh.setText("暂无贷款产品");
                            }
                        } else {
                            // msg is optional in this response, so the toast appears only when the
                            // key is present.
                            if(json.has("msg")){
                                showToast(json.getString("msg"));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                doneRefresh();
            }
        });
    }
    //加载更多
    @Override
    public void onLoadMore() {
        // Waits 500 ms on the calling thread's looper before advancing the page; pageNo is
        // incremented even if the request then fails.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                getLoanList();
            }
        }, 500);
    }
    /**
     * Stops the spinner and re-enables the layout so another pull can start.
     */
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * Disables the layout while loading so a second pull cannot begin.
     */
    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    @Override
    public void onRefresh() {
        // A pull that arrives while a refresh is still running is ignored.
        if (refreshState == 1) {
            return;
        }
        if (loanList != null) {
            loanList.clear();
        }
        //刷新
        setSwipeRefreshLoadingState();
        // The list is cleared and paging restarts at page 1, so the response replaces rather than
        // appends.
        pageNo = 1;
        refreshState = 1;

        getLoanList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loan_list_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_loan_lin;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
    @Override
    protected int getMenuResId() {
        return 0;
    }
}
