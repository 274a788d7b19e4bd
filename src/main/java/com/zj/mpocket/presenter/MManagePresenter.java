/*
 * Holds the session state of the merchant being managed (merchant and loan records, unread count,
 * permission string) and performs account actions. Permission checks are substring tests on
 * menuInfo. logout asks for confirmation; both it and closeAccount clear a stored image and call
 * cleanUserInfo. cleanUserInfo wipes the "user_info_gh" preferences, keeps selected login values,
 * opens the login screen and broadcasts a logout. readMessage marks a message read on the server
 * and broadcasts on success.
 */
package com.zj.mpocket.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.activity.LoginActivity;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.cache.DBOperate;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MManagePresenter implements Serializable {

    private MerchantModel merchantInfo;//当前管理信息收益等的商家
    private LoanInfoModel loanInfo;//贷款申请信息
    private int unReadMessage;//未读消息
    /**
     * Starts empty, so every permission check fails until it is set; isPermissionClick also
     * returns false when it is null.
     */
    private String menuInfo = "";//商户操作权限

    public boolean isShowUpdateTip = true; //是否显示主页更新提示

    public LoanInfoModel getLoanInfo() {
        return loanInfo;
    }

    public void setLoanInfo(LoanInfoModel loanInfo) {
        this.loanInfo = loanInfo;
    }

    /**
     * Never returns null. Without a stored merchant, it returns a new empty model on each call;
     * that instance is not kept, so changing it does not change this presenter.
     */
    public MerchantModel getMerchantInfo() {
        if(merchantInfo == null){
            return new MerchantModel();
        }
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantModel merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public String getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(String menuInfo) {
        this.menuInfo = menuInfo;
    }

    public int getUnReadMessage() {
        return unReadMessage;
    }

    public void setUnReadMessage(int unReadMessage) {
        this.unReadMessage = unReadMessage;
    }


    //当前管理对象是否具有某权限
    public boolean isPermission(String permission){
        // Any permission whose text appears anywhere in menuInfo is granted, including one that is
        // only part of a longer code.
        if(menuInfo.contains(permission)){
            return true;
        }else{
            return false;
        }
    }

    //当前管理对象是否具有某权限，并且点击权限，Toast提示
    public boolean isPermissionClick(Context context ,String permission){
        if(menuInfo == null){
            return false;
        }
        // The toast appears only when permissions are loaded but lack this one.
        if(menuInfo.contains(permission)){
            return true;
        }else{
            CommonUtil.showToastMessage(context,"无此权限");
            return false;
        }
    }


    /**
     * 退出确定
     */
    public void logout(final Context context){
        // Only the confirm button clears the session; cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退出登录");
        builder.setMessage("确定退出账号吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The stored image is deleted through the application context before the
                // preferences are cleared.
                new DBOperate(PocketApplication.getContext()).deleteImage();
                cleanUserInfo((Activity) context);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    

    /**
     * 关闭账户
     */
    public void closeAccount(Context context) {
        // Same cleanup as logout, without asking for confirmation.
        new DBOperate(PocketApplication.getContext()).deleteImage();
        cleanUserInfo((Activity) context);
    }

    /**
     * 退出登录，跳转到登录
     */
    public void cleanUserInfo(Activity context) {

        // These values are read before the preferences are cleared, so they can be written back
        // afterwards.
        LinkedHashMap<String, String> map = PreferenceUtil.getMap(PocketApplication.getContext(), "account_list");
        Boolean agree = PreferenceUtil.getPrefBoolean(PocketApplication.getContext(),
                "user_info_gh", Context.MODE_PRIVATE, "private_agree", false);
        String merchant_account = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
        boolean save_password = PreferenceUtil.getPrefBoolean(context,
                "user_info_gh", Context.MODE_PRIVATE, "save_password", false);
        String merchant_pwd = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null);
        String ids = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        String qr_code_address = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", null);
        boolean aggress_login_service = PreferenceUtil.getPrefBoolean(context, "user_info_gh",
                Context.MODE_PRIVATE,
                "aggress_login_service", false);
        //注销推送别名
        JPushInterface.deleteAlias(context, 0);
        LogUtil.log("极光推送 清除别名 444");
        // Clears the whole "user_info_gh" file; only the values read above are restored.
        PreferenceUtil.clearPreference(context, "user_info_gh", Context.MODE_PRIVATE);
        PreferenceUtil.setMap(PocketApplication.getContext(), "account_list", map);
        PreferenceUtil.setPrefBoolean(PocketApplication.getContext(),
                "user_info_gh", Context.MODE_PRIVATE, "private_agree", agree);
        PreferenceUtil.setPrefString(context, "user_info_gh",
                Context.MODE_PRIVATE, "merchant_account", merchant_account);
        PreferenceUtil.setPrefString(context, "user_info_gh",
                Context.MODE_PRIVATE, "qr_code_address", qr_code_address);
        // The stored "ids" value comes back under a different key, last_loginId.
        PreferenceUtil.setPrefString(context, "user_info_gh",
                Context.MODE_PRIVATE, "last_loginId", ids);
        // The password and its flag survive only when saving was turned on; otherwise both are
        // dropped.
        if (save_password) {
            PreferenceUtil.setPrefBoolean(context,
                    "user_info_gh", Context.MODE_PRIVATE, "save_password", save_password);
            PreferenceUtil.setPrefString(context, "user_info_gh",
                    Context.MODE_PRIVATE, "merchant_pwd", merchant_pwd);
        }
        // When the service agreement was accepted, login_service is also set to "isNewapp".
        if (aggress_login_service) {
            PreferenceUtil.setPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE,
                    "aggress_login_service", aggress_login_service);
            PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE,
                    "login_service", "isNewapp");
        }

        // The login screen is started last, so it opens above the manage screen.
        Intent intent = new Intent(context, MerchantManageActivity.class);
        context.startActivity(intent);
        Intent intent1 = new Intent(context, LoginActivity.class);
        context.startActivity(intent1);

        Intent intent2 = new Intent("action.login.out");
        // Only receivers holding this permission get the logout broadcast.
        context.sendBroadcast(intent2, "com.android.permission.GH_RECV_ZJKJ");
        context.finish();
    }

    //清除未读消息
    public void readMessage(final Context context, String messageId) {
        // Failures are ignored, and the message stays unread.
        NetApi.readMessage(context, messageId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result888----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            // On success, listeners are told to refresh their unread state.
                            context.sendBroadcast(new Intent("action.notification_read"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

}
