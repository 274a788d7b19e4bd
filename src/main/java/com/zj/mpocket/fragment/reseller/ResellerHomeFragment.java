/*
 * Browses a paged, two-column grid of property listings for the merchant's city, read from stored
 * merchant info. Three tabs choose a category, an area and a sort key, and getArea fills the area
 * tab. Choosing an area or a sort, submitting a non-empty search, or tapping the retry text calls
 * refresh, which clears floorList and requests page one. getData appends each page to floorList,
 * which the adapter holds, and updates hasMore from totalPage. sourceMode decides what a tap does:
 * 0 opens a detail screen, and any other value returns the chosen listing to the calling activity.
 * In that second mode nothing loads until the user searches.
 */
package com.zj.mpocket.fragment.reseller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.resellser.ResellerDetailActivity;
import com.zj.mpocket.activity.resellser.ResellerReportActivity;
import com.zj.mpocket.adapter.ResellerHomeAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.AreaModel;
import com.zj.mpocket.model.FloorModel;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.DividerGridItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.NoAlphaItemAnimator;
import com.zj.mpocket.view.expandtab.ExSubViewGravity;
import com.zj.mpocket.view.expandtab.ExSubViewSingle;
import com.zj.mpocket.view.expandtab.ExpandTabView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ResellerHomeFragment extends BaseFragment implements ResellerHomeAdapter.OnRecyclerViewListener,
        LoadMoreRecyclerView.LoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.header_left)
    ImageView headerLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    ResellerHomeAdapter adapter;
    @BindView(R.id.tabView)
    ExpandTabView tabView;
    ExSubViewSingle areaSubView;
    String city;
    /**
     * The sort tab's position i selects sortOptions[i], so its four labels map to the first four
     * keys, in order.
     */
    String[] sortOptions = {"count_trade", "create_time", "commission", "average_price", "count_order", "max_room"};
    /**
     * The default matches the sort tab's first label and first option.
     */
    String sortKey = "count_trade";
    List<FloorModel> floorList = new ArrayList<>();
    int pageSize = 20;
    int currentPage = 1;
    String searchKeyword = "";
    String filterType = "";
    /**
     * An empty value sends no area filter, which means all areas.
     */
    String areaFilter = "";
    /**
     * getData sets this to false whenever page 1 is requested, and each non-empty reply sets it
     * again from totalPage.
     */
    boolean hasMore = true;
    /**
     * 0 is browse mode, where a tap opens details. Other values mean pick mode, where a tap
     * returns the listing as the activity result.
     */
    int sourceMode;

    public static ResellerHomeFragment getInstance(int sourceMode) {
        ResellerHomeFragment fragment = new ResellerHomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, sourceMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reseller_home;
    }

    @Override
    protected void initView(View v) {
        if (getArguments() != null) {
            sourceMode = getArguments().getInt(ARG_PARAM1, 0);
        }
        // The stored merchant info must exist, because getCity is called on the parsed result
        // without a check.
        String merchantInfoJson = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_info", null);
        MerchantModel merchantInfo = JSON.parseObject(merchantInfoJson, MerchantModel.class);
        city = merchantInfo.getCity();
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs on the keyboard's search action or on a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter sends both a down and an up event. Only the down event runs
                    // the search, and the up event is consumed so it does nothing.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    searchKeyword = etSearch.getText().toString().trim();
                    // A blank keyword shows a toast instead of refreshing, so a search cannot
                    // return searchKeyword to empty.
                    if (!StringUtils.isEmpty(searchKeyword)) {
                        CommonUtil.hideSoftKeybord(getActivity());
                        refresh();
                    } else {
                        showToast("无相关内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // The area popup starts with no entries and is filled when getArea's reply arrives.
        areaSubView = new ExSubViewSingle(getActivity(), ExSubViewGravity.MID, new String[]{}, areaListener);
        // The tabs are added in the order 0, 1, 2, and the index passed to setTitle in the
        // listeners refers to this order.
        tabView.addView("房产",
                new ExSubViewSingle(getActivity(), ExSubViewGravity.LEFT, new String[]{"房产"}, categoryListener));
        tabView.addView("区域", areaSubView);
        tabView.addView("销量最高",
                new ExSubViewSingle(getActivity(), ExSubViewGravity.RIGHT,
                        new String[]{"销量最高", "发布最新", "佣金最高", "价格最低"}, sortListener));
        rvList.setHasFixedSize(true);
        rvList.setLoadMoreListener(this);
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(llm);
        rvList.setAutoLoadMoreEnable(hasMore);
        rvList.setItemAnimator(new NoAlphaItemAnimator());
        rvList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        adapter = new ResellerHomeAdapter(floorList);
        adapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(adapter);
        // getArea shows the wait dialog. Its own reply or getData's reply hides it.
        getArea();
        if (sourceMode == 0) {
            getData(currentPage, pageSize);
        }else{
            // In pick mode nothing is requested, and the prompt cannot be tapped to retry.
            initShowFail("请输入搜索条件", false);
        }
    }

    @Override
    public void onLoadMore() {
        // On page 1 with no more pages the call is ignored. On later pages the next page is
        // requested whatever hasMore holds.
        if (currentPage == 1 && !hasMore) {
            return;
        }
        currentPage++;
        getData(currentPage, pageSize);
    }

    @Override
    public void onPositionClick(int position) {
        // Positions at or past the end of floorList are ignored.
        if (position < floorList.size()) {
            if (sourceMode == 0) {
                startActivity(ResellerDetailActivity.getIntent(getContext(), floorList.get(position).getIds()));
            } else {
                // In pick mode the listing is packed into the result intent and the activity
                // closes, so the caller receives the choice in its result callback.
                Intent data = ResellerReportActivity.getInstance(getContext(), floorList.get(position));
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }
    }

    ExSubViewSingle.OnSelectListener categoryListener = new ExSubViewSingle.OnSelectListener() {
        @Override
        public void getValue(int position, String showText) {
            // Choosing a category only closes the popup; no filter changes.
            tabView.onPressBack();
        }
    };

    ExSubViewSingle.OnSelectListener areaListener = new ExSubViewSingle.OnSelectListener() {
        @Override
        public void getValue(int position, String showText) {
            tabView.onPressBack();
            // Position 0 is the first entry that getArea adds, so choosing it clears the filter.
            // For example, areas [A, B] become the options [first entry, A, B], and picking B sets
            // areaFilter to "B".
            areaFilter = (position > 0) ? showText : "";
            tabView.setTitle(showText, 1);
            refresh();
        }
    };

    ExSubViewSingle.OnSelectListener sortListener = new ExSubViewSingle.OnSelectListener() {
        @Override
        public void getValue(int position, String showText) {
            tabView.onPressBack();
            // The position indexes sortOptions directly, so picking the third label sets sortKey
            // to "commission".
            sortKey = sortOptions[position];
            tabView.setTitle(showText, 2);
            refresh();
        }
    };

    private void getArea() {
        showWaitDialog();
        NetApi.getCityArea(getActivity(), city, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("getCityArea----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            String resListString = jsonObject.getString("resList");
                            if (!CommonUtil.isEmpty(resListString)) {
                                List<AreaModel> areaList = JSON.parseArray(resListString, AreaModel.class);
                                if (areaList != null && areaList.size() > 0) {
                                    // One extra slot holds the leading entry that stands for every
                                    // area.
                                    String[] areaArray = new String[areaList.size() + 1];
                                    areaArray[0] = "全部";
                                    // j runs from 1 to size and copies area j-1, so 3 areas fill
                                    // indexes 1 to 3 of a 4-slot array.
                                    for (int j = 1; j < areaList.size() + 1; j++) {
                                        areaArray[j] = areaList.get(j - 1).getArea();
                                    }
                                    areaSubView.updateData(areaArray);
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
                hideWaitDialog();
                if (bytes != null) {
                    LogUtil.error(new String(bytes));
                    showToast(new String(bytes));
                }
            }
        });
    }

    public void refresh() {
        currentPage = 1;
        floorList.clear();
        getData(currentPage, pageSize);
    }

    private void getData(int page, final int size) {
        // A new first page drops the old hasMore value until the reply sets it again.
        if (page == 1) {
            hasMore = false;
        }
        NetApi.getFloorList(getActivity(), page, size, sortKey, searchKeyword, filterType, city, areaFilter,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        try {
                            // This hides the dialog shown by getArea or by a tap on the retry
                            // text.
                            hideWaitDialog();
                            if (bytes != null) {
                                String result = new String(bytes);
                                LogUtil.log("getFloorList----" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                String resultCode = jsonObject.getString("resultCode");
                                String msg = jsonObject.getString("msg");
                                if ("00".equals(resultCode)) {
                                    String resListString = jsonObject.getString("resList");
                                    if (!CommonUtil.isEmpty(resListString)) {
                                        List<FloorModel> dataList = JSON.parseArray(resListString, FloorModel.class);
                                        if (dataList != null && dataList.size() > 0) {
                                            initShow();
                                            floorList.addAll(dataList);
                                            adapter.refreshData(floorList);
                                            int totalPage = Integer.parseInt(jsonObject.getString("totalPage"));//总页数
                                            // For example, page 1 with totalPage 1 gives hasMore
                                            // false. Page 1 of 4 gives true.
                                            if (page < totalPage) {//如果当前页数小于总页数 说明还有更多
                                                hasMore = true;
                                            } else {
                                                hasMore = false;
                                            }
                                            rvList.notifyMoreFinish(hasMore);
                                        } else {//没有查到数据
                                            // An empty page turns off load-more; on page 1 it also
                                            // shows the no-data text, which cannot be tapped.
                                            rvList.notifyMoreFinish(false);
                                            if (page == 1) {
                                                initShowFail(getString(R.string.refresh_nodata), false);
                                            }
                                            showToast("暂无数据");
                                        }
                                    }
                                } else {
                                    // A non-"00" code shows the tappable error text, ends
                                    // load-more and shows the server's msg.
                                    initShowFail(getString(R.string.refresh_error), true);
                                    rvList.notifyMoreFinish(false);
                                    showToast(msg);
                                }
                            }
                        } catch (JSONException e) {
                            initShowFail(getString(R.string.refresh_error), true);
                            rvList.notifyMoreFinish(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideWaitDialog();
                        // Load-more always finishes; only a failure that has a body shows the
                        // error text and toast.
                        rvList.notifyMoreFinish(false);
                        // A failure without a body keeps the current views and shows no message.
                        if (bytes != null) {
                            initShowFail(getString(R.string.refresh_error), true);
                            LogUtil.error(new String(bytes));
                            showToast(new String(bytes));
                        }
                    }
                });
    }

    private void initShow(){
        tvRefresh.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    public void initShowFail(String s, boolean isClikeable){
        tvRefresh.setText(s);
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setClickable(isClikeable);
        rvList.setVisibility(View.GONE);
    }

    @OnClick({R.id.header_left, R.id.tvRefresh})
    public void onClick(View view) {
        // One handler serves both bound views and switches on the tapped view's id.
        switch (view.getId()) {
            case R.id.tvRefresh:
                showWaitDialog();
                refresh();
                break;
            case R.id.header_left:
                getActivity().finish();
                break;
        }
    }
}
