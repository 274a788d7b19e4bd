/*
 * Feedback form where the user types text and attaches at most three photos, from the camera or
 * from GalleryActivity. Each photo is shrunk into a thumbnail file, and that path is added to
 * imagePaths, which the grid shows. On submit, upload sends the photos from adapter.getUrls() one
 * at a time, calling itself again from each success callback and appending each returned server
 * path to uploadedPaths. Once the index passes the end of the list, it sends the text and the
 * joined paths in a single request. A non-empty "suggestionsId" extra selects sumbitSuggestionNew
 * instead of getSuggestionUpload, and a "00" code opens CommitSuggestionSucActivity and finishes
 * this screen.
 */
package com.zj.mpocket.activity.suggestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.GalleryActivity;
import com.zj.mpocket.adapter.SuggestionPhotoAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitSuggestionActivity extends BaseActivity {
    @BindView(R.id.tv_upload_tip)
    TextView tvUploadTip;
    @BindView(R.id.grid)
    GridView mGrid;
    @BindView(R.id.et_reason)
    EditText etSuggestion;
    @BindView(R.id.tv_count)
    TextView tvCount;

    String content;
    /**
     * From the "suggestionsId" extra; null or empty selects getSuggestionUpload, and any other
     * value selects sumbitSuggestionNew.
     */
    String suggestionId;

    SuggestionPhotoAdapter adapter;
    /**
     * Thumbnail paths shown by the grid. The adapter is built on this same list, so adding to it
     * and calling notifyDataSetChanged refreshes the grid.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Full-size image path of the latest pick. For the camera it is set in byCamera before launch,
     * because the capture result carries no path and onActivityResult reads it back from here.
     */
    String photoPath;
    Uri photoUri;
    String thumbPath;
    /**
     * Permission request code for the album route. REQUEST_CODE_GETIMAGE_BY_CAMERA has the same
     * value, but that one arrives through onActivityResult rather than onRequestPermissionsResult.
     */
    private static final int REQUEST_ALUMN = 3;
    /**
     * Server image paths joined by commas; each upload success appends "path,", and the trailing
     * comma is cut before the final request.
     */
    String uploadedPaths = "";
    /**
     * Index of the next image to send; illParams resets it to 0 and the upload success callback
     * advances it.
     */
    int uploadIndex = 0;
    /**
     * These values match the item order of the choose-type dialog, so the dialog's which index
     * maps straight onto them.
     */
    public static final int ACTION_TYPE_PHOTO = 0;
    public static final int ACTION_TYPE_ALBUM_SINGLE = 1;
    public static final int REQUEST_CODE_GETIMAGE_BY_SDCARD = 2;
    public static final int REQUEST_CODE_GETIMAGE_BY_CAMERA = 3;
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected int getTitleResId() {
        return R.string.suggestion;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        tvCount.setText("0/200");
        etSuggestion.setMaxEms(200);
        etSuggestion.setHint(getString(R.string.input_suggestion));
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200; for example, 57 characters shows "57/200".
                int length = s.length();
                tvCount.setText(length + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        suggestionId = getIntent().getStringExtra("suggestionsId");
        initGrid();
    }

    private void initGrid() {
        adapter = new SuggestionPhotoAdapter(this, imagePaths);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no photos, a tap at any position opens the dialog. Otherwise only a tap at
                // index photoCount, one past the last photo, does. For example, with 2 photos only
                // position 2 opens it, and with 3 or more no tap opens it.
                int photoCount = imagePaths.size();
                if ((photoCount == 0)) {
                    //只有当数量小于3时，点击最后一个item才去添加新照片
                    showChooseTypeDialog();
                } else if (photoCount < 3) {
                    if (photoCount == position) {
                        showChooseTypeDialog();
                    }
                }
            }
        });
    }

    public void showChooseTypeDialog() {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is 0 for "拍照" and 1 for "相册", matching ACTION_TYPE_PHOTO and
                // ACTION_TYPE_ALBUM_SINGLE.
                selectPicture(which);
            }
        });
        alertBuilder.setNegativeButton("取消", null);
        alertBuilder.show();
    }

    private void selectPicture(int actionType) {
        switch (actionType) {
            case ACTION_TYPE_PHOTO:
                // If the check is false, nothing opens now. A later permission result with this
                // code lets onRequestPermissionsResult call byCamera.
                if (CommonUtil.isCameraPermission(this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                    byCamera();
                }
                break;
            case ACTION_TYPE_ALBUM_SINGLE:
                // Uses the same check with REQUEST_ALUMN, so a later grant resumes byAlumn instead
                // of byCamera.
                if (CommonUtil.isCameraPermission(this, REQUEST_ALUMN)) {
                    byAlumn();
                }
                break;
        }
    }


    /**
     * 从相册选图
     */
    public void byAlumn() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // GalleryActivity returns the chosen file in the "imgPath" extra, which onActivityResult
        // reads.
        intent.putExtra("single", true);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_SDCARD);
    }

    /**
     * 拍照
     */
    public void byCamera() {
        File imageFile = ImageUtils.getNewPhotoPath("");
        // A null file means no output file could be created, so the camera is not launched.
        if (imageFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }
        photoUri = Uri.fromFile(imageFile);
        photoPath = imageFile.getAbsolutePath();
        // The camera app gets a content URI from the FileProvider authority, together with read
        // and write grant flags, rather than the raw file path.
        Uri uri = FileProvider.getUriForFile(this, "com.zj.mpocket.fileprovider", imageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GETIMAGE_BY_SDCARD) {

            // A gallery return without data, such as a back press, adds nothing.
            if (data == null) {
                return;
            }
            String absolutePath = data.getStringExtra("imgPath");
            if (absolutePath != null) {
                photoPath = absolutePath;
                //压缩生成缩略图
                Bitmap bm = null;
                File f = new File(photoPath);
                // Files over 800 KB (819,200 bytes) are decoded by stream, and smaller ones
                // through getBitmap; a null bitmap adds no photo.
                if (f.length() > 800 * 1024) {
                    bm = ImageUtils.decodeByStream(photoPath);
                } else {
                    bm = ImageUtils.getBitmap(this, photoPath);
                }
                if (bm != null) {
                    String saveFolder = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/koudai/camera/";
                    // The name is "thumb_" plus the source file name, so /dcim/IMG_1.jpg becomes
                    // thumb_IMG_1.jpg in the shared thumbnail folder.
                    String fileName = "thumb_" + photoPath.substring(photoPath.lastIndexOf(File.separator) + 1);
                    thumbPath = saveFolder + fileName;
                    // Written anew on each pick, so a different photo with the same file name
                    // replaces an earlier thumbnail.
                    try {
                        ImageUtils.createImageThumbnail(CommitSuggestionActivity.this,
                                photoPath, thumbPath, bm, 90);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The path is added even if createImageThumbnail threw, since that exception
                    // is only printed.
                    imagePaths.add(thumbPath);
                    adapter.notifyDataSetChanged();
                    tvUploadTip.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == REQUEST_CODE_GETIMAGE_BY_CAMERA) {
            // Keyed on photoPath as set by byCamera; resultCode is not checked here.
            if (!CommonUtil.isEmpty(photoPath)) {
                //压缩生成缩略图
                Bitmap bm = null;
                File f = new File(photoPath);
                if (f.length() > 800 * 1024) {
                    bm = ImageUtils.decodeByStream(photoPath);
                } else {
                    bm = ImageUtils.getBitmap(this, photoPath);
                }
                if (bm != null) {
                    String saveFolder = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/koudai/camera/";
                    String fileName = "thumb_" + photoPath.substring(photoPath.lastIndexOf(File.separator) + 1);
                    thumbPath = saveFolder + fileName;
                    // Unlike the gallery branch, a thumbnail that already exists under this name
                    // is reused and not rewritten.
                    f = new File(thumbPath);
                    if (!f.exists()) {
                        try {
                            ImageUtils.createImageThumbnail(CommitSuggestionActivity.this,
                                    photoPath, thumbPath, bm, 90);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    imagePaths.add(thumbPath);
                    adapter.notifyDataSetChanged();
                    tvUploadTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byCamera();
                } else {
                    CommonUtil.showToastMessage(this, "拍照权限被拒绝");
                }
                break;
            case REQUEST_ALUMN:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byAlumn();
                } else {
                    CommonUtil.showToastMessage(this, "访问相册权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                illParams();
                break;
        }
    }

    private void illParams() {
        content = etSuggestion.getText().toString();
        // Text is required but photos are optional; with no photos, upload goes straight to the
        // final request.
        if (StringUtils.isEmpty(content)) {
            showToast("请输入意见反馈内容");
            return;
        }
        List<String> urls = adapter.getUrls();
        // Resetting to 0 makes every submit start again from the first image.
        uploadIndex = 0;
        upload(uploadIndex, urls);

    }

    private void upload(int uploadIndex, final List<String> paths) {
        final int total = paths.size();
        // This branch is reached once the index passes the last image, or at once when there are
        // no images.
        if (uploadIndex >= total) {
            // Strips the trailing comma, so "a,b," becomes "a,b".
            if (uploadedPaths.endsWith(",")) {
                uploadedPaths = uploadedPaths.substring(0, uploadedPaths.length() - 1);
            }
            showWaitDialog("提交中...");
            if (suggestionId == null || StringUtils.isEmpty(suggestionId)) {
                NetApi.getSuggestionUpload(CommitSuggestionActivity.this, content, "", uploadedPaths, suggestionId, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        if (responseBody != null) {
                            String res = new String(responseBody);
                            try {
                                // The body is decrypted with AES before parsing. If decryption
                                // throws, res keeps the raw body and parsing is tried on that.
                                res = EncryptUtils.decryptByAES(res, "YOUR_AES_KEY_16B");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.log("sumbitSuggestion----" + res);
                            try {
                                JSONObject object = new JSONObject(res);
                                String resultCode = object.getString("code");
                                // The submit response uses the field "code", while the
                                // image-upload response uses "resultCode".
                                if ("00".equals(resultCode)) {//成功
                                    CommitSuggestionActivity.this.startActivity(new Intent(CommitSuggestionActivity.this, CommitSuggestionSucActivity.class));
                                    finish();
                                } else {
                                    if (object.has("message")) {
                                        // Prefers the server's message, and falls back to showing
                                        // the raw result code.
                                        showToast(object.getString("message"));
                                    } else {
                                        showToast("返回的响应码：" + resultCode);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("提交意见反馈失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideWaitDialog();
                        showToast("提交意见反馈失败");
                    }
                });
            } else {
                // Same handling as above; only the endpoint differs, chosen by the non-empty
                // suggestionId.
                NetApi.sumbitSuggestionNew(CommitSuggestionActivity.this, content, "", uploadedPaths, suggestionId, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        hideWaitDialog();
                        if (responseBody != null) {
                            String res = new String(responseBody);
                            try {
                                res = EncryptUtils.decryptByAES(res, "YOUR_AES_KEY_16B");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.log("sumbitSuggestion----" + res);
                            try {
                                JSONObject object = new JSONObject(res);
                                String resultCode = object.getString("code");
                                if ("00".equals(resultCode)) {//成功
                                    CommitSuggestionActivity.this.startActivity(new Intent(CommitSuggestionActivity.this, CommitSuggestionSucActivity.class));
                                    finish();
                                } else {
                                    if (object.has("message")) {
                                        showToast(object.getString("message"));
                                    } else {
                                        showToast("返回的响应码：" + resultCode);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("提交意见反馈失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideWaitDialog();
                        showToast("提交意见反馈失败");
                    }
                });
            }

        } else {
            if (uploadIndex == 0) {
                // Clearing on the first image keeps paths from an earlier failed attempt out of
                // the new list.
                uploadedPaths = "";
            }
            showWaitDialog();
            // Sends a single file, the one at uploadIndex; the next one is sent only from this
            // success callback, so uploads never overlap.
            NetApi.uploadSuggestionImage(CommitSuggestionActivity.this, new File(paths.get(uploadIndex)), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String res = new String(responseBody);
                        // The image-upload response is parsed as plain JSON, with no decryption.
                        LogUtil.log("uploadSuggestImage----" + res);
                        try {
                            JSONObject object = new JSONObject(res);
                            String resultCode = object.getString("resultCode");
                            if ("00".equals(resultCode)) {//成功
                                // The field is advanced and passed into the next call. With 2
                                // photos, index 0 and index 1 are uploaded, then index 2 reaches
                                // the final request.
                                CommitSuggestionActivity.this.uploadIndex++;
                                uploadedPaths += object.getString("picturePath") + ",";
                                if (CommitSuggestionActivity.this.uploadIndex <= total) {
                                    upload(CommitSuggestionActivity.this.uploadIndex, paths);
                                }
                            } else {
                                // A rejected image stops the chain and nothing is submitted;
                                // tapping submit again restarts from the first image.
                                hideWaitDialog();
                                showToast("意见反馈图片上传失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("意见反馈图片上传失败，请重试");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    showToast("图片上传失败，请重试");
                }
            });
        }
    }
}
