/*
 * Shows a paged, pull-to-refresh list of MarketModel records fetched through
 * NetApi.getOfficialActivityList, and routes a tap on each row by the record's URL jump type.
 * initViews wires the list, refresh layout and adapter, then calls onRefresh, which resets page to
 * 1 and calls getData. A later load-more calls getData again after a one-second delay with the
 * page counter already advanced. getData decrypts and parses the response, then either replaces
 * the list (page 1) or appends to it. The shared markets list and page counter are the state that
 * both the refresh and load-more paths read and write.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OfficialActivityListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.ActivityModel;
import com.zj.mpocket.model.MarketModel;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.SharesdkUtils;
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

/**
 * Implements both listener interfaces so that initViews can register this activity itself for
 * pull-to-refresh and load-more events.
 */
public class OfficialActivityActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener,SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.officialList)
    LoadMoreRecyclerView officialList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.layout_no_data)
    RelativeLayout noDataView;

    OfficialActivityListAdapter listAdapter;
    int offset = 0;//起始数
    int pageSize = 20;//每次获取条数
    /**
     * 1-based page number sent to the server. Value 1 means the result replaces the list, and any
     * higher value means it is appended; getData advances it only after a non-empty page arrives.
     */
    int page = 1; //第几页
    /**
     * Backs the adapter, and the row click handler indexes into it by position. getData replaces
     * it on page 1 and appends to it on later pages, passing it to refreshData each time so the
     * adapter and click handler see the same list.
     */
    List<MarketModel> markets = new ArrayList<>();

    @Override
    protected int getTitleResId() {
        return R.string.official_activity;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_activity;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        officialList.setLayoutManager(linearLayoutManager);
        //刷新颜色渐变色
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置刷新位置
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        officialList.setLoadMoreListener(this);
        officialList.setHasFixedSize(true);
        // Load-more stays off until the first page returns records, so an empty screen cannot
        // trigger requests for later pages.
        officialList.setAutoLoadMoreEnable(false);
        listAdapter = new OfficialActivityListAdapter(this,markets);
        listAdapter.setOnRecyclerViewListener(new OfficialActivityListAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(int position) {
                MarketModel marketModel = markets.get(position);
                String urlJumpType = marketModel.getUrlJumpType();
                // The value "third_mini_program_wx" goes to SharesdkUtils.shareWCMIN,
                // "third_integral_mall" goes to getYzLogin, and any other value, including empty,
                // opens the detail screen.
                if (!StringUtils.isEmpty(urlJumpType) && urlJumpType.equals("third_mini_program_wx")) {
                    SharesdkUtils.shareWCMIN(OfficialActivityActivity.this, marketModel.getWxMiniProgramVo(),marketModel.getUrl());
                } else if (!StringUtils.isEmpty(urlJumpType) && urlJumpType.equals("third_integral_mall")) {
                    getYzLogin(marketModel.getUrl());
                } else {
                    // Passes the tapped record plus an isOfficial flag of true to
                    // ActivityInfoActivity.
                    startActivity(new Intent(OfficialActivityActivity.this, ActivityInfoActivity.class)
                            .putExtra("MarketModel", markets.get(position))
                            .putExtra("isOfficial",true));
                }
            }
        });
        officialList.setAdapter(listAdapter);
        officialList.addItemDecoration(new DividerItemDecoration(this,
                LinearLayout.VERTICAL, 1, R.color.ui_base_gray));
        // Runs after the adapter is attached, so the first response has an adapter to fill.
        onRefresh();
    }

    /**
     * 有赞登录接口
     */
    private void getYzLogin(final String url) {
        // Reads the phone number from the "user_info_gh" preferences; it is null when not stored
        // and is passed on unchanged.
        final String phoneno = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
        // The dialog is hidden in both the success and failure callbacks, so it cannot stay open
        // after a response.
        showWaitDialog();
        NetApi.getYzLogin(this, phoneno, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] h, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody!=null){
                    String result = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(result);
                        LogUtil.error("data~" + result);
                        // Only resultCode "00" counts as success; otherwise the "msg" text is
                        // shown if the response carries one.
                        if ("00".equals(json.getString("resultCode"))) {
                            String data = json.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSON.parseObject(data, TzModel.class);
                            } else
                            if (json.has("msg")) {
                                showToast(json.getString("msg"));
                            }
                        } else {
                            if (json.has("msg")) {
                                showToast(json.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        NetApi.getOfficialActivityList(this, page, pageSize, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] h, byte[] responseBody) {
                // Stops the spinner before parsing, so it also stops when the body is null or the
                // JSON is malformed.
                doneRefresh();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        try {
                            // If decryption throws, the exception is printed and the undecrypted
                            // text is parsed as it is.
                            result = EncryptUtils.decryptByAES(result,"AES_KEY_PLACEHOLDER");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.log("result----" + result);
                        JSONObject json = new JSONObject(result);
                        // This endpoint reports status in "code" and text in "message", unlike the
                        // "resultCode"/"msg" pair read in getYzLogin.
                        if ("00".equals(json.getString("code"))) {
                            String data = json.getString("data");
                            ActivityModel activityModel = JSON.parseObject(data, ActivityModel.class);
                            List<MarketModel> list = activityModel.getRecords();
                            if (page == 1) {
                                if (list != null && list.size() > 0) {
                                    noDataView.setVisibility(View.GONE);
                                    // markets is replaced by reference, and refreshData hands the
                                    // new list to the adapter, so later taps index the new
                                    // records.
                                    markets = list;
                                    listAdapter.refreshData(markets);
                                    // For example, a first load returning 20 records moves page
                                    // from 1 to 2, so the next load-more requests page 2.
                                    page++;
                                    listAdapter.notifyDataSetChanged();
                                    officialList.setAutoLoadMoreEnable(true);
                                } else {
                                    markets = new ArrayList<>();
                                    listAdapter.refreshData(markets);
                                    listAdapter.notifyDataSetChanged();
                                    // An empty first page disables load-more and shows the no-data
                                    // view instead of the list.
                                    officialList.setAutoLoadMoreEnable(false);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (list != null && list.size() > 0) {
                                    markets.addAll(list);
                                    listAdapter.refreshData(markets);
                                    page++;
                                    // A non-empty later page is reported with
                                    // notifyMoreFinish(true); an empty one shows a toast and
                                    // reports false instead.
                                    officialList.notifyMoreFinish(true);
                                } else {
                                    showToast(getString(R.string.no_data));
                                    officialList.notifyMoreFinish(false);
                                }
                            }
                        } else {
                            // If "message" is absent, getString throws a JSONException, which the
                            // catch below prints.
                            showToast(json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure only ends the refresh state; page and markets are unchanged, so a
                // retry requests the same page again.
                doneRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Swiping is disabled while loading, so a second pull cannot start an overlapping page-1
        // request.
        setSwipeRefreshLoadingState();
        page = 1;
        getData();
    }

    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        offset = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The views are null after the binding is cleared, so a late callback skips the layout
        // instead of throwing.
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

    @Override
    public void onLoadMore() {
        // The Handler is tied to the calling thread's looper. After 1000 ms, getData requests
        // whatever page number is current at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }


}
