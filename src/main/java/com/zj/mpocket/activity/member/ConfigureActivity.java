/*
 * Screen for setting member tier amounts. It has five amount fields, six free-text fields that
 * each have a live character counter, and a confirm button. initViews gives every counter a
 * starting string and attaches one TextWatcher per text field, which rewrites that field's own
 * counter on each edit. A click on the sure button, routed through the binding class, runs submit.
 * submit shows a toast for the first empty amount field; otherwise it checks that the five amounts
 * rise strictly in order and then shows one of two confirmation dialogs.
 */
package com.zj.mpocket.activity.member;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;

public class ConfigureActivity extends BaseActivity {


    /**
     * Six free-text inputs, each paired with its own counter among the TextView fields below.
     * initEdit fixes the pairing: pt_reason goes with tv_count, and each of the rest goes with the
     * counter sharing its prefix.
     */
    @BindView(R.id.pt_reason)
    EditText pt_reason;
    @BindView(R.id.hj_reason)
    EditText hj_reason;
    @BindView(R.id.bj_reason)
    EditText bj_reason;
    @BindView(R.id.zs_reason)
    EditText zs_reason;
    @BindView(R.id.hg_reason)
    EditText hg_reason;
    @BindView(R.id.hk_reason)
    EditText hk_reason;

    /**
     * Five amount inputs read by submit. Their trimmed text must parse as an int for compareText,
     * and submit compares them in the fixed order hj, bj, zs, hg, hk.
     */
    @BindView(R.id.hj_discount)
    EditText hj_discount;
    @BindView(R.id.bj_discount)
    EditText bj_discount;
    @BindView(R.id.zs_discount)
    EditText zs_discount;
    @BindView(R.id.hg_discount)
    EditText hg_discount;
    @BindView(R.id.hk_discount)
    EditText hk_discount;


    /**
     * Counters showing the current length out of 200. initEdit sets them to the member_200 string,
     * and each watcher overwrites its counter once its text changes.
     */
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.hj_count)
    TextView hj_count;
    @BindView(R.id.bj_count)
    TextView bj_count;
    @BindView(R.id.zs_count)
    TextView zs_count;
    @BindView(R.id.hg_count)
    TextView hg_count;
    @BindView(R.id.hk_count)
    TextView hk_count;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.configure_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_config;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        initEdit();
    }

    /**
     * Must run after the views are bound, because it dereferences every counter and text field.
     * Each watcher acts only in onTextChanged; the other two callbacks are empty.
     */
    private void initEdit() {
        tv_count.setText(R.string.member_200);
        hj_count.setText(R.string.member_200);
        bj_count.setText(R.string.member_200);
        zs_count.setText(R.string.member_200);
        hg_count.setText(R.string.member_200);
        hk_count.setText(R.string.member_200);
        pt_reason.setMaxEms(200);
        pt_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s.length() counts every character, spaces included, so typing "ab c" gives 4 and
                // the counter reads "4/200". The watcher only reports the count.
                int number = s.length();
                tv_count.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hj_reason.setMaxEms(200);
        // Same pattern as the watcher above, feeding hj_count. Each watcher writes only to its own
        // counter, so the six counts never interfere with each other.
        hj_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                hj_count.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bj_reason.setMaxEms(200);
        bj_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                bj_count.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        zs_reason.setMaxEms(200);
        zs_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                zs_count.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hg_reason.setMaxEms(200);
        hg_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                hg_count.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hk_reason.setMaxEms(200);
        hk_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                hk_count.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reached through the debounced listener that the binding class installs on R.id.sure. The
     * switch has only that one case, so any other id does nothing.
     */
    @OnClick({R.id.sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                submit();
                break;
        }

    }

    /**
     * The order matters: all emptiness checks come first, because compareText parses each value,
     * and an empty string would throw NumberFormatException instead of producing a toast.
     */
    private void submit() {
        String hj_dis = hj_discount.getText().toString().trim();
        String bj_dis = bj_discount.getText().toString().trim();
        String zs_dis = zs_discount.getText().toString().trim();
        String hg_dis = hg_discount.getText().toString().trim();
        String hk_dis = hk_discount.getText().toString().trim();

        // Stops at the first empty field in tier order, so with hj and zs both empty only the hj
        // message appears. The text was trimmed first, so spaces around a number are dropped
        // before both the check and the parse.
        if (StringUtils.isEmpty(hj_dis)) {
            showToast("黄金会员累计消费金额不能为空");
            return;
        } else if (StringUtils.isEmpty(bj_dis)) {
            showToast("铂金会员累计消费金额不能为空");
            return;
        } else if (StringUtils.isEmpty(zs_dis)) {
            showToast("钻石会员累计消费金额不能为空");
            return;
        } else if (StringUtils.isEmpty(hg_dis)) {
            showToast("皇冠会员累计消费金额不能为空");
            return;
        } else if (StringUtils.isEmpty(hk_dis)) {
            showToast("黑卡会员累计消费金额不能为空");
            return;
        }

        // && short-circuits, so the first pair that is not strictly rising skips the rest.
        // Example: 100, 200, 300, 400, 500 passes, while 100, 200, 200, 400, 500 fails at the
        // bj/zs pair because equal amounts are rejected.
        if (compareText(hj_dis, bj_dis) && compareText(bj_dis, zs_dis) && compareText(zs_dis, hg_dis)
                && compareText(hg_dis, hk_dis)){
            // Shown when all five amounts rise in order. The dialog text asks the user to confirm
            // that the tier setup, once opened, cannot be cancelled.
            SureDialog.createTwoBtnDialog(this, "确定", "取消", "保存后即开通正式会员分类一旦开通，不能取消是否确认开通？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            }).show();
        }else {
            // Shown when any pair is out of order or equal. Its text says a higher tier's
            // accumulated amount must be above a lower tier's.
            SureDialog.createTwoBtnDialog(this, "确定", "取消", "高等级会员累计消费金额需比低等级会员的高", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            }).show();
        }

    }


    /**
     * Returns true only when min parses to a strictly smaller int than max: ("50","80") gives true
     * and ("80","80") gives false. Integer.parseInt throws NumberFormatException for text such as
     * "1.5", "1,000" or a value beyond the int range, and that exception propagates out of submit.
     */
    private boolean compareText(String min, String max) {
        Integer min2 = Integer.parseInt(min);
        Integer max2 = Integer.parseInt(max);
        if (min2 < max2) {
            return true;
        }
        return false;
    }


}
