/*
 * Image view that draws its bitmap clipped to an oval filling the view, plus a stroked circular
 * border in a fixed red, 5 pixels wide. onDraw replaces ImageView's drawing: for a bitmap drawable
 * it copies the bitmap, masks it into an oval with getCroppedRoundBitmap and draws the border with
 * drawBorder. setImageBitmap remembers the bitmap so recycle can free it.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleAccountImageView extends ImageView {
    Bitmap bitmap;
    private int mBorderWidth = 5;
    private int mBorderColor = Color.parseColor("#ce000d");

    public CircleAccountImageView(Context context) {
        super(context);
    }

    public CircleAccountImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleAccountImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super.onDraw is never called, so whenever a check below returns, the view draws nothing. A
     * zero size, nine-patch and other non-bitmap drawables, and null or recycled bitmaps are all
     * skipped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        measure(0, 0);
        if (drawable.getClass() == NinePatchDrawable.class)
            return;
        if (!(drawable instanceof BitmapDrawable))
            return;
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        if (b == null || b.isRecycled())
            return;
        // A mutable ARGB_8888 copy is made on every draw. It is a local that hides the field, so
        // recycle does not touch it.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
        int w = getWidth();
        int h = getHeight();
        Bitmap roundBitmap = getCroppedRoundBitmap(bitmap, w, h);
        canvas.drawBitmap(roundBitmap, 0, 0, null);
        drawBorder(canvas, w, h);
    }

    /**
     * Only a bitmap passed to setImageBitmap is held in the field. Images set by resource or
     * drawable leave it null, and then this does nothing.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            setImageBitmap(null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getCroppedRoundBitmap(Bitmap bmp, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // The oval is inset by the border width minus 2. For example, a 100x100 view gives a
        // borderSize of 3 and an oval spanning 3 to 97.
        int borderSize = mBorderWidth == 0 ? 0 : mBorderWidth - 2;
        RectF rect = new RectF(borderSize, borderSize, width - borderSize, height - borderSize);
        canvas.drawOval(rect, paint);

        // SRC_IN keeps the bitmap only where the oval was painted, with the bitmap scaled into the
        // oval's rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, null, rect, paint);

        return output;
    }

    private void drawBorder(Canvas canvas, int width, int height) {
        if (mBorderWidth == 0) return;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(mBorderColor);
        paint.setStrokeWidth(mBorderWidth);
        // The radius uses only the width. For example, a width of 100 gives a centre at 50 and a
        // radius of 45, with the 5-pixel stroke spanning 42.5 to 47.5.
        canvas.drawCircle((width >> 1), (height >> 1), (width >> 1) - mBorderWidth, paint);
    }
}
