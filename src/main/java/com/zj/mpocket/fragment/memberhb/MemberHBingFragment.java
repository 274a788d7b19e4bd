/*
 * Shows a paged list of HBModel records fetched through NetApi.getPocketActivityList with filter
 * values "7,8" and "0,2", with pull-down refresh, automatic loading of further pages and a per-row
 * image download. initView builds the views and asks for page 1. Each successful reply appends
 * records to hbList, redraws the adapter and sets hasMore from totalPage. page, hasMore,
 * refreshState and hbList are shared by the network callbacks, the delayed load-more runnable and
 * the refresh path. A row tap opens HBDetailActivity for a result, and RESULT_OK reloads from page
 * 1; the load action saves the row's materiel image to the device gallery.
 */
package com.zj.mpocket.fragment.memberhb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.redpacket.HBDetailActivity;
import com.zj.mpocket.adapter.MemberHBingListAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberHBingFragment extends BaseFragment implements MemberHBingListAdapter.OnClickListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Bundle key that newInstance writes and initView reads into type.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Passed as the "type" extra when opening HBDetailActivity; it stays empty when no arguments
     * were set.
     */
    String type = "";

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    /**
     * 1 while a swipe refresh is running (onRefresh sets it), and 0 once doneRefresh runs at the
     * start of either network callback. onRefresh does nothing while it is 1.
     */
    int refreshState = 0;//0:成功：1处理中
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;

    int pageSize = 15;
    /**
     * 1-based number of the page last requested. onLoadMore raises it, refresh resets it, and
     * onFailure lowers it when a later page fails.
     */
    int page = 1;
    boolean hasMore = false;
    /**
     * The adapter is built on this same instance, so rows are appended and cleared in place.
     */
    List<HBModel> hbList;
    MemberHBingListAdapter adapter;

    public MemberHBingFragment() {
        // Required empty public constructor
    }

    public static MemberHBingFragment newInstance(String param1) {
        MemberHBingFragment fragment = new MemberHBingFragment();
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
            type = getArguments().getString(ARG_PARAM1);
        }

        // Created before the adapter below, because the adapter receives this list.
        hbList = new ArrayList<>();
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        rvList.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.setLoadMoreListener(this);
        // Starts disabled because hasMore is false; each loaded page later reports hasMore through
        // notifyMoreFinish.
        rvList.setAutoLoadMoreEnable(hasMore);

        adapter = new MemberHBingListAdapter(getActivity(), hbList);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL_LIST, 30, Color.TRANSPARENT));
        getData(page, pageSize);
    }

    /**
     * pageNo is final so the callback can compare it with totalPage, and with the current page
     * after a failure.
     */
    private void getData(final int pageNo, int size) {
        NetApi.getPocketActivityList(getActivity(), "7,8",
                "0,2", pageNo, size, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // Called before parsing, so the refresh spinner stops even when the
                            // body is null or malformed.
                            doneRefresh();
                            if (responseBody != null) {
                                String jsonString = new String(responseBody);
                                LogUtil.log("getReportList----" + jsonString);
                                JSONObject jsonObject = new JSONObject(jsonString);
                                String resultCode = jsonObject.getString("resultCode");
                                String msg = jsonObject.getString("msg");
                                // Any resultCode other than "00" shows the no-data view and the
                                // server's msg.
                                if ("00".equals(resultCode)) {
                                    String dataList = jsonObject.getString("dataList");
                                    if (!CommonUtil.isEmpty(dataList)) {
                                        List<HBModel> list = JSON.parseArray(dataList, HBModel.class);
                                        // A null or empty page switches to the no-data view.
                                        if (list != null && list.size() > 0) {
                                            initShow();
                                            hbList.addAll(list);
                                            adapter.refreshData(hbList);

                                            // Example: pageNo 1 with totalPage "2" sets hasMore
                                            // true; pageNo 2 sets it false.
                                            if (pageNo < Integer.parseInt(jsonObject.getString("totalPage"))) {
                                                hasMore = true;
                                            } else {
                                                hasMore = false;
                                            }
                                            rvList.notifyMoreFinish(hasMore);
                                        } else {
                                            initShowFail();
                                        }
                                    }
                                } else {
                                    initShowFail();
                                    showErrorMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // Thrown when a key such as resultCode, msg, dataList or totalPage is
                            // absent. Only the no-data view is shown here, and page keeps the
                            // value that was requested.
                            initShowFail();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        doneRefresh();
                        // Page 1 is never rolled back, and its failure does not call
                        // notifyMoreFinish. For a later page, page drops by one only if no refresh
                        // has reset it meanwhile. Example: page 3 fails, page becomes 2, and the
                        // next load-more retries page 3.
                        if (pageNo > 1) {
                            if (page == pageNo) {
                                page--;
                            }
                            rvList.notifyMoreFinish(hasMore);
                        }
                        if (responseBody != null) {
                            showErrorMessage(new String(responseBody));
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Delays 500 ms, then increments page and requests it, so page only changes when the
        // request is actually sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getData(page, pageSize);
            }
        }, 500);
    }

    private void initShow() {

        // getActivity() is null after detach, so a late response leaves the views untouched.
        if (this.getActivity() != null) {
            tvNoData.setVisibility(View.GONE);
            swiperefreshlayout.setVisibility(View.VISIBLE);
        }
    }

    public void initShowFail() {

        if (this.getActivity() != null) {
            tvNoData.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empties hbList before requesting page 1, so the reply replaces the rows rather than
     * extending them.
     */
    public void refresh() {
        page = 1;
        hbList.clear();
        getData(page, pageSize);
    }

    @Override
    public void onRefresh() {
        // Prevents a second refresh from starting while one is running.
        if (refreshState != 1) {
            setSwipeRefreshLoadingState();
            refreshState = 1;
            refresh();
        }
    }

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
    public void onItemClick(int position) {
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(HBDetailActivity.getIntent(getActivity(), hbList.get(position)).putExtra("type", type), 1);
    }

    @Override
    public void onLoadClick(int position) {
        // If the storage permission check fails, nothing else happens here.
        if (CommonUtil.isStoragePermission(getContext())) {
            // The failed, complete and cancelled callbacks below each hide this dialog;
            // onLoadingStarted does not.
            showWaitDialog("正在下载...");
            // materielUrl is final so the callbacks can put it in their failure toasts.
            final String materielUrl = hbList.get(position).getMateriel_url();
            LogUtil.log("loading image:" + materielUrl);
            LogUtil.log("loading image:" + hbList.get(position).toString());
            ImageLoadUtil.loadImage(materielUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    hideWaitDialog();
                    CommonUtil.showToastMessage(getContext(), "宣传资料下载失败1:" + materielUrl);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    hideWaitDialog();
                    try {
                        if (loadedImage != null) {
                            // Writes the bitmap to a new photo path, then scans that file so it
                            // appears in the gallery.
                            String filePath = ImageUtils.getNewPhotoPath("").getPath();
                            ImageUtils.saveImage(getContext(), filePath, loadedImage);
                            ImageUtils.scanPhoto(getContext(), filePath);
                            CommonUtil.showToastMessageLong(getContext(), "宣传资料已保存到相册");
                        } else {
                            // A completed load with a null bitmap is reported as a failure, with
                            // the URL.
                            CommonUtil.showToastMessage(getContext(), "宣传资料下载失败2" + materielUrl);
                        }
                    } catch (IOException e) {
                        // An IOException from saving or scanning is shown to the user with its
                        // message.
                        e.printStackTrace();
                        CommonUtil.showToastMessage(getContext(), "保存失败" + e.getMessage());
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    hideWaitDialog();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload goes through onRefresh, so none starts if a refresh is already in flight.
        if(requestCode==1&&resultCode== Activity.RESULT_OK){
            onRefresh();
        }
    }

}
