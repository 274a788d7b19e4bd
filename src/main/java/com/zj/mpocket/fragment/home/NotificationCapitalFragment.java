/*
 * Shows a paged list of push messages of one type fetched through NetApi, with pull-to-refresh
 * from the top and automatic loading of later pages. initView builds the list and calls onRefresh,
 * which resets paging and calls getData. getData replaces or extends the shared messages list and
 * advances page, and onLoadMore asks for the next page after a delay. A "refresh_msg_list"
 * broadcast restarts the load, and the refreshing flag stops a second refresh while one is
 * running. Tapping an item marks it read on the server and opens a screen chosen by its
 * app_msg_type and msg_type codes.
 */
package com.zj.mpocket.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.MsgDetailActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.branch.BranchBindDetailActivity;
import com.zj.mpocket.activity.suggestion.SuggestionDetailActivity;
import com.zj.mpocket.adapter.NotificationAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.MessageText;
import com.zj.mpocket.model.PushMsgModel;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;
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
 * Acts as its own listener for item taps, load-more requests and pull-to-refresh, so all three
 * routes end in methods of this class.
 */
public class NotificationCapitalFragment extends BaseFragment implements NotificationAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{

    /**
     * Bundle key shared by getInstance, which writes the type, and initView, which reads it back.
     */
    private static final String MSG_TYPE = "type";
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.no_data)
    TextView noDataView;
    private final String mPageName = "NotificationFragment";
    /**
     * Number of items asked for per request; sent unchanged with every getData call.
     */
    int pageSize = 20;
    /**
     * Next page to request; set to 1 by onRefresh and advanced only after a response with result
     * code "00", so a failed request leaves it on the same page.
     */
    int page = 1;
    /**
     * 1 while a refresh started by onRefresh is running and 0 once doneRefresh runs; onRefresh
     * does nothing while it is 1.
     */
    int refreshing = 0;
    /**
     * True when the last page loaded is below totalPage; starts false so automatic loading stays
     * off until the first response.
     */
    boolean hasMore = false;
    /**
     * Backing list that adapter positions index into; getData replaces it on page 1 and appends to
     * it on later pages.
     */
    List<PushMsgModel> messages = new ArrayList<>();
    /**
     * Set from the host in initView; its presenter supplies the unread count and the merchant
     * phone.
     */
    MerchantManageActivity merchantActivity;
    /**
     * Registered in initView and unregistered in onDestroy; any matching broadcast runs a full
     * reload from page 1.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    private NotificationAdapter mAdapter;

    String messageType;
    /**
     * The type ends up in messageType and is passed with each list request, so one fragment
     * instance lists one message type.
     */
    public static NotificationCapitalFragment getInstance(String type) {

        NotificationCapitalFragment fragment = new NotificationCapitalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MSG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(View rootView) {

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_msg_list");
        // Registration needs an attached host, so it is skipped when getActivity() returns null.
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }

        if (getArguments() != null){
            messageType = getArguments().getString(MSG_TYPE);
        }
        // The cast throws ClassCastException when the host is a different activity type, so this
        // fragment must live in a MerchantManageActivity.
        merchantActivity = (MerchantManageActivity) getActivity();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Limits the swipe gesture to pulling down from the top; later pages come through the
        // list's load-more listener instead.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        // hasMore is still false here, so automatic loading stays off until a response reports
        // more pages.
        rvList.setAutoLoadMoreEnable(hasMore);
        // The adapter starts empty and receives messages through refreshData in getData.
        mAdapter = new NotificationAdapter(getActivity(),new ArrayList<PushMsgModel>());
        mAdapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, 1, R.color.ui_base_gray));
        // Initial load; refreshing is 0 at this point, so onRefresh goes ahead.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration in initView.
        getActivity().unregisterReceiver(refreshReceiver);
    }
    @Override
    public void onLoadMore() {
        //上拉加载更多
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(page, pageSize);
            }
        }, 1000);
    }
    @Override
    public void onRefresh() {
        // Drops a refresh asked for by a pull, the broadcast or refreshPage while an earlier one
        // is still waiting; doneRefresh sets the flag back to 0 on success or failure.
        if (refreshing != 1) {
            // The list is emptied and load-more turned off before the request, so the screen stays
            // blank with the spinner showing until page 1 arrives.
            messages.clear();
            rvList.setAutoLoadMoreEnable(false);
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            setSwipeRefreshLoadingState();
            page = 1;
            refreshing = 1;
            getData(page, pageSize);
        }

    }
    /**
     * Position of the item being marked read; -1 until the first tap, then reset by readMessage
     * and read by redPositionMsg.
     */
    int selectedPosition = -1;
    @Override
    public void onItemClick(int position) {
        selectedPosition = position;
        final PushMsgModel notificationVo = messages.get(position);
        //如果消息没有读过
        if (StringUtils.isEmpty(notificationVo.getRead_time())){
            readMessage(notificationVo.getId());
        }
        if (notificationVo != null && !StringUtils.isEmpty(notificationVo.getMsg_type())) {
            String app_msg_type = notificationVo.getApp_msg_type();
            // Parsed on every tap, though only case "0" uses it; Integer.parseInt throws
            // NumberFormatException when msg_type is not a decimal integer.
            int msg_type = Integer.parseInt(notificationVo.getMsg_type());
            // Codes "0" to "8" each pick a target, and any other value opens nothing. For example,
            // app_msg_type "0" with msg_type 11 opens the suggestion detail, while "8" opens the
            // same screen for a result.
            switch (app_msg_type) {
                case "0":
                    // Within "0", msg_type 9 opens the URL only when one is present, 3 and 11 open
                    // detail screens by key_value, and any other value tries a mini-program share.
                    if (msg_type == 9) {
                        if (!StringUtils.isEmpty(notificationVo.getUrl())) {
                            startActivity(WebViewActivity.getInstance(getContext(), notificationVo.getUrl(),true, false));
                        }
                    } else if (msg_type == 3) {
                        startActivity(new Intent(getActivity(), BranchBindDetailActivity.class).putExtra("Ids",notificationVo.getKey_value()));
                    } else if (msg_type == 11) { //建议
                        Intent intent = new Intent(getActivity(), SuggestionDetailActivity.class);
                        intent.putExtra("suggestionsId", notificationVo.getKey_value());
                        startActivity(intent);
                    } else {
                        // message_text holds JSON whose wxMiniProgramVo member is itself a JSON
                        // string, so it is parsed twice; the share runs only when an origin id is
                        // present.
                        MessageText messageText = JSON.parseObject(notificationVo.getMessage_text(), MessageText.class);
                        WxMiniProgramVo wxMiniProgramVo = JSON.parseObject(messageText.getWxMiniProgramVo(), WxMiniProgramVo.class);
                        if (wxMiniProgramVo != null && !StringUtils.isEmpty(wxMiniProgramVo.getOriginId())) {
                            SharesdkUtils.shareWCMIN(getActivity(), wxMiniProgramVo, notificationVo.getUrl());
                        }
                    }
                    break;
                case "1":
                case "2":
                case "4":
                case "5":
                    // Request code 1 is used for every screen opened for a result;
                    // onActivityResult only passes it on to the superclass.
                    startActivityForResult(new Intent(getActivity(),MsgDetailActivity.class)
                            .putExtra("type", app_msg_type).putExtra("model", notificationVo), 1);
                    break;
                case "3":
                    startActivityForResult(new Intent(getActivity(),BranchBindDetailActivity.class)
                            .putExtra("Ids",notificationVo.getKey_value()).putExtra("model", notificationVo), 1);
                    break;
                case "6"://链接
                    startActivityForResult(WebViewActivity.getInstance(getContext(), notificationVo.getUrl(),true,false), 1);
                    break;
                case "7"://分享
                    // Unlike the share under "0", this branch shares without checking the origin
                    // id.
                    MessageText messageText = JSON.parseObject(notificationVo.getMessage_text(), MessageText.class);
                    WxMiniProgramVo wxMiniProgramVo = JSON.parseObject(messageText.getWxMiniProgramVo(), WxMiniProgramVo.class);
                    SharesdkUtils.shareWCMIN(getActivity(), wxMiniProgramVo, notificationVo.getUrl());
                    break;
                case "8"://建议
                    Intent intent = new Intent(getActivity(), SuggestionDetailActivity.class);
                    intent.putExtra("suggestionsId", notificationVo.getKey_value());
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    }
    private void readMessage(final String messageId) {
        // On success the message is found again by id rather than by the tapped position, so the
        // right row is updated even if the list was reloaded while the request was out.
        NetApi.readMessageAll(getActivity(), messageId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                for (int p = 0; p < messages.size(); p++) {
                    if (TextUtils.equals(messageId, messages.get(p).getId())) {
                        selectedPosition = p;
                        redPositionMsg();
                        break;
                    }
                }
            }

            // A failed request leaves the item unread in the list, so the next tap sends the
            // request again.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    private void getYzLogin(String type) {
        // Uses the merchant phone from the host's presenter; both success and failure hide the
        // wait dialog.
        NetApi.getYzLogin(getActivity(), merchantActivity.mPresenter.getMerchantInfo().getTellphone(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                hideWaitDialog();
                if (response != null) {
                    try {
                        String responseResult = new String(response);
                        JSONObject jsonObject = new JSONObject(responseResult);
                        LogUtil.error("data~"+responseResult);
                        String resultCode = jsonObject.getString("resultCode");
                        // Result code "00" counts as success here; for any other code, or for
                        // empty data, the server's msg is shown if present.
                        if ("00".equals(resultCode)) {
                            String data = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSON.parseObject(data,TzModel.class);
                            } else {
                                if (jsonObject.has("msg")) {
                                    showToast(jsonObject.getString("msg"));
                                }
                            }
                        } else {
                            if (jsonObject.has("msg")) {
                                showToast(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                hideWaitDialog();

            }
        });
    }


    public void refreshPage() {
        // Reloads and clears all JPush notifications only when the presenter reports unread
        // messages; with a count of 0 nothing happens.
        if (merchantActivity.mPresenter.getUnReadMessage() > 0) {
            onRefresh();
            JPushInterface.clearAllNotifications(getActivity());
        }
    }

    // 停止刷新状态
    public void doneRefresh() {

        // Runs at the start of every getData response, so the refreshing flag is 0 again whether
        // the request succeeded or failed.
        setSwipeRefreshLoadedState();
        refreshing = 0;
    }

    /**
     * 开始刷新状态
     */
    private void setSwipeRefreshLoadingState() {
        // Disabling the layout while loading stops a second pull from starting; the null check
        // covers calls made before the view is bound.
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * 停止刷新状态
     */
    private void setSwipeRefreshLoadedState() {
        // Turns pulling back on once a load finishes.
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * pageNum is the page asked for; below, it decides whether the response replaces or extends
     * the list.
     */
    private void getData(int pageNum, final int size) {
        NetApi.getnNewMessageList(getActivity(), pageNum, size,messageType, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                try {
                    // Reset first so the refresh state clears even when the parsing below throws.
                    doneRefresh();
                    if (bytes != null) {
                        String s = new String(bytes);
                        String realResponse;
                        try {
                            // A body that fails to decrypt is used as plain text instead, so both
                            // encrypted and plain responses are accepted.
                            realResponse = EncryptUtils.decryptByAES(s, "YOUR_AES_KEY_16B");
                        } catch (Exception e) {
                            e.printStackTrace();
                            realResponse = new String(bytes);
                        }
                        LogUtil.log("result----" + realResponse);
                        // A missing key makes getString throw JSONException, which is caught at
                        // the end and leaves the list as it was.
                        JSONObject jsonObject = new JSONObject(realResponse);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            // page moves on as soon as the result code is "00", before the list is
                            // checked.
                            page ++;
                            if (getActivity() != null) {
                                // Tells other receivers to refresh their notification lists and
                                // unread counts.
                                getActivity().sendBroadcast(new Intent("notification_list"));
                                getActivity().sendBroadcast(new Intent("not_read_msg_num"));
                            }

                            List<PushMsgModel> msgModels = com.alibaba.fastjson.JSON.parseArray(jsonObject.getString("datalist"), PushMsgModel.class);
                            List<PushMsgModel> mlist = new ArrayList<>();
                            mlist.addAll(msgModels);
                            int totalPage = Integer.parseInt(jsonObject.getString("totalPage"));
                            // For example, pageNum 2 with totalPage 3 sets hasMore to true, while
                            // pageNum 3 sets it to false and load-more stops.
                            if (pageNum < totalPage){
                                hasMore =  true;
                            }else {
                                hasMore =  false;
                            }

                            // Later pages are appended; an empty later page only shows a toast.
                            if (pageNum != 1) {
                                if (mlist != null && mlist.size() > 0) {
                                    messages.addAll(mlist);
                                    mAdapter.refreshData(messages);
                                    if (refreshing == 1) {
                                        mAdapter.notifyDataSetChanged();
                                        rvList.setAutoLoadMoreEnable(hasMore);
                                    }else {
                                        // Ends the load-more state and turns further loading on or
                                        // off according to hasMore.
                                        rvList.notifyMoreFinish(hasMore);
                                    }
                                } else {
                                    showToast("没有更多数据了");
                                }
                            } else {
                                if (mlist != null && mlist.size() > 0) {
                                    // Page 1 replaces the list object, so later pages append to
                                    // this new list.
                                    messages = mlist;
                                    mAdapter.refreshData(messages);
                                    mAdapter.notifyDataSetChanged();
                                    rvList.setAutoLoadMoreEnable(hasMore);
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    // An empty first page shows the no-data view and clears the
                                    // list.
                                    noDataView.setVisibility(View.VISIBLE);
                                    messages.clear();
                                    mAdapter.refreshData(messages);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showToast(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Only the refresh state is reset; page stays the same, so the next load asks for
                // the same page.
                doneRefresh();
            }
        });
    }
    private void redPositionMsg() {
        // selectedPosition must index the current list; readMessage sets it from the message id
        // before calling here.
        PushMsgModel pushMsgModel = messages.get(selectedPosition);
        // A non-empty read time marks the item read, so onItemClick stops sending read requests
        // for it.
        pushMsgModel.setRead_time("0");
        messages.set(selectedPosition,pushMsgModel);
        mAdapter.refreshData(messages);
        mAdapter.notifyDataSetChanged();
        if (getActivity() != null) {
            // Lets other screens update their unread counts and read state.
            getActivity().sendBroadcast(new Intent("not_read_msg_num"));
            getActivity().sendBroadcast(new Intent("action.notification_read"));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
