/*
 * Shows one day's branch-store income summary and a paged list of stores, with pull-to-refresh,
 * load-more, a date picker and a popup of binding actions. initViews sets up the translucent
 * status bar, the date, the refresh layout and the list, then requests the summary and calls
 * onRefresh. onRefresh resets to page 1, and getData fetches a page, replaces or extends stores,
 * updates the headers and re-requests the summary. onLoadMore asks for the next page after a
 * delay. settle_date drives both requests; the date picker changes it and triggers a refresh.
 */
package com.zj.mpocket.activity.branch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.roomorama.timeselector.TimePopupWindow;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.StoreManagementAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.BranchIncomeModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店管理
 */
public class StoreManagementActivity extends BaseActivity implements StoreManagementAdapter.OnRecyclerViewListener,
        LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Next page to request. It resets to 1 on refresh and advances in getData only after a
     * successful response with a non-empty merList.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * onRefresh ignores calls while this is 1, and doneRefresh sets it back to 0 on both success
     * and failure.
     */
    int refreshState = 0;//刷新状态。0-非刷新状态。1-刷新状态
    /**
     * Backing list for item clicks. Page 1 replaces it, later pages append to it, and it is handed
     * to adapter.refreshData after each page.
     */
    List<BranchIncomeModel> stores = new ArrayList<>();
    /**
     * Computed from totalPage in getData. When initViews reads it, it is still false, because no
     * page has arrived yet.
     */
    boolean hasMore;//是否有更多数据

    @BindView(R.id.real_white_header)
    RelativeLayout realWhiteHead;
    @BindView(R.id.rl)
    RelativeLayout hasDataLayout;//有数据的情况下显示现有的头部
    @BindView(R.id.rl_white_header)
    RelativeLayout whiteHead;//没有数据的情况下启用白色头部
    @BindView(com.kdgh.mpocket.R.id.tv_money)
    TextView money;
    @BindView(R.id.tv_num)
    TextView num;
    @BindView(R.id.tv_branch_num)
    TextView branchCount;
    @BindView(R.id.header_title1)
    TextView title;
    @BindView(R.id.header_left1)
    ImageView arrow;
    @BindView(R.id.rl_text)
    RelativeLayout titleLayout;
    @BindView(R.id.header_right3)
    ImageView more;
    @BindView(R.id.header_right4)
    ImageView search;
    @BindView(R.id.white_header_right2)
    ImageView findImg;//白色的搜索按钮
    @BindView(R.id.white_header_right)
    ImageView whiteMore;//白色的更多按钮
    @BindView(R.id.tv_calendar)
    TextView date;

    @BindView(R.id.layout_no_data)
    RelativeLayout noDataView;
    @BindView(R.id.storeManaList)
    LoadMoreRecyclerView storeManaList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swipyRefreshLayout;
    StoreManagementAdapter adapter;

    /**
     * The compact form is sent to the server as settle_date; the display form is shown in the date
     * view.
     */
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Day key in yyyyMMdd form. initDate and the date picker set it; both requests read it, and it
     * is passed on to SearchStoreActivity.
     */
    private String settle_date;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_management;
    }

    @Override
    protected int getTitleResId() {
        return R.string.branch_manage;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.ic_popup_store_mana;
    }

    @Override
    protected void initViews() {
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setHeaderGone();

        //标题栏下移状态栏的高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // With a translucent status bar the content draws under it. Both headers get a top margin
        // equal to its height because either one may be the visible header.
        params.topMargin = CommonUtil.getStatusBarHeight(this);
        titleLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) realWhiteHead.getLayoutParams();
        param.topMargin = CommonUtil.getStatusBarHeight(this);
        realWhiteHead.setLayoutParams(param);
        // Must run before getMoneyAndNum, since that request reads settle_date.
        initDate();
        getMoneyAndNum();

        //swipyRefreshLayout配置
        swipyRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyRefreshLayout.setOnRefreshListener(this);

        //recyclerview配置
        storeManaList.setHasFixedSize(true);
        storeManaList.setLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        storeManaList.setLayoutManager(layoutManager);
        // hasMore is still false here, so auto load-more stays off until a page reports more
        // pages.
        storeManaList.setAutoLoadMoreEnable(hasMore);

        // The adapter starts empty and is filled by the onRefresh call below.
        adapter = new StoreManagementAdapter(new ArrayList<BranchIncomeModel>(), this);
        adapter.setOnRecyclerViewListener(this);
        storeManaList.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray);
        storeManaList.addItemDecoration(divider);

        // Loads page 1. A successful response also requests the summary a second time.
        onRefresh();
    }

    /**
     * Shows the white header in place of the data header when there is nothing to show;
     * setHasDataLayoutVisible does the reverse.
     */
    private void setHasDataLayoutGone() {
        hasDataLayout.setVisibility(View.GONE);
        whiteHead.setVisibility(View.VISIBLE);
    }

    private void setHasDataLayoutVisible() {
        hasDataLayout.setVisibility(View.VISIBLE);
        whiteHead.setVisibility(View.GONE);
    }

    /**
     * 请求当日营业收入金额，当日营收包数量，当日营业门店数量
     */
    private void getMoneyAndNum() {
        // Reads resultCode ("00" means success), msg, sum_amout, todaySum and merCount. A missing
        // key makes getString throw JSONException, which is only printed, so the views keep their
        // old text.
        NetApi.getBranchIncome(this, settle_date, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        String resultCode = json.getString("resultCode");
                        String msg = json.getString("msg");

                        if ("00".equals(resultCode)) {
                            //获取收益总额
                            String sum_amout = json.getString("sum_amout");
                            if (sum_amout != null) {
                                money.setText("￥" + sum_amout);
                            }
                            //获取当日营收包数量
                            String todaySum = json.getString("todaySum");
                            num.setText(todaySum);
                            //获取当日营业门店数量
                            String merCount = json.getString("merCount");
                            branchCount.setText(merCount);
                        } else {
                            if (msg != null) {
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Even on failure the body may carry a server msg, which is shown as a toast.
                if (responseBody != null) {
                    String result = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(result);
                        String msg = json.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 初始化访问的时间，默认为当天
     */
    private void initDate() {
        Calendar instance = Calendar.getInstance();
        // An amount of 0 keeps today; for example, -1 would default to yesterday.
        instance.add(Calendar.DATE, 0);//减去多少天，就在当前天数上面加上对应的天数
        // selectedDate also seeds the date picker each time it opens.
        selectedDate = instance.getTime();

        settle_date = compactDateFormat.format(selectedDate);
        String time = displayDateFormat.format(selectedDate);
        date.setText(time);
    }

    /**
     * 联网获取门店列表数据
     *
     * @param pageIndex 页码
     * @param pageSize  每页条数
     */
    private void getData(final int pageIndex, int pageSize) {
        // Only the first page blocks the screen with a wait dialog; later pages load behind the
        // list.
        if (pageIndex == 1) {
            showWaitDialog();
        }

        NetApi.getBranchIncomeList(this, pageIndex, pageSize, settle_date, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Every success response, whatever its content, ends the refresh state and
                // re-requests the summary, so the summary always follows a list load.
                hideWaitDialog();
                doneRefresh();
                getMoneyAndNum();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("getBranchIncomeList----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        String msg = json.getString("msg");
                        if ("00".equals(resultCode)) {
                            //获取记录集
                            String merList = json.getString("merList");
                            if (!CommonUtil.isEmpty(merList)) {
                                List<BranchIncomeModel> list = JSON.parseArray(merList, BranchIncomeModel.class);
                                if (list != null && list.size() > 0) {
                                    // Page 1 replaces stores and decides which header shows; later
                                    // pages only append.
                                    if (pageIndex == 1) {
                                        stores = list;
                                        //判断是否是没有数据
                                        if (list.size() == 1) {
                                            //存在一条数据也算没有数据
                                            setHasDataLayoutGone();
                                            noDataView.setVisibility(View.VISIBLE);
                                        } else {
                                            setHasDataLayoutVisible();
                                            noDataView.setVisibility(View.GONE);
                                        }

                                    } else {
                                        stores.addAll(list);
                                    }
                                    //加载数据
                                    adapter.refreshData(stores);

                                    //获取总页数，比较判断是否还有更多数据
                                    String pageStr = json.getString("totalPage");
                                    int totalPage = Integer.parseInt(pageStr);
                                    if (pageIndex < totalPage) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    //下拉刷新时整体刷新列表，否则结束加载更多
                                    if (refreshState == 1) {
                                        adapter.notifyDataSetChanged();
                                        storeManaList.setAutoLoadMoreEnable(hasMore);
                                    } else {
                                        storeManaList.notifyMoreFinish(hasMore);
                                    }

                                } else {
                                    // An empty first page hides the white search button, shows the
                                    // no-data view and clears the adapter; an empty later page
                                    // only shows a toast.
                                    if (pageIndex == 1) {
                                        findImg.setVisibility(View.GONE);
                                        setHasDataLayoutGone();
                                        noDataView.setVisibility(View.VISIBLE);
                                        //清除适配器数据
                                        adapter.refreshData(new ArrayList<BranchIncomeModel>());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        String message = "没有更多相关的店铺了";
                                        showToast(message);
                                    }
                                }
                                // Runs only when merList is non-empty. After a non-"00" code or an
                                // empty merList, pageIndex stays put and the next load asks for
                                // the same page.
                                StoreManagementActivity.this.pageIndex++;//请求成功则理所当然地会转向下一页
                            }
                        } else {
                            CommonUtil.showToastMessage(StoreManagementActivity.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure leaves pageIndex and stores unchanged and only ends the loading
                // indicators.
                doneRefresh();
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms before requesting. pageIndex is read when the runnable runs, not when it
        // is scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(pageIndex, pageSize);
            }
        }, 1000);
    }

    public void doneRefresh() {
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }

    // 设置swipeRefreshLayout进入加载过程
    private void setSwipeRefreshLoadingState() {
        // Disabling the layout blocks a new pull gesture while a refresh is loading;
        // setSwipeRefreshLoadedState enables it again.
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(true);
            swipyRefreshLayout.setEnabled(false);
        }
    }

    // 设置swipeRefreshLayout进入加载完成过程
    private void setSwipeRefreshLoadedState() {
        if (swipyRefreshLayout != null) {
            swipyRefreshLayout.setRefreshing(false);
            swipyRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onRefresh() {
        // Drops a refresh while one is in flight. A date picked during a refresh updates
        // settle_date, but that date's list is not loaded by this call.
        if (refreshState != 1) {
            stores.clear();
            setSwipeRefreshLoadingState();
            pageIndex = 1;
            refreshState = 1;
            getData(pageIndex, pageSize);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, BranchDetailActivity.class);
        // position indexes stores, which is the list the adapter was last given, so the two must
        // stay aligned. putExtra requires the model to be Serializable or Parcelable.
        intent.putExtra("BranchIncomeModel", stores.get(position));
        startActivityForResult(intent, DETAIL);
    }

    public static final int DETAIL = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returned from the detail screen reloads the list from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DETAIL:
                    onRefresh();
                    break;
            }
        }
    }

    @OnClick({R.id.header_left1, R.id.header_right3, R.id.header_right4, R.id.tv_calendar, R.id.white_header_left, R.id.white_header_right, R.id.white_header_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back buttons, blue header and white header, close the page with a slide
            // animation.
            case R.id.header_left1://头部左箭头按钮回退上一页
            case R.id.white_header_left:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_leftx);
                break;
            case R.id.header_right3:
                //顶部蓝色头部右侧更多按钮
                showAddBranchWindow(more);
                break;
            case R.id.white_header_right:
                //白色无数据头部右侧更多按钮
                showAddBranchWindow(whiteMore);
                break;
            case R.id.header_right4:
                //跳转到门店搜索页并将该日期传递给要展示的页面
                startActivity(new Intent(this, SearchStoreActivity.class).putExtra("settle_date", settle_date));
                break;
            case R.id.white_header_right2:
                startActivity(new Intent(this, SearchStoreActivity.class).putExtra("settle_date", settle_date).putExtra("datasize", stores.size()));
                break;
            case R.id.tv_calendar:
                // 时间选择框设置
                if (timePopup == null) {
                    timePopup = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
                    //能够选择的时间范围
                    Calendar c = Calendar.getInstance();
                    int maxYear = c.get(Calendar.YEAR);//获取系统的日期
                    timePopup.setRange(2000, maxYear);//年份的能够选择的范围
                }
                // The picker opens at the date last selected.
                timePopup.setTime(selectedDate);
                // The listener is set again on each opening and replaces the previous one.
                timePopup.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        Log.e("日期格式：", date.toString());
                        selectedDate = date;

                        settle_date = compactDateFormat.format(selectedDate);
                        String time = displayDateFormat.format(selectedDate);
                        StoreManagementActivity.this.date.setText(time);
                        // A new date reloads from page 1 with the new settle_date, and the success
                        // path refreshes the summary as well.
                        onRefresh();
                    }
                });
                //弹出时间选择框
                timePopup.showAtLocation((View) findViewById(R.id.ll_whole),
                        Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //选择日期
    TimePopupWindow timePopup;
    private Date selectedDate;

    PopupWindow addBranchWindow;

    private void showAddBranchWindow(ImageView view) {
        //显示窗口
        if (addBranchWindow == null) {
            View root = LayoutInflater.from(this).inflate(R.layout.branch_window, null);
            TextView bind = (TextView) root.findViewById(R.id.tv_bind);
            TextView bindHeadStore = (TextView) root.findViewById(R.id.tv_bind_store);
            addBranchWindow = new PopupWindow(root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//width,height(自适应) 取WRAP_CONTENT值，则窗体大小与内容一致
            addBranchWindow.setFocusable(true);// 设置弹出窗口可获取焦点
            addBranchWindow.setTouchable(true); // 设置popupwindow可点击
            addBranchWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 为popupWindow设置透明背景
            addBranchWindow.setOutsideTouchable(true);
            addBranchWindow.update();//刷新状态
            bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StoreManagementActivity.this, SearchAndBindStoreActivity.class));
                    addBranchWindow.dismiss();
                }
            });
            bindHeadStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StoreManagementActivity.this, MyBindHeadStoreActivity.class));
                    addBranchWindow.dismiss();
                }
            });
        }
        addBranchWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景亮度
                backgroundAlpha(1.0f);
            }
        });
        // Below KitKat the popup is never shown or toggled; only the dismiss listener is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // -110 dp converted to pixels moves the popup left of the anchor icon, and 15 pixels
            // moves it down.
            int margin = CommonUtil.dip2px(this, -110);
            // A second tap on the same icon closes the open popup instead of reopening it.
            if (addBranchWindow.isShowing()) {
                addBranchWindow.dismiss();
            } else {
                addBranchWindow.showAsDropDown(view, margin, 15, Gravity.BOTTOM);
                // Dims the activity window to 70% opacity while the popup is open; the dismiss
                // listener restores it to 1.0.
                backgroundAlpha(0.7f);
            }
        }
        addBranchWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景亮度
                backgroundAlpha(1.0f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // alpha on the window attributes applies to the whole activity window, which is what gives
        // the dimmed backdrop behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
