/*
 * Lists one branch's daily income in pages of 20, appending each page to mList and fetching the
 * next when the list asks to load more. pageNo always names the page still to fetch. It starts at
 * 1 and moves on only after a page brings rows, so a failed or empty request asks for the same
 * page again.
 */
package com.zj.mpocket.activity;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.IncomeListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分店收益：extra merchant_branch_id 所指门店的每日收入，按页加载，滚到底加载下一页。
 */
public class MerchantComeInActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener {
    @BindView(R.id.rvComein)
    LoadMoreRecyclerView rvComein;

    private IncomeListAdapter mAdapter;
    private List<DayIncome> mList = new ArrayList<>();
    private String merchantBranchId;
    /**
     * The next page to request, not the last one loaded.
     */
    int pageNo = 1;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_come_in;
    }

    @Override
    protected int getTitleResId() {
        return R.string.branch_income;
    }

    @Override
    protected void initViews() {
        // Set by the opener and sent with every page request to choose the branch.
        merchantBranchId = getIntent().getStringExtra("merchant_branch_id");
        rvComein.setLayoutManager(new LinearLayoutManager(this));
        rvComein.setLoadMoreListener(this);
        rvComein.setAutoLoadMoreEnable(false);
        mAdapter = new IncomeListAdapter(this, mList);
        rvComein.setAdapter(mAdapter);
        rvComein.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // Only this first load shows the dialog; later loads come from onLoadMore without it.
        showWaitDialog();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    private void getData() {
        NetApi.getMerchantComeInList(this, merchantBranchId, pageNo, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(new String(responseBody));
                    if ("00".equals(obj.getString("resultCode"))) {
                        List<DayIncome> list = JSON.parseArray(obj.getString("settleList"), DayIncome.class);
                        // A full page means more may follow: with pageSize 20, a page of 20 rows
                        // gives true, while 7 rows or none give false.
                        boolean hasMore = list != null && list.size() >= pageSize;
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            mAdapter.refreshData(mList);
                            pageNo++;
                        } else if (pageNo == 1) {
                            showToast("暂无数据记录");
                        }
                        rvComein.notifyMoreFinish(hasMore);
                    } else if (obj.has("msg")) {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Passing true reports more data, so the same page can be tried again after a
                    // parse or network failure.
                    rvComein.notifyMoreFinish(true);
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                rvComein.notifyMoreFinish(true);
            }
        });
    }
}
