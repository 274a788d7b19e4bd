/*
 * Shows a paged list of per-branch income for one settlement day, with a day total and a date
 * picker, inside BranchLeaderActivity. initView first sets settle_date to yesterday, then wires
 * the swipe layout and the load-more list, and finally requests both the total and page 1. Every
 * list request goes through getData, which appends the reply to incomeList and hands that list to
 * the adapter. onRefresh, onLoadMore and the request callbacks share loadingState and pageNum to
 * tell a first-page reload from a next-page load. Picking a date or swiping down restarts from
 * page 1, and unbinding a row removes it locally and fetches the total again.
 */
package com.zj.mpocket.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.MerchantComeInActivity;
import com.zj.mpocket.activity.branch.BranchLeaderActivity;
import com.zj.mpocket.adapter.BranchHeaderCheckedAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.BranchIncomeModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已审核的分公司
 */
@Deprecated
public class BranchCheckedFragment extends BaseFragment implements BranchHeaderCheckedAdapter.BranchHeaderListen
        , LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    private BranchHeaderCheckedAdapter mAdapter;
    /**
     * Cast from getActivity() in initView, so the host must be BranchLeaderActivity or the cast
     * throws ClassCastException; getData reads its type field.
     */
    BranchLeaderActivity leaderActivity;
    //获取列表
    int pageSize = 10;
    /**
     * Current 1-based page. onRefresh resets it to 1 and onLoadMore raises it before requesting. A
     * failed next-page request lowers it again, so the same page is retried.
     */
    int pageNum = 1;
    /**
     * Holds 1 while a page-1 reload is in flight and 0 otherwise. onRefresh sets it and
     * doneRefresh clears it; getData's callbacks read it to choose between a full adapter refresh
     * and finishing the load-more footer.
     */
    int loadingState = 0;
    /**
     * Set from the server's totalPage after each non-empty page; with totalPage 3, page 2 gives
     * true and page 3 gives false.
     */
    boolean hasMore = false;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvIncome)
    TextView tvIncome;

    /**
     * Settlement day in yyyyMMdd form, sent with both the total and the list requests; onRefresh
     * parses it with that pattern, so any value assigned here must follow it.
     */
    public String settle_date;

    /**
     * Rows loaded so far across all pages; the adapter receives this list through refreshData, and
     * the positions passed to onMoreIncome and onUnbind index into it.
     */
    List<BranchIncomeModel> incomeList = new ArrayList<>();
    /**
     * Last total string from the server, held between responses.
     */
    private String sumCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_header_checked;
    }


    @Override
    protected void initView(View view) {
        leaderActivity = (BranchLeaderActivity) getActivity();
        // initDate must run before the requests below because both of them send settle_date.
        initDate();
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
        // hasMore is still false here, so auto load-more stays off until the first page reports
        // more pages.
        rvList.setAutoLoadMoreEnable(hasMore);
        mAdapter = new BranchHeaderCheckedAdapter(getActivity(), new ArrayList<BranchIncomeModel>());
        mAdapter.setOnListener(this);
        rvList.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager
                .VERTICAL, 1, R.color.ui_base_gray);
        rvList.addItemDecoration(decoration);
        // Both requests are asynchronous and independent of each other; onRefresh also resets the
        // total text to zero before any reply arrives.
        refreshAllIncom();
        onRefresh();
    }

    /**
     * 获取所有分公司收益总和
     */
    private void refreshAllIncom() {
        if (incomeList == null) {
            return;
        }
        // Asks the server for the summed income of all branches on settle_date. A "00" resultCode
        // writes it as the 合计 line, and any other code shows msg. getString throws JSONException
        // when a key is missing, so a reply without msg or sum_amout only prints the stack trace
        // and leaves the text as it was.
        NetApi.getBranchIncome(getActivity(), settle_date, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headerArray, byte[] bytes) {
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            sumCount = jsonObject.getString("sum_amout");
                            if (sumCount != null) {
                                tvIncome.setText("合计：" + sumCount + "元");
                            }
                        } else {
                            if (msg != null) {
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headerArray, byte[] bytes, Throwable throwable) {
                // On HTTP failure the body, if there is one, is still read as JSON to show the
                // server's msg; a body that is not JSON is only printed.
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The Handler posts to the looper of the calling thread. pageNum is raised only after the
        // one-second delay, just before the request starts.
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
        // Ignored while a page-1 reload is running, so repeated swipes or a date pick during
        // loading do not start a second reload.
        if (loadingState != 1) {
            //初始化数据
            try {
                // Reformats settle_date for display, turning the eight digits of yyyyMMdd into
                // yyyy-MM-dd. If parsing fails, the exception is printed and tvTime keeps its old
                // text, but the request still goes out.
                SimpleDateFormat targetSdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date date = sdf.parse(settle_date);
                String dateTime = targetSdf.format(date);
                tvTime.setText(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Clears the rows and resets the total before the new page arrives, so figures from
            // the previous day are not left on screen.
            incomeList.clear();
            mAdapter.notifyDataSetChanged();
            tvIncome.setText("合计：0元");
            setSwipeRefreshLoadingState();
            pageNum = 1;
            // loadingState must be 1 before getData runs, so that its callbacks treat the reply as
            // a reload.
            loadingState = 1;
            getData(pageNum, pageSize);
        }
    }

    /**
     * Ends a loading state by re-enabling swipe refresh and letting onRefresh run again; it is
     * called after every list response and after each successful unbind reply.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        loadingState = 0;
    }

    /**
     * Set refresh state to loading
     */
    private void setSwipeRefreshLoadingState() {
        // The binding's unbind sets this field to null, so the check keeps callbacks that arrive
        // after that from touching it.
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


    @Override
    public void onMoreIncome(int position) {
        Intent intent = new Intent(getActivity(), MerchantComeInActivity.class);
        // Opens the merchant income screen for the tapped row, passing its merchant_branch_ids as
        // the merchant_branch_id extra.
        intent.putExtra("merchant_branch_id", incomeList.get(position).getMerchant_branch_ids());
        startActivity(intent);
    }

    @Override
    public void onUnbind(final int position) {
        LogUtil.log(incomeList.get(position).getName() + " " + position);
        // Asks for confirmation first; only the positive button calls unbindBranch, and the
        // negative button does nothing.
        DialogHelper.showCommonDialog(getActivity(), "确定取消绑定？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unbindBranch(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    private void initDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        // Defaults to the day before today, shown unformatted as yyyyMMdd until onRefresh rewrites
        // tvTime.
        calendar.add(Calendar.DATE, -1);
        settle_date = sdf.format(calendar.getTime());
        tvTime.setText(settle_date);
    }

    /**
     * 解除分公司绑定
     */
    private void unbindBranch(final int position) {
        showWaitDialog();
        // Deletes the binding identified by the row's ids; position is the value captured when the
        // dialog opened.
        NetApi.deleteBranch(getActivity(), incomeList.get(position).getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headerArray, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("deleteBranch----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            // The row is removed locally instead of reloading the list.
                            // notifyItemRangeChanged then covers from position to the adapter's
                            // last item; for example, a count of 4 after removal and position 1
                            // rebinds 3 rows.
                            incomeList.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
                            // The total is fetched again because the removed branch no longer
                            // counts toward it.
                            refreshAllIncom();
                            showToast("解除成功");
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every successful reply, resetting the swipe layout and loadingState.
                doneRefresh();
            }

            @Override
            public void onFailure(int i, Header[] headerArray, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("解除绑定失败，请重试");
            }
        });
    }


    /**
     * 获取商户列表
     */
    private void getData(final int pageNum, int pageSize) {
        // Only the first page shows the blocking wait dialog; later pages rely on the list's
        // load-more footer.
        if (pageNum == 1) {
            showWaitDialog();
        }
        // The parameter pageNum shadows the field, which is why onFailure names the field
        // explicitly to roll it back.
        NetApi.getBranchIncomeList(getActivity(), pageNum, pageSize, settle_date, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headerArray, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("getBranchIncomeList----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            String listData = jsonObject.getString("merList");
                            // An empty merList string leaves the list and hasMore unchanged.
                            if (!CommonUtil.isEmpty(listData)) {
                                List<BranchIncomeModel> arraylist = JSON.parseArray(listData, BranchIncomeModel.class);
                                if (arraylist != null && arraylist.size() > 0) {
                                    // Pages are appended, so the list only grows until onRefresh
                                    // clears it.
                                    incomeList.addAll(arraylist);
                                    mAdapter.refreshData(incomeList);
                                    // The total is requested again after every non-empty page.
                                    refreshAllIncom();
                                    //计算是否有更多
                                    if (pageNum < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    // A reload refreshes the whole adapter and re-arms auto
                                    // load-more; a next-page load instead tells the list that the
                                    // footer load has finished.
                                    if (loadingState == 1) {
                                        mAdapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        rvList.notifyMoreFinish(hasMore);
                                    }
                                } else {
                                    // An empty page shows the toast only when the host activity's
                                    // type is 0; hasMore is cleared either way.
                                    if (leaderActivity.type == 0) {
                                        showToast("所选日期没数据记录");
                                    }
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
                // For next-page loads the footer is also finished here, which covers replies with
                // no body, an error code or a JSON error.
                if (loadingState != 1) {
                    rvList.notifyMoreFinish(hasMore);
                }
                doneRefresh();
            }

            @Override
            public void onFailure(int i, Header[] headerArray, byte[] bytes, Throwable throwable) {
                // A failed next-page load steps pageNum back, so the next onLoadMore asks for the
                // same page again; a failed reload leaves pageNum at 1.
                if (loadingState != 1) {
                    BranchCheckedFragment.this.pageNum--;
                    rvList.notifyMoreFinish(hasMore);
                }
                doneRefresh();
                hideWaitDialog();
            }
        });
    }


    @OnClick(R.id.tvTime)
    public void onClick() {
        showTimePickerDialog();
    }


    public void showTimePickerDialog() {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getFragmentManager(), "timePicker");
        newFragment.setOnSelectListener(new DatePickerFragment.OnSelectListener() {
            @Override
            public void getValue(String time) {
                // Picking the same day again does nothing. Otherwise the picker's string becomes
                // settle_date and the list reloads from page 1, unless a reload is already
                // running.
                if (settle_date.equals(time)) {
                    return;
                }
                settle_date = time;
                onRefresh();
            }
        });
    }


}
