/*
 * Shows a status screen whose image and text are chosen by the "recordIds" intent extra, which is
 * read here as a status code. Tapping the apply area starts an activity by the action string
 * "change.pocket.com.mysdk", passing the merchant id stored in the "user_info_gh" preferences.
 */
package com.zj.mpocket.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

/**
 * 融数
 */

public class LoanRongActivity extends BaseActivity {
    @BindView(R.id.applyLin)
    RelativeLayout applyLin;
    @BindView(R.id.applyImg)
    ImageView applyImg;
    @BindView(R.id.applyText)
    TextView applyText;
    /**
     * Read from preferences under "merchant_id"; it is null when nothing is stored, and the null
     * is then sent as the extra.
     */
    String merchantId;
    public String recordids;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_rong;
    }

    @Override
    protected void initViews() {
        isGotoMain = getIntent().getBooleanExtra("isNotice", false);

        merchantId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        recordids = getIntent().getStringExtra("recordIds");
        // Only the codes "0", "1", "3", "9" and "5" change the layout, and any other code leaves
        // it as defined. Codes "9" and "5" set the picture as the view's background rather than
        // its image.
        if (!StringUtils.isEmpty(recordids)) {
            if (recordids.equals("0")) { //审核通过
                applyText.setText(R.string.loan_rong_text_new);
                applyImg.setImageResource(R.mipmap.loan_pass);
            } else if (recordids.equals("1")) { //审核拒绝
                applyText.setVisibility(View.GONE);
                applyImg.setImageResource(R.mipmap.loan_no_pass);
            } else if (recordids.equals("3")) {
                applyText.setVisibility(View.GONE);
                applyImg.setImageResource(R.mipmap.loan_pass_money);
            } else if (recordids.equals("9")) {
                applyText.setText(R.string.loan_rong_text_apply);
                applyImg.setBackgroundResource(R.mipmap.loan_have_money);
            } else if (recordids.equals("5")) {
                applyText.setVisibility(View.GONE);
                applyImg.setBackgroundResource(R.mipmap.loan_diss);
            }
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.rongshu_title;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    //跳转融数
    @OnClick({R.id.applyLin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.applyLin:
                // A tap does nothing when no code arrived. The intent names only an action, so
                // startActivity throws ActivityNotFoundException if no installed activity handles
                // it.
                if (!StringUtils.isEmpty(recordids)) {
                    Intent intent = new Intent();
                    intent.setAction("change.pocket.com.mysdk");
                    intent.putExtra("merchantId", merchantId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

}
