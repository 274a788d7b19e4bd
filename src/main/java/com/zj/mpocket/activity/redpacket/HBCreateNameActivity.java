/*
 * Collects the first part of a red packet: its name, a start and end date, and a fixed or random
 * type. It fills the HBModel it was started with and then passes that model on to the detail
 * screen. initViews reads the model, sets the defaults and starts a pulsing animation on the name
 * field. onClick sets pickTarget before it opens a date picker, so onDateSet knows which date to
 * fill. clickNext validates the input and starts the detail screen for result code 1.
 * onActivityResult either closes this screen or takes back the model that was returned, and
 * pressing back sends the current model to the caller.
 */
package com.zj.mpocket.activity.redpacket;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

public class HBCreateNameActivity extends Base2Activity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivNonRandom)
    ImageView ivNonRandom;
    @BindView(R.id.ivRandom)
    ImageView ivRandom;
    @BindView(R.id.ll_hintKbTwo)
    LinearLayout ll_hintKbTwo;
    /**
     * The model shared across the creation screens. It is replaced whenever the detail screen
     * returns a model, so later steps start from the latest copy.
     */
    HBModel model;
    /**
     * Puts the model under the key "model", which is the key initViews reads back.
     */
    public static Intent getIntent(Context context, HBModel model) {
        Intent intent = new Intent(context, HBCreateNameActivity.class);
        intent.putExtra("model", model);
        return intent;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);
        // The starting intent must carry a model, because the calls that follow use it without a
        // null check.
        model = (HBModel)getIntent().getSerializableExtra("model");
        //设置默认红包类型
        model.setPocket_type(1);
        // The begin time defaults to now, so the start field shows today before any date is
        // picked, while the end field stays empty.
        model.setBegin_time(TimeUtils.getCurrentTime());
        LogUtil.log(model.toString());
        tvStartTime.setText(TimeUtils.getDate("MM月dd日", model.getBegin_time()));
        ll_hintKbTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKbTwo();
            }
        });
        // The animation starts once the views are bound, and nothing in this class stops it.
        startEtAnimation();
    }

    /**
     * Each axis scales from 1 to 1.02 and back over 1000 ms. Both animators repeat without end, so
     * the name field pulses slightly for as long as the screen is shown.
     */
    public void startEtAnimation(){
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(etName, "scaleX", 1f,1.02f, 1f);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(etName, "scaleY", 1f,1.02f, 1f);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator,scaleYAnimator);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hbcreate_name;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_hb_activity_name;
    }

    @Override
    protected int getRightResId() {
        return 0;
    }

    /**
     * The checks run in order: name, start date, end date, then type. The first one that fails
     * shows a message and stops, so only one message appears per tap. Neither type icon is
     * selected at first, so the user must tap one even though the model already defaults to type
     * 1.
     */
    public void clickNext() {
        String name = etName.getText().toString().trim();
        if(StringUtils.isEmpty(name) == true) {
            showToast("请输入红包名称");
            return;
        }
        if(StringUtils.isEmpty(tvStartTime.getText().toString().trim()) == true) {
            showToast("请输入开始时间");
            return;
        }
        if(StringUtils.isEmpty(tvEndTime.getText().toString().trim()) == true) {
            showToast("请输入结束时间");
            return;
        }
        if(ivNonRandom.isSelected() == false && ivRandom.isSelected() == false) {
            showToast("请选择红包类型");
            return;
        }
        model.setAcitvity_name(name);
        // The non-random icon gives 1 and the random icon gives 2.
        model.setPocket_type(ivNonRandom.isSelected() == true?1 : 2);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(HBCreateDetailActivity.getIntent(this, model), 1);
    }

    @OnClick({R.id.commit, R.id.ivNonRandom, R.id.ivRandom, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                clickNext();
                break;
            // The two icons work as a radio pair, so after either tap exactly one of them is
            // selected.
            case R.id.ivNonRandom:
                ivNonRandom.setSelected(true);
                ivRandom.setSelected(false);
                break;
            case R.id.ivRandom:
                ivNonRandom.setSelected(false);
                ivRandom.setSelected(true);
                break;
            case R.id.tvStartTime:
                // The start date can range from now up to the setting's maximum time.
                pickTarget = 0;
                long maxTime = TimeUtils.getTimeMillis(model.getPocketSetting().getHb_max_time());
                timeChoose(System.currentTimeMillis(), maxTime);
                break;
            case R.id.tvEndTime:
                // The end date cannot be earlier than the chosen begin time. For example, if the
                // start is the 10th of a month, days before the 10th are disabled.
                pickTarget = 1;
                long minTime = TimeUtils.getTimeMillis(model.getBegin_time());
                long maxTime1 = TimeUtils.getTimeMillis(model.getPocketSetting().getHb_max_time());
                timeChoose(minTime, maxTime1);
                break;
        }
    }

    /**
     * Set just before a date dialog opens and read when a date is chosen: 0 means the start date,
     * and any other value means the end date.
     */
    int pickTarget;

    private void timeChoose(long minTime, long maxTime) {
        // The dialog always opens on today's date. The bounds set below only limit which dates can
        // be picked.
        final Calendar c = Calendar.getInstance(Locale.CHINESE);
        DatePickerDialog dialog = new DatePickerDialog(HBCreateNameActivity.this, HBCreateNameActivity.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // A bound of 0 is skipped, so the picker keeps its default limit on that side.
        if(minTime != 0) {
            dialog.getDatePicker().setMinDate(minTime);
        }
        if(maxTime != 0) {
            dialog.getDatePicker().setMaxDate(maxTime);
        }
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Choosing a new start date clears the end date, because the old end could fall before the
        // new start. The next end-date picker then uses the new begin time as its minimum.
        if(pickTarget == 0) {
            model.setBegin_time(TimeUtils.getFirstTime(year, monthOfYear, dayOfMonth));
            tvStartTime.setText(TimeUtils.getDate("MM月dd日", model.getBegin_time()));
            model.setEnd_time("");
            tvEndTime.setText("");
        } else {
            model.setEnd_time(TimeUtils.getLastTime(year, monthOfYear, dayOfMonth));
            tvEndTime.setText(TimeUtils.getDate("MM月dd日", model.getEnd_time()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen finishes with RESULT_OK, the success is passed up and this screen
        // closes too, so the whole flow unwinds back to its caller.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                if(data != null) {
                    // Any other result that carries a model replaces the current one, so values
                    // entered on the detail screen are kept when the user comes back.
                    model = (HBModel)data.getSerializableExtra("model");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }
}
