/*
 * Pages through full-size, zoomable photos, one PhotoView per address in photoUrls. All the views
 * are created, and their loading started, in the constructor rather than when a page is shown.
 * instantiateItem and destroyItem only attach and detach these prebuilt views by position, so each
 * image is fetched once per adapter. A tap on a shown photo goes to the image click listener, and
 * a failed load of an /appPic photo goes to the fail listener.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class BigPhotoAdapter extends PagerAdapter {
    List<View> photoViews = new ArrayList<>();
    private OnImageClickListener imageClickListener;
    BizService bizService;
    ArrayList<String> photoUrls;
    Context context;
    private OnPicDownFailListener onPicDownFailListener;

    public BigPhotoAdapter(Context context, final ArrayList<String> photoUrls, BizService bizService,OnPicDownFailListener onPicDownFailListener) {
        this.photoUrls = photoUrls;
        this.context = context;
        this.bizService = bizService;
        this.onPicDownFailListener = onPicDownFailListener;
        for (final String photoUrl : photoUrls) {
            final PhotoView photoView = new PhotoView(context);
            // Addresses starting with /appPic get Constant.COS_PRIVATE in front and the sign from
            // bizService as a query value, so /appPic/a.jpg becomes COS_PRIVATE +
            // /appPic/a.jpg?sign= + the sign. Addresses starting with http are used as they are,
            // and any other address gets Constant.IMG_HEADER in front.
            if (photoUrl.startsWith("/appPic"))
                ImageLoadUtil.loadImage(photoView, Constant.COS_PRIVATE + photoUrl + "?sign=" + bizService.getSign(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The fail listener is called without a null check, so it must be given
                        // whenever any address starts with /appPic.
                        photoView.setImageResource(R.drawable.waterfall_default_4x3);
                        BigPhotoAdapter.this.onPicDownFailListener.onPicDownFail();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        photoView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            else if (photoUrl.startsWith("http"))
                ImageLoadUtil.loadImage(photoView, photoUrl, ImageLoadUtil.ImageStyle.PHOTO);
            else
                ImageLoadUtil.loadImage(photoView, Constant.IMG_HEADER + photoUrl, ImageLoadUtil.ImageStyle.PHOTO);
            photoViews.add(photoView);
        }
    }

    @Override
    public int getCount() {
        // One view is built per address, so this count always matches photoViews.
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; it stays in photoViews, so returning to the page reattaches
        // it with its image already loaded.
        container.removeView(photoViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(photoViews.get(position));
        ((PhotoView) photoViews.get(position)).setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                imageClickListener.onImageClick();
            }
        });
        return photoViews.get(position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    public interface OnPicDownFailListener {
        void onPicDownFail();
    }

}
