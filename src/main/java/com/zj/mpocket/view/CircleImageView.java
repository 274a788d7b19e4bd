package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image (member avatars): CircleAccountImageView, which crops its drawable to a circle.
 */
public class CircleImageView extends CircleAccountImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
