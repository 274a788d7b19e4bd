/*
 * Handles push-service broadcasts: it parses each intent's JSON extras into instance fields, then,
 * by message type, sends an in-app broadcast, speaks or plays audio, and posts a system
 * notification whose tap target getIntent chooses. A payment message builds a queue of asset clip
 * names (a fixed opening clip, the integer digits and units, then either 元 or 点 plus the fraction
 * digits and 元). MediaPlayer plays the queue one clip at a time, and each completion starts the
 * next. When the queue runs out, goOnAfterPlayFinish sends the payment broadcast, the optional
 * print broadcast and the notification. The parsed fields, context, audioQueue and
 * currentPlayIndex are shared across these methods, so onReceive must fill them before the
 * playback chain reads them. A forced-logout message also shows a dialog; its button wipes stored
 * user data, restores a kept set of preferences and opens the login screen.
 */
package com.zj.mpocket.other.jpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.SumUtils;
import com.zj.mpocket.SystemTTS;
import com.zj.mpocket.activity.LoginActivity;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.branch.BranchBindDetailActivity;
import com.zj.mpocket.activity.income.OrderDetailActivity;
import com.zj.mpocket.activity.loan.LoanHistoryDetailActivity;
import com.zj.mpocket.activity.loan.LoanRongActivity;
import com.zj.mpocket.activity.suggestion.SuggestionDetailActivity;
import com.zj.mpocket.cache.DBOperate;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.other.tts.SpeakVoiceUtil;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.OneBtnDialog;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields carry one push's data from onReceive into the playback chain and the
 * notification builders. A later onReceive on the same instance overwrites them, and keys missing
 * from the new extras keep their earlier values.
 */
public class JPushReceiver extends BroadcastReceiver {

	private static final String TAG = "JIGUANG-koudai";

	public static final int MESSAGE_STATE_CHANGE = 1;//消息变更
	// 通知类型
	String orderDate;//交易播报date
	/**
	 * These are msg_type values from the extras JSON; onReceive switches on them to choose the
	 * handling, and getIntent switches on them again to choose the notification's tap target.
	 */
	public static final int NOTIFICATION_TYPE_TRANSACTION = 1;//交易播报
	public static final int NOTIFICATION_TYPE_LOAN = 2;//借款通知
	public static final int NOTIFICATION_TYPE_BRANCH = 3;//微支付自动审核
	public static final int NOTIFICATION_TYPE_LOAN_RONG = 4;//借款融融
	public static final int NOTIFICATION_TYPE_OFFICIAL = 5;//官方通知
	public static final int CAL_WAY_CHANGE = 6;
	public static final int CAL_RESULT = 7;//运单信息
	public static final int SUGGESTION = 11;//意见反馈
	public static final int ORDER_CANCLE = 12;//订单取消
	public static final int NOTIFICATION_TYPE_LOGOUT = 20;//用户登出
	public static final int NOTIFICATION_TYPE_APP = 9;//直接推送过来的消息

	String orderPoint="";//积分提醒 积分金额
	String urlJumpType="";//跳转类型
	WxMiniProgramVo wxMiniProgramVo;//小程序跳转实体类
	String pendingUrl;
	String msgPushRecordId="";//推送记录 唯一id
	String appMsgType="";//消息类型
	/**
	 * Sent as msg_value in the payment broadcasts and as the record id extra (orderId, recordIds,
	 * Ids or suggestionsId) that getIntent picks per type.
	 */
	String keyValue = "";//订单keyvalue
	String payWayCode = "";//交易播报 跳转到订单详情页 支付渠道码
	String paySuccessTime = "";//交易播报 跳转到订单详情页 支付成功时间
	String message = "";// 推送内容
	/**
	 * Passed to getBankMp3Name when a payment queue is built.
	 */
	String payTemplate = "";// 收款播报增加pay_template字段
	/**
	 * Stays -1 when the extras have no msg_type, which matches no case in the onReceive switch, so
	 * such a message is only logged.
	 */
	int msgType = -1;//消息类型
	String title = "";//消息标题
	String url = "";//消息url
	/**
	 * Set in onReceive and again in yoreStartFreeAudioPlay; yorePlay and goOnAfterPlayFinish read
	 * it later from playback callbacks, after onReceive has returned.
	 */
	Context context;
	/**
	 * Points at the next audioQueue entry to play; yorePlay resets it to 0 and clears the queue
	 * once the index passes the last entry.
	 */
	int currentPlayIndex = 0;// 当前播报索引
	List<String> audioQueue;// 播报集合

	/**
	 * Parses the extras first and then branches on the action. Only ACTION_MESSAGE_RECEIVED does
	 * per-type work; ACTION_NOTIFICATION_RECEIVED only speaks points, and the other actions only
	 * log.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			this.context = context;
			// getExtras can return null; the exception that printBundle then raises is caught by
			// the outer catch and logged.
			Bundle bundle = intent.getExtras();
			LogUtil.log(TAG, "收到推送信息 [MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));// 调试信息

			// 接收的推送参数
			String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);// 额外内容
			LogUtil.log("收到推送信息 extras：" + extraJson);
			title = bundle.getString(JPushInterface.EXTRA_TITLE);// 标题
			message = bundle.getString(JPushInterface.EXTRA_MESSAGE);// 内容
			LogUtil.log("收到推送信息 text:" + message);

			// Each key is read only when present, so missing keys leave the field as it was. A
			// type mismatch, such as a non-numeric msg_type, throws JSONException, which skips
			// every key after it; the dispatch below still runs with whatever was already read.
			try {
				// 额外内容 是json格式
				if (!StringUtils.isEmpty(extraJson)) {
					JSONObject jsonObject = new JSONObject(extraJson);
					if (jsonObject.has("msg_type")) {
						msgType = jsonObject.getInt("msg_type");
					}
					if (jsonObject.has("key_value")) {
						keyValue = jsonObject.getString("key_value");
					}
					if (jsonObject.has("urlJumpType")) {
						urlJumpType = jsonObject.getString("urlJumpType");
					}
					if (jsonObject.has("wxMiniProgramVo")) {
						// The nested object is read back as a string and mapped onto
						// WxMiniProgramVo with fastjson.
						wxMiniProgramVo = JSON.parseObject(jsonObject.getString("wxMiniProgramVo"), WxMiniProgramVo.class);
					}
					if (jsonObject.has("url")) {
						url = jsonObject.getString("url");
						pendingUrl = url;
					}
					if (jsonObject.has("order_date")) {
						orderDate = jsonObject.getString("order_date");
					}
					if (jsonObject.has("pay_success_time")) {
						paySuccessTime = jsonObject.getString("pay_success_time");
					}
					if (jsonObject.has("pay_way_code")) {
						payWayCode = jsonObject.getString("pay_way_code");
					}
					if (jsonObject.has("msg_push_record_id")) {
						msgPushRecordId = jsonObject.getString("msg_push_record_id");
					}
					if (jsonObject.has("app_msg_type")) {
						appMsgType = jsonObject.getString("app_msg_type");
					}
					if (jsonObject.has("orderPoint")) {
						orderPoint = jsonObject.getString("orderPoint");
					}
					if (jsonObject.has("pay_template")) {
						payTemplate = jsonObject.getString("pay_template");
						LogUtil.log("收款播报增加pay_template字段 extraJson pay_template:" + payTemplate);
					}
					if (jsonObject.has("pay_success_time")) {
						paySuccessTime = jsonObject.getString("pay_success_time");
						LogUtil.log("收款播报增加pay_success_time字段 extraJson pay_success_time:" + paySuccessTime);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//接收极光推送返回的唯一码
				LogUtil.log("收到推送信息 JPushInterface.ACTION_REGISTRATION_ID");// 调试信息
				// The registration id is only logged; nothing is stored.
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				LogUtil.log(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//推送消息到来，这些消息为自定义消息。
				//通知类消息由ACTION_NOTIFICATION_RECEIVED接收
				LogUtil.log("收到推送信息 JPushInterface.ACTION_MESSAGE_RECEIVED");// 调试信息
				LogUtil.log(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

				switch (msgType) {
				case NOTIFICATION_TYPE_LOAN:// 借款通知
					// Each of these types follows one pattern: an in-app broadcast so open screens
					// can react, then a system notification whose target getIntent picks from
					// msgType, with MerchantManageActivity as the parent-stack class.
					context.sendBroadcast(new Intent("action.umeng.push.load"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				case NOTIFICATION_TYPE_BRANCH:// 微支付自动审核
					context.sendBroadcast(new Intent("action.umeng.push.branch"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				case NOTIFICATION_TYPE_LOAN_RONG:// 借款融融
					context.sendBroadcast(new Intent("action.umeng.push.rong"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);

					break;
				case NOTIFICATION_TYPE_OFFICIAL:// 官方通知
					context.sendBroadcast(new Intent("action.umeng.push.app"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				// For payments, the broadcast, receipt printing and notification come only after
				// the audio queue finishes (see goOnAfterPlayFinish). When voice is off they run
				// without audio; when notifications are off or nobody is logged in, none of them
				// happen for this message.
				case NOTIFICATION_TYPE_TRANSACTION://交易通知
					LogUtil.log( "dev ACTION_MESSAGE_RECEIVED 里的 NOTIFICATION_TYPE_TRANSACTION 时的 免费语音播报");
					// Both settings default to true when never stored, so payments are voiced as
					// long as the user is logged in.
					boolean isTts = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE,
							"is_tts", true);
					boolean isNotification = PreferenceUtil.getPrefBoolean(context, "user_info_gh",
							Context.MODE_PRIVATE, "is_notification", true);
					if (isTts && isNotification
							&& CommonUtil.isLogin(context)) {
						LogUtil.log("打开 语音播报 了 需要播报");
						//启动线程 语音播报完成后 继续剩余操作
						String text = message;
						String template = payTemplate;
						new Thread(){
							@Override
							public void run() {
								yoreStartFreeAudioPlay(context,text, template);
							}
						}.start();
					}else {
						LogUtil.log("没打开 语音播报 不用播报");
						// Voice is off here, so the broadcast, print and notification steps run at
						// once on this thread instead of after playback.
						if (isNotification && CommonUtil.isLogin(context)) {
							goOnAfterPlayFinish();
						}
					}
					break;
				case CAL_WAY_CHANGE:
					context.sendBroadcast(new Intent("action.umeng.push.change"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				case CAL_RESULT:// 运单信息
					context.sendBroadcast(new Intent("action.umeng.cal.result"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				case SUGGESTION:// 意见反馈
					context.sendBroadcast(new Intent("action.umeng.suggestion"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				case NOTIFICATION_TYPE_LOGOUT:// 用户登出
					// The notification is posted before the dialog; its tap target depends on
					// whether the app is in the background (see getIntent).
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					//弹窗 显示并执行 用户被迫登出操作
					showLogoutDialog(context);
					break;
				case ORDER_CANCLE://订单取消
					// speechCancle applies its own voice, notification and login checks, and no
					// notification is posted for this type.
					speechCancle(context);
					break;
				case NOTIFICATION_TYPE_APP:// 直接推送过来的消息
					context.sendBroadcast(new Intent("action.umeng.push.app"));
					showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
					break;
				// Points are spoken only with a non-empty value; yoreSpeechOrderPoint checks the
				// voice, notification and login settings.
				case 13:// 积分提醒
					if (orderPoint.length() > 0) {
						yoreSpeechOrderPoint(context,message, orderPoint);
					}
					break;
				default:
					break;
				}
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//收到通知
				LogUtil.log("收到推送信息 JPushInterface.ACTION_NOTIFICATION_RECEIVED");// 调试信息
				LogUtil.log(TAG, "[MyReceiver] 接收到推送下来的通知");
				// The id is only logged; no handling depends on it.
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				LogUtil.log(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

				// On the notification path too, points are spoken only when orderPoint is non-empty.
				if (msgType == 13 && orderPoint.length() > 0) {
					yoreSpeechOrderPoint(context,message, orderPoint);
				}

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//用户点击打开通知
				LogUtil.log("收到推送信息 JPushInterface.ACTION_NOTIFICATION_OPENED");// 调试信息
				LogUtil.log(TAG, "[MyReceiver] 用户点击打开了通知");

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {//收到富媒体信息
				LogUtil.log("收到推送信息 JPushInterface.ACTION_RICHPUSH_CALLBACK");// 调试信息
				LogUtil.log(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				// Defaults to false when the extra is absent; the new state is only logged.
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				LogUtil.log(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				LogUtil.log(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			// Any runtime failure in parsing or dispatch ends here, so one bad push is logged
			// instead of propagating out of onReceive.
			Log.e(TAG, "onReceive failed", e);
		}
	}

	/**
	 * 免费语音播报 test
	 */
	private void yoreTestPlay(Context context, String text, String payTemplate) {
		// Speaks the amount through SystemTTS instead of asset clips, behind the same gates as the
		// payment case. For example, the text 收款￥9.90元 gives startIndex 2 and endIndex 7, so
		// content is 9.90元 and the spoken text is 口袋e商通 收款9.90元. A ￥ at position 0 fails
		// startIndex > 0, and nothing is spoken.
		LogUtil.log("dev 免费语音播报 context:" + context);
		LogUtil.log("dev 免费语音播报 text:" + text);
		LogUtil.log("dev 免费语音播报 pay_template:" + payTemplate);
		boolean isTts = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE,
				"is_tts", true);
		boolean isNotification = PreferenceUtil.getPrefBoolean(context, "user_info_gh",
				Context.MODE_PRIVATE, "is_notification", true);
		if (isTts && isNotification
				&& CommonUtil.isLogin(context)) {
			LogUtil.log("dev 免费语音播报 222");
			if (!StringUtils.isEmpty(text)) {
				LogUtil.log("dev 免费语音播报 333");
				int startIndex = text.indexOf("￥");
				int endIndex = text.indexOf("元");
				if (startIndex > 0 && endIndex > 0 && startIndex < endIndex) {
					LogUtil.log("dev 免费语音播报 444");
					// 提取 ￥n元 金额部分
					String content = text.substring(startIndex + 1, endIndex + 1);
					LogUtil.log("dev 免费语音播报 444 content：" + content);

					SystemTTS.getInstance(context).playText("口袋e商通 收款" + content);
					LogUtil.log("播报内容：口袋e商通 收款" + content);
				}
			}
		} else {
			LogUtil.log("dev 免费语音播报 111");
		}
	}


	/**
	 * Builds the dialog on whichever activity getActivity reports as resumed, not on the context
	 * passed in; the button calls yoreLogout, which looks that activity up again at click time.
	 */
	public void showLogoutDialog(Context context) {
		LogUtil.log("dev 显示 重新登录 弹窗");
		OneBtnDialog.createBlackButtonDialog(getActivity(), "提示", "您的账号修改了登录密码，请用新密码重新登录哦", "好的，我知道了", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				yoreLogout();
			}
		}).show();
	}
	/**
	 * 退出登录
	 */
	public void yoreLogout() {
		// Resolves the current activity by reflection and clears user data through it;
		// cleanUserInfo dereferences that activity, so it needs one to be resumed.
		LogUtil.log("dev 退出登录");
		Activity activity = getActivity();
		cleanUserInfo(activity);
	}
	//清除用户信息
	public void cleanUserInfo(Activity activity) {
		// Order matters here: every value to keep is read before clearPreference wipes
		// user_info_gh and is written back afterwards. Navigation comes last, so the login screen
		// sees only the kept preferences.
		LogUtil.log("dev 清除用户信息");
		//清空与用户关联的数据库信息
		new DBOperate(PocketApplication.getContext()).deleteImage();
		//退出客服系统登录
		ChatClient.getInstance().logout(true, new Callback() {
			// All three callbacks are empty, so the customer-service logout runs without being
			// awaited, and its result does not affect the rest of the cleanup.
			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int i, String s) {

			}

			@Override
			public void onProgress(int i, String s) {

			}
		});
		//用户登录的记录
		LinkedHashMap<String, String> accountList = PreferenceUtil.getMap(PocketApplication.getContext(), "account_list");
		//隐私协议
		Boolean privateAgree = PreferenceUtil.getPrefBoolean(PocketApplication.getContext(),
				"user_info_gh", Context.MODE_PRIVATE,
				"private_agree", false);
		// These snapshots are taken before the wipe; the password is restored only when
		// save_password was true.
		String account = PreferenceUtil.getPrefString(activity, "user_info_gh",
				Context.MODE_PRIVATE, "merchant_account", null);
		Boolean isSavePass= PreferenceUtil.getPrefBoolean(activity, "user_info_gh", Context.MODE_PRIVATE,
				"save_password", false);
		String pass = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null);
		String ids = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
		String qrCodeAddress = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", null);
		//是否激进保活
		boolean isAggressLoginService = PreferenceUtil.getPrefBoolean(activity, "user_info_gh", Context.MODE_PRIVATE, "aggress_login_service", false);
		//删除别名
		JPushInterface.deleteAlias(activity, 0);
		LogUtil.log("极光推送 删除别名 444");
		//清除本地数据
		PreferenceUtil.clearPreference(activity, "user_info_gh", Context.MODE_PRIVATE);
		//账号列表记录和隐私协议 退出当前账号时需要保留
		PreferenceUtil.setMap(PocketApplication.getContext(), "account_list", accountList);
		PreferenceUtil.setPrefBoolean(PocketApplication.getContext(), "user_info_gh",
				Context.MODE_PRIVATE, "private_agree", privateAgree);
		PreferenceUtil.setPrefString(activity, "user_info_gh",
				Context.MODE_PRIVATE, "merchant_account", account);
		//二维码地址（已带图片头）
		PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
				"qr_code_address", qrCodeAddress);
		//保存密码信息
		if (isSavePass){
			// Restored only when the user had chosen to save it; otherwise neither save_password
			// nor merchant_pwd remains after logout.
			PreferenceUtil.setPrefBoolean(activity, "user_info_gh", Context.MODE_PRIVATE, "save_password", isSavePass);
			PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", pass);
		}
		// When the keep-alive flag was set, it is restored together with login_service set to
		// isNewapp; when it was false, neither key remains.
		if (isAggressLoginService==true){
			PreferenceUtil.setPrefBoolean(activity, "user_info_gh", Context.MODE_PRIVATE, "aggress_login_service", isAggressLoginService);
			PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "login_service", "isNewapp");
		}
		//跳转登录
		activity.startActivity(new Intent(activity, MerchantManageActivity.class));
		// MerchantManageActivity is started before LoginActivity, so the login screen ends up on
		// top with the main screen beneath it.
		activity.startActivity(new Intent(activity, LoginActivity.class));
		// Only receivers holding the RECV_ZJKJ permission get this broadcast; finishing the
		// activity then removes the screen that started the logout.
		activity.sendBroadcast(new Intent("action.login.out"), "com.android.permission.RECV_ZJKJ");
		activity.finish();
	}

	/**
	 * Reads the framework's private ActivityThread.mActivities map by reflection and returns the
	 * activity of the first record, in map iteration order, whose paused flag is false. It returns
	 * null when every activity is paused, when the map is empty, or when a reflective lookup
	 * throws one of the caught exceptions.
	 */
	public static  Activity getActivity() {
		try {
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass.getMethod("currentActivityThread")
					.invoke(null);
			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Map activities = (Map) activitiesField.get(activityThread);
			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
				Field pausedField = activityRecordClass.getDeclaredField("paused");
				pausedField.setAccessible(true);
				if (!pausedField.getBoolean(activityRecord)) {
					Field activityField = activityRecordClass.getDeclaredField("activity");
					activityField.setAccessible(true);
					return (Activity) activityField.get(activityRecord);
				}
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}



	/**
	 * 收款播报 新语音播报
	 */
	private void yoreStartFreeAudioPlay(Context context, String text, String payTemplate) {
		// Runs on the thread started in onReceive. It builds a fresh queue with the opening clip
		// first and the amount's clips after it, resets the index and starts the chain. If no
		// amount can be extracted, the queue still holds the opening clip, so that clip plays and
		// goOnAfterPlayFinish still runs.
		LogUtil.log( "dev 免费语音播报 换播放本地音频 yoreCheckPlayContent");

		// 建集合
		audioQueue = new ArrayList<>();//音频列表

		//处理好 银行名，存起来
		getBankMp3Name(payTemplate);

		//处理好 金额数组，存起来
		getSumMp3Names(text);
		this.context = context;

		//播放之前 当前播放索引归零
		currentPlayIndex = 0;

		LogUtil.log("dev 免费语音播报  最终处理好的 金额数组 contentList..size()：" + audioQueue.size());
		LogUtil.log("dev 免费语音播报 最终处理好的 金额数组 contentList：" + audioQueue);
		if (audioQueue.size() > 0){
			LogUtil.log("======================第七步===========================");
			LogUtil.log("第七步 开始播放");
			//开始播放 轮询播放
			yorePlay();
		}else {
			LogUtil.log("第七步 contentList没值 无法播放");
		}
	}

	/**
	 * 换播放本地音频 获取 银行mp3名字
	 * @param payTemplate
	 */
	private void getBankMp3Name(String payTemplate) {
		LogUtil.log("======================第零步===========================");
		LogUtil.log("第零步 getBankMp3Name pay_template:" + payTemplate);
		LogUtil.log( "dev 免费语音播报 换播放本地音频 getBankMp3Name");

		// 模板前缀目前不影响结果 统一使用默认收款音频
		if (payTemplate != null && payTemplate.length() > 0){
			payTemplate.startsWith("示例机构一收款");
			payTemplate.startsWith("示例机构二收款");
			payTemplate.startsWith("示例机构三收款");
			payTemplate.startsWith("示例机构四");
			payTemplate.startsWith("示例机构五");
			payTemplate.startsWith("示例机构六");
			payTemplate.startsWith("示例机构七");
			payTemplate.startsWith("示例机构八");
			payTemplate.startsWith("示例机构九");
			payTemplate.startsWith("示例机构十");
			payTemplate.startsWith("示例机构十一收款");
			payTemplate.startsWith("示例机构十二");
			payTemplate.startsWith("示例机构十三");
			payTemplate.startsWith("示例机构十四");
			payTemplate.startsWith("示例机构十五");
			payTemplate.startsWith("示例机构十六");
			payTemplate.startsWith("示例机构十七");
			payTemplate.startsWith("示例机构十八");
			payTemplate.startsWith("示例机构十九");
			payTemplate.startsWith("示例机构二十");
			payTemplate.startsWith("示例机构二十一");
			payTemplate.startsWith("示例机构二十二");
			payTemplate.startsWith("示例机构二十三");
			payTemplate.startsWith("示例机构二十四");
			payTemplate.startsWith("示例机构二十五");
			payTemplate.startsWith("示例机构二十六");
			payTemplate.startsWith("示例机构二十七");
			payTemplate.startsWith("示例机构二十八");
			payTemplate.startsWith("示例机构二十九");
			payTemplate.startsWith("示例机构三十");
			payTemplate.startsWith("示例机构三十一");
			payTemplate.startsWith("示例机构三十二");
			payTemplate.startsWith("示例机构三十三");
			payTemplate.startsWith("示例机构三十四");
			payTemplate.startsWith("示例机构三十五");
			payTemplate.startsWith("示例机构三十六");
			payTemplate.startsWith("示例机构三十七");
		}

		// Whatever payTemplate holds, including null or empty, this fixed asset name is queued
		// first, so every payment announcement opens with the same clip.
		String bankMp3Name = "kdestsk" + ".mp3";
		LogUtil.log( "dev 免费语音播报 换播放本地音频 最终匹配到的银行名称 bankMp3Name："+bankMp3Name);
		//声明mp3Name 金额字段 银行名称 存入集合
		audioQueue.add(bankMp3Name);
		LogUtil.log( "dev 免费语音播报 换播放本地音频 最终匹配到的银行名称 contentList："+audioQueue);
	}

	/**
	 * 换播放本地音频 获取金额 mp3名字
	 * @param notificationContent
	 */
	private void getSumMp3Names(String notificationContent) {
		LogUtil.log( "dev 免费语音播报 换播放本地音频 getSumMp3Names");

		//截取推送内容里的 金额部分
		stepOne(notificationContent);
	}

	/**
	 * 第一步 截取推送内容里的 金额部分 notificationContent
	 * @param notificationContent
	 */
	private void stepOne(String notificationContent) {
		// Takes the text between the first ￥ and the first 元, removes the 元 and passes the number
		// to SumUtils.convert. The later steps expect capital-numeral forms such as 壹拾贰元伍角 or
		// 壹佰元整. For example, 收款￥12.50元 gives startIndex 2 and endIndex 8, the substring 12.50元,
		// and 12.50 once 元 is removed.
		LogUtil.log("======================第一步===========================");
		LogUtil.log("第一步 截取推送内容里的 金额部分 notificationContent:"+ notificationContent);

		if (!StringUtils.isEmpty(notificationContent)) {
			LogUtil.log("dev 免费语音播报  notificationContent 有值");
			int startIndex = notificationContent.indexOf("￥");
			int endIndex = notificationContent.indexOf("元");
			// The ￥ must sit after position 0 and before 元; otherwise no amount clips are added,
			// and only the opening clip is queued.
			if (startIndex > 0 && endIndex > 0 && startIndex < endIndex) {
				// 提取 ￥n元 金额部分
				String content = notificationContent.substring(startIndex + 1, endIndex + 1);
				//去除"元"
				content = content.replaceAll("元", "");
				content = SumUtils.convert(content);
				LogUtil.log("dev 免费语音播报 getSumMp3Names content："+ content);

				stepTwo(content);
			}else {
				LogUtil.log( "dev 免费语音播报  notificationContent 有值 但是 走了 else");
			}
		} else {
			LogUtil.log("推送内容为空 截取推送内容里的 金额部分 失败");
		}
	}

	/**
	 * 第二步 将总金额 分为 整数部分 和 小数部分 2个部分
	 * @param totalSumString 输入：总金额
	 */
	private void stepTwo(String totalSumString) {
		// When 元 is present, the text before the first 元 is the integer part and the text after it
		// is the fraction part: 壹拾贰元伍角 gives 壹拾贰 and 伍角, and 壹佰元整 gives 壹佰 and 整. Without 元 the
		// amount is below one yuan, so the integer part becomes 零, and a fraction holding only fen
		// gets 零角 prefixed, turning 伍分 into 零角伍分.
		LogUtil.log("======================第二步===========================");
		LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 totalSumString:"+ totalSumString);

		//初始化 整数部分 和 小数部分 2个变量
		String intSum = "";
		String floatSum = "";

		//通过判断 是否有 元 来分割
		if (totalSumString.contains("元")){
			LogUtil.log( "第二步 将总金额 分为 整数部分 和 小数部分 2个部分 包含 元");
			String[] split = totalSumString.split("元");
			intSum = split[0];
			floatSum = split[1];
		}else {
			LogUtil.log( "第二步 将总金额 分为 整数部分 和 小数部分 2个部分 不包含 元");
			//整数部分 补零
			intSum = "零";

			//小数部分 补零角
			//判断总小数部分里是否有 角 如果没有角 补一个
			if (totalSumString.contains("角")){
			}else {
				totalSumString = "零角" + totalSumString;
			}
			floatSum = totalSumString;
		}

		LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 intSum:"+ intSum);
		LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 floatSum:"+ floatSum);
		//第三步 整数部分分割
		stepThree(intSum);

		//第四步 小数部分分割
		stepFour(floatSum);
	}

	/**
	 * 第三步 转化 整数部分
	 * @param intSum
	 */
	private void stepThree(String intSum) {
		// Splitting on the empty string yields one entry per character, so 壹拾贰 becomes 1.mp3,
		// shi.mp3 and 2.mp3 in reading order.
		LogUtil.log("======================第三步===========================");
		LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 intSum:"+ intSum);

		//第三步 转化 整数部分
		String[] split = intSum.split("");
		convertChineseToMp3Names(split);

	}

	/**
	 * 第四步 通过判断 是否有 整 来选择 添加 元.mp3 或 点.mp3 floatSum
	 * @param floatSum
	 */
	private void stepFour(String floatSum) {
		// Only a fraction part that is exactly 整 ends with a plain 元. Anything else, including
		// 零角伍分, is voiced as 点, then the fraction digits, then a closing 元.
		LogUtil.log("======================第四步===========================");
		LogUtil.log("第四步 通过判断 是否有 整 来选择 添加 元.mp3 或 点.mp3 floatSum:"+ floatSum);

		//通过判断 是否有 整 来选择 添加 元.mp3 或 点.mp3
		if ("整".equals(floatSum)){
			LogUtil.log("第四步 添加 元.mp3");
			//添加 元.mp3 存入集合
			audioQueue.add("yuan.mp3");
		}else {
			LogUtil.log("第四步 添加 点.mp3");
			//添加 点.mp3 存入集合
			audioQueue.add("dian.mp3");

			//第五步 小数部分 转化mp3
			stepFive(floatSum);
		}
	}

	/**
	 * 第五步 转化 小数部分 的mp3名字 floatSum
	 * @param floatSum
	 */
	private void stepFive(String floatSum) {
		// Removing the unit characters leaves only digits: 伍角 gives 5.mp3, and 零角伍分 gives 0.mp3
		// and 5.mp3. The full queue for 壹拾贰元伍角 is kdestsk, 1, shi, 2, dian, 5, yuan.
		LogUtil.log("======================第五步===========================");
		LogUtil.log("第五步 转化 小数部分 的mp3名字 floatSum:"+ floatSum);

		//清洗数据
		floatSum = floatSum.replaceAll("角", "");
		floatSum = floatSum.replaceAll("分", "");

		String[] split = floatSum.split("");
		convertChineseToMp3Names(split);

		//第六步
		stepSix();
	}

	/**
	 * 第六步 添加 元.mp3
	 */
	private void stepSix() {
		LogUtil.log("======================第六步===========================");
		LogUtil.log("第六步 添加 元.mp3");

		//添加 元.mp3 存入集合
		audioQueue.add("yuan.mp3");
	}

	/**
	 * 转化中文 名字 到 mp3名字 存入集合
	 * @param split
	 */
	private void convertChineseToMp3Names(String[] split) {

		//遍历 转化中文 名字 到 mp3名字 存入集合
		for (int i = 0; i < split.length; i++) {
			// Each entry is checked against every numeral and unit, and a single character can
			// match at most one of them. Entries with no match, including empty strings from the
			// split, leave mp3Name empty and are dropped by the contains check.
			String item = split[i];
			LogUtil.log("dev 免费语音播报 getSumMp3Names item："+ item);
			String mp3Name = "";
			if ("零".equals(item)){
				mp3Name = "0.mp3";
			}
			if ("壹".equals(item)){
				mp3Name = "1.mp3";
			}
			if ("贰".equals(item)){
				mp3Name = "2.mp3";
			}
			if ("叁".equals(item)){
				mp3Name = "3.mp3";
			}
			if ("肆".equals(item)){
				mp3Name = "4.mp3";
			}
			if ("伍".equals(item)){
				mp3Name = "5.mp3";
			}
			if ("陆".equals(item)){
				mp3Name = "6.mp3";
			}
			if ("柒".equals(item)){
				mp3Name = "7.mp3";
			}
			if ("捌".equals(item)){
				mp3Name = "8.mp3";
			}
			if ("玖".equals(item)){
				mp3Name = "9.mp3";
			}
			if ("元".equals(item)){
				mp3Name = "yuan.mp3";
			}
			if ("角".equals(item)){
				mp3Name = "jiao.mp3";
			}
			if ("分".equals(item)){
				mp3Name = "fen.mp3";
			}
			if ("整".equals(item)){
				mp3Name = "zheng.mp3";
			}
			if ("拾".equals(item)){
				mp3Name = "shi.mp3";
			}
			if ("佰".equals(item)){
				mp3Name = "bai.mp3";
			}
			if ("仟".equals(item)){
				mp3Name = "qian.mp3";
			}
			if ("万".equals(item)){
				mp3Name = "wan.mp3";
			}
			if ("亿".equals(item)){
				mp3Name = "yi.mp3";
			}

			//声明mp3Name 金额字段
			if (mp3Name.contains(".mp3")){
				audioQueue.add(mp3Name);
			}
		}
	}

	/**
	 * 换播放本地音频 轮询播放
	 */
	private void yorePlay() {
		// Plays one clip per call. It opens the asset named at currentPlayIndex and starts it; on
		// completion it releases the player, advances the index and calls itself again. Once the
		// index passes the last entry, the queue is reset and goOnAfterPlayFinish runs, so the
		// remaining payment steps follow the final clip.
		LogUtil.log( "dev 免费语音播报 换播放本地音频 contentList" + audioQueue);
		LogUtil.log( "dev 免费语音播报 换播放本地音频 contentList.size()：" + audioQueue.size());
		LogUtil.log( "dev 免费语音播报 换播放本地音频 当前下标 currentPlayIndex："+ currentPlayIndex);

		//全部播放完毕 判断
		if (currentPlayIndex > audioQueue.size() - 1){
			//归零 并停止执行
			currentPlayIndex = 0;

			//清空 播放队列
			audioQueue.clear();

			LogUtil.log( "dev 免费语音播报 换播放本地音频 当前下标 等于 数组个数时 归零 并停止执行 currentPlayIndex："+ currentPlayIndex);
			LogUtil.log( "dev 免费语音播报 换播放本地音频 当前下标 等于 数组个数时 归零 并停止执行 contentList："+ audioQueue);
			LogUtil.log( "dev 免费语音播报 换播放本地音频 当前下标 等于 数组个数时 归零 并停止执行 contentList.size()："+ audioQueue.size());


			//==========免费语音播报完成 继续剩余操作
			goOnAfterPlayFinish();

			//停止执行
			return;
		}

		//获取mp3Name
		String mp3Name = audioQueue.get(currentPlayIndex);
		LogUtil.log( "dev 免费语音播报 换播放本地音频 继续执行 mp3Name："+ mp3Name);

		//播放mp3文件 轮询 mp3Name
		MediaPlayer mPlayer = new MediaPlayer();
		// Queue entries are asset paths, so each clip must exist among the app's assets under
		// exactly that name.
		AssetManager assetManager = context.getResources().getAssets();
		try {
			AssetFileDescriptor afd = assetManager.openFd(mp3Name);
			try {
				mPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			} finally {
				// The descriptor is closed as soon as the data source is set, whether or not that
				// call succeeded.
				afd.close();
			}
			mPlayer.prepare();
			mPlayer.start();
			LogUtil.log( "dev 免费语音播报 换播放本地音频 try 开始播放");

			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					LogUtil.log( "dev 免费语音播报 换播放本地音频 try 播放完毕");
					// Each finished player is released before the next one is created, so only one
					// MediaPlayer is alive at a time.
					mediaPlayer.release();

					//当前播放索引 + 1
					currentPlayIndex = currentPlayIndex + 1;

					//重新检查 内容集合
					yorePlay();
				}
			});

		} catch (IOException e) {
			// On an IOException, such as a missing asset, the player is released and no completion
			// listener is attached, so the chain ends here and goOnAfterPlayFinish does not run
			// for this payment.
			LogUtil.log( "dev 免费语音播报 换播放本地音频 catch 播放出错");
			mPlayer.release();
			e.printStackTrace();
		}
	}

	/**
	 * 语音播报完成 继续剩余操作
	 */
	private void goOnAfterPlayFinish() {
		// Reads the fields parsed in onReceive, so it must run after them. setPackage keeps both
		// broadcasts inside this app. Printing is opt-in because print_piao defaults to false. The
		// notification goes through showCustomNotification, which checks the notification setting
		// and login again.
		LogUtil.log( "dev 安卓部分机型不播报 问题 改为顺序执行 语音播报完成 继续剩余操作");

		//发送交易播报广播
		context.sendBroadcast(new Intent("action.umeng.push.transcation").putExtra("msg_value", keyValue).putExtra("order_date", orderDate)
				.putExtra("pay_way_code", payWayCode).putExtra("pay_success_time", paySuccessTime).putExtra("text", message).setPackage(context.getPackageName()));

		//小票打印开关
		boolean isOutPut = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE,
				"print_piao", false);
		if (isOutPut){
			context.sendBroadcast(new Intent("print_blue_data").putExtra("msg_value", keyValue).putExtra("order_date", orderDate).setPackage(context.getPackageName()));
		}

		//发送通知
		showCustomNotification(context, msgType, keyValue, title, message, url, MerchantManageActivity.class);
	}

	/**
	 * 播报 订单取消
	 * @param context
	 */
	private void speechCancle(Context context) {
		// Speaks a fixed cancellation phrase through the SpeakVoiceUtil instance, behind the same
		// voice, notification and login gates as payments.
		boolean isTts = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE,
				"is_tts", true);
		boolean isNotification = PreferenceUtil.getPrefBoolean(context, "user_info_gh",
				Context.MODE_PRIVATE, "is_notification", true);
		if (isTts && isNotification
				&& CommonUtil.isLogin(context)) {
			SpeakVoiceUtil voiceUtil = SpeakVoiceUtil.getI();
			voiceUtil.init(context);
			String notification = "用户取消支付";
			voiceUtil.speak(notification);
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds a debug string with one line per extra. The notification id and the connection
		// flag are read with their own types, and the extras JSON is expanded into one line per
		// inner key. Empty extras are skipped, and malformed extras JSON is logged and left out.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (StringUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					LogUtil.log("This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					LogUtil.log("Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}



	//积分兑换播报
	private void yoreSpeechOrderPoint(Context context, String content, String point) {
		// Returns early unless voice, notifications and login are all on, then speaks 已兑换积分
		// followed by the raw point string; a point of 200 is spoken as 已兑换积分200.
		LogUtil.log("示例机构积分兑换需求 积分播报 orderPoint:" + point);
		if (!PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "is_tts", true)
				|| !PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true)
				|| !CommonUtil.isLogin(context)) {
			return;
		}
		SpeakVoiceUtil voiceUtil = SpeakVoiceUtil.getI();
		voiceUtil.init(context);
		String notification = "已兑换积分"+point;
		voiceUtil.speak(notification);
	}

	private void speech(Context context, String content, String title) {
		// For example, content 收款￥8.00元 gives startIndex 2 and endIndex 7, so the spoken text is
		// 口袋e商通已收款8.00元. The 元 is kept because the substring ends one past endIndex.
		boolean isTts = PreferenceUtil.getPrefBoolean(context, "user_info_gh",
				Context.MODE_PRIVATE, "is_tts", true);
		boolean isNotification = PreferenceUtil.getPrefBoolean(context,
				"user_info_gh", Context.MODE_PRIVATE, "is_notification", true);
		if (isTts && isNotification
				&& CommonUtil.isLogin(context)
				&& !StringUtils.isEmpty(content)) {

			int startIndex = content.indexOf("￥");
			int endIndex = content.indexOf("元");
			if (startIndex > 0 && endIndex > 0 && startIndex < endIndex) {
				content = content.substring(startIndex + 1, endIndex + 1);
				SpeakVoiceUtil voiceUtil = SpeakVoiceUtil.getI();
				voiceUtil.init(context);
				String notification = "口袋e商通已收款"+content;
				voiceUtil.speak(notification);
			}
		}
	}

	/**
	 * 收到推送显示通知的时候 显示 系统通知样式
	 */
	public void showCustomNotification(Context context, int type, String value, String title, String content, String modelUrl, Class<?> activity) {
		boolean isNotification = PreferenceUtil.getPrefBoolean(context,
				"user_info_gh", Context.MODE_PRIVATE, "is_notification", true);
		//获取设置中通知权限  和登录状态
		if (!isNotification || !CommonUtil.isLogin(context)) {
			return;
		}

		// Every notification shares these channel identifiers and is posted under id 10001, so a
		// new push replaces the one already shown.
		String notification_channel_id = "gh_koudai_channel_id";
		String notification_channel_name = "gh_koudai_channel_name";


		NotificationManager notificationManager ;

		// From Android O a channel is required; creating one with an existing id does not add a
		// second channel, so repeating this on every push keeps a single channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(notification_channel_id, notification_channel_name, NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.enableVibration(true);
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(notificationChannel);

		}else {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}



		Notification notification;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  {
			Notification.Builder builder = new Notification.Builder(context,notification_channel_id)
					.setSmallIcon(R.drawable.gh_launcher_small)
					.setContentTitle(title)
					.setContentText(content)
					.setAutoCancel(true);
			// The back stack holds the parents declared for the given activity class, with the
			// intent from getIntent on top. Request code 0 with FLAG_UPDATE_CURRENT means each new
			// push updates the extras of the same PendingIntent.
			PendingIntent pendingIntent = TaskStackBuilder.create(context).addParentStack(activity)
					.addNextIntent(getIntent(context, type, value, modelUrl, title))
					.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingIntent);
			notification = builder.build();
		}else {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder
					.setContentTitle(title)
					.setContentText(content)
					.setAutoCancel(true)
					.setSmallIcon(R.drawable.gh_launcher_small)
					.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.gh_launcher));
			PendingIntent pendingIntent = TaskStackBuilder.create(context).addParentStack(activity)
					.addNextIntent(getIntent(context, type, value, modelUrl, title))
					.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingIntent);
			notification = builder.build();

			// Below O, sound and vibration are set on the built notification's defaults; on O and
			// above, the channel's importance and vibration setting control them.
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

		}

		notificationManager.notify(10001, notification);
	}

	/**
	 * 通过类型+id获取intent
	 */
	private Intent getIntent(Context context, int type, String ids, String url, String title) {
		// 先判断是否登录
		if (!CommonUtil.isLogin(context)) {
			return new Intent(context, LoginActivity.class);
		} else {
			// isNotice is set on every intent except the login intents returned directly, so the
			// target can tell that a notification opened it. Types without a case, such as
			// ORDER_CANCLE or 13, get an intent with no target class.
			Intent intent = new Intent();
			intent.putExtra("isNotice", true);
			switch (type) {
				case NOTIFICATION_TYPE_TRANSACTION:// 交易播报 跳转到订单详情
					intent.setClass(context, OrderDetailActivity.class);
					intent.putExtra("orderId", ids);
					intent.putExtra("date", orderDate);
					break;
				case SUGGESTION:// 意见反馈
					intent.setClass(context, SuggestionDetailActivity.class);
					intent.putExtra("suggestionsId", ids);
					intent.putExtra("msg_push_record_id", msgPushRecordId);
					break;
				case CAL_WAY_CHANGE:
					//跳转到主页
					context.sendBroadcast(new Intent("selet_table_two"));
					intent.setClass(context, MerchantManageActivity.class);
					intent.putExtra("showNotificationFragment", "flag");
					intent.putExtra("app_msg_type", appMsgType);
					break;
				case CAL_RESULT:// 运单信息
					//跳转到主页
					context.sendBroadcast(new Intent("selet_table_two"));
					intent.setClass(context, MerchantManageActivity.class);
					intent.putExtra("showNotificationFragment", "flag");
					intent.putExtra("app_msg_type", appMsgType);

					break;
				case NOTIFICATION_TYPE_LOAN:// 借款通知 借款详情
					intent.setClass(context, LoanHistoryDetailActivity.class);
					intent.putExtra("recordIds", ids);
					break;
				case NOTIFICATION_TYPE_OFFICIAL:// 官方通知
					context.sendBroadcast(new Intent("selet_table_two"));
					intent.setClass(context, MerchantManageActivity.class);
					intent.putExtra("app_msg_type", appMsgType);
					intent.putExtra("showNotificationFragment", "flag");
					break;
				case NOTIFICATION_TYPE_LOAN_RONG:// 借款融融
					intent.setClass(context, LoanRongActivity.class);
					intent.putExtra("recordIds", ids);
					break;
				case NOTIFICATION_TYPE_BRANCH:// 微支付自动审核
					intent.setClass(context, BranchBindDetailActivity.class);
					intent.putExtra("Ids", ids);
					intent.putExtra("newTask", true);
					intent.putExtra("msg_push_record_id", msgPushRecordId);
					break;
				case NOTIFICATION_TYPE_LOGOUT:// 用户登出
					LogUtil.log("dev getIntent case NOTIFICATION_TYPE_LOGOUT");
					// In the foreground the tap goes straight to login. In the background a
					// notification_logout broadcast is sent while the notification is built, and
					// the tap opens the main screen instead.
					boolean inBackground = isBackground(context);
					if (!inBackground) {
						LogUtil.log("dev getIntent 处于前台 跳转到 登陆页");
						return new Intent(context, LoginActivity.class);
					} else {
						LogUtil.log("dev getIntent 处于后台 跳转到 首页");
						context.sendBroadcast(new Intent("notification_logout"));
						intent.setClass(context, MerchantManageActivity.class);
						return intent;
					}
				case NOTIFICATION_TYPE_APP:// 直接推送过来的消息 跳转到主页
					context.sendBroadcast(new Intent("selet_table_two"));
					intent.setClass(context, MerchantManageActivity.class);
					intent.putExtra("app_msg_type", appMsgType);
					intent.putExtra("showNotificationFragment", "flag");
					// url here is the parameter, which showCustomNotification fills from the
					// parsed url field.
					intent.putExtra("url", url);
					break;
			}
			return intent;
		}
	}

	/**
	 * 判断是否处于后台
	 * @param context
	 * @return
	 */
	public static boolean isBackground(final Context context) {
		// Finds this app's process by package name among the running processes and reports
		// background when its importance is anything other than IMPORTANCE_FOREGROUND. If the
		// process is not listed, it returns false, which getIntent treats as foreground.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo tasksinfo : tasks) {
			if (tasksinfo.processName.equals(context.getPackageName())) {
				Log.i(context.getPackageName(), "此appimportace =" + tasksinfo.importance + ",context.getClass().getName()=" + context.getClass().getName());
				if (tasksinfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i(context.getPackageName(), "处于后台" + tasksinfo.processName);
					return true;
				} else {
					Log.i(context.getPackageName(), "处于前台" + tasksinfo.processName);
					return false;
				}
			}
		}
		return false;
	}


	private void getYzLogin(String keyValue, Context context) {


		// Reads the stored phone and calls NetApi.getYzLogin. For a non-null body, resultCode 00
		// with non-empty data is mapped to TzModel; otherwise any msg in the response is shown as
		// a toast. HTTP failures are ignored, and JSON errors are only printed.
		String phone = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone",
				null);
		NetApi.getYzLogin(context, phone, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String data = new String(responseBody);
						JSONObject jsonObject = new JSONObject(data);
						LogUtil.error("data~" + data);
						if ("00".equals(jsonObject.getString("resultCode"))) {
							String dataString = jsonObject.getString("data");

							if (!TextUtils.isEmpty(dataString)){
								TzModel tzModel = JSON.parseObject(dataString, TzModel.class);
							}else if (jsonObject.has("msg")) {//msg字段有值

								CommonUtil.showToastMessage(context, jsonObject.getString("msg"));
							}
						}else if (jsonObject.has("msg")) {//msg字段有值

							CommonUtil.showToastMessage(context, jsonObject.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								  Throwable error) {
			}
		});
	}



}
