/*
 * Lists a merchant's members page by page, sorted by one of three columns, and shows the member
 * totals. initViews sets up the recycler view and adapter, then selects the first column, which
 * loads page 1, and asks for the totals. Tapping a column header resets the other two headers,
 * flips the order of the tapped one and loads page 1 again. Scrolling to the end triggers
 * onLoadMore, which loads the next page with the same sort. sortField, sortOrder and pageIndex
 * hold the current query, shared by the click handler and the load-more path. The
 * send-notification button opens MNotificationCountActivity only while it is not selected.
 */
package com.zj.mpocket.activity.membership;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MeberManageAdapter;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.MerchantUserModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberManageActivity extends Base2Activity implements LoadMoreRecyclerView.LoadMoreListener {
    @BindView(R.id.tv_meber_size_rigth)
    TextView tvMeberSizeRigth;
    @BindView(R.id.tv_meber_size_left)
    TextView tvMeberSizeLeft;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv_up_1)
    ImageView ivUp1;
    @BindView(R.id.iv_down_1)
    ImageView ivDown1;
    @BindView(R.id.iv_up_2)
    ImageView ivUp2;
    @BindView(R.id.iv_down_2)
    ImageView ivDown2;
    @BindView(R.id.iv_up_3)
    ImageView ivUp3;
    @BindView(R.id.iv_down_3)
    ImageView ivDown3;
    @BindView(R.id.rv_meber)
    LoadMoreRecyclerView rvMeber;
    @BindView(R.id.lly_1)
    RelativeLayout lly1;
    @BindView(R.id.btn_send_notification)
    TextView tvSendNotification;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private MeberManageAdapter adapter;
    /**
     * The page size sent to the server; each request asks for this many members.
     */
    int pageSize = 10;
    /**
     * One-based number of the last page asked for; a new sort sets it back to 1, and each
     * load-more adds 1.
     */
    int pageIndex = 1;
    /**
     * Set from each non-empty page's response and passed to notifyMoreFinish; it starts false, so
     * automatic load-more is off until the first response turns it on.
     */
    boolean hasMorePages = false;
    private List<MerchantUserModel> modelList = new ArrayList<>();
    /**
     * 排序字段
     */
    String sortField;
    /**
     * 排序方式
     */
    String sortOrder;

    @Override
    protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_img_member_bg);
        rvMeber.setHasFixedSize(true);
        rvMeber.setLayoutManager(new LinearLayoutManager(this));
        rvMeber.setLoadMoreListener(this);
        rvMeber.setAutoLoadMoreEnable(hasMorePages);
        adapter = new MeberManageAdapter(this, modelList);
        rvMeber.setAdapter(adapter);
        rvMeber.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // The button starts unselected, so it can be tapped; getTotalMember may select it later.
        tvSendNotification.setSelected(false);
        // Calling the click handler by hand selects the first column, sorted by last_time in
        // descending order, and loads page 1. This assumes ivDown1 starts unselected.
        onClick(lly1);
        getTotalMember();
    }


    private void getTotalMember() {
        NetApi.getMemberOpenInfo(MemberManageActivity.this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (null != responseBody) {
                    String result = new String(responseBody);
                    LogUtil.log("MemberManageActivity::getMemberOpenInfo" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // Only resultCode "00" updates the views. The new-member count is read
                        // from the top-level "newMember_today" key, while the total comes from the
                        // member_num of the parsed dataInfo. A JSONException, for example from a
                        // missing key, is only printed, and the counts keep their layout text.
                        if ("00".equals(object.getString("resultCode"))) {
                            MerchantUserModel userModel = JSON.parseObject(object.getString("dataInfo"), MerchantUserModel.class);
                            if (userModel != null) {
                                tvMeberSizeRigth.setText(object.getString("newMember_today"));
                                tvMeberSizeLeft.setText(userModel.getMember_num() + "");
                                // canShow "0" selects the send-notification button, and onClick
                                // then ignores taps on it.
                                if (object.has("canShow") && object.getString("canShow").equals("0")) {
                                    tvSendNotification.setSelected(true);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * The parameters shadow the fields with the same names, so the callback below sees the page
     * number this request was made with, even if the field changes before the response arrives.
     */
    private void getMemberList(String sortField, String sortOrder, int pageIndex, int pageSize) {
        // The wait dialog is shown only for a first page; both callbacks hide it anyway.
        if (pageIndex == 1) {
            showWaitDialog("加载中.....");
        }
        NetApi.getMemberUserList(this, sortField, sortOrder, pageIndex, pageSize, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (null != responseBody) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("MemberManageActivity----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // msg is read before resultCode is checked, so a response without "msg"
                        // throws and ends in the catch below with nothing shown.
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            String dataInfo = jsonObject.getString("dataList");
                            // When dataList is judged empty by CommonUtil.isEmpty, nothing in the
                            // list, the empty-data text or the load-more state changes.
                            if (!CommonUtil.isEmpty(dataInfo)) {
                                List<MerchantUserModel> pageModels = JSON.parseArray(dataInfo, MerchantUserModel.class);
                                if (pageModels != null && pageModels.size() > 0) {
                                    rvMeber.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    // Page 1 replaces the list; later pages append to it. Example:
                                    // two pages of 10 give a list of 20 rows.
                                    if (pageIndex == 1) {
                                        modelList.clear();
                                    }
                                    modelList.addAll(pageModels);
                                    adapter.refreshData(modelList);
                                    // More pages exist while the page just loaded is below
                                    // totalPage. Example: with totalPage 3, page 2 gives true and
                                    // page 3 gives false.
                                    if (pageIndex < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                        hasMorePages = true;
                                    } else {
                                        hasMorePages = false;
                                    }
                                    rvMeber.notifyMoreFinish(hasMorePages);
                                } else if (pageIndex > 1) {
                                    hasMorePages = false;
                                    rvMeber.notifyMoreFinish(hasMorePages);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rvMeber.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            CommonUtil.showToastMessage(MemberManageActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (null != responseBody) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meber_manage;
    }

    @Override
    protected int getTitleResId() {
        return R.string.vip_manage;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }


    /**
     * The three column handlers differ only in view ids and sort field. initSelect clears the
     * other two columns but leaves the tapped one as it was, so ivDown toggles on each tap.
     * Example: the first tap on a column selects ivDown and sends "desc"; a second tap clears it,
     * selects ivUp and sends "asc". After switching to another column and back, the order starts
     * at "desc" again.
     */
    @OnClick({R.id.lly_1, R.id.lly_2, R.id.lly_3, R.id.btn_send_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_1:
                initSelect(view.getId());
                tv1.setSelected(true);
                ivDown1.setSelected(!ivDown1.isSelected());
                ivUp1.setSelected(!ivDown1.isSelected());
                sortField = "last_time";
                sortOrder = ivDown1.isSelected() ? "desc" : "asc";
                pageIndex = 1;
                getMemberList(sortField, sortOrder, pageIndex, pageSize);
                break;
            case R.id.lly_2:
                initSelect(view.getId());
                tv2.setSelected(true);
                ivDown2.setSelected(!ivDown2.isSelected());
                ivUp2.setSelected(!ivDown2.isSelected());
                sortField = "to_store_num";
                sortOrder = ivDown2.isSelected() ? "desc" : "asc";
                pageIndex = 1;
                getMemberList(sortField, sortOrder, pageIndex, pageSize);
                break;
            case R.id.lly_3:
                initSelect(view.getId());
                tv3.setSelected(true);
                ivDown3.setSelected(!ivDown3.isSelected());
                ivUp3.setSelected(!ivDown3.isSelected());
                sortField = "total_amount";
                sortOrder = ivDown3.isSelected() ? "desc" : "asc";
                pageIndex = 1;
                getMemberList(sortField, sortOrder, pageIndex, pageSize);
                break;
            case R.id.btn_send_notification:
                // A selected button, set when getTotalMember received canShow "0", blocks the
                // navigation.
                if (!tvSendNotification.isSelected()) {
                    startActivity(new Intent(this, MNotificationCountActivity.class));
                }
                break;
        }
    }

    /**
     * Clears the title and both arrows of every column except the one with viewID, so only one
     * column stays highlighted.
     */
    private void initSelect(int viewID) {
        if (viewID != R.id.lly_1) {
            tv1.setSelected(false);
            ivUp1.setSelected(false);
            ivDown1.setSelected(false);
        }
        if (viewID != R.id.lly_2) {
            tv2.setSelected(false);
            ivUp2.setSelected(false);
            ivDown2.setSelected(false);
        }
        if (viewID != R.id.lly_3) {
            tv3.setSelected(false);
            ivUp3.setSelected(false);
            ivDown3.setSelected(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is requested 500 ms after the scroll reaches the end. pageIndex is raised
        // before the request, and the current sortField and sortOrder are used.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                getMemberList(sortField, sortOrder, pageIndex, pageSize);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes the recycler view's child views.
        rvMeber.removeAllViews();
    }
}
