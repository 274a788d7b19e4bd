/*
 * Shows one day's order and refund records as a paged list, with summary totals for real income,
 * trade count, fee and clear amount above it. initViews reads the intent extras, sets up the
 * header, swipe layout, recycler and adapter, registers the push receiver and starts the first
 * load through onRefresh. Every load goes through getOrderList, which picks the today or by-day
 * endpoint from isToday. On success it either replaces the rows (page 1) or appends to them, then
 * rewrites the summary views. Refresh, load-more, the filter result and trade pushes all share
 * pageNum, loadState and the beginTime/endTime/originalEndTime trio, so each must leave them
 * consistent for the next call.
 */
package com.zj.mpocket.activity.income;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.model.RefundDetail;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单流水列表
 *  支持下拉刷新、上拉加载更多
 */
public class OrderListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.day_income_detail_list)
    LoadMoreRecyclerView dayIncomeDetailList;
    @BindView(R.id.sum)
    TextView sum;//总实收金额
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.clearAll)
    TextView clearAll;
    @BindView(R.id.num)
    TextView num;//笔数
    @BindView(R.id.date)
    TextView tradeDate;//订单日期
    @BindView(R.id.no_data)
    TextView noDataView;
    @BindView(R.id.freeLin)
    LinearLayout freeLin;
    @BindView(R.id.refund_money)
    TextView refund_money;
    @BindView(R.id.rl_head)
    LinearLayout headLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.ll_02)
    LinearLayout ll_02;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;

    /**
     * Set only by the presence of the "today" extra, whatever its value. It decides whether
     * getOrderList calls getTodayOrderList or getOrderList.
     */
    boolean isToday;//区分 今日订单 还是 按日查询流水
    /**
     * Sent as the payWay argument of every list request. A filter result replaces it with the
     * returned "way" value, which may be null.
     */
    private String payChannel;//渠道
    private String loginId;//操作员
    private String stateWay;//状态
    private String shopName;
    /**
     * When true, the select button is hidden, and the flag is forwarded to both detail screens
     * under the extra key "come_from_manger".
     */
    boolean cameFromManager;//是否来自管家
    /**
     * Still false when initViews enables auto load-more, so paging stays off until a response
     * reports a totalPage greater than the page just fetched.
     */
    boolean canLoadMore;//是否可以继续上拉加载
    TextView titleView;
    int pageSize = 20;//一页多少条数据
    /**
     * Page number the next request will ask for. It is incremented only after a response with
     * resultCode "00". It is reset to 1 by refresh, by a trade push and by a filter result, so a
     * failed page is asked for again with the same number.
     */
    int pageNum = 1;//当前页码
    private String date;//日期
    /**
     * Rows behind item clicks and getEndTimeOfFirstOrder. A non-empty first page reassigns this
     * field to the parsed list rather than filling it, and later pages append to whatever list it
     * then holds.
     */
    private List<OrderModel> mList = new ArrayList<OrderModel>();
    private OrderListAdapter mAdapter;
    String merchantBranchId;
     /**
      * 1 while a refresh or push reload is in flight, and 0 once doneRefresh runs. onRefresh and
      * the push receiver do nothing while it is 1. Load-more never sets it.
      */
     int loadState = 0;//加载状态
     /**
      * Query bounds, built as the date followed by a six-digit time. An empty string means no
      * bound was chosen, and getOrderList then falls back to the whole day.
      */
     String beginTime = "";
     String endTime = "";
     /**
      * End bound chosen in the filter screen. Refreshes copy it back into endTime, because
      * load-more overwrites endTime. It stays empty until a filter result arrives.
      */
     String originalEndTime = "";


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_income_list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.trade_detial;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // payChannel changes only when the extra is present; otherwise it stays null and is sent
        // that way.
        if (getIntent().hasExtra("paywayCode"))
            payChannel = getIntent().getStringExtra("paywayCode");
        cameFromManager = getIntent().getBooleanExtra("come_from_manager", false);
        if (getIntent().hasExtra("today")) {
            isToday = true;
        }
        if (getIntent().hasExtra("ids")) {
            loginId = getIntent().getStringExtra("ids");
            shopName = getIntent().getStringExtra("name");
        }
        // The translucent status bar lets the layout draw under it, which is why the header below
        // is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setHeaderGone();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        RelativeLayout headerRel = (RelativeLayout) findViewById(R.id.headerRel);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerRel.getLayoutParams();
        int statusBarHeight = CommonUtil.getStatusBarHeight(this);
        params.topMargin = statusBarHeight;
        headerRel.setLayoutParams(params);

        titleView = (TextView) findViewById(R.id.header_title1);
        TextView selectTv = (TextView) findViewById(R.id.header_right1);
        final ImageView leftImagView = (ImageView) findViewById(R.id.header_left1);
        selectTv.setText(R.string.select);
        // The filter entry is hidden for manager callers here and for "choose" callers below, so
        // neither can open NewFilterSortActivity.
        if (cameFromManager) {
            selectTv.setVisibility(View.GONE);
        }

        titleView.setText(R.string.trade_record);

        if (getIntent().hasExtra("choose")) {
            selectTv.setVisibility(View.GONE);
        }
        // In state "R" the fee row is hidden and the refund label is reused as a trade amount
        // label; any other state keeps the default layout.
        if (getIntent().hasExtra("state")) {
            stateWay = getIntent().getStringExtra("state");
            if (stateWay.equals("R")) {
                freeLin.setVisibility(View.GONE);
                refund_money.setText(R.string.trade_amt);
            }
        }
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);
        leftImagView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_leftx);
            }
        });
        setRightTextColor(getResources().getColor(R.color.bg_rset));
        ll_01.setVisibility(View.GONE);
        ll_02.setVisibility(View.VISIBLE);

        Intent tIntent = getIntent();
        // The date extra is required: a null value makes the StringBuilder constructor throw. It
        // also needs at least six characters for both inserts to succeed.
        date = tIntent.getStringExtra("date");
        selectTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 0 is the only code onActivityResult acts on. The current date is
                // passed so the filter screen works on the same day.
                startActivityForResult(
                        new Intent(OrderListActivity.this, NewFilterSortActivity.class).putExtra("type", "today").putExtra("date", date),
                        0);
            }
        });
        merchantBranchId = getIntent().getStringExtra("merchant_branch_id");

        // Turns a yyyyMMdd string into yyyy-MM-dd. Inserting at 4 gives yyyy-MMdd; index 7 then
        // falls after "yyyy-MM", giving yyyy-MM-dd.
        StringBuilder builder = new StringBuilder(date);
        builder.insert(4, "-");
        builder.insert(7, "-");
        String datee = builder.toString();
        tradeDate.setText(datee);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        dayIncomeDetailList.setLayoutManager(layoutManager);
        dayIncomeDetailList.setLoadMoreListener(this);//设置最后一个item，上拉加载更多手势监听
        dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);//设置是否开启自动加载下一页

        // The dashed date is handed to the adapter together with the shared mList. Data later
        // reaches the adapter through refreshData.
        mAdapter = new OrderListAdapter(this, mList, "0", datee, "0",null,"0","0");

        mAdapter.setOnRecyclerViewListener(new OrderListAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(int position) {
                //同一个适配器加载不同类型的流水  “DL” 表示退款的数据
                OrderModel orderModel = mList.get(position);
                String ids = orderModel.getIds();
                // Rows with display type "DL" are refunds and need a network fetch before their
                // screen opens. All other rows open the order detail directly, with the order date
                // reformatted as yyyyMMdd.
                if (mList.get(position).getDisplayType().equals("DL")) {       //退款
                    goRefundAc(orderModel.getRefundOrderId(), orderModel.getOrder_date());
                } else {       //订单
                    String date = TimeUtils.getDate("yyyyMMdd", orderModel.getOrder_date());
                    startActivity(new Intent(OrderListActivity.this, OrderDetailActivity.class).putExtra("orderId", ids).putExtra("come_from_manger", cameFromManager).putExtra("merchant_branch_id", merchantBranchId).putExtra("date",date));
                }
            }

        });
        dayIncomeDetailList.setAdapter(mAdapter);

        // The receiver is registered before the first load, so a push arriving during that load is
        // seen but skipped while loadState is 1.
        initBrocast();//注册交易推送广播
        onRefresh();
    }

    /**
     * 跳转到退款界面
     */
    private void goRefundAc(String orderId, final String date) {
        showWaitDialog();
        NetApi.getRefundDetail(this, orderId, date, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                hideWaitDialog();
                if (arg2 != null) {
                    String msgStr = new String(arg2);
                    LogUtil.log("refund~~" + msgStr);
                    try {
                        JSONObject jsonRet = new JSONObject(msgStr);
                        if ("00".equals(jsonRet.getString("resultCode"))) {
                            RefundDetail refundDetail = JSON.parseObject(jsonRet.getString("refundDetail"), RefundDetail.class);
                            Intent intent = new Intent(OrderListActivity.this, RefundActivity.class);
                            intent.putExtra("refundDetail", refundDetail);
                            intent.putExtra("come_from_manger", cameFromManager).putExtra("merchant_branch_id", merchantBranchId).putExtra("date",date);
                            startActivity(intent);
                        } else {
                            if (jsonRet.has("msg")) {
                                showMessage(jsonRet.getString("msg"));
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                hideWaitDialog();
                // Transport failures get a fixed retry message; any body from the server is
                // ignored here.
                showMessage("请求失败，请稍后重试");
            }

        });
    }

    @Override
    public void onRefresh() {
        if (loadState == 1) {
            return;
        }
        //开始加载数据 将之前的list 清空，刷新数据
        mList.clear();
        mAdapter.notifyDataSetChanged();
        setSwipeRefreshLoadingState();
        dayIncomeDetailList.setLoadingMore(false);
        pageNum = 1;//重置页码
        loadState = 1;
        //还原 endTime，上拉加载时会改写它
        endTime = originalEndTime;
        LogUtil.log("dev 初始化起始时间："+"endTime" + endTime);
        getOrderList(payChannel, loginId, stateWay, shopName);
    }

    /**
     * Ends a load started by onRefresh or a push. Both list callbacks call it on failure, and on
     * success only when the body is non-null.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        loadState = 0;
    }

    /**
     * 设置刷新背景及状态
     */
    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);// 刷新动画开始

            // 加载期间禁止再次下拉
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * 设置刷新完毕背景及状态
     */
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * @param payWay    支付方式
     * @param userId    操作员
     * @param state     状态
     * @param shopName  名称
     */
    private void getOrderList(final String payWay, String userId, String state, String shopName) {
        // If either bound is empty, both are replaced with the full day, which also drops a
        // filtered begin time. Example: the date followed by "000000" and by "235959".
        if (StringUtils.isEmpty(beginTime) || StringUtils.isEmpty(endTime)) {
            this.beginTime = date + "000000";
            this.endTime = date + "235959";
        }
        if (isToday) {
            showWaitDialog();
            NetApi.getTodayOrderList(this, merchantBranchId, beginTime, endTime, pageNum, pageSize, payWay, userId, state, shopName, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    hideWaitDialog();
                    if (arg2 != null) {
                        String msgStr = new String(arg2);
                        LogUtil.log("OrderListGetOrderList 222", msgStr);
                        try {
                            JSONObject jsonObject = new JSONObject(msgStr);
                            if ("00".equals(jsonObject.getString("resultCode"))) {

                                //通知刷新昨日实收款
                                Intent intent = new Intent("action.yesterday_amt_read");
                                // Lets other screens refresh the yesterday amount. Only receivers
                                // holding this permission get the broadcast.
                                sendBroadcast(intent, "com.android.permission.GH_RECV_ZJKJ");

                                List<OrderModel> orderList = JSON.parseArray(jsonObject.getString("data"), OrderModel.class);

                                //是否还有下一页
                                if (pageNum < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                    canLoadMore = true;
                                } else {
                                    canLoadMore = false;
                                }

                                String realIncome = jsonObject.getString("real_income");
                                String tradeCount = jsonObject.getString("num");
                                String fee = jsonObject.getString("fee");
                                String clearAmt = jsonObject.getString("clear_amt");

                                // Later pages append to the rows and pass the whole list with the
                                // new totals. An empty later page adds nothing but still finishes
                                // the load-more state below.
                                if (pageNum != 1) {
                                    //分页加载更多 不是第一页
                                    if (null != orderList && orderList.size() > 0) {
                                        mList.addAll(orderList);
                                        if (realIncome != null && tradeCount != null) {
                                            mAdapter.refreshData(mList, realIncome, tradeCount, payWay, fee,clearAmt);
                                            dayIncomeDetailList.notifyMoreFinish(canLoadMore);
                                        }
                                    }
                                    // A refresh flag seen on a later page gets a full adapter
                                    // notify and an auto-load update; otherwise the list's
                                    // load-more footer is finished.
                                    if (loadState == 1) {//下拉刷新
                                        mAdapter.notifyDataSetChanged();
                                        dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);
                                    } else {
                                        dayIncomeDetailList.notifyMoreFinish(canLoadMore);
                                    }
                                } else {//第一页
                                    // An empty first page shows the no-data view and header. The
                                    // adapter is given a fresh empty list, so its totals still
                                    // update while no rows show.
                                    if (null == orderList || orderList.size() == 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                        ll.setVisibility(View.VISIBLE);
                                        ll_02.setVisibility(View.VISIBLE);

                                        if (realIncome != null && tradeCount != null) {
                                            mAdapter.refreshData(new ArrayList<OrderModel>(), realIncome, tradeCount, payWay, fee,clearAmt);
                                            mAdapter.notifyDataSetChanged();
                                            dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);
                                        }
                                        headLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // A non-empty first page replaces the row list outright.
                                        // This also covers a filter result, which reaches here
                                        // with pageNum 1 without clearing the old rows first.
                                        mList = orderList;
                                        if (realIncome != null && tradeCount != null) {
                                            mAdapter.refreshData(orderList, realIncome, tradeCount, payWay, fee,clearAmt);
                                            mAdapter.notifyDataSetChanged();
                                            dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);
                                        }
                                        noDataView.setVisibility(View.INVISIBLE);
                                        ll_02.setVisibility(View.GONE);
                                    }
                                }
                                // Summary views are rewritten after every "00" response, whatever
                                // the page. A later page can therefore change the totals shown at
                                // the top.
                                sum.setText("￥" + StringUtils.getDouble(realIncome));
                                num.setText("共" + tradeCount + "笔");
                                clearAll.setText(StringUtils.getDouble(clearAmt));
                                // A fee of zero or more is shown as a deduction. Example: a fee
                                // that parses to -1.5 shows "+￥1.5" through Math.abs.
                                if (StringUtils.getDouble2(fee) >= 0) {
                                    pay.setText("-" + "￥" + StringUtils.getDouble(fee));
                                } else {
                                    pay.setText("+" + "￥" + Math.abs(StringUtils.getDouble2(fee)));
                                }
                                // Advances only after a "00" response. A non-"00" reply shows the
                                // server "msg" and keeps the page number, so the next attempt asks
                                // for the same page.
                                pageNum++;
                            } else {
                                if (jsonObject.has("msg")) {
                                    showMessage(jsonObject.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        doneRefresh();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    // doneRefresh runs before parsing, so a malformed error body still re-enables
                    // pulling. Only a parsable body carrying "msg" produces a message.
                    hideWaitDialog();
                    doneRefresh();
                    if (arg2 != null) {
                        String msgStr = new String(arg2);
                        try {
                            JSONObject jsonObject = new JSONObject(msgStr);
                            if (jsonObject.has("msg")) {
                                showMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // By-day endpoint with the same arguments. It is used whenever the "today" extra was
            // absent.
            showWaitDialog();
            NetApi.getOrderList(this, merchantBranchId, beginTime, endTime, pageNum, pageSize, payWay, userId, state, shopName, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    hideWaitDialog();
                    if (arg2 != null) {
                        String msgStr = new String(arg2);
                        LogUtil.log("OrderListGetOrderList 333", msgStr);
                        try {
                            JSONObject jsonObject = new JSONObject(msgStr);
                            // Same reply handling as the today branch: summary broadcast, paging
                            // flag, first page replacing or later page appending, totals and fee
                            // sign, then the page advance.
                            if ("00".equals(jsonObject.getString("resultCode"))) {

                                //通知刷新昨日实收款
                                Intent intent = new Intent("action.yesterday_amt_read");
                                sendBroadcast(intent, "com.android.permission.GH_RECV_ZJKJ");

                                List<OrderModel> orderList = JSON.parseArray(jsonObject.getString("data"), OrderModel.class);

                                //是否还有下一页
                                if (pageNum < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                    canLoadMore = true;
                                } else {
                                    canLoadMore = false;
                                }

                                String realIncome = jsonObject.getString("real_income");
                                String tradeCount = jsonObject.getString("num");
                                String fee = jsonObject.getString("fee");
                                String clearAmt = jsonObject.getString("clear_amt");

                                // Later pages append and keep the existing rows. Page 1 replaces
                                // them or shows the no-data layout when the page is empty.
                                if (pageNum != 1) {
                                    //分页加载更多 不是第一页
                                    if (null != orderList && orderList.size() > 0) {
                                        mList.addAll(orderList);
                                        if (realIncome != null && tradeCount != null) {
                                            mAdapter.refreshData(mList, realIncome, tradeCount, payWay, fee,clearAmt);
                                            dayIncomeDetailList.notifyMoreFinish(canLoadMore);
                                        }
                                    }
                                    if (loadState == 1) {//下拉刷新
                                        mAdapter.notifyDataSetChanged();
                                        dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);
                                    } else {
                                        dayIncomeDetailList.notifyMoreFinish(canLoadMore);
                                    }
                                } else {//第一页
                                    if (null == orderList || orderList.size() == 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                        ll.setVisibility(View.VISIBLE);
                                        ll_02.setVisibility(View.VISIBLE);

                                        if (realIncome != null && tradeCount != null) {
                                            mAdapter.refreshData(new ArrayList<OrderModel>(), realIncome, tradeCount, payWay, fee,clearAmt);
                                            mAdapter.notifyDataSetChanged();
                                            dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);
                                        }
                                        headLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mList = orderList;
                                        if (realIncome != null && tradeCount != null) {
                                            mAdapter.refreshData(orderList, realIncome, tradeCount, payWay, fee,clearAmt);
                                            mAdapter.notifyDataSetChanged();
                                            dayIncomeDetailList.setAutoLoadMoreEnable(canLoadMore);
                                        }
                                        noDataView.setVisibility(View.INVISIBLE);
                                        ll_02.setVisibility(View.GONE);
                                    }
                                }
                                // Totals come from this reply, not from the rows loaded so far.
                                sum.setText("￥" + StringUtils.getDouble(realIncome));
                                num.setText("共" + tradeCount + "笔");
                                clearAll.setText(StringUtils.getDouble(clearAmt));
                                if (StringUtils.getDouble2(fee) >= 0) {
                                    pay.setText("-" + "￥" + StringUtils.getDouble(fee));
                                } else {
                                    pay.setText("+" + "￥" + Math.abs(StringUtils.getDouble2(fee)));
                                }
                                // Only advanced on resultCode "00", as in the today branch.
                                pageNum++;
                            } else {
                                if (jsonObject.has("msg")) {
                                    showMessage(jsonObject.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both the "00" and the error-message paths. It is not reached
                        // when the body is null.
                        doneRefresh();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    // Failure handling matches the today branch: the spinner is released first,
                    // then any server message is shown.
                    hideWaitDialog();
                    doneRefresh();
                    if (arg2 != null) {
                        String msgStr = new String(arg2);
                        try {
                            JSONObject jsonObject = new JSONObject(msgStr);
                            if (jsonObject.has("msg")) {
                                showMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && null != data) {
            String targetId = data.getStringExtra("targetId");//收银员
            String way = data.getStringExtra("way");
            beginTime = data.getStringExtra("beginTime");
            endTime = data.getStringExtra("endTime");
            originalEndTime = endTime;
            LogUtil.log("dev onActivityResult beginTime:"+beginTime);
            LogUtil.log("dev onActivityResul endTime:"+endTime);
            LogUtil.log("dev onActivityResult endTimeOriginal:"+originalEndTime);
            payChannel = way;
            loginId = targetId;
            //请求刷新数据 初始化加载数据页码
            pageNum = 1;
            getOrderList(payChannel, loginId, stateWay, shopName);
        }
    }


    @Override
    public void onLoadMore() {
        // 延迟1秒加载下一页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the end bound before the request, so the page is counted against the rows
                // already listed rather than shifting when orders arrive after them.
                getEndTimeOfFirstOrder();
                getOrderList(payChannel, loginId, stateWay, shopName);
            }
        }, 1000);
    }

    /**
     * 取第一条数据的下单时间作为 endTime
     */
    public void getEndTimeOfFirstOrder() {
        endTime = mList.get(0).getOrder_date();
        LogUtil.log("dev 今日订单流水重复优化改造 上拉刷新时获取的 endTime:"+endTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made by initBrocast in initViews.
        unregisterReceiver(pushReceiver);
    }

    /**
     * Reloads page 1 when a trade push arrives, repeating onRefresh's steps inline. A push during
     * a running refresh is dropped, not queued, because loadState is still 1.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.umeng.push.transcation".equals(intent.getAction()) ) {
                LogUtil.log("dev 语音播报 Constant.ACTION_UMENG_PUSH_TRANSCATION 555");
                //收到交易推送后刷新列表
                if(loadState!=1){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    setSwipeRefreshLoadingState();
                    dayIncomeDetailList.setLoadingMore(false);
                    pageNum = 1;
                    loadState = 1;
                    // Undoes any end bound set by load-more so the reload includes the newly
                    // pushed trade.
                    endTime = originalEndTime;
                    getOrderList(payChannel, loginId, stateWay, shopName);
                }
            }
        }
    };


    /**
     * 接收推送消息
     */
    private void initBrocast() {
        // Listens only for the push action, and registers without a permission, so any sender of
        // that action triggers a reload.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.umeng.push.transcation");
        registerReceiver(pushReceiver, filter);
    }


}
