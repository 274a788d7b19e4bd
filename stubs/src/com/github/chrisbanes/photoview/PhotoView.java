/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes.photoview), which no registry serves: a zoomable
 * ImageView. The zooming is the served PhotoView 1.2.4's (uk.co.senab.photoview), which this
 * extends; only the tap listener takes the newer form.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        super.setOnPhotoTapListener(listener == null ? null : new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap(PhotoView.this, x, y);
            }
        });
    }
}
