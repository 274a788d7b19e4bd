/*
 * Lists merchant sub-accounts page by page from NetApi.getMcerchAccountList, with pull-to-refresh
 * at the top and automatic load-more at the bottom, both feeding getData. A long press on a row
 * offers a password reset or a delete; on success the reset opens PermissionSuccessActivity with
 * the returned credentials and the delete removes the row. The header's right icon opens
 * PermissionAddActivity for a result, and a returned account is appended locally without
 * reloading. accountList is the one list all these paths change and hand to the adapter, while
 * page, loadingState and hasMore keep refresh and load-more apart.
 */
package com.zj.mpocket.activity.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.PermissionAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.McerchAccountModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PermissionActivity extends BaseActivity implements PermissionAdapter.OnRecyclerViewListener, LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
	@BindView(R.id.rvList) LoadMoreRecyclerView rvList;
	@BindView(R.id.swiperefreshlayout) SwipyRefreshLayout swiperefreshlayout;
	private PermissionAdapter mAdapter;
	int pageSize = 10;
	/**
	 * One-based page number of the last page requested.
	 */
	int page = 1;
	int loadingState = 0; // 1 while a refresh is in progress
	int totalPages = 0;
	/**
	 * Row chosen in the delete dialog; -1 until a delete is confirmed, read by the delete success
	 * handler.
	 */
	int selectedIndex = -1;
	/**
	 * True while the server reports pages beyond the current one; controls auto load-more.
	 */
	boolean hasMore = false;

	List<McerchAccountModel> accountList = new ArrayList<McerchAccountModel>();

	@Override protected boolean isBackEnabled() {
		return true;
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_permission;
	}

	@Override protected int getTitleResId() {
		return R.string.permission_manage_title;
	}

	@Override protected int getRightIconRes() {
		return R.drawable.btn_add;
	}

	@Override protected void initViews() {
		// Request code 1 here is the one onActivityResult checks before appending the new account.
		findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivityForResult(new Intent(PermissionActivity.this, PermissionAddActivity.class), 1);
			}
		});

		swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		swiperefreshlayout.setOnRefreshListener(this);

		rvList.setHasFixedSize(true);
		rvList.setLoadMoreListener(this);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rvList.setLayoutManager(linearLayoutManager);
		// hasMore is still false here, so auto load-more stays off until the first page reports
		// more pages.
		rvList.setAutoLoadMoreEnable(hasMore);

		// Ids saved under the user_info_gh preferences go to the adapter; null when nothing was
		// saved.
		String ids = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
		mAdapter = new PermissionAdapter(new ArrayList<McerchAccountModel>(), ids);
		mAdapter.setOnRecyclerViewListener(this);
		rvList.setAdapter(mAdapter);
		rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
		// Loads page 1 at once; onRefresh also sets loadingState, so a pull during this load is
		// ignored.
		onRefresh();
	}

	/**
	 * Fetches one page and appends it to accountList, so a caller starting over must clear the
	 * list first. Only page 1 shows the wait dialog.
	 */
	private void getData(final int curPage, int pageSizes) {
		if (curPage == 1) {
			showWaitDialog();
		}
		NetApi.getMcerchAccountList(this, curPage, pageSizes, -1, new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				hideWaitDialog();
				if (responseBody != null) {
					try {
						String responseStr = (new String(responseBody));
						LogUtil.log("result----" + responseStr);
						JSONObject obj = new JSONObject(responseStr);
						String resultCode = obj.getString("resultCode");
						String resultMsg = obj.getString("msg");
						// Only resultCode "00" counts as success; any other code shows the
						// server's message and closes the screen.
						if ("00".equals(resultCode)) {
							String merList = obj.getString("merList");
							if (!CommonUtil.isEmpty(merList)) {
								List<McerchAccountModel> modelList = JSON.parseArray(merList, McerchAccountModel.class);
								if (modelList != null && modelList.size() > 0) {
									accountList.addAll(modelList);
									mAdapter.refreshData(accountList);
									// totalPage arrives as a string. With totalPage "3", page 2
									// leaves hasMore true and page 3 sets it false, which stops
									// further load-more.
									if (curPage < Integer.parseInt(obj.getString("totalPage"))) {
										hasMore = true;
									} else {
										hasMore = false;
									}
									// loadingState is 1 only during a refresh, which gets a full
									// redraw and a fresh auto-load setting; a load-more page
									// instead ends the load-more cycle with notifyMoreFinish.
									if (loadingState == 1) {
										mAdapter.notifyDataSetChanged();
										rvList.setAutoLoadMoreEnable(hasMore);
									} else {
										rvList.notifyMoreFinish(hasMore);
									}
								} else {
									showMessage("暂无数据记录");
								}
							}
						} else {
							CommonUtil.showToastMessage(PermissionActivity.this, resultMsg);
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						CommonUtil.showToastMessage(PermissionActivity.this, "数据解析失败");
						// On a parse failure during load-more, the list's pending load is still
						// ended with the current hasMore.
						if (curPage > 1) {
							rvList.notifyMoreFinish(hasMore);
						}
					}
				}
				// Runs for every success callback, including a null body, so the swipe control is
				// re-enabled and loadingState reset.
				doneRefresh();
			}

			@Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed later page is rolled back only if page still points at it, so the next
				// load-more asks for the same page. Example: page 3 fails, page drops to 2, and
				// the next onLoadMore requests 3 again.
				if (curPage > 1) {
					if (page == curPage) {
						page--;
					}
					rvList.notifyMoreFinish(hasMore);
				}
				doneRefresh();
				hideWaitDialog();
			}
		});
	}

	//删除员工
	public void deleteBranch(final int position) {
		if (accountList == null || accountList.get(position) == null) {
			return;
		}
		// Rows without a login account get no delete request.
		if (CommonUtil.isEmpty(accountList.get(position).getLogin_account())) {
			return;
		}
		NetApi.reqDeleteBranch(this, accountList.get(position).getIds(), new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String responseStr = (new String(responseBody));
						LogUtil.log("result----" + responseStr);
						JSONObject obj = new JSONObject(responseStr);
						String resultCode = obj.getString("resultCode");
						String resultMsg = obj.getString("msg");
						if ("00".equals(resultCode)) {
							// Removes by selectedIndex, which deleteEmployer sets to the confirmed
							// position just before calling this method.
							accountList.remove(selectedIndex);
							mAdapter.refreshData(accountList);
							mAdapter.notifyDataSetChanged();
							CommonUtil.showToastMessage(PermissionActivity.this, "删除成功");
						} else {
							CommonUtil.showToastMessage(PermissionActivity.this, resultMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				doneRefresh();
			}

			@Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				CommonUtil.showToastMessage(PermissionActivity.this, "删除失败，请检查网络后重试");
			}
		});
	}

	//重置密码
	public void resetPassword(final int position) {
		if (accountList == null || accountList.get(position) == null) {
			return;
		}
		// Rows without a login account get no reset request.
		if (CommonUtil.isEmpty(accountList.get(position).getLogin_account())) {
			return;
		}
		NetApi.resetBranchPassword(this, accountList.get(position).getIds(), new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String responseStr = (new String(responseBody));
						LogUtil.log("result----" + responseStr);
						JSONObject obj = new JSONObject(responseStr);
						String resultCode = obj.getString("resultCode");
						String resultMsg = obj.getString("msg");
						if ("00".equals(resultCode)) {
							// loginInfo is a JSON string nested in the response; its account and
							// new password are passed to PermissionSuccessActivity with type 0.
							JSONObject userInfoObj = new JSONObject(obj.getString("loginInfo"));
							Intent intent = new Intent(PermissionActivity.this, PermissionSuccessActivity.class);
							intent.putExtra("login_account", userInfoObj.getString("login_account"));
							intent.putExtra("login_password", userInfoObj.getString("login_password"));
							intent.putExtra("type", 0);
							startActivity(intent);
						} else {
							CommonUtil.showToastMessage(PermissionActivity.this, resultMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				doneRefresh();
			}

			@Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				CommonUtil.showToastMessage(PermissionActivity.this, "重置密码失败，请检查网络后重试");
			}
		});
	}

	@Override public void onLoadMore() {
		// The Handler posts to the calling thread's looper; page advances only when the 1000 ms
		// delay ends, and getData then loads that page.
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				page++;
				getData(page, pageSize);
			}
		}, 1000);
	}

	@Override public void onRefresh() {
		// Ignored while a refresh is in flight. Otherwise the list is cleared, paging restarts at
		// 1 and the swipe control stays locked until doneRefresh.
		if (loadingState != 1) {
			accountList.clear();
			setSwipeRefreshLoadingState();
			page = 1;
			loadingState = 1;
			getData(page, pageSize);
		}
	}

	/**
	 * Called after list responses and after delete and reset replies; clearing loadingState lets
	 * the next pull start a refresh.
	 */
	public void doneRefresh() {
		setSwipeRefreshLoadedState();
		loadingState = 0;
	}

	public void deleteEmployer(final int position) {
		LogUtil.log("----onItemDeleteClick----" + position + " " + accountList.get(position).getIds() + " " + accountList.get(position).getUsername() + " "
				+ accountList.get(position).getLogin_account());
		DialogHelper.showCommonDialog(this, "确定删除该店员？", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// selectedIndex is recorded only once the user confirms, right before the delete
				// request.
				selectedIndex = position;
				deleteBranch(position);
			}
		}, null);
	}

	@Override public void onLongClick(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
		String[] arr = new String[] { "重置密码", "删除" };
		builder.setItems(arr, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// Item 0 resets the password; the other choice deletes, after a confirmation
				// dialog.
				if (which == 0) {
					resetPassword(position);
				} else {
					deleteEmployer(position);
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	private void setSwipeRefreshLoadingState() {
		if (swiperefreshlayout != null) {
			swiperefreshlayout.setRefreshing(true);
			// Disabling the layout while loading keeps another pull from firing during the
			// request.
			swiperefreshlayout.setEnabled(false);
		}
	}

	private void setSwipeRefreshLoadedState() {
		if (swiperefreshlayout != null) {
			swiperefreshlayout.setRefreshing(false);
			swiperefreshlayout.setEnabled(true);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 1 is handled; the new row is built from the returned
		// extras and appended at the end of the list.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			McerchAccountModel mcerchAccountModel = new McerchAccountModel();
			mcerchAccountModel.setRole_name(data.getStringExtra("role_name"));
			mcerchAccountModel.setIds(data.getStringExtra("ids"));
			mcerchAccountModel.setUsername(data.getStringExtra("username"));
			mcerchAccountModel.setLogin_account(data.getStringExtra("login_account"));
			accountList.add(mcerchAccountModel);
			mAdapter.refreshData(accountList);
			mAdapter.notifyDataSetChanged();
		}
	}
}
