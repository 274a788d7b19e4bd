/*
 * Shows a paged list of HBModel records fetched through NetApi.getPocketActivityList with filter
 * values "7,8" and "1", with pull-down refresh and automatic loading of further pages. initView
 * builds the list views and requests page 1. Each successful response appends its records to
 * hbList, redraws the adapter and derives hasMore from the returned totalPage. page, hasMore,
 * refreshState and hbList are shared by the network callbacks, the delayed load-more runnable and
 * the refresh path. Tapping a row opens HBDetailActivity for a result, and a RESULT_OK reply
 * reloads the list from page 1.
 */
package com.zj.mpocket.fragment.memberhb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.redpacket.HBDetailActivity;
import com.zj.mpocket.adapter.MemberHBedListAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberHBedFragment extends BaseFragment implements MemberHBedListAdapter.OnClickListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{

    /**
     * Bundle key that newInstance writes and initView reads back into type.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Sent as the "type" extra to HBDetailActivity; it keeps its empty default when the fragment
     * has no arguments.
     */
    String type = "";

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    /**
     * onRefresh sets this to 1, and doneRefresh sets it back to 0 at the start of either network
     * callback. While it is 1, further swipe refreshes are ignored.
     */
    int refreshState = 0;//0:成功：1处理中
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;

    /**
     * page is the 1-based page most recently requested. onLoadMore raises it before the request,
     * refresh resets it to 1, and finishLoadFailed lowers it again when a later page fails.
     */
    int pageSize = 15;
    int page = 1;
    boolean hasMore = false;
    /**
     * The adapter is built on this same list instance, so getData appends to it and refresh clears
     * it in place.
     */
    List<HBModel> hbList;
    MemberHBedListAdapter adapter;
    public MemberHBedFragment() {
        // Required empty public constructor
    }

    public static MemberHBedFragment newInstance(String param1) {
        MemberHBedFragment fragment = new MemberHBedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_hbing;
    }

    @Override
    protected void initView(View decorView) {
        if (getArguments() != null) {
            type= getArguments().getString(ARG_PARAM1);
        }
        // Must exist before the adapter is built below, because the adapter takes this list.
        hbList=new ArrayList<>();
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        rvList.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.setLoadMoreListener(this);
        // hasMore is still false here; after each page it is passed to the list again through
        // notifyMoreFinish.
        rvList.setAutoLoadMoreEnable(hasMore);

        adapter = new MemberHBedListAdapter(getActivity(), hbList);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL_LIST,30, Color.TRANSPARENT));
        // First request: page 1 with 15 rows.
        getData(page,pageSize);
    }
    /**
     * The callback captures pageNo so it can compare the response with totalPage and roll back a
     * failed page.
     */
    private void getData(final int pageNo, int size){
        NetApi.getPocketActivityList(getActivity(), "7,8",
                "1", pageNo, size, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // Runs first so the spinner stops and swipes are re-enabled whatever
                            // the body contains.
                            doneRefresh();
                            if(responseBody!=null){
                                String jsonString = new String(responseBody);
                                LogUtil.log("getReportList----"+jsonString);
                                JSONObject jsonObject=new JSONObject(jsonString);
                                String resultCode=jsonObject.getString("resultCode");
                                String msg=jsonObject.getString("msg");
                                // Only resultCode "00" counts as success; any other code shows the
                                // no-data view and the server's msg.
                                if("00".equals(resultCode)){
                                    String dataList=jsonObject.getString("dataList");
                                    // An empty dataList string leaves the views and hasMore as
                                    // they are.
                                    if( !CommonUtil.isEmpty(dataList)){
                                        List<HBModel> list = JSON.parseArray(dataList, HBModel.class);
                                        // A null or empty parsed page switches to the no-data
                                        // view.
                                        if(list!=null&&list.size()>0){
                                            initShow();
                                            hbList.addAll(list);
                                            adapter.refreshData(hbList);

                                            // Example: pageNo 2 with totalPage "3" gives hasMore
                                            // true, so another page can load; pageNo 3 gives
                                            // false.
                                            if(pageNo<Integer.parseInt(jsonObject.getString("totalPage"))){
                                                hasMore=true;
                                            }else{
                                                hasMore=false;
                                            }
                                            rvList.notifyMoreFinish(hasMore);
                                        }else {
                                            initShowFail();
                                        }
                                    }
                                }else{
                                    initShowFail();
                                    showErrorMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // org.json getString throws when resultCode, msg, dataList or
                            // totalPage is absent. In that case the no-data view is shown and the
                            // requested page is rolled back.
                            initShowFail();
                            finishLoadFailed(pageNo);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // The spinner and load-more state are reset here. The list and view
                        // visibility stay as they were.
                        doneRefresh();
                        finishLoadFailed(pageNo);
                        if(responseBody!=null) {
                            showErrorMessage(new String(responseBody));
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Waits 500 ms, then raises page and requests it, so page changes only when the runnable
        // runs, not when load-more fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page ++;
                getData(page,pageSize);
            }
        },500);
    }

    /**
     * Rolls page back only for pages after the first, and only if page still equals the failed
     * pageNo, so a refresh that already reset page to 1 is not undone. Example: page 3 fails while
     * page is 3, page becomes 2, and the next load-more asks for 3 again.
     */
    private void finishLoadFailed(int pageNo){
        if(pageNo>1&&page==pageNo){
            page--;
        }
        // rvList may already be null once the view bindings are cleared.
        if(rvList!=null){
            rvList.notifyMoreFinish(hasMore);
        }
    }

    /**
     * getActivity() returns null once the fragment is detached, so a late response leaves the
     * views alone.
     */
    private void initShow(){

        if(this.getActivity()!=null){
            tvNoData.setVisibility(View.GONE);
            swiperefreshlayout.setVisibility(View.VISIBLE);
        }
    }
    public void initShowFail(){

        if(this.getActivity()!=null){
            tvNoData.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the rows before requesting page 1, so the reply replaces the list instead of
     * appending to it.
     */
    public void refresh(){
        page=1;
        hbList.clear();
        getData(page,pageSize);
    }
    @Override
    public void onRefresh() {
        // Ignores the swipe while a refresh is in flight.
        if(refreshState!=1){
            setSwipeRefreshLoadingState();
            refreshState=1;
            refresh();
        }
    }
    public void doneRefresh(){
        setSwipeRefreshLoadedState();
        refreshState=0;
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
    public void onItemClick(int position) {
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(HBDetailActivity.getIntent(getActivity(),hbList.get(position)).putExtra("type",type),1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload goes through onRefresh, so it is skipped if a refresh is already running.
        if(requestCode==1&&resultCode== Activity.RESULT_OK){
            onRefresh();
        }
    }
}
