/*
 * Bridge object whose annotated methods a WebView page can call. Most methods forward the page's
 * arguments as broadcast intents with fixed action strings and extras keys, which registered
 * receivers must match exactly. Others cast the stored context to a specific activity and call it
 * directly, so the context must be that activity or the cast throws ClassCastException.
 * shareShopCode works asynchronously: it returns at once, and the saved file's path arrives later
 * in a broadcast.
 */
package com.zj.mpocket.jsinterface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zj.mpocket.activity.AgentWebActivity;
import com.zj.mpocket.activity.OnlineCardActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.qrcode.toolsQrcode.ScanCaptureActivity;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;

import java.io.IOException;

public class JavascriptInterface {
    /**
     * Used both to send the broadcasts and as the cast target for the activity-specific calls, so
     * it must be the hosting activity rather than an application context.
     */
    Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 关闭卡页面
     */
    @android.webkit.JavascriptInterface
    public void finishActivity() {
        ((OnlineCardActivity) context).finish();
    }


    /**
     * 通知关闭网页页面
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void finishWebViewActivity() {
        // Only announces the request; whichever receiver listens for "finish_webview" does the
        // closing, and nothing is returned to the page.
        context.sendBroadcast(new Intent("finish_webview"));
    }


    /**
     * h5界面保存图片到相册
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void saveImageToLocalAlbum(String imgURL) {
        // The save itself is delegated to WebViewActivity, so this method works only when the
        // context is that activity.
        LogUtil.log("//商户APP 商户微信实名H5 需求 保存图片到本地相册 saveImageToLocalAlbum " + "imageURL:" + imgURL);

        ((WebViewActivity) context).saveToAlum(imgURL);
    }

    /**
     * 分享小程序卡
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void shareWXMiNi(String cardId, String appId, String originId, String url) {
        LogUtil.log("appid:" + appId + "originId:" + originId + "url:" + url+"cardId:" + cardId);
        // Receivers read the extras under the keys appId, originId, url and cardId.
        context.sendBroadcast(new Intent("share_card_mini").putExtra("appId",appId).putExtra("originId",originId).putExtra("url",url).putExtra("cardId",cardId));
    }

    /**
     * 分享小程序 通用商城
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void universalMerShare(String originId, String url,String params) {
        LogUtil.log("originId:" + originId + "url:" + url);
        // Only originId and url travel in the "share_shop_mini" broadcast.
        context.sendBroadcast(new Intent("share_shop_mini").putExtra("originId",originId).putExtra("url",url));
    }

    /**
     * 商品码图片保存的路径
     */
    String savedImagePath;

    /**
     * 分享二维码商品码
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void shareShopCode(final String url) {
        // The image is fetched by URL before anything is saved, so an unreachable URL ends the
        // flow without a broadcast.
        LogUtil.log("商品码分享 " + "url:" + url);
        // The load completes through the callback, so the page call returns before the file
        // exists.
        ImageLoadUtil.loadBitmapImage(url, new ImageLoadUtil.ImageLoadInterface.ImageLoadCallBack() {
            @Override
            public void callBack(Bitmap bitmap) {
                try {
                    // Each call takes a fresh path and overwrites the field, so the field holds
                    // only the most recent image's path.
                    savedImagePath = ImageUtils.getNewPhotoPathData(context).getPath();
                    ImageUtils.saveImageToSDNoScan(context, savedImagePath, bitmap, 80);
                    LogUtil.log("商品码分享 " + "filePath:" + savedImagePath);
                    // Runs only after the save returned without an IOException, so receivers of
                    // "share_img" get a path to a written file.
                    context.sendBroadcast(new Intent("share_img").putExtra("path",savedImagePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 分享店铺
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void shareShop(String title, String content, String imgurl,String url) {
        LogUtil.log("~~~~~~~~~" + "title" + title + "content!" + content + "imgurl~~" + imgurl + "url!" + url );
        // The image URL goes out under the key imgUrl, whose case differs from the parameter name;
        // receivers must read imgUrl.
        context.sendBroadcast(new Intent("share_shop_url").putExtra("title",title).putExtra("content",content).putExtra("imgUrl",imgurl).putExtra("url",url));
    }

    /**
     * 打开扫码页面
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void openQrCode() {
        // Any context that is not a WebViewActivity is cast to AgentWebActivity. Both paths start
        // the scanner with request code 1 and type "2", so the result arrives in that activity's
        // onActivityResult.
        if (context instanceof WebViewActivity){
            ((WebViewActivity) context).startActivityForResult(new Intent(context, ScanCaptureActivity.class).putExtra("type","2"), 1);
        }else {
            ((AgentWebActivity) context).startActivityForResult(new Intent(context, ScanCaptureActivity.class).putExtra("type","2"), 1);
        }
    }


}
