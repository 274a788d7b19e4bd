/*
 * Shows the merchant's "my" page: shop name, login account, an unread badge for the
 * customer-service chat and a membership points card, plus rows that each open a screen or web
 * page. initView sets up the pull-to-refresh control, builds the key used by the shop-sign link
 * and starts the first points request, and onRefresh repeats that request. The points response
 * leads either to showPointContent, which enlarges the header and shows the card, or to
 * hidePointContent, which restores the header and hides the card. Merchant data comes from the
 * hosting MerchantManageActivity's presenter, and login data comes from the "user_info_gh"
 * preferences.
 */
package com.zj.mpocket.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.AccountManagerActivity;
import com.zj.mpocket.activity.AgentWebActivity;
import com.zj.mpocket.activity.FKStatusActivity;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.ModifyPwdActivity;
import com.zj.mpocket.activity.NewSettingActivity;
import com.zj.mpocket.activity.QuestionsActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.suggestion.SuggestionActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.Point;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener{

    private final String mPageName = "HomeFragment";
    /**
     * Request codes checked in onActivityResult; each one selects which returned extra is copied
     * back into the presenter's merchant info.
     */
    private static final int MODIFY_UNDISCOUNT = 1;
    private static final int UPDATE_STORE = 3;
    private static final int UPDATE_INFO = 4;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.loginAccount)
    TextView loginAccount;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.rlly_contact_jl)
    RelativeLayout jlRelative;
    @BindView(R.id.tvCustomServicePhone)
    TextView customServicePhone;

    @BindView(R.id.round_view)
    View round_view;
    /**
     * Set in initView by casting the hosting activity, so a host of any other type throws
     * ClassCastException there; every later read of merchant info goes through this reference.
     */
    public MerchantManageActivity act;

    /**
     * URL fragment appended to the shop-sign web page link; built once in initView.
     */
    String shopSignKey;

    @BindView(R.id.top_relativeLayout)
    RelativeLayout top_relativeLayout;

    @BindView(R.id.score_cardView)
    CardView score_cardView;
    @BindView(R.id.point_layout)
    LinearLayout point_layout;
    @BindView(R.id.level_img)
    ImageView levelImg;
    @BindView(R.id.point_text)
    TextView pointText;
    @BindView(R.id.point_rule_text)
    TextView point_rule_text;
    @BindView(R.id.totalPoint_text)
    TextView totalPoint_text;
    @BindView(R.id.te_point)
    TextView te_point;

    /**
     * Both are cached by the first showPointContent call so that repeated calls compute the same
     * enlarged height instead of growing the header each time; hidePointContent restores the
     * height from here.
     */
    private int top_relativeLayout_times;
    private int top_relativeLayout_originalHeight;

    /**
     * 1,刷新中  0,未刷新
     */
    int refreshState = 0;
    @BindView(R.id.swiperefreshlayout)
    SwipyRefreshLayout swiperefreshlayout;


    @BindView(R.id.rlly_shop_integration)
    RelativeLayout rlly_shop_integration;

    public MyFragment() { }

    public static MyFragment getInstance() {
        return new MyFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    protected void initView(View view) {

        //初始化刷新组件
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Only a pull down from the top triggers onRefresh.
        swiperefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swiperefreshlayout.setOnRefreshListener(this);


        act = (MerchantManageActivity) getActivity();

        //bankname
        shopSignKey = PreferenceUtil.getPrefString(getActivity(),
                "user_info_gh", Context.MODE_PRIVATE, "payment_name", null);
        // The first read supplies payment_name, and this line prefixes it with payment and "_"
        // before StringUtils.toUTF8, e.g. payment "P" and name "N" give "P_N". If payment_name is
        // absent, Java string concatenation inserts the text "null".
        shopSignKey =
                StringUtils.toUTF8(PreferenceUtil.getPrefString(getActivity(),
                        "user_info_gh", Context.MODE_PRIVATE,
                        "payment", "") + "_" + shopSignKey);

        LogUtil.log("bankname" + shopSignKey);


        // Hides the account-manager contact row when there is no salesman or the salesman has no
        // mobile, so the click handler for that row can read the mobile.
        if (act.mPresenter.getMerchantInfo().getSalesManInfo() == null) {
            jlRelative.setVisibility(View.GONE);
        } else if (act.mPresenter.getMerchantInfo().getSalesManInfo().getMobile() == null) {
            jlRelative.setVisibility(View.GONE);
        }

        //初始化会员信息
        ivShop.setImageResource(R.drawable.mine_bg);
        levelImg.setBackground(getResources().getDrawable(R.drawable.general_icon));
        pointText.setText("0");

        //获取商户积分
        yoreGetMerchantPoint();


    }

    /**
     * Fetches the merchant's points through NetApi and updates the card from the response. The
     * body is AES-decrypted first; if decryption throws, parsing goes on with the raw text. A code
     * of "00" with data shows the card and sets current points, total points and the level images.
     * Any other code, a JSON parse error or a network failure hides the card.
     */
    private void yoreGetMerchantPoint() {
        NetApi.yoreGetMerchantPoint(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Runs before parsing so the spinner stops even when the response cannot be
                // parsed.
                doneRefresh();
                if(responseBody != null  && responseBody != null){
                    try {
                        String result = new String(responseBody);

                        try {
                            result = EncryptUtils.decryptByAES(result,"AES_KEY_PLACEHOLDER");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        LogUtil.log("yore 商户积分 新接口 result:"+ result);
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        LogUtil.log("777!");
                        if(code.equals("00")){
                            LogUtil.log("yore 商户积分 新接口 code == 00 ");
                            String data = json.getString("data");

                            // fastjson maps the "data" string onto Point. A null result resets the
                            // card to the general-member look with zero points but does not call
                            // showPointContent, so the card keeps whatever visibility it had.
                            Point point = JSON.parseObject(data, Point.class);
                            if(point == null){
                                LogUtil.log("!!!!");
                                ivShop.setImageResource(R.drawable.general_member_bg);
                                levelImg.setBackground(getResources().getDrawable(R.drawable.general_icon));
                                pointText.setText("0");

                            }else{

                                showPointContent();
                                pointText.setText(point.getCurrentPoint());
                                totalPoint_text.setText(point.getTotalPoint());

                                String levelName = point.getLevelName();
                                // Picks the header background and level icon from the level name:
                                // regular, silver, gold or diamond member. Any other name keeps
                                // the regular icon set by showPointContent and leaves the header
                                // image as it was.
                                switch (levelName){
                                    case "普通会员":
                                        ivShop.setImageResource(R.drawable.general_member_bg);
                                        levelImg.setBackground(getResources().getDrawable(R.drawable.yore_member_regular));

                                        break;
                                    case "白银会员":
                                        ivShop.setImageResource(R.drawable.silver_member);
                                        levelImg.setBackground(getResources().getDrawable(R.drawable.yore_member_silver));
                                        break;
                                    case "黄金会员":
                                        ivShop.setImageResource(R.drawable.gold_member_bg);
                                        levelImg.setBackground(getResources().getDrawable(R.drawable.yore_member_golden));
                                        break;
                                    case "钻石会员":
                                        ivShop.setImageResource(R.drawable.diamond_member_bg);
                                        levelImg.setBackground(getResources().getDrawable(R.drawable.yore_member_diomand));
                                        break;

                                }

                            }

                        }else{
                            LogUtil.log("yore 商户积分 新接口 code != 00 ");
                            hidePointContent();
                            if(json.has("message")){

                            }
                        }
                    } catch (JSONException e) {

                        // Only JSON errors are handled here; the card is hidden exactly as for a
                        // non-"00" code.
                        LogUtil.log("yore 商户积分 新接口 解析出错 ");
                        hidePointContent();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.log("yore 商户积分 新接口 请求失败 ");
                hidePointContent();
                doneRefresh();
            }
        });
    }

    /**
     * Grows the header to make room for the points card and shows it. The header gets 70 px for
     * every started 210 px of its measured height: a measured height of 500 gives 500/210 = 2 with
     * remainder 80, so 3 steps and a new height of 500 + 3*70 = 710. Height and step count are
     * stored only on the first call, so later calls reuse them and again give 710.
     */
    public void showPointContent(){

        ViewGroup.LayoutParams param= top_relativeLayout.getLayoutParams();
        int h = top_relativeLayout.getMeasuredHeight();
        int times = h/210;
        double yue = h%210;
        System.out.println("yore 商户积分 yue : " + yue);
        if(yue!= 0){
            times+=1;
        }
        if(top_relativeLayout_originalHeight == 0){
            top_relativeLayout_originalHeight = h;
        }
        if(top_relativeLayout_times == 0){
            top_relativeLayout_times = times;
        }
        System.out.println("yore 商户积分 top_relativeLayout_originalHeight : " + top_relativeLayout_originalHeight);
        System.out.println("yore 商户积分 top_relativeLayout_times : " + top_relativeLayout_times);
        h = top_relativeLayout_originalHeight + 70 * top_relativeLayout_times;
        param.height = h;
        top_relativeLayout.setLayoutParams(param);
        score_cardView.setVisibility(View.VISIBLE);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        System.out.println("heigth2 : " + dm.heightPixels);
        System.out.println("width2 : " + dm.widthPixels);

        ViewGroup.LayoutParams layoutParams = point_layout.getLayoutParams();
        // The points row takes the screen width minus a fixed 372 px, e.g. a 1080 px wide screen
        // gives 708 px.
        layoutParams.width = dm.widthPixels -372;
        point_layout.setLayoutParams(layoutParams);
        point_layout.setVisibility(View.VISIBLE);

        // Resets the level icon; the caller's level switch overrides it for the four known level
        // names.
        levelImg.setBackground(getResources().getDrawable(R.drawable.yore_member_regular));
        point_rule_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Reattached on each call, replacing the previous listener rather than adding another.
        point_rule_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log("会员规则 点击");
                goToPointRuleH5();
            }
        });
    }

    /**
     * Collapses the header back to the height cached by showPointContent and hides the card and
     * the points row. The measured height read here is only logged.
     */
    public void hidePointContent(){
        ViewGroup.LayoutParams param= top_relativeLayout.getLayoutParams();

        int h = top_relativeLayout.getMeasuredHeight();
        System.out.println("yore 商户积分 hidePointContent height : " + h);

        // Restore the base height kept by showPointContent. If the card was never shown, the
        // header keeps its current height.
        if (top_relativeLayout_originalHeight != 0) {
            param.height = top_relativeLayout_originalHeight;
        }

        top_relativeLayout.setLayoutParams(param);
        score_cardView.setVisibility(View.GONE);
        point_layout.setVisibility(View.GONE);
    }

    /**
     * Opens the points-rules page in WebViewActivity; shown from the underlined rules text on the
     * card.
     */
    public void goToPointRuleH5() {
        LogUtil.log("跳转到 积分规则 H5页面 网址：" + "https://www.merchant-app.example/app-h5/agreement/pointsRules.html?appType=est");
        startActivity(WebViewActivity.getInstance(getActivity(), "https://www.merchant-app.example/app-h5/agreement/pointsRules.html?appType=est", true,false));
    }


    /**
     * Called from both network callbacks; clears refreshState so the next pull can start a new
     * request.
     */
    public void doneRefresh(){
        setSwipeRefreshLoadedState();
        refreshState = 0;
    }  //结束刷新

    /**
     * Reads shop name and account on every resume, so values changed on other screens appear on
     * return. The red dot shows only while the customer-service conversation has unread messages.
     */
    @Override
    public void onResume() {
        super.onResume();
        shopName.setText(act.mPresenter.getMerchantInfo().getName());
        loginAccount.setText("账号:"+ PreferenceUtil.getPrefString(getActivity(), "user_info_gh",Context.MODE_PRIVATE,"merchant_account",null));
        //会话消息条数检查
        if(ChatClient.getInstance().chatManager().getConversation("SERVICE_IM_NUMBER_PLACEHOLDER").unreadMessagesCount()>0){
            round_view.setVisibility(View.VISIBLE);
        }else{
            round_view.setVisibility(View.GONE);
        }
    }

    private void getMerchantPoint() {
        yoreGetMerchantPoint();
    }


    /**
     * Repeats the badge check when the fragment is shown or hidden, since onResume does not run
     * for show and hide. Unlike initView, the contact row is hidden here only when salesman info
     * is null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (act.mPresenter.getMerchantInfo().getSalesManInfo() == null) {
            jlRelative.setVisibility(View.GONE);
        }
        if(ChatClient.getInstance().chatManager().getConversation("SERVICE_IM_NUMBER_PLACEHOLDER").unreadMessagesCount()>0){
            round_view.setVisibility(View.VISIBLE);
        }else{
            round_view.setVisibility(View.GONE);
        }

    }



    /**
     * One handler for every listed row; each case opens an activity or a web page. Web pages go
     * through WebViewActivity, except the card row, which uses AgentWebActivity.
     */
    @OnClick({R.id.rlly_shop_sign_info,R.id.rlly_common_question,
            R.id.rlly_setting,R.id.rlly_contact_service,R.id.rlly_suggestion,R.id.rlly_about_us,R.id.rlly_recommend,
            R.id.rlly_pravicy_policy,R.id.rlly_contact_jl,R.id.rlly_modify_pwd,R.id.fk_rel,R.id.ivShare,R.id.rlly_shop_integration,R.id.card_layout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fk_rel:
                startActivity(new Intent(getActivity(), FKStatusActivity.class));
                break;

            case R.id.rlly_contact_jl:
                // Relies on initView having hidden this row when the salesman or their mobile is
                // missing.
                startActivity(new Intent(getActivity(), AccountManagerActivity.class)
                        .putExtra("phone",act.mPresenter.getMerchantInfo().getSalesManInfo().getMobile()));
                break;
            case R.id.rlly_modify_pwd:
                startActivity(new Intent(getActivity(),ModifyPwdActivity.class));
                break;

            case R.id.ivShare:
                // Hands the merchant ids to the share helper.
                SharesdkUtils.showShare(getActivity(),null,false,act.mPresenter.getMerchantInfo().getIds());
                break;

            case R.id.rlly_common_question:
                startActivity(new Intent(getActivity(), QuestionsActivity.class));
                break;

            case R.id.rlly_setting:
                startActivity(new Intent(getActivity(), NewSettingActivity.class));
                break;


            case R.id.rlly_contact_service:
                //在线客服
                if(ChatClient.getInstance().isLoggedInBefore()){
                    LogUtil.log("loginid3");
                    // Already logged in to the chat client: open the chat screen for the service
                    // account directly, with user nicknames shown.
                    Intent intent = new IntentBuilder(getActivity())
                            .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                            .setShowUserNick(true)
                            .setTitleName("示例客服")
                            .build();
                    startActivity(intent);
                }else{
                    // Not logged in yet: log in with the stored merchant ids first, and open the
                    // same chat screen only in the success callback.
                    String merchantid = PreferenceUtil.getPrefString(getActivity(), "user_info_gh",Context.MODE_PRIVATE,"ids",null);
                    LogUtil.log("loginid"+merchantid);
                    ChatClient.getInstance().login(merchantid,"CHAT_PASSWORD_PLACEHOLDER", new Callback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new IntentBuilder(getActivity())
                                    .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                                    .setShowUserNick(true)
                                    .setTitleName("示例客服")
                                    .build();
                            startActivity(intent);
                        }

                        @Override
                        public void onError(int i, String s) {
                            // The error callback posts to the UI thread because the dialog must be
                            // created there; the dialog's confirm button opens the dialer
                            // prefilled with the customer-service number.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SureDialog.createTwoBtnDialog(getActivity(),"确定","取消","在线客服联系失败，请拨打客服电话：4000000000", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:4000000000");
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }).show();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });

                }
                break;
            case R.id.rlly_suggestion:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;


            case R.id.rlly_shop_sign_info:
                // Appends shopSignKey, built in initView, as the URL fragment.
                startActivity(WebViewActivity.getInstance(getActivity(),"http://www.merchant-app.example/WxO2O/merchant/deal/list_e.html#"+shopSignKey,true,false));
                break;

            case R.id.rlly_recommend:
                String bankId = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE,"bank_id",null);
                String accounts = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE,"merchant_account",null);

                //推荐有礼活动
                String shopname = Uri.encode(act.mPresenter.getMerchantInfo().getName());
                // Manager name and phone become empty strings when there is no salesman, so the
                // URL is built without touching null salesman info. Only the store name is
                // URL-encoded; the other values are appended as stored.
                boolean noSalesMan = act.mPresenter.getMerchantInfo().getSalesManInfo() == null;
                String rcmdh5url = "https://patrol-test.merchant-app.example/rcmdh5/"+"?storeName="+shopname+"&merchantId="+accounts
                        +"&managerName="+(noSalesMan ? "" : act.mPresenter.getMerchantInfo().getSalesManInfo().getSalesManName())
                        +"&managerPhone="+(noSalesMan ? "" : act.mPresenter.getMerchantInfo().getSalesManInfo().getMobile())
                        +"&bankId="+bankId;

                startActivity(WebViewActivity.getInstance(getActivity(),rcmdh5url,true,false));
                break;




            case R.id.rlly_pravicy_policy:
                startActivity(WebViewActivity.getInstance(getActivity(),"http://www.merchant-app.example/webapps/app/agreement/deal_private_e.html",true,false));
                break;
            case R.id.rlly_about_us:
                startActivity(WebViewActivity.getInstance(getActivity(),"http://www.merchant-app.example/WxO2O/merchant/gh/faq/about_us.html",true,false));
                break;


            case R.id.card_layout:
                // Collects login values from preferences and passes them as query parameters to
                // the card page. Missing payment or bank id appear as empty text, other missing
                // strings as "null", and a missing role as -1.
                String payment = PreferenceUtil.getPrefString(getActivity(), "user_info_gh",Context.MODE_PRIVATE,"payment","");
                String bank_id = PreferenceUtil.getPrefString(getActivity(), "user_info_gh",Context.MODE_PRIVATE,"bank_id","");
                int role = PreferenceUtil.getPrefInt(getActivity(), "user_info_gh",Context.MODE_PRIVATE,"role",-1);
                String accessToken = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "token", null);
                String mobile = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
                String merchantId = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
                String loginId = PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "ids", null);
                Intent accountCardIntent = AgentWebActivity.getInstance(getActivity(), "https://miniappv2.merchant-app.example/merchantcard/eMerchant/#/?type=1&loginId="+loginId+"&merchantId="+merchantId+"&tellphone="+mobile+"&accessToken="+accessToken+"&bankId="+bank_id+"&payment="+payment+"&role="+role+"&type=1",true,"3");

                startActivity(accountCardIntent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block runs only for RESULT_OK and copies the returned extra into merchant info;
        // UPDATE_INFO also resets the header image to a fixed drawable.
        if(requestCode==MODIFY_UNDISCOUNT){
            if(resultCode==getActivity().RESULT_OK){
                act.mPresenter.getMerchantInfo().setUndiscount(data.getStringExtra("undiscount"));
            }
        }
        if(requestCode==UPDATE_INFO){
            if(resultCode==getActivity().RESULT_OK){
                act.mPresenter.getMerchantInfo().setShopimage(data.getStringExtra("shopimage"));
                ivShop.setImageResource(R.drawable.icon_my_bg);
            }
        }
        if(requestCode==UPDATE_STORE){
            if(resultCode==getActivity().RESULT_OK){
                act.mPresenter.getMerchantInfo().setContents(data.getStringExtra("contents"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Shows the spinner and disables the control so that no second pull can start while a request
     * is pending; skipped when the view field is null.
     */
    private void setSwipeRefreshLoadingState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
    }

    /**
     * Reverse of the loading state: stops the spinner and re-enables pulling, again skipped when
     * the view field is null.
     */
    private void setSwipeRefreshLoadedState() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * Guarded by refreshState so that a second trigger while a request is pending is ignored;
     * doneRefresh clears the flag when either callback runs.
     */
    @Override
    public void onRefresh() {
        if(refreshState!=1){
            setSwipeRefreshLoadingState();
            //刷新动画开始后回调到这里
            refreshState=1;
            getMerchantPoint();
        }
    }
}
