/*
 * Lists branch stores for a settlement date passed in the "settle_date" extra, filtered by a typed
 * keyword, paged and refreshable by pulling down. initViews reads the date, sets up the list and
 * adapter, then calls onRefresh to load page 1. A click on tv_cancel submits the keyword and
 * restarts at page 1. Load-more fetches the next page after a delay. getData replaces or extends
 * incomes and advances page. Tapping a row opens BranchDetailActivity with that row's model, using
 * request code DETAIL.
 */
package com.zj.mpocket.activity.branch;

import android.content.Intent;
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
import com.zj.mpocket.adapter.StoreManagementAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BranchIncomeModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.ClearEditText;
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
 * Serves as the adapter's item-click listener, the list's load-more listener and the
 * pull-to-refresh listener. All three share page, keyword, incomes and refreshState.
 */
public class SearchStoreActivity extends BaseActivity implements StoreManagementAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.tv_no_edit_txt)
    TextView noEditTxt;
    @BindView(R.id.searchStoreList)
    LoadMoreRecyclerView storeManaList;

    /**
     * True when the last loaded page was below totalPage; it drives auto load-more.
     */
    boolean hasMore = false;
    StoreManagementAdapter adapter;
    /**
     * keyword is set only by the tv_cancel click and starts empty. settleDate is read once in
     * initViews and sent with every request; it is null if the extra is absent.
     */
    String keyword = "", settleDate;
    /**
     * page is the next page to request. It is reset to 1 on a refresh or new search and
     * incremented after every "00" response.
     */
    int page = 1, pageSize = 20;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swipyRefreshLayout;
    /**
     * 1 while a refresh is outstanding, 0 otherwise. It is reset by doneRefresh.
     */
    int refreshState = 0;
    /**
     * The rows onItemClick reads from, so it has to match what the adapter shows. getData replaces
     * it for page 1 and appends to it for later pages.
     */
    List<BranchIncomeModel> incomes = new ArrayList<>();
    int totalCount = 0;
    /**
     * Request code given to startActivityForResult when opening a branch's detail.
     */
    public static final int DETAIL = 1;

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
        return R.string.branch_manage;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        settleDate = getIntent().getStringExtra("settle_date");
        // The layout is shared with the bind screen, so the placeholder and no-data texts are
        // replaced here.
        noEditTxt.setText(getResources().getString(R.string.input_store));
        noData.setText(getResources().getString(R.string.brand_search_tip));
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
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyRefreshLayout.setOnRefreshListener(this);
        storeManaList.setHasFixedSize(true);
        storeManaList.setLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchStoreActivity.this);
        storeManaList.setLayoutManager(layoutManager);
        storeManaList.setAutoLoadMoreEnable(hasMore);
        // The adapter starts with its own empty list, not incomes. It only receives incomes
        // through refreshData in getData or the tv_cancel click.
        adapter = new StoreManagementAdapter(new ArrayList<BranchIncomeModel>(), SearchStoreActivity.this);
        adapter.setOnRecyclerViewListener(this);
        storeManaList.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(SearchStoreActivity.this,
                DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray);
        storeManaList.addItemDecoration(divider);
        // Must come after setAdapter, because onRefresh calls adapter.notifyDataSetChanged.
        onRefresh();
        // Hides the keyboard on any touch of the list. Returning false leaves the event for
        // scrolling and row clicks.
        storeManaList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtil.hideSoftKeybord(SearchStoreActivity.this);
                return false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is read when the runnable runs, 1000 ms later, so it reflects the last
                // successful response.
                getData(page, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, BranchDetailActivity.class);
        // Looks up the model by the clicked position in incomes, which must hold the same rows in
        // the same order as the adapter.
        intent.putExtra("BranchIncomeModel", incomes.get(position));
        startActivityForResult(intent, DETAIL);
    }

    @Override
    public void onRefresh() {
        // While a refresh is in flight, further pulls are ignored.
        if (refreshState != 1) {
            incomes.clear();
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            page = 1;
            refreshState = 1;
            getData(page, pageSize);
        }
    }

    /**
     * Called first in both network callbacks and after an empty-keyword cancel, so the spinner
     * always stops and refreshState returns to 0.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The null check covers calls that arrive after the view fields have been cleared.
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(true);
            // Disable the gesture
            swipyRefreshLayout.setEnabled(false);
        }

    }

    private void setSwipeRefreshLoadedState() {

        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(false);
            // Enable the gesture
            swipyRefreshLayout.setEnabled(true);
        }
    }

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
            // Works like the bind screen's search, but the empty-keyword branch also calls
            // doneRefresh. That stops the spinner and clears refreshState after the pending
            // requests are cancelled.
            case R.id.tv_cancel:
                keyword = search.getText().toString().trim();
                // Whitespace-only input trims to empty and takes the else branch.
                if (!StringUtils.isEmpty(keyword)) {
                    incomes.clear();
                    adapter.refreshData(incomes);
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getData(page, pageSize);
                } else {
                    incomes.clear();
                    adapter.refreshData(incomes);
                    adapter.notifyDataSetChanged();
                    storeManaList.setAutoLoadMoreEnable(false);
                    noData.setVisibility(View.VISIBLE);

                    ApiHttpClient.cancelAll(SearchStoreActivity.this);
                    doneRefresh();

                }
                break;
        }
    }

    /**
     * pageNo is the page this request asks for, fixed by value, so a later reset of page cannot
     * change how its response is merged. The pageSize parameter shadows the field of the same
     * name.
     */
    private void getData(final int pageNo, final int pageSize) {
        NetApi.searchBranch(this, pageNo, pageSize, settleDate, keyword, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                doneRefresh();
                if (bytes != null) {
                    try {
                        String content = new String(bytes);
                        LogUtil.log("searchBranch----" + content);
                        JSONObject object = new JSONObject(content);
                        String code = object.getString("resultCode");
                        // Both resultCode and msg are read before the code check. If either is
                        // missing, getString throws, and the catch only prints the trace.
                        String msg = object.getString("msg");
                        if ("00".equals(code)) {
                            String merList = object.getString("merList");
                            if (!CommonUtil.isEmpty(merList)) {
                                List<BranchIncomeModel> list = JSON.parseArray(merList, BranchIncomeModel.class);
                                if (list != null && list.size() > 0) {
                                    // Page 1 replaces the field with the parsed list; later pages
                                    // append. refreshData below hands incomes to the adapter.
                                    if (pageNo == 1) {
                                        incomes = list;
                                    } else {
                                        incomes.addAll(list);
                                    }
                                    adapter.refreshData(incomes);
                                    // totalPage arrives as a string. With totalPage 4, pageNo 3
                                    // sets hasMore true and pageNo 4 sets it false.
                                    if (pageNo < Integer.parseInt(object.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    if (refreshState == 1) {
                                        adapter.notifyDataSetChanged();
                                        storeManaList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        storeManaList.notifyMoreFinish(hasMore);
                                    }
                                    noData.setVisibility(View.GONE);
                                } else if (pageNo == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                    adapter.refreshData(new ArrayList<BranchIncomeModel>());
                                    storeManaList.setAutoLoadMoreEnable(false);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast("没有更多相关的店铺了");
                                }
                            }
                            // Advances after every "00" response, including one with an empty
                            // merList.
                            page++;
                        } else {
                            CommonUtil.showToastMessage(SearchStoreActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Only stops the refresh state; no message is shown, and page is left as it was,
                // so the next load-more asks for the same page.
                doneRefresh();
            }
        });
    }


}
