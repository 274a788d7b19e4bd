/*
 * Screen for creating or editing a merchant promotion: the user enters a name, description, notes,
 * a discounted price, a list of package items and one 16:9 picture, and submits them. Items are
 * kept in saleList, shown through HotSaleAddAdapter, and their prices are summed into totalPrice.
 * A picture comes from the camera or album, is cropped, shrunk into a "thumb_" copy on external
 * storage, shown, and stored in imgFile, which also clears imageUrl. On submit, an empty imageUrl
 * first uploads imgFile through the main-thread handler, which fills imageUrl from the server
 * reply. Then uploadData (type 0) or updateData (type 1) sends the record and closes the screen
 * with RESULT_OK.
 */
package com.zj.mpocket.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.soundcloud.android.crop.Crop;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.FileUtils;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.HotSaleAddAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.HotSaleModel;
import com.zj.mpocket.model.SaleModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.ListViewForScrollView;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives delete requests from the item list adapter through OnItemClickListen, with this
 * activity registered as the listener in initViews.
 */
public class HotSaleAddActivity extends BaseActivity implements HotSaleAddAdapter.OnItemClickListen {

    /*需要进行检测的权限数组*/
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Activity request codes passed to the image helpers and matched again in onActivityResult;
     * the album picker returns its path in the "imgPath" extra.
     */
    public static final int REQUEST_CODE_GETIMAGE_BY_SDCARD = 1;
    public static final int REQUEST_CODE_GETIMAGE_BY_CAMERA = 2;
    /** 请求相机 */
    private static final int REQUEST_CAMERA = 2;
    /** 请求相册 */
    private static final int REQUEST_ALUMN = 3;
    /**
     * CROP_RESULT, UPLOAD_PHOTO and COMPRESS_PHOTO are Message.what codes for the handler field,
     * not activity request codes, so their values only need to be distinct from each other.
     */
    public static final int CROP_RESULT = 4;  //!< 截取图片的flag
    public static final int UPLOAD_PHOTO = 5;  //!< 上传图片的flag
    public static final int COMPRESS_PHOTO = 6;  //!< 显示触发图片的flag
    /**
     * Handled in onActivityResult by reading the file path from the MediaStore row behind the
     * returned Uri.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 7;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.lly_all_price)
    LinearLayout llyAllPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.et_hotsale_name)
    EditText etHotsaleName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_other_content)
    EditText etOtherContent;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.show_image)
    ImageView showImage;
    @BindView(R.id.et_favorable_amt)
    EditText etFavorableAmt;

    @Override
    protected int getTitleResId() {
        return R.string.hotsale_add;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale;
    }

    /**
     * The adapter is given saleList and must be sent refreshData after every change to that list,
     * including when getDetail replaces the list with a new instance.
     */
    HotSaleAddAdapter adapter;
    /**
     * Package items in display order; each price is a string that calculatePrice parses, and an
     * unparseable one counts as zero.
     */
    List<SaleModel> saleList;

    @Override
    protected void initViews() {

        saleList = new ArrayList<>();
        adapter = new HotSaleAddAdapter(this, saleList);
        adapter.setListener(this);
        listview.setAdapter(adapter);


        // The launching intent must carry extras; type 1 means edit mode and also needs a
        // serializable "hotsale" extra whose ids are used to load the full record.
        type = getIntent().getExtras().getInt("type", 0);
        // Edit mode keeps the passed model only long enough to request its details; getDetail then
        // replaces hotSale with the parsed server copy.
        if (type == 1) {
            hotSale = (HotSaleModel) getIntent().getExtras().getSerializable("hotsale");
            getDetail(hotSale.getIds());
        }

        // The storage client must be initialised before upload() or putObjectForSamllFile use its
        // bucket, signature and client.
        bizService = BizService.instance();
        bizService.init(getApplicationContext());

        // Runs in both modes, so the upload address is refreshed each time the screen opens.
        getUploadAddress();

    }

    /**
     * Asks the server for the merchant's payment settings and, on resultCode "00", saves
     * uploadInterfaceUrl under "upload_image_address" in the "user_info_gh" preferences.
     */
    private void getUploadAddress() {
        // The merchant account is read from the same preferences file that the reply is written
        // back to; its default is null when nothing is stored.
        String mertcahtNo = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE,
                "merchant_account", null);
        NetApi.getPayment(this, mertcahtNo, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("getPaymentHotSale----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        // Any other result code is ignored, so any address stored earlier stays in
                        // place.
                        if ("00".equals(resultCode)) {
                            String uploadInterfaceUrl = jsonObject.getString("uploadInterfaceUrl");
                            PreferenceUtil.setPrefString(HotSaleAddActivity.this, "user_info_gh", Context.MODE_PRIVATE,
                                    "upload_image_address", uploadInterfaceUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (bytes != null) {
                    String failureResult = new String(bytes);
                    CommonUtil.showToastMessage(HotSaleAddActivity.this, failureResult);
                }
            }
        });



    }

    /**
     * Fills the form from hotSale after getDetail parses it; returns without effect when no model
     * has been parsed.
     */
    private void initData() {
        if (null == hotSale) return;
        etHotsaleName.setText(hotSale.getName());
        etFavorableAmt.setText(hotSale.getFavorable_amt());
        etContent.setText(hotSale.getContents());
        etOtherContent.setText(hotSale.getOther_contents());
        etNotice.setText(hotSale.getNotice());
        // Setting imageUrl here means that submit in edit mode skips the picture upload unless a
        // new picture clears imageUrl.
        imageUrl = CommonUtil.getFirstUrl(hotSale.getUrl());

        // A relative path gets Constant.IMG_HEADER prefixed for display only; imageUrl itself
        // stays relative and is sent back unchanged on update.
        if (!imageUrl.startsWith("http")) {
            ImageLoadUtil.loadImage(showImage, Constant.IMG_HEADER + imageUrl, ImageLoadUtil.ImageStyle.PHOTO);

        } else {
            ImageLoadUtil.loadImage(showImage, imageUrl, ImageLoadUtil.ImageStyle.PHOTO);
        }
        // In edit mode the total comes from the server's amount, not from summing the item prices,
        // until an item is added or deleted.
        totalPrice = hotSale.getAmt();
        tvAllPrice.setText("￥" + totalPrice + "元");

    }


    /**
     * Asks for confirmation using the item's name; only the positive button removes it, and the
     * negative handler does nothing.
     */
    @Override
    public void onItemDelete(final int position) {
        DialogHelper.showCommonDialog(this, "是否确定删除" + saleList.get(position).getName() + "？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After removal the adapter is refreshed and the total recomputed, so the shown
                // total always matches the remaining items.
                saleList.remove(position);
                adapter.refreshData(saleList);

                calculatePrice();

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    /**
     * Created with the activity on the main thread, so messages sent from the worker thread in
     * onActivityResult are handled on the UI thread, where views may be touched.
     */
    private final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Upload step started by submit: sends imgFile, then continues straight into saving
            // the record, so the wait dialog from submit stays open across both requests.
            if (UPLOAD_PHOTO == msg.what) {
                // !<上传照片
                NetApi.uploadImage(HotSaleAddActivity.this, imgFile, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        if (bytes != null) {
                            try {
                                String result = new String(bytes);
                                LogUtil.error("uploadImage>>>" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                String resultCode = jsonObject.getString("resultCode");
                                String resultMsg = jsonObject.getString("msg");
                                if ("00".equals(resultCode)) {
                                    String fullPicturePath = null;
                                    // full_picture_path is preferred when present and non-empty;
                                    // otherwise "path" is required, and a missing "path" raises
                                    // JSONException, which is only printed.
                                    if (jsonObject.has("full_picture_path")) {
                                        fullPicturePath = jsonObject.getString("full_picture_path");
                                    }
                                    if (!StringUtils.isEmpty(fullPicturePath)) {
                                        imageUrl = fullPicturePath;
                                    } else {
                                        imageUrl = jsonObject.getString("path");
                                    }

                                    // The same type test as submit chooses between creating and
                                    // updating once the image address is known.
                                    if (type == 0) {
                                        uploadData();
                                    } else {
                                        updateData();
                                    }
                                } else {
                                    // A non-"00" upload reply closes the dialog here because no
                                    // save request follows.
                                    hideWaitDialog();
                                    showToast(resultMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hideWaitDialog();
                        showToast("上传图片失败，请重试");
                        if (bytes != null) {
                            LogUtil.log(new String(bytes));
                        }
                    }
                });
            } else if (COMPRESS_PHOTO == msg.what) {
                // A null bitmap leaves the current picture and imageUrl unchanged.
                if (null != msg.obj) {
                    // The cast requires the view's current drawable to be a BitmapDrawable; its
                    // old bitmap is recycled before being replaced to release its memory.
                    BitmapDrawable drawable = (BitmapDrawable) showImage
                            .getDrawable();
                    // 先回收掉原先的Bitmap占用的内存
                    if (!drawable.getBitmap().isRecycled()) {
                        drawable.getBitmap().recycle();
                    }
                    showImage.setImageBitmap((Bitmap) msg.obj);
                    // Clearing imageUrl marks the new picture as not yet uploaded, so the next
                    // submit goes through UPLOAD_PHOTO even in edit mode.
                    imageUrl = "";
                }
            } else if (CROP_RESULT == msg.what) {
                // Runs after the crop screen returns; theLarge now names the cropped file written
                // by Crop.
                Bitmap photo = null;
                // File.length is in bytes: files over 819200 bytes are decoded through
                // ImageUtils.compressImageBySize, smaller ones are decoded as they are.
                if (new File(theLarge).length() > 819200L) {
                    photo = ImageUtils.compressImageBySize(theLarge);
                } else {
                    photo = ImageUtils.getBitmap(HotSaleAddActivity.this, theLarge);

                }
                if (null != photo) {

                    // Thumbnails go in koudai/camera under external storage, named after the
                    // cropped file; for example ".../IMG_1.jpg" gives
                    // ".../koudai/camera/thumb_IMG_1.jpg".
                    String path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/koudai/camera/";
                    String realName = theLarge.substring(theLarge
                            .lastIndexOf(File.separator) + 1);
                    // Looks for a file of the same name in the thumbnail folder, used only when
                    // the name already starts with "thumb_".
                    String thumbImgName = path + realName;
                    // 判断图片是否是已经生成过的缩略图，是的话，不再操作
                    if (realName.startsWith("thumb_")
                            && new File(thumbImgName).exists()) {
                        // A name that already starts with "thumb_" and exists there is reused as
                        // it is, so no second prefix is added.
                        theThumbnail = thumbImgName;
                        imgFile = new File(theThumbnail);
                    } else {
                        // 文件名加上前缀
                        realName = "thumb_" + realName;
                        // An existing "thumb_" file of that name is reused instead of being
                        // written again.
                        theThumbnail = path + realName;
                        if (new File(theThumbnail).exists()) {
                            imgFile = new File(theThumbnail);
                        } else {
                            // If thumbnail creation throws, the error is only printed and imgFile
                            // keeps its earlier value, which submit rejects in add mode when it is
                            // null.
                            try {
                                ImageUtils.createImageThumbnail(HotSaleAddActivity.this, theLarge,
                                        theThumbnail, photo, 90);
                                imgFile = new File(theThumbnail);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // !<删除大图
                    new File(theLarge).delete();
                    // The full-size crop has already been deleted at this point; only the
                    // thumbnail in imgFile remains for upload, and the decoded bitmap is passed on
                    // through COMPRESS_PHOTO for display.
                    Message message = new Message();
                    message.what = COMPRESS_PHOTO;
                    message.obj = photo;
                    handler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Creates a new record from the form, the item list, totalPrice and imageUrl; on "00" it
     * returns RESULT_OK and finishes, and otherwise shows the server's msg.
     */
    public void uploadData() {

        showWaitDialog("正在上传记录...");

        NetApi.merchantExplosionAdd(this, etHotsaleName.getText().toString().trim(),
                etContent.getText().toString(), totalPrice, etFavorableAmt.getText().toString().trim(), etOtherContent.getText().toString(),
                etNotice.getText().toString(), imageUrl, saleList, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        hideWaitDialog();

                        if (bytes != null) {
                            try {
                                String result = new String(bytes);
                                LogUtil.log("result----" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                String resultCode = jsonObject.getString("resultCode");
                                String msg = jsonObject.getString("msg");
                                // The wait dialog is closed before the reply is parsed, so a
                                // JSONException leaves the screen open with no message.
                                if ("00".equals(resultCode)) {
                                    showToast("添加爆款成功");
                                    HotSaleAddActivity.this.setResult(RESULT_OK);
                                    HotSaleAddActivity.this.finish();
                                } else {
                                    showToast(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                        // On a transport failure the dialog closes and the body is only logged; no
                        // toast is shown.
                        hideWaitDialog();

                        if (bytes != null) {
                            LogUtil.log("result----" + new String(bytes));
                        }

                    }
                });

    }


    /**
     * Same flow as uploadData but updates the record whose ids come from hotSale, so hotSale must
     * be set, which holds only in edit mode.
     */
    public void updateData() {

        showWaitDialog("正在上传记录...");

        // The favourable amount and name are trimmed, while the content, other content and notice
        // texts are sent exactly as typed.
        NetApi.merchantExplosionUpdate(this, hotSale.getIds(), etHotsaleName.getText().toString().trim(), etContent.getText().toString(), totalPrice, etFavorableAmt.getText().toString().trim(), etOtherContent.getText().toString(),
                etNotice.getText().toString(), imageUrl, saleList, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        hideWaitDialog();

                        if (bytes != null) {
                            try {
                                String result = new String(bytes);
                                LogUtil.log("result----" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                String resultCode = jsonObject.getString("resultCode");
                                String msg = jsonObject.getString("msg");
                                if ("00".equals(resultCode)) {
                                    showToast("编辑成功");
                                    HotSaleAddActivity.this.setResult(RESULT_OK);
                                    HotSaleAddActivity.this.finish();
                                } else {
                                    showToast(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                        hideWaitDialog();

                        if (bytes != null) {
                            LogUtil.log("result----" + new String(bytes));
                        }

                    }
                });

    }


    /**
     * Every grant result is needed. On success the flow resumes with the same request
     * the user chose before the prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each case repeats the matching branch of selectPicture once permission is granted;
        // REQUEST_CAMERA has the same value as REQUEST_CODE_GETIMAGE_BY_CAMERA, but they arrive
        // through different callbacks.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (allGranted(grantResults)) {
                    theLarge = ImageUtils
                            .getNewPhotoPath("").getAbsolutePath();
                    ImageUtils.openCamera(theLarge, this,
                            REQUEST_CODE_GETIMAGE_BY_CAMERA);
                } else {
                    CommonUtil.showToastMessage(HotSaleAddActivity.this, "相机访问权限被拒绝");
                }
                break;
            case REQUEST_ALUMN:

                if (allGranted(grantResults)) {
                    ImageUtils.openAlumn(this, REQUEST_CODE_GETIMAGE_BY_SDCARD);
                } else {
                    CommonUtil.showToastMessage(HotSaleAddActivity.this, "访问相册权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    /**
     * True only when there is at least one result and every one is PERMISSION_GRANTED.
     */
    private static boolean allGranted(int[] grantResults) {
        // An empty array is the platform's result for an interrupted request, so it counts as
        // denied.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Path of the working full-size image: the camera output, the album pick, or the crop
     * destination, depending on the step.
     */
    private String theLarge;
    /**
     * Path of the "thumb_" copy made under koudai/camera.
     */
    private String theThumbnail;
    /**
     * File that the UPLOAD_PHOTO step sends; set only once a picture has been chosen, and checked
     * by submit in add mode.
     */
    private File imgFile;

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {


        // 结果码不等于确定时直接返回
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Work runs on a new thread, which is why display and upload steps go back to the UI
        // thread through handler messages.
        new Thread() {
            private String selectedImagePath;

            public void run() {
                if (requestCode == REQUEST_CODE_GETIMAGE_BY_SDCARD) {
                    if (data == null) {
                        return;
                    }
                    // If the picker returns no path, theLarge keeps its earlier value and that
                    // image is cropped instead.
                    selectedImagePath = data.getStringExtra("imgPath");
                    if (selectedImagePath != null) {
                        theLarge = selectedImagePath;
                    }
                    // Album images are cropped into a fresh file so the user's original stays
                    // untouched.
                    if (!StringUtils.isEmpty(theLarge)) {
                        //截取照片
                        File file = ImageUtils.getNewPhotoPath("");
                        if (null == file) {
                            showToast("创建图片失败，请重试");
                            return;
                        }
                        // Both URIs are taken before theLarge is moved to the destination, so the
                        // crop reads the original and CROP_RESULT later reads the cropped copy.
                        Uri dest = Uri.fromFile(file);
                        Uri source = Uri.fromFile(new File(theLarge));
                        // Updating theLarge now lets the CROP_RESULT step find the cropped file
                        // and delete it after making the thumbnail.
                        theLarge = file.getPath();
                        // Fixes the crop to a 16:9 aspect; the crop result comes back to
                        // onActivityResult with Crop.REQUEST_CROP.
                        Crop.of(source, dest).withAspect(16, 9).start(HotSaleAddActivity.this);
                    }

                } else if (requestCode == REQUEST_CODE_GETIMAGE_BY_CAMERA) {

                    // The camera already wrote to theLarge in selectPicture, so the crop
                    // overwrites that same file.
                    if (!StringUtils.isEmpty(theLarge)) {
                        //截取照片
                        Uri dest = Uri.fromFile(new File(theLarge));
                        Uri source = Uri.fromFile(new File(theLarge));
                        Crop.of(source, dest).withAspect(16, 9).start(HotSaleAddActivity.this);
                    }
                } else if (requestCode == Crop.REQUEST_CROP) {
                    // Only a confirmed crop starts thumbnailing; a cancelled crop leaves the
                    // previous picture in place.
                    if (resultCode == RESULT_OK) {
                        Message msg = new Message();
                        msg.what = CROP_RESULT;
                        handler.sendMessage(msg);
                    }

                } else if (REQUEST_CODE_PICK_IMAGE == requestCode) {
                    // Resolves the picked Uri to a file path through the MediaStore DATA column of
                    // the first row of the query.
                    Uri originalUri = data.getData();
                    final String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(originalUri,
                            filePathColumns, null, null, null);
                    c.moveToFirst();
                    // The file name taken from this path is used for the "thumb_" copy, but
                    // imgFile is set to the original file.
                    String imagePath = c.getString(c.getColumnIndex(filePathColumns[0]));
                    theLarge = imagePath;
                    // 获取到选择图片的文件名
                    String imageName = new File(imagePath).getName();
                    c.close();
                    if (originalUri != null) {

                        try {
                            // !<解析选择照片所得的照片uri
                            Bitmap cameraBitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(), originalUri);
                            String path = Environment
                                    .getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/koudai/camera/";
                            theThumbnail = Environment
                                    .getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/koudai/camera/" + imageName;
                            String realName = imageName;
                            String thumbImgName = theThumbnail;
                            // 判断图片是否是已经生成过的缩略图，是的话，不再操作
                            if (realName.startsWith("thumb_")
                                    && new File(thumbImgName).exists()) {
                                theThumbnail = thumbImgName;
                                imgFile = new File(theThumbnail);
                            } else {
                                // 文件名加上前缀
                                realName = "thumb_" + realName;
                                // Unlike the crop path, an existing thumbnail here only stops a
                                // new one from being written; imgFile is assigned the same way
                                // afterwards.
                                theThumbnail = path + realName;
                                if (!new File(theThumbnail).exists()) {
                                    try {
                                        ImageUtils.createImageThumbnail(HotSaleAddActivity.this, theLarge,
                                                theThumbnail, cameraBitmap, 90);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // In this branch the original picked file, not the thumbnail, is what
                            // UPLOAD_PHOTO sends.
                            imgFile = new File(theLarge);
                            Message message = new Message();
                            message.what = COMPRESS_PHOTO;
                            // The full bitmap from MediaStore is shown without the size check the
                            // crop path applies.
                            message.obj = cameraBitmap;
                            handler.sendMessage(message);

                        } catch (IOException e) {

                            e.printStackTrace();
                            LogUtil.log("error", e.getMessage());
                        }

                    }
                }
            };
        }.start();



    }

    /***
     * 图片的保存
     */
    public static void saveImage(Bitmap mBitmap, String path) {


        try {
            // Writes the bitmap as JPEG at quality 100, replacing any file at path because append
            // is false; any error is only printed.
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(path, false));
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Item 0 is the camera and item 1 the album, and the index goes straight to selectPicture; the
     * cancel button only closes the dialog.
     */
    public void showChooseTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "相册"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectPicture(which);
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * An index other than 0 or 1 does nothing.
     */
    private void selectPicture(int which) {
        switch (which) {
            case 0: // 拍照
                // When CommonUtil.isCameraPermission returns false, no picker opens here;
                // onRequestPermissionsResult holds the same steps for this request code.
                if (CommonUtil.isCameraPermission(this, REQUEST_CAMERA)) {
                    theLarge = ImageUtils
                            .getNewPhotoPath("").getAbsolutePath();
                    ImageUtils.openCamera(theLarge, this,
                            REQUEST_CODE_GETIMAGE_BY_CAMERA);
                }
                break;
            case 1: // 相册

                // The album request is passed to the same permission helper, with REQUEST_ALUMN as
                // its request code.
                if (CommonUtil.isCameraPermission(this, REQUEST_ALUMN)) {
                    ImageUtils.openAlumn(this,
                            REQUEST_CODE_GETIMAGE_BY_SDCARD);
                }

                break;
        }
    }

    /**
     * Set in initViews and used by upload() to build the storage request.
     */
    BizService bizService;
    /**
     * 0 creates a new record and 1 edits an existing one; it picks the save call after any upload
     * and whether a picture is required.
     */
    int type;
    /**
     * Address of the uploaded picture; null or empty means imgFile still has to be uploaded before
     * saving.
     */
    String imageUrl;

    /**
     * Uploads a local file straight to object storage on a background thread; an empty path only
     * shows a toast.
     */
    public void upload(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The extension is the text after the last dot, e.g. "a.jpg" gives "jpg"; with no
                // dot, lastIndexOf returns -1 and the whole name is used.
                String fullFileName = FileUtils.getFileName(filePath);
                int index = fullFileName.lastIndexOf(".");
                String fileType = fullFileName.substring(index + 1);

                TimeUtils.getStringDateShort();
                TimeUtils.getStringDate();

                String currentTime = TimeUtils.getCurrentShortTime();
                String currenttime2 = TimeUtils.getLongTime();
                // The object key is a time folder plus "image_merchant_id" and a second timestamp,
                // so each call gets a new key unless the timestamps repeat.
                String cosPath = "/" + currentTime + "/image_merchant_id"
                        + currenttime2 + "." + fileType;

                // Runs on the worker thread; the result comes back to the storage listener, which
                // moves on to saving through mHandler.
                putObjectForSamllFile(bizService, cosPath, filePath);
            }
        }).start();
    }

    @OnClick({R.id.btn_add, R.id.tv_add, R.id.tvOK})
    public void onClick(View view) {
        // tvOK submits, tv_add appends the typed package item, and btn_add opens the picture
        // chooser.
        switch (view.getId()) {
            case R.id.tvOK:
                submit();
                break;
            case R.id.tv_add:
                // Name and quantity only need to be non-empty after trimming; the quantity is
                // stored as typed and is not part of the total.
                if (StringUtils.isEmpty(etName.getText().toString().trim()) || StringUtils.isEmpty(etNum.getText().toString().trim())) {
                    showToast("套餐内容未填完整");
                    return;
                }

                // Format checking is left to StringUtils.isPrice; the rejection message refers to
                // a limit of two decimal places.
                if(!StringUtils.isPrice(etPrice.getText().toString().trim())){
                    showToast("套餐价格填写有误,至多保留两位小数");
                    return;
                }
                // The fields are not cleared after adding, so pressing the button again adds the
                // same item a second time.
                saleList.add(new SaleModel(etName.getText().toString().trim(), etNum.getText().toString().trim(), etPrice.getText().toString().trim()));
                adapter.refreshData(saleList);

                calculatePrice();
                break;

            case R.id.btn_add:
                showChooseTypeDialog();
                break;
        }

    }

    /**
     * The total is the plain sum of the item prices, e.g. "12.5" and "7" give 19.5, then formatted
     * by StringUtils.getDouble and shown as "￥…元".
     */
    private void calculatePrice() {
        double sum = 0;

        for (SaleModel saleModel : saleList) {
            // Price strings that are empty or fail to parse add 0, so one bad entry lowers the
            // total and does not abort the sum.
            sum += getDouble(saleModel.getPrice());
        }
        // totalPrice is stored as a string because it is sent as one and parsed again in submit.
        totalPrice = StringUtils.getDouble("" + sum);
        tvAllPrice.setText("￥" + totalPrice + "元");
    }

    /**
     * Returns 0 for empty or unparseable text; the long literal 0l widens to 0.0.
     */
    public double getDouble(String value) {

        if (StringUtils.isEmpty(value)) return 0l;
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0l;
        }
    }

    /**
     * Set by calculatePrice or by initData in edit mode; submit parses it to compare with the
     * favourable price.
     */
    String totalPrice;


    /**
     * Validates fields in a fixed order and stops at the first failure, showing its toast, before
     * any network call.
     */
    private void submit() {

        if (StringUtils.isEmpty(etHotsaleName.getText().toString().trim())) {
            showToast("爆款名称不能为空");
            return;
        }

        if (StringUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("爆款说明不能为空");
            return;
        }

        // At least one package item is required.
        if (saleList == null || saleList.size() <= 0) {

            showToast("未添加套餐内容");
            return;
        }

        if (StringUtils.isEmpty(etFavorableAmt.getText().toString().trim())) {
            showToast("口袋特惠价格未填写");
            return;
        }

        if (!StringUtils.isPrice(etFavorableAmt.getText().toString().trim())) {
            showToast("口袋特惠价格最多保留两位小数");
            return;
        }

        if (StringUtils.isEmpty(etOtherContent.getText().toString().trim())) {
            showToast("其他说明不能为空");
            return;
        }

        if (StringUtils.isEmpty(etNotice.getText().toString().trim())) {
            showToast("消费须知不能为空");
            return;
        }

        // A picture is required only when creating; in edit mode the existing imageUrl can stand
        // in for it.
        if ((StringUtils.isEmpty(theLarge) || imgFile == null) && type == 0) {
            showToast("爆款图片不能为空");
            return;
        }

        // For example a favourable price of 50 against a total of 45 is rejected; totalPrice must
        // parse by this point, and it always does once calculatePrice has run.
        if (Double.parseDouble(etFavorableAmt.getText().toString().trim()) > Double.parseDouble(totalPrice)) {
            showToast("口袋特惠价格不能高于门市价");
            return;
        }

        // A new picture, or a new record without one, is uploaded first; otherwise the known
        // imageUrl goes straight to the save call.
        if (StringUtils.isEmpty(imageUrl)) {


            showWaitDialog("上传爆款图片...");
            Message message = new Message();
            // The handler uploads imgFile and then adds or updates the record, depending on type.
            message.what = UPLOAD_PHOTO;
            handler.sendMessage(message);
        } else {
            // The existing imageUrl is reused, so no upload happens.
            if (type == 0) {
                uploadData();
            } else {
                updateData();
            }
        }


    }

    /**
     * @Description: 上传小文件
     */
    public void putObjectForSamllFile(BizService bizService, String ObjectPath,
                                      String srcPath) {
        // Builds a single-shot upload to the public bucket, signed with the public signature from
        // bizService; the result arrives on the listener.
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(bizService.bucketPublic);
        LogUtil.error("bucket" + bizService.bucketPublic);
        putObjectRequest.setCosPath(ObjectPath);
        putObjectRequest.setSrcPath(srcPath);
        // 插入数据，sha检验，若重复，说明已经存在
        putObjectRequest.setInsertOnly("1");
        putObjectRequest.setSign(bizService.getSignPub());

        putObjectRequest.setListener(new IUploadTaskListener() {

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize,
                                   long totalSize) {
                // 上传进度等于currentSize*100/totalSize 单位：%
                long progress = (long) (100.0 * currentSize / totalSize);
                // Progress is a whole percentage, e.g. 256 of 1024 bytes gives 25.
                Log.w("XIAO", "progress =" + progress + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                hideWaitDialog();
                String cancelInfo = "上传出错： ret =" + cosResult.code + "; msg ="
                        + cosResult.msg;
                Log.w("XIAO", cancelInfo);

            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                String ret = "";
                PutObjectResult result = (PutObjectResult) cosResult;

                ret = " 上传结果： ret=" + result.code + "; msg =" + result.msg
                        + "\n"
                        + " access_url= " + (result.access_url == null ? "null"
                        : result.access_url + "\n")
                        + " resource_path= " + (result.resource_path == null ? "null"
                        : result.resource_path + "\n")
                        + " url= " + (result.url == null ? "null" : result.url);
                Log.w("XIAO", ret);

                // On success the object key itself becomes imageUrl, and mHandler continues with
                // the save on the main thread.
                imageUrl = ObjectPath;
                Message message = new Message();
                message.what = 1;
                // Message code 1 is the only code mHandler acts on.
                mHandler.sendMessage(message);

            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                String errorInfo = "上传出错： ret =" + cosResult.code + "; msg ="
                        + cosResult.msg;
                hideWaitDialog();
                Log.w("XIAO", errorInfo);
                Message message = new Message();
                message.what = 1;
            }
        });
        bizService.cosClient.putObject(putObjectRequest);
    }


    /**
     * Continues after a direct storage upload by calling uploadData or updateData according to
     * type.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (type == 0) {
                    uploadData();
                } else {
                    updateData();
                }
            }
        }
    };

    HotSaleModel hotSale;

    /**
     * Loads the full record in edit mode; "explosion" refills the form fields and
     * "explosionmnList" refills the item list.
     */
    private void getDetail(String ids) {
        showWaitDialog("在获取数据中...");

        NetApi.merchantExplosionGetDetail(this, ids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();

                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        LogUtil.log("merchantExplosionGetDetail----" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String msg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {

                            // Both keys must be present in a "00" reply, or getString throws and
                            // the remaining steps are skipped.
                            String explosion = jsonObject.getString("explosion");
                            if (!StringUtils.isEmpty(explosion)) {
                                // The parsed model replaces the one from the intent, so later
                                // updates use the server's ids.
                                hotSale = JSON.parseObject(explosion, HotSaleModel.class);
                                initData();
                            }
                            String explosionmnList = jsonObject.getString("explosionmnList");
                            if (!StringUtils.isEmpty(explosionmnList)) {
                                List<SaleModel> addList = JSON.parseArray(explosionmnList, SaleModel.class);
                                if (addList != null && addList.size() > 0) {
                                    // An empty or missing list leaves the current saleList in
                                    // place; a non-empty one replaces it and is handed to the
                                    // adapter.
                                    saleList = addList;
                                    adapter.refreshData(saleList);
                                }
                            }

                        } else {
                            showToast(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
            }
        });
    }
}
