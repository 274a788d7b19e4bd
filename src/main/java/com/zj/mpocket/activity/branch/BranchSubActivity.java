/*
 * Shows a paged, pull-to-refresh list of branch records from NetApi.getBranchList and lets the
 * user cancel one entry or open a merchant search to apply for a new binding. initViews wires up
 * the list and the swipe layout, then calls onRefresh. onRefresh clears branchList, sets pageNo to
 * 1 and raises the refreshing flag before getData runs; onLoadMore advances pageNo after a
 * one-second delay. getData's callback appends the parsed rows, hands them to the adapter and,
 * depending on refreshing, either redraws the whole list or ends the pending load-more.
 * doneRefresh clears the flag and restores the swipe gesture after each response, and a successful
 * cancel removes the row in place.
 */
package com.zj.mpocket.activity.branch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.SearchMerchantActivity;
import com.zj.mpocket.adapter.BranchSubAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BranchModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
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
 * 绑定分行
 */
@Deprecated
public class BranchSubActivity extends BaseActivity implements BranchSubAdapter.OnRecyclerViewListener,LoadMoreRecyclerView.LoadMoreListener,
        SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    private BranchSubAdapter mAdapter;

    //分页
    int pageSize = 10;
    /**
     * Page last requested. onLoadMore raises it before fetching and a failed load-more lowers it
     * again, so after a failure the next scroll retries the same page.
     */
    int pageNo = 1;
    /**
     * Set to 1 while a pull-to-refresh request is in flight and 0 otherwise. onRefresh ignores a
     * new pull while it is 1, and the response handlers use it to choose between redrawing the
     * whole list and finishing a load-more.
     */
    int refreshing = 0;
    /**
     * Whether the server reported pages after the current one. It starts false, so automatic
     * load-more stays off until a page says otherwise.
     */
    boolean hasMore = false;
    /**
     * Rows gathered across all loaded pages. onRefresh empties it, each successful page is
     * appended to it, and the positions the adapter reports are used as indexes into it when
     * cancelling.
     */
    List<BranchModel> branchList = new ArrayList<>();

    /**
     * Request code for the merchant search screen; onActivityResult reloads the list only for this
     * code together with RESULT_OK.
     */
    private final static int BIND_APPLY =1;     //申请绑定


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_sub;
    }

    @Override
    protected int getTitleResId() {
        return R.string.branch_bind_leader;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.icon_search;
    }

    @Override
    protected void initViews() {
        //搜索商户并申请绑定
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is started for a result, so that a successful binding
                // application can trigger a reload when it returns.
                startActivityForResult(new Intent(BranchSubActivity.this, SearchMerchantActivity.class), BIND_APPLY);

            }
        });

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Only the top edge pulls to refresh; paging further down is driven by the list's own
        // load-more listener.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        rvList.setHasFixedSize(true);     //设置可以固定大小
        rvList.setLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        // hasMore is still false here, so auto load-more starts disabled.
        rvList.setAutoLoadMoreEnable(hasMore);
        // The adapter starts empty and is filled through refreshData once the first page arrives.
        mAdapter = new BranchSubAdapter(new ArrayList<BranchModel>());
        mAdapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray);
        rvList.addItemDecoration(decoration);

        //初始化获取数据
        onRefresh();
    }

    //获取分行列表
    private void getData(int page, int size) {
        // Only the first page shows the blocking wait dialog; later pages load without it.
        if (page == 1) {
            showWaitDialog();
        }
        // The request carries the page number and size. The response is JSON with resultCode, msg,
        // merList and totalPage, and resultCode "00" means success.
        NetApi.getBranchList(BranchSubActivity.this, null, 2, page, size, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] header, byte[] responseBody) {
                // The dialog is hidden on every response, whichever page asked for it.
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject object = new JSONObject(result);
                        // getString throws JSONException when a key is absent, which skips the
                        // rest of parsing but still reaches doneRefresh below.
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        if("00".equals(resultCode)){
                            //获取list列表
                            String merchantList = object.getString("merList");
                            // A blank merList adds no rows and shows no toast.
                            if(!CommonUtil.isEmpty(merchantList)){
                                // merList is JSON array text that fastjson turns into BranchModel
                                // objects.
                                List<BranchModel> list = JSON.parseArray(merchantList,BranchModel.class);
                                if(list != null && list.size() >0){
                                    // Rows are appended. After a refresh, which cleared the list,
                                    // this holds only page 1; after a load-more it holds every
                                    // page loaded so far.
                                    branchList.addAll(list);
                                    mAdapter.refreshData(branchList);
                                    //总共页数
                                    int totalPages = Integer.parseInt(object.getString("totalPage"));
                                    if (page < totalPages) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }

                                    // A refresh redraws everything and re-arms auto load-more from
                                    // hasMore. A load-more instead tells the list that its pending
                                    // load has finished and whether more pages remain.
                                    if (refreshing == 1) {
                                        mAdapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        rvList.notifyMoreFinish(hasMore);
                                    }
                                }else{
                                    // A successful response with an empty array ends paging and
                                    // shows a no-records toast.
                                    showNoMoreData();
                                    showToast("暂无数据记录");
                                }
                            }else{
                                showNoMoreData();
                            }
                        }else{
                            // A code other than "00" shows the server's msg and leaves the list
                            // and pageNo as they were.
                            CommonUtil.showToastMessage(BranchSubActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every successful HTTP response, whether or not it parsed, so the
                // swipe indicator stops and a new pull is allowed.
                doneRefresh();
            }

            @Override
            public void onFailure(int code, Header[] header, byte[] responseBody, Throwable throwable) {
                // Only a failed load-more undoes the pageNo increment and closes the pending load
                // with the previous hasMore. A failed refresh leaves the already cleared list
                // empty.
                if (refreshing != 1) {
                    pageNo--;
                    rvList.notifyMoreFinish(hasMore);
                }
                doneRefresh();
                hideWaitDialog();
            }
        });
    }


    //解除绑定
    private void unbindBranch(final int position) {
        showWaitDialog();
        // The id sent to the server comes from the row at position in branchList.
        NetApi.merchantBranchCancel(BranchSubActivity.this, branchList.get(position).getIds(), new AsyncHttpResponseHandler() {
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
                            // On success the row is removed locally rather than by reloading every
                            // page.
                            branchList.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            // Rows after the removed one shift up, so they are rebound to pick up
                            // their new positions. For example, if the adapter reports 4 rows
                            // after position 1 is removed, rows 1 to 3 are rebound.
                            mAdapter.notifyItemRangeChanged(position,mAdapter.getItemCount()-position);  //紧凑刷新
                            showToast("解除成功");
                        }else{
                            CommonUtil.showToastMessage(BranchSubActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // doneRefresh here also restores the swipe gesture and sets refreshing to 0 after
                // a cancel.
                doneRefresh();
            }

            @Override
            public void onFailure(int code, Header[] header, byte[] responseBody, Throwable throwable) {
                hideWaitDialog();
                // On failure the list is unchanged and the user is asked to retry.
                showToast("解除绑定失败，请重试");
            }
        });
    }

    //分页
    @Override
    public void onLoadMore() {
        // The fetch starts one second after the list asks for more; pageNo is raised inside the
        // delayed task, just before the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                getData(pageNo, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // A pull made while a refresh is in flight is ignored, so this method never starts two
        // overlapping first-page requests.
        if(refreshing != 1){
            //刷新
            branchList.clear();
            setSwipeRefreshLoadingState();
            pageNo = 1;
            // refreshing is set before getData so that its callback takes the full-redraw path.
            refreshing = 1;
            getData(pageNo, pageSize);
        }

    }
    /**
     * Called after each completed list request to stop the spinner, re-enable pulling and clear
     * the refreshing flag.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    /**
     * Marks paging as finished. During a refresh it pushes the current, possibly empty, list to
     * the adapter and turns auto load-more off; otherwise it closes the pending load-more with no
     * more pages.
     */
    private void showNoMoreData() {
        hasMore = false;
        if (refreshing == 1) {
            mAdapter.refreshData(branchList);
            mAdapter.notifyDataSetChanged();
            rvList.setAutoLoadMoreEnable(false);
        } else {
            rvList.notifyMoreFinish(false);
        }
    }

    //加载中
    private void setSwipeRefreshLoadingState() {
        // The bound view is null once the bindings have been cleared, so the calls are skipped
        // then.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // Disable swipe gestures when loading
            swiperefreshlayout.setEnabled(false);
        }
    }

    //加载完成
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a search that returns without RESULT_OK, leaves the list as
        // it is.
        if(requestCode == BIND_APPLY && resultCode == RESULT_OK){
               //重新刷新
            onRefresh();
        }
    }

    @Override
    public void onCancelClick(final int position) {
        LogUtil.error(position+" "+branchList.get(position).getName()+" "+branchList.get(position).getIds());
        // The unbind request is sent only after the user confirms; the negative listener does
        // nothing.
        DialogHelper.showCommonDialog(this, "确定取消申请？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbindBranch(position);
                    }
                },new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });




    }
}
