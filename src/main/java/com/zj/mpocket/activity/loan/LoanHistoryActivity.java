/*
 * Shows the user's loan history as a paged list, with pull-to-refresh at the top and load-more at
 * the bottom. onRefresh resets to page 1, and onLoadMore waits 500 ms and moves to the next page.
 * Both go through getData, which requests pageSize records and then replaces or extends records
 * before redrawing the adapter. refreshState blocks a second refresh while one is loading, and
 * doneRefresh resets it after either outcome. Tapping a row opens LoanRongHistoryDetailActivity
 * for that record's ids.
 */
package com.zj.mpocket.activity.loan;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.LoanHistoryAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.LoanRecordInfo;
import com.zj.mpocket.utils.CommonUtil;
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

public class LoanHistoryActivity extends BaseActivity implements LoanHistoryAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    LoanHistoryAdapter adapter;
    /**
     * Pages are numbered from 1, and page 1 replaces the whole list instead of extending it.
     */
    int pageSize = 10, pageNo = 1;
    /**
     * Decides whether the list may ask for another page. It starts false until the server reports
     * a totalPage.
     */
    boolean hasMore = false;
    List<LoanRecordInfo> records = new ArrayList<>();
    int refreshState = 0;//0正常状态、1加载中

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_history;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_apple_list;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        pageNo = 1;
        rvList.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.setLoadMoreListener(this);
        // hasMore is still false here, so load-more stays off until the first response arrives.
        rvList.setAutoLoadMoreEnable(hasMore);
        // The adapter starts with no data and is filled through refreshData once a page comes
        // back.
        adapter = new LoanHistoryAdapter(this, null);
        adapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The first page is loaded through the same path as a pull-down, so refreshState and the
        // spinner are set the same way.
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes records, which is the same list handed to the adapter.
        LoanRongHistoryDetailActivity.newActivity(this, records.get(position).getIds());
    }

    @Override
    public void onLoadMore() {
        // The Handler is created on the UI thread, so the delayed page bump and request run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = pageNo + 1;
                getData();
            }
        }, 500);
    }

    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * Swiping is disabled while a load runs, so a second pull cannot start another page-1 request.
     */
    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void getData() {
        // The blocking dialog appears only for page 1. Later pages rely on the list's load-more
        // indicator instead.
        if (pageNo == 1) {
            showWaitDialog();
        }
        NetApi.getLoanHistory(this, pageNo, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                // Runs before parsing, so the refresh state resets even when the body is null or
                // unreadable.
                doneRefresh();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject object = new JSONObject(result);
                        // The response carries resultCode, recoedList, totalPage and msg.
                        if ("00".equals(object.getString("resultCode"))) {
                            String data = object.getString("recoedList");
                            if (!CommonUtil.isEmpty(data)) {
                                List<LoanRecordInfo> list = JSON.parseArray(data, LoanRecordInfo.class);
                                // An empty array on any page hides the list and shows the
                                // empty-records text.
                                if (list.size() > 0) {
                                    rvList.setVisibility(View.VISIBLE);
                                    tvRefresh.setVisibility(View.GONE);
                                    if (pageNo == 1) {
                                        records = list;
                                    } else {
                                        records.addAll(list);
                                    }
                                    adapter.refreshData(records);
                                    adapter.notifyDataSetChanged();

                                    rvList.setAutoLoadMoreEnable(hasMore);
                                    // Example: with totalPage "3", page 2 leaves more to load,
                                    // while page 3 sets hasMore to false and ends load-more.
                                    if (pageNo < Integer.parseInt(object.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    rvList.notifyMoreFinish(hasMore);
                                } else {
                                    rvList.setVisibility(View.GONE);
                                    tvRefresh.setVisibility(View.VISIBLE);
                                    tvRefresh.setText("暂无贷款记录");
                                }
                            }
                        } else {
                            // A resultCode other than "00" shows the server's msg and leaves the
                            // list as it was.
                            showMessage(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                doneRefresh();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                    // The error text is set only when a body came back. A failure without a body
                    // changes nothing on screen beyond stopping the spinner.
                    tvRefresh.setText("出错");
                }
            }
        });
    }

    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    @Override
    public void onRefresh() {
        // While a load is running (state 1), further refresh requests are ignored.
        if (refreshState != 1) {
            // The old rows are cleared before the new request, so a failed refresh leaves the list
            // data empty.
            records.clear();
            setSwipeRefreshLoadingState();
            pageNo = 1;
            refreshState = 1;
            getData();
        }
    }
}
