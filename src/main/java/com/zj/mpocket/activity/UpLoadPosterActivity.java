/*
 * Lets a merchant pick a poster image by camera or gallery, upload a thumbnail of it, and then
 * apply to an activity with the returned image URL. On start it measures the upload button's
 * natural height and fetches an upload address, which it saves to preferences. Picking runs from
 * the choice dialog through selectPicture and a permission check (or a later
 * onRequestPermissionsResult) to byCamera or byAlumn, then to onActivityResult. There a background
 * thread decodes the image, writes a thumbnail and posts the bitmap to handler, which shows it and
 * uploads imgFile into returnImgUrl. Submit needs both returnImgUrl and activityId; on success it
 * opens the status screen and finishes.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.ApplyInfo;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传海报
 */

public class UpLoadPosterActivity extends BaseActivity {

    /**
     * Request code for the gallery permission prompt, passed to CommonUtil.isCameraPermission and
     * matched in onRequestPermissionsResult; it shares the value 3 with
     * REQUEST_CODE_GETIMAGE_BY_CAMERA, but each is only compared inside its own callback.
     */
    private static final int REQUEST_ALUMN =3;

    /**
     * 操作类型-拍照
     */
    public static final int ACTION_TYPE_PHOTO = 0;
    public static final int ACTION_TYPE_ALBUM_SINGLE = 1;

    /**
     * Both view fields are assigned by UpLoadPosterActivity_ViewBinding and stay null until
     * binding has run.
     */
    @BindView(R.id.iv_upload_poster)
    ImageView uploadPoster;
    @BindView(R.id.iv_upload)
    ImageView upload;
    /**
     * Natural height of the upload button, later used as both width and height of the preview so
     * the chosen poster shows as a square of the button's size.
     */
    private int ivUploadHeight;
    /**
     * Stays null until an image upload succeeds; submit is refused while it is null.
     */
    private String returnImgUrl;
    /**
     * Read from the launching Intent's "activityId" extra, then forwarded to the apply request and
     * to the status screen.
     */
    private String activityId;

    @Override
    protected void initViews() {
        // Views are not laid out yet here, so the button is measured explicitly with unconstrained
        // specs to get a usable height instead of 0.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        upload.measure(w, h);
        ivUploadHeight = upload.getMeasuredHeight();
        activityId=getIntent().getStringExtra("activityId");
        //获取相关信息
        getUploadAddress();
    }

    /**
     * 获取上传地址信息
     */
    private void getUploadAddress() {
        // Merchant account comes from the "user_info_gh" preference file; null is passed on when
        // it is absent.
        String prefMerAccount = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
        // On resultCode "00" the response's uploadInterfaceUrl is saved under
        // "upload_image_address"; nothing else in this class reads it back.
        NetApi.getPayment(this, prefMerAccount, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String result = null;
                    try {
                        result = new String(responseBody);
                        LogUtil.log("getPaymentUploadPoster----" + result);
                        JSONObject jsonObj = new JSONObject(result);
                        // getString throws JSONException when a key is missing; the catch below
                        // then leaves the stored address unchanged.
                        String resultCode = jsonObj.getString("resultCode");
                        if ("00".equals(resultCode)) {

                            String uploadInterfaceUrl = jsonObj.getString("uploadInterfaceUrl");
                            //存储回传海报的上传地址
                            PreferenceUtil.setPrefString(UpLoadPosterActivity.this, "user_info_gh", MODE_PRIVATE, "upload_image_address", uploadInterfaceUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The raw failure body is toasted as is; with a null body the user sees nothing.
                if (responseBody != null) {
                    String errorStr = new String(responseBody);
                    CommonUtil.showToastMessage(UpLoadPosterActivity.this, errorStr);
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE: {
                // Only the first grant result is checked; on a grant the pending camera action
                // resumes directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission was granted
                    byCamera();
                } else {
                    CommonUtil.showToastMessage(this, "拍照权限被拒绝");
                }
                return;
            }case REQUEST_ALUMN:{
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Same resume-on-grant pattern for the gallery, keyed by REQUEST_ALUMN.
                    byAlumn();
                }else {
                    CommonUtil.showToastMessage(this, "访问相册权限被拒绝");
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Both the upload button and the submit view are routed here by the binding class.
     */
    @OnClick({R.id.iv_upload, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload://上传回传海报
                showChooseTypeDialog(R.id.iv_upload);
                break;
            case R.id.tvSubmit://报名
                // The request goes out only when both values are set; with an image but no
                // activityId, the click does nothing and shows no message.
                if (returnImgUrl != null && activityId != null) {
                    // The wait dialog is hidden in both callbacks, so it closes whichever way the
                    // request ends.
                    showWaitDialog();
                    NetApi.applyOfficialActivity(this, returnImgUrl, activityId, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    hideWaitDialog();
                                    if (responseBody != null) {
                                        String result = new String(responseBody);
                                        try {
                                            JSONObject respObj = new JSONObject(result);
                                            String resultCode = respObj.getString("resultCode");
                                            if ("00".equals(resultCode)) {//提交成功
                                                String jsonApplyInfo = respObj.getString("applyInfo");
                                                // applyInfo is parsed only to check that it is
                                                // non-null before moving on; its fields are not read
                                                // here.
                                                ApplyInfo applyInfo = JSON.parseObject(jsonApplyInfo,
                                                        ApplyInfo.class);
                                                if (applyInfo != null) {
                                                    // finish() removes this form, so going back from the
                                                    // status screen skips it.
                                                    startActivity(new Intent(UpLoadPosterActivity.this, UpLoadPosterStatusActivity.class).putExtra("activityId", activityId));
                                                    finish();
                                                }
                                            } else {
                                                // A non-"00" result shows the server's msg when
                                                // present and otherwise fails silently.
                                                if (respObj.has("msg")) {
                                                    CommonUtil.showToastMessage(UpLoadPosterActivity.this, respObj.getString("msg"));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    hideWaitDialog();
                                    if (responseBody != null) {
                                        String errorStr = new String(responseBody);
                                        try {
                                            JSONObject respObj = new JSONObject(errorStr);

                                            if (respObj.has("msg")) {
                                                CommonUtil.showToastMessage(UpLoadPosterActivity.this, respObj.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                    );
                }
                // Checked on its own after the branch above; when no image URL exists yet, this
                // toast is the only feedback.
                if (returnImgUrl == null) {
                    CommonUtil.showToastMessageDiss(this, "图片未上传成功，请重新选择图片");
                }

                break;
        }
    }

    /**
     * Path of the full-size image, set by byCamera before capture or by the gallery result; the
     * background thread reads it.
     */
    private String theLarge;
    /**
     * Thumbnail path and the file actually uploaded; both are written on the background thread
     * before the message that makes handler read imgFile.
     */
    private String theThumbnail;
    private File imgFile;
    /**
     * 选择类型
     */
    public void showChooseTypeDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The item index is passed straight on, so 0 means camera and 1 means album, matching the
        // cases in selectPicture.
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectPicture(which);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Request code used only for the camera permission prompt.
     */
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;

    private void selectPicture(int which) {
        switch (which) {
            case 0:
                // When the check fails, the camera opens only if onRequestPermissionsResult later
                // receives a grant for this same code.
                if (CommonUtil.isCameraPermission(this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                    byCamera();
                }
                break;
            case 1:
                // The album path also goes through isCameraPermission, but with REQUEST_ALUMN, so
                // its result resumes byAlumn.
                if(CommonUtil.isCameraPermission(this, REQUEST_ALUMN)){
                    byAlumn();
                }
                break;
        }
    }


    public void byAlumn() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // Asks the gallery for one image; its path comes back in the "imgPath" extra read in
        // onActivityResult.
        intent.putExtra("single", true);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_SDCARD);
    }

    Uri photoUri;

    /*
    * 拍照
    */
    public void byCamera() {
        File file = ImageUtils.getNewPhotoPath("");
        // A null file means no output path could be created, so the user is told and no camera is
        // launched.
        if (file == null) {
            showMessage("创建文件失败，请重试");
            return;
        }
        photoUri = Uri.fromFile(file);
        // theLarge is recorded before launch because the camera writes to EXTRA_OUTPUT, and the
        // result handler reads the path from this field rather than from the returned Intent.
        theLarge = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_CAMERA);
    }


    /**
     * Only SDCARD and CAMERA are handled in onActivityResult; the others fall to its default case.
     */
    public final static int REQUEST_CODE_GETIMAGE_BY_SDCARD = 2; //从图库选择
    public final static int REQUEST_CODE_GETIMAGE_BY_CAMERA = 3; //拍照
    public final static int REQUEST_CODE_GETIMAGE_BY_CAMERA_STORE = 4; //从相机选择存储
    public final static int REQUEST_CODE_GETIMAGE_BY_SDCARD_STORE = 5; //从图库选择存储
    public final static int CUT_OK = 6;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed picks do nothing.
        if (resultCode == RESULT_OK) {
            // Decoding and thumbnail writing run on a new thread to keep file work off the main
            // thread; views are touched only after handler receives the bitmap.
            Thread t = new Thread() {
                private String selectedImagePath;

                @Override
                public void run() {
                    switch (requestCode) {
                        // A null Intent ends the gallery case; a missing "imgPath" leaves any
                        // earlier theLarge, such as a previous camera shot, in place.
                        case REQUEST_CODE_GETIMAGE_BY_SDCARD: {
                            if (data == null)
                                return;
                            selectedImagePath = data.getStringExtra("imgPath");
                            if (selectedImagePath != null) {
                                theLarge = selectedImagePath;
                            }
                            if (CommonUtil.isEmpty(theLarge)) {
                                return;
                            }
                            //过大解码拉伸会oom
                            Bitmap bmp;
                            File file = new File(theLarge);
                            // Files over 800 KB (819,200 bytes) take the compressing decode; for
                            // example a 2 MB photo is compressed while a 500 KB one is decoded
                            // directly.
                            if (file.length() > 800 * 1024) {
                                bmp = ImageUtils.compressImageBySize(theLarge);
                            } else {
                                bmp = ImageUtils.getBitmap(UpLoadPosterActivity.this, theLarge);
                            }
                            if (bmp == null) {
                                return;
                            }
                            // Thumbnails live in a fixed external directory, named after the last
                            // path segment; for example /sdcard/DCIM/a.jpg gives imgName a.jpg and
                            // thumbnail .../camera/thumb_a.jpg.
                            String localTempImgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudai/camera/";
                            String imgName = theLarge.substring(theLarge.lastIndexOf(File.separator) + 1);
                            String filePath = localTempImgDir + imgName;
                            // A picked file already named thumb_ that exists in the thumbnail
                            // directory is reused as is, which avoids a thumb_thumb_ name;
                            // otherwise control falls through to the prefixing below.
                            if (imgName.startsWith("thumb_")) {
                                if (new File(filePath).exists()) {
                                    theThumbnail = filePath;
                                    imgFile = new File(theThumbnail);
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = bmp;
                                    handler.sendMessage(message);
                                    break;
                                }
                            }
                            imgName = "thumb_" + imgName;
                            theThumbnail = localTempImgDir + imgName;
                            // An existing thumbnail is reused without rewriting, but the bitmap
                            // posted is always the freshly decoded one.
                            if (new File(theThumbnail).exists()) {
                                imgFile = new File(theThumbnail);
                                Message message = new Message();
                                message.what = 1;
                                message.obj = bmp;
                                handler.sendMessage(message);
                            } else {
                                try {
                                    // If writing the thumbnail fails, nothing is posted, so there
                                    // is no preview and no upload.
                                    ImageUtils.createImageThumbnail(UpLoadPosterActivity.this, theLarge, theThumbnail, bmp, 90);
                                    imgFile = new File(theThumbnail);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Message message = new Message();
                                message.what = 1;
                                message.obj = bmp;
                                handler.sendMessage(message);
                            }
                            break;
                        }
                        // Same steps as the gallery case, using the path stored by byCamera; break
                        // and return act the same because nothing follows the switch.
                        case REQUEST_CODE_GETIMAGE_BY_CAMERA: {
                            if (CommonUtil.isEmpty(theLarge)) {
                                break;
                            }
                            Bitmap bmp;
                            File file1 = new File(theLarge);
                            if (file1.length() > 800 * 1024) {
                                bmp = ImageUtils.compressImageBySize(theLarge);
                            } else {
                                bmp = ImageUtils.getBitmap(UpLoadPosterActivity.this, theLarge);
                            }
                            if (bmp == null) {
                                break;
                            }
                            String localTempImgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudai/camera/";
                            String imgName = theLarge.substring(theLarge.lastIndexOf(File.separator) + 1);
                            String filePath = localTempImgDir + imgName;
                            if (imgName.startsWith("thumb_")) {
                                if (new File(filePath).exists()) {
                                    theThumbnail = filePath;
                                    imgFile = new File(theThumbnail);
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = bmp;
                                    handler.sendMessage(message);
                                    break;
                                }
                            }
                            imgName = "thumb_" + imgName;
                            theThumbnail = localTempImgDir + imgName;
                            if (new File(theThumbnail).exists()) {
                                imgFile = new File(theThumbnail);
                                Message message = new Message();
                                message.what = 1;
                                message.obj = bmp;
                                handler.sendMessage(message);
                            } else {
                                try {
                                    ImageUtils.createImageThumbnail(UpLoadPosterActivity.this, theLarge, theThumbnail, bmp, 90);
                                    imgFile = new File(theThumbnail);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Message message = new Message();
                                message.what = 1;
                                message.obj = bmp;
                                handler.sendMessage(message);
                            }
                            break;
                        }

                        default:
                            break;
                    }
                }
            };
            t.start();
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_poster;
    }

    @Override
    protected int getTitleResId() {
        return R.string.enroll;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it runs
     * handleMessage there and may update views.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 如果消息来源于子线程
            if (msg.what == 1 && msg.obj != null) {
                Bitmap bitmap = (Bitmap) msg.obj;
                uploadPoster.setImageBitmap(bitmap);
                // The preview becomes a square the size of the upload button, for example 120 ×
                // 120 px for a 120 px button, with a 20 dp left margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivUploadHeight, ivUploadHeight);
                layoutParams.leftMargin = CommonUtil.dip2px(UpLoadPosterActivity.this, 20);
                uploadPoster.setLayoutParams(layoutParams);

                setWaitDialogMessage("上传回传海报...");
                //上传图片
                NetApi.uploadImageForUploadPoster(UpLoadPosterActivity.this, imgFile, "B04", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        if (responseBody != null) {
                            String result;
                            try {
                                result = new String(responseBody);
                                LogUtil.log(result);
                                JSONObject respObj;
                                String resultCode;
                                String msg;
                                respObj = new JSONObject(result);
                                resultCode = respObj.getString("resultCode");
                                // "msg" is optional. It is only shown in the failure toast, so a
                                // response without it still stores the URL when resultCode is
                                // "00".
                                msg = respObj.optString("msg");
                                if ("00".equals(resultCode)) {
                                    String returnImgPath = null;
                                    // full_picture_path is preferred; when it is absent or empty
                                    // the URL is RESELLER_IMG_HEAD plus "path", and a missing
                                    // "path" throws into the catch, leaving returnImgUrl
                                    // unchanged.
                                    if (respObj.has("full_picture_path")) {
                                        returnImgPath = respObj.getString("full_picture_path");
                                    }
                                    if (!StringUtils.isEmpty(returnImgPath)) {
                                        returnImgUrl = returnImgPath;
                                    } else {
                                        String path = respObj.getString("path");
                                        returnImgUrl = ApiHttpClient.RESELLER_IMG_HEAD + path;
                                    }
                                } else {
                                    CommonUtil.showToastMessage(UpLoadPosterActivity.this, "回传海报上传失败:" + msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        hideWaitDialog();
                        // A failed upload with no response body only hides the dialog and shows no
                        // toast.
                        if (responseBody != null) {
                            LogUtil.log(new String(responseBody));
                            CommonUtil.showToastMessage(UpLoadPosterActivity.this, "回传海报上传失败");
                        }
                    }
                });
            }
        }
    };

}
