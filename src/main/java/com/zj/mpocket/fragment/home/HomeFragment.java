package com.zj.mpocket.fragment.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.kdgh.mpocket.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.activity.MarketActivity;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.OfficialActivityActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.income.IncomeListActivity;
import com.zj.mpocket.activity.income.MerchantIncomeActivity;
import com.zj.mpocket.activity.scanpay.ScanPayInputActivity;
import com.zj.mpocket.adapter.SummaryPagerAdapter;
import com.zj.mpocket.adapter.TaskAdpater;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.AdvertisementModel;
import com.zj.mpocket.model.Adverts;
import com.zj.mpocket.model.BankInfo;
import com.zj.mpocket.model.Menu;
import com.zj.mpocket.model.MenuVos;
import com.zj.mpocket.model.MerchantMenuModel;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.model.TodayInfoModel;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.UpdateUtil;
import com.zj.mpocket.view.CustomGridView;
import com.zj.mpocket.view.MarqueeTextView;
import com.zj.mpocket.view.TwoBtnDialog;
import com.zj.mpocket.view.ViewPagerForScrollView;
import com.zj.mpocket.view.adpageview.RecycleTimePageAdptar;
import com.zj.mpocket.view.adpageview.RecycleTimePageView;
import com.zj.mpocket.view.indicator.PageIndicatorView;
import com.zj.mpocket.view.indicator.animation.AnimationType;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;
import com.zj.mpocket.view.swiperefreshlayout.VerticalSwipeRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements RecycleTimePageAdptar.OnPageClickListener, SwipyRefreshLayout.OnRefreshListener {

	@BindView(R.id.rtPageView)
	RecycleTimePageView rtPageView;
	@BindView(R.id.common_gridView)
	CustomGridView commonGridView;
	TaskAdpater taskAdapter;
	@BindView(com.zj.mpocket.R.id.lly_summary)
	RelativeLayout llySummary;
	@BindView(com.zj.mpocket.R.id.summaryViewPager)
	ViewPagerForScrollView summaryViewPager;
	@BindView(com.zj.mpocket.R.id.indicator)
	PageIndicatorView indicator;

	@BindView(com.zj.mpocket.R.id.iv_home_activity_sale)
	ImageView ivActivitySale;
	@BindView(com.zj.mpocket.R.id.tv_market)
	TextView market;
	@BindView(com.zj.mpocket.R.id.tv_market_instruction)
	TextView marketInstruction;

	@BindView(com.zj.mpocket.R.id.iv_home_activity_office)
	ImageView ivActivityOfiice;
	@BindView(com.zj.mpocket.R.id.tv_office)
	TextView office;
	@BindView(com.zj.mpocket.R.id.tv_office_instruction)
	TextView officeInstuction;

	@BindView(com.zj.mpocket.R.id.swiperefreshlayout)
	VerticalSwipeRefreshLayout swiperefreshlayout;
	@BindView(com.zj.mpocket.R.id.rlLoading)
	RelativeLayout rlLoading;
	@BindView(com.zj.mpocket.R.id.today_badge)
	TextView tbadge;


	@BindView(com.zj.mpocket.R.id.lin_headlin)
	LinearLayout headLin;
	@BindView(R.id.tvMarqueeOne)
	MarqueeTextView tvMarqueeOne;

	@BindView(com.zj.mpocket.R.id.ivLoan)
	ImageView ivLoan;

	String todaySettleAmt;
	String yesterdaySettleAmt;
	String isBind;

	List<MenuVos> homeMenus; // 首页菜单
	List<MenuVos> allMenus;
	List<Menu> menus;
	List bannerViews;
	ArrayList<AdvertisementModel> homeAdverts;
	WxMiniProgramVo wxMiniProgram;

	//已开通商户详情
	MerchantModel merchant;
	BankInfo bankInfo;
	int refreshState = STATE_COMMON;
	private static final int STATE_COMMON = 0;
	private static final int STATE_REFREHING = 1; // 下拉刷新

	MerchantManageActivity merchantActivity;

	private final String mPageName = "HomeFragment";

	int screenWidth;
	int bannerHeight;
	UpdateUtil updateUtil;

	String shopImage;
	private static String heartUrl = "";
	private static String urlJumpType = "";
	private static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE; // SD卡
	private String moreMenuInfo;
	private static final int MERCHANT_LOAN = 2;

	public static HomeFragment getInstance(boolean loginRes, WxMiniProgramVo wxMiniProgram, String url, String urlJunpType, String overTimeMsg, String isWantModifyPassword) {
		HomeFragment fragment = new HomeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("isLogin", loginRes);
		bundle.putSerializable("wxMiniProgramVo", wxMiniProgram);
		bundle.putString("url", url);
		bundle.putString("urlJunpType", urlJunpType);
		bundle.putString("overTimeMsg", overTimeMsg);
		bundle.putString("isWantModifyPassword", isWantModifyPassword);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected int getLayoutId() {
		return com.zj.mpocket.R.layout.fragment_home;
	}

	@Override
	protected void initView(View root) {

		if (CommonUtil.isRoot() || CommonUtil.isRooted()) {
			CommonUtil.showToastMessageLong(getActivity(), "您的设备已经Root,继续使用将承担被攻击风险");
		}

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		bannerHeight = screenWidth * 246 / 750;
		rtPageView.setLayoutParams(new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			bannerHeight));

		swiperefreshlayout.setColorSchemeResources(
			android.R.color.holo_orange_light);
		swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		swiperefreshlayout.setOnRefreshListener(this);
		merchantActivity = (MerchantManageActivity) getActivity();
		taskAdapter = new TaskAdpater(getActivity(), new ArrayList<>(), merchantActivity.mPresenter, new ArrayList<>());
		commonGridView.setAdapter(taskAdapter);
		summaryViewPager.setClipToPadding(false);
		summaryViewPager.setPageMargin(CommonUtil.dip2px(getContext(), 12));
		indicator.setRadius(3);
		indicator.setPadding(5);
		indicator.setAnimationType(AnimationType.THIN_WORM);
		indicator.setInteractiveAnimation(true);
		indicator.setSelectedColor(getResources().getColor(com.zj.mpocket.R.color.orange_FF9934));
		indicator.setUnselectedColor(Color.GRAY);
		initBrocast();
		if (getActivity().getIntent().hasExtra("wxMiniProgramVo")) {
			WxMiniProgramVo mWxMiniProgram = (WxMiniProgramVo) getArguments().getSerializable("wxMiniProgramVo");
			assert mWxMiniProgram != null;
			String url = getArguments().getString("url");
			SharesdkUtils.shareWCMIN(getActivity(), mWxMiniProgram, url);
		}
		//判断密码是否过期
		if (getActivity().getIntent().hasExtra("overTimeMsg")) {
			String overTimeMsg = getArguments().getString("overTimeMsg");
			if (overTimeMsg != null && overTimeMsg.equals("true")) {
				TwoBtnDialog.createNinetyPassWordShow(getActivity(), new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				}).show();
			}
		}
		//判断是否需要修改密码
		if (getActivity().getIntent().hasExtra("isWantModifyPassword")) {
			String wantModifyPassword = getArguments().getString("isWantModifyPassword");
			if (wantModifyPassword != null && wantModifyPassword.equals("true")) {
				TwoBtnDialog.createFirstPassWordShow(getActivity(), new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				}).show();
			}
		}

		if (getArguments().getBoolean("isLogin", true)) {
			String loginService = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "login_service", null);
			if (StringUtils.isEmpty(loginService)) {
				merchantActivity.mPresenter.cleanUserInfo(getActivity());
			} else
				reLogin();
		} else {
			getMerchantManagerInfo();
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {
				this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			} else
				checkUpdate();
		}

		boolean isChecked = Boolean.valueOf(PreferenceUtil.getPrefBoolean(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "private_agree",
			false));
		if (!isChecked) {
			TwoBtnDialog.createPrivateShow(getActivity(),  new OnClickListener() {
				@Override
				public void onClick(View view) {
					TwoBtnDialog.createPrivateTwoShow(getActivity(),  new OnClickListener() {
						@Override
						public void onClick(View view) {
							getActivity().finish();
						}
					}).show();
				}
			}).show();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 0)
			if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					checkUpdate();
				} else {
					showToast("可能影响推送或者语音的使用,请在手机权限设置中开启");
				}
			}
	}
	private void refreshView(List<Menu> menus) {
		homeMenus = new ArrayList<>();
		allMenus = new ArrayList<>();
		for (Menu menu : menus) {
			if (menu.getName().equals(getString(com.zj.mpocket.R.string.home_menu))) {
				homeMenus = menu.getAppMenuVos();
			}
			allMenus.addAll(menu.getAppMenuVos());
		}

		MenuVos moreMenu = new MenuVos();
		if (menus.size() > 0) {
			moreMenu.setName("更多");
			moreMenu.setType("2");
			moreMenu.setUrl("M99");
			homeMenus.add(moreMenu);
		}

		ivActivitySale.setSelected(false);
		for (MenuVos menu : allMenus) {
			if (menu.getUrl().equals("M110")) {
				ivActivitySale.setSelected(true);
			}
		}

		ivActivityOfiice.setSelected(false);
		for (MenuVos menu : allMenus) {
			if (menu.getUrl().equals("M111")) {
				ivActivityOfiice.setSelected(true);
			}
		}

		if (ivActivitySale.isSelected()) {
			market.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.gray6));
			marketInstruction.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.gray6));
		} else {
			market.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.month_income_trade_num_col));
			marketInstruction.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.month_income_trade_num_col));
		}

		if (ivActivityOfiice.isSelected()) {
			office.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.gray6));
			officeInstuction.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.gray6));
		} else {
			office.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.month_income_trade_num_col));
			officeInstuction.setTextColor(getActivity().getResources().getColor(com.zj.mpocket.R.color.month_income_trade_num_col));
		}

		taskAdapter.refreshData(homeMenus, merchantActivity.mPresenter, menus);
	}

	private void checkUpdate() {
		updateUtil = new UpdateUtil(getActivity(), false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				updateUtil.checkUpdate();
			}
		}, 2000);
	}

	private void initBrocast() {
		IntentFilter intentFilter = new IntentFilter(); //实例化意图过滤器
		intentFilter.addAction("action.umeng.push.transcation");
		intentFilter.addAction("action.umeng.push.branch");
		intentFilter.addAction("action.umeng.push.app");
		intentFilter.addAction("action.umeng.push.load");
		intentFilter.addAction("action.notification_read");
		intentFilter.addAction("action.yesterday_amt_read");
		intentFilter.addAction("action.umeng.push.rong");
		intentFilter.addAction("action.login.out");
		intentFilter.addAction("action.umeng.push.official");
		intentFilter.addAction("action.umeng.push.change");
		intentFilter.addAction("action.umeng.cal.result");
		intentFilter.addAction("action.umeng.suggestion");
		intentFilter.addAction("ref_manager_info");
		getActivity().registerReceiver(pushReceiver, intentFilter);//注册广播接收
	}

	private void getYzLogin(String url) {
		NetApi.getYzLogin(getActivity(), merchantActivity.mPresenter.getMerchantInfo().getTellphone(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				hideWaitDialog();
				if (responseBody != null) {
					try {
						String result = new String(responseBody);
						JSONObject resultObject = new JSONObject(result);
						LogUtil.error("data~" + result);
						if ("00".equals(resultObject.getString("resultCode"))) {

							String data = resultObject.getString("data");
							if (!TextUtils.isEmpty(data)) {
								JSON.parseObject(data, TzModel.class);
							} else {
								if (resultObject.has("msg"))
									showToast(resultObject.getString("msg"));
							}
						} else {
							if (resultObject.has("msg"))
								showToast(resultObject.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				hideWaitDialog();
			}
		});
	}

	private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("action.umeng.push.transcation".equals(intent.getAction())) { //语音播报
				LogUtil.log("yore 语音播报 Constant.ACTION_UMENG_PUSH_TRANSCATION 333");
				getUnreadMessage();
				tbadge.setVisibility(View.VISIBLE);
			} else if ("action.umeng.push.app".equals(intent.getAction())) {
				merchantActivity.setUnReadMessage(merchantActivity.mPresenter.getUnReadMessage() + 1);

			} else if ("action.umeng.push.load".equals(intent.getAction()) ||
				"action.umeng.push.rong".equals(intent.getAction()) ||
				"action.umeng.push.branch".equals(intent.getAction())) {
				getUnreadMessage();
			} else if ("action.notification_read".equals(intent.getAction())) {
				getUnreadMessage();
			} else if ("action.yesterday_amt_read".equals(intent.getAction())) {
				tbadge.setVisibility(View.GONE);
			} else if ("action.login.out".equals(intent.getAction())) {
				getActivity().finish();
			} else if ("action.umeng.push.official".equals(intent.getAction())) {
				merchantActivity.setUnReadMessage(merchantActivity.mPresenter.getUnReadMessage() + 1);
			} else if ("action.umeng.push.change".equals(intent.getAction())) {
				merchantActivity.setUnReadMessage(merchantActivity.mPresenter.getUnReadMessage() + 1);
			} else if ("action.umeng.cal.result".equals(intent.getAction())) {
				merchantActivity.setUnReadMessage(merchantActivity.mPresenter.getUnReadMessage() + 1);
			} else if ("action.umeng.suggestion".equals(intent.getAction())) {
				merchantActivity.setUnReadMessage(merchantActivity.mPresenter.getUnReadMessage() + 1);
			} else if ("ref_manager_info".equals(intent.getAction())) {
				getMerchantManagerInfo();
			}
		}
	};




	@Override
	public void onDestroy() {
		if (updateUtil != null) {
			updateUtil.unbindService(getActivity());
		}
		super.onDestroy();
		getActivity().unregisterReceiver(pushReceiver);
		PocketApplication.getRefWatcher(getActivity()).watch(getActivity());
	}

	@OnClick({com.zj.mpocket.R.id.lin_fragment_scan, com.zj.mpocket.R.id.lin_fragment_small_money, com.zj.mpocket.R.id.lin_fragment_today_income
		, com.zj.mpocket.R.id.ivLoan, R.id.tvMarqueeOne, com.zj.mpocket.R.id.rlly_marketing, com.zj.mpocket.R.id.rlly_office})
	public void onClick(View view) {
		switch (view.getId()) {

			case com.zj.mpocket.R.id.ivLoan:
				if (bankInfo != null && bankInfo.getBankLogoJumpUrl() != null && !StringUtils.isEmpty(bankInfo.getBankLogoJumpUrl())) {
					startActivity(WebViewActivity.getInstance(getActivity(), bankInfo.getBankLogoJumpUrl(), true, false));
				}
				break;
			case com.zj.mpocket.R.id.lin_fragment_today_income:
				if (!merchantActivity.mPresenter.isPermission("M06")) {
					CommonUtil.showToastMessageDiss(getContext(), "对不起，你的权限不够");
					return;
				}
				startActivity(new Intent(getActivity(), IncomeListActivity.class));
				break;
			case com.zj.mpocket.R.id.lin_fragment_scan:
				startActivity(new Intent(getActivity(), ScanPayInputActivity.class));

				break;
			case com.zj.mpocket.R.id.lin_fragment_small_money:
				if (!merchantActivity.mPresenter.isPermission("M27")) {
					CommonUtil.showToastMessageDiss(getContext(), "对不起，你的权限不够");
					return;
				}
				startActivity(new Intent(getActivity(), MerchantIncomeActivity.class));
				break;

			case com.zj.mpocket.R.id.rlly_marketing:
				if (ivActivitySale.isSelected()) {
					startActivity(new Intent(getActivity(), MarketActivity.class));
				}
				break;

			case com.zj.mpocket.R.id.rlly_office:
				if (ivActivityOfiice.isSelected()) {
					startActivity(new Intent(getActivity(), OfficialActivityActivity.class));
				}
				break;

			case R.id.tvMarqueeOne:
				if (!StringUtils.isEmpty(urlJumpType) && urlJumpType.equals("third_mini_program_wx")) {
					SharesdkUtils.shareWCMIN(getActivity(), wxMiniProgram, heartUrl);
				} else if (!StringUtils.isEmpty(urlJumpType) && urlJumpType.equals("third_integral_mall")) {
					getYzLogin(heartUrl);
				} else {

					String loanAnyangPhone = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
					String merchantId = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
					String ids = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "ids", null);
					startActivity(WebViewActivity.getInstance(getActivity(), heartUrl + "?loginId=" + ids + "&merchantId=" + merchantId + "&tellphone=" + loanAnyangPhone, true, false));
				}
				break;
		}
	}

	private void reLogin() {
		String merchantAccout = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
		String merchantPwd = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null);
		showWaitDialog();
		NetApi.getPayment(getActivity(), merchantAccout, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String result = new String(responseBody);
						JSONObject resultObject = new JSONObject(result);
						if ("00".equals(resultObject.getString("resultCode"))) {
							String payment = resultObject.getString("payment");
							PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "payment", payment);
							String uploadInterfaceUrl = resultObject.getString("uploadInterfaceUrl");
							String upload_switch = resultObject.getString("upload_switch");
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cos_isopen", upload_switch);
							String bucketNamePri = resultObject.getString("bucket_name_pri");
							String secretKey = resultObject.getString("secretKey");
							String region = resultObject.getString("region");
							String secretId = resultObject.getString("secretId");
							String appId = resultObject.getString("appId");
							String bucketNamePub = resultObject.getString("bucket_name_pub");
							String accessPathPub = resultObject.getString("access_path_pub");
							String loanPicPath = resultObject.getString("loan_pic_path");
							String accessPathPri = resultObject.getString("access_path_pri");
							if (resultObject.has("unionpayQrc")) {
								String unionpayQrc = resultObject.getString("unionpayQrc");
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "unionpay", unionpayQrc);
							}

							if (resultObject.has("dishes_pic_path")) {
								String dishes_pic_path = resultObject.getString("dishes_pic_path");
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cos_dishes_path", dishes_pic_path);
							}
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cos_path_pri", accessPathPri);
							if (accessPathPri.startsWith("http://"))
								Constant.COS_PRIVATE = accessPathPri; //私图
							else
								Constant.COS_PRIVATE = "http://" + accessPathPri; //私图

							LogUtil.error("loan_pic_path" + loanPicPath);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_pic_path", loanPicPath);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB", accessPathPub);
							if (accessPathPub.startsWith("http://"))
								Constant.COS_PUBLIC = accessPathPub; //公图
							else
								Constant.COS_PUBLIC = "http://" + accessPathPub; //公图
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cos_public_name", bucketNamePub);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "appId", appId);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cos_bucket_name", bucketNamePri);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "secretId", secretId);

							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "secretKey", secretKey);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "region", region);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "upload_image_address", uploadInterfaceUrl);
							if (!StringUtils.isEmpty(payment))
								NetApi.login(PocketApplication.getContext(), merchantAccout, merchantPwd, payment, new AsyncHttpResponseHandler() {
									@Override
									public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
										try {
											hideWaitDialog();
											if (responseBody != null) {
												String result = new String(responseBody);
												JSONObject resultObject = new JSONObject(result);
												if ("00".equals(resultObject.getString("resultCode"))) {
													String overTimeMsg = "false";
													if (resultObject.has("overTimeMsg")) {
														overTimeMsg = resultObject.getString("overTimeMsg");

													}
													if (overTimeMsg != null && overTimeMsg.equals("true")) {
														TwoBtnDialog.createNinetyPassWordShow(getActivity(), new OnClickListener() {

															@Override
															public void onClick(View v) {

															}
														}).show();

													}
													if (resultObject.has("picture_download_domain"))
														Constant.IMG_HEADER = resultObject.getString("picture_download_domain");
													String accessToken = resultObject.getString("accessToken");
													JSONObject loginInfoObject = new JSONObject(resultObject.getString("loginInfo"));
													String ids = loginInfoObject.getString("ids");
													String merchantId = loginInfoObject.getString("merchant_id");
													String loginAccount = loginInfoObject.getString("login_account");
													int role = loginInfoObject.getInt("role");
													if (getActivity() == null)
														return;
													PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "token", accessToken);
													PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "ids", ids);
													PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", merchantId);
													PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_account", loginAccount);
													PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", merchantPwd);
													PreferenceUtil.setPrefInt(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "role", role);
													getMerchantManagerInfo();
													checkUpdate();
													LogUtil.log("自动登录 极光推送设置别名:" + ids);
													JPushInterface.setAlias(getActivity().getApplicationContext(), 0, ids);
													PreferenceUtil.setPrefBoolean(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "xg_register_result", true);
												} else {
													merchantActivity.mPresenter.cleanUserInfo(getActivity());
												}
											}
										} catch (JSONException e) {
											merchantActivity.mPresenter.cleanUserInfo(getActivity());
											e.printStackTrace();
										}
									}

									@Override
									public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
										hideWaitDialog();
										merchantActivity.mPresenter.cleanUserInfo(getActivity());
									}
								});
							else {
								hideWaitDialog();
								CommonUtil.showToastMessage(getActivity(), "获取支付服务商失败");
								merchantActivity.mPresenter.cleanUserInfo(getActivity());
							}

						} else {
							hideWaitDialog();
							CommonUtil.showToastMessage(getActivity(), "获取支付服务商失败");
							merchantActivity.mPresenter.cleanUserInfo(getActivity());
						}
					} catch (JSONException e) {
						hideWaitDialog();
						merchantActivity.mPresenter.cleanUserInfo(getActivity());
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				hideWaitDialog();
				CommonUtil.showToastMessage(getActivity(), "请求接口失败，获取支付服务商失败");
				merchantActivity.mPresenter.cleanUserInfo(getActivity());
			}
		});
	}

	/**
	 * 获取未读消息数
	 */
	private void getUnreadMessage() {
		NetApi.getUnreadMessage(getActivity(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					doneRefresh();
					if (responseBody != null) {
						String result = new String(responseBody);
						LogUtil.error("result11111" + result);
						JSONObject resultObject = new JSONObject(result);
						String resultCode = resultObject.getString("resultCode");
						String msg = resultObject.getString("msg");
						if ("00".equals(resultCode)) {
							//返回未阅读消息数
							int not_read_msg_num = resultObject.getInt("not_read_msg_num");
							merchantActivity.setUnReadMessage(not_read_msg_num);
						} else {
							CommonUtil.showToastMessage(getActivity(), msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rlLoading.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				doneRefresh();
				if (responseBody != null) {
					LogUtil.log("result----" + new String(responseBody));
				}
			}
		});
	}

	/**
	 * 获取商户管理员信息
	 */
	private void getMerchantManagerInfo() {
		LogUtil.error("00000000" + "没有");
		NetApi.getMerchantManagerInfo(getActivity(), new AsyncHttpResponseHandler() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					doneRefresh();
					if (responseBody != null) {
						String result = new String(responseBody);
						LogUtil.log("result----" + result);
						JSONObject resultObject = new JSONObject(result);
						String resultCode = resultObject.getString("resultCode");
						String msg = resultObject.getString("msg");
						if ("00".equals(resultCode)) {
							LogUtil.log("result----1");
							todaySettleAmt = resultObject.getString("today_settle_amt");
							yesterdaySettleAmt = resultObject.getString("yesterday_settle_amt");
							if (resultObject.has("isBind")) {
								isBind = resultObject.getString("isBind");
							}
							resultObject.getInt("not_read_msg_num");
							if (getActivity() == null)
								return;
							if (!StringUtils.isEmpty(resultObject.getString("loan_amt"))) {
								float loan_amt = Float.parseFloat(resultObject.getString("loan_amt"));
								PreferenceUtil.setPrefFloat(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_amt", loan_amt);
							}
							String merInfo = resultObject.getString("merInfo");
							merchant = JSON.parseObject(merInfo, MerchantModel.class);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "user_store_name", merchant.getName());
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "user_bank_name", merchant.getBank_type());
							String name = merchant.getName();
							String idNum = null;
							if (resultObject.has("idCard")) {
								idNum = resultObject.getString("idCard");
							}

							String reReallyName = merchant.getContacts();
							String phone = merchant.getTellphone();
							String province = merchant.getProvince();
							String city = merchant.getCity();
							if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(city)) {
								city = province + city;
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_city", city);
							}
							String addres = merchant.getAddr();
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_address", addres);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", phone);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "phone", phone);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_name", name);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_idcard", idNum);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_really_name", reReallyName);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_info", merInfo);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_industry", merchant.getMerchant_industry());
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "nike_name", merchant.getNike_name());
							merchantActivity.mPresenter.setMerchantInfo(merchant);
							shopImage = merchant.getShopimage();
							merchantActivity.setHeadTitle(0);
							List<MerchantMenuModel> merchantMenus = JSON.parseArray(resultObject.getString("menuList"), MerchantMenuModel.class);
							String menuInfo = "";
							for (MerchantMenuModel m : merchantMenus
								) {
								menuInfo += m.getMenu_num() + ";";
								if (m.getMenu_num() != null && m.getMenu_num().equals("M41")) {
									String menuId = m.getId();
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "menu_id", menuId);
								}
							}
							menuInfo += "M00;";
							menuInfo += "M-1;";
							moreMenuInfo = menuInfo;
							merchantActivity.mPresenter.setMenuInfo(menuInfo);
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "permission", menuInfo);
							String bankInfo = resultObject.getString("bankInfo");
							HomeFragment.this.bankInfo = JSON.parseObject(bankInfo, BankInfo.class);
							if (HomeFragment.this.bankInfo != null) {
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "bank_id", HomeFragment.this.bankInfo.getIds());
								LogUtil.error("is" + HomeFragment.this.bankInfo.getIds());
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "bank_flag", HomeFragment.this.bankInfo.getBank_flag());
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "bank_name", HomeFragment.this.bankInfo.getName());
							}
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "cal_way", merchant.getWx_settle_date());
							String paymentName = resultObject.getString("paymentName");
							PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "payment_name", paymentName);
							getMenu();
							getOtherReq();

							getUnreadMessage();
							LogUtil.log("result----" + Constant.IMG_HEADER + (HomeFragment.this.bankInfo != null ? HomeFragment.this.bankInfo.getLogo() : null));

						} else if ("88".equals(resultCode)) {
							merchantActivity.mPresenter.cleanUserInfo(getActivity());
						} else {
							CommonUtil.showToastMessage(getActivity(), msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rlLoading.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				doneRefresh();
				if (responseBody != null) {
					LogUtil.log("result----" + new String(responseBody));
				}
			}
		});
	}


	private void getMenu() {
		NetApi.getMenu(getActivity(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					doneRefresh();
					if (responseBody != null) {
						String result = new String(responseBody);
						try {
							result = EncryptUtils.decryptByAES(result, "AES_KEY_16_BYTES");
						} catch (Exception e) {
							e.printStackTrace();
						}
						LogUtil.error("menu~~~" + result);
						JSONObject resultObject = new JSONObject(result);
						String resultCode = resultObject.getString("code");
						String msg = resultObject.getString("message");
						if ("00".equals(resultCode)) {
							menus = JSON.parseArray(resultObject.getString("data"), Menu.class);
							refreshView(menus);
						} else {
							CommonUtil.showToastMessage(getActivity(), msg);
						}


					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rlLoading.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				doneRefresh();
				if (responseBody != null) {
					LogUtil.log("result----" + new String(responseBody));
				}
			}
		});

	}

	private void getOtherReq() {
		getAdviertisementInfo();

		if (bankInfo != null) {
			if (!StringUtils.isEmpty(bankInfo.getLogo())) {
				ivLoan.getLayoutParams().height = CommonUtil.getScreenPortraitWidth(getContext()) * 17 / 100;

				ivLoan.setVisibility(View.VISIBLE);
				ImageLoadUtil.loadImage(ivLoan, Constant.IMG_HEADER + bankInfo.getLogo(),
					com.zj.mpocket.R.drawable.gh_default_bank_logo);
			} else {
				ivLoan.getLayoutParams().height = CommonUtil.getScreenPortraitWidth(getContext()) * 17 / 100;
				ivLoan.setVisibility(View.VISIBLE);

				ivLoan.setImageResource(com.zj.mpocket.R.drawable.bank_logo_seat);
			}
		} else {
			ivLoan.getLayoutParams().height = CommonUtil.getScreenPortraitWidth(getContext()) * 17 / 100;
			ivLoan.setVisibility(View.VISIBLE);

			ivLoan.setImageResource(com.zj.mpocket.R.drawable.bank_logo_seat);
		}


	}

	private void getAdviertisementInfoHandLin() {
		NetApi.getADInfo(getActivity(), "app_headline", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String result = new String(responseBody);
						LogUtil.log("getAdviertisementInfo----" + result);
						JSONObject resultObject = new JSONObject(result);
						if ("00".equals(resultObject.getString("resultCode"))) {
							ArrayList<AdvertisementModel> adverts = (ArrayList<AdvertisementModel>) JSON.parseArray(resultObject.getString("addList"), AdvertisementModel.class);
							ArrayList<AdvertisementModel> headlineAdverts = new ArrayList<>();
							for (AdvertisementModel adm : adverts
								) {
								if ("app_headline".equals(adm.getCode())) {
									headlineAdverts.add(adm);
								}
							}
							if (headlineAdverts.size() > 0) {
								headLin.setVisibility(View.VISIBLE);
								tvMarqueeOne.setText(headlineAdverts.get(0).getTitle());
								heartUrl = headlineAdverts.get(0).getUrl();
							} else
								headLin.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody != null) {
					LogUtil.log("result----" + new String(responseBody));
				}
			}
		});
	}

	public void getTodayInfo() {
		NetApi.getTodayData(getActivity(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String result = new String(responseBody);
						LogUtil.log("result----" + result);
						JSONObject resultObject = new JSONObject(result);
						String resultCode = resultObject.getString("resultCode");
						String msg = resultObject.getString("msg");
						if ("00".equals(resultCode)) {
							TodayInfoModel todayInfoModel = JSON.parseObject(result, TodayInfoModel.class);
							if (todayInfoModel != null) {
								llySummary.setVisibility(View.VISIBLE);
								if (todayInfoModel.getDataList() != null && todayInfoModel.getDataList().size() > 0) {
									summaryViewPager.setPadding(0, 0, 0, 0);
									summaryViewPager.setAdapter(new SummaryPagerAdapter(getContext(), todayInfoModel));
									indicator.setViewPager(summaryViewPager);
								} else {
									summaryViewPager.setPadding(0, 0, 0, 0);
									summaryViewPager.setAdapter(new SummaryPagerAdapter(getContext(), todayInfoModel));
								}
							}
						} else {
							CommonUtil.showToastMessage(getActivity(), "getTodayInfo:" + msg);
						}


					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				rlLoading.setVisibility(View.GONE);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				doneRefresh();
				if (responseBody != null) {
					LogUtil.log("result----" + new String(responseBody));
				}
			}
		});
	}

	private void getAdviertisementInfo() {
		NetApi.getAdverts(getActivity(), "app_start_page,app_home_page,app_head_line", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					try {
						String result = new String(responseBody);
						try {
							result = EncryptUtils.decryptByAES(result, "AES_KEY_16_BYTES");
						} catch (Exception e) {
							e.printStackTrace();
						}
						LogUtil.log("getAdviertisementInfo----" + result);
						JSONObject resultObject = new JSONObject(result);
						if ("00".equals(resultObject.getString("code"))) {
							Adverts advertModel = JSON.parseObject(resultObject.getString("data"), Adverts.class);
							//开屏图
							if (advertModel.getApp_start_page() != null && advertModel.getApp_start_page().size() > 0) {
								String imgUrl = advertModel.getApp_start_page().get(0).getImageUrl();
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start21_url",
									advertModel.getApp_start_page().get(0).getUrl());
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_type", advertModel.getApp_start_page().get(0).getUrlJumpType());
								if ("third_mini_program_wx".equals(advertModel.getApp_start_page().get(0).getUrlJumpType())) {
									WxMiniProgramVo mWxJump = advertModel.getApp_start_page().get(0).getWxMiniProgramVo();
									String app_id = mWxJump.getAppId();
									String origin_id = mWxJump.getOriginId();
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_appid", app_id);
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_originid", origin_id);
								}

								if (StringUtils.isEmpty(imgUrl)) {
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start21", "");
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start21_url", "");
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_type", "");
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_appid", "");
									PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_originid", "");
								} else {
									ImageLoadUtil.loadImage(imgUrl, new ImageLoadingListener() {
										@Override
										public void onLoadingStarted(String s, View view) {
										}

										@Override
										public void onLoadingFailed(String s, View view, FailReason failReason) {
											LogUtil.error(">>>>>>>>>>>>Load StartPhoto Fail>>" + s);
										}

										@Override
										public void onLoadingComplete(String s, View view, Bitmap bitmap) {
											if (!StringUtils.isEmpty(s))
												PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start21", s);
										}

										@Override
										public void onLoadingCancelled(String s, View view) {
										}
									});
								}
							} else {
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start21", "");
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start21_url", "");
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_type", "");
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_appid", "");
								PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_originid", "");
							}

							// 轮播
							if (advertModel.getApp_home_page() != null && advertModel.getApp_home_page().size() > 0) {
								bannerViews = new ArrayList<>();
								homeAdverts = new ArrayList<>();
								for (AdvertisementModel adm : advertModel.getApp_home_page()
									) {
									ImageView img = new ImageView(getContext());
									img.setScaleType(ImageView.ScaleType.CENTER_CROP);

									ImageLoadUtil.loadImage(img, adm.getImageUrl(), com.zj.mpocket.R.drawable.icon_defall);
									bannerViews.add(img);
									homeAdverts.add(adm);
								}

							}
							if (bannerViews != null && bannerViews.size() > 0) {
								rtPageView.setVisibility(View.VISIBLE);
								rtPageView.bindData(bannerViews)
									.setIntervalTime(3)
									.setListener(HomeFragment.this)
									.startAutoPlay();
							}
							if (advertModel.getApp_head_line() != null && advertModel.getApp_head_line().size() > 0) {
								headLin.setVisibility(View.VISIBLE);
								tvMarqueeOne.setText(advertModel.getApp_head_line().get(0).getTitle());
								heartUrl = advertModel.getApp_head_line().get(0).getUrl();
								urlJumpType = advertModel.getApp_head_line().get(0).getUrlJumpType();
								wxMiniProgram = advertModel.getApp_head_line().get(0).getWxMiniProgramVo();
							} else
								headLin.setVisibility(View.GONE);
						} else if (resultObject.has("message"))
							showToast(resultObject.getString("message"));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody != null) {
					LogUtil.log("result----" + new String(responseBody));
				}
			}
		});
	}

	@Override
	public void onPagePosition(int position) {
		if (position < 0 || position >= homeAdverts.size())
			return;
		AdvertisementModel adverts = homeAdverts.get(position);
		String merchantId = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
		String ids = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "ids", null);
		String loanAnyangPhone = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);

		if (adverts.getUrlJumpType() != null && adverts.getUrlJumpType().equals("third_mini_program_wx")) {
			SharesdkUtils.shareWCMIN(getActivity(), adverts.getWxMiniProgramVo(), adverts.getUrl());
		} else if (adverts.getUrlJumpType() != null && adverts.getUrlJumpType().equals("third_integral_mall")) {
			getYzLogin(adverts.getUrl());
		} else {
			if (!StringUtils.isEmpty(adverts.getUrl())) {
				startActivity(WebViewActivity.getInstance(getContext(), adverts.getUrl() + "?loginId=" + ids + "&merchantId=" + merchantId + "&tellphone=" + loanAnyangPhone, true, false));
			}

		}
	}

	@Override
	public void onRefresh() {
		if (refreshState != STATE_REFREHING) {
			setSwipeRefreshLoadingState();
			refreshState = STATE_REFREHING;
			getMerchantManagerInfo();
		}
	}

	public void doneRefresh() {
		setSwipeRefreshLoadedState();
		refreshState = STATE_COMMON;
	}

	private void setSwipeRefreshLoadingState() {
		if (swiperefreshlayout != null) {
			swiperefreshlayout.setRefreshing(true);
			// Disable the gesture
			swiperefreshlayout.setEnabled(false);
		}
	}

	private void setSwipeRefreshLoadedState() {
		if (swiperefreshlayout != null) {
			swiperefreshlayout.setRefreshing(false);
			// Enable the gesture
			swiperefreshlayout.setEnabled(true);
		}
	}
}
