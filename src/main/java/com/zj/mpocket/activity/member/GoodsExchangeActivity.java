/*
 * Lets the user enter or scan a code and then move on to ConfirmGoodsActivity. The scan button
 * starts ScanCaptureActivity for a result, passing type "3" and request code 0. onActivityResult
 * copies the returned "ids" extra into the search field. The query button opens the confirm screen
 * without passing the field's text.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;

public class GoodsExchangeActivity extends BaseActivity{
    @BindView(R.id.scan_img)
    ImageView scan_img;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.query)
    TextView query;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_exchange_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_jf_fu;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {

    }


    @OnClick({R.id.scan_img,R.id.query})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.scan_img:
                // Request code 0 is the value onActivityResult checks to recognise this scan.
                startActivityForResult(new Intent(GoodsExchangeActivity.this, ScanCaptureActivity.class).putExtra("type","3"), 0);
                break;
            case R.id.query:
                startActivity(new Intent(GoodsExchangeActivity.this, ConfirmGoodsActivity.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent with request code 0 fills the field. A
        // missing "ids" extra gives null, which setText shows as empty text.
        if (null != data && requestCode == 0) {
            String extra = data.getStringExtra("ids");
            et_search.setText(extra);
        }
    }
}
