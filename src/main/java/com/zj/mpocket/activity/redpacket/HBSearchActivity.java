/*
 * Hosts a search page and a detail page as fragments in one container. initView reuses the search
 * fragment by tag if the fragment manager kept it, so a recreated activity does not add a second
 * copy. change hides the search fragment and adds a detail fragment over it with a slide
 * animation. back removes that detail fragment and shows the search fragment again, which kept its
 * state while hidden.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.v4.app.FragmentTransaction;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.fragment.memberhb.HBSearchDetailFragment;
import com.zj.mpocket.fragment.memberhb.HBSearchFragment;

public class HBSearchActivity extends Base2Activity {
    HBSearchFragment searchFragment;
    HBSearchDetailFragment searchDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hbsearch;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_hb_search;
    }

    @Override
    protected int getRightResId() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg_search);

        searchFragment = (HBSearchFragment) getSupportFragmentManager().findFragmentByTag("hb_search");
        if (searchFragment == null) {
            searchFragment = HBSearchFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, searchFragment, "hb_search").commit();
        }
    }

    // 关闭详情，回到搜索页
    public void back() {
        // Requires an earlier change call, because it removes the detail fragment stored there.
        getSupportFragmentManager().beginTransaction().remove(searchDetailFragment).show(searchFragment).commit();
    }

    public void change(final HBSearchDetailFragment fragment) {
        searchDetailFragment = fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        // Hiding rather than removing keeps the search fragment and its views alive for back.
        ft.hide(searchFragment).add(R.id.content_frame, fragment).commit();
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }

}
