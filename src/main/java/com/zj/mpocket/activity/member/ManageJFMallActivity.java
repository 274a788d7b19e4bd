/*
 * Shows mall goods in a swipe-to-refresh recycler backed by JFMallAdapter, with a count line above
 * it. Tapping a row opens GoodsDetailsActivity, and the right title text opens NewGoodsActivity,
 * and neither passes extras. No view here is click-bound through annotations, so
 * ManageJFMallActivity_ViewBinding only assigns fields. The count is coloured with this class's
 * own setTextColor helper.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.JFMallAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class ManageJFMallActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{

    @BindView(R.id.manager_recycler)
    LoadMoreRecyclerView manager_recycler;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.mall_number)
    TextView mallNumber;
    /**
     * Never assigned in this class, so it is false when handed to setAutoLoadMoreEnable.
     */
    private boolean hasMore;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.manager_jf_mall_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_jf_gl;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Sets new_mall as the right title text. The header_right handler below makes it open
        // NewGoodsActivity.
        setRightText(R.string.new_mall);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);

        swiperefreshlayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        manager_recycler.setLayoutManager(linearLayoutManager);
        manager_recycler.setLoadMoreListener(this);
        // hasMore is false here, so automatic load-more starts switched off.
        manager_recycler.setAutoLoadMoreEnable(hasMore);

        // Fifteen fixed strings are given to JFMallAdapter as its data.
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

        manager_recycler.setFocusable(false);
        JFMallAdapter adapter = new JFMallAdapter(this, list);
        manager_recycler.setAdapter(adapter);

        // Adds a vertical-list divider with size argument 20 in ui_base_gray between rows.
        manager_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 20, R.color.ui_base_gray));

        manager_recycler.setLayoutManager(new LinearLayoutManager(this));

        // For "4", setTextColor yields <font color="#EB8C24">4</font>, which String.format puts
        // into mall_number_desc and Html.fromHtml renders as coloured text. If the resource has no
        // format placeholder, the number does not appear.
        mallNumber.setText(Html.fromHtml(String.format(getString(R.string.mall_number_desc), setTextColor("4"))));

        // The position is ignored, so every row opens the same goods detail screen.
        adapter.setOnRecyclerViewListener(new JFMallAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(ManageJFMallActivity.this,GoodsDetailsActivity.class));
            }
        });

        // header_right is found by id here and is not part of the binding class.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ManageJFMallActivity.this,NewGoodsActivity.class));
            }
        });
    }

    /**
     * Wraps the given text in a font tag with colour #EB8C24. The text is not escaped, so any
     * markup in it is also parsed by Html.fromHtml.
     */
    private String setTextColor(String number) {
        return "<font color=\"#EB8C24\">" + number + "</font>";
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
