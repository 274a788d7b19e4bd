/*
 * Lets the user pick a packet kind before creating one. A two-page pager holds the kinds, and two
 * tab labels mirror the current page. It requires a PocketSetting passed through getIntent. Its
 * return and share codes decide the starting page and whether a page's buttons may proceed. Page
 * callbacks from HBCreateTypePageAdptar go through initType, which fills hbModel and opens
 * HBCreateDetailActivity. A RESULT_OK coming back is passed up to the caller, and this screen
 * closes.
 */
package com.zj.mpocket.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.HBCreateTypePageAdptar;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.fragment.memberhb.HBLayout1Fragment;
import com.zj.mpocket.fragment.memberhb.HBLayout2Fragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives page button callbacks as the adapter's listener, registered in initViews.
 */
public class NewHBCreateTypeActivity extends BaseActivity implements HBCreateTypePageAdptar.OnPageClickListener {

    @BindView(com.kdgh.mpocket.R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ending)
    TextView ending;
    @BindView(R.id.going_go_Tizzy_T)
    TextView goingGO;


    String[] tabTitles = new String[]{"消费红包", "分享红包"};
    List<Fragment> fragments;
    /**
     * Survives round trips: onActivityResult replaces it with the model the detail screen returns.
     */
    HBModel hbModel = new HBModel();
    PocketSetting pocketSetting;

    /**
     * Builds the launch intent. The setting goes in as a Serializable extra under "setting", which
     * initViews reads back, so it must not be null.
     */
    public static Intent getIntent(Context context, PocketSetting setting) {
        Intent intent = new Intent(context, NewHBCreateTypeActivity.class);
        intent.putExtra("setting", setting);
        return intent;
    }


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hb_create_type_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.create_hb;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.icon_hb_help;
    }

    @Override
    protected void initViews() {
        tvRight.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.header_title)).setTextColor(getResources().getColor(R.color.main_black));
        tvRight.setPadding(0, 0, 0, 0);
        // Calls the Activity's own getIntent(), not the static helper above. A missing extra makes
        // the check below fail with a NullPointerException.
        pocketSetting = (PocketSetting) getIntent().getSerializableExtra("setting");
        fragments = new ArrayList<>();
        fragments.add(HBLayout1Fragment.newInstance("0"));
        fragments.add(HBLayout2Fragment.newInstance("1"));
        HBCreateTypePageAdptar pageAdptar = new HBCreateTypePageAdptar(this);
        pageAdptar.setListener(this);
        viewpager.setPageMargin(CommonUtil.dip2px(this, 12));
        viewpager.setAdapter(pageAdptar);
        // Default look: the first tab (consumption packets) is highlighted.
        goingGO.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_select));
        ending.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_gary));
        goingGO.setSelected(true);

        // When a return packet cannot be added, the screen opens on page 1. The page listener is
        // attached below this call, so the tab backgrounds and selection are set by hand here.
        if (!"00".equals(pocketSetting.getCanAddReturnPocketCode())) {
            viewpager.setCurrentItem(1);
            goingGO.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_select_gary));
            ending.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_select_right));
            goingGO.setSelected(false);
            ending.setSelected(true);
        }
        // Swaps the backgrounds and selected flags on each page change. The check on
        // goingGO.isSelected in OnClick depends on these flags.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    goingGO.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_select));
                    ending.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_gary));
                } else {
                    goingGO.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_select_gary));
                    ending.setBackground(getResources().getDrawable(R.drawable.bg_tab_type_hb_select_right));

                }
                if (position == 1) {
                    goingGO.setSelected(false);
                    ending.setSelected(true);
                } else {
                    goingGO.setSelected(true);
                    ending.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help icon opens HBSearchActivity with request code 1. Its result is handled
                // by the same branch as the detail screen.
                startActivityForResult(new Intent(NewHBCreateTypeActivity.this, HBSearchActivity.class), 1);
            }
        });
    }

    @Override
    public void onGDHBListener(int position) {
        initType(position, 1);
    }

    @Override
    public void onSJHBListener(int position) {
        initType(position, 2);
    }

    @Override
    public void onPageBtnPosition(int position) {

    }


    /**
     * A page whose kind cannot be added shows a message and, after 1000 ms, swipes to the other
     * page without opening anything. Position 1 needs the share code to be "00", position 0 the
     * return code. Any other position skips both checks.
     */
    private void initType(int position, int pocketType) {
        if (position == 1) {
            if (!"00".equals(pocketSetting.getCanAddSharePocketCode())) {
                showMessage("已存在分享红包");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewpager.setCurrentItem(0);
                    }
                }, 1000);
                return;
            }
        } else if (position == 0) {
            if (!"00".equals(pocketSetting.getCanAddReturnPocketCode())) {
                showMessage("已存在消费返红包");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewpager.setCurrentItem(1);
                    }
                }, 1000);
                return;
            }
        }
        // Activity type is 7 for page 1 and 8 otherwise. For example, onSJHBListener(0) with the
        // return code "00" gives activity type 8 and pocket type 2.
        int type = position == 1 ? 7 : 8;
        hbModel.setActivity_type(type);
        hbModel.setPocketSetting(pocketSetting);
        hbModel.setPocket_type(pocketType);
        startActivityForResult(HBCreateDetailActivity.getIntent(this, hbModel), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is passed on to MemberHBMainActivity, which then refreshes its add
        // permissions. Any other result keeps the returned "model" extra, so the detail screen's
        // input survives the next launch.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (data != null) {
                hbModel = (HBModel) data.getSerializableExtra("model");
            }
        }
    }

    @OnClick({R.id.ending, R.id.going_go_Tizzy_T})
    public void OnClick(View view) {
        // Switches pages only when the tapped tab is not already the selected one.
        switch (view.getId()) {
            case R.id.going_go_Tizzy_T:
                if (!goingGO.isSelected())
                    viewpager.setCurrentItem(0);
                break;
            case R.id.ending:
                if (!ending.isSelected())
                    viewpager.setCurrentItem(1);
                break;
        }
    }
}
