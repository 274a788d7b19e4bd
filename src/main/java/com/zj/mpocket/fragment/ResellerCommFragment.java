/*
 * Shows a paged list of reseller commission records, filtered by two strings from newInstance's
 * arguments. initView sets up pull-to-refresh and the load-more list, then requests page 1.
 * getData fetches one page through NetApi.getReportList, appends its rows to the shared clients
 * list and records whether more pages exist. A pull, a tap on the retry text, or reaching the
 * list's end calls getData again; pull and tap first empty the list and reset to page 1.
 * refreshState and the disabled swipe layout block a second pull until a response arrives.
 */
package com.zj.mpocket.fragment;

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

/**
 * 分佣明细页面
 * A simple {@link Fragment} subclass.
 * Use the {@link ResellerCommFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
@Deprecated
public class ResellerCommFragment extends BaseFragment implements LoadMoreRecyclerView.LoadMoreListener,SwipyRefreshLayout.OnRefreshListener{
    /**
     * Argument keys: param1 holds the status filter and param2 the balanceStatus filter, both read
     * in initView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;

    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    /**
     * Both filters stay empty strings when the fragment has no arguments.
     */
    String status = "";
    String balanceStatus = "";

    public ResellerCommFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ResellerCommFragment.
     */
    public static ResellerCommFragment newInstance(String param1, String param2) {
        ResellerCommFragment fragment = new ResellerCommFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 1 from the start of a pull until doneRefresh runs on the next response; 0 otherwise.
     */
    int refreshState = 0;
    ResellerCommAdapter adapter;
    /**
     * Collects every page received since the last refresh; the adapter is handed this same list
     * each time.
     */
    List<ResellerClientModel> clients = new ArrayList<>();
    int pageSize = 15;
    /**
     * Starts at 1 and rises by one per load-more request; refresh sets it back to 1.
     */
    int currentPage = 1;
    boolean hasMore = false;
    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            status = getArguments().getString(ARG_PARAM1);
            balanceStatus = getArguments().getString(ARG_PARAM2);
        }
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        // 1. 设置Item是否可扩大或缩小，如果Item都是等宽等高则可设置该属性，这样可以避免requestLayout方法，提高效率
        rvList.setHasFixedSize(true);

        // 2. 创建一个布局管理器，设置RecyclerView的布局格式
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setLoadMoreListener(this);
        // hasMore is still false here, so automatic load-more starts off; each page's reply passes
        // the updated value to notifyMoreFinish.
        rvList.setAutoLoadMoreEnable(hasMore);

        adapter = new ResellerCommAdapter(clients);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        getData(currentPage, pageSize);
    }

    private void getData(final int page, int pageSize) {
        // page is final because the callback below compares it with totalPage.
        NetApi.getReportList(getActivity(), page, pageSize, status, balanceStatus, "", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Runs before the activity check, so the spinner and refreshState are reset even
                // when the reply comes too late to show; setSwipeRefreshLoadedState skips the
                // layout if its field is null.
                doneRefresh();
                // A reply that comes after the user left the screen has no views to show it in.
                if (getActivity() == null)
                    return;
                if(responseBody!=null) {
                    try {
                        String responseString=new String(responseBody);
                        LogUtil.error("getReportList----" +responseString );
                        JSONObject jObj=new JSONObject(responseString);
                        String code=jObj.getString("resultCode");
                        String msg=jObj.getString("msg");
                        // Only resultCode 00 counts as success; any other code shows the retry
                        // text and the server's msg.
                        if("00".equals(code)){
                            String listStr=jObj.getString("dataList");
                            // An empty dataList leaves the screen and hasMore unchanged.
                            if(!CommonUtil.isEmpty(listStr)){
                                List<ResellerClientModel> pageClients= JSON.parseArray(listStr,ResellerClientModel.class);
                                if(null!=pageClients&&pageClients.size()>0){
                                    //刷新
                                    initShow();
                                    clients.addAll(pageClients);
                                    adapter.refreshData(clients);
                                    int totalPage = Integer.parseInt(jObj.getString("totalPage"));
                                    // With totalPage 3, page 2 leaves more to fetch and page 3
                                    // does not.
                                    if(page<totalPage){
                                        hasMore=true;
                                    }else{
                                        hasMore=false;
                                    }

                                    rvList.notifyMoreFinish(hasMore);
                                }else{
                                    // An empty page shows the no-data text with the text not
                                    // clickable; hasMore is not updated and notifyMoreFinish is
                                    // not called.
                                    initShowFail(getString(R.string.refresh_nodata),false);
                                }

                            }
                        }else{
                            initShowFail(getString(R.string.refresh_error),true);
                            showMessage(msg);
                        }
                    } catch (JSONException e) {
                        initShowFail(getString(R.string.refresh_error),true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                doneRefresh();
                if (getActivity() == null)
                    return;
                // On a network or HTTP failure the clickable retry text is shown, along with the
                // raw response body if the server sent one.
                initShowFail(getString(R.string.refresh_error),true);
                if(responseBody!=null){
                    String errorR=new String(responseBody);
                    showMessage(errorR);
                }
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reseller_client_sub;
    }

    @Override
    public void onLoadMore() {
        // The next page is requested after 500 ms. currentPage is raised inside the delayed task,
        // so it changes only when that request is made.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage += 1;
                getData(currentPage, pageSize);
            }
        }, 500);


    }

    @OnClick(R.id.tvRefresh)
    public void onClick() {
        refresh();
    }
    public void refresh(){
        currentPage = 1;
        // The list is emptied before the request, but the adapter only gets it again when a
        // non-empty page arrives.
        clients.clear();
        getData(currentPage, pageSize);
    }
    private void initShow(){
        tvRefresh.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
    }
    /**
     * action sets whether tapping the text calls refresh; the swipe layout and its list are hidden
     * either way.
     */
    public void initShowFail(String msg,boolean action){
        tvRefresh.setText(msg);
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setClickable(action);
        swiperefreshlayout.setVisibility(View.GONE);
    }
    @Override
    public void onRefresh() {
        // A pull is ignored while an earlier pull still awaits a response.
        if(refreshState!=1){
            // 正在刷新
            setSwipeRefreshLoadingState();
            refreshState=1;
            refresh();
            // The host must be a ResellerCommissionActivity, or this cast throws. Its getData is
            // called on every pull, alongside this fragment's refresh.
            if(null!=getActivity()){
                ((ResellerCommissionActivity)getActivity()).getData();
            }

        }
    }
    public void doneRefresh(){
        setSwipeRefreshLoadedState();
        refreshState=0;
    }
    private void setSwipeRefreshLoadingState()
    {
        // The field is null once the views are unbound, and a late network reply can still reach
        // this method through doneRefresh.
        if(swiperefreshlayout != null)
        {
            swiperefreshlayout.setRefreshing(true);
            // Disable the SwipyRefreshLayout list when swiperefreshlayout begin loading data.
            swiperefreshlayout.setEnabled(false);
        }
    }

    /** A method that sets SwipyRefreshLayout state to be loaded. */
    private void setSwipeRefreshLoadedState()
    {
        if(swiperefreshlayout != null)
        {
            swiperefreshlayout.setRefreshing(false);
            // Enable the SwipyRefreshLayout list when swiperefreshlayout loaded data.
            swiperefreshlayout.setEnabled(true);
        }
    }
}
