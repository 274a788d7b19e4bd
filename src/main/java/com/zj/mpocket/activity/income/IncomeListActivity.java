/*
 * Shows a paged list of daily income records. Pulling from the top reloads page 1, and reaching
 * the bottom fetches the next page after a one-second delay. getData sends the request, and its
 * callback either replaces or appends to mList based on pageNo. pageNo, isRefreshing and hasMore
 * are shared between the refresh, load-more and response paths. pageNo advances only after a
 * non-empty page. Tapping a day opens OrderListActivity for that date, and the right header opens
 * NewFilterSortActivity.
 */
package com.zj.mpocket.activity.income;

import android.content.Context;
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
import com.zj.mpocket.adapter.IncomeListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    // 下拉刷新
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;

    // 下拉刷新, 上拉加载更多
    @BindView(R.id.day_income_list)
    LoadMoreRecyclerView dayIncomeList;

    @BindView(R.id.no_data)
    TextView noDataView;

    private IncomeListAdapter mAdapter;
    int pageNo = 1;
    /**
     * getData sets hasMore by comparing the reply size with the literal 20, which matches this
     * value.
     */
    int pageSize = 20;
    /**
     * True when the last page came back full, which lets the list trigger load-more again.
     */
    private boolean hasMore;
    private List<DayIncome> mList = new ArrayList<>();
    /**
     * Stays null unless the caller passes "merchant_branch_id". It filters the request and also
     * marks item clicks as coming from a manager.
     */
    private String merchant_branch_id = null;
    boolean  comeFromBranch;

    /**
     * The user's own merchant id. For days before today, a different id on an item is passed on as
     * a branch id.
     */
    String merchantId;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.trade_income;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // When opened from a branch, the right header text is hidden, but the click listener below
        // is still set.
        comeFromBranch= getIntent().getBooleanExtra("come_from_branch",false);
        if(comeFromBranch){
            tvRight.setVisibility(View.GONE);
        }else {
            setRightText(R.string.shop_statistics);
            setRightTextColor(getResources().getColor(R.color.main_black));
        }

        if(getIntent().hasExtra("merchant_branch_id")){
            merchant_branch_id=getIntent().getStringExtra("merchant_branch_id");
        }

        merchantId = PreferenceUtil.getPrefString(IncomeListActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        // 左侧按钮 显示 "<" 图标
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);
        // 设置下拉刷新监听
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Refresh is allowed only from the top; bottom paging goes through the list's load-more
        // listener.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        dayIncomeList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        dayIncomeList.setLayoutManager(layoutManager);
        //监听加载更多的事件
        dayIncomeList.setLoadMoreListener(this);
        //需手动控制是否可以自动加载更多
        dayIncomeList.setAutoLoadMoreEnable(hasMore);

        // The adapter gets mList now. Because getData may replace mList, later updates pass the
        // current list through refreshData.
        mAdapter = new IncomeListAdapter(IncomeListActivity.this, mList);
        mAdapter.setOnRecyclerViewListener(new IncomeListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mList, which refreshData keeps in step with what the adapter
                // shows.
                DayIncome incomeDay = mList.get(position);
                String merchantIds = incomeDay.getMerchant_ids();
                String day = incomeDay.getSettle_date();
                String currentDay = TimeUtils.getCurrentShortTime();
                Intent orderList = new Intent(IncomeListActivity.this, OrderListActivity.class);
                // When a branch id was given, the item's own merchant ids are sent as the branch.
                if(merchant_branch_id!=null) {
                    orderList.putExtra("come_from_manager", true);
                    orderList.putExtra("merchant_branch_id",merchantIds);
                }

                // For today, "date" and a "today" flag are sent. For other days, the item's ids
                // are sent as a branch when they differ from merchantId, for example "B" against a
                // stored "A".
                if(day.equals(currentDay)){
                    orderList.putExtra("date", currentDay);
                    orderList.putExtra("today", "today");
                }else {
                    if(!merchantIds.equals(merchantId)){
                        orderList.putExtra("merchant_branch_id", merchantIds);
                    }
                    orderList.putExtra("date", day);
                }

                startActivity(orderList);
            }
        });
        dayIncomeList.setAdapter(mAdapter);
        dayIncomeList.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL,1, R.color.ui_base_gray));
        dayIncomeList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IncomeListActivity.this, NewFilterSortActivity.class));
            }
        });
        // Starts the first load through the same path as a pull, with pageNo set to 1.
        onRefresh();
    }

    private void getData() {
        // The page is captured at request time so a reply can be compared with pageNo when it
        // arrives.
        final int requestPage = pageNo;
        NetApi.getMerchantComeInList(IncomeListActivity.this, merchant_branch_id, pageNo,
                pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A reply for a page other than the one now expected is dropped.
                if (requestPage != pageNo) {
                    dayIncomeList.setLoadingMore(false);
                    return;
                }
                // Resets the refresh state first, on every kept response, before the body is examined.
                doneRefresh();
                if (responseBody == null) {
                    return;
                }
                String result = new String(responseBody);
                LogUtil.log("result----", result);
                try {
                    JSONObject obj = new JSONObject(result);

                    if ("00".equals(obj.getString("resultCode"))) {
                        List<DayIncome> responseDayIncomes = JSON.parseArray(obj.getString("settleList"), DayIncome.class);
                        // A reply of 20 or more means more may follow; 19 or fewer, or none, stops
                        // auto load-more.
                        if (responseDayIncomes != null && responseDayIncomes.size() >= 20) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // On page 1 the list is replaced. pageNo becomes 2 only if data came back,
                        // so an empty first page shows the no-data view and stays on page 1.
                        if (pageNo == 1) {
                            // 首次加载数据，不上拉的情况下
                            if (responseDayIncomes != null && responseDayIncomes.size() > 0) {
                                mList = responseDayIncomes;
                                mAdapter.refreshData(mList);
                                mAdapter.notifyDataSetChanged();
                                dayIncomeList.setAutoLoadMoreEnable(hasMore);
                                pageNo ++;
                                noDataView.setVisibility(View.GONE);
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                mList.clear();
                                mAdapter.refreshData(mList);
                                mAdapter.notifyDataSetChanged();
                                dayIncomeList.setAutoLoadMoreEnable(hasMore);
                            }
                        } else { // 第二次及以上加载数据
                            // Later pages are appended. An empty reply leaves pageNo alone, so the
                            // next load-more asks for the same page again.
                            if (responseDayIncomes != null && responseDayIncomes.size() > 0) {
                                mList.addAll(responseDayIncomes);
                                if (isRefreshing == 1) {
                                    // 第二次加载数据，下拉刷新的情况下
                                    mAdapter.refreshData(mList);
                                    dayIncomeList.setAutoLoadMoreEnable(hasMore);
                                } else {
                                    // 上拉加载更多
                                    dayIncomeList.notifyMoreFinish(hasMore);
                                }
                                pageNo ++;
                            } else {
                                showToast("没有更多数据了");
                            }
                        }

                    } else {
                        // A resultCode other than "00" changes no list state; it only shows the
                        // server message if there is one.
                        if (obj.has("msg")) {
                            showToast(obj.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // Clears the refresh state but leaves pageNo as it was, so the next attempt asks
                // for the same page.
                doneRefresh();
                if (responseBody == null) {
                    return;
                }
                String result = new String(responseBody);
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("msg")) {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The fetch runs one second later and reads pageNo at that time, not when load-more fired.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }

    /**
     * Ignored while a refresh is pending (isRefreshing is 1). Otherwise it clears the list, shows
     * the spinner, sets pageNo to 1 and fetches. Resetting pageNo also makes an in-flight
     * load-more reply stale: a reply for page 3 arriving after this is dropped, because 3 ≠ 1.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        if (isRefreshing != 1) {
            // 清空列表数据 显示刷新动画
            mList.clear();
            mAdapter.refreshData(mList);
            mAdapter.notifyDataSetChanged();

            setSwipeRefreshLoadingState();
            // Must happen before getData so the request and its captured page both use 1.
            pageNo = 1;
            isRefreshing =1;
            getData();
        }
    }

    /**
     * 1 from onRefresh until doneRefresh, which runs on every kept reply and every failure.
     */
    int isRefreshing = 0;
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        isRefreshing = 0;
    }

    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // 防止多次重复刷新
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * Turning the layout back on lets the user pull to refresh again.
     */
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

}
