/*
 * Shows the member adjustment layout. Its confirm button (R.id.sure) toasts the label of hg_button
 * when that radio button is checked and does nothing otherwise.
 */
package com.zj.mpocket.activity.member;

import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class AdjustmentMemberFLActivity extends BaseActivity {
    @BindView(R.id.hg_button)
    RadioButton hgButton;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adjustment_member_fl_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_adjust;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.sure)
    public void OnClick(View v){
        if(v.getId() == R.id.sure){
            // With hg_button unchecked, pressing confirm gives no feedback at all.
            if(hgButton.isChecked()){
                showToast(hgButton.getText().toString());
            }
        }
    }
}
