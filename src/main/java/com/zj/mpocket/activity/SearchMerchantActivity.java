/*
 * Lets the user search merchants by keyword and ask to bind one of them as a branch. Every new
 * search goes through onRefresh: the keyboard search action, the Enter key, the search button and
 * a pull from the top all call it. onRefresh clears the list, resets the page to 1, sets loadState
 * to 1 and calls getData. Scrolling to the end calls onLoadMore, which asks for the next page
 * after a one-second delay. getData appends each page to the shared merchants list and tells the
 * recycler view whether more pages remain, and doneRefresh sets loadState back to 0. Tapping apply
 * on a row opens a confirmation dialog, and confirming calls bindBranch for that row.
 */
package com.zj.mpocket.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.SearchMerchantAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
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

/**
 * Acts as the adapter's apply-click listener, the list's load-more listener and the swipe layout's
 * refresh listener, so all three user actions land in methods of this activity.
 */
public class SearchMerchantActivity extends BaseActivity implements SearchMerchantAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{

    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    /**
     * Shows the merchants list; getData hands it the whole accumulated list through refreshData
     * after each page.
     */
    private SearchMerchantAdapter mAdapter;

    int pageSize = 10;
    /**
     * One-based number of the page most recently requested; onRefresh resets it to 1 and
     * onLoadMore increments it before each request.
     */
    int page = 1;
    /**
     * 1 while a search started by onRefresh is in flight, 0 otherwise; onRefresh ignores calls
     * while it is 1, and getData uses it to tell a first page from a load-more page.
     */
    int loadState = 0;
    /**
     * True when the last page loaded is below the server's totalPage; it controls whether the list
     * keeps offering to load more.
     */
    boolean hasMore = false;
    /**
     * Holds every loaded page in order; the positions passed to onApplyClick and bindBranch index
     * into this list.
     */
    List<MerchantModel> merchants =new ArrayList<>();
    @BindView(R.id.etSearch)
    EditText etSearch;

    @Override
    protected void initViews() {
        setHeaderVisiblitt(View.GONE);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The soft keyboard's search action or a hardware Enter starts a new search;
                // returning true consumes the event so nothing else handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the keyword empties the results, so the list never shows matches for
                // text that is no longer in the box; notifyMoreFinish(false) also stops further
                // loading. The size check skips this work on later keystrokes once the list is
                // empty.
                if(merchants !=null && merchants.size() > 0) {
                    merchants.clear();
                    mAdapter.refreshData(merchants);
                    mAdapter.notifyDataSetChanged();
                    rvList.notifyMoreFinish(false);
                }
            }
        });

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Only a pull down from the top triggers onRefresh.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        // 使用线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        // hasMore is still false here, so automatic load-more stays off until a first page reports
        // more pages.
        rvList.setAutoLoadMoreEnable(hasMore);
        // The adapter starts empty and receives the merchants list once getData has results.
        mAdapter = new SearchMerchantAdapter(new ArrayList<>());
        mAdapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL_LIST, 1,R.color.ui_base_gray));
    }

    @OnClick({R.id.btSearch, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btSearch:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_merchant;
    }

    @Override
    protected int getTitleResId() {
        return R.string.search_leader;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    private void getData(int pageNum, int pageSize) {
        String keyword = etSearch.getText().toString().trim();
        // A blank or whitespace-only keyword sends no request; the refresh state is ended so the
        // spinner stops and a later search is not blocked by loadState.
        if (StringUtils.isEmpty(keyword)) {
            showToast("搜索关键字不能为空");
            doneRefresh();
            loadState = 0;
            return;
        }
        // Only the first page shows the blocking wait dialog; later pages load behind the list's
        // load-more footer.
        if(pageNum == 1) {
            showWaitDialog();
        }
        NetApi.searchMerchant(this, pageNum, pageSize, keyword, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String resultInfo = new String(bytes);
                        LogUtil.log("searchMerchant----"+resultInfo);
                        JSONObject object = new JSONObject(resultInfo);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        // "00" marks success; any other code shows the server's msg text.
                        if ("00".equals(resultCode)) {
                            String mcList = object.getString("mcList");
                            // An empty mcList adds nothing and shows no toast, so the list just
                            // stays empty.
                            if (!CommonUtil.isEmpty(mcList)) {
                                List<MerchantModel> lists = JSON.parseArray(mcList, MerchantModel.class);
                                if(lists !=null && lists.size() > 0) {
                                    // Appends rather than replaces; onRefresh has already cleared
                                    // the list for page 1, so later pages extend it.
                                    merchants.addAll(lists);
                                    mAdapter.refreshData(merchants);

                                    // For example, with totalPage 3, page 2 sets hasMore true and
                                    // page 3 sets it false.
                                    if(pageNum < Integer.parseInt(object.getString("totalPage"))) {
                                        hasMore = true;
                                    }else{
                                        hasMore = false;
                                    }
                                    // loadState 1 means this response answers onRefresh, so the
                                    // whole list is redrawn and auto load-more is set; otherwise
                                    // it is a load-more page and notifyMoreFinish closes the
                                    // footer with the new hasMore.
                                    if(loadState == 1) {
                                        mAdapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                    }else{
                                        rvList.notifyMoreFinish(hasMore);
                                    }
                                }else{
                                    showToast("无相关的店铺");
                                }
                            }
                            
                        } else {
                            CommonUtil.showToastMessage(SearchMerchantActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every success response, including error codes and parse failures, which
                // stops the spinner, re-enables the pull gesture and resets loadState.
                doneRefresh();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                doneRefresh();
                hideWaitDialog();
            }
        });
    }

    /**
     * 分店绑定
     */
    private void bindBranch(int position) {
        // Sends the ids of the merchant at this position in the merchants list.
        showWaitDialog();
        NetApi.merchantBranchApply(this, merchants.get(position).getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("deleteBranch----"+result);
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("resultCode");
                        String msg = object.getString("msg");
                        if ("00".equals(code)) {
                            showToast("申请成功");
                            // Lets the activity that started this screen see RESULT_OK when it
                            // finishes, after at least one successful application.
                            setResult(RESULT_OK);
                        } else {
                            CommonUtil.showToastMessage(SearchMerchantActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                doneRefresh();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("解除绑定失败，请重试");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Waits one second before requesting. page is incremented inside run, so after a first
        // page of 1 the request asks for page 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page+=1;
                getData(page, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Stops a second search while one is still loading; doneRefresh clears loadState when the
        // response or failure arrives.
        if (loadState == 1) {
            return;
        }
        // The list is emptied before the request because getData only appends.
        merchants.clear();
        mAdapter.notifyDataSetChanged();
        setSwipeRefreshLoadingState();
        page = 1;
        loadState = 1;
        getData(page, pageSize);
    }

    /**
     * 下拉刷新完成
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        loadState = 0;
    }

    /**
     * Shows the refresh spinner and disables the pull gesture so the user can't pull again during
     * a search. The null check covers calls after the view fields have been cleared by unbinding.
     */
    private void setSwipeRefreshLoadingState() {
        if(swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // Disable the gesture
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * Reverses setSwipeRefreshLoadingState: stops the spinner and allows pulling again.
     */
    private void setSwipeRefreshLoadedState() {
        if(swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    @Override
    public void onApplyClick(int position) {
        // Asks for confirmation with the merchant's name; only the positive button calls
        // bindBranch, and the negative listener does nothing.
        DialogHelper.showCommonDialog(this, "确定申请绑定" + merchants.get(position).getName() + "？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bindBranch(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

}
