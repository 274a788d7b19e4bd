/*
 * Shows the shop's QR code image and lets the user save it to the photo album. initViews compares
 * the stored last_loginId with the current ids preference. When they match and both a stored QR
 * address and a cached image in the local database exist, the cached bytes are decoded into
 * qrBitmap. Otherwise getData requests the QR URL and loads the image into ivQrcode; a successful
 * load caches the image, records the login id and keeps the bitmap in savedBitmap. Saving writes
 * qrBitmap, or savedBitmap if qrBitmap is null, and on Android 6.0 and later first asks for
 * storage permission, with onRequestPermissionsResult resuming the save.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.cache.CustomBitmapUtils;
import com.zj.mpocket.cache.DBOperate;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class QRcodeActivity extends BaseActivity {

    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    /**
     * All three values are read once from the "user_info_gh" preferences in initViews; lastLoginId
     * records which login produced the cached image.
     */
    String qrCodeAddress,loginId,lastLoginId;
    private CustomBitmapUtils utils;
    private DBOperate dbOperate;
    /**
     * qrBitmap holds the image decoded from the database cache and savedBitmap the one delivered
     * by the network loader; saveToAlum tries qrBitmap first.
     */
    Bitmap qrBitmap,savedBitmap;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_qrcode;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        utils = new CustomBitmapUtils();
        dbOperate = new DBOperate(getApplicationContext());
        qrCodeAddress = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", null);
        loginId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        lastLoginId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "last_loginId", null);
        LogUtil.error("log"+lastLoginId+"da"+loginId);
        // The cache is used only while the login that stored it is still the current one. For
        // example, last_loginId "12" and ids "12" with a stored address and image decode the
        // cache, while ids "34" or a null last_loginId fetch again.
        if(lastLoginId != null && lastLoginId.equals(loginId)){
            byte[] imageBytes = dbOperate.readImage();
            // Even for the same login, a missing address or a missing cached image forces a
            // network fetch.
            if(StringUtils.isEmpty(qrCodeAddress) || imageBytes == null){
                getData();
            }else{
                readImage();
            }
        }else{
            getData();
        }
    }

    private void readImage(){
        // The database is read again here rather than reusing the bytes checked in initViews.
        byte [] imageBytes = dbOperate.readImage();
        if(imageBytes != null){    //有图片
            //把得到的字节数组图片转换位图格式
            qrBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            LogUtil.log("imgeLength",""+imageBytes.length);
            ivQrcode.setImageBitmap(qrBitmap);
        }else{
            // With no cached bytes the view gets a platform background drawable instead of an
            // image.
            ivQrcode.setBackgroundResource(android.R.drawable.menuitem_background);
        }
    }

    private void saveImage(Bitmap bitmap){
        dbOperate.saveImage(bitmap);
    }

    @Override
     public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // Only the first grant result is checked; if it is granted, the save begun in
                // saveQrcode is carried out now.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToAlum();
                } else {
                    CommonUtil.showToastMessage(this, "存储文件权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    @OnClick(R.id.tvSaveToLocal)
    public void saveQrcode() {
        // Runtime permission checks exist from Android 6.0 (API 23); earlier versions save at
        // once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Only write permission is checked, but both read and write permissions are requested
            // together.
            int checkStorage = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (checkStorage != PackageManager.PERMISSION_GRANTED) {
                // The save does not happen here; it continues asynchronously in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }else{
                saveToAlum();
            }
        }else{
            saveToAlum();
        }

    }

    public void saveToAlum(){
        // qrBitmap is set only by readImage from the cache, and savedBitmap only after a network
        // load completes. If neither exists, for example while a fetch is still running or after
        // it failed, the method just shows a failure toast.
        if (qrBitmap != null) {
            try {
                // Each save asks ImageUtils for a new path, writes the bitmap there, passes the
                // path to scanPhoto and shows it to the user; an IOException ends in a failure
                // toast.
                String path = ImageUtils.getNewPhotoPath("").getPath();
                ImageUtils.saveImage(this, path, qrBitmap);
                ImageUtils.scanPhoto(this, path);
                CommonUtil.showToastMessage(this, "已保存二维码:" + path);
            } catch (IOException e) {
                showToast("保存失败");
                e.printStackTrace();
            }
        } else if(savedBitmap != null) {
            try {
                String path = ImageUtils.getNewPhotoPath("").getPath();
                ImageUtils.saveImage(this, path, savedBitmap);
                ImageUtils.scanPhoto(this, path);
                CommonUtil.showToastMessage(this, "已保存二维码:" + path);
            } catch (IOException e) {
                showToast("保存失败");
                e.printStackTrace();
            }
        }else{
            showToast("保存失败");
        }
    }

    private void getData() {
        // These bytes are used only to decide whether to show the wait dialog.
        byte [] imageBytes = dbOperate.readImage();
        // The dialog is skipped only when an address is stored, a cached image exists and
        // last_loginId equals loginId; every other combination shows it.
        if(StringUtils.isEmpty(qrCodeAddress)){
            showWaitDialog();
        }else if(lastLoginId != null && imageBytes != null){
            if(!lastLoginId.equals(loginId)){
                showWaitDialog();
            }
        }else{
            showWaitDialog();
        }

        // The request is asynchronous, so the view, preferences and cache are updated later in
        // these callbacks, not before getData returns.
        NetApi.getQR(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if(responseBody != null){
                    try {
                        String response = new String(responseBody);
                        LogUtil.log("getQR----" + response);
                        JSONObject object = new JSONObject(response);
                        // getString throws JSONException when a key is missing, so a reply without
                        // resultCode or msg goes to the catch branch.
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        // Only resultCode "00" counts as success; any other code hides the dialog
                        // and shows the server's msg.
                        if ("00".equals(resultCode)) {
                            String qr_url = object.getString("qr_url");
                            LogUtil.error("llllllll"+Constant.IMG_HEADER+qr_url);
                            // An empty qr_url, or one starting with "/appPic", is loaded over http
                            // from the host in the cos_PATH_PUB preference. Any other value is
                            // appended to Constant.IMG_HEADER. In both branches the
                            // qr_code_address preference is stored with the IMG_HEADER prefix.
                            if(StringUtils.isEmpty(qr_url) || qr_url.startsWith("/appPic")){
                                String cos_PATH_PUB = PreferenceUtil.getPrefString(QRcodeActivity.this, "user_info_gh", Context.MODE_PRIVATE,"cos_PATH_PUB", null);
                                LogUtil.error("llllllllhttp://"+cos_PATH_PUB+qr_url);
                                // The address is stored before the image loads, so it stays set
                                // even if the load then fails.
                                PreferenceUtil.setPrefString(QRcodeActivity.this, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", Constant.IMG_HEADER + qr_url);
                                ImageLoadUtil.loadImage(ivQrcode, "http://"+cos_PATH_PUB+qr_url, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        // A failed load hides the dialog and shows a retry
                                        // message; nothing is cached and last_loginId is left
                                        // unchanged.
                                        hideWaitDialog();
                                        showToast("加载图片失败，请稍候重试");
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                        // last_loginId is written only after a load succeeds,
                                        // which ties the cached image to the login that fetched
                                        // it. The bitmap is then stored in the database and kept
                                        // in savedBitmap for saving.
                                        PreferenceUtil.setPrefString(QRcodeActivity.this, "user_info_gh", Context.MODE_PRIVATE, "last_loginId", loginId);
                                        savedBitmap = bitmap;
                                        saveImage(savedBitmap);
                                        hideWaitDialog();

                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                            }else{
                                PreferenceUtil.setPrefString(QRcodeActivity.this, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", Constant.IMG_HEADER + qr_url);
                                ImageLoadUtil.loadImage(ivQrcode, Constant.IMG_HEADER + qr_url, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        hideWaitDialog();
                                        showToast("加载图片失败，请稍候重试");
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                        // Same completion steps as the cos_PATH_PUB branch: record
                                        // the login, keep and cache the bitmap, then hide the
                                        // dialog.
                                        PreferenceUtil.setPrefString(QRcodeActivity.this, "user_info_gh", Context.MODE_PRIVATE, "last_loginId", loginId);
                                        savedBitmap = bitmap;
                                        saveImage(savedBitmap);
                                        hideWaitDialog();

                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                            }
                        } else {
                            hideWaitDialog();
                            showToast(msg);
                        }

                    } catch (JSONException e) {
                        // This branch also catches a success reply that lacks qr_url.
                        hideWaitDialog();
                        showToast("加载图片失败，请稍候重试");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // When an error body is present, it is logged and shown raw as a toast.
                if (responseBody != null) {
                    LogUtil.error(new String(responseBody));
                    showToast(new String(responseBody));
                }
            }
        });
    }
}
