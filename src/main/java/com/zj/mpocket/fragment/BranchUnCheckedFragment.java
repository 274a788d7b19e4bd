/*
 * Lists branch bindings awaiting review, page by page, and lets the leader agree to or refuse each
 * one. initView wires swipe-to-refresh and load-more and then calls onRefresh. Both onRefresh and
 * onLoadMore end in getData, which appends each reply to branchList and passes it to the adapter,
 * with loadingState telling a page-1 reload from a next-page load. Agreeing or refusing first
 * confirms in a dialog, then sends the decision through review; on success the row is dropped
 * locally and BranchLeaderActivity is asked to refresh.
 */
package com.zj.mpocket.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.branch.BranchLeaderActivity;
import com.zj.mpocket.adapter.BranchHeaderUnCheckedAdapter;
import com.zj.mpocket.base.BaseFragment;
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
 * 待审核的分公司
 */
@Deprecated
public class BranchUnCheckedFragment extends BaseFragment implements BranchHeaderUnCheckedAdapter.BranchUnCheckedListen
        , LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    private BranchHeaderUnCheckedAdapter mAdapter;
    BranchLeaderActivity leaderActivity;
    //获取列表
    int pageSize = 10;
    /**
     * Current 1-based page; onRefresh resets it to 1, onLoadMore raises it, and a failed next-page
     * request lowers it again.
     */
    int pageNum = 1;
    /**
     * Holds 1 only between onRefresh starting a reload and doneRefresh. It blocks overlapping
     * reloads and tells getData's callbacks which kind of load finished.
     */
    int loadingState = 0;
    boolean hasMore = false;
    /**
     * Rows loaded so far; the positions from onAgree and onRefuse index into this list.
     */
    List<BranchModel> branchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_header_unchecked;
    }

    @Override
    protected void initView(View view) {
        // The host must be BranchLeaderActivity, because getData calls its showBadge and review
        // calls its refreshData.
        leaderActivity = (BranchLeaderActivity) getActivity();
        //设置刷新时动画的颜色，可以设置4个
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
//        设置固定大小
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAutoLoadMoreEnable(hasMore);
        mAdapter = new BranchHeaderUnCheckedAdapter(getActivity(), new ArrayList<BranchModel>());
        mAdapter.setOnListener(this);
        rvList.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager
                .VERTICAL, 1, R.color.ui_base_gray);
        rvList.addItemDecoration(decoration);
        // There is no date or total on this screen, so startup is just a page-1 load.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // After one second the page number advances and the next page is requested.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum++;
                getData(pageNum, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Ignored while a reload is in flight. The cleared list is handed to the adapter before
        // notifying, so the old rows disappear at once.
        if (loadingState != 1) {
            //初始化数据
            branchList.clear();
            mAdapter.refreshData(branchList);
            mAdapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            pageNum = 1;
            loadingState = 1;
            getData(pageNum, pageSize);
        }
    }

    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        loadingState = 0;
    }

    /**
     * Set refresh state to loading
     */
    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            // Disable swipe refresh while loading
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * Set refresh state to loaded
     */
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }


    /**
     * 获取商户列表
     */
    private void getData(final int pageNum, int pageSize) {
        if (pageNum == 1) {
            showWaitDialog();
        }
        // The "2" and 1 arguments are passed to NetApi as they are; pageNum shadows the field,
        // which onFailure names explicitly.
        NetApi.getBranchList(getActivity(), "2", 1, pageNum, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headerArray, byte[] bytes) {
                hideWaitDialog();
                // Records that notifyMoreFinish has already run, so the check after parsing does
                // not call it a second time for the same load.
                boolean moreFinished = false;
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("getBranchList----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            // Any "00" reply hides the activity's badge, even when the page is
                            // empty.
                            leaderActivity.showBadge(false);
                            String listData = jsonObject.getString("merList");
                            if (!CommonUtil.isEmpty(listData)) {
                                List<BranchModel> arraylist = JSON.parseArray(listData, BranchModel.class);
                                if (arraylist != null && arraylist.size() > 0) {
                                    // Appended to earlier pages; hasMore then follows totalPage,
                                    // so page 1 of 2 keeps load-more on and page 2 of 2 turns it
                                    // off.
                                    branchList.addAll(arraylist);
                                    mAdapter.refreshData(branchList);
                                    //计算是否有更多
                                    if (pageNum < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    if (loadingState == 1) {
                                        mAdapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        rvList.notifyMoreFinish(hasMore);
                                        moreFinished = true;
                                    }
                                } else {
                                    // An empty array shows a toast and stops further paging; an
                                    // empty merList string changes nothing.
                                    showToast("暂无数据记录");
                                    hasMore = false;
                                }
                            }
                        } else {
                            CommonUtil.showToastMessage(getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Finishes the footer for next-page loads that did not reach the branch above,
                // such as no body, an error code, an empty page or a JSON error.
                if (loadingState != 1 && !moreFinished) {
                    rvList.notifyMoreFinish(hasMore);
                }
                doneRefresh();
            }

            @Override
            public void onFailure(int i, Header[] headerArray, byte[] bytes, Throwable throwable) {
                // Rolls the field back so the next load-more retries the failed page; a failed
                // reload only resets the loading state.
                if (loadingState != 1) {
                    BranchUnCheckedFragment.this.pageNum--;
                    rvList.notifyMoreFinish(hasMore);
                }
                doneRefresh();
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onAgree(final int position) {
        DialogHelper.showCommonDialog(getActivity(), "确定同意绑定？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Agreeing sends state 0 to review.
                review(position, 0);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onRefuse(final int position) {
        DialogHelper.showCommonDialog(getActivity(), "确定拒绝绑定？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refusing sends state 3 to review.
                review(position, 3);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

    }

    /**
     * 绑定审核
     */
    private void review(final int position, int state) {
        showWaitDialog();
        // Sends the decision for the row's ids; position is the value fixed when the dialog
        // opened.
        NetApi.merchantBranchReview(getActivity(), branchList.get(position).getIds(), state, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headerArray, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("merchantBranchReview----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            // The reviewed row leaves the pending list locally; for example,
                            // removing position 2 of 6 leaves 5 items, so rows 2 to 4 are rebound.
                            branchList.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
                            // After the toast, the host activity's refreshData is called with the
                            // argument 1.
                            showToast("操作成功");
                            ((BranchLeaderActivity) getActivity()).refreshData(1);
                        } else {
                            CommonUtil.showToastMessage(getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headerArray, byte[] bytes, Throwable throwable) {
                // A failed request only hides the dialog, and the row stays in the list so the
                // user can try again.
                hideWaitDialog();
            }
        });
    }
}
