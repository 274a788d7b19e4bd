/*
 * Shows the payment summary for one membership package that arrives in the launching Intent under
 * the key "model". getIntent builds that Intent and initView reads it back. The activity must
 * therefore be started with an Intent carrying a serializable PackageModel under that key. The pay
 * button only shows a message.
 */
package com.zj.mpocket.activity.my.service;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.PackageModel;
import com.zj.mpocket.utils.TimeUtils;

public class MemberPayActivity extends Base2Activity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;

    PackageModel packageModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_pay;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_open_pay;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.member_hb_bg);
        // Reads the model stored by getIntent. If the extra is absent this yields null and the
        // next line throws.
        packageModel= (PackageModel) getIntent().getSerializableExtra("model");
        tvTitle.setText(packageModel.getPackage_name());
        // The same package price fills both price views, each followed by the 元 unit character.
        tvPrice1.setText(packageModel.getPackage_price()+"元");
        tvPrice2.setText(packageModel.getPackage_price()+"元");
        // The time text is computed by TimeUtils from the package's member_mon value.
        tvTime.setText(TimeUtils.getNextMonthTime(packageModel.getMember_mon()));
    }
    /**
     * The key "model" must match the one read in initView.
     */
    public static Intent getIntent(Context context, PackageModel model) {
        Intent intent=new Intent(context,MemberPayActivity.class);
        intent.putExtra("model",model);
        return intent;
    }

    @OnClick(R.id.tvPay)
    public void onClick() {
        showMessage("尚未接通");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
