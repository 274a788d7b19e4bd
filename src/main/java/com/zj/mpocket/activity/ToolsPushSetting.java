/*
 * Shows a paged, searchable list of push items for the store named in the "snNo" intent extra, and
 * lets the user toggle an item's status. Pull-to-refresh, typing in the search box and the cancel
 * button each reset page to 1 before calling getData. Scrolling to the end calls getData again for
 * the next page. getData replaces or extends records and advances page after each successful
 * response. The paths share the refreshing flag, page, keyword and records, and the adapter is
 * handed records after every non-empty result.
 */
package com.zj.mpocket.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ToolsAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.PlayToolsModel;
import com.zj.mpocket.model.PushModel;
import com.zj.mpocket.utils.CommonUtil;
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

public class ToolsPushSetting extends BaseActivity implements ToolsAdapter.OnRecyclerViewListener,
        LoadMoreRecyclerView.LoadMoreListener,
        SwipyRefreshLayout.OnRefreshListener {
    /**
     * Tells whether the server reported more pages than the one last loaded; it drives the list's
     * auto load-more.
     */
    boolean hasMore = false;
    /**
     * Holds the current trimmed search text, which is sent with every list request, including
     * load-more and refresh.
     */
    String keyword = "";
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.title_rel)
    RelativeLayout title_rel;
    /**
     * Next page to request. It is 1-based, reset to 1 before a fresh load, and incremented after
     * each successful response.
     */
    int page = 1;
    int pageSize = 20;
    ToolsAdapter adapter;//列表适配器
    /**
     * Set to 1 while a first-page load is in flight. onRefresh ignores pulls while it is 1.
     */
    int refreshing = 0; //正在刷新
    /**
     * Backing list for the adapter. It is replaced by the server's list on page 1 and extended on
     * later pages.
     */
    List<PlayToolsModel> records = new ArrayList<>();
    @BindView(R.id.searchStoreList)
    LoadMoreRecyclerView storeManaList;

    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swipyRefreshLayout;
    @BindView(R.id.et_search)
    EditText search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Store identifier from the intent, passed to both the list request and the status-change
     * request.
     */
    String storeSn;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.img_scan_icon;
    }

    @Override
    protected void initViews() {
        tvRight.setPadding(0,0,0,0);
        storeSn = getIntent().getStringExtra("snNo");
        swipyRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyRefreshLayout.setOnRefreshListener(this);
        storeManaList.setHasFixedSize(true);
        storeManaList.setLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        storeManaList.setLayoutManager(layoutManager);
        // hasMore is still false here, so load-more stays off until a response says more pages
        // exist.
        storeManaList.setAutoLoadMoreEnable(hasMore);
        adapter = new ToolsAdapter(new ArrayList<>());
        adapter.setOnRecyclerViewListener(this);
        storeManaList.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL_LIST, 10, R.color.col_f3f3f3);
        storeManaList.addItemDecoration(divider);
        // Loads the first page straight away with an empty keyword.
        onRefresh();
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus hides the cancel button and the soft keyboard; the cancel button
                // relies on this through clearFocus.
                if (hasFocus) {
                    tv_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_cancel.setVisibility(View.GONE);
                    CommonUtil.hideSoftKeybord(ToolsPushSetting.this);
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so each keystroke restarts the search from page 1.
                keyword = search.getText().toString().trim();
                if (!StringUtils.isEmpty(keyword)) {
                    records.clear();
                    adapter.notifyDataSetChanged();
                    setSwipeRefreshLoadingState();
                    page = 1;
                    // Marks a first-page load as in flight, so a pull-to-refresh during the search
                    // is ignored.
                    refreshing = 1;
                    // Cancels requests still pending for this activity, so a reply for older text
                    // cannot overwrite the newer search.
                    ApiHttpClient.cancelAll(ToolsPushSetting.this);
                    getData(keyword);
                } else {
                    // With an empty box the list is cleared, refresh and load-more are disabled,
                    // and no request is sent.
                    swipyRefreshLayout.setEnabled(false);
                    records.clear();
                    adapter.refreshData(records);
                    adapter.notifyDataSetChanged();
                    storeManaList.setAutoLoadMoreEnable(false);
                    ApiHttpClient.cancelAll(ToolsPushSetting.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebViewActivity.getInstance(ToolsPushSetting.this,
                        "https://www.pocket-merchant.example/WxO2O/merchant/instruction/guide.html", true, false));
            }
        });
    }

    /**
     * The null checks let these run when the binding is not yet made or has been cleared.
     */
    private void setSwipeRefreshLoadingState() {
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(true);
            swipyRefreshLayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(false);
            swipyRefreshLayout.setEnabled(true);
        }
    }

    /**
     * 刷新完毕
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    @Override
    protected int getTitleResId() {
        return R.string.push_say_setting;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tools_push_setting;
    }

    @Override
    public void onLoadMore() {
        // Waits one second before fetching; the request uses whatever keyword and page hold when
        // it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(keyword);
            }
        }, 1000L);
    }

    @Override
    public void onRefresh() {
        // Ignored while a first-page load is already in flight, so repeated pulls do not stack
        // requests.
        if (refreshing != 1) {
            records.clear();
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            page = 1;
            refreshing = 1;
            getData(keyword);
        }
    }

    /**
     * Requests the current page with pageSize items. Any reply first ends the refresh state, so
     * the swipe layout is re-enabled even if the body is not valid JSON.
     */
    private void getData(String keyword) {
        showWaitDialog();
        NetApi.playSettingList(this, storeSn, keyword, page, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                doneRefresh();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result~~" + result);
                        JSONObject json = new JSONObject(result);
                        // Only code "00" counts as success. Any other code shows the server's msg,
                        // or message if msg is absent, and leaves page unchanged.
                        if (json.getString("code").equals("00")) {
                            PushModel pushModel = JSON.parseObject(json.getString("data"), PushModel.class);
                            if (pushModel.getRecords() != null && pushModel.getRecords().size() > 0) {
                                // Page 1 replaces the list, after which records refers to the
                                // parsed list; later pages append to it.
                                if (page == 1) {
                                    records = pushModel.getRecords();
                                } else {
                                    records.addAll(pushModel.getRecords());
                                }
                                adapter.refreshData(records);
                                // pages arrives as a string. Example: with pages "3", loading page
                                // 2 leaves hasMore true; loading page 3 sets it false and
                                // load-more stops.
                                if (page < Integer.parseInt(pushModel.getPages())) {
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                // A first page needs a full redraw and a new load-more setting;
                                // later pages only tell the list that the load finished.
                                if (page == 1) {
                                    adapter.notifyDataSetChanged();
                                    storeManaList.setAutoLoadMoreEnable(hasMore);
                                } else {
                                    storeManaList.notifyMoreFinish(hasMore);
                                }
                                no_data.setVisibility(View.GONE);
                                title_rel.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page shows the no-data text and hides the title
                                // row. An empty later page stops load-more and shows a message.
                                if (page == 1) {
                                    title_rel.setVisibility(View.GONE);
                                    no_data.setVisibility(View.VISIBLE);
                                    no_data.setText(getResources().getString(R.string.order_activity_no_data));
                                    adapter.refreshData(new ArrayList<>());
                                    storeManaList.setAutoLoadMoreEnable(false);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    storeManaList.notifyMoreFinish(false);
                                    showMessage("没有更多信息了");
                                }
                            }
                            // Advances even when no records came back, so the next load asks for
                            // the following page.
                            page = page + 1;
                        } else {
                            if (json.has("msg")) {
                                showMessage(json.getString("msg"));
                            } else {
                                showMessage(json.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // On failure only the loading state ends; page and the list stay as they were.
                doneRefresh();
            }
        });
    }

    /**
     * position indexes records, so records and the adapter must hold the same items in the same
     * order.
     */
    @Override
    public void onCheckClick(int position) {
        showWaitDialog();
        NetApi.changePlayStatus(this, records.get(position).getMerchantLoginId(), storeSn, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("result~~" + result);
                        JSONObject json = new JSONObject(result);
                        // On code "00" nothing changes locally; only a failure code produces a
                        // message.
                        if (!json.getString("code").equals("00")) {
                            if (json.has("msg")) {
                                showMessage(json.getString("msg"));
                            } else {
                                showMessage(json.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.et_search})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                break;
            // setText("") below triggers the text watcher, which clears the list and cancels
            // pending requests. getData runs after that, so its own request is not cancelled.
            case R.id.tv_cancel:
                tv_cancel.setVisibility(View.GONE);
                search.clearFocus();
                search.setText("");
                page = 1;
                keyword = "";
                getData(keyword);
                break;
        }
    }
}
