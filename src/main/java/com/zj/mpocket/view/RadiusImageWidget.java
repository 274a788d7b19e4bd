/*
 * Clips the image to a rounded rectangle the size of the view and can stroke a border along the
 * same outline. The setters turn dp into pixels with the screen density and store them in radii
 * and borderWidth; onDraw rebuilds the path from these on every draw.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：画图前按圆角裁剪（默认四角 8dp），可设各角圆角、边框宽度和颜色。
 */
public class RadiusImageWidget extends ImageView {

    private final float density;
    /**
     * Path.addRoundRect takes an x and y radius per corner, clockwise from top left, so eight
     * slots.
     */
    private final float[] radii = new float[8];
    private float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        setCornerRadiiDP(8, 8, 8, 8);
    }

    /** 各角圆角（dp）：左上、右上、右下、左下 */
    public void setCornerRadiiDP(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] dp = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Both slots of a corner get the same value, e.g. topLeft 8dp at density 2 sets
            // radii[0] and radii[1] to 16.
            radii[2 * i] = radii[2 * i + 1] = dp[i] * density;
        }
        invalidate();
    }

    /** 边框宽度（dp），0 为无边框 */
    public void setBorderWidthDP(int width) {
        borderWidth = width * density;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore confine the clip to the image so the border drawn after it is not cut.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps the border
            // inside the view, e.g. a 4px border on a 100px view runs along 2..98.
            rect.inset(borderWidth / 2, borderWidth / 2);
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, borderPaint);
        }
    }
}
