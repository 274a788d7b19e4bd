/*
 * Shows a paged list of sign-in records from the server, with pull-down refresh at the top and
 * automatic loading of more pages at the bottom. onRefresh clears the list and resets to page 1,
 * and onLoadMore asks for the next page after one second. Both go through getData, whose callback
 * appends results, works out whether pages remain and ends the refresh or load-more state. The
 * refreshing flag blocks overlapping refreshes, and pageNumber is rolled back when a load-more
 * request fails. Tapping a record opens its detail screen, and the header's right button opens the
 * scanner with type "5".
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.SignInAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.SignModel;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;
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
 * 签到列表页面
 */
public class SignInActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    public SignInAdapter mSignInAdapter ;
    @BindView(R.id.nodata_relative)
    RelativeLayout nodataRel;
    /**
     * Page size sent on every request; each successful page is appended to signList.
     */
    int pageSize = 10;
    /**
     * Page most recently requested: onRefresh resets it to 1, onLoadMore raises it, and
     * finishLoadMoreFailed lowers it again when that page fails.
     */
    int pageNumber = 1;
    /**
     * 1 while a refresh request is outstanding, 0 otherwise; getData's callback uses it to tell a
     * refresh reply from a load-more reply, and doneRefresh resets it.
     */
    int refreshing = 0;
    int pendingCount = 0;
    int selectedPosition = -1;
    /**
     * True when the last successful page was below the server's totalPage; it decides whether the
     * list keeps offering load-more.
     */
    boolean hasMore = false;
    /**
     * Posts the delayed load-more work, so onRefresh can cancel any that is still pending.
     */
    Handler loadMoreHandler = new Handler();
    /**
     * Holds every page loaded since the last refresh; click positions index into it.
     */
    List<SignModel> signList = new ArrayList<>();
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signin_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.sign_in_tools;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.btn_add;
    }

    @Override
    protected void initViews() {
        //右侧图标去掉内边距
        tvRight.setPadding(0,0,0,0);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.setAutoLoadMoreEnable(hasMore);
        mSignInAdapter = new SignInAdapter(SignInActivity.this,new ArrayList<SignModel>());
        rvList.setAdapter(mSignInAdapter);
        mSignInAdapter.setOnRecyclerViewListener(new SignInAdapter.OnRecyclerView() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen only when the record has both an sn number and an id,
                // which SignInDetailsActivity reads from the "snNo" and "id" extras.
                selectedPosition = position;
                if (signList!=null&&signList.get(position).getSnNo()!=null&&signList.get(position).getIds()!=null) {
                    SignInActivity.this.startActivity(new Intent(SignInActivity.this, SignInDetailsActivity.class)
                            .putExtra("id", signList.get(position).getIds())
                            .putExtra("snNo", signList.get(position).getSnNo()));
                }
            }
        });
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST,1,
                R.color.ui_base_gray));
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInActivity.this.startActivity(new Intent(SignInActivity.this, ScanCaptureActivity.class)
                        .putExtra("type","5"));
            }
        });
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the foreground; if a refresh is
        // still in flight, onRefresh ignores the call.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The request waits one second and is posted through loadMoreHandler, so a refresh that
        // arrives meanwhile can cancel it before pageNumber changes.
        loadMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNumber++;
                getData(pageNumber, pageSize);
            }
        }, 1000);
    }
    /**
     * The pageNumber parameter shadows the field, and the callback captures the parameter, so each
     * reply is judged against the page actually requested even if the field has moved since.
     */
    private void getData(int pageNumber,int pageSize) {
        if (pageNumber == 1) {
            // Only the first page shows the blocking wait dialog; later pages rely on the list's
            // load-more state.
            showWaitDialog();
        }
        NetApi.getSignList(this, pageSize, pageNumber,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        if (responseBody != null) {
                            try {
                                String responseString = new String(responseBody);
                                LogUtil.log("bindtools~~~~666"+responseString);
                                JSONObject response = new JSONObject(responseString);
                                // A resultCode of "00" means success; any other code shows the
                                // server's msg, or resultMsg when msg is absent.
                                if (response.getString("resultCode").equals("00")) {
                                    String data =  response.getString("dataList");
                                    if (!CommonUtil.isEmpty(data)) {
                                        List<SignModel> list = JSON.parseArray(data, SignModel.class);
                                        if(list!=null&&list.size()>0) {
                                            nodataRel.setVisibility(View.GONE);
                                            rvList.setVisibility(View.VISIBLE);
                                            signList.addAll(list);
                                            mSignInAdapter.refreshData(signList);
                                            // Example: page 2 with totalPage "3" gives 2 < 3, so
                                            // hasMore is true; on page 3 it becomes false and
                                            // load-more stops.
                                            if (pageNumber < Integer.parseInt(response.getString("totalPage"))) {
                                                hasMore = true;
                                            } else {
                                                hasMore = false;
                                            }
                                            // A refresh reply redraws the whole list and resets
                                            // auto load-more, while a load-more reply only ends
                                            // the loading state with the new hasMore.
                                            if (refreshing == 1) {
                                                mSignInAdapter.notifyDataSetChanged();
                                                rvList.setAutoLoadMoreEnable(hasMore);
                                            } else {
                                                rvList.notifyMoreFinish(hasMore);
                                            }
                                        }else if (pageNumber > 1) {
                                            hasMore = false;
                                            rvList.notifyMoreFinish(hasMore);
                                        }else{
                                            nodataRel.setVisibility(View.VISIBLE);
                                            rvList.setVisibility(View.GONE);
                                        }
                                    } else {
                                        nodataRel.setVisibility(View.VISIBLE);
                                        rvList.setVisibility(View.GONE);
                                    }

                                } else {
                                    if (response.has("msg")) {
                                        showToast(response.getString("msg"));
                                    } else {
                                        showToast(response.getString("resultMsg"));
                                    }
                                    finishLoadMoreFailed(pageNumber);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("请求失败,请稍后重试");
                                finishLoadMoreFailed(pageNumber);
                            }
                        }
                        // Runs after every success callback, even with a null body or a parse
                        // error, so the swipe indicator is always released.
                        doneRefresh();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        hideWaitDialog();
                        showToast("请求失败,请稍后重试");
                        finishLoadMoreFailed(pageNumber);
                        doneRefresh();
                    }
                });
    }

    /**
     * Example: page 3 fails while the field is still 3, so the field drops to 2 and the next
     * onLoadMore asks for page 3 again; page 1 failures skip this and rely on doneRefresh.
     */
    private void finishLoadMoreFailed(int page) {
        if (page > 1) {
            if (pageNumber == page) {
                pageNumber--;
            }
            rvList.notifyMoreFinish(hasMore);
        }
    }
    @Override
    public void onRefresh() {
        // A call made while a refresh is already running is ignored.
        if (refreshing != 1) {
            // Cancels any delayed load-more so it cannot raise pageNumber after the reset to 1,
            // and clears the list so the first page replaces the old records instead of adding to
            // them.
            loadMoreHandler.removeCallbacksAndMessages(null);
            rvList.setLoadingMore(false);
            signList.clear();
            setSwipeRefreshLoadingState();
            pageNumber = 1;
            refreshing = 1;
            getData(pageNumber,pageSize);
        }
    }

    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            /**
             * 刷新过程中禁止再次下拉
             */
            swiperefreshlayout.setEnabled(false);
        }
    }
    /**
     * Both network callbacks call this to end the refresh state and allow another pull-down.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    /**
     * set refreshLayout loaded state
     */
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }
}
