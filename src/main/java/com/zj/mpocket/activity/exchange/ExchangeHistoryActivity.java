/*
 * Lists the merchant's past exchanges in a paged list. initViews builds the list and requests page
 * 1, and each load-more callback requests the page after the last one that loaded. A successful
 * reply is appended to exchangeList, which the adapter displays. The reply's page count then
 * decides whether automatic loading stays on. pageIndex, hasMore and exchangeList are shared by
 * these callbacks and change only when the reply's resultCode is "00".
 */
package com.zj.mpocket.activity.exchange;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ExchangeAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.ExchangeModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零钱兑换历史记录
 */
public class ExchangeHistoryActivity extends BaseActivity implements ExchangeAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener {
    @BindView(R.id.rvExchange)
    LoadMoreRecyclerView rvExchange;

    /**
     * Pages are appended in load order; nothing in this class removes entries.
     */
    List<ExchangeModel> exchangeList = new ArrayList<>();
    ExchangeAdapter adapter;
    int pageSize = 20;
    /**
     * Holds the last page that loaded, not the next one to fetch, and only a successful reply
     * updates it.
     */
    int pageIndex = 1;
    /**
     * Starts false, so automatic loading stays off until a reply reports more pages.
     */
    boolean hasMore = false;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_history;
    }

    @Override
    protected int getTitleResId() {
        return R.string.exchange_history;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        //设置Recyclerview
        rvExchange.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvExchange.setLayoutManager(layoutManager);
        rvExchange.setLoadMoreListener(this);
        // hasMore is still false at this point, so load-more starts disabled.
        rvExchange.setAutoLoadMoreEnable(hasMore);
        adapter = new ExchangeAdapter(exchangeList);
        adapter.setOnRecyclerViewListener(this);
        rvExchange.setAdapter(adapter);
        rvExchange.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        rvExchange.setLayoutManager(new LinearLayoutManager(this));
        // With the field at its initial value of 1, this requests the first page.
        getMerchantExchangeList(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        // After a one-second delay the next page is requested and the field advances once it loads,
        // so page 1 is followed by 2, then 3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMerchantExchangeList(pageIndex + 1, pageSize);
            }
        }, 1000);
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * The parameters shadow the fields of the same names, so the callback sees the page it
     * requested rather than the stored one.
     */
    public void getMerchantExchangeList(final int pageIndex, final int pageSize) {
        // Both callbacks close this dialog, on success and on failure.
        showWaitDialog("加载中...");
        NetApi.exchangeList(this, pageIndex, pageSize, new AsyncHttpResponseHandler(){

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String str = new String(bytes);
                        LogUtil.log(">>>>>>>getMerchantSettleList>>>>>" + str);
                        JSONObject object = new JSONObject(str);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        // "00" is the only result code treated as success. For any other code the
                        // server's msg is shown and the paging state stays as it was.
                        if ("00".equals(resultCode)) {
                            List<ExchangeModel> jList = JSON.parseArray(object.getString("merList"), ExchangeModel.class);
                            exchangeList.addAll(jList);
                            // The field moves only after data arrives, so a failed request leaves
                            // it in place and the next load-more asks for the same page again.
                            ExchangeHistoryActivity.this.pageIndex = pageIndex;
                            adapter.refreshData(exchangeList);
                            int totalPage = Integer.parseInt(object.getString("totalPage"));
                            // With totalPage 3, loading page 2 keeps hasMore true, and loading
                            // page 3 turns it off.
                            if (pageIndex < totalPage) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            rvExchange.notifyMoreFinish(hasMore);
                        } else {
                            CommonUtil.showToastMessage(ExchangeHistoryActivity.this, msg);
                            rvExchange.notifyMoreFinish(hasMore);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // Passing the old hasMore leaves loading on or off as before. Since pageIndex did
                // not move, a later load-more retries the same page.
                rvExchange.notifyMoreFinish(hasMore);
                if (bytes != null) {
                    LogUtil.log("result----" + new String(bytes));
                }

            }
        });
    }
}
