/*
 * Wraps ShareSDK's OnekeyShare and the WeChat Open SDK for sharing. showShare builds a panel for a
 * link with fixed title, text and logo image, and showImgShare builds one for a local image alone;
 * both then show it. shareWCMIN launches a WeChat mini program, and shareMiniP sends a
 * mini-program card into a WeChat chat. Both WeChat methods read merchant_id and payment, and the
 * card also reads ids and role, from the "user_info_gh" preferences through PreferenceUtil, so
 * those must be saved first; a missing merchant_id or ids appears as the text null in the path.
 * bmpToByteArray turns a Bitmap into JPEG bytes for the card thumbnail.
 */
package com.zj.mpocket.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.mpocket.R;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.other.sharesdk.OnekeyShare;
import com.zj.mpocket.other.sharesdk.OnekeyShareTheme;
import com.zj.mpocket.other.sharesdk.ShareContentCustomizeCallback;

import java.io.ByteArrayOutputStream;

public class SharesdkUtils {

    /**
     * showShare uses app_logo_url as the shared image and share_url as the prefix of its title,
     * page and site links.
     */
    public static final String app_logo_url = "http://www.merchant-share.example/app/version/gh_app_logo.png";
    public static final String share_url = "http://www.merchant-share.example/WxO2O/merchant/gh/faq/about_us.html#";

    /**
     * pic is appended after the '#' that ends share_url, so it becomes the fragment of each link;
     * a null pic appends the text null.
     */
    public static void showShare(Context context, String platform, boolean silent, final String pic) {
        ShareSDK.initSDK(context.getApplicationContext());
        OnekeyShare oks = new OnekeyShare();
        // 是否直接分享
        oks.setSilent(!silent);
        // 指定分享平台，和slient一起使用可以直接分享到指定的平台
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // 设置弹出的分享列表为dialog模式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("好店宝");
        // titleUrl 标题链接
        oks.setTitleUrl(share_url + pic);
        // text是分享文本
        oks.setText("好店宝，本地化移动生活金融平台。\n让线下店铺简单快捷的做互联网+生意\n让商户没有难做的生意！");
        // imageUrl是图片的网络路径
        oks.setImageUrl(app_logo_url);
        // url是分享链接
        oks.setUrl(share_url + pic);
        // site是分享此内容的网站名称
        oks.setSite(context.getResources().getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(share_url + pic);
        // venueName是分享社区名称
        oks.setVenueName(context.getResources().getString(R.string.app_name));
        // venueDescription是分享社区描述
        oks.setVenueDescription("好店宝，本地化移动生活金融平台。\n让线下店铺简单快捷的做互联网+生意\n让商户没有难做的生意！");

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Shares only the local image at imagePath; unlike showShare it sets no fixed title, text or
     * link and does not call setDialogMode.
     */
    public static void showImgShare(Context context, String platform, boolean silent, final String imagePath) {

        ShareSDK.initSDK(context.getApplicationContext());
        OnekeyShare oks = new OnekeyShare();
        // 是否直接分享
        oks.setSilent(!silent);
        // 指定分享平台，和slient一起使用可以直接分享到指定的平台
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize();
        // imagePath是图片的本地路径
        oks.setImagePath(imagePath);

        // The callback runs for the chosen platform and clears the text, title and title link,
        // leaving the image path as the only content; the QQ, QZone and other branches set
        // identical values.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(null);
                    paramsToShare.setImagePath(imagePath);
                } else if (platform.getName().equalsIgnoreCase(QZone.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(null);
                    paramsToShare.setImagePath(imagePath);
                } else {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(null);
                    paramsToShare.setImagePath(imagePath);
                }

            }
        });

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 微信打开小程序
     *
     * @param miniProgramVo
     */
    public static void shareWCMIN(Context context, WxMiniProgramVo miniProgramVo, String url) {

        // merchant_id defaults to null, which the path concatenation turns into the text null;
        // payment defaults to "" and adds nothing after payment=.
        String merchantId = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);

        String payment = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "payment", "");

        // The API is created with the app id from the vo, and the launch target is the mini
        // program's original id, set in userName.
        IWXAPI api = WXAPIFactory.createWXAPI(context, miniProgramVo.getAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 原始ID
        req.userName = miniProgramVo.getOriginId();
        // 小程序页面路径
        req.path = url + "?merchant="
                + merchantId + "&payment=" + payment;

        // The release build of the mini program is opened rather than a development or trial
        // build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开
        // 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void shareMiniP(Context context, String appID, String userName, String webpageUrl, String cardId) {
        String ids = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        // role defaults to 0 when it has not been stored.
        int role = PreferenceUtil.getPrefInt(context, "user_info_gh", Context.MODE_PRIVATE, "role", 0);
        String merchantId = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        String payment = PreferenceUtil.getPrefString(context,
                "user_info_gh", Context.MODE_PRIVATE, "payment", "");

        // Logs the same path that is built below, including loginId, role and cardId.
        LogUtil.log("url~~" + webpageUrl + "?merchantId="
                + merchantId + "&payment=" + payment + "&loginId=" + ids + "&role=" + role + "&cardId="
                + cardId);

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = userName;     // 小程序原始id
        // Query parameters are appended to webpageUrl: webpageUrl "pages/card", merchant_id "7",
        // payment "", ids "3", role 0 and cardId "9" give
        // pages/card?merchantId=7&payment=&loginId=3&role=0&cardId=9.
        miniProgramObj.path = webpageUrl + "?merchantId="
                + merchantId + "&payment=" + payment + "&loginId=" + ids + "&role=" + role + "&cardId="
                + cardId;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "送你卡券，快来领取吧";                    // 小程序消息title
        msg.description = "卡券中心.领券";               // 小程序消息desc
        try {
            context.getResources().openRawResource(R.drawable.mini_card_2).close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The thumbnail bitmap is decoded only for this message, so it is recycled once it has
        // been compressed.
        msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_mini_card), true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        //WXSceneSession：会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // WXSceneSession sends the card into a chat session rather than to Moments or favourites.
        api.sendReq(req);

    }

    /**
     * Compresses at JPEG quality 50, which drops any alpha channel. With needRecycle true the
     * caller's bitmap is recycled and must not be drawn afterwards, and a null bmp throws
     * NullPointerException.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on
        // its contents.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
