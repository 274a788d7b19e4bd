/*
 * One screen serves four member lists, chosen by the int extra "type", which defaults to 0: 1
 * exchange, 2 consumption, 3 points, 4 red packets. initViews sets the title, labels, colours and
 * visibilities for the chosen type. It then sets up pull-to-refresh from the top and load-more on
 * the recycler view. Rows come from three fixed in-memory groups of 1, 2 and 3 strings, passed
 * together with type to MemberChangeListAdapter. Tapping change_jf opens a member edit dialog
 * whose two-field callback toasts both entered values.
 */
package com.zj.mpocket.activity.member;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MemberChangeListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.SureDialog;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分汇明细
 * 消费列表
 * 兑换列表
 * 打赏列表
 */
public class ChangeListActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, SwipyRefreshLayout.OnRefreshListener{
    @BindView(R.id.day_income_list)
    LoadMoreRecyclerView dayIncomeList;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;
    @BindView(R.id.change_jf)
    TextView changeJf;
    @BindView(R.id.hb_text)
    TextView hbText;
    @BindView(R.id.dec_member)
    TextView decMember;
    @BindView(R.id.jf_dec_text)
    TextView jfText;
    @BindView(R.id.jf_text)
    TextView jf_text;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.lin_ismanager)
    RelativeLayout linIsmanager;
    /**
     * Passed to setAutoLoadMoreEnable in initViews while still at its default false, so automatic
     * load-more starts disabled.
     */
    private  boolean hasMore;
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_list_activity;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The header title is not bound by the generated binding, and getTitleResId returns 0, so
        // the title text is set here from type.
        TextView headTitle = (TextView)findViewById(R.id.header_title);
        // A missing extra gives 0, which matches no branch below, so every label keeps its layout
        // default.
        int type = getIntent().getIntExtra("type",0);
        // Types 2 and 3 both colour jf_text orange; type 2 turns text_right black, while type 3
        // hides it.
        if(type == 2){
            linIsmanager.setVisibility(View.VISIBLE);
            headTitle.setText(R.string.member_consume_list);
            decMember.setText(R.string.member_lj_money);//累积
            jfText.setText(R.string.member_lj_count);//次
            jf_text.setTextColor(getResources().getColor(R.color.bg_eb8c24));
            text_right.setTextColor(getResources().getColor(R.color.main_black));
        }else if (type == 1){//兑换
            linIsmanager.setVisibility(View.VISIBLE);
            headTitle.setText(R.string.member_dh_list);
            decMember.setText(R.string.member_all_dh_goods);
            jfText.setText(R.string.member_all_dh_jf);
        }else if (type == 4){//红包
            decMember.setText(R.string.member_all_lj);
            jfText.setVisibility(View.GONE);
            hbText.setVisibility(View.VISIBLE);
            headTitle.setText(R.string.member_hb_list);
        }else if (type == 3){//积分
            linIsmanager.setVisibility(View.VISIBLE);
            headTitle.setText(R.string.member_jf_list);
            changeJf.setVisibility(View.VISIBLE);
            changeJf.setText(R.string.member_tz_jf);
            jfText.setVisibility(View.GONE);
            jf_text.setTextColor(getResources().getColor(R.color.bg_eb8c24));
            text_right.setVisibility(View.GONE);
        }
        // The refresh spinner cycles through these four colours.
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置下拉刷新监听
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);
        //设置LinearLayoutManager
        LinearLayoutManager mLayoutManager =  new LinearLayoutManager(this);
        dayIncomeList.setLayoutManager(mLayoutManager);//使用RecyclerView
        //设置加载监听
        dayIncomeList.setLoadMoreListener(this);//设置加载更多监听
        dayIncomeList.setAutoLoadMoreEnable(hasMore);
        // The adapter receives three groups of sizes 1, 2 and 3, for example ["list1"],
        // ["list2","list2"] and three copies of "list3".
        List<List<String>> data = new ArrayList<>();
        List<String> member1 = new ArrayList<>();
        member1.add("list1");
        List<String> member2 = new ArrayList<>();
        member2.add("list2");
        member2.add("list2");
        List<String> member3 = new ArrayList<>();
        member3.add("list3");
        member3.add("list3");
        member3.add("list3");
        data.add(member1);
        data.add(member2);
        data.add(member3);
        // type is passed on as well, so the adapter can lay out rows differently for each list.
        MemberChangeListAdapter mUserAdapter = new MemberChangeListAdapter(this,data,type);
        dayIncomeList.setAdapter(mUserAdapter);
        dayIncomeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        dayIncomeList.setLayoutManager(new LinearLayoutManager(this));
    }
    @OnClick(R.id.change_jf)
    public void OnClick(View v){
        if(v.getId() == R.id.change_jf){
            // Opens a dialog labelled 确定/取消; the edit listener receives the values the user
            // enters.
            SureDialog.createMemberEditDialog(this, "确定", "取消", "需要下载服务包才能使用点餐功能", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new SureDialog.OnEditViewListener() {
                @Override
                public void onEditClick(String content) {

                }

                @Override
                public void onEditMemberClick(String content, String content1) {
                    // The two values are joined with no separator; for example, "10" and "a" give
                    // the toast "结果10a".
                    showToast("结果"+content+content1);
                }
            }).show();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
