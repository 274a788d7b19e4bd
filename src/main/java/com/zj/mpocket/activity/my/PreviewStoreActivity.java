/*
 * Builds a read-only preview of store content from a list of ContentModel objects passed in the
 * intent under "contentsList". Each model becomes one inflated layout_store block, appended to
 * llContain in list order. A block holds up to six sections in a fixed order: title, title image,
 * first description, first image, second description, second image. Each section is skipped when
 * its field is empty. Images come from the shared ImageLoader with caching turned off, and
 * BaseActivity's hooks supply the layout, the title, the back button and a menu id of 0.
 */
package com.zj.mpocket.activity.my;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.ContentModel;
import com.zj.mpocket.utils.CommonUtil;

import java.util.List;

// 店铺预览
@Deprecated
public class PreviewStoreActivity extends BaseActivity {
    /**
     * Assigned in initViews from ImageLoader.getInstance() and used for every image in the
     * preview.
     */
    ImageLoader imageLoader;
    /**
     * Decode target shared by every displayImage call, set to 800x450 in initViews.
     */
    ImageSize imageSize;
    DisplayImageOptions displayOptions;

    @BindView(R.id.llContain)
    LinearLayout llContain;

    @Override
    protected void initViews() {
        // Caching is off both in memory and on disk, so each image is fetched again whenever the
        // preview opens. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves
        // bitmap memory but drops alpha.
        displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(false).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).
                build();
        // An 800x450 (16:9) target lets the loader decode a downsampled bitmap rather than the
        // full-size source.
        imageSize = new ImageSize(800, 450);

        // The cast is unchecked, so the caller must store a serializable List<ContentModel> under
        // exactly this key.
        List<ContentModel> contentsList = (List<ContentModel>) getIntent().getSerializableExtra("contentsList");

        imageLoader = ImageLoader.getInstance();

        for (int i = 0; i < contentsList.size(); i++) {
            ContentModel model = contentsList.get(i);
            // Inflated with no parent, so the XML root's layout attributes are ignored and addView
            // later gives the block the container's default params.
            LinearLayout layout_store = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_store, null);
            // The order of these checks is the order the sections appear on screen.
            if (!CommonUtil.isEmpty(model.getTitle())) {
                LinearLayout layout_title = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_title_textview, null);
                TextView textView = (TextView) layout_title.findViewById(R.id.textView);
                textView.setText(model.getTitle());
                layout_store.addView(layout_title);
            }
            if (!CommonUtil.isEmpty(model.getTitle_url())) {
                LinearLayout contentImage = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_store_image, null);
                ImageView imageView = (ImageView) contentImage.findViewById(R.id.imageView);
                // The model holds a relative path, and Constant.IMG_HEADER is prefixed to form the
                // full URL. The two nulls leave out the loading and progress listeners.
                imageLoader.displayImage(Constant.IMG_HEADER + model.getTitle_url(), new ImageViewAware(imageView), displayOptions, imageSize, null, null);
                layout_store.addView(contentImage);
            }
            if (!CommonUtil.isEmpty(model.getTitle_desc1())) {
                // Both description fields reuse the layout_title_des layout, while the main title
                // uses layout_title_textview.
                LinearLayout layout_title = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_title_des, null);
                TextView textView = (TextView) layout_title.findViewById(R.id.textView);
                textView.setText(model.getTitle_desc1());
                layout_store.addView(layout_title);
            }
            if (!CommonUtil.isEmpty(model.getTitle_desc_url1())) {
                String title_desc_url1 = model.getTitle_desc_url1();
                LinearLayout contentImage = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_store_image, null);
                ImageView imageView = (ImageView) contentImage.findViewById(R.id.imageView);
                imageLoader.displayImage(Constant.IMG_HEADER + title_desc_url1, new ImageViewAware(imageView), displayOptions, imageSize, null, null);
                layout_store.addView(contentImage);
            }

            if (!CommonUtil.isEmpty(model.getTitle_desc2())) {
                LinearLayout layout_title = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_title_des, null);
                TextView textView = (TextView) layout_title.findViewById(R.id.textView);
                textView.setText(model.getTitle_desc2());
                layout_store.addView(layout_title);
            }
            if (!CommonUtil.isEmpty(model.getTitle_desc_url2())) {
                String title_desc_url2 = model.getTitle_desc_url2();
                LinearLayout contentImage = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_store_image, null);
                ImageView imageView = (ImageView) contentImage.findViewById(R.id.imageView);
                imageLoader.displayImage(Constant.IMG_HEADER + title_desc_url2, new ImageViewAware(imageView), displayOptions, imageSize, null, null);
                layout_store.addView(contentImage);
            }

            // The block is appended even when every field is empty, which leaves an empty
            // container in the list.
            llContain.addView(layout_store);
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_store;
    }

    @Override
    protected int getTitleResId() {
        return R.string.preview_store;
    }

    @Override
    protected int getMenuResId() {
        // Returns 0 instead of a menu resource id.
        return 0;
    }
}
