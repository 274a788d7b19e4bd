/*
 * Checks the typed discount and opens ChangeCalWayActivity with it and with the settle_cycle
 * passed to this screen.
 */
package com.zj.mpocket.activity.my;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.cycle.ChangeCalWayActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;

/**
 * 门店折扣：输入折扣（如 0.9 即 9 折），修改费率时带着它打开结算方式变更页，按该折扣重新取费率。
 */
@Deprecated
public class DiscountRateActivity extends BaseActivity {
    @BindView(R.id.etDiscount)
    EditText etDiscount;

    @Override
    protected void initViews() {
        // Prefills the field from the caller's discount extra, or leaves it empty when the extra
        // is missing.
        String discount = getIntent().getStringExtra("discount");
        etDiscount.setText(CommonUtil.isEmpty(discount) ? "" : discount);
    }

    @OnClick(R.id.tvModifyRate)
    public void modifyRate() {
        String discount = etDiscount.getText().toString().trim();
        double value;
        try {
            // Text that is not a number, including empty text, becomes -1 so the range check below
            // rejects it. For example, 0.9 and 1 pass, while 0, 1.5 and abc are refused.
            value = Double.parseDouble(discount);
        } catch (NumberFormatException e) {
            value = -1;
        }
        // 折扣在 0（不含）到 1（原价）之间
        if (value <= 0 || value > 1) {
            CommonUtil.showToastMessage(this, "请输入0到1之间的折扣");
            return;
        }
        // Forwards the trimmed text as typed rather than the parsed double, so 0.90 stays 0.90.
        startActivity(new Intent(this, ChangeCalWayActivity.class)
                .putExtra("settle_cycle", getIntent().getStringExtra("settle_cycle"))
                .putExtra("discount", discount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_rate;
    }

    @Override
    protected int getTitleResId() {
        return R.string.discount_rate;
    }
}
