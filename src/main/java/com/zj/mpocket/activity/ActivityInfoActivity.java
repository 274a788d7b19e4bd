/*
 * Shows a marketing activity's details in a WebView and lets the merchant join it, view its poster
 * or save the poster. initViews reads a MarketModel extra and loads its url. getDetail then
 * fetches the full record, loads activity_detail_url, and sets the join button and header action
 * from isOfficial, status and hasJoined. Tapping the button either sends a join request or loads
 * the poster. For official activities a loaded poster is saved to storage after a permission
 * check; otherwise PosterDetailActivity is opened. hasJoined, poster_url and posterImage are
 * filled by earlier responses and read by later taps.
 */
package com.zj.mpocket.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MarketModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.CommonDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfoActivity extends BaseActivity {
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.tip) TextView tip;
    @BindView(R.id.join) Button join;
    /**
     * Passed in by the caller; its ids identify the activity in every request made here, and its
     * url is the first page shown.
     */
    private MarketModel marketModel;
    /**
     * The full record returned by getDetail; it stays null until that response arrives.
     */
    private MarketModel detailModel;
    /**
     * hasJoined holds the server's joined flag as a string: "0" means not yet joined and any other
     * value is treated as joined. Both fields stay null until getDetail succeeds.
     */
    private String hasJoined,poster_url;
    /**
     * True when the launching Intent sets isOfficial. It changes the button labels, the header
     * action and what happens to a loaded poster.
     */
    private boolean isOfficial;
    /**
     * The last bitmap delivered by the image loader; saveToAlum writes this one.
     */
    private Bitmap posterImage;
    /**
     * Used only on the official path, in place of the base class wait dialog.
     */
    private Dialog loadingDialog;

    @Override
    protected int getTitleResId() {
        // isOfficial is assigned only here, so its value depends on the base class calling this
        // method before the flag is read.
        isOfficial = getIntent().getBooleanExtra("isOfficial",false);
        return R.string.activity_detail;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_info;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void initHeader() {
        super.initHeader();
    }

    @Override
    protected void initViews() {
        marketModel = (MarketModel) getIntent().getSerializableExtra("MarketModel");
        // initConfig loads the passed model's url first; getDetail may later replace that page
        // with the detail url.
        initConfig();
        getDetail();
    }

    /***
     * description : 配置webSetting
     */
    private void initConfig(){
        // A wide viewport with overview mode fits the page to the screen width; DOM storage and
        // JavaScript are enabled for pages that need them.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);//支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**添加webViewClient*/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Android calls this overload only on API 23 and later; the tip text reports the
                // failure and the WebView is hidden.
                super.onReceivedError(view, request, error);
                tip.setText("加载失败...");
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the tip and shows the WebView once any page finishes loading.
                super.onPageFinished(view, url);
                tip.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        // Only addresses that StringUtils.isWebAddress accepts are loaded; for anything else the
        // tip shows the failure text and the WebView is hidden.
        if(StringUtils.isWebAddress(marketModel.getUrl())){
            webView.loadUrl(marketModel.getUrl());
        }else{
            tip.setVisibility(View.VISIBLE);
            showToast("这是一个非有效网址");
            tip.setText("加载失败...");
            webView.setVisibility(View.GONE);
        }
    }

    /***
     * description : 获取对象详情
     */
    private void getDetail(){
        // The wait dialog is hidden on both success and failure. A failed request shows no message
        // and leaves hasJoined null, and the join tap reports that later.
        showWaitDialog();
        NetApi.getActivityDetail(this, marketModel.getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody!=null){
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----"+result);
                        JSONObject object = new JSONObject(result);
                        // Success requires resultCode "00". The record is read from activityInfo
                        // and the flag from hasJoined, and both keys are read before the model is
                        // checked, so a missing key lands in the catch below.
                        if("00".equals(object.getString("resultCode"))){
                            String data =  object.getString("activityInfo");
                            detailModel = JSON.parseObject(data, MarketModel.class);
                            hasJoined = object.getString("hasJoined");//判断用户是否参加此活动
                            if(detailModel!=null){
                                // Saved here for later use by loadPoster and the share action.
                                poster_url = detailModel.getPoster_url();
                                String activity_detail_url = detailModel.getActivity_detail_url();
                                if(StringUtils.isWebAddress(activity_detail_url)){
                                    webView.loadUrl(activity_detail_url);
                                }else{
                                    tip.setVisibility(View.VISIBLE);
                                    showToast("这是一个非有效网址");
                                    tip.setText("加载失败...");
                                    webView.setVisibility(View.GONE);
                                }
                            }else{
                                // Without a record the method stops here, and the button keeps its
                                // layout text.
                                showToast("获取不到活动详情数据");
                                return;
                            }
                            // For non-official activities, status "1" means the activity has
                            // ended: the button is greyed and made unclickable, and the header
                            // gets a share action. Otherwise the label depends on whether
                            // hasJoined is "0".
                            String status = detailModel.getStatus();
                            if(!isOfficial){
                                if(status.equals("1")){//活动已结束
                                    join.setBackgroundColor(getResources().getColor(R.color.bg_activity_status_end));
                                    join.setText("活动已结束");
                                    join.setClickable(false);
                                    setRightText(R.string.share);
                                    // The share action passes poster_url, so it shares the poster
                                    // fetched with the detail.
                                    findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SharesdkUtils.showShare(ActivityInfoActivity.this, null, false, poster_url);
                                        }
                                    });
                                }else {
                                    if(hasJoined.equals("0")){//参加活动
                                        join.setText(getString(R.string.join_right_now));
                                    }else{//下载海报
                                        join.setText(getString(R.string.download_poster));
                                    }
                                }
                            }else{//官方活动
                                // For official activities the url check is repeated, the button
                                // always offers the poster download, and the header offers
                                // enrollment.
                                String activity_detail_url = detailModel.getActivity_detail_url();
                                if(StringUtils.isWebAddress(activity_detail_url)){
                                    webView.loadUrl(activity_detail_url);
                                }else{
                                    tip.setVisibility(View.VISIBLE);
                                    showToast("这是一个非有效网址");
                                    tip.setText("加载失败...");
                                    webView.setVisibility(View.GONE);
                                }
                                join.setText(getString(R.string.download_poster));
                                setRightText(R.string.enroll);
                                // Status "1" hides the header action; its listener is still
                                // attached below.
                                if(detailModel.getStatus().equals("1")){
                                    findViewById(R.id.header_right).setVisibility(View.GONE);
                                }
                                findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showWaitDialog();
                                        // Asks the server for this merchant's application.
                                        // org.json returns the text "null" for a JSON null
                                        // applyInfo; that case opens UpLoadPosterActivity, and any
                                        // other value opens UpLoadPosterStatusActivity. Both
                                        // screens receive the activity id.
                                        NetApi.queryOfficialActivity(ActivityInfoActivity.this, marketModel.getIds(), new AsyncHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                                hideWaitDialog();
                                                if(responseBody!=null){
                                                    String str = new String(responseBody);
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(str);
                                                        if("00".equals(jsonObject.getString("resultCode"))){
                                                            if(jsonObject.getString("applyInfo").equals("null")){
                                                                startActivity(new Intent(ActivityInfoActivity.this, UpLoadPosterActivity.class).putExtra("activityId",marketModel.getIds()));
                                                            }else {
                                                                startActivity(new Intent(ActivityInfoActivity.this, UpLoadPosterStatusActivity.class).putExtra("activityId",marketModel.getIds()));
                                                            }
                                                        }else if(jsonObject.has("msg")){
                                                            // A non-success code shows the server msg if one is
                                                            // present.
                                                            CommonUtil.showToastMessage(ActivityInfoActivity.this,jsonObject.getString("msg"));
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                hideWaitDialog();
                                                // On failure the body, if it is JSON with a msg,
                                                // supplies the message shown; otherwise nothing is
                                                // shown.
                                                if(responseBody!=null){
                                                    String str = new String(responseBody);
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(str);
                                                        if(jsonObject.has("msg")){
                                                            CommonUtil.showToastMessage(ActivityInfoActivity.this,jsonObject.getString("msg"));
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }else {
                            showToast("获取活动详情失败");
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing key shows the same toast as a non-success
                        // code.
                        showToast("获取活动详情失败");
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

    @OnClick(R.id.join)
    public void onClick(View view){
        if(view.getId() == R.id.join){
            if(!isOfficial){
                // hasJoined is null until getDetail succeeds, so a tap made before then, or after
                // a failed load, only reports the failure.
                if(hasJoined == null){
                    showToast("获取活动详情失败");
                }else if(hasJoined.equals("0")){//参加活动
                    // Sends the join request. On "00" the flag becomes "1" and the label changes,
                    // so a second tap goes straight to loadPoster, and the poster is also fetched
                    // at once.
                    NetApi.joinActivity(this, marketModel.getIds(), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            if(responseBody!=null){
                                try {
                                    String result = new String(responseBody);
                                    LogUtil.log("result--"+result);
                                    JSONObject object = new JSONObject(result);
                                    if("00".equals(object.getString("resultCode"))){
                                        showToast("加入活动成功");
                                        hasJoined = "1";
                                        join.setText(getString(R.string.download_poster));
                                        //下载海报
                                        loadPoster();
                                    }else{
                                        // Other codes show msg directly; a body without msg throws
                                        // and is caught below.
                                        showToast(object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // On a failed request the flag and label stay as they were, so the
                            // user can tap again.
                            showToast("加入活动失败");
                        }
                    });
                }else {//下载海报
                    loadPoster();
                }
            }else{//下载海报
                loadPoster();
            }
        }

    }

    /***
     * description : 加载图片
     */
    private void loadPoster(){
        // Loads poster_url through the image loader. The official path uses its own loading dialog
        // and a result dialog with a retry button; the other path uses the base wait dialog and
        // toasts.
        ImageLoadUtil.loadImage(poster_url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // A new dialog is created on each start, so every retry gets its own dialog.
                if(isOfficial){
                    loadingDialog = CommonDialog.createLoadingDialog(ActivityInfoActivity.this);
                    loadingDialog.show();
                }else{
                    showWaitDialog();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if(isOfficial){
                    loadingDialog.cancel();
                    CommonDialog.createLoadResultDialog(ActivityInfoActivity.this, R.string.load_fail,
                            R.string.load_fail_detail, R.string.reload, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry calls loadPoster again with the same poster_url.
                                    loadPoster();
                                }
                            }).show();
                    loadingDialog.cancel();
                }else{
                    hideWaitDialog();
                    showToast("图片下载失败");
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                // Stored before branching so saveToAlum sees this bitmap, even when it runs later
                // from the permission callback.
                posterImage = loadedImage;
                if(isOfficial){
                    loadingDialog.cancel();
                    // A completed load with no bitmap is treated like a failure and offers retry.
                    if (loadedImage == null) {
                        CommonDialog.createLoadResultDialog(ActivityInfoActivity.this, R.string.load_fail,
                                R.string.load_fail_detail, R.string.reload, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadPoster();
                                    }
                                }).show();
                    }else{
                        savePoster();
                    }
                }else{
                    hideWaitDialog();
                    if(loadedImage!=null){
                        // Only poster_url is passed on, not the bitmap.
                        Intent intent = new Intent(ActivityInfoActivity.this,PosterDetailActivity.class);
                        intent.putExtra("poster_url", poster_url);
                        startActivity(intent);
                    }else{
                        showToast("海报下载失败");
                    }
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if(isOfficial){
                    // A cancelled load just dismisses the matching dialog, with no message.
                    loadingDialog.dismiss();
                }else{
                    hideWaitDialog();
                }
            }
        });
    }

    /***
     * description : 保存图片操作
     */
    private void savePoster(){
        // From Android 6.0, writing to external storage needs a runtime grant. Without it a
        // request is made, and saving resumes in onRequestPermissionsResult; earlier versions save
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                saveToAlum();
            }
        } else {
            saveToAlum();
        }
    }

    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write are requested together under request code 1, which onRequestPermissionsResult
     * matches.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Checks the write permission again instead of reading grantResults, so the outcome
            // depends only on the write grant.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveToAlum();
            } else {
                showToast("保存失败");
            }
        }
    }

    /***
     * description : 保存操作
     */
    public void saveToAlum(){
        // Reached only after a poster load has completed, or from the permission callback.
        if (posterImage != null) {
            try {
                // Writes the bitmap to a new file path from ImageUtils, then scans the file so it
                // appears in the gallery.
                File photoFile = ImageUtils.getNewPhotoPath("");
                String photoPath = photoFile.getPath();
                ImageUtils.saveImage(this, photoPath, posterImage);
                ImageUtils.scanPhoto(this, photoPath);
                // The success dialog's click handler is empty.
                CommonDialog.createLoadResultDialog(this, R.string.load_success,
                        R.string.load_suc_detail, R.string.hao_de, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } catch (IOException e) {
                showToast("保存失败");
                e.printStackTrace();
            }
        }else{
            // A null posterImage, for example when the permission callback arrives before any
            // poster has loaded, shows the failure toast.
            showToast("保存失败");
        }
    }
}
