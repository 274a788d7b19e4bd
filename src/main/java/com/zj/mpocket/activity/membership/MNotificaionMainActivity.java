/*
 * Shows a merchant's member notification activities as a paged list and decides whether a new one
 * may be created. Paging runs through refresh and onLoadMore into openNet, which appends each page
 * to merchantPacketModels (the list handed to the adapter) and updates hasMore, while mState keeps
 * pull-to-refresh from overlapping. Separately, getSetting loads the member info and pocket
 * setting, then chains canAddActivity for the add-permission codes, and delwithOpenInfo uses them
 * to set the tip text and the create button. A selected create button means creation is blocked,
 * and a tap that finds the settings not yet loaded only reloads them.
 */
package com.zj.mpocket.activity.membership;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.service.MemberOpenActivity;
import com.zj.mpocket.adapter.MemberAdapter;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.MemberMessageModel;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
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
 * 消息通知主页
 */

public class MNotificaionMainActivity extends Base2Activity implements MemberAdapter.OnItemClickListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_member_notification)
    LoadMoreRecyclerView lvMemberNotification;
    @BindView(R.id.tv_meber_packeted)
    TextView tvMeberPacketed;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.btn_create_red_packet)
    TextView btnNext;
    @BindView(R.id.tv_meber_consume_moeny)
    TextView tvMeberConsumeMoeny;

    @BindView(R.id.rlly_try_tip)
    RelativeLayout rllyTryTip;
    @BindView(R.id.tv_try_tip)
    TextView tvTryTip;
    @BindView(R.id.ll_defalut_redpacket)
    LinearLayout mLl_defalut_redpacket;
    @BindView(R.id.rl_have_data)
    SwipyRefreshLayout swiperefreshlayout;

    /**
     * Both are set together by getSetting and stay null until its first success; isUseOut,
     * isCanAddActivity and create() dereference them without a null check, so those run only after
     * both are loaded.
     */
    private MemberMessageModel memberMessageModel;
    private PocketSetting pocketSetting;

    /**
     * One-based page last requested: refresh resets it to 1, onLoadMore raises it, and a failed
     * later page rolls it back.
     */
    private int pagenum = 1;
    private int pagesize = 10;
    /**
     * 1 while a pull-to-refresh request is in flight, 0 otherwise; doneRefresh resets it on any
     * list response, including a load-more one.
     */
    private int mState = 0; // 刷新 1
    private MemberAdapter adapter;
    private List<HBModel> merchantPacketModels = new ArrayList<>();
    /**
     * True when the last loaded page is below the server's totalPage; it is passed to the list to
     * allow further auto load-more.
     */
    private boolean hasMore = false;

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_notification;
    }

    @Override
    protected int getTitleResId() {
        return R.string.vip_manage_notification;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        lvMemberNotification.setHasFixedSize(true);
        lvMemberNotification.setLoadMoreListener(this);
        // hasMore is still false here, so auto load-more stays off until a page reports more.
        lvMemberNotification.setAutoLoadMoreEnable(hasMore);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lvMemberNotification.setLayoutManager(mLayoutManager);
        lvMemberNotification.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL_LIST, 20, 0));

        adapter = new MemberAdapter(this, merchantPacketModels);
        adapter.setListener(this);
        lvMemberNotification.setAdapter(adapter);

        // The button starts blocked; only delwithOpenInfo, after the permission check, can
        // unselect it.
        btnNext.setSelected(true);
        // The list request and the settings request run at the same time and may answer in either
        // order, since they update different views.
        refresh();// 进来刷新
        getSetting();
    }

    /**
     * Requests one page; only page 1 shows the wait dialog and replaces the list contents, while
     * later pages append.
     */
    private void openNet(int pageNum, int pageSize) {
        if (pageNum == 1) {
            showWaitDialog("加载数据中...");
        }

        NetApi.getPocketActivityList(this, "6", "0,1", pageNum, pageSize,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        doneRefresh();
                        // A null body on success leaves the list unchanged apart from closing the
                        // dialog and the refresh spinner.
                        if (responseBody != null) {
                            String json = new String(responseBody);
                            LogUtil.log("RedPacketNotificaionActivity::getPocketActivityList" + json);
                            try {
                                JSONObject obj = new JSONObject(json);
                                if ("00".equals(obj.getString("resultCode"))) {
                                    String info = obj.getString("dataList");
                                    List<HBModel> list = JSON.parseArray(info, HBModel.class);
                                    // An empty or unparsable first page shows the empty placeholder
                                    // instead of the list.
                                    if (list != null && list.size() > 0) {
                                        // A first page brings the list back into view if the
                                        // placeholder was showing, and replaces whatever the list
                                        // held.
                                        if (pageNum == 1) {
                                            initShow();
                                            merchantPacketModels.clear();
                                        }
                                        merchantPacketModels.addAll(list);
                                        adapter.refreshData(merchantPacketModels);

                                        // Example: with totalPage "3", page 2 gives hasMore true,
                                        // and page 3 gives false and stops auto loading.
                                        if (pageNum < StringUtils.getInt2(obj.getString("totalPage"))) {
                                            hasMore = true;
                                        } else {
                                            hasMore = false;
                                        }
                                        lvMemberNotification.notifyMoreFinish(hasMore);
                                    } else if (pageNum == 1) {
                                        initShowFail();
                                    } else {
                                        hasMore = false;
                                        lvMemberNotification.notifyMoreFinish(hasMore);
                                    }
                                } else if (pageNum == 1) {
                                    initShowFail();
                                } else {
                                    lvMemberNotification.notifyMoreFinish(hasMore);
                                }
                            } catch (JSONException e1) {
                                // A malformed response shows the placeholder on any page, even
                                // when earlier pages are already on screen.
                                initShowFail();
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideWaitDialog();
                        doneRefresh();
                        // Rolls the counter back so the next load-more asks for the same page
                        // again: a failed page 3 leaves pagenum at 2. The equality check skips
                        // this when a refresh has reset pagenum in the meantime.
                        if (pageNum > 1 && pagenum == pageNum) {
                            pagenum -= 1;
                            lvMemberNotification.notifyMoreFinish(hasMore);
                        }
                        if (responseBody != null) {
                            String json = new String(responseBody);
                            showToast("RedPacketNotificaionActivity::getPocketActivityList:" + "加载数据失败" + json);
                        }
                    }
                });
    }

    /**
     * Loads the member info and pocket setting, copies the top-level trail_days_left into the
     * model, fills the two header counters, then chains canAddActivity; nothing is chained when
     * either part fails to parse.
     */
    private void getSetting() {
        NetApi.getMemberOpenInfo(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String json = new String(responseBody);
                    LogUtil.log("MemberManageActivity::getMemberOpenInfo" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if ("00".equals(obj.getString("resultCode"))) {
                            String info = obj.getString("dataInfo");
                            memberMessageModel = JSON.parseObject(info, MemberMessageModel.class);
                            String settingInfo = obj.getString("pocketSetting");
                            pocketSetting = JSON.parseObject(settingInfo, PocketSetting.class);
                            if (memberMessageModel != null && pocketSetting != null) {
                                memberMessageModel.setTrail_days_left(obj.getString("trail_days_left"));
                                tvMeberPacketed.setText(StringUtils.getInt(memberMessageModel.getPocket_notice_num()));
                                tvMeberConsumeMoeny.setText(StringUtils.getInt(memberMessageModel.getNotice_consumption_amount()));
                                // The setting is later passed to CreateNotificationActivity, so
                                // the used count travels with it.
                                pocketSetting.setNotice_used_times(memberMessageModel.getNotice_used_times());
                                canAddActivity();
                            }
                        } else {
                            showToast("获取验证码错误");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (responseBody != null) {
                    LogUtil.log("RedPacketNotificaionActivity::getMemberOpenInfo>>" + new String(responseBody));
                }
            }
        });
    }

    /**
     * Stores the three can-add codes in pocketSetting and then re-evaluates the button through
     * delwithOpenInfo; a result that arrives while pocketSetting is still null is dropped.
     */
    private void canAddActivity() {
        NetApi.canAddActivity(this, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Closes the wait dialog that onActivityResult opens before calling this.
                hideWaitDialog();
                if (responseBody != null) {
                    String json = new String(responseBody);
                    try {
                        JSONObject obj = new JSONObject(json);
                        String resultCode = obj.getString("resultCode");
                        String msg = obj.getString("msg");
                        if ("00".equals(resultCode)) {
                            if (pocketSetting != null) {
                                pocketSetting.setCanAddReturnPocketCode(obj.getString("canAddReturnPocketCode"));
                                pocketSetting.setCanAddSharePocketCode(obj.getString("canAddSharePocketCode"));
                                pocketSetting.setCanAddNoticePocketCode(obj.getString("canAddNoticePocketCode"));
                                delwithOpenInfo();
                            }
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (responseBody != null) {
                    LogUtil.log(new String(responseBody));
                }
            }
        });
    }

    /* 是否可以添加活动*/
    public boolean isCanAddActivity() {
        // Creation is allowed only when the notice code is "00" and the monthly notices are not
        // used up; pocketSetting must be non-null.
        return "00".equals(pocketSetting.getCanAddNoticePocketCode()) && !isUseOut();
    }

    private boolean isUseOut() {
        // True when StringUtils.compare returns false for the used count against the available
        // count; both models must be loaded.
        return !StringUtils.compare(memberMessageModel.getNotice_used_times(),
                pocketSetting.getAvailable_notice_times());
    }

    @Override
    public void onItemPositionDetail(int position) {
        // 会员消息通知详情
        Intent intent = new Intent(this, MNotificationDetailActivity.class);
        // Copies the member count into the chosen item so the detail screen receives it inside the
        // "packetModel" extra; without loaded member info the item is sent unchanged.
        if (memberMessageModel != null) {
            merchantPacketModels.get(position).setNotify_member_num(memberMessageModel.getMember_num());
        }
        intent.putExtra("packetModel", merchantPacketModels.get(position));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only create() starts a screen for a result, and only after both settings are loaded, so
        // pocketSetting is present here.
        if (resultCode == RESULT_OK) {
            btnNext.setSelected(true);
            // Blanking the code makes the next create tap ask for permission again instead of
            // reusing the old "00", because a notice was just used.
            pocketSetting.setCanAddNoticePocketCode("");
            showWaitDialog();
            refresh();
            canAddActivity();// 重新检查是否可以添加活动
        }
    }

    @OnClick({R.id.tv_apply, R.id.btn_create_red_packet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:// 会员开通
                startActivity(new Intent(this, MemberOpenActivity.class));
                break;
            case R.id.btn_create_red_packet: // 创建通知
                // With settings missing, this tap only reloads them, and the user must tap again
                // to go on.
                if (memberMessageModel == null || pocketSetting == null) {
                    getSetting();
                    return;
                }
                // 获取最新的可添加状态
                if (StringUtils.isEmpty(pocketSetting.getCanAddNoticePocketCode())) {
                    // This call does not continue into create(), so another tap is needed after
                    // the code arrives.
                    canAddActivity();
                } else {
                    create();
                }
                break;
        }

    }

    private void create() {
        // Only status "1" and "0" can create; any other status ignores the tap.
        switch (memberMessageModel.getStatus()) {
            case "1": // 可用
            case "0":
                // An unselected button means delwithOpenInfo found creation allowed, so request
                // code 1 opens the create screen and onActivityResult handles its return.
                if (!btnNext.isSelected()) {
                    // 创建通知
                    Intent intent = CreateNotificationActivity.getIntent(this,
                            memberMessageModel.getMember_num(), pocketSetting);
                    startActivityForResult(intent, 1);
                } else if (isUseOut()) {// 次数已用完
                    showToast(getString(R.string.member_notification_useout));
                } else {
                    // When the code is "00" and notices remain but the button is selected, for
                    // example after the membership end date has passed, the tap shows nothing.
                    if (!"00".equals(pocketSetting.getCanAddNoticePocketCode())) {
                        showToast(getString(R.string.member_hb_can_not_add));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the tip text, the apply label and the button state from the member status; rllyTryTip
     * is hidden in each listed status.
     */
    private void delwithOpenInfo() {
        if (memberMessageModel == null || pocketSetting == null) {
            showToast("获取会员开通信息失败");
            return;
        }
        switch (memberMessageModel.getStatus()) {
            case "1": // 可用
                // 是否可以新建活动
                btnNext.setSelected(!isCanAddActivity());
                try {
                    // Gets the days from now to end_time as text; any parse or format failure is
                    // swallowed and leaves the tip unchanged, though the button state was already
                    // set above.
                    String daysLeftText = TimeUtils.getTwoDayDiffBehind(memberMessageModel.getEnd_time());
                    int daysLeft = Integer.parseInt(daysLeftText);
                    if (daysLeft < 0) {
                        //已经过期
                        btnNext.setSelected(true);
                        rllyTryTip.setVisibility(View.GONE);
                        tvTryTip.setText(getString(R.string.you_member_open_time_end));
                    } else if (daysLeft == 0) {// 剩余0天
                        rllyTryTip.setVisibility(View.GONE);
                        tvTryTip.setText(String.format(getString(R.string.member_open_time), "0"));
                        tvApply.setText(getString(R.string.member_open_goon));
                    } else if (daysLeft < 7) {// 一周内显示
                        rllyTryTip.setVisibility(View.GONE);
                        tvTryTip.setText(String.format(getString(R.string.member_open_time), daysLeftText));
                        tvApply.setText(getString(R.string.member_open_goon));
                    }
                } catch (Exception e) {

                }
                break;
            case "0": // 试用
                rllyTryTip.setVisibility(View.GONE);
                int trialDaysLeft = StringUtils.getInt2(memberMessageModel.getTrail_days_left());
                // Zero trial days shows the ended text but leaves the button as it was; a negative
                // count changes neither the text nor the button.
                if (trialDaysLeft == 0) {
                    tvTryTip.setText(getString(R.string.you_member_open_time_end));
                } else if (trialDaysLeft > 0) {
                    tvTryTip.setText(String.format(getString(R.string.member_open_try), trialDaysLeft));
                    btnNext.setSelected(!isCanAddActivity());// 是否可以新建活动
                }
                break;
            case "2": // 过期
                rllyTryTip.setVisibility(View.GONE);
                tvTryTip.setText(getString(R.string.you_member_open_time_end));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 500 ms, then raises pagenum and loads the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pagenum += 1;
                // 加载数据
                openNet(pagenum, pagesize);
            }
        }, 500);
    }

    /**
     * Swaps the list for the empty placeholder; initShow swaps them back when a first page
     * arrives.
     */
    private void initShowFail() {
        swiperefreshlayout.setVisibility(View.GONE);
        mLl_defalut_redpacket.setVisibility(View.VISIBLE);
    }

    private void initShow() {
        swiperefreshlayout.setVisibility(View.VISIBLE);
        mLl_defalut_redpacket.setVisibility(View.GONE);
    }

    /**
     * Runs on every list response, so the spinner stops and pull-to-refresh is re-enabled
     * whichever request finished.
     */
    private void doneRefresh() {
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setEnabled(true);
        mState = 0;
    }

    @Override
    public void onRefresh() {
        // Ignores a second pull while one is running; the layout stays disabled until doneRefresh.
        if (mState != 1) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
            mState = 1;
            refresh();
        }
    }

    /**
     * Clears the list before the request, so it stays empty until page 1 arrives.
     */
    private void refresh() {
        pagenum = 1; // 重置页码
        merchantPacketModels.clear();
        openNet(pagenum, pagesize);
    }
}
