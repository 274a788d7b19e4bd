/*
 * Shows a member list screen with a pull-from-top refresh gesture, three tappable sort tabs with
 * up and down arrows, a picker of member groups and a button to a further screen. The four small
 * overrides supply the layout, title, back and menu settings. initViews works on the annotated
 * view fields, so MemberManagerListActivity_ViewBinding must have filled them first. Taps on the
 * tabs, the picker row and the more button all reach onClick. For a tab, onClick first calls
 * initSelect to reset the other two tabs and then flips the tapped tab's arrows.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MemberManagerAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.pickerView.OptionsPickerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class MemberManagerListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.day_income_list)
    LoadMoreRecyclerView dayIncomeList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    /**
     * Passed to setAutoLoadMoreEnable in initViews; nothing in this class assigns it, so the value
     * used there is false.
     */
    private boolean hasMore;
    @BindView(R.id.AppBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv_up_1)
    ImageView ivUp1;
    @BindView(R.id.iv_down_1)
    ImageView ivDown1;
    @BindView(R.id.iv_up_2)
    ImageView ivUp2;
    @BindView(R.id.iv_down_2)
    ImageView ivDown2;
    @BindView(R.id.iv_up_3)
    ImageView ivUp3;
    @BindView(R.id.iv_down_3)
    ImageView ivDown3;
    @BindView(R.id.manager_rel)
    RelativeLayout managerRel;
    @BindView(R.id.layout)
    CoordinatorLayout layout;


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_manager_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.vip_manage;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Sets four colours for the refresh indicator; the direction TOP limits the gesture to
        // pulling down from the top, and the gesture is reported to this activity through
        // onRefresh.
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MemberManagerListActivity.this);
        dayIncomeList.setLayoutManager(linearLayoutManager);
        dayIncomeList.setLoadMoreListener(this);
        dayIncomeList.setAutoLoadMoreEnable(hasMore);

        // Fixed rows handed to MemberManagerAdapter; the list holds 15 strings, so the adapter
        // gets 15 items.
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
        dayIncomeList.setFocusable(false);
        final MemberManagerAdapter memberManagerAdapter = new MemberManagerAdapter(this, list);
        dayIncomeList.setAdapter(memberManagerAdapter);
        // Draws a vertical divider between rows, built from the arguments 20 and the ui_base_gray
        // colour.
        dayIncomeList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 20, R.color.ui_base_gray));
        dayIncomeList.setLayoutManager(new LinearLayoutManager(this));
        // Any row tap opens MemberManagerDetailActivity; the position is not passed on, so every
        // row opens the same screen with no extras.
        memberManagerAdapter.setOnRecyclerViewListener(new MemberManagerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(MemberManagerListActivity.this, MemberManagerDetailActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Replaced by a new picker each time the manager_rel row is tapped.
     */
    OptionsPickerView optionsPicker;
    /**
     * One handler serves five views, and the switch picks the branch by view id.
     */
    @OnClick({R.id.lly_1, R.id.lly_2, R.id.lly_3, R.id.more, R.id.manager_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                startActivity(new Intent(PocketApplication.getContext(), MemberMoreActivity.class));
                break;
            case R.id.lly_1:
                // initSelect must run before the toggle: it resets the other two tabs but leaves
                // this one alone, so its arrows keep the state to flip. Starting from unselected
                // arrows, the first tap on lly_1 sets ivDown1 true and ivUp1 false, and the second
                // sets ivDown1 false and ivUp1 true. Tapping lly_2 in between resets tab 1 to all
                // false.
                initSelect(view.getId());
                tv1.setSelected(true);
                ivDown1.setSelected(!ivDown1.isSelected());
                // Reads ivDown1 after it has flipped, so the two arrows of the tapped tab end up
                // opposite.
                ivUp1.setSelected(!ivDown1.isSelected());
                break;
            case R.id.lly_2:
                // Same select-and-flip pattern as lly_1, applied to the second tab.
                initSelect(view.getId());
                tv2.setSelected(true);
                ivDown2.setSelected(!ivDown2.isSelected());
                ivUp2.setSelected(!ivDown2.isSelected());
                break;
            case R.id.lly_3:
                // Same select-and-flip pattern as lly_1, applied to the third tab.
                initSelect(view.getId());
                tv3.setSelected(true);
                ivDown3.setSelected(!ivDown3.isSelected());
                ivUp3.setSelected(!ivDown3.isSelected());
                break;
            case R.id.manager_rel:
                optionsPicker = new OptionsPickerView(this);
                // Declared final so the listener below can read it; the picker index options1
                // indexes straight into this list.
                final ArrayList<String> pickerItems = new ArrayList<>();
                pickerItems.add("游客会员90人");
                pickerItems.add("普通会员56人");
                pickerItems.add("黄金会员56人");
                pickerItems.add("白金会员56人");
                optionsPicker.setPicker(pickerItems);
                optionsPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only the first index is used, because only one list was given to
                        // setPicker.
                        String tx = pickerItems.get(options1);
                        Toast.makeText(MemberManagerListActivity.this, tx, Toast.LENGTH_SHORT).show();
                    }
                });
                optionsPicker.show();
                break;
        }
    }

    // Clears the selection state of every sort tab except the one with the given id.
    private void initSelect(int id) {
        // Each block skips the tab whose id was passed, so that tab's arrow state survives for
        // onClick to toggle; an id matching no tab clears all three.
        if (id != R.id.lly_1) {
            tv1.setSelected(false);
            ivUp1.setSelected(false);
            ivDown1.setSelected(false);
        }
        if (id != R.id.lly_2) {
            tv2.setSelected(false);
            ivUp2.setSelected(false);
            ivDown2.setSelected(false);
        }
        if (id != R.id.lly_3) {
            tv3.setSelected(false);
            ivUp3.setSelected(false);
            ivDown3.setSelected(false);
        }
    }
}
