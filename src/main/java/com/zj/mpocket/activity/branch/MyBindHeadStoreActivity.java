/*
 * Shows the user's bound head-store records in a paged pull-to-refresh list, with a no-data view
 * when the first page is empty, and lets the user cancel an application whose status is 2.
 * onRefresh clears branchList, sets pageNo to 1 and raises the refreshing flag, then calls
 * getData. getData always requests the current pageNo and advances it after any response with
 * resultCode "00". onLoadMore waits one second and calls getData again for the next page. Page 1
 * replaces branchList with the parsed rows, later pages are appended, and each result reaches the
 * adapter through refreshData.
 */
package com.zj.mpocket.activity.branch;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MyBindHeadStoreAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BranchModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.TwoBtnDialog;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**我的绑定总店列表
 */
public class MyBindHeadStoreActivity extends BaseActivity implements MyBindHeadStoreAdapter.OnRecyclerViewListener,LoadMoreRecyclerView.LoadMoreListener,
        SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.myBindStoreList)
    LoadMoreRecyclerView myBindStoreList;
    @BindView(R.id.layout_no_data)
    RelativeLayout noDataView;

    MyBindHeadStoreAdapter adapter;
    /**
     * Rows handed to the adapter. getData assigns a new list on page 1 and appends on later pages,
     * and refreshData passes the current list to the adapter each time.
     */
    List<BranchModel> branchList = new ArrayList<>();
    /**
     * Starts false, so auto load-more stays off until a page reports more to come.
     */
    boolean hasMore;
    /**
     * Next page to request. getData reads it and raises it after each "00" response, including one
     * with no rows.
     */
    int pageNo = 1;
    /**
     * Rows requested per page.
     */
    int pageSize = 20;
    /**
     * Set to 1 between a pull-to-refresh and its response; onRefresh uses it to drop overlapping
     * pulls.
     */
    int refreshing = 0;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bind_store;
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_bind_head_store;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        myBindStoreList.setHasFixedSize(true);     //设置可以固定大小
        myBindStoreList.setLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myBindStoreList.setLayoutManager(linearLayoutManager);
        myBindStoreList.setAutoLoadMoreEnable(hasMore);
        // The adapter is given branchList at creation, and later pages reach it through
        // refreshData.
        adapter = new MyBindHeadStoreAdapter(this,branchList);
        adapter.setOnRecyclerViewListener(this);
        myBindStoreList.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(MyBindHeadStoreActivity.this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray);
        myBindStoreList.addItemDecoration(decoration);

        //初始化获取数据
        onRefresh();
    }

    @Override
    public void onItemClick(final int position) {
        // Only rows with status 2 can be cancelled; taps on other rows do nothing.
        if(branchList.get(position).getStatus() == 2){
            // Only the confirm button gets a listener, and it calls cancel with the tapped
            // position.
            TwoBtnDialog.createTwoBtnHasTitleDialog(this, "确定", "取消", "是否取消申请？", "取消申请", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel(position);
                }
            }).show();
        }

    }

    private void cancel(final int position){
        showWaitDialog();
        // The server call uses the ids of the row at position.
        NetApi.merchantBranchCancel(MyBindHeadStoreActivity.this, branchList.get(position).getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] header, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        if("00".equals(resultCode)){
                            showToast("取消成功");
                            // On success the row is dropped locally and the whole list is redrawn,
                            // without reloading from the server.
                            branchList.remove(position);
                            adapter.refreshData(branchList);
                            adapter.notifyDataSetChanged();
                        }else{
                            CommonUtil.showToastMessage(MyBindHeadStoreActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // doneRefresh also runs here, restoring the swipe gesture and clearing the
                // refreshing flag.
                doneRefresh();
            }

            @Override
            public void onFailure(int code, Header[] header, byte[] responseBody, Throwable throwable) {
                hideWaitDialog();
                // A failed cancel leaves the list unchanged.
                showToast("取消绑定失败，请重试");
            }
        });
    }

    //分页
    @Override
    public void onLoadMore() {
        // getData runs a second later with pageNo, which the previous successful page has already
        // advanced to the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }

    //刷新
    @Override
    public void onRefresh() {
        if(refreshing != 1){
            //刷新
            branchList.clear();
            // The adapter is notified right after the list is cleared so it redraws before the
            // response comes back.
            adapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            pageNo = 1;
            refreshing = 1;
            getData();
        }
    }

    //获取绑定总店列表，成功后页码加一
    private void getData(){
        // The wait dialog is shown for every page, not only the first.
        showWaitDialog();
        NetApi.getBranchList(this, null, 2, pageNo, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The spinner and the flag are reset as soon as any response arrives, before the
                // body is parsed.
                doneRefresh();
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("getBranchList----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if("00".equals(resultCode)){
                            //获取list列表
                            String merchantList = jsonObject.getString("merList");
                            // A blank merList leaves the rows untouched, but pageNo is still
                            // advanced below.
                            if(!CommonUtil.isEmpty(merchantList)){
                                List<BranchModel> list = JSON.parseArray(merchantList,BranchModel.class);
                                if(list != null && list.size() >0){
                                    // Any non-empty page hides the no-data view.
                                    noDataView.setVisibility(View.GONE);
                                    // Example: a refresh sets pageNo to 1, so the parsed rows
                                    // become the whole list; with pageNo 2 they are appended after
                                    // the first 20.
                                    if(pageNo == 1){
                                        branchList = list;
                                    }else {
                                        branchList.addAll(list);
                                    }
                                    adapter.refreshData(branchList);
                                    // Example: pageNo 1 with totalPage 3 gives hasMore true, while
                                    // pageNo 3 with totalPage 3 gives false.
                                    int totalPages = Integer.parseInt(jsonObject.getString("totalPage"));
                                    if (pageNo < totalPages) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }

                                    if (refreshing == 1) {
                                        adapter.notifyDataSetChanged();
                                        myBindStoreList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        myBindStoreList.notifyMoreFinish(hasMore);
                                    }
                                }else{
                                    if(pageNo == 1){    //第一页无数据显示暂无数据
                                        branchList.clear();
                                        noDataView.setVisibility(View.VISIBLE);
                                        adapter.refreshData(branchList);
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        // An empty later page only shows a no-more-records toast
                                        // and leaves the list as it is.
                                        showToast("没有更多数据记录了");
                                    }

                                }
                            }
                            // pageNo moves on after every "00" response, so the next load-more
                            // asks for the following page. Error codes and failures leave it
                            // unchanged, so the same page is requested again.
                            pageNo++;
                        }else{
                            // A code other than "00" shows the server's msg.
                            CommonUtil.showToastMessage(MyBindHeadStoreActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failed request only resets the spinner, the flag and the dialog; pageNo is not
                // advanced.
                doneRefresh();
                hideWaitDialog();
            }
        });
    }

    /**刷选绑定总店数据
     */
    private void dealWithData() {
        //数据处理
        HashSet<String> set = new HashSet<>();
        //得到所有的行ID
        for(BranchModel model : branchList){
            set.add(model.getMerchant_ids());
        }
        //根据merchant_ids 得到相关实体的数据
        List<BranchModel> temp = new ArrayList<>();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()){
            String lineid = iterator.next();
            for(int i=0;i<branchList.size();i++){
                if(lineid.equals(branchList.get(i).getMerchant_ids())){
                    temp.add(branchList.get(i));
                    break;
                }
            }
        }

        //判断绑定状态是否为绑定成功
        //与本用户的id比较,若相同,完全移除
        List<BranchModel> delNo = new ArrayList<>();
        for(BranchModel model : temp){
            if(model.getStatus() == 1 || model.getStatus() == 3){
                delNo.add(model);
            }

            String id = PreferenceUtil.getPrefString(MyBindHeadStoreActivity.this, "user_info_gh",
                    Context.MODE_PRIVATE, "merchant_id", null);
            if(id != null && model.getMerchant_ids().equals(id)){
                delNo.add(model);
            }
        }

        if(delNo.size()>0){     //需要删除的数据行大于0
            temp.removeAll(delNo);
        }

        branchList = temp;

    }

    /**
     * Ends a refresh: stops the spinner, re-enables pulling and lets onRefresh start again.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    private void setSwipeRefreshLoadingState() {
        // The bound view is null after unbind, so the calls are skipped then.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // Disable swipe gestures when loading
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
