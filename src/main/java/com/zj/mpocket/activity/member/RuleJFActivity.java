/*
 * Handles the toggle on the points-rule screen through confirm dialogs instead of flipping it
 * directly. When the toggle is off, confirming the dialog turns it on. When it is on, confirming
 * opens EditRuleActivity and turns it off.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.view.SureDialog;

public class RuleJFActivity extends BaseActivity {
    @BindView(R.id.checkbox_toggle)
    ImageView imgOpen;
    /**
     * The selected state of imgOpen stands for on or off, and only the dialogs' confirm listeners
     * change it.
     */
    @OnClick({R.id.checkbox_toggle})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_toggle:
                // The state is only changed in the confirm callback, so dismissing the dialog any
                // other way leaves the toggle as it was.
                if (!imgOpen.isSelected()) {
                    SureDialog.createTwoBtnDialog(this, "去设置", "取消", "需先开启正式会员分类", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imgOpen.setSelected(true);
                        }
                    }).show();
                }else {
                    // Starts the rule editor before clearing the selection; the toggle is off when
                    // the user returns.
                    SureDialog.createTwoBtnDialog(this, "去配置", "", "请先配置后再开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(RuleJFActivity.this,EditRuleActivity.class));
                            imgOpen.setSelected(false);
                        }
                    }).show();
                }
                break;
        }
    }
    @Override
    protected void initViews() {


    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rule_jf_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_jf_gz;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
