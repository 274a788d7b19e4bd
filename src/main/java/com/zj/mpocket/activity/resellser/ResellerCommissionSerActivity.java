/*
 * Searches commission records by keyword and shows them as a paged list that loads more pages as
 * the user scrolls. search resets the page number and the shared items list. getData then requests
 * a page, appends the parsed records to items, refreshes the adapter and tells the list whether
 * more pages exist. onLoadMore repeats the request for the next page with the same keyword. The
 * adapter, search and getData all work on the one items list, and pageNum and keyword carry state
 * between a search and its later pages.
 */
package com.zj.mpocket.activity.resellser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ResellerCommAdapter;
import com.zj.mpocket.model.ResellerClientModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.NoAlphaItemAnimator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResellerCommissionSerActivity extends Activity implements View.OnClickListener, LoadMoreRecyclerView.LoadMoreListener {
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    ResellerCommAdapter adapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Last submitted search text, reused by onLoadMore for later pages.
     */
    String keyword = "";
    List<ResellerClientModel> items = new ArrayList<>();
    int pageSize = 10;
    /**
     * 1-based number of the last requested page.
     */
    int pageNum = 1;
    /**
     * Whether the last loaded page was below totalPage.
     */
    boolean hasMore = false;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_commission);
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                // Fires on the keyboard's search action or on the Enter key. For a key event only
                // the key-down starts a search and the key-up is consumed, so one Enter press
                // searches once.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    search();
                    return true;
                }
                return false;
            }
        });
        rvList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.setLoadMoreListener(this);
        // hasMore is still false here, so automatic loading starts switched off.
        rvList.setAutoLoadMoreEnable(hasMore);
        rvList.setItemAnimator(new NoAlphaItemAnimator());
        // The adapter gets the same items list that search clears and getData fills.
        adapter = new ResellerCommAdapter(items);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
    }

    @OnClick({R.id.header_left, R.id.header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left://返回
                finish();
                break;
            case R.id.header_right://搜索
                search();
                break;
        }
    }

    private void search() {
        keyword = etSearch.getText().toString().trim();
        // Input that is blank after trimming, such as three spaces, shows a toast and sends no
        // request.
        if (keyword == null || "".equals(keyword)) {
            Toast.makeText(this, "请填写搜索条件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Starting over from page 1 with an emptied list keeps results of an earlier keyword from
        // mixing with the new ones.
        pageNum = 1;
        items.clear();
        getData(pageNum, pageSize, keyword);
    }

    /**
     * The pageNum parameter hides the field and is final because the success callback compares it
     * with totalPage.
     */
    private void getData(final int pageNum, int pageSize, String keyword) {
        // The wait dialog is hidden in both callbacks.
        CommonUtil.showWaitDialog(this, "");
        NetApi.getReportList(this, pageNum, pageSize, "3", "2", keyword, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                CommonUtil.hideWaitDialog();
                if (bytes != null) {
                    try {
                        String str = new String(bytes);
                        LogUtil.error("getReportList----" + str);
                        JSONObject obj = new JSONObject(str);
                        String resultCode = obj.getString("resultCode");
                        String msg = obj.getString("msg");
                        if ("00".equals(resultCode)) {
                            String dataList = obj.getString("dataList");
                            // If CommonUtil.isEmpty reports the list text empty, the screen is
                            // left as it was apart from the hidden dialog.
                            if (!CommonUtil.isEmpty(dataList)) {
                                List<ResellerClientModel> ordersList = JSON.parseArray(dataList, ResellerClientModel.class);
                                if (ordersList != null && ordersList.size() > 0) {
                                    initShow();
                                    items.addAll(ordersList);
                                    adapter.refreshData(items);
                                    // Decides whether more pages exist: with totalPage "3", page 2
                                    // gives hasMore true and page 3 gives false.
                                    int totalPage = Integer.parseInt(obj.getString("totalPage"));//总页数
                                    if (pageNum < totalPage) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    rvList.notifyMoreFinish(hasMore);
                                } else {
                                    // A page with no records hides the list and shows the message
                                    // in tvRefresh.
                                    initShowFail("无数据...");
                                    Toast.makeText(ResellerCommissionSerActivity.this, "无相关内容", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            initShowFail("加载失败...");
                            Toast.makeText(ResellerCommissionSerActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        initShowFail("加载失败...");
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                CommonUtil.hideWaitDialog();
                // A failure with no body only hides the wait dialog.
                if (bytes != null) {
                    initShowFail("加载失败...");
                    LogUtil.error(new String(bytes));
                    Toast.makeText(ResellerCommissionSerActivity.this, new String(bytes), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The Handler is tied to the looper of the thread calling onLoadMore. After 500 ms the
        // field pageNum is advanced and the next page is requested with the same keyword.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum++;
                getData(pageNum, pageSize, keyword);
            }
        }, 500);
    }

    /**
     * Shows the list and hides the tvRefresh message; initShowFail does the reverse with a given
     * text.
     */
    private void initShow() {
        tvRefresh.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    public void initShowFail(String str) {
        tvRefresh.setText(str);
        tvRefresh.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }
}
