/*
 * Runs the second step of account and password recovery: it pages through the merchant accounts
 * found for the ID card and phone passed in, and opens the new-password screen for the one tapped.
 * A pull-down or the first load calls onRefresh, which clears merchants and asks for page 1.
 * Scrolling to the end calls onLoadMore, which asks for the next page. Both go through getData,
 * whose handlers append results, recompute hasMore and use refreshFlag to tell a refresh from a
 * load-more. Any "find_password_new" broadcast closes the screen.
 */
package com.zj.mpocket.activity.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseShopActivity extends BaseActivity implements PermissionAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.choose_re)
    LoadMoreRecyclerView chooseRe;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.rel_search)
    LinearLayout rel_search;
    @BindView(R.id.more_dec)
    TextView moreDec;

    /**
     * page is 1-based. onLoadMore advances it, and it is rolled back when a load-more request
     * fails, so the same page is asked for again.
     */
    int pageSize = 10;
    int page = 1;

    /**
     * refreshFlag is 1 only while a refresh request is in flight, and doneRefresh sets it back to
     * 0. getData reads it to tell a refresh response from a load-more response.
     */
    int refreshFlag = 0;
    int pendingFlag = 0;

    int selectedIndex = -1;
    /**
     * True while the last loaded page is below the server's totalPage. It switches the list's
     * automatic load-more on or off.
     */
    boolean hasMore = false;
    String cardNo;
    String phone;


    /**
     * The one list shared with the adapter: each page is appended to it and onRefresh clears it.
     */
    List<MerchantInfo> merchants = new ArrayList<>();

    ChooseShopAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.choose_shop_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_choose_shop;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.icon_pass_seach;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        rel_search.setVisibility(View.GONE);
        tvRight.setPadding(0,0,0,0);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        chooseRe.setHasFixedSize(true);
        chooseRe.setLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chooseRe.setLayoutManager(manager);
        // hasMore is still false here, so auto load-more stays off until a response reports
        // further pages.
        chooseRe.setAutoLoadMoreEnable(hasMore);

        // These extras are sent unchanged with every page request and are passed on to the search
        // screen.
        cardNo = getIntent().getStringExtra("card");
        phone = getIntent().getStringExtra("phone");

        adapter = new ChooseShopAdapter(this, merchants);
        chooseRe.setAdapter(adapter);
        chooseRe.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.col_ebebeb));

        // The same action also closes FindAccountPasswordActivity, so one broadcast ends the whole
        // recovery flow.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("find_password_new");
        registerReceiver(finishReceiver, intentFilter);

        adapter.setOnRecyclerViewListener(new ChooseShopAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes merchants, which must stay the same list the adapter shows; the
                // tapped merchant goes out as "model" with phone.
                startActivity(new Intent(ChooseShopActivity.this, SetNewPasswordActivity.class).putExtra("model", merchants.get(position)).putExtra("phone", phone));
            }
        });
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseShopActivity.this, SeachPassAccountActivity.class).putExtra("card", cardNo).putExtra("phone", phone));
            }
        });
        // Loads page 1 at once, through the same path a pull-down uses.
        onRefresh();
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
        // Releases the registration made in initViews.
        unregisterReceiver(finishReceiver);
    }

    /**
     * Runs after every response, success or failure. It stops the spinner, re-enables pulling and
     * clears refreshFlag so onRefresh accepts the next pull.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshFlag = 0;
    }

    @Override
    public void onLoadMore() {
        // Waits one second before asking for the next page. Because page is incremented here and
        // refreshFlag stays 0, a failed response decrements it back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                //加载更多处理事件
                getData(page, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onLongClick(int position) {

    }

    /**
     * The page parameter shadows the field, so the error paths use ChooseShopActivity.this.page to
     * roll the field back.
     */
    private void getData(final int page, final int pageSize) {
        showWaitDialog();
        NetApi.findPasswordAccountNew(this, cardNo, phone, page, pageSize, null, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("findPassWord----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String mag = object.getString("msg");
                        if ("00".equals(resultCode)) {
                            List<MerchantInfo> lists = JSON.parseArray(object.getString("list"), MerchantInfo.class);
                            if (lists != null && lists.size() > 0) {
                                // moreDec appears only when the first page holds two or more
                                // merchants.
                                if (page == 1 && lists.size() > 1) {
                                    moreDec.setVisibility(View.VISIBLE);
                                }
                                merchants.addAll(lists);
                                adapter.refreshData(merchants);
                                // Example with totalPage 3: after page 2 hasMore is true, and
                                // after page 3 it is false, so load-more stops.
                                if (page < Integer.parseInt(object.getString("totalPage"))) {
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                // A refresh response sets load-more directly; a load-more response
                                // ends the list's loading state with notifyMoreFinish.
                                if (refreshFlag == 1) {
                                    adapter.notifyDataSetChanged();
                                    chooseRe.setAutoLoadMoreEnable(hasMore);
                                } else {
                                    chooseRe.notifyMoreFinish(hasMore);
                                }
                            } else {
                                // An empty page ends paging and shows a no-records toast.
                                hasMore = false;
                                adapter.notifyDataSetChanged();
                                if (refreshFlag == 1) {
                                    chooseRe.setAutoLoadMoreEnable(hasMore);
                                } else {
                                    chooseRe.notifyMoreFinish(hasMore);
                                }
                                showToast("暂无数据记录");
                            }
                        } else {
                            // Only a load-more error rolls page back. For example, 3 goes back to
                            // 2, and the next scroll asks for page 3 again. A refresh keeps page
                            // at 1.
                            if (refreshFlag != 1) {
                                ChooseShopActivity.this.page--;
                                chooseRe.notifyMoreFinish(hasMore);
                            }
                            showToast(mag);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached when the body is null or JSON parsing throws, so the spinner never
                // stays on.
                doneRefresh();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，清稍后重试");
                if (refreshFlag != 1) {
                    ChooseShopActivity.this.page--;
                    chooseRe.notifyMoreFinish(hasMore);
                }
                doneRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Ignored while a refresh is already running, so repeated pulls don't append duplicate
        // pages.
        if (refreshFlag != 1) {
            merchants.clear();
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            page = 1;
            refreshFlag = 1;
            getData(page, pageSize);
        }
    }

    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // Disabling the layout blocks a second pull until setSwipeRefreshLoadedState
            // re-enables it.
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
