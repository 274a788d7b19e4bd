/*
 * Shows a two-column grid of hot-sale items fetched page by page from the server, with
 * pull-to-refresh from the top, manual load-more at the bottom, and per-item edit and delete.
 * onRefresh resets to page 1 and calls getData, while onLoadMore advances pageIndex after a
 * one-second delay. Both share refreshState, so a load-more that comes due while a refresh is in
 * flight is turned away. getData's callbacks replace or extend hotSales, set hasMore from the
 * server's totalPage and finish with doneRefresh. Adding or editing opens HotSaleAddActivity for a
 * result and an OK result reloads; deleting asks for confirmation, calls the server and reloads on
 * success.
 */
package com.zj.mpocket.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.HotSaleAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.HotSaleModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSaleMainActivity extends BaseActivity implements HotSaleAdapter.OnRecyclerViewListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    HotSaleAdapter adapter;
    List<HotSaleModel> hotSales = new ArrayList<>();
    /**
     * pageIndex is 1-based: a page-1 response replaces the list and any later page is appended to
     * it.
     */
    int pageSize = 10;
    int pageIndex = 1;
    // 0不刷新 1加载数据，防止同时重复刷新
    int refreshState = 0;
    /**
     * Set from totalPage after each non-empty page and passed to rvList, which uses it to decide
     * whether another page may be requested.
     */
    boolean hasMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale_main;
    }

    @Override
    protected int getTitleResId() {
        return R.string.hotsale_manage;
    }

    protected boolean hasRightButton() {
        return true;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.btn_add;
    }

    @Override
    protected void initViews() {
        // The add button stays hidden until a successful list response allows it; see getData.
        findViewById(R.id.header_right).setVisibility(View.GONE);
        tvRight.setPadding(0, 0, 0, 0);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(manager);
        // Auto load-more stays off until the first page reports whether more pages exist; getData
        // enables it from hasMore.
        rvList.setAutoLoadMoreEnable(false);
        adapter = new HotSaleAdapter(this, hotSales);
        adapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(adapter);
        // Loads page 1 as soon as the views are ready.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result from a started child screen reloads
        // from page 1.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // refreshState is read when the delayed task runs, not when load-more fires, so a refresh
        // started during the one-second wait wins and the pending load-more only reports that it
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshState == 1) {
                    rvList.notifyMoreFinish(hasMore);
                    return;
                }
                // pageIndex is advanced before the request; both failure paths in getData step it
                // back so the same page is asked for again.
                pageIndex++;
                getData(pageIndex, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Only one refresh may be in flight; refreshState stays 1 until doneRefresh. Clearing and
        // redrawing before the request empties the grid at once.
        if (refreshState != 1) {
            hotSales.clear();
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            pageIndex = 1;
            refreshState = 1;
            getData(pageIndex, pageSize);
        }
    }

    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // Disabling the layout while loading stops the user from starting a second pull during
            // the request.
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
    public void onEditClick(int position) {
        // With an odd item count, a position equal to the size is one past the last item: with 3
        // items, position 3 opens the add screen with type 0. With 4 items that case never
        // matches, and position 3 edits the fourth item with type 1.
        if (hotSales.size() % 2 == 1 && position == hotSales.size()) {
            // 跳转到新建爆款界面
            Intent intent = new Intent(HotSaleMainActivity.this, HotSaleAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(HotSaleMainActivity.this, HotSaleAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotsale", hotSales.get(position));
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        // The negative listener does nothing, so cancelling leaves the list untouched.
        DialogHelper.showCommonDialog(this, "确定删除该爆款？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteHotsale(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    private void getData(final int page, final int size) {
        // The blocking wait dialog is shown only for page 1; a load-more request runs without it.
        if (page == 1) {
            showWaitDialog();
        }
        NetApi.merchantExplosionList(this, page, size, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("merchantExplosionList----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        String msg = json.getString("msg");
                        // "00" means success; any other code shows the server's msg and leaves the
                        // list as it was.
                        if ("00".equals(resultCode)) {
                            // isShow为"0"时不显示添加按钮，其他值或缺省时显示
                            if (json.has("isShow")) {
                                if (!json.getString("isShow").equals("0")) {
                                    findViewById(R.id.header_right).setVisibility(View.VISIBLE);
                                    // The listener is reattached on each successful response and
                                    // opens the add screen with type 0, the same way as the extra
                                    // slot in onEditClick.
                                    findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 跳转到新建爆款界面
                                            Intent intent = new Intent(HotSaleMainActivity.this, HotSaleAddActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 0);
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 1);
                                        }
                                    });
                                }
                            } else {
                                findViewById(R.id.header_right).setVisibility(View.VISIBLE);
                                findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 跳转到新建爆款界面
                                        Intent intent = new Intent(HotSaleMainActivity.this, HotSaleAddActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 0);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 1);
                                    }
                                });
                            }
                            // getString throws JSONException when expLis is missing, which lands
                            // in the catch below; when CommonUtil.isEmpty reports it empty,
                            // neither the list nor hasMore changes.
                            String list = json.getString("expLis");
                            if (!CommonUtil.isEmpty(list)) {
                                List<HotSaleModel> tempList = JSON.parseArray(list, HotSaleModel.class);
                                if (tempList != null && tempList.size() > 0) {
                                    if (page == 1) {
                                        // Page 1 makes the parsed list the new hotSales instead of
                                        // refilling the old one; later pages append to the current
                                        // list.
                                        hotSales = tempList;
                                    } else {
                                        hotSales.addAll(tempList);
                                    }
                                    adapter.refreshData(hotSales);
                                    // Example: page 2 with totalPage "3" sets hasMore true; page 3
                                    // with totalPage "3" sets it false. A missing totalPage throws
                                    // JSONException and goes to the catch.
                                    if (page < Integer.parseInt(json.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    // refreshState still tells whether this response answers a
                                    // refresh or a load-more, because doneRefresh only resets it
                                    // further down. A refresh redraws the grid and turns auto
                                    // load-more on or off; a load-more tells rvList that its load
                                    // finished.
                                    if (refreshState == 1) {
                                        adapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        rvList.notifyMoreFinish(hasMore);
                                    }
                                } else {
                                    // An empty parsed page leaves hotSales as it is and only
                                    // redraws the grid.
                                    showToast("暂无数据记录");
                                    adapter.refreshData(hotSales);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("加载数据失败，请重新加载");
                        // During a load-more, a parse failure undoes the page step: pageIndex went
                        // from 2 to 3 in onLoadMore and returns to 2 here.
                        if (refreshState != 1) {
                            pageIndex--;
                            rvList.notifyMoreFinish(hasMore);
                        }
                    }

                }
                // Runs after the branches above have read refreshState, then sets it back to 0 and
                // re-enables the swipe for refresh and load-more responses alike.
                doneRefresh();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure during a load-more rolls pageIndex back just like a parse
                // failure; a failed refresh keeps page 1.
                if (refreshState != 1) {
                    pageIndex--;
                    rvList.notifyMoreFinish(hasMore);
                }
                doneRefresh();
                hideWaitDialog();
            }
        });
    }

    public void deleteHotsale(final int position) {
        // position must still index hotSales when the user confirms the dialog; the item's getIds
        // value is sent to identify the record to delete.
        NetApi.merchantExplosionDelete(this, hotSales.get(position).getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        String msg = json.getString("msg");
                        if ("00".equals(resultCode)) {
                            showToast("删除成功");
                            // onRefresh marks a load in flight, and that load's own callbacks call
                            // doneRefresh, so return skips the doneRefresh below, which would
                            // otherwise reset refreshState while the reload is still running.
                            onRefresh();
                            return;
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // On an error code or unparsable body the list stays as it was; only the swipe
                // state is reset.
                doneRefresh();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                doneRefresh();
                hideWaitDialog();
            }
        });
    }
}
