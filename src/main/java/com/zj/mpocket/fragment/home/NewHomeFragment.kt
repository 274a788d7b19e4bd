/*
 * Drives the merchant home screen. It restores a session, loads merchant, income, menu, marketing
 * and advert data from the server, and keeps the views in step with broadcasts sent from elsewhere
 * in the app. Each request goes through NetApi with an AsyncHttpResponseHandler: the body is
 * AES-decrypted when possible, parsed as JSON, and acted on only when its code is "00". Results
 * land both in views and in the "user_info_gh" preferences, which later click handlers read to
 * build web URLs with login, merchant, token, bank and payment parameters. The merchant info
 * request is the hub: on success it fires the income, unshipped, menu, marketing, advert and
 * unread-count requests. Several properties are Unit getters, so a bare line such as `todayData`
 * starts a request.
 */
package com.zj.mpocket.fragment.home

import android.Manifest.permission
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.lljjcoder.citylist.Toast.ToastUtils
import com.loopj.android.http.AsyncHttpResponseHandler
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.zj.mpocket.Constant
import com.zj.mpocket.NetApi
import com.zj.mpocket.PocketApplication
import com.zj.mpocket.R
import com.zj.mpocket.activity.AgentWebActivity
import com.zj.mpocket.activity.MerchantManageActivity
import com.zj.mpocket.activity.WebViewActivity
import com.zj.mpocket.activity.ZHLSWebViewActivity
import com.zj.mpocket.activity.income.IncomeListActivity
import com.zj.mpocket.activity.income.OrderDetailActivity
import com.zj.mpocket.activity.income.OrderListActivity
import com.zj.mpocket.activity.scanpay.ScanPayInputActivity
import com.zj.mpocket.adapter.TaskAdpater
import com.zj.mpocket.base.BaseFragment
import com.zj.mpocket.model.AdvertisementModel
import com.zj.mpocket.model.Adverts
import com.zj.mpocket.model.BankInfo
import com.zj.mpocket.model.Menu
import com.zj.mpocket.model.MenuVos
import com.zj.mpocket.model.MerchantMenuModel
import com.zj.mpocket.model.MerchantModel
import com.zj.mpocket.model.UnShippedModel
import com.zj.mpocket.model.WxMiniProgramVo
import com.zj.mpocket.utils.CommonUtil
import com.zj.mpocket.utils.EncryptUtils
import com.zj.mpocket.utils.ImageLoadUtil
import com.zj.mpocket.utils.LogUtil
import com.zj.mpocket.utils.PreferenceUtil
import com.zj.mpocket.utils.SharesdkUtils
import com.zj.mpocket.utils.StatusBarUtil
import com.zj.mpocket.utils.StringUtils
import com.zj.mpocket.utils.UpdateUtil
import com.zj.mpocket.view.TwoBtnDialog
import com.zj.mpocket.view.adpageview.RecycleTimePageAdptar

import cz.msebera.android.httpclient.Header

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.home_fragment_refresh.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 首页
 */
class NewHomeFragment : BaseFragment(), View.OnClickListener, RecycleTimePageAdptar.OnPageClickListener {

    /**
     * The hosting activity, cast in initView. Every `act!!` below assumes initView has already run
     * and that the host is a MerchantManageActivity. It gives access to the shared presenter,
     * which holds the unread count, menu info and merchant info and clears the session.
     */
    private var act: MerchantManageActivity? = null

    /**
     * Today's real income as formatted by StringUtils.getDouble in todayData. It stays null until
     * that request succeeds, so showing the amount earlier puts null into income_text.
     */
    var nummoney: String? = null
    /**
     * Display width in pixels, read once in initView and used only to derive the advert pager
     * height.
     */
    private var screenWidth: Int = 0
    /** 广告位的实际高度  */
    private var real_height: Int = 0
    /**
     * Scroll offset clamped to the collapse height h of the scroll listener. It drives the header
     * bar alpha and which title views are visible.
     */
    private var mScrollY: Int = 0
    private var yesterday_settle_amt: String? = null
    private var today_settle_amt: String? = null
    private var urlUnshiped = ""
    /**
     * Update checker. checkUpdate replaces it with a fresh instance before each check, and
     * onDestroy unbinds whichever instance is current at that time.
     */
    private var mUpdateUtil: UpdateUtil = UpdateUtil(activity, false)
    /**
     * Home-page adverts in the same order as the ImageViews in imgList, so a pager position passed
     * to onPagePosition indexes straight into this list.
     */
    private var adlist: MutableList<AdvertisementModel> = ArrayList()
    /**
     * One ImageView per home-page advert, bound to rtPageView. It is cleared and refilled on each
     * successful advert response.
     */
    private val imgList: MutableList<ImageView> = ArrayList()
    /**
     * Mini program target passed in through the fragment arguments. When present, initView shares
     * it at once through SharesdkUtils.shareWCMIN together with url.
     */
    private var wxJumpProgramVo: WxMiniProgramVo? = WxMiniProgramVo()
    private var url: String? = null
    private var bankModel = BankInfo()
    private var merchantInfo = MerchantModel()
    private var shopimage: String? = null
    /**
     * heartUrl, urlJumpType and wxMiniProgramVo come from the first headline advert. The
     * tvMarqueeOne click shares wxMiniProgramVo when urlJumpType is "third_mini_program_wx";
     * otherwise it opens heartUrl in a WebViewActivity.
     */
    private var heartUrl = ""
    private var urlJumpType = ""
    internal var wxMiniProgramVo: WxMiniProgramVo? = null
    var heartVisibility = View.GONE
    /**
     * Title of the first headline advert, kept alongside the text set on tvMarqueeOne.
     */
    var heratContent: String? = null
    /**
     * Menu groups last parsed by getMenu and handed to refreshView. Null until that request
     * succeeds.
     */
    private var menuData: List<Menu>? = null
    /**权限请求钥匙*/
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0

    override fun onResume() {
        super.onResume()
    }

    private val timer = object : CountDownTimer(30000, 1000) {
        override fun onFinish() {
            heartType = true
            if (heratContent != "" && heratContent != null) {
                tvMarqueeOne.text = heratContent
            } else {
                tvMarqueeOne.text = "暂无收款订单通知"
            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * Order id from the latest transaction push. While no advert response has set heartType,
     * tapping tvMarqueeOne opens OrderDetailActivity for this id. An empty value means there is
     * nothing to open.
     */
    var msg_value: String = ""

    /**
     * Maps each action registered in initBrocast to a refresh. Some actions re-request data from
     * the server: the unread count, merchant info, menus, today's income or the unshipped count.
     * The app, official, change, cal result and suggestion pushes only add one to the activity's
     * local unread counter, without a request. registerReceiver is called without a Handler, so
     * onReceive runs on the main thread and can touch the synthetic views directly.
     */
    private val pushReceiver = object : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("action.umeng.push.transcation" == action) {
                // 交易通知
                LogUtil.log("dev 语音播报 Constant.ACTION_UMENG_PUSH_TRANSCATION " + "111")
                if (intent.hasExtra("msg_value")) {
                    val pay_way_code = intent.getStringExtra("pay_way_code")
                    val text = intent.getStringExtra("text")
                    if (intent.hasExtra("msg_value")) {
                        // Kept for the tvMarqueeOne fallback click. Each later transaction push
                        // with this extra overwrites it, so only the newest order can be opened
                        // from the headline.
                        msg_value = intent.getStringExtra("msg_value")
                    }
                    if (!StringUtils.isEmpty(text)) {
                        val moneyStart = text.indexOf("￥")
                        val moneyStartText = text.indexOf("元")
                        if (moneyStart > 0 && moneyStartText > 0 && moneyStart < moneyStartText) {
                            if ("weixin" == pay_way_code) {

                            } else if ("alipay" == pay_way_code) {

                            } else if ("unionpay" == pay_way_code) {

                            }
                        }
                    }
                }

                // A transaction can change the unread count, today's income and the unshipped
                // goods count, so all three requests are issued again. They run whether or not the
                // intent carried msg_value.
                unreadMessage
                todayData
                unShipped

            } else if ("action.umeng.push.app" == action) {
                // app 推送
                act!!.setUnReadMessage(act!!.mPresenter.unReadMessage + 1)
            } else if ("action.umeng.push.load" == action || "action.umeng.push.rong" == action
                    || "action.umeng.push.branch" == action) {
                // Load, rong and branch pushes, like notification_read below, re-read the count
                // from the server instead of incrementing it. This way reads done on other screens
                // are reflected.
                unreadMessage
            } else if ("action.notification_read" == action) {
                unreadMessage
            } else if ("action.yesterday_amt_read" == action) {
            } else if ("action.login.out" == action) {
                // A logout broadcast closes the hosting activity. This requires the fragment to
                // still be attached, since `activity!!` throws otherwise.
                activity!!.finish()
            } else if ("action.umeng.push.official" == action) {
                // Local increment only. The server's figure replaces it the next time the
                // unreadMessage property is read.
                act!!.setUnReadMessage(act!!.mPresenter.unReadMessage + 1)
            } else if ("action.umeng.push.change" == action) {
                act!!.setUnReadMessage(act!!.mPresenter.unReadMessage + 1)
            } else if ("action.umeng.cal.result" == action) {
                act!!.setUnReadMessage(act!!.mPresenter.unReadMessage + 1)
            } else if ("action.umeng.suggestion" == action) {
                act!!.setUnReadMessage(act!!.mPresenter.unReadMessage + 1)
            } else if ("ref_manager_info" == action) {
                // Reloading merchant info also chains every other home request through its success
                // path.
                merchantManagerInfo
            } else if ("home_little_red" == action) {
                // Red dot changes rebuild the function grid through getMenu, and marketing changes
                // rebuild the marketing list through getMarketMenu. The marketing path is also how
                // a tap handled by getMenuRedDot refreshes the list.
                getMenu()
            } else if ("home_market_little_red" == action) {
                getMarketMenu()
            } else if ("home_refund" == action) {
                todayData
            } else if ("get_unshipped" == action) {
                unShipped
            }

        }
    }

    /**
     * Unbinds the current update checker, then unregisters pushReceiver, which initView
     * registered. unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so registration in initView and this call must stay one to one. Finally the
     * activity is handed to the application's reference watcher.
     */
    override fun onDestroy() {
        mUpdateUtil.unbindService(activity)
        super.onDestroy()
        activity!!.unregisterReceiver(pushReceiver)
        PocketApplication.getRefWatcher(activity).watch(activity)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sets act, computes the advert height, registers the receiver and shows the dialogs or share
     * requested by the arguments. Each extra is tested on the hosting activity's intent but read
     * from this fragment's arguments. The host must therefore pass every key both ways for its
     * dialog or share to happen.
     */
    override fun initView(view: View?) {
        act = activity as MerchantManageActivity
        // 广告的界面高度按屏幕宽度的比例计算
        val dm = DisplayMetrics()
        val wm = activity!!.windowManager
        wm.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels

        // The advert height keeps a 750:246 width-to-height ratio. For example, a 1080 px wide
        // screen gives 1080 * 246 / 750 = 265680 / 750 = 354 px after integer division.
        // onViewCreated applies this height to rtPageView.
        real_height = screenWidth * 246 / 750

        // Registered against the activity, so matching broadcasts are delivered from here until
        // onDestroy unregisters the receiver.
        initBrocast()

        if (activity!!.intent.hasExtra("wxMiniProgramVo")) {
            // The cast throws if the key holds null. A host that sets the intent extra must also
            // put a non-null WxMiniProgramVo in the arguments.
            wxJumpProgramVo = arguments!!.getSerializable("wxMiniProgramVo") as WxMiniProgramVo
            assert(wxJumpProgramVo != null)
            url = arguments!!.getString("url")
            SharesdkUtils.shareWCMIN(activity, wxJumpProgramVo, url)
        }
        if (activity!!.intent.hasExtra("overTimeMsg")) {
            val overTimeMsg = arguments!!.getString("overTimeMsg")
            if (overTimeMsg != null) {
                // Only the exact string "true" shows the password expiry dialog, which is given an
                // empty click listener.
                if (overTimeMsg == "true") {
                    TwoBtnDialog.createNinetyPassWordShow(activity, View.OnClickListener { }).show()
                }
            }
        }
        if (activity!!.intent.hasExtra("isWantModifyPassword")) {
            val isWantModifyPassword = arguments!!.getString("isWantModifyPassword")
            if (isWantModifyPassword != null) {
                // As above, only "true" shows the first-password dialog.
                if (isWantModifyPassword == "true") {
                    TwoBtnDialog.createFirstPassWordShow(activity, View.OnClickListener { }).show()
                }
            }
        }

        // While the "private_agree" preference is false, the privacy dialog appears each time
        // initView runs. Its button opens a second dialog, and that dialog's button finishes the
        // hosting activity.
        if (!PreferenceUtil.getPrefBoolean(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "private_agree", false)) {
            TwoBtnDialog.createPrivateShow(activity, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TwoBtnDialog.createPrivateTwoShow(activity, object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            activity!!.finish()
                        }
                    }).show()
                }
            }).show()
        }
    }

    /**
     * Restores a session from stored credentials in two chained requests. First, getPayment with
     * the stored account fetches the payment provider and upload storage settings. Then login with
     * the account, the stored password and that payment value obtains a token. Any failure at
     * either step ends in cleanUserInfo: an HTTP failure, a code other than "00", a missing JSON
     * key or an empty payment. Decryption errors are only logged, and the undecrypted body is then
     * parsed as JSON.
     */
    private fun reLogin() {
        //自动登录获取平台信息
        val userAcc = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null)
        val userPwd = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null)
        NetApi.getPayment(PocketApplication.getContext(), userAcc, null, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?) {
                if (responseBody != null) {
                    try {
                        var result = String(responseBody)
                        try {
                            result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        LogUtil.log("getPaymentHome----")
                        val jo = JSONObject(result)
                        // Each getString below throws JSONException when its key is absent, and
                        // the outer catch turns that into cleanUserInfo. Only unionpayQrc and
                        // dishes_pic_path are optional.
                        if ("00" == jo.getString("resultCode")) {
                            val payment = jo.getString("payment")
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE,
                                    "payment", payment)
                            val uploadInterfaceUrl = jo.getString("uploadInterfaceUrl")

                            val cos_isopen = jo.getString("upload_switch")
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "cos_isopen", cos_isopen)
                            val cos_bucket_name = jo.getString("bucket_name_pri")
                            val cos_secretKey = jo.getString("secretKey")
                            val cos_region = jo.getString("region")
                            val cos_secretId = jo.getString("secretId")
                            val cos_appId = jo.getString("appId")
                            val cos_bucket_name_pub = jo.getString("bucket_name_pub")
                            val cos_path_pub = jo.getString("access_path_pub")
                            val loan_pic_path = jo.getString("loan_pic_path")

                            val cos_path = jo.getString("access_path_pri")
                            if (jo.has("unionpayQrc")) {
                                val unionpayQrc = jo.getString("unionpayQrc")                           //银联图片
                                PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "unionpay", unionpayQrc)
                            }
                            if (jo.has("dishes_pic_path")) {
                                val dishes_pic_path = jo.getString("dishes_pic_path")
                                PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "cos_dishes_path", dishes_pic_path)
                            }
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "cos_path_pri", cos_path)
                            if (!cos_path.startsWith("http://")) {
                                Constant.COS_PRIVATE = "http://" + cos_path
                            } else {
                                Constant.COS_PRIVATE = cos_path
                            }
                            LogUtil.error("loan_pic_path" + loan_pic_path)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "loan_anyang_pic_path", loan_pic_path)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "cos_PATH_PUB", cos_path_pub)
                            if (!cos_path_pub.startsWith("http://")) {
                                Constant.COS_PUBLIC = "http://" + cos_path_pub
                            } else {
                                Constant.COS_PUBLIC = cos_path_pub
                            }
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "cos_public_name", cos_bucket_name_pub)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "appId", cos_appId)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "cos_bucket_name", cos_bucket_name)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "secretId", cos_secretId)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "secretKey", cos_secretKey)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "region", cos_region)
                            PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                    Context.MODE_PRIVATE, "upload_image_address", uploadInterfaceUrl)
                            // An empty payment stops the chain: the login request needs it, so the
                            // session is cleared instead.
                            if (StringUtils.isEmpty(payment)) {
                                CommonUtil.showToastMessage(activity, "获取支付服务商失败")
                                act!!.mPresenter.cleanUserInfo(activity)

                            } else {
                                val appContext = PocketApplication.getContext()
                                // The login response needs its own try and catch. This callback
                                // runs later, after the outer onSuccess has returned, so the outer
                                // catch never sees its exceptions.
                                NetApi.login(appContext, userAcc, userPwd, payment, object : AsyncHttpResponseHandler() {
                                    override fun onSuccess(i: Int, headers: Array<out Header>?, bytes: ByteArray?) {
                                        if (bytes != null) {
                                            var result = String(bytes)
                                            try {
                                                result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }

                                            LogUtil.log("reLogin----")
                                            try {
                                                //是否提醒修改密码
                                                var overTimeMsg: String? = "false"
                                                val jo = JSONObject(result)
                                                if ("00" == jo.getString("resultCode")) {
                                                    if (jo.has("isComing")) {
                                                        val isComing = jo.getString("isComing")
                                                        PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                                                "iscoming", isComing)
                                                    }
                                                    if (jo.has("overTimeMsg")) {
                                                        overTimeMsg = jo.getString("overTimeMsg")
                                                    }
                                                    // overTimeMsg starts as "false", so the expiry
                                                    // dialog shows only when the server sends exactly
                                                    // "true".
                                                    if (overTimeMsg != null) {
                                                        if (overTimeMsg == "true") {
                                                            TwoBtnDialog.createNinetyPassWordShow(activity, View.OnClickListener { }).show()
                                                        }
                                                    }
                                                    // Optional image domain. When present it replaces
                                                    // Constant.IMG_HEADER, which merchantManagerInfo
                                                    // later puts in front of the bank logo path.
                                                    if (jo.has("picture_download_domain")) {
                                                        val imgUrlHeader = jo.getString("picture_download_domain")     //图片下载域名
                                                        Constant.IMG_HEADER = imgUrlHeader
                                                    }
                                                    val accessToken = jo.getString("accessToken")
                                                    val joLoginInfo = JSONObject(jo.getString("loginInfo"))
                                                    val ids = joLoginInfo.getString("ids")
                                                    val merchant_id = joLoginInfo.getString("merchant_id")
                                                    val merchant_account = joLoginInfo.getString("login_account")
                                                    val role = joLoginInfo.getInt("role")
                                                    // Stops before storing the session if the fragment
                                                    // detached while the request was in flight. By then
                                                    // isComing, the dialog and the image domain above
                                                    // have already been applied.
                                                    if (activity == null) {
                                                        return
                                                    }
                                                    PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "token", accessToken)
                                                    PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "ids", ids)
                                                    PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "merchant_id", merchant_id)
                                                    PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "merchant_account", merchant_account)
                                                    // The password saved is the one read at the start of
                                                    // reLogin, so the stored credentials stay as they
                                                    // were.
                                                    PreferenceUtil.setPrefString(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "merchant_pwd", userPwd)
                                                    PreferenceUtil.setPrefInt(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "role", role)
                                                    // With the token stored, the merchant info request
                                                    // can run, and it then fires the rest of the home
                                                    // requests. The update check and the push alias
                                                    // follow.
                                                    merchantManagerInfo
                                                    checkUpdate()
                                                    LogUtil.log("自动登录 极光推送设置别名:$ids")
                                                    // ids becomes the JPush alias for this device, with
                                                    // sequence number 0, and the registration flag is
                                                    // then stored as true.
                                                    JPushInterface.setAlias(activity!!.applicationContext, 0, ids)
                                                    PreferenceUtil.setPrefBoolean(PocketApplication.getContext(), "user_info_gh",
                                                            Context.MODE_PRIVATE, "xg_register_result", true)
                                                } else {
                                                    act!!.mPresenter.cleanUserInfo(activity)
                                                }

                                            } catch (e: JSONException) {
                                                act!!.mPresenter.cleanUserInfo(activity)
                                                e.printStackTrace()
                                            }
                                        }

                                    }

                                    override fun onFailure(statusCode: Int, headers: Array<out Header>?, bytes: ByteArray?, throwable: Throwable?) {

                                        act!!.mPresenter.cleanUserInfo(activity)
                                    }
                                })
                            }


                        } else {
                            CommonUtil.showToastMessage(activity, "获取支付服务商失败")
                            act!!.mPresenter.cleanUserInfo(activity)
                        }
                    } catch (e: JSONException) {
                        act!!.mPresenter.cleanUserInfo(activity)
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?, error: Throwable?) {
                CommonUtil.showToastMessage(activity, "请求接口失败，获取支付服务商失败")
                act!!.mPresenter.cleanUserInfo(activity)
            }
        })
    }

    /**
     * Replaces mUpdateUtil so that onDestroy unbinds the checker actually in use. The check itself
     * runs 2000 ms later, through a Handler bound to the calling thread's Looper.
     */
    private fun checkUpdate() {
        mUpdateUtil = UpdateUtil(activity, false)
        Handler().postDelayed({ mUpdateUtil.checkUpdate() }, 2000)

    }

    /**
     * Builds the grid items from menu groups. The group whose name equals R.string.home_menu
     * supplies the items, and a local "更多" entry (type "2", url "M99") is always appended. With an
     * empty list, as on the first call from onViewCreated, the grid shows only that entry. When a
     * group matches, the entry is added to that group's own list object, so it is also visible
     * through the menuData passed to the adapter.
     */
    private fun refreshView(menuData: List<Menu>) {
        var data: ArrayList<MenuVos> = ArrayList<MenuVos>()
        var data2 = ArrayList<MenuVos>()

        for (node in menuData) {
            if (node.name == getString(R.string.home_menu)) {
                // The cast requires the parsed list to be a java.util.ArrayList at runtime,
                // otherwise it throws ClassCastException. If several groups match, the last one
                // wins.
                data = node.appMenuVos as ArrayList<MenuVos>
            }
            data2.addAll(node.appMenuVos)
        }

        var moreVo = MenuVos()
        moreVo.name = "更多"
        moreVo.type = "2"
        moreVo.url = "M99"
        data.add(moreVo)

        // `commonAdpater!!` requires the lazy adapter to have been created while the fragment was
        // attached; see its declaration.
        commonAdpater!!.refreshData(data, act!!.mPresenter, menuData)

    }

    /**
     * Starts loading and wires the views. With "isLogin" true or absent, it restores the session:
     * with no stored "login_service" the user info is cleared, otherwise reLogin runs and reaches
     * merchantManagerInfo after logging in. With false, the session is taken as current, merchant
     * info loads at once, and the update check waits on the storage permission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns the default true when the key is missing or holds null, and null is
        // what getInstance stores for a null isLogin.
        if (arguments!!.getBoolean("isLogin", true)) {

            val loginService = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                    "login_service", null)

            if (StringUtils.isEmpty(loginService)) {
                act!!.mPresenter.cleanUserInfo(activity)
            } else {
                reLogin()
            }
        } else {
            merchantManagerInfo
            // If the permission is missing, checkUpdate runs only from onRequestPermissionsResult,
            // and only after a grant.
            if (ContextCompat.checkSelfPermission(activity!!, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
            } else {
                checkUpdate()
            }
        }

        // Pull to refresh reads the property again, which starts the merchant info request. Both
        // of that request's callbacks call finishRefresh.
        refreshLayout.setOnRefreshListener { merchantManagerInfo }

        common_gridView.setAdapter(commonAdpater)
        // Applies the height computed in initView, so adverts keep their ratio on any screen
        // width.
        rtPageView.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, real_height))
        tool_bar.setNavigationOnClickListener(View.OnClickListener { })
        StatusBarUtil.setPaddingSmart(activity, tool_bar)
        StatusBarUtil.setMargin(activity, view.findViewById<View>(R.id.header))
        // h is 170 dp converted to pixels. color is R.color.col_ce000d with its alpha byte cleared
        // by `and 0x00ffffff`. If h is 510 px, a scroll of 255 px gives mScrollY 255 and a
        // buttonBarLayout alpha of 0.5. A scroll of 450 px gives a ratio of 0.88, above 0.8, so
        // the bar is shown and text_title_top is hidden.
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            private var lastScrollY: Int = 0
            private val h = SmartUtil.dp2px(170f)
            private val color = ContextCompat.getColor(PocketApplication.getContext(), R.color.col_ce000d) and 0x00ffffff

            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                var scrollY = scrollY
                // mScrollY and the alpha are updated only while the previous event's offset was
                // below h. After an event reaches h, later events leave them unchanged until one
                // follows an offset that is back under h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY)
                    mScrollY = if (scrollY > h) h else scrollY
                    buttonBarLayout.alpha = 1f * mScrollY / h
                }
                // `255 shl 24 or color` evaluates left to right as (255 shl 24) or color, which
                // gives a fully opaque toolbar color. It is applied on every scroll event.
                tool_bar.setBackgroundColor(255 shl 24 or color)
                lastScrollY = scrollY
                if (1f * mScrollY / h > 0.8) {
                    buttonBarLayout.visibility = View.VISIBLE
                    text_title_top.visibility = View.GONE
                } else if (1f * mScrollY / h <= 0) {
                    // Arithmetic binds tighter than shl, so the alpha byte is mScrollY * 255 / h.
                    // In this branch mScrollY is 0, so the toolbar background becomes fully
                    // transparent while text_top_1 is shown.
                    tool_bar.setBackgroundColor(mScrollY * 255 / h shl 24 or color)
                    text_top_1.visibility = View.VISIBLE
                    text_title_top.visibility = View.GONE
                } else {
                    buttonBarLayout.visibility = View.GONE
                    text_title_top.visibility = View.VISIBLE
                }

            }
        })

        // State before any scroll: the title bar is invisible and the toolbar is transparent.
        buttonBarLayout.alpha = 0f
        tool_bar.setBackgroundColor(Color.TRANSPARENT)
        // Fills the grid with only the "更多" entry until getMenu returns real groups.
        refreshView(ArrayList())

        // Each header button and the matching body area lead to the same screen; onClick routes
        // them by view id.
        top_1.setOnClickListener(this)
        top_2.setOnClickListener(this)
        top_3.setOnClickListener(this)
        income_lin_home.setOnClickListener(this)
        make_collect.setOnClickListener(this)
        merchant_income.setOnClickListener(this)
        tvMarqueeOne.setOnClickListener(this)

        // 收款是否可见
        iv_pwd_visibility.setSelected(true)
        // For is_show_money, "true" shows the amount and any other non-empty value masks it as
        // "*****". An unset value leaves the default selected state and the current text.
        // todayData treats an unset value as shown.
        val isShowMoney = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "is_show_money", "")
        if (isShowMoney != null && isShowMoney != "") {
            if (isShowMoney == "true") {
                iv_pwd_visibility.setSelected(true)
                income_text.text = nummoney
            } else {
                iv_pwd_visibility.setSelected(false)
                income_text.text = "*****"
            }
        }
        // A tap flips the selected state, the displayed text and the stored preference together,
        // so todayData keeps the choice on the next refresh.
        iv_pwd_visibility.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (iv_pwd_visibility.isSelected) {
                    iv_pwd_visibility.setSelected(false)
                    income_text.text = "*****"
                    PreferenceUtil.setPrefString(activity, "user_info_gh",
                            Context.MODE_PRIVATE, "is_show_money", "false")
                } else {
                    iv_pwd_visibility.setSelected(true)
                    income_text.text = nummoney
                    PreferenceUtil.setPrefString(activity, "user_info_gh",
                            Context.MODE_PRIVATE, "is_show_money", "true")
                }
            }

        })


        //音量过低时提示
        activity!!.getSystemService(Context.AUDIO_SERVICE)
        // Shows a long toast when the media stream volume is below 5, on the device's scale up to
        // getStreamMaxVolume. Both values are logged.
        val mAudioManager = activity!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)   //当前的媒体音量
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)    //最大媒体音量
        if (currentVolume<5){
            ToastUtils.showLongToast(activity,"音量过低,可能无法听到收款语音")
        }
        LogUtil.log("~~currentVolume" + currentVolume + "~~" + maxVolume)
    }

    /**
     * The filter must list every action that onReceive handles. An action handled there but
     * missing here never reaches the receiver.
     */
    private fun initBrocast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action.umeng.push.transcation")
        intentFilter.addAction("action.umeng.push.branch")
        intentFilter.addAction("action.umeng.push.app")
        intentFilter.addAction("action.umeng.push.load")
        intentFilter.addAction("action.notification_read")
        intentFilter.addAction("action.yesterday_amt_read")
        intentFilter.addAction("action.umeng.push.rong")
        intentFilter.addAction("action.login.out")
        intentFilter.addAction("action.umeng.push.official")
        intentFilter.addAction("action.umeng.push.change")
        intentFilter.addAction("action.umeng.cal.result")
        intentFilter.addAction("action.umeng.suggestion")
        intentFilter.addAction("ref_manager_info")
        intentFilter.addAction("home_little_red")
        intentFilter.addAction("home_market_little_red")
        intentFilter.addAction("home_refund")
        intentFilter.addAction("get_unshipped")
        activity!!.registerReceiver(pushReceiver, intentFilter)
    }

    /**
     * 获取商户基本信息接口
     */
    private val merchantManagerInfo: Unit
        get() {
            // Reading this property sends the merchant info request; it returns nothing. On "00"
            // it stores merchant, menu permission and bank data in preferences and the presenter,
            // updates the header title and bank logo, and then fires the other home requests. A
            // "88" code clears the session, and any other code shows the server message. A missing
            // key throws JSONException, which is only logged, so every step after that point is
            // skipped.
            LogUtil.error("00000000没有")
            NetApi.getMerchantManagerInfo(activity, object : AsyncHttpResponseHandler() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                override fun onSuccess(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?) {
                    // Called first in both callbacks, so the pull-to-refresh spinner stops
                    // whatever the outcome.
                    refreshLayout.finishRefresh()
                    if (responseBody != null) {
                        try {
                            var result = String(responseBody)
                            try {
                                result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            LogUtil.log("获取商家管理界面信息 result----$result")
                            val jo = JSONObject(result)
                            val rsState = jo.getString("resultCode")  //获取返回的状态
                            val msg = jo.getString("msg")  //获取返回的消息
                            if ("00" == rsState) {
                                val ids = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "ids", null)
                                // Registers and logs in to ChatClient with the stored ids. Both
                                // sets of callbacks are empty, so neither outcome affects this
                                // screen.
                                ChatClient.getInstance().register(ids, "CHAT_PASSWORD_PLACEHOLDER", object : Callback {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(code: Int, error: String?) {
                                    }

                                    override fun onProgress(progress: Int, status: String?) {
                                    }
                                })
                                ChatClient.getInstance().login(ids, "CHAT_PASSWORD_PLACEHOLDER", object : Callback {
                                    override fun onSuccess() {
                                    }

                                    override fun onError(code: Int, error: String?) {
                                    }

                                    override fun onProgress(progress: Int, status: String?) {
                                    }
                                })
                                // The role stored at login picks the header title. Roles other
                                // than 1, 2, 4 and 5, including the default -1, leave both title
                                // views unchanged.
                                when (PreferenceUtil.getPrefInt(activity, "user_info_gh", Context.MODE_PRIVATE, "role", -1)) {
                                    1 -> {
                                        text_top_1.text = getString(R.string.kldq_title)
                                        text_title_top.text = getString(R.string.kldq_title)
                                    }
                                    2 -> {
                                        text_top_1.text = getString(R.string.kldq_dz)
                                        text_title_top.text = getString(R.string.kldq_dz)
                                    }
                                    4 -> {
                                        text_top_1.text = getString(R.string.kldq_dy)
                                        text_title_top.text = getString(R.string.kldq_dy)
                                    }
                                    5 -> {
                                        text_top_1.text = getString(R.string.kldq_syy)
                                        text_title_top.text = getString(R.string.kldq_syy)
                                    }
                                }
                                LogUtil.log("result----1")
                                today_settle_amt = jo.getString("today_settle_amt")
                                yesterday_settle_amt = jo.getString("yesterday_settle_amt")
                                jo.getInt("not_read_msg_num")
                                // This return ends onSuccess when the fragment has detached. The
                                // title changes above have already been made by then.
                                if (activity == null) {
                                    return
                                }

                                // getString throws if loan_amt is absent. A non-empty value must
                                // parse as a float, because parseFloat throws
                                // NumberFormatException, which the JSONException catch does not
                                // cover.
                                if (!StringUtils.isEmpty(jo.getString("loan_amt"))) {
                                    val loan_amt = jo.getString("loan_amt")
                                    PreferenceUtil.setPrefFloat(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "loan_amt", java.lang.Float.parseFloat(loan_amt))
                                }

                                val merInfo = jo.getString("merInfo")  //商家信息
                                // fastjson maps merInfo onto MerchantModel. The raw JSON string is
                                // also kept below as "merchant_info".
                                merchantInfo = JSON.parseObject(merInfo, MerchantModel::class.java)  //解析商家实体

                                PreferenceUtil.setPrefString(activity, "user_info_gh",
                                        Context.MODE_PRIVATE, "user_store_name", merchantInfo.name)  //保存信息
                                PreferenceUtil.setPrefString(activity, "user_info_gh",
                                        Context.MODE_PRIVATE, "user_bank_name", merchantInfo.bank_type)

                                val name = merchantInfo.name
                                var idCard: String? = null
                                if (jo.has("idCard")) {
                                    idCard = jo.getString("idCard")
                                }
                                val accountName = merchantInfo.contacts
                                val phone = merchantInfo.tellphone
                                // The loan city is stored, as the concatenation of province and
                                // city, only when both are non-empty. Address, phone, name, id
                                // card and contact name are written without such a check.
                                if (!StringUtils.isEmpty(merchantInfo.province) && !StringUtils.isEmpty(merchantInfo.city)) {
                                    val city = merchantInfo.province + merchantInfo.city
                                    // 借款城市
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "loan_anyang_city", city)
                                }
                                val address = merchantInfo.addr
                                // 借款地址
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "loan_anyang_address", address)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "loan_anyang_phone", phone)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "phone", phone)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "loan_anyang_name", name)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "loan_anyang_idcard", idCard)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "loan_anyang_really_name", accountName)

                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "merchant_info", merInfo)  //字符串
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "merchant_industry", merchantInfo.merchant_industry)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "nike_name", merchantInfo.nike_name)
                                // 同步商家信息
                                act!!.mPresenter.merchantInfo=merchantInfo
                                shopimage = merchantInfo.shopimage   //得到商铺图片
                                act!!.setHeadTitle(0)

                                // Builds the permission string: each menu_num followed by ";",
                                // then the defaults "M00;" and "M-1;". For example, menus M41 and
                                // M10 give "M41;M10;M00;M-1;". A null menu_num adds the text
                                // "null;". The id of an M41 entry is saved as "menu_id"; if there
                                // are several, the last one wins.
                                val menus = JSON.parseArray(jo.getString("menuList"), MerchantMenuModel::class.java) //获取菜单列表
                                var str = ""
                                for (menu in menus) {
                                    str += menu.menu_num + ";"
                                    if (menu.menu_num != null) {
                                        if (menu.menu_num == "M41") {
                                            val menuId = menu.id
                                            PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                                    "menu_id", menuId)
                                        }
                                    }
                                }
                                str += "M00;"
                                str += "M-1;"
                                //服务商服务菜单
                                act!!.mPresenter.menuInfo=str
                                //添加M00为默认菜单
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "permission", str)

                                // bankInfo must be present. Its ids, flag and name go to
                                // preferences, and its logo path is appended to
                                // Constant.IMG_HEADER to load the logo image.
                                bankModel = JSON.parseObject(jo.getString("bankInfo"), BankInfo::class.java)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "bank_id", bankModel.ids)
                                LogUtil.error("is" + bankModel.ids)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "bank_flag", bankModel.bank_flag)
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "bank_name", bankModel.name)

                                //结算展示方式
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "cal_way", merchantInfo.wx_settle_date)
                                // The logo height is 17% of the portrait screen width; for
                                // example, 1080 * 17 / 100 = 183 px after integer division. Memory
                                // and disk caches are skipped, so the logo is fetched again on
                                // every refresh.
                                val bank_logo = view!!.findViewById<ImageView>(R.id.bank_logo)
                                bank_logo.getLayoutParams().height = CommonUtil.getScreenPortraitWidth(context) * 17 / 100
                                Glide.with(activity!!).load(Constant.IMG_HEADER + bankModel.logo)
                                        .error(R.drawable.gh_default_bank_logo).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(bank_logo)
                                // 当前支付方式
                                val paymentName = jo.getString("paymentName")
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "payment_name", paymentName)

                                // These requests start one after another but complete
                                // independently. None waits for another, and each updates its own
                                // views.
                                todayData
                                //获取未发货数量
                                unShipped
                                getMenu()
                                getMarketMenu()
                                //获取广告
                                otherReq
                                //首页获取未读消息接口
                                unreadMessage
                                LogUtil.log("result----" + Constant.IMG_HEADER + bankModel.logo)
                            } else if ("88" == rsState) {
                                // A "88" code clears the stored user info through the presenter.
                                // Other codes that are not "00" only show msg.
                                act!!.mPresenter.cleanUserInfo(activity)
                            } else {        // 请求结果错误（默认返回失败码）
                                CommonUtil.showToastMessage(activity, msg)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }
                // On failure the spinner stops and the body is logged. The views keep their
                // previous data.
                override fun onFailure(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?, error: Throwable?) {
                    refreshLayout.finishRefresh()
                    if (responseBody != null) {
                        LogUtil.log("result----" + String(responseBody))
                    }
                }
            })
        }

    /**
     * 获取今日收款金额列表
     */
    private val todayData: Unit
        get() {
            // Builds the time range from today's date on the device clock. For a date string D in
            // yyyyMMdd form, start is D + "000000" and end is D + "235959", which covers the whole
            // day to the second.
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyyMMdd")
            val toDayTime = sdf.format(calendar.time)
            val startTime = toDayTime + "000000"
            val endTime = toDayTime + "235959"
            NetApi.getTodayOrderList(activity, "", startTime, endTime, 1, 20, "", "", "", "",
                    object : AsyncHttpResponseHandler() {
                        override fun onSuccess(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?) {
                            hideWaitDialog()
                            if (responseBody != null) {
                                var result = String(responseBody)
                                try {
                                    result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                LogUtil.log("OrderListGetOrderList 444", result)

                                try {
                                    val jo = JSONObject(result)
                                    val errorCode = jo.getString("resultCode")
                                    if ("00" == errorCode) {
                                        val real_income = jo.getString("real_income")
                                        val num = jo.getString("num")


                                        // real_income is formatted by StringUtils.getDouble and
                                        // kept in nummoney, so the visibility toggle can restore
                                        // it without another request.
                                        nummoney = StringUtils.getDouble(real_income)
                                        val isShowMoney = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "is_show_money", "")

                                        // Unlike onViewCreated, an unset preference here shows the
                                        // amount and marks the eye icon as selected.
                                        if (isShowMoney != null && isShowMoney != "") {
                                            if (isShowMoney == "true") {
                                                iv_pwd_visibility.setSelected(true)
                                                income_text.text = nummoney
                                            } else {
                                                iv_pwd_visibility.setSelected(false)
                                                income_text.text = "*****"
                                            }
                                        } else {
                                            iv_pwd_visibility.setSelected(true)
                                            income_text.text = nummoney
                                        }
                                            //交易笔数
                                            count_text.text = "共交易" + num + "笔"
                                    } else {
                                        // For a code other than "00", msg is shown only when
                                        // present. The displayed amount and count keep their
                                        // previous values.
                                        if (jo.has("msg")) {
                                            showToast(jo.getString("msg"))
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        override fun onFailure(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?, error: Throwable?) {
                            hideWaitDialog()
                            if (responseBody != null) {
                                val errorResponse = String(responseBody)
                                try {
                                    // The failure body is parsed as plain JSON and its msg is
                                    // shown. A body that is not JSON is only logged.
                                    val jo = JSONObject(errorResponse)
                                    if (jo.has("msg")) {
                                        showToast(jo.getString("msg"))
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            }

                        }
                    })


        }

    /**
     * 获取未发货商品数量
     */
    private val unShipped: Unit
        get() {
            // Reading this property requests the unshipped goods count. The latest response alone
            // decides what a tap on unshipped_text does. A "00" response opens the goods page,
            // while other codes or an HTTP failure make the tap show a maintenance toast. Until
            // one of these callbacks runs, this class sets no listener on that view.
            NetApi.getUnShipped(activity, object : AsyncHttpResponseHandler() {
                override fun onSuccess(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?) {
                    if (responseBody != null) {

                        try {
                            var result = String(responseBody)
                            try {
                                result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            LogUtil.error("getUnShipped~~~" + result)
                            val jo = JSONObject(result)
                            // This endpoint reports its status in "code" and "message" rather than
                            // "resultCode" and "msg". getString throws if either key is missing.
                            val resultCode = jo.getString("code")
                            jo.getString("message")
                            if ("00" == resultCode) {
                                val unShipped = jo.getString("data")
                                val model = JSON.parseObject(unShipped, UnShippedModel::class.java)
                                unshipped_text.text = model.unShippedQuantity
                                // The count is wrapped by CommonUtil.getHomeColor, inserted into
                                // the R.string.home_unshipped format, and rendered as HTML.
                                unshipped_text.text = Html.fromHtml(String.format(getString(R.string.home_unshipped),
                                        CommonUtil.getHomeColor(model.unShippedQuantity)))
                                urlUnshiped = model.url
                                unshipped_text.setOnClickListener(object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // The click reads login values from preferences at tap
                                        // time, so it uses whatever the latest login stored. An
                                        // empty model.url makes the tap do nothing.
                                        if (!StringUtils.isEmpty(model.url)) {
                                            val bankId = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "bank_id", "")
                                            val token = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                                    Context.MODE_PRIVATE, "token", null)
                                            val phone = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                                    Context.MODE_PRIVATE, "loan_anyang_phone", null)
                                            val agreeId = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                                    Context.MODE_PRIVATE, "merchant_id", null)
                                            val ids = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                                    Context.MODE_PRIVATE, "ids", null)
                                            val payment = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "payment", "")
                                            startActivity(AgentWebActivity.getInstance(activity, model.url + "?"
                                                    + "merchantId=" + agreeId + "&loginId=" + ids +
                                                    "&payment" + payment + "&tellphone=" + phone
                                                    + "&accessToken=" + token + "&bankId=" + bankId
                                                    + "&payment=" + payment + "&source=pending", false, "1"))
                                        }
                                    }
                                })

                            } else {
                                unshipped_text.setOnClickListener(object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        showToast("系统维护中")
                                    }
                                })
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }

                override fun onFailure(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?, error: Throwable?) {
                    unshipped_text.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            showToast("系统维护中")
                        }
                    })
                }
            })
        }

    /**
     * 获取广告等其他信息
     */
    private val otherReq: Unit
        get() {
            // Reading this property only starts the advert request.
            getAdviertisementInfo()
        }

    /**
     * Rebuilds marketing_layout from scratch with one inflated row per item, in server order, so
     * repeated calls do not duplicate rows. A row shows the red badge when newHere is "red_point".
     * A tap first clears that dot, then navigates. Type "2" opens a native screen, and only "M125"
     * is mapped. Type "1" opens menuVo.url in AgentWebActivity with login, merchant, token, bank,
     * payment and merchant name parameters. Other types only clear the dot.
     */
    private fun initMarketQuestions(menuVos: List<MenuVos>) {
        marketing_layout.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        for (menuVo in menuVos) {
            val view = inflater.inflate(R.layout.marketing_item_layout, null)
            val title = view.findViewById<View>(R.id.marketing_title) as TextView
            val content = view.findViewById<View>(R.id.marketing_content) as TextView
            val icon = view.findViewById<View>(R.id.marketing__icon) as ImageView
            val badger = view.findViewById<View>(R.id.badger) as View
            if (menuVo.newHere == "red_point") {
                badger.visibility = View.VISIBLE
            } else {
                badger.visibility = View.GONE
            }
            title.text = menuVo.name
            content.text = menuVo.remark

            Glide.with(activity!!).load(menuVo.iconUri).error(R.drawable.bank_logo_seat).into(icon)

            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (menuVo.newHere == "red_point") {
                        // A successful clear broadcasts "home_market_little_red", which
                        // pushReceiver turns into getMarketMenu. The list then reloads with the
                        // server's new badge state.
                        getMenuRedDot(menuVo)
                    }
                    if (menuVo.type == "2") {
                        when (menuVo.url) {
                            "M125"-> startActivity(Intent(activity, ZHLSWebViewActivity::class.java))

                            else->{

                            }
                        }
                    } else if (menuVo.type == "1") {
                        val payment = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                Context.MODE_PRIVATE, "payment", "")
                        val bankId = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                Context.MODE_PRIVATE, "bank_id", "")
                        val token = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                Context.MODE_PRIVATE, "token", null)
                        val phone = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                Context.MODE_PRIVATE, "loan_anyang_phone", null)
                        val agreeId = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                Context.MODE_PRIVATE, "merchant_id", null)
                        val ids = PreferenceUtil.getPrefString(activity, "user_info_gh",
                                Context.MODE_PRIVATE, "ids", null)

                        // merchantName comes from the last parsed merchant info. Before that
                        // response arrives, it is read from the default MerchantModel() instance.
                        startActivity(AgentWebActivity.getInstance(activity, menuVo.url + "?"
                                + "loginId=" + ids + "&merchantId=" + agreeId + "&tellphone=" + phone
                                + "&accessToken=" + token + "&bankId=" + bankId + "&payment=" + payment
                                + "&merchantName=" + this@NewHomeFragment.merchantInfo.name, false, "2"))
                    }
                }
            })

            marketing_layout.addView(view)
        }
    }

    /**
     * 获取红点展示
     */
    private fun getMenuRedDot(menuVo: MenuVos) {
        // Sends menuVo.id with the literal "helper" to the red dot endpoint. Only a "00" code
        // triggers the reload broadcast. Failures are ignored, so the badge stays as it is.
        NetApi.getMenuRedDot(activity, menuVo.id, "helper", object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                if (responseBody != null) {
                    try {
                        var result = String(responseBody)
                        try {
                            result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val jo = JSONObject(result)
                        LogUtil.error("data~" + result)
                        val code = jo.getString("code")
                        if ("00" == code) {
                            // The broadcast is app-wide. It reaches this fragment's own receiver
                            // and any other receiver registered for the action.
                            activity!!.sendBroadcast(Intent("home_market_little_red"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {

            }
        })
    }

    /**
     * 获取广告接口
     */
    private fun getAdviertisementInfo() {
        // Requests the start page, home page and headline positions in one call. The start-page
        // advert is not shown here. Its link, jump type and mini program ids go to preferences,
        // and its image is preloaded, with the image URI saved as "app_start21" only once loading
        // completes. The home-page adverts feed the pager, and the first headline feeds
        // tvMarqueeOne.
        NetApi.getAdverts(activity, "app_start_page,app_home_page,app_head_line", object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                if (responseBody != null) {
                    try {
                        var result = String(responseBody)
                        try {
                            result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        LogUtil.log("getAdviertisementInfo----" + result)
                        val jo = JSONObject(result)
                        val code = jo.getString("code")
                        if ("00" == code) {
                            // heartType switches the tvMarqueeOne click from the pushed order to
                            // the headline link. It is set before parsing, so a "00" response with
                            // no headline also stops the order fallback.
                            heartType = true
                            // 启动页，首页展示，头条展示
                            val adverts = JSON.parseObject(jo.getString("data"), Adverts::class.java)
                            // app_start 启动广告处理
                            if (adverts.app_start_page != null && adverts.app_start_page.size > 0) {
                                // Only the first start-page advert is used. Its url and jump type
                                // are saved even when the image URL is empty; in that case they
                                // are cleared again just below.
                                val imgUrl: String = adverts.app_start_page[0].imageUrl
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start21_url", adverts.app_start_page[0].url)
                                //                                    第三方类型
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start_junp_type", adverts.app_start_page[0].urlJumpType)
                                // Mini program ids are stored only for the "third_mini_program_wx"
                                // jump type. For other types, the earlier ids remain unless the
                                // image is empty.
                                if ("third_mini_program_wx" == adverts.app_start_page[0].urlJumpType) {
                                    val wxMiniProgramVo: WxMiniProgramVo = adverts.app_start_page[0].wxMiniProgramVo
                                    val third_appId = wxMiniProgramVo.appId
                                    val third_originId = wxMiniProgramVo.originId
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start_junp_appid", third_appId)
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start_junp_originid", third_originId)
                                }
                                //无图片情况
                                if (StringUtils.isEmpty(imgUrl)) {
                                    // With no image, all five start-page keys are cleared, so
                                    // nothing from an earlier advert survives.
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start21", "")
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start21_url", "")
                                    //                                    清除第三方跳转
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start_junp_type", "")
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start_junp_appid", "")
                                    PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                            "app_start_junp_originid", "")
                                } else {
                                    // The image is preloaded through ImageLoadUtil. "app_start21"
                                    // is written only on completion, so a failed or cancelled load
                                    // keeps the previous value.
                                    ImageLoadUtil.loadImage(imgUrl, object : ImageLoadingListener {
                                        override fun onLoadingStarted(s: String?, view: View?) {
                                        }

                                        override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {
                                            LogUtil.error(">>>>>>>>>>>>Load StartPhoto Fail>>$s")
                                        }

                                        override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                                            if (!StringUtils.isEmpty(s)) {
                                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                                        "app_start21", s)
                                            }

                                        }

                                        override fun onLoadingCancelled(s: String?, view: View?) {

                                        }
                                    })
                                }
                            } else {
                                // With no start-page advert, the same five keys are cleared as in
                                // the empty-image case.
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start21", "")
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start21_url", "")

                                //清除第三方跳转
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start_junp_type", "")
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start_junp_appid", "")
                                PreferenceUtil.setPrefString(activity, "user_info_gh", Context.MODE_PRIVATE,
                                        "app_start_junp_originid", "")
                            }
                            // Both lists are reset before refilling, so adlist[i] always describes
                            // imgList[i], which onPagePosition relies on.
                            adlist.clear()
                            imgList.clear()

                            //首页广告展示

                            adlist = ArrayList()
                            // Each advert gets an ImageView stretched with FIT_XY into the
                            // ratio-sized pager. icon_defall is shown while loading and on error.
                            if (adverts.app_home_page != null && adverts.app_home_page.size > 0) {
                                for (model in adverts.app_home_page) {
                                    val view = ImageView(context)
                                    view.setScaleType(ImageView.ScaleType.FIT_XY)
                                    Glide.with(activity!!).load(model.imageUrl).placeholder(R.drawable.icon_defall)
                                            .error(R.drawable.icon_defall).into(view)
                                    imgList.add(view)
                                    adlist.add(model)
                                }
                            }
                            // With at least one advert, the pager is shown and auto-plays with an
                            // interval of 3, with this fragment as page listener. With none, the
                            // pager is hidden.
                            if (imgList.size > 0) {
                                rtPageView.visibility = View.VISIBLE
                                rtPageView.bindData(imgList).setIntervalTime(3).setListener(this@NewHomeFragment).startAutoPlay()
                            } else {
                                rtPageView.visibility = View.GONE
                            }


                            // 头条展示，头条链接区分
                            if (adverts.app_head_line != null && adverts.app_head_line.size > 0) {
                                // Only the first headline is used. Its title, link, jump type and
                                // mini program feed the tvMarqueeOne click.
                                heart_include.visibility = View.VISIBLE
                                heratContent = adverts.app_head_line[0].title

                                tvMarqueeOne.text = adverts.app_head_line[0].title
                                heartUrl = adverts.app_head_line[0].url
                                urlJumpType = adverts.app_head_line[0].urlJumpType
                                wxMiniProgramVo = adverts.app_head_line[0].wxMiniProgramVo
                            } else {
                                // Without a headline, the arrow icon is hidden and the default
                                // notice text is shown. heartUrl, urlJumpType and wxMiniProgramVo
                                // keep their earlier values.
                                arr_icon.visibility = View.GONE
                                tvMarqueeOne.text = "暂无收款订单通知"
                            }

                        } else {
                            // This endpoint uses "code" and "message". A failure code only shows
                            // message when it is present.
                            if (jo.has("message")) {
                                showToast(jo.getString("message"))
                            }

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
                if (responseBody != null) {
                    LogUtil.log("result----" + String(responseBody))
                }
            }
        })


    }

    /**
     * 查询营销工具和服务数据
     */
    private fun getMarketMenu() {
        // Loads the marketing items. A non-empty list shows marketing_lin and rebuilds its rows
        // through initMarketQuestions, while an empty or null list hides the section. Codes other
        // than "00" show the message, and HTTP failures are only logged.
        NetApi.getMarketMenu(activity, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?) {
                if (responseBody != null) {
                    try {
                        var result = String(responseBody)

                        try {
                            result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        LogUtil.error("markmenu~~~" + result)
                        val jo = JSONObject(result)
                        val resultCode = jo.getString("code")
                        val message = jo.getString("message")
                        if ("00" == resultCode) {
                            var menuData = JSON.parseArray(jo.getString("data"), MenuVos::class.java)
                            if (menuData != null && menuData.size > 0) {
                                marketing_lin.visibility = View.VISIBLE
                                initMarketQuestions(menuData)
                            } else {
                                marketing_lin.visibility = View.GONE
                            }
                        } else {
                            CommonUtil.showToastMessage(activity, message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?, error: Throwable?) {
                if (responseBody != null) {
                    LogUtil.log("result----" + String(responseBody))
                }
            }
        })
    }

    /**
     * Created on first access, which happens in onViewCreated. lazy caches whatever the first call
     * returns, so if activity were null at that moment the adapter would stay null for the
     * fragment's life and the `!!` uses would throw. It starts with the empty menuVos and menus
     * lists declared below, and later data arrives through refreshData. Those lists are declared
     * after it, which works because the lazy block runs only on first access, after construction.
     */
    private val commonAdpater: TaskAdpater? by lazy {
        if (activity!=null) {
            TaskAdpater(activity, menuVos, act!!.mPresenter, this@NewHomeFragment.menus)
        } else {
            null
        }
    }
    private var menus: MutableList<Menu> = ArrayList()
    private var menuVos: MutableList<MenuVos> = ArrayList()

    /**
     * Requests the function menu groups. On "00" it stores them in menuData and rebuilds the grid
     * through refreshView. A null parse result leaves the grid unchanged, and codes other than
     * "00" show the message.
     */
    private fun getMenu() {
        NetApi.getMenu(activity, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {

                if (responseBody != null) {
                    try {
                        var result = String(responseBody)
                        try {
                            result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        LogUtil.log("menu~~~", result)
                        val jo = JSONObject(result)
                        val resultCode = jo.getString("code")
                        val message = jo.getString("message")
                        if ("00" == resultCode) {
                            menuData = JSON.parseArray(jo.getString("data"), Menu::class.java)
                            if (menuData != null) {
                                refreshView(menuData!!)
                            }
                        } else {
                            CommonUtil.showToastMessage(activity, message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {

                if (responseBody != null) {
                    LogUtil.log("result----" + String(responseBody))
                }

            }
        })
    }

    /**
     * Reading this property requests the unread message count. On "00" the server value replaces
     * the activity's counter through setUnReadMessage, which overrides any local increments made
     * by pushReceiver. Other codes show msg, and HTTP failures are only logged.
     */
    private val unreadMessage: Unit
        get() = NetApi.getUnreadMessage(activity, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?) {
                if (responseBody != null) {
                    try {
                        var result = String(responseBody)

                        try {
                            result = EncryptUtils.decryptByAES(result, EncryptUtils.loginAESSecretKey)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        LogUtil.error("result11111$result")
                        val jo = JSONObject(result)
                        val rsState = jo.getString("resultCode")
                        val msg = jo.getString("msg")
                        if ("00" == rsState) {
                            val num = jo.getInt("not_read_msg_num")
                            act!!.setUnReadMessage(num)
                        } else {
                            CommonUtil.showToastMessage(activity, msg)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out cz.msebera.android.httpclient.Header>?, responseBody: ByteArray?, error: Throwable) {
                if (responseBody != null) {
                    LogUtil.log("result----" + String(responseBody))
                }
            }
        })
    /**
     * Handles a tap on an advert page. Out-of-range positions are ignored. A
     * "third_mini_program_wx" advert is shared as a mini program. Any other advert with a
     * non-empty url, unless its jump type is "third_integral_mall", opens in WebViewActivity with
     * login, merchant, phone, token, bank, payment and role appended after "?". Integral mall
     * adverts and adverts without a url do nothing here.
     */
    override fun onPagePosition(position: Int) {
        if (position < 0 || position >= adlist.size) return
        var model = adlist[position]
        // 支付服务商
        val payment = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "payment", "")
        val bankId = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "bank_id", "")
        val role = PreferenceUtil.getPrefInt(activity, "user_info_gh", Context.MODE_PRIVATE, "role", -1)
        val token = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "token", null)
        val agreeId = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null)
        val ids = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "ids", null)
        val tel = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null)
        if (model.urlJumpType != null && model.urlJumpType == "third_mini_program_wx") {
            SharesdkUtils.shareWCMIN(activity, model.wxMiniProgramVo, model.url)
        } else if ((model.urlJumpType == null || model.urlJumpType != "third_integral_mall")
                && !StringUtils.isEmpty(model.url)) {
            startActivity(WebViewActivity.getInstance(context, model.url + "?" +
                    "loginId=" + ids + "&merchantId=" + agreeId + "&tellphone=" + tel +
                    "&accessToken=" + token + "&bankId=" + bankId + "&payment=" + payment + "&role=" + role, true, false))
        }
    }

    /**
     * Routes clicks by view id; each header button and its matching body area share one target.
     * The headline text depends on heartType. Once adverts have loaded, it follows the headline
     * advert: a mini program share when the jump type says so, otherwise a web page with login,
     * merchant and phone parameters. Before that, it opens the order from the latest transaction
     * push, if there is one.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.kdgh.mpocket.R.id.top_1, com.kdgh.mpocket.R.id.make_collect -> gotoScan()
            com.kdgh.mpocket.R.id.top_2, com.kdgh.mpocket.R.id.income_lin_home -> gotoOrderList()
            com.kdgh.mpocket.R.id.top_3, com.kdgh.mpocket.R.id.merchant_income -> gotoIncomeList()
            com.kdgh.mpocket.R.id.tvMarqueeOne -> if (heartType) {
                if (!StringUtils.isEmpty(urlJumpType)&&
                        urlJumpType == "third_mini_program_wx") {
                    SharesdkUtils.shareWCMIN(activity, wxMiniProgramVo, heartUrl)
                } else if (!StringUtils.isEmpty(heartUrl)) {
                    val tel = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null)
                    val agreeId = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null)
                    val ids = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "ids", null)
                    startActivity(WebViewActivity.getInstance(activity, heartUrl + "?" +
                            "loginId=" + ids + "&merchantId=" + agreeId + "&tellphone=" + tel, true, false))
                }
            } else {
                // msg_value stays empty until a transaction push carrying that extra arrives, so
                // this fallback does nothing before then.
                if (msg_value != "") {
                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    intent.putExtra("orderId", msg_value)
                    startActivity(intent)
                }
            }
        }

    }

    private fun gotoIncomeList() {
        startActivity(Intent(activity, IncomeListActivity::class.java))
    }

    private fun gotoScan() {
        startActivity(Intent(activity, ScanPayInputActivity::class.java))
    }

    /**
     * Opens the order list with today's date on the device clock, in yyyyMMdd form, plus the
     * "today" flag.
     */
    private fun gotoOrderList() {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyyMMdd")
        val toDayTime = sdf.format(calendar.time)
        val intent = Intent(activity, OrderListActivity::class.java)
        intent.putExtra("date", toDayTime)
        intent.putExtra("today", "today")
        startActivity(intent)
    }

    /**
     * False until an advert response with "00" arrives, and this class never sets it back to
     * false. It selects which target the tvMarqueeOne click uses.
     */
    var heartType = false

    /**
     * Handles only the storage request started in onViewCreated, code 0. A grant runs checkUpdate.
     * A denial, or an empty result array as for a cancelled request, shows a toast and skips the
     * update check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //权限请求返回
        if (requestCode == 0) {
            if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {//读写
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate()
                } else {
                    showToast("可能影响推送或者语音的使用,请在手机权限设置中开启")
                }
            }
        }
    }

    /**
     * The layout whose views this fragment reaches through kotlinx.android.synthetic, such as
     * refreshLayout, rtPageView and tool_bar.
     */
    override fun getLayoutId(): Int {
        return R.layout.home_fragment_refresh
    }

    companion object {

        /**
         * Packs the arguments that are read later: isLogin in onViewCreated, and wxMiniProgramVo,
         * url, overTimeMsg and isWantModifyPassword in initView, which also checks the hosting
         * activity's intent for those keys. isLogin is stored as a Serializable Boolean, which
         * Bundle.getBoolean still reads back, and a null value falls back to the default.
         */
        fun getInstance(isLogin: Boolean?, wxMiniProgramVo: WxMiniProgramVo?, url: String?, urlJunpType: String?, overTimeMsg: String?, isWantModifyPassword: String?): NewHomeFragment {
            val homeFragment = NewHomeFragment()
            val args = Bundle()
            args.putSerializable("isLogin", isLogin)
            args.putSerializable("wxMiniProgramVo", wxMiniProgramVo)
            args.putString("url", url)
            args.putString("urlJunpType", urlJunpType)
            args.putString("overTimeMsg", overTimeMsg)
            args.putString("isWantModifyPassword", isWantModifyPassword)
            homeFragment.arguments = args
            return homeFragment
        }
    }

    private val mPageName = "HomeFragment"
}
