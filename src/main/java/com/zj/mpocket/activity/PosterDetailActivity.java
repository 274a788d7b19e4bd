/*
 * Shows the poster named by the "poster_url" intent extra and lets the user save it to the photo
 * album. initViews starts the image load, and the listener shows a wait dialog until loading ends
 * and keeps the decoded bitmap in loadImage. A tap on save goes through onClick, which only shows
 * a toast once isSave is set, and then through savePoster. On Android M and later, savePoster asks
 * for storage permission first and resumes in onRequestPermissionsResult. saveToAlum writes the
 * bitmap to a new file path, passes that path to ImageUtils.scanPhoto and records success in
 * isSave.
 */
package com.zj.mpocket.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

public class PosterDetailActivity extends BaseActivity {

    @BindView(R.id.iv_poster) ImageView ivPoster;

    /**
     * Stays null until loading completes with a bitmap; saveToAlum refuses to save while it is
     * null.
     */
    private Bitmap loadImage;
    /**
     * True only after a save that raised no IOException; it blocks further saves for this activity
     * instance, and a failed save resets it.
     */
    private boolean isSave = false;

    @Override protected boolean isBackEnabled() {
        return true;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_poster_detail;
    }

    @Override protected int getTitleResId() {
        return R.string.poster_preview;
    }

    @Override protected int getMenuResId() {
        return 0;
    }

    @Override protected void initViews() {
        String poster_url = getIntent().getStringExtra("poster_url");
        ImageLoadUtil.loadImage(ivPoster, poster_url, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {
                showWaitDialog();
            }

            // Every outcome except loading-started hides the wait dialog, so the dialog does not
            // stay up after a failure or cancel.
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                hideWaitDialog();
            }

            @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                hideWaitDialog();
                loadImage = loadedImage;
                // A null bitmap on completion shows a placeholder image, and because loadImage
                // stays null, a later save reports that the poster has not finished downloading.
                if (loadImage == null) {
                    ivPoster.setImageResource(R.drawable.default_or_erorr_2);
                }
            }

            @Override public void onLoadingCancelled(String imageUri, View view) {
                hideWaitDialog();
            }
        });
    }

    @OnClick(R.id.save) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (isSave) {
                    CommonUtil.showToastMessageDiss(this, "海报已保存");
                } else {
                    savePoster();
                }
                break;
        }
    }

    private void savePoster() {
        // Runtime permissions exist only from M (API 23) onward; on earlier versions storage
        // access comes from the manifest, so saving proceeds directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] arr = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            // Only the write permission is checked, although the request asks for both read and
            // write.
            int permission =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Nothing is saved here; the result arrives later in onRequestPermissionsResult
                // under REQUEST_EXTERNAL_STORAGE.
                ActivityCompat.requestPermissions(this, arr, REQUEST_EXTERNAL_STORAGE);
            } else {
                saveToAlum();
            }
        } else {
            saveToAlum();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the actual write grant instead of grantResults, so a denial, or an empty result
        // when the request is cancelled, ends without saving and without a message.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            saveToAlum();
        }
    }

    /**
     * Shared by requestPermissions and onRequestPermissionsResult to match the callback to this
     * request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void saveToAlum() {
        if (loadImage != null) {

            try {
                File imageFile = ImageUtils.getNewPhotoPath("");
                // The same path is used for writing and for scanPhoto, so the scan covers the file
                // just written.
                String path = imageFile.getPath();
                ImageUtils.saveImage(this, path, loadImage);
                ImageUtils.scanPhoto(this, path);
                CommonUtil.showToastMessage(this, "海报已保存在系统相册");
                isSave = true;
            } catch (IOException e) {
                showMessage("保存失败");
                e.printStackTrace();
                isSave = false;
            }
        } else {
            showMessage("海报未下载完毕");
        }
    }
}
