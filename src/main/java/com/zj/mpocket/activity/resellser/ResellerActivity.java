/*
 * Hosts three fragments behind a bottom navigation bar and switches between them by showing and
 * hiding rather than replacing. initData2 configures the bar, builds the fragment list and puts
 * the first fragment into layFrame. Only then does it register this activity as the tab listener,
 * so the tab callbacks find the list in place. Selecting a tab adds its fragment on first use and
 * only shows it afterwards; unselecting hides it, so each fragment keeps its view and state across
 * switches.
 */
package com.zj.mpocket.activity.resellser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.reseller.ResellerClientFragment;
import com.zj.mpocket.fragment.reseller.ResellerHomeFragment;
import com.zj.mpocket.fragment.reseller.ResellerMyFragment;

import java.util.ArrayList;

public class ResellerActivity extends BaseFragmentActivity implements BottomNavigationBar.OnTabSelectedListener {
    //底部导航栏
    @BindView(R.id.bottom_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Indexed by tab position; built once in initData2.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reseller;
    }

    @Override
    protected int getTitleResId() {
        return R.string.reseller;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    @Override
    protected void initData2() {
        findViewById(R.id.lly_all_header).setVisibility(View.GONE);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.icon_rhome_sel, "首页")
                .setInactiveIconResource(R.drawable.icon_rhome))
                .addItem(new BottomNavigationItem(R.drawable.icon_rclient_sel, "客户")
                        .setInactiveIconResource(R.drawable.icon_rclient))
                .addItem(new BottomNavigationItem(R.drawable.icon_rcommision_sel, "佣金")
                        .setInactiveIconResource(R.drawable.icon_rcommision))
                .setFirstSelectedPosition(0)
                .setInActiveColor(R.color.home_bottom_grey)
                .setActiveColor(R.color.ui_base_cafe)
                .setBarBackgroundColor(R.color.white)
                .initialise();

        // The list has to exist before setDefaultFragment reads index 0 and before tab events
        // arrive.
        fragments = getFragments();
        setDefaultFragment();
        bottomNavigationBar.setTabSelectedListener(this);
        NetApi.resellerLogin(this, false);
    }

    @Override
    public void onTabSelected(int position) {
        // Positions outside the list are ignored, so a fourth bar item with no fragment would
        // select nothing.
        if (fragments != null && (position < fragments.size())) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fragments.get(position);
            // setDefaultFragment has already added fragment 0, and the others are added on their
            // first selection, so later visits only show them.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.layFrame, fragment);
            }
            // Lets the switch go through even after the activity state is saved, at the cost that
            // such a change may not be restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments != null && (position < fragments.size())) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fragments.get(position);
            // Hiding keeps the fragment added, which is why onTabSelected checks isAdded before
            // showing it again.
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layFrame, fragments.get(0));
        // Unlike the tab transactions, a plain commit throws IllegalStateException if the activity
        // state has already been saved.
        ft.commit();
    }

    /**
     * Builds new fragment instances in the same order as the bar items added in initData2.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ResellerHomeFragment.getInstance(0));
        fragments.add(ResellerClientFragment.getInstance());
        fragments.add(ResellerMyFragment.getInstance());
        return fragments;
    }
}
