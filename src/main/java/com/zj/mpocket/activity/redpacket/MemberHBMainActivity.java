/*
 * Shows the member red-packet screen: two pages of packet lists, a membership status tip, and a
 * button that opens the packet-creation flow. Setup fires getSetting, whose success calls
 * canAddActivity, whose success calls delwithOpenInfo. That chain fills memberMessage and
 * pocketSetting and sets the tip text and the selected state of btnNext. create() and onClick read
 * both fields, and btnNext being selected is what blocks create() from opening
 * NewHBCreateTypeActivity. A RESULT_OK from a child screen clears the "can add" codes and re-runs
 * canAddActivity.
 */
package com.zj.mpocket.activity.redpacket;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.my.service.MemberOpenActivity;
import com.zj.mpocket.adapter.TitleFragmentPagerAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.fragment.memberhb.MemberHBedFragment;
import com.zj.mpocket.fragment.memberhb.MemberHBingFragment;
import com.zj.mpocket.model.MemberMessageModel;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberHBMainActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(com.kdgh.mpocket.R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rlly_try_tip)
    RelativeLayout rllyTryTip;
    @BindView(R.id.tv_try_tip)
    TextView tvTryTip;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.going_go_Tizzy_T)
    TextView goingGO;
    @BindView(R.id.ending)
    TextView ending;
    @BindView(R.id.ll_to_web)
    LinearLayout llWeb;

    /**
     * Titles for the two pages, in adapter order: index 0 is the ongoing list and index 1 the
     * ended list.
     */
    String[] tabTitles = new String[]{"进行中", "已结束"};
    List<Fragment> fragments;
    TitleFragmentPagerAdapter pagerAdapter;

    /**
     * Both stay null until getSetting succeeds with resultCode "00". Every later step checks them
     * before use.
     */
    MemberMessageModel memberMessage;
    PocketSetting pocketSetting;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_hb;
    }

    @Override
    protected int getTitleResId() {
        return R.string.memberhb;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }


    @Override
    protected void initViews() {
        tvRight.setPadding(0, 0, 0, 0);
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help page opens only after the settings have loaded.
                if (pocketSetting != null)
                    startActivity(WebViewActivity.getInstance(MemberHBMainActivity.this, String.format("https://www.merchant-site.example/%s", "WxO2O/merchant/gh/instruction2/index.html"), true, false));
            }
        });
        fragments = new ArrayList<>();
        fragments.add(MemberHBingFragment.newInstance("0"));
        fragments.add(MemberHBedFragment.newInstance("1"));
        pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setPageMargin(CommonUtil.dip2px(this, 12));
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // btnNext starts selected, which create() treats as "cannot create". It stays so until
        // delwithOpenInfo decides otherwise.
        btnNext.setSelected(true);
        goingGO.setSelected(true);

        // Starts the getSetting → canAddActivity → delwithOpenInfo chain. The wait dialog shown
        // here is hidden by both callbacks.
        getSetting();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the two tab labels in step with swipes. The web link row is hidden on both
                // pages.
                if (position == 1) {
                    goingGO.setSelected(false);
                    ending.setSelected(true);
                    llWeb.setVisibility(View.GONE);
                } else {
                    goingGO.setSelected(true);
                    ending.setSelected(false);
                    llWeb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Confirm dialog for non-members. The second listener opens MemberOpenActivity with request
     * code 1, so its result comes back through onActivityResult.
     */
    private void showOpenTip() {
        DialogHelper.showDialog(MemberHBMainActivity.this, "尚未开通会员服务", "付费开通的商户，可以无限制使用红包营销功能，帮你拉到更多的回头客。", "开通", "再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(MemberHBMainActivity.this, MemberOpenActivity.class), 1);
            }
        });
    }


    /**
     * First request of the load chain. With resultCode "00" it parses dataInfo into memberMessage,
     * copies the top-level trail_days_left into it, and parses pocketSetting. Any other code shows
     * the server msg. A JSONException is only printed.
     */
    private void getSetting() {
        showWaitDialog();
        NetApi.getMemberOpenInfo(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String res = new String(responseBody);
                    LogUtil.log("getMemberOpenInfo" + res);
                    try {
                        JSONObject jo = new JSONObject(res);
                        String code = jo.getString("resultCode");
                        if ("00".equals(code)) {
                            memberMessage = JSON.parseObject(jo.getString("dataInfo"), MemberMessageModel.class);
                            memberMessage.setTrail_days_left(jo.getString("trail_days_left"));
                            pocketSetting = JSON.parseObject(jo.getString("pocketSetting"), PocketSetting.class);
                            // The second request needs pocketSetting, because its codes are
                            // written into that object.
                            canAddActivity();
                        } else {
                            showMessage(jo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showMessage("getMemberOpenInfo:获取网络数据失败");
            }
        });
    }

    /**
     * Asks the server which packet kinds may still be added. On "00" it stores the return, share
     * and notice codes on pocketSetting. Those codes feed isCanAddActivity and the checks in
     * onClick and NewHBCreateTypeActivity.
     */
    private void canAddActivity() {
        NetApi.canAddActivity(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String res = new String(responseBody);
                    try {
                        JSONObject jo = new JSONObject(res);
                        String code = jo.getString("resultCode");
                        String msg = jo.getString("msg");
                        if ("00".equals(code)) {
                            // If pocketSetting is null, the codes are dropped and delwithOpenInfo
                            // does not run.
                            if (pocketSetting != null) {
                                pocketSetting.setCanAddReturnPocketCode(jo.getString("canAddReturnPocketCode"));
                                pocketSetting.setCanAddSharePocketCode(jo.getString("canAddSharePocketCode"));
                                pocketSetting.setCanAddNoticePocketCode(jo.getString("canAddNoticePocketCode"));
                                delwithOpenInfo();
                            }
                        } else {
                            showMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showMessage("canAddActivity:获取网络数据失败");
                if (responseBody != null) {
                    LogUtil.log(new String(responseBody));
                }
            }
        });
    }

    /**
     * Sets the tip text and btnNext from the membership status. It also stores hb_max_time on
     * pocketSetting, which travels to the creation screens.
     */
    private void delwithOpenInfo() {
        if (memberMessage == null || pocketSetting == null) {
            showMessage("获取会员开通信息失败");
            return;
        }
        switch (memberMessage.getStatus()) {
            case "0"://体验
                // Trial ("0"): the latest packet time comes from trial_time plus trial_day. The
                // day count shown comes from the server's trail_days_left.
                long maxTime = TimeUtils.getNextDayTimeMillis(memberMessage.getTrial_time(), pocketSetting.getTrial_day());
                int tryDay = StringUtils.getInt2(memberMessage.getTrail_days_left());
                // A count of 0 shows the expired text. A positive count shows it, e.g. 3 formats
                // member_open_try with 3. A negative count leaves the tip unchanged.
                if (tryDay == 0) {
                    tvTryTip.setText(getString(R.string.you_member_open_time_end));
                    btnNext.setSelected(false);
                } else if (tryDay > 0) {
                    tvTryTip.setText(String.format(getString(R.string.member_open_try), tryDay));
                    if (isCanAddActivity()) {
                        btnNext.setSelected(false);

                    } else {
                        btnNext.setSelected(true);

                    }

                }
                pocketSetting.setHb_max_time(TimeUtils.getDate(maxTime));
                break;
            case "1"://正常
                // Normal ("1"): btnNext is deselected only when isCanAddActivity is true.
                if (isCanAddActivity()) {
                    btnNext.setSelected(false);

                } else {
                    btnNext.setSelected(true);

                }
                try {
                    // Days left until end_time. A parse failure lands in the empty catch, which
                    // skips the tip text and the hb_max_time update.
                    String day = TimeUtils.getTwoDayDiffBehind(memberMessage.getEnd_time());
                    int dayInt = Integer.parseInt(day);
                    // A negative count forces btnNext back to selected even if adding is allowed.
                    // Zero, or 1 to 6 days, e.g. "3", shows the remaining days and offers renewal.
                    // Seven or more days leaves the tip unchanged.
                    if (dayInt < 0) {
                        btnNext.setSelected(true);
                        tvTryTip.setText(getString(R.string.you_member_open_time_end));
                    } else if (dayInt == 0) {
                        tvTryTip.setText(String.format(getString(R.string.member_open_time), "0"));
                        tvApply.setText(getString(R.string.member_open_goon));
                    } else if (dayInt < 7) {
                        tvTryTip.setText(String.format(getString(R.string.member_open_time), day));
                        tvApply.setText(getString(R.string.member_open_goon));
                    }
                    pocketSetting.setHb_max_time(memberMessage.getEnd_time());

                } catch (Exception e) {

                }
                break;
            // Status "2" only shows the expired text, so btnNext keeps whatever selection it had.
            case "2"://到期,已取消，过期
                tvTryTip.setText(getString(R.string.you_member_open_time_end));
                break;
            default:
                break;
        }

    }

    /**
     * True when the share or the return code is "00". The notice code is not considered. Callers
     * reach this only after checking that pocketSetting is non-null.
     */
    public boolean isCanAddActivity() {//能否可以添加活动
        return "00".equals(pocketSetting.getCanAddSharePocketCode()) || "00".equals(pocketSetting.getCanAddReturnPocketCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the codes are blanked so that a btn_next tap before the refresh answers
        // goes to canAddActivity instead of create(). btnNext is blocked again until
        // delwithOpenInfo re-decides.
        if (resultCode == RESULT_OK) {
            btnNext.setSelected(true);
            if (pocketSetting != null) {
                pocketSetting.setCanAddReturnPocketCode("");
                pocketSetting.setCanAddSharePocketCode("");
            }
            showWaitDialog();
            canAddActivity();
        }
        // Every result is passed on to both list fragments, whatever the result code.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_apply, R.id.btn_next, R.id.going_go_Tizzy_T, R.id.ending, R.id.ll_to_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // btn_next runs only the step that is still missing. With no settings it reloads
                // everything. With both return and share codes empty it re-queries the codes only.
                // Otherwise it calls create().
                if (memberMessage == null || pocketSetting == null) {
                    getSetting();
                } else if (StringUtils.isEmpty(pocketSetting.getCanAddReturnPocketCode()) && StringUtils.isEmpty(pocketSetting.getCanAddSharePocketCode())) {
                    canAddActivity();
                } else {
                    create();
                }
                break;
            case R.id.tv_apply:
                startActivityForResult(new Intent(this, MemberOpenActivity.class), 1);
                break;
            // The tab labels switch pages only when not already on that page, so tapping the
            // current tab does nothing.
            case R.id.going_go_Tizzy_T:
                if (!goingGO.isSelected())
                    viewpager.setCurrentItem(0);
                break;
            case R.id.ending:
                if (!ending.isSelected())
                    viewpager.setCurrentItem(1);
                break;
            case R.id.ll_to_web:
                startActivity(WebViewActivity.getInstance(this, String.format("https://www.merchant-site.example/%s", "WxO2O/merchant/gh/instruction2/index.html"), true, false));
                break;
        }
    }

    /**
     * Only trial and normal members can proceed. A selected btnNext shows member_hb_can_not_add
     * only when isCanAddActivity is false. Otherwise it is silent.
     */
    private void create() {
        switch (memberMessage.getStatus()) {
            case "0"://体验
            case "1"://正常
                if (btnNext.isSelected()) {
                    if (!isCanAddActivity()) showMessage(getString(R.string.member_hb_can_not_add));
                } else {
                    // Request code 1, so a finished creation returns RESULT_OK here and triggers
                    // the refresh in onActivityResult.
                    startActivityForResult(NewHBCreateTypeActivity.getIntent(this, pocketSetting), 1);
                }
                break;
            case "2"://到期,已取消，过期
                break;
        }
    }

}
