/*
 * Draws one dot per page of the attached ViewPager's adapter plus a selected marker over them. It
 * listens to the pager for page and adapter changes; selectedPosition and positionOffset say where
 * the marker is and are updated on every scroll frame in interactive mode or only when a page is
 * selected otherwise. onMeasure sizes the view from the page count, radius and spacing, and onDraw
 * centres the row of dots, drawing the marker as a circle or, for THIN_WORM, a stretched rounded
 * bar.
 */
package com.zj.mpocket.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zj.mpocket.view.indicator.animation.AnimationType;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页用选中颜色。
 * 页数取自 ViewPager 的 adapter，随翻页重绘。
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF worm = new RectF();
    private ViewPager viewPager;
    private int radius;
    private int padding;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private AnimationType animationType;
    private boolean interactiveAnimation;
    /**
     * Page the marker starts from; with positionOffset, the fraction 0..1 of the way to the next
     * page.
     */
    private int selectedPosition;
    private float positionOffset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dpToPx(6);
        padding = dpToPx(8);
    }

    /**
     * Detaches from the previous pager first, so the indicator listens to one pager at most;
     * passing null only detaches, and getCount then gives 0 dots.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            selectedPosition = pager.getCurrentItem();
        }
        positionOffset = 0;
        // requestLayout because the width depends on the page count.
        requestLayout();
        invalidate();
    }

    //点的半径，单位 dp
    public void setRadius(int radiusDp) {
        radius = dpToPx(radiusDp);
        requestLayout();
        invalidate();
    }

    //点与点之间的间距，单位 dp
    public void setPadding(int paddingDp) {
        padding = dpToPx(paddingDp);
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
        invalidate();
    }

    //为 true 时选中点跟随手指滑动，否则翻页完成后才移动
    public void setInteractiveAnimation(boolean interactive) {
        interactiveAnimation = interactive;
    }

    /**
     * With no pager or no adapter the count is 0, and onDraw draws nothing.
     */
    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // E.g. 3 pages, radius 12px, spacing 16px and no view padding: 3*24 + 2*16 = 104px wide
        // and 24px high; with no pages only the view padding is left.
        int width = count * 2 * radius + Math.max(0, count - 1) * padding + getPaddingLeft() + getPaddingRight();
        int height = 2 * radius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + padding;
        // left is the centre of the first dot with the row centred in the view, e.g. 104px of dots
        // in a 200px view gives (200 - 104) / 2 + 12 = 60.
        float left = (getWidth() - (count * 2 * radius + (count - 1) * padding)) / 2f + radius;
        float cy = getHeight() / 2f;
        paint.setColor(unselectedColor);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, paint);
        }
        paint.setColor(selectedColor);
        float from = left + selectedPosition * step;
        // Without interactive mode the offset is always 0, and on the last page it is forced to 0
        // so the marker never moves past the final dot.
        float offset = interactiveAnimation && selectedPosition < count - 1 ? positionOffset : 0;
        if (animationType == AnimationType.THIN_WORM) {
            //前半程头部伸向下一个点，后半程尾部跟上，移动时高度为点的一半
            float head = from + step * Math.min(1f, offset * 2);
            // E.g. at offset 0.25 the head is half a step ahead and the tail still at from; at
            // 0.75 the head has reached the next dot and the tail is halfway; at 0 both sit on
            // from.
            float tail = from + step * Math.max(0f, offset * 2 - 1);
            // The bar is half height only while moving, so at rest it is a full dot; using half as
            // the corner radius rounds its ends.
            float half = offset == 0 ? radius : radius / 2f;
            worm.set(tail - radius, cy - half, head + radius, cy + half);
            canvas.drawRoundRect(worm, half, half, paint);
        } else {
            // With no type set the dot slides linearly, e.g. offset 0.5 puts it midway between two
            // dots.
            canvas.drawCircle(from + step * offset, cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // position is the left of the two visible pages, so offset 0..1 runs toward the next page;
        // dragging back gives position - 1 with a falling offset.
        if (interactiveAnimation) {
            selectedPosition = position;
            positionOffset = offset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // In interactive mode onPageScrolled already tracks the position, so this is skipped.
        if (!interactiveAnimation) {
            selectedPosition = position;
            positionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //换了 adapter，页数随之改变
    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // Resets to the pager's current page and remeasures, since the page count may have
        // changed.
        selectedPosition = pager.getCurrentItem();
        positionOffset = 0;
        requestLayout();
        invalidate();
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
