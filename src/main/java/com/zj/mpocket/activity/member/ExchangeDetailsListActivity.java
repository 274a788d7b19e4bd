/*
 * Shows a swipe-to-refresh list backed by MemberManagerAdapter, with a count line above it. When
 * the launch intent carries an "isChangeList" extra, the name row is hidden and a radio group and
 * a "more" link are shown instead. The overridden hooks give the layout, title and title-bar
 * settings. initViews then sets up the views that ExchangeDetailsListActivity_ViewBinding has
 * already assigned. Tapping a row opens MemberManagerDetailActivity, and tapping "more" opens
 * MemberMoreActivity with tag "1".
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MemberManagerAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailsListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{

    @BindView(R.id.manager_recycler)
    LoadMoreRecyclerView managerRecycler;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.mall_number)
    TextView mallNumber;
    @BindView(R.id.name_rel)
    RelativeLayout nameRel;
    @BindView(R.id.is_change_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.more)
    TextView more;
    /**
     * Only read when it is passed to setAutoLoadMoreEnable and never assigned in this class, so it
     * holds its default false there.
     */
    private boolean hasMore;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exchange_details_list_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.dh_detail;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }


    @Override
    protected void initViews() {
        // Only the presence of the extra is checked, not its value. Without it, the three views
        // keep the visibility the layout gives them.
        if (getIntent().hasExtra("isChangeList")){
            nameRel.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
        }
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Refresh is started only from the top edge, and this activity receives it through
        // onRefresh.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);

        swiperefreshlayout.setOnRefreshListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        managerRecycler.setLayoutManager(linearLayoutManager);
        managerRecycler.setLoadMoreListener(this);
        // hasMore is false at this point, so automatic load-more starts switched off even though
        // the listener is registered.
        managerRecycler.setAutoLoadMoreEnable(hasMore);

        // Fifteen fixed strings are handed to the adapter as its data, including repeated entries.
        List<String> list = new ArrayList<>();
        list.add("哈哈");
        list.add("哈哈");
        list.add("哈哈");
        list.add("嘻嘻");
        list.add("哈哈");
        list.add("哈哈");
        list.add("呵呵");
        list.add("哈哈");
        list.add("哈哈");
        list.add("呵呵");
        list.add("哈哈");
        list.add("哈哈");
        list.add("呵呵");
        list.add("哈哈");
        list.add("哈哈");

        managerRecycler.setFocusable(false);
        MemberManagerAdapter adapter = new MemberManagerAdapter(this, list);
        managerRecycler.setAdapter(adapter);

        // Adds a vertical-list divider with size argument 20 in ui_base_gray between rows.
        managerRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 20, R.color.ui_base_gray));

        managerRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The position is ignored, so every row opens the same detail screen and passes no extras.
        adapter.setOnRecyclerViewListener(new MemberManagerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(ExchangeDetailsListActivity.this,MemberManagerDetailActivity.class));
            }
        });

        // Fills the single argument of mall_number_all with the string StringUtils.setTextColor
        // returns for "4". Html.fromHtml then parses the result, so the markup is rendered rather
        // than shown as text.
        mallNumber.setText(Html.fromHtml(String.format(getString(R.string.mall_number_all), StringUtils.setTextColor("4"))));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Attached to the "more" view by the binding class. Clicks arrive through a debouncing
     * listener, so a quick double tap starts MemberMoreActivity once.
     */
    @OnClick({R.id.more})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.more:
                startActivity(new Intent(this, MemberMoreActivity.class).putExtra("tag","1"));
                break;
        }
    }
}
