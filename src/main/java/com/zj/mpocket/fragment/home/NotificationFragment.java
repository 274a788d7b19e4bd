/*
 * Shows the merchant's push messages as a paged list, filled page by page from
 * NetApi.getMessageList. A pull-down reload resets the page counter to 1 and sets refreshing to 1
 * until the reply comes back. Scrolling to the end schedules a delayed request for the next page.
 * The page counter, refreshing flag, hasMore and messages list are shared by the UI callbacks and
 * the response handler, which uses them to drop later-page replies that arrive while a reload is
 * pending. Tapping an item routes on its numeric message type to a web page, a WeChat mini
 * program, a points-mall login or a detail screen.
 */
package com.zj.mpocket.fragment.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.branch.BranchBindDetailActivity;
import com.zj.mpocket.activity.loan.LoanRongActivity;
import com.zj.mpocket.activity.suggestion.SuggestionDetailActivity;
import com.zj.mpocket.adapter.NotificationAdapter;
import com.zj.mpocket.adapter.OldNotificationAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.PushMessageModel;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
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

public class NotificationFragment extends BaseFragment implements NotificationAdapter.OnRecyclerViewListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.no_data)
    TextView noDataView;
    MerchantManageActivity merchantActivity;
    /**
     * page is the next page to request; onRefresh resets it to 1 and each successful reply adds
     * one. refreshing is 1 from onRefresh until doneRefresh runs, and 0 otherwise.
     */
    int pageSize = 20, page = 1, refreshing = 0;
    /**
     * Set from the last reply's totalPage; it decides whether the list may auto-load more.
     */
    boolean hasMore = false;
    /**
     * Backing list for the adapter and the list onItemClick indexes. Page 1 replaces it and later
     * pages append to it.
     */
    List<PushMessageModel> messages = new ArrayList<>();
    private OldNotificationAdapter mAdapter;
    private final String mPageName = "NotificationFragment";

    public static NotificationFragment getInstance() {
        return new NotificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_main;
    }

    @Override
    protected void initView(View view) {
        // The host must be a MerchantManageActivity; its presenter supplies merchant info and the
        // unread count, and marks messages read.
        merchantActivity = (MerchantManageActivity) getActivity();
        /* 下拉刷新 */
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        /* 上拉加载更多 */
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        // hasMore is still false here, so load-more stays off until a first page reports further
        // pages.
        rvList.setAutoLoadMoreEnable(hasMore);
        mAdapter = new OldNotificationAdapter(new ArrayList<PushMessageModel>());
        mAdapter.setOnRecyclerViewListener(this::onItemClick);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.ui_base_gray));
        // Starts the first load of page 1 as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        // The fetch runs after 1000 ms on the thread's looper, and it reads the page field when it
        // runs, not when it is scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A reload started meanwhile supersedes this request.
                if (refreshing == 1) {
                    rvList.setLoadingMore(false);
                    return;
                }
                getData(page, pageSize);
            }
        }, 1000L);
    }

    @Override
    public void onRefresh() {
        // A second pull during a reload is ignored; refreshing is cleared only by doneRefresh when
        // that reload's reply or failure arrives.
        if (refreshing == 1) {
            return;
        }
        // Emptying the list and turning off load-more first means the screen clears at once and no
        // later-page request starts while page 1 loads.
        messages.clear();
        rvList.setAutoLoadMoreEnable(false);
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        setSwipeRefreshLoadingState();
        page = 1;
        refreshing = 1;
        getData(page, pageSize);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes messages, so it must match the list last handed to the adapter through
        // refreshData.
        PushMessageModel model = messages.get(position);
        if (null == model || StringUtils.isEmpty(model.getMsg_type())) {
            return;
        }
        // msg_type must hold a decimal integer; a null model or an empty type returns above.
        int type = Integer.parseInt(model.getMsg_type());
        // Type 9 carries a URL. Its urlJumpType chooses a WeChat mini program or the points mall;
        // otherwise a non-empty URL opens in the in-app web view.
        if (type == 9) {
            // 跳去小程序
            if (null != model.getUrlJumpType() && model.getUrlJumpType().equals("third_mini_program_wx")) {
                SharesdkUtils.shareWCMIN(getActivity(), model.getWxMiniProgramVo(), model.getUrl());
            }
            // 跳去积分场
            else if (null != model.getUrlJumpType() && model.getUrlJumpType().equals("third_integral_mall")) {
                getYzLogin(model.getUrl());
            } else {
                if (!StringUtils.isEmpty(model.getUrl())) {
                    // 跳去其他连接
                    startActivity(WebViewActivity.getInstance(getContext(), model.getUrl(), true, false));
                }
            }
        } else if (type == 3) {
            /* 分公司关联门店*/
            startActivity(new Intent(getActivity(), BranchBindDetailActivity.class).putExtra("Ids", model.getKey_value()));
        } else if (type == 2) {
            // 无跳转
        } else if (type == 4) {
            // Types 3, 4 and 11 pass key_value to their detail screens under different extra keys.
            // Types 2, 5, 6, 7 and any unlisted type do nothing.
            Intent intent = new Intent(getActivity(), LoanRongActivity.class);
            intent.putExtra("recordIds", model.getKey_value());
            startActivity(intent);
        } else if (type == 5) {
            // 无跳转
        } else if (type == 6) {
            // 无跳转
        } else if (type == 7) {
            // 无跳转
        } else if (type == 11) {
            /* 意见反馈详情 */
            Intent intent = new Intent(getActivity(), SuggestionDetailActivity.class);
            intent.putExtra("suggestionsId", model.getKey_value());
            startActivity(intent);
        }
    }


    /**
     * 积分商城免登陆
     */
    private void getYzLogin(final String targetUrl) {
        // The merchant's phone number from the presenter identifies the login. Both callbacks hide
        // the wait dialog.
        NetApi.getYzLogin(getActivity(), merchantActivity.mPresenter.getMerchantInfo().getTellphone(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (null == responseBody) {
                    return;
                }
                try {
                    String result = new String(responseBody);
                    JSONObject response = new JSONObject(result);
                    LogUtil.error("data~" + result);
                    // With result code "00" and a non-empty data field, the target URL opens; in
                    // every other case the server's msg is shown if it has one.
                    if ("00".equals(response.getString("resultCode"))) {
                        String dataStr = response.getString("data");
                        if (!TextUtils.isEmpty(dataStr)) {
                            JSON.parseObject(dataStr, TzModel.class);
                            startActivity(WebViewActivity.getInstance(getContext(), targetUrl, true, false));
                        } else {
                            if (response.has("msg")) {
                                showToast(response.getString("msg"));
                            }
                        }
                    } else {
                        if (response.has("msg")) {
                            showToast(response.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged and the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
            }
        });
    }


    /**
     * 刷新当前页面(未读消息大于0时可以刷新当前)
     **/
    public void refreshPage() {
        // The list reloads only when the presenter reports unread messages, and then all
        // status-bar push notifications are cleared too.
        if (merchantActivity.mPresenter.getUnReadMessage() > 0) {
            onRefresh();
            JPushInterface.clearAllNotifications(getActivity());
        }
    }

    /**
     * 刷新完成
     **/
    public void doneRefresh() {
        // Clearing refreshing lets onRefresh and pending load-more runnables go ahead again.
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    /**
     * 设置正在加载状态
     */
    private void setSwipeRefreshLoadingState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(true);
            // Turning off the layout during a load stops a further pull from firing.
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * 设置加载完成状态
     */
    private void setSwipeRefreshLoadedState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * 获取数据
     */
    private void getData(final int page, int pageSize) {
        // The page parameter shadows the field and records which page this reply belongs to.
        NetApi.getMessageList(getActivity(), page, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A later page that arrives while a reload is pending is dropped.
                if (page != 1 && refreshing == 1) {
                    rvList.setLoadingMore(false);
                    return;
                }
                try {
                    // The refresh state is reset before parsing, so a JSON error or a failing
                    // result code still ends the spinner and re-enables pulling.
                    doneRefresh();
                    if (null != responseBody) {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject response = new JSONObject(result);
                        String resultCode = response.getString("resultCode");
                        // Both resultCode and msg must be present; if either is missing,
                        // JSONException skips the rest of the reply.
                        String msg = response.getString("msg");
                        if ("00".equals(resultCode)) {
                            // This advances the field, not the parameter, so the next load-more
                            // asks for the following page.
                            NotificationFragment.this.page = NotificationFragment.this.page + 1;
                            //设置消息已读
                            if (null != getActivity()) {
                                // Each successful page asks the presenter to mark messages read,
                                // but only while the fragment is attached.
                                merchantActivity.mPresenter.readMessage(getActivity(), "");
                            }
                            String dataJson = response.getString("datalist");
                            if (!CommonUtil.isEmpty(dataJson)) {
                                List<PushMessageModel> messageModels = JSON.parseArray(dataJson, PushMessageModel.class);
                                // Example: with totalPage "3", a reply for page 2 gives hasMore
                                // true and one for page 3 gives false.
                                if (page < Integer.parseInt(response.getString("totalPage"))) {
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                // Page 1 replaces the whole list. An empty first page shows the
                                // no-data text and leaves load-more off, as onRefresh set it.
                                if (page == 1) {
                                    if (messageModels == null || messageModels.size() <= 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                        messages.clear();
                                        mAdapter.refreshData(messages);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // messages now refers to the parsed list, so later pages
                                        // are appended to it.
                                        messages = messageModels;
                                        mAdapter.refreshData(messages);
                                        mAdapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                        noDataView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (messageModels != null && messageModels.size() > 0) {
                                        messages.addAll(messageModels);
                                        mAdapter.refreshData(messages);
                                        if (refreshing == 1) {
                                            mAdapter.notifyDataSetChanged();
                                            rvList.setAutoLoadMoreEnable(hasMore);
                                        } else {
                                            // Ends the load-more spinner and tells the list
                                            // whether more pages remain.
                                            rvList.notifyMoreFinish(hasMore);
                                        }
                                    } else {
                                        showToast("没有更多数据了");
                                    }
                                }
                            }
                        } else {
                            showToast(msg);
                            // Only a later-page request still has a load-more state to finish,
                            // because doneRefresh already ended the page-1 spinner.
                            if (page != 1) {
                                rvList.notifyMoreFinish(hasMore);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure follows the success path: a stale later page is dropped, and otherwise
                // the refresh state is reset and load-more is finished.
                if (page != 1 && refreshing == 1) {
                    rvList.setLoadingMore(false);
                    return;
                }
                doneRefresh();
                if (page != 1) {
                    rvList.notifyMoreFinish(hasMore);
                }
            }
        });
    }
}
