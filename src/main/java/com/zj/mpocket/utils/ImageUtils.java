package com.zj.mpocket.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zj.mpocket.activity.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files: where new ones go, decoding them at a bounded size, writing them out, and the
 * camera and album pickers.
 */
public class ImageUtils {

    /**
     * The app's photo folder (under the external storage of the moment), the one its screens also
     * keep thumbnails in.
     */
    private static final String PHOTO_DIR = "/koudai/camera/";

    /**
     * Decodes larger pictures down to about this many pixels on the longer side.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * A new, not yet written .jpg file in the photo folder, named by the time and prefixed with
     * name; null when the folder cannot be made.
     */
    public static File getNewPhotoPath(String name) {
        return newFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + PHOTO_DIR), name);
    }

    /**
     * A new .jpg file in the app's own picture folder, which the gallery does not index.
     */
    public static File getNewPhotoPathData(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return newFile(dir != null ? dir : context.getFilesDir(), "");
    }

    private static File newFile(File dir, String name) {
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, (name == null ? "" : name) + "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The file path behind a picked picture's Uri (a file Uri or a media store Uri).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Opens the camera, which writes the photo to path; the result comes back with requestCode.
     */
    public static void openCamera(String path, Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the app's gallery for one picture; its path comes back in the "imgPath" extra.
     */
    public static void openAlumn(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("single", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picture decoded with a sample size that keeps it near MAX_SIDE (for large files).
     */
    public static Bitmap decodeByStream(String path) {
        return decodeSampled(path, MAX_SIDE, MAX_SIDE);
    }

    /**
     * The picture decoded at its own size, or sampled down to the screen when it is larger.
     */
    public static Bitmap getBitmap(Context context, String path) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return decodeSampled(path, Math.max(width, height), Math.max(width, height));
    }

    /**
     * The picture sampled down to at most 800 by 800 pixels.
     */
    public static Bitmap compressImageBySize(String path) {
        return decodeSampled(path, 800, 800);
    }

    /**
     * The picture sampled down to fit width by height.
     */
    public static Bitmap loadImgThumbnail(String path, int width, int height) {
        return decodeSampled(path, width, height);
    }

    private static Bitmap decodeSampled(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes a thumbnail of bitmap (longer side at most 800 pixels) to thumbPath as JPEG.
     */
    public static void createImageThumbnail(Context context, String largePath, String thumbPath, Bitmap bitmap, int quality) throws IOException {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = bitmap;
        if (side > 800) {
            float scale = 800f / side;
            thumb = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        write(thumbPath, thumb, quality);
    }

    /**
     * Writes bitmap to path as JPEG at the given quality.
     */
    public static void compressImage(String path, Bitmap bitmap, int quality) throws IOException {
        write(path, bitmap, quality);
    }

    /**
     * Writes bitmap to path as JPEG at full quality.
     */
    public static void saveImage(Context context, String path, Bitmap bitmap) throws IOException {
        write(path, bitmap, 100);
    }

    /**
     * Writes bitmap to path as JPEG without telling the gallery.
     */
    public static void saveImageToSDNoScan(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        write(path, bitmap, quality);
    }

    private static void write(String path, Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap for " + path);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write " + path);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Tells the gallery about a newly saved picture.
     */
    public static void scanPhoto(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
