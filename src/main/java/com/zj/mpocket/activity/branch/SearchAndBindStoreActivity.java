/*
 * Lets the user search merchants by keyword, one page at a time, and apply to bind a chosen
 * merchant as head store. initViews wires the list, adapter and pull-to-refresh, then calls
 * onRefresh to load page 1. That first request uses the empty initial keyword. A click on
 * tv_cancel submits the typed keyword and restarts at page 1. Load-more calls getData again after
 * a delay. getData replaces or extends merchants and advances page. The fields page, keyword,
 * merchants, hasMore and refreshState are shared by all of these paths. Tapping a row opens a
 * confirm dialog whose positive button posts the bind application.
 */
package com.zj.mpocket.activity.branch;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.SearchStoreAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.ClearEditText;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.TwoBtnDialog;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's item-click listener, the list's load-more listener and the
 * pull-to-refresh listener, so all three callbacks land in this activity and share its paging
 * fields.
 */
public class SearchAndBindStoreActivity extends BaseActivity implements SearchStoreAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_not_edit)
    RelativeLayout noEdit;
    @BindView(R.id.rl_edit)
    RelativeLayout edit;
    @BindView(R.id.et_search)
    ClearEditText search;
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.searchStoreList)
    LoadMoreRecyclerView searchStoreList;
    /**
     * True when the last page loaded was below the server's totalPage. It feeds
     * setAutoLoadMoreEnable and notifyMoreFinish.
     */
    boolean hasMore;
    SearchStoreAdapter adapter;
    /**
     * The rows on screen. getData replaces this field with the parsed list for page 1 and appends
     * to it for later pages, then passes it to the adapter through refreshData.
     */
    List<MerchantModel> merchants = new ArrayList<>();
    /**
     * The last submitted search text, set only by the tv_cancel click. Until then it is empty, so
     * the first load searches with an empty keyword.
     */
    String keyword = "";
    /**
     * page is the next page to request. It is reset to 1 by a refresh or a new search and
     * incremented after every "00" response; after pages 1 and 2 succeed it is 3.
     */
    int page = 1, pageSize = 20;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swipyRefreshLayout;
    /**
     * 1 while a refresh request is outstanding, 0 otherwise. onRefresh ignores new pulls while it
     * is 1, and doneRefresh sets it back to 0.
     */
    int refreshState = 0;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_head_store;
    }

    @Override
    protected int getTitleResId() {
        return R.string.branch_bind_leader;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Every callback is empty, so typing alone never triggers a search; searching happens only
        // through the tv_cancel click.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swipyRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Only a pull down from the top refreshes; paging at the bottom is handled by the list's
        // own load-more listener.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyRefreshLayout.setOnRefreshListener(this);
        searchStoreList.setHasFixedSize(true);
        searchStoreList.setLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAndBindStoreActivity.this);
        searchStoreList.setLayoutManager(layoutManager);
        // hasMore still has its default false here, so auto load-more stays off until a response
        // reports more pages.
        searchStoreList.setAutoLoadMoreEnable(hasMore);
        adapter = new SearchStoreAdapter(SearchAndBindStoreActivity.this, merchants);
        adapter.setOnRecyclerViewListener(SearchAndBindStoreActivity.this);
        searchStoreList.setAdapter(adapter);
        searchStoreList.addItemDecoration(new DividerItemDecoration(SearchAndBindStoreActivity.this,
                DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // Must come after the adapter is set, because onRefresh calls
        // adapter.notifyDataSetChanged.
        onRefresh();
        // Hides the keyboard on any touch of the list. Returning false leaves the event
        // unconsumed, so scrolling and row clicks still work.
        searchStoreList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtil.hideSoftKeybord(SearchAndBindStoreActivity.this);
                return false;
            }
        });
    }

    /**
     * rl_not_edit swaps the placeholder row for the editable search box and opens the keyboard.
     * tv_cancel submits the current text as the new keyword.
     */
    @OnClick({R.id.rl_not_edit, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_not_edit:
                noEdit.setVisibility(View.INVISIBLE);
                edit.setVisibility(View.VISIBLE);
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
                search.requestFocus();
                search.findFocus();
                CommonUtil.showSoftKeybord(this);
                break;
            case R.id.tv_cancel:
                // Trimming makes whitespace-only input count as empty, so it takes the else
                // branch.
                keyword = search.getText().toString().trim();
                if (!StringUtils.isEmpty(keyword)) {
                    merchants.clear();
                    adapter.refreshData(merchants);
                    adapter.notifyDataSetChanged();
                    // Reset before getData so the request asks for page 1 and its response
                    // replaces the list instead of appending.
                    page = 1;
                    getData();
                } else {
                    merchants.clear();
                    adapter.refreshData(merchants);
                    adapter.notifyDataSetChanged();
                    // With an empty keyword the list is emptied, load-more is switched off and the
                    // no-data text is shown. Requests ApiHttpClient holds for this activity are
                    // cancelled.
                    searchStoreList.setAutoLoadMoreEnable(false);
                    noData.setVisibility(View.VISIBLE);

                    ApiHttpClient.cancelAll(SearchAndBindStoreActivity.this);

                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms before fetching. getData reads page when the runnable runs, which is the
        // value the last successful response left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }

    @Override
    public void onItemClick(final int position) {

        // position is final because the button listener uses it later. merchants.get(position) is
        // read when the button is pressed, not when the dialog opens.
        TwoBtnDialog.createTwoBtnHasTitleDialog(SearchAndBindStoreActivity.this, "确定", "取消", "是否确定绑定总店？", "绑定总店", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                NetApi.merchantBranchApply(SearchAndBindStoreActivity.this, merchants.get(position).getIds(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        hideWaitDialog();
                        // A null body only dismisses the wait dialog; no message is shown.
                        if (bytes != null) {
                            try {
                                String content = new String(bytes);
                                LogUtil.log("applyBind----" + content);
                                JSONObject object = new JSONObject(content);
                                String code = object.getString("resultCode");
                                String msg = object.getString("msg");
                                // "00" means the application was accepted; any other code shows
                                // the server's msg. If resultCode or msg is missing, getString
                                // throws, and the catch only prints the trace.
                                if ("00".equals(code)) {
                                    showToast("您的申请已提交，请耐心等待总店审核");
                                } else {
                                    CommonUtil.showToastMessage(SearchAndBindStoreActivity.this, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideWaitDialog();
                        if (bytes != null) {
                            // The raw error body is shown as the toast text when there is one.
                            CommonUtil.showToastMessage(SearchAndBindStoreActivity.this, new String(bytes));
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Requests the current page for keyword. On a "00" response, page 1 replaces merchants and
     * later pages append, and page then advances, even when mcList is empty.
     */
    private void getData() {
        // Captured at request time because a refresh or new search can reset page before this
        // response arrives. The replace-or-append choice must use the page this response is for.
        final int currentPage = page;
        NetApi.searchMerchant(SearchAndBindStoreActivity.this, page, pageSize, keyword, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Read before doneRefresh resets refreshState to 0; reading it afterwards would
                // always give false, and the refresh branch below would never run.
                boolean wasRefresh = refreshState == 1;
                doneRefresh();
                if (bytes != null) {
                    try {
                        String str = new String(bytes);
                        LogUtil.log("searchMerchant----", str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("resultCode");
                        if ("00".equals(code)) {
                            String content = jsonObject.getString("mcList");
                            // An empty mcList skips every list update, but page still advances
                            // below.
                            if (!CommonUtil.isEmpty(content)) {
                                List<MerchantModel> list = JSON.parseArray(content, MerchantModel.class);
                                if (list != null && list.size() > 0) {
                                    if (currentPage == 1) {//刷新
                                        // The field now points to the parsed list; refreshData
                                        // below hands that same list to the adapter.
                                        merchants = list;
                                    } else {//加载更多
                                        merchants.addAll(list);
                                    }
                                    adapter.refreshData(merchants);
                                    // totalPage arrives as a string. With totalPage 3, page 2
                                    // gives hasMore true and page 3 gives false.
                                    if (currentPage < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    adapter.setKeyword(keyword);
                                    // After a refresh the whole list is redrawn and auto load-more
                                    // is set. After a load-more, notifyMoreFinish ends the loading
                                    // state and passes on whether more pages remain.
                                    if (wasRefresh) {
                                        adapter.notifyDataSetChanged();
                                        searchStoreList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        searchStoreList.notifyMoreFinish(hasMore);
                                    }
                                    noData.setVisibility(View.GONE);
                                } else if (currentPage == 1) {
                                    merchants.clear();
                                    adapter.refreshData(merchants);
                                    searchStoreList.setAutoLoadMoreEnable(false);
                                    adapter.notifyDataSetChanged();
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    showToast("没有更多相关的店铺了");
                                }
                            }
                            page++;
                        } else {
                            String msg = jsonObject.getString("msg");
                            CommonUtil.showToastMessage(SearchAndBindStoreActivity.this, msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                // Stops the refresh spinner but leaves page unchanged, so the next load-more asks
                // for the same page again.
                doneRefresh();
                if (responseString != null) {
                    showToast(new String(responseString));
                }
            }
        });
    }

    /**
     * The refreshState guard stops a second pull from starting another request while one is in
     * flight.
     */
    @Override
    public void onRefresh() {
        if (refreshState != 1) {
            // Empties the rows before the request so stale results are not shown during the
            // reload.
            merchants.clear();
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            page = 1;
            refreshState = 1;
            getData();
        }
    }

    /**
     * Called first in both the success and failure callbacks, so the spinner stops and
     * refreshState returns to 0 whatever the outcome.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The null check covers callbacks that arrive after unbind has set swipyRefreshLayout to
        // null.
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(true);
            // Disable the gesture
            swipyRefreshLayout.setEnabled(false);
        }

    }

    private void setSwipeRefreshLoadedState() {

        // Same null check as above, since this runs from network callbacks that can arrive after
        // unbind.
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(false);
            // Enable the gesture
            swipyRefreshLayout.setEnabled(true);
        }
    }

}
