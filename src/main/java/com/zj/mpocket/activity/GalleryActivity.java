package com.zj.mpocket.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one photo from the device's gallery and hands its file path back under "imgPath" with
 * RESULT_OK. A cancelled pick returns RESULT_CANCELED with no data.
 */
public class GalleryActivity extends BaseActivity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gallery_title;
    }

    @Override
    protected void initViews() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String imgPath = toPath(data.getData());
            if (imgPath != null) {
                setResult(RESULT_OK, new Intent().putExtra("imgPath", imgPath));
            } else {
                showToast("图片读取失败");
            }
        }
        finish();
    }

    /**
     * A file Uri gives its path; any other (content://) is copied into the cache dir, because
     * callers read the picture as a file.
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
