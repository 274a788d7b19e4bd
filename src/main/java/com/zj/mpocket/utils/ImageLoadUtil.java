/*
 * Wraps one shared Universal Image Loader instance for displaying remote images in ImageViews,
 * loading bitmaps, and checking URLs. configuration must run once before any load method, because
 * they all use the static imageLoader it sets. The display methods build per-call options through
 * constructDisplayOption, then either hand the URL to the loader or fall back to a placeholder
 * resource. The availability checks open plain URL connections on new threads and report through
 * the callback interfaces.
 */
package com.zj.mpocket.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zj.mpocket.R;

import java.io.File;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class ImageLoadUtil {

    public static final int MAX_POOL_THREAD_SIZE = 5;
    public static final int MAX_DISK_CACHE_FILE_COUNT = 100;
    /**
     * This is 30 × 1024 × 1024 = 31,457,280 bytes, used as the disk cache size limit in
     * configuration.
     */
    public static final int MAX_DISK_CACHE_FILE_SIZE = 30 * 1024 * 1024;
    /**
     * Stays null until configuration runs; every load method dereferences it directly.
     */
    public static com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;


    /**
     * 配置
     */
    public static void configuration(Context context) {
        // Only the first call builds and installs the configuration; later calls, even with
        // another Context, change nothing.
        if (imageLoader == null) {
            // LIFO processing starts the most recently requested image first. Denying multiple
            // sizes keeps one decoded size per URL in memory.
            ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheSize(MAX_DISK_CACHE_FILE_SIZE)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
            imageLoader = ImageLoader.getInstance();
        }
    }

    /**
     * 配置option
     */
    private static DisplayImageOptions constructDisplayOption(String url, int loadingResourceId, int emptyResourceId,
                                                              int failResourceId, boolean diskCache, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Disk caching is on for every call; the diskCache argument controls only memory caching.
        builder.cacheOnDisc(true);
        builder.cacheInMemory(diskCache);
        builder.resetViewBeforeLoading(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory but drops
        // transparency.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(false);
        // A 100 ms fade is the default, and it is replaced below when a custom displayer is
        // passed.
        builder.displayer(new FadeInBitmapDisplayer(100));
        if (null != displayer) {
            builder.displayer(displayer);
        }
        // A resource id of zero or less means no image for that state, so passing 0, as the
        // shorter loadImage overloads do for the empty and fail states, skips it.
        if (loadingResourceId > 0) {
            builder.showStubImage(loadingResourceId);
        }
        if (emptyResourceId > 0) {
            builder.showImageForEmptyUri(emptyResourceId);
        }
        if (failResourceId > 0) {
            builder.showImageOnFail(failResourceId);
        }
        return builder.build();
    }

    /**
     * 加载图片用户圆形头像样式
     */
    public static void loadImage(ImageView imageView, String url, ImageStyle style) {
        // A null style leaves 0, so there is no placeholder, and a URL that is not an image leaves
        // the view untouched.
        int defaultDrawable = 0;
        if (style == ImageStyle.USER_MEMBER || style == ImageStyle.CIRCLE_MEMBER) {
            defaultDrawable = R.drawable.icon_account;
        } else if (style == ImageStyle.PHOTO) {
            defaultDrawable = R.drawable.waterfall_default_4x3;
        }
        loadImage(imageView, url, defaultDrawable);
    }

    public static void loadImage(ImageView iv, String url, int defaultsource) {
        loadImage(iv, url, defaultsource, true);
    }

    public static void loadImageNoMemory(ImageView iv, String url, int defaultsource) {
        loadImage(iv, url, defaultsource, false);
    }

    public static void loadImage(ImageView iv, String url, int defaultsource, boolean cache) {
        loadImage(iv, url, defaultsource, 0, 0, cache, null);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView iv, String url, int defaultsource, int nullsource, int failsource,
                                 boolean cache, BitmapDisplayer displayer) {
        DisplayImageOptions options = constructDisplayOption(url, defaultsource, nullsource, failsource, cache,
                displayer);
        // The extension check is case-sensitive and needs the URL to end with it. "a.png" and
        // "a.PNG" pass, but "a.Png" and "a.png?x=1" do not. The contains test also lets through
        // URLs from one host that has no extension. URLs that fail the test skip the network and
        // only show the default resource.
        if (!StringUtils.isEmpty(url)
                && (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".JPG")
                || url.endsWith(".JPEG") || url.endsWith(".PNG") || url.contains("wx.qlogo.cn"))) {

            imageLoader.displayImage(url, iv, options);
        } else if (defaultsource != 0) {
            iv.setImageResource(defaultsource);
        }
    }

    /**
     * 异步下载图片 获得bitmap
     */
    public static void loadBitmapImage(String url, final ImageLoadInterface.ImageLoadCallBack callBack) {
        // No placeholders are set, and memory caching is on.
        DisplayImageOptions options = constructDisplayOption(url, 0, 0, 0, true, null);
        imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Runs only on success; a failed or cancelled load never calls the callback.
                callBack.callBack(loadedImage);
            }
        });
    }

    /**
     * 异步判断图片是否可以加载出来
     */
    public static void isImageAvailable(final String url, final ImageLoadInterface.ImageAvailableCallBack callBack) {
        // The connection blocks, so it runs on a new thread, and the callback is also called on
        // that background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.clallBack(connectImageUrl(url));
            }
        }).start();
    }

    /**
     * 选取可用的图片
     *
     * @param url1        url1
     * @param url2        url2
     * @param defaultUrl 默认图片
     */
    public static void chooseAvailableImage(final String url1, final String url2, final String defaultUrl,
                                            final ImageLoadInterface.ChooseImageCallBack callBack) {
        // The checks run one after another: url2 is tried only if url1 fails, and defaultUrl is
        // returned without being checked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String availableUrl = defaultUrl;
                if (connectImageUrl(url1)) {
                    availableUrl = url1;
                } else if (connectImageUrl(url2)) {
                    availableUrl = url2;
                }
                callBack.clallBack(availableUrl);
            }
        }).start();
    }

    /**
     * @param url 下载图片到缓存中
     */
    public static void loadImage(String url) {
        // Starts a load with no listener, so nothing is notified when it finishes.
        imageLoader.loadImage(url, null);
    }

    public static void loadImage(String url, ImageLoadingListener listener) {
        imageLoader.loadImage(url, listener);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView iv, String url, ImageLoadingListener listener) {
        // No options are passed here, so none of the placeholders or flags from
        // constructDisplayOption apply.
        imageLoader.displayImage(url, iv, listener);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView iv, String url, ImageLoadingListener listener, int defaultsource) {
        DisplayImageOptions options = constructDisplayOption(url, defaultsource, 0, 0, true, null);
        // Same extension test as the main display method, but without the host exception.
        if (!StringUtils.isEmpty(url)
                && (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".JPG")
                || url.endsWith(".JPEG") || url.endsWith(".PNG"))) {
            imageLoader.displayImage(url, iv, options, listener);
        } else if (defaultsource != 0) {
            iv.setImageResource(defaultsource);
        }
    }

    /**
     * 判断网络图片是否可以连接
     */
    private static boolean connectImageUrl(String urlString) {
        // Success means the stream could be opened. Any exception gives false, including a
        // malformed or null URL, and for HTTP an error status, because getInputStream throws on
        // it.
        boolean connection = true;
        try {
            URL url = new URL(urlString);
            // The stream is closed without reading the body, so the check does not download the
            // image.
            url.openConnection().getInputStream().close();
        } catch (Exception e) {
            connection = false;
        }
        return connection;
    }


    public static enum ImageStyle {
        CIRCLE_MEMBER, USER_MEMBER, PHOTO
    }

    /**
     * 网络图片回调
     */
    public interface ImageLoadInterface {
        public interface ImageAvailableCallBack {
            public void clallBack(boolean isAvailable);
        }

        public interface ChooseImageCallBack {
            public void clallBack(String availableUrl);
        }

        public interface ImageLoadCallBack {
            public void callBack(Bitmap bitmap);
        }

    }

    /**
     * 获取图片在本地的路径
     */
    public static String getPath4Url(Context context, String url) {
        // Builds the path from the app's own cache directory and the MD5 name; it does not check
        // that the file exists.
        File file = StorageUtils.getIndividualCacheDirectory(context);

        String fileName = getName4Url(url);
        return file.getAbsolutePath() + "/" + fileName;
    }

    /**
     * This is the same generator type configured as the disk cache's file name generator, so it
     * gives the same name for a given URL.
     */
    public static String getName4Url(String url) {
        Md5FileNameGenerator generator = new Md5FileNameGenerator();
        return generator.generate(url);
    }

}
