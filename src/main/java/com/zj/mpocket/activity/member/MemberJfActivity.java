/*
 * Menu screen for member points, where each tapped row starts a different activity. The
 * exchange-list row also passes the boolean extra isChangeList set to true to
 * ExchangeDetailsListActivity.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

/*
* 会员积分主页
* */
public class MemberJfActivity extends BaseActivity {

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_jf_activtity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_integral;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Nothing to set up here, because the binding class wires the rows.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Called through the binding class with the tapped row; the row's id chooses which activity to
     * start, and an id with no matching case does nothing.
     */
    @OnClick({R.id.rel_jf_change, R.id.rel_jf_manager, R.id.rel_jf_setting, R.id.rel_order_list, R.id.rel_service})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rel_jf_change:
                startActivity(new Intent(this, ExchangeDetailsListActivity.class).putExtra("isChangeList", true));
                break;
            case R.id.rel_jf_manager:
                startActivity(new Intent(this, ManageJFMallActivity.class));
                break;
            case R.id.rel_jf_setting:
                startActivity(new Intent(this, RuleJFActivity.class));
                break;
            case R.id.rel_service:
                startActivity(new Intent(this, GoodsExchangeActivity.class));
                break;
        }
    }

}
