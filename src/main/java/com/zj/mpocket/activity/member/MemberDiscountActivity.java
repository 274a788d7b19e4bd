/*
 * Lets a merchant pick a discount for each of six member tiers and checks those choices before
 * confirming. initViews builds one list of discount values, and every tier's picker reads from it.
 * OnClick is reached through the generated binding class and sends each tap to a picker, the
 * on/off toggle or submit. submit requires all six tiers to be filled, and their values must fall
 * strictly from the first tier to the last, checked with compareText on neighbouring pairs.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;
import com.zj.mpocket.view.pickerView.OptionsPickerView;

import java.util.ArrayList;

public class MemberDiscountActivity extends BaseActivity {
    @BindView(R.id.text_pt)
    TextView text_pt;
    @BindView(R.id.text_hj)
    TextView text_hj;
    @BindView(R.id.text_bj)
    TextView text_bj;
    @BindView(R.id.text_zs)
    TextView text_zs;
    @BindView(R.id.text_hg)
    TextView text_hg;
    @BindView(R.id.text_hk)
    TextView text_hk;
    /**
     * The six tappable tier values, in ranking order: submit reads them in this order, and initPop
     * writes the picked value into whichever one was tapped.
     */
    @BindView(R.id.pt_discount)
    TextView pt_discount;
    @BindView(R.id.hj_discount)
    TextView hj_discount;
    @BindView(R.id.bj_discount)
    TextView bj_discount;
    @BindView(R.id.zs_discount)
    TextView zs_discount;
    @BindView(R.id.hg_discount)
    TextView hg_discount;
    @BindView(R.id.hk_discount)
    TextView hk_discount;
    /**
     * Its selected state is the only record of whether discounts are switched on, and only a
     * toggle dialog's confirm button changes it.
     */
    @BindView(R.id.checkbox_toggle)
    ImageView imgOpen;
    /**
     * A new picker replaces this one on every tap, so only the one opened last is kept.
     */
    OptionsPickerView pickerView;
    /**
     * Holds each result of the subtraction loop in initViews before it is copied back and stored.
     */
    double tempDiscount;
    /**
     * Starts one step above 10 so the first value the loop adds is 10.0; the loop lowers it to its
     * end value, so it no longer holds 10.1 afterwards.
     */
    double discountValue = 10.1;//打折的值

    double discountStep = 0.1;//打折的度数增减值
    /**
     * Filled once in initViews and shared by every picker, which indexes it by its first
     * selection; it holds Double values that initPop turns into text.
     */
    ArrayList<Object> discountOptions = new ArrayList<>();//打折的值
    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_discount_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_discount;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.edit);
        // Each pass subtracts one step and appends the result, so 10.1 gives 10.0, then 9.9, and
        // so on down to 0.1, where the test 0.1 > 0.1 fails and the loop stops; if StringUtils.sub
        // returns the exact decimal difference, that makes 100 options. Because discountValue is
        // left at its end value, running this again adds nothing.
        while (discountValue > 0.1) {
            tempDiscount = StringUtils.sub(discountValue, discountStep);
            discountValue = tempDiscount;
            discountOptions.add(tempDiscount);
        }
        // The title-bar right button opens no editor; it shows a dialog saying formal member
        // classes must be switched on first, and that dialog's confirm button opens
        // MemberClassActivity.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SureDialog.createTwoBtnDialog(MemberDiscountActivity.this, "去设置", "取消", "需先开启正式会员分类", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MemberDiscountActivity.this, MemberClassActivity.class));
                    }
                }).show();
            }
        });
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @OnClick({R.id.pt_discount, R.id.hj_discount, R.id.bj_discount, R.id.checkbox_toggle, R.id.zs_discount, R.id.hg_discount, R.id.hk_discount, R.id.sure})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.pt_discount:
                initPop(pt_discount);
                break;
            case R.id.hj_discount:
                initPop(hj_discount);
                break;
            case R.id.bj_discount:
                initPop(bj_discount);
                break;
            case R.id.zs_discount:
                initPop(zs_discount);
                break;
            case R.id.hg_discount:
                initPop(hg_discount);
                break;
            case R.id.hk_discount:
                initPop(hk_discount);
                break;
            case R.id.checkbox_toggle:
                // The state changes only through the dialog's confirm button, so cancelling leaves
                // the toggle as it was; turning it on and turning it off show different messages.
                if (!imgOpen.isSelected()) {
                    SureDialog.createTwoBtnDialog(this, "确定", "取消", "开启后,消费者即可享受相应折扣权益", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            imgOpen.setSelected(true);
                        }
                    }).show();
                } else {
                    SureDialog.createTwoBtnDialog(this, "确定", "取消", "停用后,消费者不再享受相应折扣权益", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            imgOpen.setSelected(false);
                        }
                    }).show();
                }
                break;
            case R.id.sure:
                submit();
                break;
        }
    }

    /**
     * Checks run in tier order and stop at the first empty tier, showing a message that names that
     * tier.
     */
    private void submit() {
        String ptText = pt_discount.getText().toString().trim();
        String hjText = hj_discount.getText().toString().trim();
        String bjText = bj_discount.getText().toString().trim();
        String zsText = zs_discount.getText().toString().trim();
        String hgText = hg_discount.getText().toString().trim();
        String hkText = hk_discount.getText().toString().trim();
        if (StringUtils.isEmpty(ptText)) {
            showMessage("普通折扣不能为空");
        } else if (StringUtils.isEmpty(hjText)) {
            showMessage("黄金折扣不能为空");
        } else if (StringUtils.isEmpty(bjText)) {
            showMessage("铂金折扣不能为空");
        } else if (StringUtils.isEmpty(zsText)) {
            showMessage("钻石折扣不能为空");
        } else if (StringUtils.isEmpty(hgText)) {
            showMessage("皇冠折扣不能为空");
        } else if (StringUtils.isEmpty(hkText)) {
            showMessage("黑卡折扣不能为空");
        } else {
            // The && chain compares neighbouring tiers and stops at the first pair that is out of
            // order; for example 9.5, 9.0, 8.5, 8.0, 7.5, 7.0 passes, but 9.5, 9.5, … fails at the
            // first pair because equal values are rejected.
            if (compareText(pt_discount, hj_discount) && compareText(hj_discount, bj_discount) && compareText(bj_discount, zs_discount) && compareText(zs_discount, hg_discount) && compareText(hg_discount, hk_discount)) {
                showMessage("修改成功");
            } else {
                SureDialog.createTwoBtnDialog(this, "确定", "取消", "高等级会员折扣需比低等级会员折扣的值小", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

    }

    /**
     * True only when the first view's number is strictly greater than the second's: 9.0 against
     * 8.5 gives true, and 8.5 against 8.5 gives false. How non-numeric text converts depends on
     * StringUtils.getDouble2.
     */
    private boolean compareText(TextView textView, TextView textView1) {
        boolean res = false;
        if (StringUtils.getDouble2(textView.getText().toString()) > StringUtils.getDouble2(textView1.getText().toString())) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Builds a new picker over the shared options each time; the listener uses only the first
     * index, and the final parameter lets it write into the view that was tapped.
     */
    private void initPop(final TextView discountView) {
        pickerView = new OptionsPickerView(this);
        pickerView.setPicker(discountOptions);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                discountView.setText(discountOptions.get(options1) + "");
            }
        });
        pickerView.show();
    }
}
