/*
 * A fragment that shows a paged list of table codes fetched from the server, with pull-to-refresh
 * from the top, manual load-more and a dialog for adding a batch of tables. onRefresh resets to
 * page 1, bumps requestGen and calls getData; each getData callback compares the generation it
 * captured with requestGen and drops replies from requests that a newer refresh has superseded.
 * onLoadMore fetches the next page after a one-second delay under the same generation check. A
 * broadcast with the table-list refresh action reloads the list; the receiver is registered in
 * initView and unregistered in onDestroy.
 */
package com.zj.mpocket.fragment.OrderFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.order.ImageTableActivity;
import com.zj.mpocket.activity.order.OrderTableStateActivity;
import com.zj.mpocket.adapter.OrderTableAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.Table;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.AddTableDialog;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTableFregment extends BaseFragment implements OrderTableAdapter.OnRecyclerViewListener,LoadMoreRecyclerView.LoadMoreListener,SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mImageView;
    @BindView(R.id.header_title)
    TextView heaherTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_right2)
    ImageView addTable;
    @BindView(R.id.add_table)
    ImageView addImg;
    @BindView(R.id.no_data)
    ScrollView noDataView;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.order_table_list)
    LoadMoreRecyclerView mRecyclerView;
    /**
     * Rows asked for per request; pageNum is the next page to fetch and rises only when a page
     * returns rows, so pageNum 1 means the next reply replaces the list rather than extending it.
     */
    int pageSize = 20;
    int pageNum = 1;
    /**
     * Set to 1 while a refresh request is outstanding; onRefresh returns early while it is 1, and
     * doneRefresh sets it back to 0 on any reply of the current generation.
     */
    int refreshing = 0;
    /**
     * Bumped by each accepted refresh, and captured by every request. Example: a load-more
     * captures 3, the user then pulls to refresh so this becomes 4, and the load-more reply is
     * dropped without touching the list.
     */
    int requestGen = 0;
    /**
     * Passed to the recycler view to turn auto load-more on and to close out a finished load-more.
     */
    boolean hasMore = true;
    OrderTableAdapter orderTableAdapter;
    /**
     * Backing list handed to the adapter; a refresh replaces this reference with the parsed list,
     * so refreshData is called after each change to keep the adapter on the current list.
     */
    List<Table> tableList  = new ArrayList<>();
    /**
     * Kept in a field so the confirm listener can read the typed name and count.
     */
    AddTableDialog addTableDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_table;
    }

    @Override
    protected void initView(View view) {
        mImageView.setVisibility(View.GONE);
        addTable.setImageResource(R.drawable.bind_black);
        heaherTitle.setText(R.string.order_manager_table_title);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // Auto load-more stays off until the first page arrives and turns it on.
        mRecyclerView.setAutoLoadMoreEnable(false);
        orderTableAdapter = new OrderTableAdapter(getActivity(),tableList,true);
        orderTableAdapter.setOnRecyclerViewListener(this);
        mRecyclerView.setAdapter(orderTableAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST,1,R.color.ui_base_gray));
        // The first page loads at once; because the adapter already exists here, onRefresh also
        // clears the recycler view's load-more state.
        onRefresh();
        // Any broadcast with this action reloads from page 1; it must be matched by the unregister
        // in onDestroy.
        getActivity().registerReceiver(refreshReceiver,new IntentFilter("action.refresh.table.code.list"));
    }
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @OnClick({R.id.add_table,R.id.header_right2})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.add_table:
            // Both the header icon and the in-page add button open the same dialog.
            case R.id.header_right2:
                addTableDialog = AddTableDialog.createInputDialog(getActivity(), getString(R.string.order_add_table), getString(R.string.input_table_name),
                        getString(R.string.table_name_limit), getString(R.string.input_table_count_1), getString(R.string.table_count_limit), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String name = addTableDialog.getTableName();
                                String num = addTableDialog.getTableNum();
                                // The name is checked first, so when both fields are empty only
                                // the name toast appears.
                                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(num)) {
                                    if (StringUtils.isEmpty(name)) {
                                        showToast(getString(R.string.table_name_not_null));
                                    } else if (StringUtils.isEmpty(num)) {
                                        showToast(getString(R.string.table_count_not_null));
                                    }
                                } else {
                                    // The count must be 1 to 20: "25" shows the limit toast and
                                    // "0" the not-zero toast, while "5" closes the dialog and
                                    // passes count and name as string extras.
                                    if (Integer.valueOf(num) > 20) {
                                        showToast(getString(R.string.table_count_less_20));
                                    } else if (Integer.valueOf(num) == 0) {
                                        showToast(getString(R.string.table_count_not_zero));
                                    } else {
                                        addTableDialog.dismiss();
                                        startActivity(new Intent(getActivity(),OrderTableStateActivity.class).putExtra("count",num).putExtra("name",name));

                                    }
                                }
                            }
                        });
                addTableDialog.show();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The generation is captured before the 1000 ms delay, so a refresh started during the
        // wait cancels this fetch.
        final int gen = requestGen;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gen == requestGen)
                    getData();
            }
        }, 1000);
    }
    public void  getData(){
        // Requests page pageNum of pageSize rows; the captured generation guards both callbacks.
        final int gen = requestGen;
        NetApi.getTableCodeList(getActivity(), pageNum,pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (gen != requestGen)
                    return;
                // Runs on every current reply, hiding the spinner and re-enabling swipe before the
                // body is examined.
                doneRefresh();
                if(responseBody != null){
                    String result = new String(responseBody);
                    LogUtil.log("getTableCodeList----"+result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        // "00" marks success; batchList holds a JSON array parsed into Table
                        // objects, and an empty batchList leaves the list as it is.
                        if("00".equals(resultCode)){
                            String batchList = jsonObject.getString("batchList");
                            if(!CommonUtil.isEmpty(batchList)){
                                List<Table> list = JSON.parseArray(batchList, Table.class);
                                // A page past the first is appended; an empty page leaves pageNum
                                // unchanged, so the next load-more asks for the same page again.
                                if(pageNum !=1){//加载更多
                                    addTable.setVisibility(View.VISIBLE);
                                    if(list != null && list.size() >0){
                                        pageNum++;
                                        tableList.addAll(list);
                                        orderTableAdapter.refreshData(tableList);
                                        if(refreshing==1){
                                            orderTableAdapter.notifyDataSetChanged();
                                            mRecyclerView.setAutoLoadMoreEnable(hasMore);
                                        }else {
                                            mRecyclerView.notifyMoreFinish(hasMore);
                                        }
                                    }else {
                                        showToast("没有更多数据了");
                                        mRecyclerView.notifyMoreFinish(false);
                                    }
                                }else {//刷新页面
                                    // A non-empty first page replaces the list and hides the
                                    // no-data view; an empty one clears the list, shows the
                                    // no-data view, hides the add icon and ends load-more.
                                    if(list != null && list.size() >0){
                                        pageNum++;
                                        tableList = list;
                                        orderTableAdapter.refreshData(tableList);
                                        orderTableAdapter.notifyDataSetChanged();
                                        mRecyclerView.setAutoLoadMoreEnable(hasMore);
                                        noDataView.setVisibility(View.GONE);
                                        addTable.setVisibility(View.VISIBLE);
                                    }else {
                                        noDataView.setVisibility(View.VISIBLE);
                                        addTable.setVisibility(View.GONE);
                                        tableList.clear();
                                        orderTableAdapter.refreshData(tableList);
                                        mRecyclerView.notifyMoreFinish(false);
                                    }
                                }
                            }
                        }else {
                            // For a page past the first, ending the load-more state lets the user
                            // try again; the server's msg is shown when present, otherwise the raw
                            // result code.
                            if (pageNum != 1)
                                mRecyclerView.notifyMoreFinish(hasMore);
                            if(jsonObject.has("msg")){
                                showToast(jsonObject.getString("msg"));
                            }else {
                                showToast("返回的响应码"+resultCode);
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the spinner was already reset by
                        // doneRefresh.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (gen != requestGen)
                    return;
                doneRefresh();
                // The spinner is reset as on success, and a pending load-more is closed so it can
                // be retried.
                if (pageNum != 1)
                    mRecyclerView.notifyMoreFinish(hasMore);
                showToast("数据请求失败");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Blocks overlapping page-1 requests from a swipe and a broadcast arriving together.
        if(refreshing == 1)
            return;
        // The old rows and any load-more footer are cleared before the fetch; the adapter check
        // covers a call made before initView has built it.
        tableList.clear();
        if (orderTableAdapter != null) {
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.setAutoLoadMoreEnable(false);
            orderTableAdapter.notifyDataSetChanged();
        }
        // The spinner shows and swiping is disabled until doneRefresh.
        setSwipeRefreshLoadingState();
        pageNum = 1;
        refreshing = 1;
        // Bumping the generation invalidates pending load-more replies and delayed runnables.
        requestGen++;
        getData();
    }
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }
    private void setSwipeRefreshLoadingState() {
        // The null check covers the binding having cleared the field, since unbind sets every
        // bound view to null.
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
    /**
     * position indexes tableList, the same list last given to the adapter; the row's ids and
     * download flag go to the image screen.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ImageTableActivity.class);
        intent.putExtra("batch_id", tableList.get(position).getIds());
        intent.putExtra("is_download",tableList.get(position).getIs_download());
        startActivity(intent);
    }
}
