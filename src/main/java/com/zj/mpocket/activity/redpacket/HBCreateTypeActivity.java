/*
 * Starts red packet creation by showing two pager pages, one per packet kind, and reading a
 * PocketSetting passed in with the intent. Codes in the setting other than "00" block a kind: the
 * pager moves away from that page, and tapping its button shows a message. A valid tap records
 * activity type 7 or 8 and the setting in hbModel, then starts the name screen with request code
 * 1. onActivityResult finishes this screen on RESULT_OK and otherwise takes back any model
 * returned. The header's right button opens a search screen with the same request code.
 */
package com.zj.mpocket.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.HBCreateTypePageAdptar;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.indicator.PageIndicatorView;
import com.zj.mpocket.view.indicator.animation.AnimationType;

public class HBCreateTypeActivity extends Base2Activity implements HBCreateTypePageAdptar.OnPageClickListener {
    @BindView(com.kdgh.mpocket.R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    /**
     * One model is reused across launches. It is replaced when a later screen returns its own
     * copy.
     */
    HBModel hbModel = new HBModel();
    PocketSetting setting;
    public static Intent getIntent(Context context, PocketSetting setting) {
        Intent intent = new Intent(context, HBCreateTypeActivity.class);
        intent.putExtra("setting", setting);
        return intent;
    }

    @Override
    public void onSJHBListener(int type) {//随机红包
    }

    @Override
    public void onGDHBListener(int type) {//固定红包
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundResource(R.drawable.bg_member_hb_type);
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This launch also uses request code 1, so its result goes through the same branch
                // of onActivityResult as the name screen's result.
                startActivityForResult(new Intent(HBCreateTypeActivity.this, HBSearchActivity.class), 1);
            }
        });
        // The intent must carry the setting, because it is used at once and again on every page
        // tap.
        setting = (PocketSetting)getIntent().getSerializableExtra("setting");
        LogUtil.log(setting.toString());
        HBCreateTypePageAdptar adapter = new HBCreateTypePageAdptar(this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        // The indicator follows the pager and marks the current page with the orange color on a
        // white background.
        indicator.setRadius(3);
        indicator.setPadding(5);
        indicator.setAnimationType(AnimationType.THIN_WORM);
        indicator.setInteractiveAnimation(true);
        indicator.setViewPager(viewpager);
        indicator.setSelectedColor(getResources().getColor(R.color.color_eb8c24));
        indicator.setUnselectedColor(Color.WHITE);
        // When the share code is not "00", the screen opens on page 1, so the blocked first page
        // is not shown first.
        if("00".equals(setting.getCanAddSharePocketCode()) == false) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageBtnPosition(int position) {
        // Page 0 is refused unless the share code is "00". After a message, the pager moves to
        // page 1 one second later. For example, with code "01", tapping page 0 shows the message
        // and then swipes to page 1.
        if(position == 0 && "00".equals(setting.getCanAddSharePocketCode()) == false) {
            showToast("已存在分享红包");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewpager.setCurrentItem(1);
                }
            }, 1000);
            return;
        }
        // Page 1 has the same rule, using the return code and moving back to page 0.
        if(position == 1 && "00".equals(setting.getCanAddReturnPocketCode()) == false) {
            showToast("已存在消费返红包");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewpager.setCurrentItem(0);
                }
            }, 1000);
            return;
        }
        // Position 0 maps to type 7, and any other position maps to 8.
        int type;
        if(position == 0) {
            type = 7;
        } else {
            type = 8;
        }
        hbModel.setActivity_type(type);
        // The setting goes with the model so the name screen can read the maximum time from it for
        // its date pickers.
        hbModel.setPocketSetting(setting);
        startActivityForResult(HBCreateNameActivity.getIntent(this, hbModel), 1);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hbcreate_type;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_hb_create_type;
    }

    @Override
    protected int getRightResId() {
        return R.drawable.icon_member_hb_type_new;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            // Success from the next screen closes this one as well and passes RESULT_OK up.
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                if(data != null) {
                    hbModel = (HBModel)data.getSerializableExtra("model");
                }
            }
        }
    }
}
