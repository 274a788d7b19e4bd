/*
 * Shows the red packets received, 20 per page. packageList is shared with the adapter, so whatever
 * getRedPackageList puts into it is what the rows display. The first page comes from initViews and
 * from pull to refresh and replaces the list, while load more asks for pageIndex + 1 and appends.
 * pageIndex moves only when a page arrives with a success code, so a failed load more asks for the
 * same page again.
 */
package com.zj.mpocket.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的红包：分页列表（每页 20 条），下拉刷新从第一页重新取，一个红包都没有时显示 no_data
 */
public class RedPackageActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvRedPackageList)
    LoadMoreRecyclerView rvRedPackageList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.no_data)
    TextView noDataView;

    List<JSONObject> packageList = new ArrayList<>();
    RedPackageAdapter adapter;
    int pageSize = 20;
    /**
     * The last page loaded with success, not the next one to ask for.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_package;
    }

    @Override
    protected int getTitleResId() {
        return R.string.red_package;
    }

    @Override
    protected void initViews() {
        swiperefreshlayout.setOnRefreshListener(this);
        rvRedPackageList.setLayoutManager(new LinearLayoutManager(this));
        rvRedPackageList.setLoadMoreListener(this);
        adapter = new RedPackageAdapter(packageList);
        rvRedPackageList.setAdapter(adapter);
        rvRedPackageList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // The first load has no pull gesture behind it but takes the same page-1 path as
        // onRefresh.
        getRedPackageList(1);
    }

    @Override
    public void onRefresh() {
        getRedPackageList(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded; pageIndex itself changes only in the
        // success handler.
        getRedPackageList(pageIndex + 1);
    }

    public void getRedPackageList(final int page) {
        NetApi.getRedPackageList(this, page, pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                swiperefreshlayout.setRefreshing(false);
                String str = new String(bytes);
                LogUtil.log(">>>>>>>getRedPackageList>>>>>" + str);
                JSONObject object = JSON.parseObject(str);
                // Any code but "00" stops here: loading more is reset and msg is toasted, while
                // pageIndex and the list stay as they were.
                if (!"00".equals(object.getString("resultCode"))) {
                    rvRedPackageList.setLoadingMore(false);
                    CommonUtil.showToastMessage(RedPackageActivity.this, object.getString("msg"));
                    return;
                }
                pageIndex = page;
                // Page 1 replaces the list, so a refresh also drops the rows loaded from later
                // pages.
                if (page == 1) {
                    packageList.clear();
                }
                packageList.addAll(JSON.parseArray(object.getString("data"), JSONObject.class));
                // no_data shows only when nothing at all is loaded, not when a later page comes
                // back empty.
                noDataView.setVisibility(packageList.isEmpty() ? View.VISIBLE : View.GONE);
                // More remains while the page just shown is below totalPage: page 2 of 3 gives
                // true, page 3 of 3 gives false. A missing totalPage reads as 0, which gives
                // false.
                rvRedPackageList.notifyMoreFinish(page < object.getIntValue("totalPage"));
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                swiperefreshlayout.setRefreshing(false);
                rvRedPackageList.setLoadingMore(false);
                CommonUtil.showToastMessage(RedPackageActivity.this, "加载失败，请下拉重试");
            }
        });
    }

    /**
     * 一行一个红包：名称、领取时间、金额
     */
    static class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.ViewHolder> {
        /**
         * Held by reference, not copied, so it follows the changes the activity makes to
         * packageList.
         */
        private final List<JSONObject> list;

        RedPackageAdapter(List<JSONObject> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_package, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            JSONObject model = list.get(position);
            holder.tvName.setText(model.getString("title"));
            holder.tvTime.setText(CommonUtil.timeFormat14(model.getString("receive_time")));
            // Every amount is shown as a gain, with a leading plus and the 元 unit.
            holder.tvAmt.setText("+" + CommonUtil.getDouble2format(model.getString("amount")) + "元");
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvAmt;

            /**
             * The three text views are found once per inflated row, so binding a recycled row does
             * not search its tree again.
             */
            ViewHolder(View view) {
                super(view);
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                tvAmt = (TextView) view.findViewById(R.id.tvAmt);
            }
        }
    }
}
