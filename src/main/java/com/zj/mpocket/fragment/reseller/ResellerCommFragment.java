/*
 * Shows a paged list of reseller client records from the report endpoint, filtered by the two
 * string arguments given to newInstance. initView sets up the pull-to-refresh layout and the
 * load-more list, then requests page one. onLoadMore moves currentPage forward. refresh resets to
 * page one and empties clientList before it requests again. Each reply appends rows to clientList,
 * which the adapter holds, and switches between the list and the tvRefresh message view.
 * refreshState stops a pull gesture from starting a second refresh while one is running, and
 * doneRefresh clears it when a reply arrives.
 */
package com.zj.mpocket.fragment.reseller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.resellser.ResellerCommissionActivity;
import com.zj.mpocket.adapter.ResellerCommAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.ResellerClientModel;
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

/**佣金明细
 */
@Deprecated
public class ResellerCommFragment extends BaseFragment implements LoadMoreRecyclerView.LoadMoreListener,
        SwipyRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These two values go out as filters with every request. They start empty, and initView
     * replaces them from the arguments; a missing key there gives null.
     */
    String status = "";
    String balanceStatus = "";
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    ResellerCommAdapter adapter;
    /**
     * Holds 1 while a pull-to-refresh is in progress and 0 otherwise. onRefresh sets it and
     * doneRefresh resets it.
     */
    int refreshState = 0;
    /**
     * The adapter is given this same list instance, so clear and addAll here change what it shows
     * once refreshData is called.
     */
    List<ResellerClientModel> clientList = new ArrayList<>();
    int pageSize = 15;
    /**
     * Pages count from 1. onLoadMore increments this value and refresh sets it back to 1.
     */
    int currentPage = 1;
    /**
     * Set from totalPage after each non-empty page. It is false here, so auto load-more starts off
     * until a reply reports more pages.
     */
    boolean hasMore = false;

    public static ResellerCommFragment newInstance(String param1, String param2) {
        ResellerCommFragment fragment = new ResellerCommFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reseller_client_sub;
    }

    @Override
    protected void initView(View v) {
        if (getArguments() != null) {
            status = getArguments().getString(ARG_PARAM1);
            balanceStatus = getArguments().getString(ARG_PARAM2);
        }
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(llm);
        rvList.setLoadMoreListener(this);
        rvList.setAutoLoadMoreEnable(hasMore);
        adapter = new ResellerCommAdapter(clientList);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // The first request runs as soon as the views are ready, using page 1 and pageSize 15.
        getData(currentPage,pageSize);
    }

    private void getData(int page, int size) {
        NetApi.getReportList(getActivity(), page, size, status, balanceStatus, "",
                new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // doneRefresh runs before the activity check, so the spinner and refreshState are
                // reset even when the reply is dropped.
                doneRefresh();
                // A reply that comes after the user left the screen has no views to show it in.
                if (getActivity() == null)
                    return;
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.error("getReportList----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        // A resultCode of "00" means success. Any other code shows the tappable
                        // error text plus the server's msg as a toast.
                        if ("00".equals(resultCode)) {
                            String dataListString = jsonObject.getString("dataList");
                            // An empty dataList string leaves the views as they were.
                            if (!CommonUtil.isEmpty(dataListString)) {
                                List<ResellerClientModel> dataList = JSON.parseArray(dataListString, ResellerClientModel.class);
                                if(dataList!=null&&dataList.size()>0){
                                    initShow();
                                    // Each non-empty page is appended to the rows already shown,
                                    // not swapped in for them.
                                    clientList.addAll(dataList);
                                    adapter.refreshData(clientList);
                                    int totalPage = Integer.parseInt(jsonObject.getString("totalPage"));//总页数
                                    // For example, page 2 with totalPage 3 gives hasMore true.
                                    // Page 3 gives false, and that false is passed to
                                    // notifyMoreFinish.
                                    if(page<totalPage){//如果当前页数小于总页数 说明还有更多
                                        hasMore = true;
                                    }else{
                                        hasMore = false;
                                    }
                                    rvList.notifyMoreFinish(hasMore);
                                }else{//没有查到数据
                                    // The no-data text is not clickable, so tapping it does not
                                    // retry.
                                    initShowFail(getString(R.string.refresh_nodata), false);
                                }
                            }
                        }else{
                            initShowFail(getString(R.string.refresh_error), true);
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        initShowFail(getString(R.string.refresh_error), true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                doneRefresh();
                if (getActivity() == null)
                    return;
                initShowFail(getString(R.string.refresh_error), true);
                // A failed reply with a body also shows that body as a toast.
                if(bytes!=null)
                    showToast(new String(bytes));
            }
        });
    }

    @Override
    public void onLoadMore() {
        // currentPage is advanced inside the runnable, so the page changes only when the request
        // is actually sent 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage += 1;
                getData(currentPage,pageSize);
            }
        },500);
    }

    @OnClick(R.id.tvRefresh)
    public void onClick() {
        refresh();
    }

    /**
     * The page is reset and the list cleared before the request, so the first reply replaces the
     * old rows instead of adding to them.
     */
    public void refresh() {
        currentPage = 1;
        clientList.clear();
        getData(currentPage,pageSize);
    }

    private void initShow(){
        tvRefresh.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
    }

    /**
     * isClikeable decides whether tapping the message reaches onClick and retries. The error texts
     * pass true and the no-data text passes false.
     */
    public void initShowFail(String s, boolean isClikeable){
        tvRefresh.setText(s);
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setClickable(isClikeable);
        swiperefreshlayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // While refreshState is 1, further pull gestures are ignored until doneRefresh runs.
        if (refreshState != 1) {
            setSwipeRefreshLoadingState();
            refreshState = 1;
            refresh();//刷新具体内容
            if(getActivity() != null){
                ((ResellerCommissionActivity)getActivity()).getData();
            }
        }
    }

    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The bound view is set to null on unbind, so a late reply skips the spinner update
        // instead of failing.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // The layout is disabled while loading, which blocks another pull until
            // setSwipeRefreshLoadedState turns it back on.
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }
}
