/*
 * Drives a merchant-info edit screen: it validates a MerchantModel and posts it through
 * NetApi.merchantInfoUpdate, and it runs the photo flow that fills the model's image fields. A
 * photo request starts in showChooseTypeDialog, which records clickId, goes through selectPicture
 * to the camera or GalleryActivity, and comes back through the host's calls to onPhotoResult or
 * onPermissionResult. The chosen image becomes a thumbnail in the cache dir, is uploaded, and its
 * server path goes to MerInfoEditImpl.uploadSuccess with the stored clickId. clickId and
 * takePhotoPath are state shared across these separate calls, and the Context arguments are cast
 * to Activity, so they must be activities.
 */
package com.zj.mpocket.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.activity.GalleryActivity;
import com.zj.mpocket.impl.MerInfoEditImpl;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MerInfoEditPresenter {

    /**
     * Receives the server path of each successful image upload; set once in the constructor.
     */
    private MerInfoEditImpl mImpl;

    public MerInfoEditPresenter(MerInfoEditImpl impl) {
        this.mImpl = impl;
    }

    /**
     * Checks run in this order and the first failing one shows its toast and returns before any
     * request is made, so only one message shows per tap.
     */
    public void submit(final Context context, MerchantModel merchantModel) {
        if (CommonUtil.isEmpty(merchantModel.getAttribute())) {
            CommonUtil.showToastMessage(context, "请选择商店属性");
            return;
        }
        if (CommonUtil.isEmpty(merchantModel.getPhone())) {
            CommonUtil.showToastMessage(context, "请填写客服电话");
            return;
        }
        if (CommonUtil.isEmpty(merchantModel.getEmail())) {
            CommonUtil.showToastMessage(context, "请填写电子邮箱");
            return;
        }
        if (!CommonUtil.checkEmail(merchantModel.getEmail())) {
            CommonUtil.showToastMessage(context, "邮箱格式不正确");
            return;
        }
        if (CommonUtil.isEmpty(merchantModel.getId_card_image())) {
            CommonUtil.showToastMessage(context, "身份证正面照片未上传");
            return;
        }
        if (CommonUtil.isEmpty(merchantModel.getId_card_opposite_image())) {
            CommonUtil.showToastMessage(context, "身份证反面照片未上传");
            return;
        }
         if (CommonUtil.isEmpty(merchantModel.getBank_image())) {
            CommonUtil.showToastMessage(context, "银行卡照片未上传");
            return;
        }
        if (CommonUtil.isEmpty(merchantModel.getMerchant_license())) {
            CommonUtil.showToastMessage(context, "营业执照未上传");
            return;
        }
        // Aptitude image and salesman are optional: when CommonUtil.isEmpty reports them empty
        // they are normalised to an empty string instead of failing validation.
        if (CommonUtil.isEmpty(merchantModel.getAptitude_image())){
            merchantModel.setAptitude_image("");
        }
        if (CommonUtil.isEmpty(merchantModel.getSalesman())){
            merchantModel.setSalesman("");
        }
        // The wait dialog opened here is hidden at the start of both callbacks.
        CommonUtil.showWaitDialog((Activity) context, "请稍后");
         NetApi.merchantInfoUpdate(context, merchantModel.getAttribute(), merchantModel.getPhone(), merchantModel.getEmail(),
                merchantModel.getId_card_image(), merchantModel.getId_card_opposite_image(),merchantModel.getBank_image(),
                 merchantModel.getAptitude_image(),merchantModel.getMerchant_license(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                CommonUtil.hideWaitDialog();
                try {
                    // A null body only hides the dialog: no toast, and the activity stays open.
                    if (bytes != null){
                        String str = new String(bytes);
                        LogUtil.log(str);
                        JSONObject jsonObject = new JSONObject(str);
                        // getString throws JSONException when resultCode is absent, which lands in
                        // the catch and shows the failure toast.
                        String resultCode = jsonObject.getString("resultCode");
                        // optString yields an empty msg when "msg" is absent, so a "00" result
                        // still shows the toast and finishes.
                        String msg = jsonObject.optString("msg");
                        if ("00".equals(resultCode)) {
                            CommonUtil.showToastMessage(context,"提交成功");
                            // The broadcast goes out before finish so listeners hear of the update
                            // even though this activity closes.
                            context.sendBroadcast(new Intent("action.notification_read"));
                            ((Activity)context).finish();
                        }else {
                            CommonUtil.showToastMessage(context,msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtil.showToastMessage(context, "提交失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network or HTTP failure only hides the dialog and logs the body; the user sees
                // no toast here.
                CommonUtil.hideWaitDialog();
                if (bytes != null){
                    LogUtil.log(new String(bytes));
                }
            }
        });

    }


    /**
     * Id of the image slot the user tapped, set by showChooseTypeDialog and read when the upload
     * answers, so a newer dialog replaces the id an older pending upload reports.
     */
    public int clickId;

    /**
     * Sends one thumbnail file and hands the returned path to mImpl together with the current
     * clickId.
     */
    public void uploadImage(final Context context, final File file) {
        CommonUtil.showWaitDialog((Activity) context, "正在上传图片，请稍后");
        NetApi.uploadImage(context, file, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    CommonUtil.hideWaitDialog();
                    if (bytes != null) {
                        String str = new String(bytes);
                        LogUtil.log(str);
                        JSONObject jsonObject = new JSONObject(str);
                        String resultCode = jsonObject.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            // A "00" reply without "path" throws here, giving the failure toast
                            // and deleting the file in the catch.
                            String path = jsonObject.getString("path");
                            mImpl.uploadSuccess(path, clickId);
                        } else {
                            CommonUtil.showToastMessage(context, "图片上传失败");
                        }
                    }
                    // Runs for both a "00" and a non-"00" result code; a JSON error deletes it in
                    // the catch, but on a network failure the thumbnail stays in the cache dir.
                    file.delete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtil.showToastMessage(context, "图片上传失败");
                    file.delete();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The raw response body, if any, is shown as the toast text.
                CommonUtil.hideWaitDialog();
                if (bytes != null) {
                    CommonUtil.showToastMessage(context, new String(bytes));
                }
            }
        });

    }

    public void showChooseTypeDialog(final Context context, int clickId) {
        this.clickId = clickId;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Item index doubles as the choose value in selectPicture: 0 is the camera, 1 the album,
        // matching REQUEST_CAMERA and REQUEST_ALUMN.
        String[] labels = {"拍照", "相册"};
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectPicture((Activity) context, i);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Each branch starts its picker only when CommonUtil.isCameraPermission returns true for that
     * request code; otherwise onPermissionResult later calls back here with the request code as
     * choose, which works only because the codes equal the dialog indexes.
     */
    private void selectPicture(Activity activity, int choose) {
        switch (choose) {
            case 0:
                if (CommonUtil.isCameraPermission(activity, REQUEST_CAMERA)) {
                    byCamera(activity);
                }
                break;
            case 1:
                if (CommonUtil.isCameraPermission(activity, REQUEST_ALUMN)) {
                    byAlumn(activity);
                }
                break;
            default:
        }
    }

    /**
     * These values serve as dialog indexes, permission request codes and activity request codes at
     * once; changing one breaks the mapping in selectPicture and onPermissionResult.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_ALUMN = 1;

    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * Where the camera was told to write its picture; kept because the capture result is read from
     * this path, not from the returned Intent.
     */
    public String takePhotoPath;

    public void byCamera(Activity activity) {
        String dirPath = "";
        // dirPath stays "" when storage is not mounted or getExternalFilesDir returns null, which
        // the check below turns into an early return with no camera launch.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dirFile = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dirFile != null) {
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                dirPath = dirFile.getAbsolutePath() + File.separator;
            }
        }
        if (dirPath == null || "".equals(dirPath)) {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // Names the photo by the current time to the second, so two shots within one second get
        // the same file name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = simpleDateFormat.format(new Date()) + ".jpg";
        Uri imageUri = Uri.fromFile(new File(dirPath, filename));
        // Stored before launching so delwithCarmeraPhoto can find the file once the camera
        // returns.
        takePhotoPath = dirPath + filename;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void byAlumn(Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("single", true);
        activity.startActivityForResult(intent, REQUEST_ALUMN);
    }

    /**
     * Builds a thumbnail of the last camera photo in the cache dir and uploads it; does nothing
     * when no photo path is stored or the bitmap cannot be loaded.
     */
    public void delwithCarmeraPhoto(Context context) {
        if (CommonUtil.isEmpty(takePhotoPath))
            return;
        Bitmap bitmap = ImageUtils.loadImgThumbnail(takePhotoPath, 500, 350);
        if (bitmap == null)
            return;
        String thumbFileDirPath = context.getCacheDir().getAbsolutePath() + File.separator;
        // For takePhotoPath "/x/Pictures/a.jpg" the file name is "a.jpg" and the thumbnail path
        // becomes cacheDir + "/thumb_a.jpg".
        String filename = takePhotoPath.substring(takePhotoPath.lastIndexOf(File.separator) + 1);
        String thumbFileName = "thumb_" + filename;
        String thumbFilePath = thumbFileDirPath + thumbFileName;
        File file = null;
        File oldFile = new File(thumbFilePath);
        // An existing thumbnail with this name is uploaded as is, without regenerating it.
        if (oldFile.exists()) {
            file = new File(thumbFilePath);
        } else {
            try {
                ImageUtils.createImageThumbnail(context, takePhotoPath,
                        thumbFilePath, bitmap, 90);
                file = new File(thumbFilePath);
            } catch (IOException e) {
                // If thumbnail creation throws, file stays null and nothing is uploaded.
                e.printStackTrace();
            }
        }
        if (file != null) {
            uploadImage(context, file);
        }
    }

    /**
     * Same thumbnail-and-upload steps as for the camera, but for a path picked in GalleryActivity.
     */
    public void delwithAlumnPhoto(Context context, String alumnPhotoPath) {
        if (CommonUtil.isEmpty(alumnPhotoPath))
            return;
        Bitmap bitmap = ImageUtils.loadImgThumbnail(alumnPhotoPath, 500, 350);
        if (bitmap == null)
            return;
        String thumbFileDirPath = context.getCacheDir().getAbsolutePath() + File.separator;
        String filename = alumnPhotoPath.substring(alumnPhotoPath.lastIndexOf(File.separator) + 1);
        String thumbFileName = "thumb_" + filename;
        String thumbFilePath = thumbFileDirPath + thumbFileName;
        File file = null;
        // Written anew for each pick: a different photo with the same file name must not upload
        // the earlier thumbnail.
        try {
            ImageUtils.createImageThumbnail(context, alumnPhotoPath,
                    thumbFilePath, bitmap, 90);
            file = new File(thumbFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            uploadImage(context, file);
        }
    }

    /** A picked (REQUEST_ALUMN, path in "imgPath") or taken (REQUEST_CAMERA) photo is uploaded. */
    public void onPhotoResult(Context context, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers upload nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The album result must carry an Intent with "imgPath"; the camera result ignores data and
        // uses takePhotoPath instead.
        if (requestCode == REQUEST_ALUMN && data != null) {
            delwithAlumnPhoto(context, data.getStringExtra("imgPath"));
        } else if (requestCode == REQUEST_CAMERA) {
            delwithCarmeraPhoto(context);
        }
    }

    /** Continues the choice once its permission is granted. */
    public void onPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        // Only the first grant result is checked, so the first permission in the request decides
        // whether the chosen picker starts.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPicture(activity, requestCode);
        } else {
            // Any request code other than REQUEST_CAMERA gets the album denial message.
            CommonUtil.showToastMessage(activity, requestCode == REQUEST_CAMERA ? "相机访问权限被拒绝" : "访问相册权限被拒绝");
        }
    }
}
