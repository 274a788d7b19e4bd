/*
 * Shows one suggestion and its paged replies; the suggestion's id arrives in the suggestionsId
 * extra. A refresh resets to page 1 and fetches the suggestion together with a page of its
 * answers; it can come from start-up, a swipe or a local broadcast. The suggestion itself is
 * wrapped in draftAnswer and kept as the first row above the replies, and its status decides
 * whether the commit button stays visible. Load-more fetches later pages, sharing refreshState and
 * pageNumber with refresh as SuggestionActivity does. If a non-empty message record id is passed,
 * that message is also marked read.
 */
package com.zj.mpocket.activity.suggestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.SuggestionAnswerAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.SuggestionAnswer;
import com.zj.mpocket.model.SuggestionDetailList;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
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

public class SuggestionDetailActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener,SwipyRefreshLayout.OnRefreshListener{

    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.recylerview)
    LoadMoreRecyclerView replyRecylerView;
    @BindView(R.id.commit)
    Button btnCommit;
    SuggestionAnswerAdapter answerAdapter;
    /**
     * Load-more stays off until a refresh returns a non-empty page of answers.
     */
    boolean autoLoadEnabled=false;
    String suggestionId;
    /**
     * Synthetic row built from the suggestion's own fields; the same object is reused on every
     * page and is put at index 0 of answers whenever the list is filled.
     */
    SuggestionAnswer draftAnswer=new SuggestionAnswer();
    List<SuggestionAnswer>answers=new ArrayList<>();
    int pageNumber=1;
    int pageSize=20;
    /**
     * 1 while a refresh is in flight, 0 otherwise; it guards onRefresh and lets the response
     * handler tell a refresh from a load-more.
     */
    int refreshState = 0;
    /**
     * Reloads from page 1 on any local broadcast with the detail refresh action.
     */
    BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };
    @Override
    protected void initViews() {
        // isGotoMain is a BaseActivity field; here it is set from the isNotice extra, false when
        // absent.
        isGotoMain = getIntent().getBooleanExtra("isNotice",false);
        suggestionId=getIntent().getStringExtra("suggestionsId");
        if(getIntent().hasExtra("msg_push_record_id")){
            String messageId=getIntent().getStringExtra("msg_push_record_id");
            // An empty or missing message id skips the read request.
            if(!StringUtils.isEmpty(messageId)){
                readMessage(messageId);
            }
        }
        LogUtil.log("id~~"+suggestionId);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        replyRecylerView.setHasFixedSize(true);
        replyRecylerView.setLoadMoreListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        replyRecylerView.setLayoutManager(mLayoutManager);
        replyRecylerView.setAutoLoadMoreEnable(autoLoadEnabled);
        answerAdapter=new SuggestionAnswerAdapter(this,answers);
        replyRecylerView.setAdapter(answerAdapter);
        replyRecylerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST,1,R.color.ui_base_gray));
        // Initial fetch of page 1, made before the receiver is registered.
        onRefresh();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,new IntentFilter("action.refresh.suggestion.detail"));
    }

    /**
     * Marks the message read on the server; on success it sends a system-wide broadcast, not a
     * local one, with the push-app action, and a failure is ignored.
     */
    private void readMessage(String msgId) {
        NetApi.readMessageAll(this, msgId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                sendBroadcast(new Intent("action.umeng.push.app"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    /**
     * Fetches page pageNumber of the replies to suggestionId, decrypts and parses the response,
     * and updates the rows only when code is "00"; any other code leaves the screen as it was.
     */
    private void getData(){
        NetApi.getSuggestionInfoNew(this,pageNumber,pageSize,suggestionId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Captured before doneRefresh resets refreshState.
                final boolean refreshing = refreshState == 1;
                doneRefresh();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        // On a decryption failure the user is told and the response is not parsed.
                        result = EncryptUtils.decryptByAES(result,"YOUR_AES_KEY_16B");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                        return;
                    }
                    LogUtil.log("getSuggestionInfo----" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if ("00".equals(code)) {
                            SuggestionDetailList detailList=JSON.parseObject(jsonObject.getString("data"),SuggestionDetailList.class);
                            // The replies sit under data.answer.records, next to the suggestion's
                            // own fields.
                            List<SuggestionAnswer>answerList=detailList.getAnswer().getRecords();
                            String status=detailList.getStatus();
                            // Status 0 and status 2 hide the commit button; status 1 and any other
                            // value leave it as it is.
                            if(status.equals("0")){
                                btnCommit.setVisibility(View.GONE);
                            }else if(status.equals("1")){

                            }else if(status.equals("2")){
                                btnCommit.setVisibility(View.GONE);
                            }
                            if(answerList!=null&&answerList.size()>0){
                                // On the first page the draft row is filled from the suggestion
                                // and put in front of the replies, so 20 replies give 21 rows.
                                if(pageNumber==1){
                                    draftAnswer.setPicturePath(detailList.getPicturePath());
                                    draftAnswer.setContent(detailList.getContent());
                                    draftAnswer.setSubmitTime(detailList.getSubmitTime());
                                    draftAnswer.setStatus(status);
                                    draftAnswer.setAnswerer("1");
                                    answerList.add(0,draftAnswer);
                                    answers=answerList;
                                }else{
                                    // On later pages the draft row is taken off, the new replies
                                    // are appended and the draft goes back to index 0, so 21 rows
                                    // plus 5 replies give 26 with the draft still first.
                                    answers.remove(0);
                                    answers.addAll(answerList);
                                    answers.add(0,draftAnswer);
                                }
                                answerAdapter.refreshData(answers);
                                if(refreshing){
                                    answerAdapter.notifyDataSetChanged();
                                    replyRecylerView.setAutoLoadMoreEnable(true);
                                }else{
                                    replyRecylerView.notifyMoreFinish(true);
                                }
                                pageNumber++;
                            }else{
                                // An empty first page still shows the suggestion itself as the
                                // only row.
                                if(pageNumber==1){
                                    answers.clear();
                                    draftAnswer.setPicturePath(detailList.getPicturePath());
                                    draftAnswer.setContent(detailList.getContent());
                                    draftAnswer.setStatus(status);
                                    draftAnswer.setAnswerer("1");
                                    draftAnswer.setSubmitTime(detailList.getSubmitTime());
                                    answers.add(draftAnswer);
                                }else{
                                    showToast("没有更多数据了");
                                }
                                answerAdapter.refreshData(answers);
                                // With no new replies, a refresh turns load-more off and a
                                // load-more is finished with false.
                                if(refreshing){
                                    answerAdapter.notifyDataSetChanged();
                                    replyRecylerView.setAutoLoadMoreEnable(false);
                                }else{
                                    replyRecylerView.notifyMoreFinish(false);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                        // A load-more whose response fails to parse is still finished, with true.
                        if (!refreshing) {
                            replyRecylerView.notifyMoreFinish(true);
                        }
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Checked before doneRefresh clears the flag, since only a load-more needs
                // finishing.
                if (refreshState != 1) {
                    replyRecylerView.notifyMoreFinish(true);
                }
                doneRefresh();
                // The raw failure body, when there is one, becomes the toast text.
                if(responseBody!=null){
                    showToast(new String(responseBody));
                }
            }
        })  ;
    }

    /**
     * Opens CommitSuggestionActivity with this suggestion's id in the suggestionsId extra.
     */
    @OnClick(R.id.commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                startActivity(new Intent(this,CommitSuggestionActivity.class).putExtra("suggestionsId",suggestionId));
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page after one second; pageNumber was already advanced by the last
        // non-empty page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        },1000);
    }

    @Override
    public void onRefresh() {
        // Ignored while a refresh runs; otherwise it clears the rows, turns load-more off and
        // shows the spinner before requesting page 1.
        if (refreshState != 1) {
            answers.clear();
            replyRecylerView.setAutoLoadMoreEnable(false);
            if (null != answerAdapter)
                answerAdapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            pageNumber = 1;
            refreshState = 1;
            getData();
        }
    }

    /**
     * Stops the spinner, re-enables swipes and clears refreshState; both response callbacks call
     * it.
     */
    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    private void setSwipeRefreshLoadingState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(true);
            // Block further swipes while loading
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.suggestion_detail;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }
}
