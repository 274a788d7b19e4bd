/*
 * Shows one day's orders for a merchant, fetched page by page from NetApi.getOrderList and
 * rendered through MerchantOrderListAdapter. initViews reads the day from the intent, formats it
 * into the header, sets up the list and fetches page 1; scrolling fetches later pages, a result
 * from NewFilterSortActivity applies new filter values and restarts at page 1, and a push
 * broadcast restarts at page 1 as well. All fetches share pageIndex, hasMore, the time range and
 * the filter fields, so each success advances pageIndex and each restart resets it. The handler's
 * pending work and the receiver are released in onDestroy.
 */
package com.zj.mpocket.activity.income;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MerchantOrderListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户单日交易明细列表
 *
 */

public class MerchantOrderListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener {

    /**
     * Page 1 replaces the list; each successful fetch increments pageIndex, so it names the next
     * page to request.
     */
    int pageSize = 20;
    int pageIndex = 1;

    /**
     * Set from the response's totalPage: true only while pageIndex is below it, e.g. pageIndex 1
     * with totalPage 3 gives true.
     */
    boolean hasMore;

    @BindView(R.id.day_income_detail_list)
    LoadMoreRecyclerView dayIncomeDetailList;

    @BindView(R.id.no_data)
    public TextView noDataView;
    // Views of the older list layout, bound by activity/MerchantOrderListActivity_ViewBinding.
    public LoadMoreRecyclerView rvOrderList;
    public SwipyRefreshLayout swiperefreshlayout;

    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.ll_02)
    LinearLayout ll_02;
    @BindView(R.id.date)
    TextView tradeDate;//日期
    @BindView(R.id.trade_way)
    ImageView tradeWay;//支付通道
    @BindView(R.id.sum)
    TextView sum;//金额
    @BindView(R.id.num)
    TextView num;//笔数
    @BindView(R.id.rl_head)
    LinearLayout headLayout;

    private MerchantOrderListAdapter mAdapter;

    /**
     * Created on the activity's thread, it delays load-more fetches; onDestroy clears its queue.
     */
    private final Handler mHandler = new Handler();

    private String name;
    private String paychanel;
    private String loginId;
    private String date;
    /**
     * Backs the adapter and the item-click lookup; page 1 replaces this reference, later pages
     * append to it.
     */
    private List<OrderModel> mList = new ArrayList<OrderModel>();

    /**
     * Empty means no range chosen yet; getOrderList then fills in the whole day, and values from
     * the filter screen replace it.
     */
    String beginTime = "";
    String endTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_day_income_list;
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
    protected boolean isTitleBarEnabled() {
        return true;
    }


    @Override
    protected void initViews() {
        setLeftImagViewIcon(R.drawable.analysis_arrow_left);
        setRightText(R.string.select);
        setRightTextColor(getResources().getColor(R.color.col_ce000d));
        ll_01.setVisibility(View.GONE);
        ll_02.setVisibility(View.VISIBLE);
        // The date extra is read as eight digits, year then month then day; both the header
        // formatting and the default time range depend on that shape.
        date = getIntent().getStringExtra("date");
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current day so the filter screen can start from it; the result comes
                // back in onActivityResult with request code 0.
                startActivityForResult(new Intent(MerchantOrderListActivity.this, NewFilterSortActivity.class).
                        putExtra("merchant", "merchant").putExtra("type", "today").putExtra("date", date), 0);
            }
        });
        // Inserting at 4 turns YYYYMMDD into YYYY-MMDD, and the string has grown by one, so
        // inserting at 7 yields YYYY-MM-DD.
        StringBuilder bulder = new StringBuilder(date);
        bulder.insert(4, "-");
        bulder.insert(7, "-");
        String time = bulder.toString();
        tradeDate.setText(time);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        dayIncomeDetailList.setLayoutManager(layoutManager);
        dayIncomeDetailList.setLoadMoreListener(this);
        // hasMore is still false here, so automatic load-more stays off until a first page reports
        // more pages.
        dayIncomeDetailList.setAutoLoadMoreEnable(hasMore);
        mAdapter = new MerchantOrderListAdapter(this, mList, "0", time, "0",null);
        mAdapter.setOnRecyclerViewListener(new MerchantOrderListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from mList, which must match the adapter's rows; the order date is
                // reformatted to yyyyMMdd for the detail screen.
                final OrderModel item = mList.get(position);
                String orderId = item.getIds();
                String date = TimeUtils.getDate("yyyyMMdd", item.getOrder_date());
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.putExtra("isCameFromMerchantIncome", true);
                intent.putExtra("date", date);
                intent.setClass(MerchantOrderListActivity.this, OrderDetailActivity.class);
                startActivity(intent);
            }
        });
        dayIncomeDetailList.setAdapter(mAdapter);
        // paychanel and loginId are still null on this first call; only the filter screen result
        // sets them.
        getOrderList(paychanel, loginId, name);

        // The receiver is registered only after the first fetch starts and stays registered until
        // onDestroy.
        initBrocast();
    }

    private void getOrderList(final String payChanel, final String loginId, String name) {
        // With no range from the filter screen, the range spans the whole day: date plus 000000
        // through date plus 235959.
        if (StringUtils.isEmpty(beginTime) || StringUtils.isEmpty(endTime)) {
            beginTime = date + "000000";
            endTime = date + "235959";
        }
        // Both the success and the failure callback hide this dialog first.
        showWaitDialog();
        NetApi.getOrderList(this, null, beginTime, endTime, pageIndex, pageSize, payChanel, loginId, "", name, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                hideWaitDialog();
                if (arg2 != null) {
                    String temp = new String(arg2);
                    LogUtil.log("OrderListGetOrderList 111", temp);
                    try {
                        JSONObject object = new JSONObject(temp);
                        String code = object.getString("resultCode");
                        if ("00".equals(code)) {
                            List<OrderModel> mListModel = JSON.parseArray(object.getString("data"), OrderModel.class);
                            if (pageIndex < Integer.parseInt(object.getString("totalPage"))) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            // The response's real_income and num feed both the adapter and the
                            // header totals below.
                            String sum = object.getString("real_income");
                            String num = object.getString("num");
                            // A later page only appends when it holds rows, but notifyMoreFinish
                            // runs either way so the list's load-more state is released with the
                            // new hasMore.
                            if (pageIndex != 1) {

                                if (mListModel != null && mListModel.size() > 0) {
                                    mList.addAll(mListModel);
                                    if (sum != null && num != null) {
                                        mAdapter.refreshData(mList, sum, num, payChanel);
                                    }
                                }
                                dayIncomeDetailList.notifyMoreFinish(hasMore);

                            } else if (mListModel != null && mListModel.size() != 0) {
                                // A non-empty first page replaces the list and hides both the
                                // empty text and headLayout.
                                mList = mListModel;
                                if (sum != null && num != null) {
                                    mAdapter.refreshData(mListModel, sum, num, payChanel);
                                    mAdapter.notifyDataSetChanged();
                                    dayIncomeDetailList.setAutoLoadMoreEnable(hasMore);
                                }
                                noDataView.setVisibility(View.INVISIBLE);
                                headLayout.setVisibility(View.GONE);
                            } else {
                                // An empty first page shows the no-data text, clears the adapter's
                                // rows and keeps headLayout visible.
                                noDataView.setVisibility(View.VISIBLE);
                                if (sum != null && num != null) {
                                    mAdapter.refreshData(new ArrayList<OrderModel>(), sum, num, payChanel);
                                    mAdapter.notifyDataSetChanged();
                                    dayIncomeDetailList.setAutoLoadMoreEnable(hasMore);
                                }
                                headLayout.setVisibility(View.VISIBLE);
                            }
                            // The qualified name is needed because the local strings sum and num
                            // shadow the TextView fields.
                            MerchantOrderListActivity.this.sum.setText("￥" + StringUtils.getDouble(sum));
                            MerchantOrderListActivity.this.num.setText("共" + num + "笔");
                            // Only a response with resultCode 00 advances the page; error codes,
                            // failures and JSON errors leave pageIndex, so the same page is
                            // requested again.
                            pageIndex++;
                        } else {
                            if (pageIndex != 1) {
                                dayIncomeDetailList.notifyMoreFinish(hasMore);
                            }
                            if (object.has("msg")) {
                                MerchantOrderListActivity.this.showToast(object.getString("msg"));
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
                // Page 1 has no pending load-more to end, so only later pages notify the list.
                if (pageIndex != 1) {
                    dayIncomeDetailList.notifyMoreFinish(hasMore);
                }
                if (arg2 != null) {
                    String temp = new String(arg2);
                    try {
                        JSONObject object = new JSONObject(temp);

                        if (object.has("msg")) {
                            MerchantOrderListActivity.this.showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the filter screen started from the header_right click; cancelled
        // results are ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {

                String targetId = data.getStringExtra("targetId");
                String mway = data.getStringExtra("way");
                beginTime = data.getStringExtra("beginTime");
                endTime = data.getStringExtra("endTime");

                LogUtil.log("way" + mway);
                paychanel = mway;
                // Each known channel code shows its icon in the header; any other value hides the
                // icon.
                if (paychanel.equals("1,")) {
                    tradeWay.setVisibility(View.VISIBLE);
                    tradeWay.setImageResource(R.drawable.script_ali);
                } else if (paychanel.equals("0,")) {
                    tradeWay.setVisibility(View.VISIBLE);
                    tradeWay.setImageResource(R.drawable.script_wx);
                } else if (paychanel.equals("2,")) {
                    tradeWay.setVisibility(View.VISIBLE);
                    tradeWay.setImageResource(R.drawable.script_unionpay);
                } else if (paychanel.equals("3,")) {
                    tradeWay.setVisibility(View.VISIBLE);
                    tradeWay.setImageResource(R.drawable.script_cash);
                } else {
                    tradeWay.setVisibility(View.GONE);
                }
                loginId = targetId;
                // Reset so the filtered fetch replaces the list instead of appending.
                pageIndex = 1;
                getOrderList(paychanel, loginId, name);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Each load-more fetch runs 1000 ms later on mHandler, using the filter values current at
        // that moment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderList(paychanel, loginId, name);

            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending runnables keeps a delayed fetch from running after destroy; the
        // receiver registered in initBrocast is removed too.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(pushReceiver);
    }

    private void initBrocast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.umeng.push.transcation");
        registerReceiver(pushReceiver, filter);
    }

    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push refetches page 1 with the current filters.
            if ("action.umeng.push.transcation".equals(intent.getAction())) {
                LogUtil.log("yore 语音播报 Constant.ACTION_UMENG_PUSH_TRANSCATION 444");
                pageIndex = 1;
                getOrderList(paychanel, loginId, name);
            }
        }
    };
}
