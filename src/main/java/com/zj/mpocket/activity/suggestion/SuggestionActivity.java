/*
 * Shows a paged, pull-to-refresh list of suggestions fetched from the server. The title-bar button
 * opens the new-suggestion screen, and tapping a row opens its detail screen. A refresh clears the
 * list, resets to page 1 and calls getData; it can come from start-up, a swipe or a local
 * broadcast. Scrolling to the end calls getData again after a delay to fetch the next page. The
 * shared refreshState flag tells the response handler whether it is answering a refresh or a
 * load-more, and pageNumber advances only when a page brings records.
 */
package com.zj.mpocket.activity.suggestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.SuggestionAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Suggestion;
import com.zj.mpocket.model.SuggestionList;
import com.zj.mpocket.utils.EncryptUtils;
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

public class SuggestionActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener,SwipyRefreshLayout.OnRefreshListener{
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataView;
    /**
     * Page size sent with every request; pageNumber below is the next page to fetch and starts at
     * 1.
     */
    int pageSize=20;
    int pageNumber=1;
    /**
     * 1 while a refresh request is in flight, 0 otherwise; onRefresh sets it and doneRefresh
     * clears it, so a second refresh cannot start until the first one's response or failure
     * arrives.
     */
    int refreshState = 0;
    /**
     * Load-more starts off and is switched on only after a refresh returns a non-empty page.
     */
    boolean autoLoadEnabled = false;
    /**
     * Backing list for the adapter; getData replaces it with the server's list on page 1, and the
     * item click handler reads this field, so it always indexes the current list.
     */
    List<Suggestion> suggestions=new ArrayList<>();
    SuggestionAdapter adapter;
    /**
     * Lets any local broadcast with the suggestion-list refresh action reload from page 1;
     * registered at the end of initViews and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };
    @Override
    protected void initViews() {
        tvRight.setPadding(0,0,0,0);
        // The title bar's right button opens the screen for writing a new suggestion.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuggestionActivity.this,CommitSuggestionActivity.class));
            }
        });
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Only a pull from the top triggers onRefresh.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAutoLoadMoreEnable(autoLoadEnabled);
        adapter = new SuggestionAdapter(this, suggestions);
        adapter.setOnRecyclerViewListener(new SuggestionAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The row's id goes in the suggestionsId extra, which SuggestionDetailActivity
                // reads back in its initViews.
                startActivity(new Intent(SuggestionActivity.this,SuggestionDetailActivity.class).putExtra("suggestionsId",suggestions.get(position).getId()));
            }
        });
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST,1,R.color.ui_base_gray));
        // Initial load; refreshState is still 0 here, so this call always passes the guard in
        // onRefresh.
        onRefresh();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,new IntentFilter("action.refresh.suggestion.list"));

    }
    @Override
    public void onLoadMore() {
        // Waits one second before fetching; pageNumber already points at the next page because the
        // last non-empty page incremented it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }
    @Override
    public void onRefresh() {
        // Ignored while a refresh is in flight; otherwise the rows are emptied and load-more is
        // turned off before page 1 is requested.
        if (refreshState != 1) {
            suggestions.clear();
            rvList.setAutoLoadMoreEnable(false);
            // The adapter is null only if this runs before initViews has created it.
            if (null != adapter)
                adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            pageNumber = 1;
            refreshState = 1;
            getData();
        }
    }

    /**
     * Ends a refresh by stopping the spinner, re-enabling swipes and clearing refreshState; both
     * response callbacks call it.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    private void setSwipeRefreshLoadingState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(true);
            // Block further swipes while loading
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }
    /**
     * Fetches page pageNumber, AES-decrypts the body and parses it as JSON whose code "00" means
     * success, with the page under data. A non-empty page replaces the list (page 1) or is
     * appended, then pageNumber advances: a refresh returning 20 records moves it from 1 to 2, and
     * an empty page 2 later leaves it at 2 and shows a toast.
     */
    public void getData() {
        NetApi.getSuggestionListNew(this,pageNumber, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Must be read before doneRefresh resets refreshState, or every response would be
                // handled as a load-more.
                final boolean refreshing = refreshState == 1;
                doneRefresh();
                if(responseBody!=null){
                    String result = new String(responseBody);
                    try {
                        // If decryption throws, result keeps the raw body and the JSON parse below
                        // decides the outcome.
                        result = EncryptUtils.decryptByAES(result,"YOUR_AES_KEY_16B");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("suggestList----" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if ("00".equals(code)) {
                            SuggestionList list = JSON.parseObject(jsonObject.getString("data"),SuggestionList.class);
                            List<Suggestion> suggestionList = list.getRecords();
                            if(suggestionList!=null&&suggestionList.size()>0){
                                if(pageNumber==1){
                                    suggestions=suggestionList;
                                    noDataView.setVisibility(View.GONE);
                                }else{
                                    suggestions.addAll(suggestionList);
                                }
                                adapter.refreshData(suggestions);
                                // A refresh redraws everything and enables load-more; a load-more
                                // instead reports itself finished, passing true when records
                                // arrived.
                                if(refreshing){
                                    adapter.notifyDataSetChanged();
                                    rvList.setAutoLoadMoreEnable(true);
                                }else{
                                    rvList.notifyMoreFinish(true);
                                }
                                pageNumber++;
                            }else{
                                // An empty first page clears the rows and shows the empty-state
                                // view; an empty later page only shows a toast.
                                if(pageNumber==1){
                                    suggestions.clear();
                                    adapter.refreshData(suggestions);
                                    noDataView.setVisibility(View.VISIBLE);
                                }else{
                                    showToast("没有更多数据了");
                                }
                                // With no records, a refresh turns load-more off and a load-more
                                // is finished with false.
                                if(refreshing){
                                    adapter.notifyDataSetChanged();
                                    rvList.setAutoLoadMoreEnable(false);
                                }else{
                                    rvList.notifyMoreFinish(false);
                                }
                            }
                        } else {
                            // For a non-success code, the server's message is shown if present,
                            // otherwise the code itself.
                            if(jsonObject.has("message")){
                                showToast(jsonObject.getString("message"));
                            }else{
                                showToast("返回的响应码:" + code);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("获取意见反馈列表失败，请重试");
                        // A parse failure during load-more still finishes it, with the same true a
                        // received page would pass.
                        if (!refreshing) {
                            rvList.notifyMoreFinish(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Checked before doneRefresh clears the flag, since only a load-more needs
                // finishing.
                if (refreshState != 1) {
                    rvList.notifyMoreFinish(true);
                }
                doneRefresh();
                showToast("获取意见反馈列表失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected int getTitleResId() {
        return R.string.suggestion;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.icon_add_salesman;
    }
}
