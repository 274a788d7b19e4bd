/*
 * Lets a merchant set up a member notification red packet and sends it on to a preview screen.
 * Callers build the launch intent with the static getIntent, passing the member count and a
 * PocketSetting, and initViews reads both back, fills an HBModel and shows limits from the
 * setting. Tapping preview runs check, which validates the three inputs against the setting and
 * writes them into hbModel, then starts CreatePreviewActivity with that model under request code
 * 1. When the preview reports RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.zj.mpocket.activity.membership;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.EditTextMoneyView;
import com.zj.mpocket.view.EditTextNumberView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * create redpacket
 *
 */
public class CreateNotificationActivity extends Base2Activity {
	@BindView(R.id.et_member_redpacket)
	EditTextMoneyView etMemberRedpacket;//单个红包金额设置
	@BindView(R.id.et_pay_money)
	EditTextMoneyView etPayMoney;//使用条件
	@BindView(R.id.et_surplus_day)
	EditTextNumberView tvSurplusDay;//红包有效期
	@BindView(R.id.tv_notification_total_member)
	TextView tvNotificationTotalMember;
	@BindView(R.id.tv_tip2)
	TextView tvTip2;
	@BindView(R.id.btn_submit_preview)
	TextView MSubmitPreview;
	@BindView(R.id.rl_hintKbTwo)			RelativeLayout rl_hintKbTwo;//隐藏键盘

	HBModel hbModel;
	PocketSetting pocketSetting;
	
	/**
	 * Static helper for callers, separate from the activity's own getIntent() by its parameters;
	 * the extra keys here must match those read in initViews.
	 */
	public static Intent getIntent(Context context, String memberNum, PocketSetting setting){
		Intent intent = new Intent(context, CreateNotificationActivity.class);
		intent.putExtra("memberNum", memberNum);
		intent.putExtra("pocketSetting", setting);
		return intent;
	}

	@Override
	protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));//改背景颜色
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);
		pocketSetting = (PocketSetting) getIntent().getSerializableExtra("pocketSetting");
		// Without the setting, check and the hint text below cannot work, so the screen closes
		// before any model is built.
		if(pocketSetting == null){
			showMessage("获取设置失败");
			finish();
			return;
		}
		tvTip2.setText(Html.fromHtml(String.format(getString(R.string.Setting_Detlia), CommonUtil.getOrangeStringByHTML(getString(R.string.Setting_Submit_Preview)))));
		hbModel = new HBModel();
		hbModel.setActivity_type(6);
		String memberNum = getIntent().getStringExtra("memberNum");
		// The member count string is stored on the model as passed and is also formatted into the
		// header text.
		hbModel.setNotify_member_num(memberNum);
		hbModel.setPocketSetting(pocketSetting);
		tvNotificationTotalMember.setText(String.format(getString(R.string.setting_notification_people), memberNum));
		etMemberRedpacket.setHint(String.format(getString(R.string.member_hb_single_amt_hit), pocketSetting.getFix_max_amount()));

	}
	private void preview() {
		// Only a model that passed check, with its values written, is sent; the result comes back
		// in onActivityResult under request code 1.
		if (check(true)){
			Intent intent = new Intent(CreateNotificationActivity.this,
					CreatePreviewActivity.class);
			intent.putExtra("packetModel", hbModel);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Validates in screen order and stops at the first failure; with showError false the same
	 * checks run without messages. Each value is written into hbModel only after its own checks
	 * pass, so a failure further down leaves the earlier values already set.
	 */
	private boolean check(boolean showError) {
		
		//单个红包金额
		String regularAmount = etMemberRedpacket.getText().toString().trim();
		// The error text says the amount may not be empty or zero; the next check holds it against
		// the setting's fix_max_amount, the same value shown in the hint.
		if (StringUtils.isEmptyOrLess(regularAmount, 0.01)){
			if (showError) showMessage("单个红包金额不能为空且不能为0");
			return false;
		}
		if(!StringUtils.compare2(regularAmount, pocketSetting.getFix_max_amount())){
			if(showError) showMessage("输入单个红包金额不得大于"+pocketSetting.getFix_max_amount());
			return false;
		}
		
		hbModel.setRegular_amount(regularAmount);
		
		//使用条件
		String useCondition = etPayMoney.getText().toString().trim();
		if (StringUtils.isEmptyOrLess(useCondition, 0.01)){
			if (showError) showMessage("使用条件不能为空且不能为0");
			return false;
		}
		// Uses the amount just validated; the message asks for a use condition above it, e.g. an
		// amount of 5 needs a condition above 5.
		if (!StringUtils.compare(regularAmount, useCondition)){
			if (showError) showMessage("使用条件必须大于单个红包金额即:"+regularAmount+"元");
			return false;
		}
		hbModel.setUse_condition(useCondition);
		
		//有效天数
		String validDay = tvSurplusDay.getText().toString().trim();
		if (TextUtils.isEmpty(validDay)){
			if (showError) showMessage("请输入红包有效期");
			return false;
		}
		
		// The extra parseDouble test gives any value of 0 or below the same message.
		if (StringUtils.isEmptyOrLess(validDay, 0.0) || Double.parseDouble(validDay) <= 0){
			if (showError) showMessage("红包有效期必须大于0");
			return false;
		}
		
		if (!StringUtils.compare2(validDay, pocketSetting.getPocket_max_valid_days())){
			if (showError) showMessage("红包有效时间不得大于"+pocketSetting.getPocket_max_valid_days());
			return false;
		}
		

		hbModel.setValid_day(validDay);

		// 12点触发
		hbModel.setBegin_time(getNoticeTime());

		return true;
	}

	/**
	 * Returns today's date at 12:00:00 in the device's time zone as a 14-digit yyyyMMddHHmmss
	 * string ending in 120000; milliseconds are not reset, but the pattern drops them.
	 */
	private String getNoticeTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 12);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(c.getTime());
	}

	@OnClick({R.id.btn_submit_preview,R.id.rl_hintKbTwo})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_hintKbTwo:
				hintKbTwo();
				break;
			case R.id.btn_submit_preview:
				preview();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches preview(); only RESULT_OK from the preview passes success up to
		// this screen's caller.
		if(requestCode == 1 && resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected boolean showBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_redpacket_setting;
	}

	@Override
	protected int getTitleResId() {
		return R.string.redpacket_setting;
	}

	@Override
	protected int getRightResId() {
		return 0;
	}
}
