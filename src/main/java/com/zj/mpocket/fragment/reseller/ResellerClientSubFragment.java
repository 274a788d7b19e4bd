/*
 * Shows one status-filtered page of the reseller's reported clients in a load-more list, fetched
 * through NetApi.getReportList 15 rows at a time. A refresh, from initView, the pull gesture, the
 * tvRefresh text or a UPDATE_RESELLER_LIST broadcast, resets page to 1 and empties dataList.
 * onLoadMore then requests the next page, and each reply is appended. page, hasMore, dataList and
 * refreshing are shared between these paths and the response callbacks, while initShow and
 * initShowFail switch between the list and a message for no data, errors or a reseller who is not
 * logged in.
 */
package com.zj.mpocket.fragment.reseller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.zj.mpocket.adapter.ResellerClientAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.ResellerClientModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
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

/**
 * 客户
 */
@Deprecated
public class ResellerClientSubFragment extends BaseFragment implements ResellerClientAdapter.OnClickListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Filled from the "param1" argument in initView and sent with every list request; "" asks for
     * all statuses.
     */
    String statusFilter = "";//订单状态筛选

    public static final String UPDATE_RESELLER_LIST = "com.zj.mpocket.reseller.list";

    ResellerClientAdapter adapter;
    /**
     * Only onRefresh reads this, to ignore a pull while one is in flight. doneRefresh resets it
     * when a reply, or the not-logged-in path, ends the refresh.
     */
    int refreshing = 0;//0：空闲，1：刷新中
    List<ResellerClientModel> dataList = new ArrayList<>();
    int pageSize = 15;
    /**
     * 1-based number of the last requested page; refresh resets it and onLoadMore raises it.
     */
    int page = 1;
    /**
     * Set from totalPage after each non-empty page. It is false at start, so auto load-more begins
     * disabled in initView.
     */
    boolean hasMore = false;

    /**
     * The filter travels in the arguments bundle and is read back in initView.
     */
    public static ResellerClientSubFragment newInstance(String param1) {
        ResellerClientSubFragment fragment = new ResellerClientSubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reseller_client_sub;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the filter stays "", i.e. unfiltered.
        if (getArguments() != null) {
            statusFilter = getArguments().getString(ARG_PARAM1);
        }
        initBrocast();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        rvList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setLoadMoreListener(this);

        // hasMore is still false at this point.
        rvList.setAutoLoadMoreEnable(hasMore);
        adapter = new ResellerClientAdapter(getActivity(), dataList);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));

        // The first load starts as soon as the view is built.
        refresh();
    }

    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_RESELLER_LIST);
        // Each page instance registers its own receiver, so one UPDATE_RESELLER_LIST broadcast
        // refreshes all four tabs.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * The page parameter shadows the field and is final. The callback therefore checks the page
     * this request asked for, not whatever the field holds when the reply arrives.
     */
    private void getData(final int page, int pageSize) {
        NetApi.getReportList(getActivity(), page, pageSize, statusFilter, "", "", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Called before parsing, so the spinner stops and refreshing returns to 0 even
                    // when the body is null or malformed.
                    doneRefresh();

                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("getReportList----" + result);
                        JSONObject jsonObject = new JSONObject(result);

                        String resultCode = jsonObject.getString("resultCode");
                        String message = jsonObject.getString("msg");

                        if ("00".equals(resultCode)) {
                            String dataListStr = jsonObject.getString("dataList");
                            // When the dataList text is empty, the view is left as it was.
                            if (!CommonUtil.isEmpty(dataListStr)) {
                                List<ResellerClientModel> list = JSON.parseArray(dataListStr, ResellerClientModel.class);
                                if (list != null && list.size() > 0) {
                                    //有数据
                                    initShow();
                                    // Results are appended; refresh() clears dataList before
                                    // asking for page 1, so the first page is not added twice.
                                    // A page-1 reply replaces the list: the tab counts recreate
                                    // the pages, and a second refresh's reply can follow the first.
                                    if (page == 1) dataList.clear();
                                    dataList.addAll(list);
                                    adapter.refreshData(dataList);
                                    // E.g. with totalPage "3", a reply for page 2 sets hasMore
                                    // true and a reply for page 3 sets it false.
                                    if (page < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    rvList.notifyMoreFinish(hasMore);
                                } else {
                                    //没数据
                                    initShowFail(getString(R.string.refresh_nodata));
                                }
                            }
                        } else {
                            // A resultCode other than "00" hides the list and shows the server's
                            // msg as a toast.
                            initShowFail(getString(R.string.refresh_error));
                            showToast(message);
                        }
                    }
                } catch (JSONException e) {
                    initShowFail(getString(R.string.refresh_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                doneRefresh();
                // A transport failure on any page replaces the list with the error text.
                initShowFail(getString(R.string.refresh_error));
                if (responseBody != null) {
                    showToast(new String(responseBody));
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The next page is requested 500 ms later; page is raised inside the runnable, just before
        // the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getData(page, pageSize);
            }
        }, 500);
    }

    @OnClick(R.id.tvRefresh)
    public void onClick() {
        // Tapping the message behaves like a pull, so it also makes the parent re-fetch its
        // counts.
        onRefresh();
    }

    /**
     * initShow and initShowFail keep exactly one of the message and the list visible.
     */
    private void initShow() {
        tvRefresh.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
    }

    public void initShowFail(String result) {
        tvRefresh.setText(result);
        tvRefresh.setVisibility(View.VISIBLE);
        swiperefreshlayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBrocast.
        getActivity().unregisterReceiver(updateReceiver);
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked even though the filter registers only this one.
            if (UPDATE_RESELLER_LIST.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    /**
     * When resellerIsLogin fails, no request is sent and no callback will follow, so doneRefresh
     * is called here instead.
     */
    public void refresh() {
        if (NetApi.resellerIsLogin(getActivity(), false)) {
            page = 1;
            dataList.clear();
            getData(page, pageSize);
        } else {
            doneRefresh();
            initShowFail("尚未加入报备系统哦");
        }
    }

    //-------------------------------------------下拉刷新---------------------------------------------------//

    @Override
    public void onRefresh() {
        // A pull while refreshing is 1 does nothing; the swipe gesture also stays disabled until
        // doneRefresh.
        if (refreshing != 1) {
            setSwipeRefreshLoadingState();
            refreshing = 1;
            //刷新请求
            refresh();
            //刷新客户数据
            getActivity().sendBroadcast(new Intent(ResellerClientFragment.UPDATE_RESELLER_COUNT));
        }
    }

    /**
     * Ends a refresh from any path: it re-enables the pull gesture and clears the refreshing flag.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The binding's unbind sets swiperefreshlayout to null, and network replies can arrive
        // afterwards, so it is checked first.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    //------------------------------------------点击监听---------------------------------------------------//

    @Override
    public void onItemClick(int position) {
        // position indexes dataList, which is also what the adapter receives through refreshData,
        // so both must hold the same rows.
        ResellerClientModel model = dataList.get(position);
        String status = model.getStatus();
        // Only status "2" opens a dialog, showing cancle_reason; its button handler has no action,
        // and other statuses ignore the click.
        if ("2".equals(status)) {
            DialogHelper.showDialog(getActivity(), "取消原因", model.getCancle_reason(), "确定", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, null);
        }
    }
}
