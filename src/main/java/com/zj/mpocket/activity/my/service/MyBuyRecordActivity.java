/*
 * Lists the user's membership purchase records, with pull-down refresh and load-more hooks.
 * initView configures the swipe layout and the list, then calls openNet. Every openNet response
 * hides the wait dialog and ends the refresh state through doneRefresh. A "00" response replaces
 * packageModels and the adapter's data, and toggles between the list and the no-data text.
 * onRefresh and onLoadMore both go through openNet, and mState blocks a second refresh while one
 * is in flight.
 */
package com.zj.mpocket.activity.my.service;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MyServiceAdapter;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.PackageModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyRecordActivity extends Base2Activity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_service)
    LoadMoreRecyclerView rvService;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rl_have_data)
    SwipyRefreshLayout mRlHaveData;
    private List<PackageModel> packageModels;
    private MyServiceAdapter serviceAdapter;
    /**
     * Passed once to setAutoLoadMoreEnable and never changed in this class, so the list starts
     * with auto load-more off.
     */
    private boolean hasMore = false;
    /**
     * Not set before initView, so the first request sends 0. refresh sets it to 1 and onLoadMore
     * adds one per call.
     */
    int pageIndex;
    /**
     * 1 while a pull-down refresh is running, 0 otherwise. The field is static, so every instance
     * of this activity shares the value.
     */
    private static int mState = 0;
    /**
     * Never assigned in this class, so every request sends type 0.
     */
    int recordType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_record;
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_service1_buy;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.member_hb_bg);
        mRlHaveData.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRlHaveData.setDirection(SwipyRefreshLayoutDirection.TOP);
        mRlHaveData.setOnRefreshListener(this);
        rvService.setHasFixedSize(true);
        rvService.setLoadMoreListener(this);
        rvService.setAutoLoadMoreEnable(hasMore);
        rvService.addItemDecoration(new DividerItemDecoration(this, GridLayoutManager.VERTICAL, 20, 0));
        // The adapter is created only once. packageModels is still null here; data reaches the
        // adapter later through refreshData.
        if (serviceAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvService.setLayoutManager(linearLayoutManager);
            serviceAdapter = new MyServiceAdapter(MyBuyRecordActivity.this, packageModels);
            rvService.setAdapter(serviceAdapter);
        }
        openNet(pageIndex, recordType);
    }

    /**
     * The wait dialog appears only for page 1, so load-more requests and the first call with page
     * 0 run without it. Both callbacks hide the dialog and reset the refresh state, so a failed
     * request never leaves the spinner running.
     */
    private  void openNet(int pageIndex,int type) {
        if (pageIndex==1) {
            showWaitDialog("加载数据中...");
        }
        NetApi.getMemberOpenRecordList(this,pageIndex,type,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                doneRefresh();
                if (bytes!=null){
                    String results=new String(bytes);
                    LogUtil.log("MyBuyRecordActivity.this::getMemberOpenRecordList"+results);
                    try {
                        JSONObject jsonObject=new JSONObject(results);
                        // Only "00" updates the screen; any other code leaves the current views as
                        // they are.
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            String dataList=jsonObject.getString("dataList");
                            packageModels=JSON.parseArray(dataList,PackageModel.class);
                            // A missing or empty array shows the no-data text instead of the list.
                            if(packageModels!=null && packageModels.size()>0){
                                initShow();
                                serviceAdapter.refreshData(packageModels);
                            }else{
                                initShowFail();
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is shown the same way as empty data.
                        initShowFail();
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                doneRefresh();
                if (bytes!=null){
                    LogUtil.log("MyBuyRecordActivity.this::getMemberOpenRecordList:访问失败"+new String(bytes));
                }
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms before requesting the next page. For example, from page 1 this requests
        // page 2. packageModels is then replaced, so the adapter receives only that page's rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                openNet(pageIndex, recordType);
            }
        }, 1000);
    }
    private void initShowFail() {
        if (getApplication() != null) {
            mTvNoData.setVisibility(View.VISIBLE);
            rvService.setVisibility(View.GONE);
        }
    }

    private void initShow() {
        if (getApplication() != null) {
            mTvNoData.setVisibility(View.GONE);
            rvService.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Called from both callbacks, so the spinner stops and a new pull can start whatever the
     * result.
     */
    private void doneRefresh() {
        setSwipeRefreshLoadedState();
        mState = 0;
    }

    private void setSwipeRefreshLoadedState() {
        if (mRlHaveData != null) {
            // setEnabled(true) re-allows the gesture that setSwipeRefreshLoadingState disabled.
            mRlHaveData.setRefreshing(false);
            mRlHaveData.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rvService.removeAllViews();
    }

    @Override
    public void onRefresh() {
        // mState 1 means a refresh is already pending. Further pulls are ignored until doneRefresh
        // resets the flag to 0.
        if (mState != 1) {
            setSwipeRefreshLoadingState();// 设置刷新UI
            mState = 1;
            refresh();// 刷新完成要设置刷新回原始态的UI
        }
    }

    /**
     * Restarts at page 1, which also brings up the wait dialog in openNet. The current list is
     * emptied before the request goes out.
     */
    private void refresh() {
        pageIndex=1;
        if (packageModels != null) {
            packageModels.clear();
        }
        openNet(pageIndex,recordType);
    }

    private void setSwipeRefreshLoadingState() {
        if (mRlHaveData != null) {
            mRlHaveData.setRefreshing(true);
            // Disabling the layout blocks further pulls until doneRefresh enables it again.
            mRlHaveData.setEnabled(false);
        }
    }
}
