/*
 * Shows a red-packet notification model in a detail fragment and, after the user confirms, submits
 * it to the server. The model arrives as the packetModel extra from the creation screen. The
 * confirm button opens a dialog that shows the remaining monthly count, and its yes button sends
 * the model through NetApi.addPocketActivity. A resultCode of 00 from the server ends this screen
 * with RESULT_OK, which the creation screen passes on to its own caller.
 */
package com.zj.mpocket.activity.membership;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.fragment.memberhb.HBNotificationDetailFragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制红包/通知预览界面
 *
 */
public class CreatePreviewActivity extends Base2Activity {
	 
	private HBModel mPacketModel;

	@Override
	protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));//改背景颜色
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);
		mPacketModel = (HBModel) getIntent().getSerializableExtra("packetModel");
		// The fragment is added only when a model arrived; otherwise the screen closes, so later
		// methods can rely on mPacketModel being set.
		if(mPacketModel != null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, HBNotificationDetailFragment.newInstance(mPacketModel, true)).commit();
		}else{
			showMessage("失败");
			finish();
		}
	}

	@OnClick(R.id.btn_confirm_preview)
	public void onClick() {
		dialogTimes();
	}
	private void getComfirNet() {
		// Overwrites the begin time that the creation screen's check stored, before the model is
		// sent.
		mPacketModel.setBegin_time("");
		showWaitDialog("提交数据中...");
		NetApi.addPocketActivity(CreatePreviewActivity.this, mPacketModel, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					hideWaitDialog();
					// With a null body the wait dialog closes and nothing else happens; the screen
					// stays open.
					if (responseBody != null) {
						String json = new String(responseBody);
						LogUtil.log("addPocketActivity----" + json);
						final JSONObject obj = new JSONObject(json);

						// Only 00 counts as success; any other code shows the server's msg and
						// keeps the screen open so the user can try again.
						if ("00".equals(obj.getString("resultCode"))) {
							showMessage(obj.getString("msg"));
							setResult(RESULT_OK);
							finish();
						} else {
							showMessage(obj.getString("msg"));
						}
					}
				} catch (JSONException e) {
					showMessage("提交失败");
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				hideWaitDialog();
				// A failed request shows the raw response body as text, or nothing if there is no
				// body.
				if (responseBody != null) {
					showMessage(new String(responseBody));
				}
			}
		});
	}
	/** 确认提交对话框，标题显示本月剩余次数 */
	private void dialogTimes() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(CreatePreviewActivity.this);
		builder.setTitle("你本月使用次数还剩"+getLeftTime()+"次");
		builder.setMessage(R.string.dialog_whether_subimt);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		//设置正面按钮  
		builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
            	getComfirNet();
            	dialog.dismiss(); 
            }  
        });  
		//设置反面按钮  
		builder.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
            	dialog.dismiss(); 
            }  
        });
		 

		builder.create().show();
	}

	/**
	 * Total minus used from the model's PocketSetting, both parsed by StringUtils.getInt2; e.g. a
	 * total of 5 and 2 used give 3.
	 */
	private int getLeftTime(){
		
		String totalTime = mPacketModel.getPocketSetting().getAvailable_notice_times();
		String usedTime = mPacketModel.getPocketSetting().getNotice_used_times();
		return StringUtils.getInt2(totalTime) - StringUtils.getInt2(usedTime);
		
	}

	@Override
	protected boolean showBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_red_packet_preview;
	}

	@Override
	protected int getTitleResId() {
		return R.string.tv_redpacket_preview;
	}

	@Override
	protected int getRightResId() {
		return 0;
	}
}
