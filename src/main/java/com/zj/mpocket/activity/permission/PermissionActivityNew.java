/*
 * Shows the merchant's staff accounts as a paged list fetched from the server. The list can be
 * refreshed by pulling from the top, and the next page loads automatically when the list is
 * scrolled to its bottom. Both paths go through getData, whose response handler fills accountList,
 * hands it to the adapter and then calls doneRefresh to clear the in-flight flags, the footer and
 * the spinner. accountList is the state every part shares: row actions look entries up by
 * position, and results from the add and detail screens insert, remove or replace entries in it
 * directly.
 */
package com.zj.mpocket.activity.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.PermissionAdapterNew;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.recycleview.Closeable;
import com.zj.mpocket.view.recycleview.OnSwipeMenuItemClickListener;
import com.zj.mpocket.view.recycleview.SwipeMenu;
import com.zj.mpocket.view.recycleview.SwipeMenuCreator;
import com.zj.mpocket.view.recycleview.SwipeMenuItem;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's row callbacks (item click, reset click) and the swipe layout's refresh
 * callback.
 */
public class PermissionActivityNew extends BaseActivity implements PermissionAdapterNew.OnRecyclerViewListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.footer_content)
    RelativeLayout footerContent;
    /**
     * Rows requested per page; getData sends it with the page number.
     */
    int pageSize = 5;
    /**
     * 1-based page number of the latest request; onRefresh resets it to 1 and the scroll listener
     * increments it.
     */
    int page = 1;
    /**
     * 1 while a page-1 refresh is in flight, 0 otherwise; onRefresh sets it and doneRefresh clears
     * it.
     */
    int refreshState = 0;
    int spareCount = 0;
    /**
     * Index of the row to drop once a delete succeeds, set from the confirmation dialog or from
     * the detail screen's result.
     */
    int deletePosition = -1;
    /**
     * True when the last successful response reported a page beyond the one fetched; it gates the
     * scroll-triggered load.
     */
    boolean hasMore = false;
    /**
     * True while a scroll-triggered page request is in flight.
     */
    boolean loadingMore = false;
    /**
     * The list the adapter shows; a page-1 response replaces it and later pages append to it.
     */
    List<McerchAccountModel> accountList = new ArrayList<>();
    private PermissionAdapterNew mAdapter;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down, so the last
            // row is in view. Example: after page 1 of totalPage 3, hasMore is true, so reaching
            // the bottom requests page 2. loadingMore then blocks repeat requests from further
            // scroll events until that response arrives.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (isBottom && hasMore && !loadingMore) {
                loadingMore = true;
                footerContent.setVisibility(View.VISIBLE);
                page++;
                getData(page, pageSize);
            }
        }
    };
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_new;
    }

    @Override
    protected int getTitleResId() {
        return R.string.permission_manage_title;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.add);
        setRightTextColor(getResources().getColor(R.color.col_666666));
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 opens the add screen; its result is handled in the case 1 branch
                // of onActivityResult.
                startActivityForResult(new Intent(PermissionActivityNew.this, PermissionAddActivity.class), 1);
            }
        });
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light
                , android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAutoLoadMoreEnable(hasMore);
        rvList.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        rvList.addOnScrollListener(mOnScrollListener);
        // Reads "ids" from the private preferences file "user_info_gh", null if absent, and gives
        // it to the adapter.
        String ids = PreferenceUtil.getPrefString(PermissionActivityNew.this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        // The adapter starts with an empty list; accountList reaches it later through refreshData.
        mAdapter = new PermissionAdapterNew(new ArrayList<McerchAccountModel>(), ids);
        mAdapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(mAdapter);
        // Starts the first load of page 1.
        onRefresh();
    }

    private void getData(final int page, int pageSize) {
        // Only the first page shows the blocking wait dialog; later pages rely on the footer made
        // visible by the scroll listener.
        if (page == 1) {
            showWaitDialog();
        }
        NetApi.getMcerchAccountList(this, page, pageSize, -1, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                String result;
                if (responseBody != null) {
                    try {
                        result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        // "00" is the server's success code; any other code shows the server's
                        // message and closes this screen.
                        if ("00".equals(resultCode)) {
                            // Cleared first so that an empty merList leaves no further page to
                            // load.
                            hasMore = false;
                            String merList = jsonObject.getString("merList");
                            if (!CommonUtil.isEmpty(merList)) {
                                List<McerchAccountModel> list = JSON.parseArray(merList, McerchAccountModel.class);
                                if (list != null && list.size() > 0) {
                                    // Example: page 2 with totalPage 3 sets hasMore true; page 3
                                    // with totalPage 3 sets it false.
                                    int totalPage = Integer.parseInt(jsonObject.getString("totalPage"));
                                    if (page < totalPage) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    // Pages after the first are appended to the rows already
                                    // shown.
                                    if (page != 1) {
                                        if (list != null && list.size() > 0) {
                                            accountList.addAll(list);
                                            mAdapter.refreshData(accountList);
                                            // If a refresh is in flight, the whole list is redrawn
                                            // and auto-load is re-enabled per hasMore. Otherwise
                                            // the load-more view is told its page finished.
                                            if (refreshState == 1) {
                                                mAdapter.notifyDataSetChanged();
                                                rvList.setAutoLoadMoreEnable(hasMore);
                                            } else {
                                                rvList.notifyMoreFinish(hasMore);
                                            }
                                        } else {
                                            showToast("没有更多数据了");
                                        }
                                    } else {
                                        if (list != null && list.size() > 0) {
                                            // Page 1 replaces accountList with the parsed list
                                            // itself rather than copying into the old one.
                                            accountList = list;
                                            mAdapter.refreshData(accountList);
                                            mAdapter.notifyDataSetChanged();
                                            rvList.setAutoLoadMoreEnable(hasMore);
                                        } else {
                                            accountList.clear();
                                            mAdapter.refreshData(accountList);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A success with an empty parsed list leaves accountList as it
                                    // was and only shows a toast.
                                    showToast("暂无数据记录");
                                }
                            }
                        } else {
                            CommonUtil.showToastMessage(PermissionActivityNew.this, msg);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after a success, a non-success code, a null body or a JSON parse error,
                // so the next refresh or page request can start after any of them.
                loadingMore = false;
                doneRefresh();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The failure path resets the same flags, so another refresh or scroll load can be
                // tried.
                loadingMore = false;
                doneRefresh();
                hideWaitDialog();
            }
        });
    }

    /**
     * 删除店员
     */
    public void deleteBranch(final int position) {
        // Only rows with a non-empty login account can be deleted; the server is sent that row's
        // ids value.
        if (accountList != null && accountList.get(position) != null && !CommonUtil.isEmpty(accountList.get(position).getLogin_account())) {
            NetApi.reqDeleteBranch(this, accountList.get(position).getIds(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result;
                    if (responseBody != null) {
                        try {
                            result = new String(responseBody);
                            LogUtil.log("result----" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.getString("resultCode");
                            String msg = jsonObject.getString("msg");
                            if ("00".equals(resultCode)) {
                                // Removes the row at deletePosition, which deleteEmployer sets to
                                // this same position before calling, then redraws.
                                accountList.remove(deletePosition);
                                mAdapter.refreshData(accountList);
                                mAdapter.notifyDataSetChanged();
                                CommonUtil.showToastMessage(PermissionActivityNew.this, "删除成功");
                            } else {
                                CommonUtil.showToastMessage(PermissionActivityNew.this, msg);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                    // Re-enables the pull gesture and clears refreshState, as after a list load.
                    doneRefresh();
                }

                // Network failures show a message, and the row stays in the list.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CommonUtil.showToastMessage(PermissionActivityNew.this, "删除失败");
                }
            });
        }
    }

    /**
     * 重置密码
     */
    public void resetPassword(final int position) {
        if (accountList != null && accountList.get(position) != null && !CommonUtil.isEmpty(accountList.get(position).getLogin_account())) {
            // The wait dialog is hidden in both the success and the failure handler.
            showWaitDialog("正在重置密码...");
            NetApi.resetBranchPassword(this, accountList.get(position).getIds(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        hideWaitDialog();
                        String result;
                        if (responseBody != null) {
                            result = new String(responseBody);
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.getString("resultCode");
                            String msg = jsonObject.getString("msg");
                            if ("00".equals(resultCode)) {
                                // loginInfo arrives as a JSON string nested in the response and is
                                // parsed a second time.
                                JSONObject loginInfo = new JSONObject(jsonObject.getString("loginInfo"));
                                Intent intent = new Intent(PermissionActivityNew.this, PermissionSuccessActivity.class);
                                intent.putExtra("login_account", loginInfo.getString("login_account"));
                                intent.putExtra("login_password", loginInfo.getString("login_password"));
                                // The account and the new password from loginInfo are shown on the
                                // success screen; type 0 is passed along with them.
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            } else {
                                CommonUtil.showToastMessage(PermissionActivityNew.this, msg);
                            }
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                    doneRefresh();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                }
            });
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Ignored while a refresh is in flight; doneRefresh sets refreshState back to 0.
        if (refreshState != 1) {
            // Clears the rows and turns auto-load off before the request, so the list stays empty
            // until page 1 arrives.
            accountList.clear();
            rvList.setAutoLoadMoreEnable(false);
            mAdapter.notifyDataSetChanged();
            setSwipeRefreshLoadingState();
            page = 1;
            refreshState = 1;
            getData(page, pageSize);
        }
    }

    /**
     * 刷新完成
     */
    public void doneRefresh() {
        // Called at the end of every getData response and after delete and reset responses; it
        // also hides the load-more footer.
        setSwipeRefreshLoadedState();
        refreshState = 0;
        footerContent.setVisibility(View.GONE);
    }


    public void deleteEmployer(final int position) {
        // Logs the row's ids, username and login account before asking for confirmation.
        LogUtil.log("----onItemDeleteClick----" + position + " " + accountList.get(position).getIds() + " " + accountList.get(position).getUsername() + " " +
                accountList.get(position).getLogin_account());
        DialogHelper.showCommonDialog(this, "确定删除该店员？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Stored so the delete success handler removes the row at this position.
                deletePosition = position;
                deleteBranch(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }


    @Override
    public void onResetClick(final int position) {
        DialogHelper.showCommonDialog(this, "确定重置密码？", new DialogInterface.OnClickListener() {
            // The reset request is sent only after the user confirms in the dialog.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                resetPassword(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

    /**
     * Row opened in the detail screen; an edited model returned from that screen replaces the
     * entry at this index.
     */
    int clickedPosition;

    @Override
    public void onItemClick(int position) {
        clickedPosition = position;
        // Request code 2; the row object and its index are passed to the detail screen.
        startActivityForResult(new Intent(PermissionActivityNew.this, PermissionDetailActivity.class)
                .putExtra("bean", accountList.get(position))
                .putExtra("position", position), 2);
    }

    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            // Shows the spinner and disables the pull gesture, so another pull cannot start while
            // loading; setSwipeRefreshLoadedState reverses both.
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes accountList to the adapter again whenever this screen returns to the foreground.
        mAdapter.refreshData(accountList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Builds a row from the add screen's extras and puts it at the top of the
                    // list, at index 0.
                    McerchAccountModel accountModel = new McerchAccountModel();
                    accountModel.setRole_name(data.getStringExtra("role_name"));
                    accountModel.setIds(data.getStringExtra("ids"));
                    accountModel.setUsername(data.getStringExtra("username"));
                    accountModel.setLogin_account(data.getStringExtra("login_account"));
                    accountModel.setRole(data.getStringExtra("role"));
                    accountModel.setPhone(data.getStringExtra("phone"));
                    accountModel.setCanRefund(data.getStringExtra("canRefund"));
                    LogUtil.error("data" + data.getStringExtra("role"));
                    accountList.add(0, accountModel);
                    mAdapter.refreshData(accountList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // RESULT_OK from the detail screen means the account was deleted there.
                        // Its index comes back as a string extra, is parsed, and that row is
                        // removed.
                        deletePosition = Integer.parseInt(data.getStringExtra("position"));
                        accountList.remove(deletePosition);
                        mAdapter.refreshData(accountList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // A result code of 0 (RESULT_CANCELED) carries the edited model under "model",
                    // which replaces the row at clickedPosition.
                    if (resultCode == 0) {
                        McerchAccountModel accountModel = (McerchAccountModel) data.getSerializableExtra("model");
                        accountList.set(clickedPosition, accountModel);
                        mAdapter.refreshData(accountList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each row gets one right-side delete item, 60dp wide converted to pixels and as tall
            // as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);

            SwipeMenuItem deleteItem = new SwipeMenuItem(PermissionActivityNew.this)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
            // Closes the swipe menu before acting on the tap.
            closeable.smoothCloseMenu();
            // -1: menu on the right side
            if (direction == -1) {
                // Delete is the only item added to the right menu, so index 0 is delete, and it
                // goes through the confirmation dialog.
                if (menuPosition == 0) {
                    deleteEmployer(position);
                }
            }
        }
    };
}
