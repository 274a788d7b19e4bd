/*
 * Image view that gives press feedback by animating its own scale. A touch down shrinks it to 80%
 * on both axes, and a release or cancel grows it back, each over 500 ms. onTouchEvent only starts
 * the animations and then defers to ImageView, so click handling and the return value are
 * unchanged.
 */
package com.zj.mpocket.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AniImageView extends ImageView {

    public AniImageView(Context context) {
        super(context);
    }

    public AniImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AniImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * scaleX and scaleY run in one AnimatorSet so both axes stay in step; each call builds a new
     * set rather than reusing one.
     */
    public void startDownAnimation() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.8f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.8f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXAnimator, scaleYAnimator);
        animSet.setDuration(500);
        animSet.start();
    }

    /**
     * The explicit start value of 0.8 means a release before the shrink finishes snaps the view to
     * 0.8 and then grows it to 1.
     */
    public void startUpAnimation() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXAnimator, scaleYAnimator);
        animSet.setDuration(500);
        animSet.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Move events start nothing. A gesture that ends in ACTION_CANCEL, for example when a
        // parent takes over the touch, still restores full size.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startDownAnimation();
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startUpAnimation();
        }
        return super.onTouchEvent(event);
    }


    private void scaleTo(float scale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setScaleX(scale);
            setScaleY(scale);
        } else {
            float preScale = 1.0f;
            if (getTag(Integer.MIN_VALUE) != null) {
                preScale = (Float) getTag(Integer.MIN_VALUE);
            }
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = (int) (lp.width / preScale * scale);
            lp.height = (int) (lp.height / preScale * scale);
            setTag(Integer.MIN_VALUE, scale);
        }
    }
}
