/*
 * Lets the user search for merchant accounts by keyword, page by page, and pick one to set a new
 * password on. A search click or a pull-down both go through onRefresh, which clears the list,
 * sets page to 1 and calls getData. Scrolling to the end goes through onLoadMore, which increments
 * page and calls getData. getData merges each result page into the shared merchants list. The
 * refreshState and page fields decide how each response or failure is handled. Tapping a row opens
 * SetNewPasswordActivity. A "find_password_new" broadcast closes this screen.
 */
package com.zj.mpocket.activity.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ChooseShopAdapter;
import com.zj.mpocket.adapter.PermissionAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantInfo;
import com.zj.mpocket.utils.LogUtil;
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

public class SeachPassAccountActivity extends BaseActivity implements PermissionAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.choose_re)
    LoadMoreRecyclerView chooseRe;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Built over the same merchants list that getData appends to and that onRefresh clears, so row
     * positions index straight into merchants.
     */
    ChooseShopAdapter adapter;
    int pageSize = 10;
    /**
     * One-based page counter. onLoadMore increments it before a request, a failed or rejected
     * load-more decrements it again, and onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * getData's callbacks read this field to tell the two flows apart: 1 means a pull or search
     * refresh, anything else means a load-more.
     */
    int refreshState = 0;// 刷新状态：0非刷新 1正在刷新
    int resultState = 0;
    int lastIndex = -1;
    /**
     * Taken from the server's totalPage after each non-empty page, and handed to the list to turn
     * auto load-more on or off.
     */
    boolean hasMore = false;
    List<MerchantInfo> merchants = new ArrayList<>();
    /**
     * cardNo and phone come from the "card" and "phone" intent extras and are sent with every
     * search; phone is also forwarded to the next screen.
     */
    String cardNo;
    String phone;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_shop_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_seart_account;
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

        chooseRe.setHasFixedSize(true);
        chooseRe.setLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chooseRe.setLayoutManager(manager);
        // hasMore is still false here, so auto load-more stays off until a first page reports more
        // pages.
        chooseRe.setAutoLoadMoreEnable(hasMore);

        cardNo = getIntent().getStringExtra("card");
        phone = getIntent().getStringExtra("phone");

        adapter = new ChooseShopAdapter(this, merchants);
        chooseRe.setAdapter(adapter);
        chooseRe.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.col_ebebeb));

        // Registered here and unregistered in onDestroy; SetNewPasswordActivity listens for the
        // same action, so one broadcast closes both screens.
        IntentFilter filter = new IntentFilter();
        filter.addAction("find_password_new");
        registerReceiver(finishReceiver, filter);
        adapter.setOnRecyclerViewListener(new ChooseShopAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The row position is used directly as an index into merchants; the chosen item
                // goes out as "model", which SetNewPasswordActivity reads back.
                startActivity(new Intent(SeachPassAccountActivity.this, SetNewPasswordActivity.class)
                        .putExtra("model", merchants.get(position))
                        .putExtra("phone",phone));
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search click takes the same path as a pull-down: the list is cleared and page
                // 1 is fetched for the current keyword.
                onRefresh();
            }
        });
    }

    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onLongClick(int position) {

    }

    /**
     * Ends either flow. It stops and re-enables the pull-down spinner and clears refreshState,
     * which lets onRefresh start again.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    @Override
    public void onLoadMore() {
        //模拟一个耗时加载数据的等待
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //更新页码后加载
                page++;
                getData(page, pageSize);
            }
        }, 1000);
    }

    /**
     * 按关键字分页搜索账号
     *
     * @param page
     * @param pageSize
     */
    private void getData(int page, int pageSize) {

        // The keyword is read from the field at request time, so a load-more uses whatever text is
        // in the box then, not the text of the first search.
        String keywords = etSearch.getText().toString().trim();
        // An empty or blank keyword sends no request. It still calls doneRefresh so a pull refresh
        // does not stay stuck, and ends a load-more.
        if (StringUtils.isEmpty(keywords)) {
            showToast("搜索关键字不能为空");
            // Outside a refresh this is a load-more, so page is decremented to undo onLoadMore's
            // increment, and the list is told the load finished.
            if (refreshState != 1) {
                this.page--;
                chooseRe.notifyMoreFinish(hasMore);
            }
            doneRefresh();
            refreshState = 0;
            return;
        }
        showWaitDialog();
        // The null argument is passed through unchanged; the callbacks run on the thread the
        // handler was created on, so they can touch views.
        NetApi.findPasswordAccountNew(this, cardNo, phone, page, pageSize, keywords, null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                // doneRefresh is placed after this try block, so it still runs when the body is
                // not valid JSON or lacks a field, and the spinner does not stay stuck.
                try {
                    hideWaitDialog();
                    if (data != null) {
                        String result = new String(data);
                        LogUtil.log("findPassWord----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        String msg = json.getString("msg");
                        if ("00".equals(resultCode)) {
                            List<MerchantInfo> grandList = JSON.parseArray(json.getString("list"), MerchantInfo.class);
                            if (grandList != null && grandList.size() > 0) {
                                merchants.addAll(grandList);
                                adapter.refreshData(merchants);
                                // The request's own page argument is compared, not the field. For
                                // example, page 2 with totalPage 3 sets hasMore true; page 3 with
                                // totalPage 3 sets it false.
                                int totalPage = Integer.parseInt(json.getString("totalPage"));
                                if (page < totalPage) {
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                if (refreshState == 1) {// 下拉刷新
                                    adapter.notifyDataSetChanged();
                                    chooseRe.setAutoLoadMoreEnable(hasMore);
                                } else {// 加载更多
                                    chooseRe.notifyMoreFinish(hasMore);
                                }
                            } else {
                                // An empty page ends load-more.
                                hasMore = false;
                                chooseRe.notifyMoreFinish(hasMore);
                                showToast("暂无数据记录");
                            }
                        } else {
                            // When the server rejects a load-more, page is decremented so the next
                            // scroll asks for the same page again. For example, a rejected page 3
                            // puts page back to 2, and the retry asks for 3.
                            if (refreshState != 1) {
                                SeachPassAccountActivity.this.page--;
                                chooseRe.notifyMoreFinish(hasMore);
                            }
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //停止swiperefreshlayout刷新
                doneRefresh();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，清稍后重试");
                // Same rollback as for a rejected response: only a load-more returns page to its
                // previous value, because a refresh always restarts at 1.
                if (refreshState != 1) {
                    SeachPassAccountActivity.this.page--;
                    chooseRe.notifyMoreFinish(hasMore);
                }
                doneRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // While a refresh is in flight, further pull-downs and search clicks are ignored until
        // doneRefresh resets refreshState.
        if (refreshState != 1) {
            // Old results are dropped before the request, so a refresh that fails or returns
            // nothing leaves an empty list.
            merchants.clear();
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            // 重新从第1页加载
            page = 1;
            //刷新状态
            refreshState = 1;

            getData(page, pageSize);
        }
    }


    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // 防止多次重复刷新
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        // The null check covers a call after the bound views have been cleared.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }
}
