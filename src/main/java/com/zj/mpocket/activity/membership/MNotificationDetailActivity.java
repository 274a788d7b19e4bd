/*
 * Shows the detail for one member red-packet notification. It sets the page background, reads the
 * HBModel passed in the "packetModel" extra, and places an HBNotificationDetailFragment in
 * content_frame. The remaining overrides supply the layout, title, back button and menu id to
 * Base2Activity.
 */
package com.zj.mpocket.activity.membership;

import android.content.Intent;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.fragment.memberhb.HBNotificationDetailFragment;
import com.zj.mpocket.model.HBModel;

public class MNotificationDetailActivity extends Base2Activity {
    @Override
    protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);
        Intent intent = getIntent();
        // If the caller did not put a "packetModel" extra, the cast gets null and no fragment is
        // added, so the page shows only its background and title.
        HBModel packetModel = (HBModel) intent.getSerializableExtra("packetModel");
        if (packetModel != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, HBNotificationDetailFragment.newInstance(packetModel, false)).commit();
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.vip_manage_detail;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
