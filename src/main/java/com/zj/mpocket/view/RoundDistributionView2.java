/*
 * Draws a pie chart: a full circle in one resource colour, then one filled wedge per entry of
 * colors, each sized by the matching percentage and labelled with its name and percentage. The
 * constructor loads names, percentages and colours from resource arrays and reads start angle,
 * text colour and text size from the RoundProgressBar styled attributes. The setters only replace
 * fields and do not request a redraw. onDraw walks colors and reads the name and percentage arrays
 * at the same index, so both must be at least as long as colors.
 */
package com.zj.mpocket.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zj.mpocket.R;

@SuppressLint("ResourceAsColor")
public class RoundDistributionView2 extends View {
    private String[] distributionStrings = new String[]{"", "", "", ""};// 各区域的名称
    private int[] distributionPercents = new int[]{0, 0, 0, 0};// 各个区域所占的百分比
    private int[] colors = new int[]{R.color.my_round_red, R.color.my_round_red, R.color.my_round};// 各区域颜色

    private int beginDegree;// 从圆环什么位置开始展示
    private int textColor;
    private float textSize;
    private Paint textPaint;
    private Paint paint = new Paint();

    public RoundDistributionView2(Context context) {
        this(context, null);
    }

    public RoundDistributionView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundDistributionView2(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(getResources().getColor(R.color.my_round));
        setDistributionStrings(getResources().getStringArray(
                R.array.name_distribution));
        setDistributionPercents(getResources().getIntArray(
                R.array.percent_distribution));
        setColors(getResources().getIntArray(R.array.colors));
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        // 样式属性下标：0 起始角度，1 文字颜色，2 文字大小
        textColor = mTypedArray.getColor(1, getResources()
                        .getColor(R.color.my_round));
        // getDimension returns pixels, so 16 is used as a pixel size when the attribute is absent.
        textSize = mTypedArray.getDimension(2, 16);
        beginDegree = mTypedArray.getInt(0, 0);

        mTypedArray.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);// 设置文本大小
        textPaint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width sizes the circle, centred at (centre, centre), so it fills the top square
        // of the view whatever the height.
        int centre = getWidth() / 2;
        int radius = centre;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.my_round));
        canvas.drawCircle(centre, centre, radius, paint);
        Log.e("log", radius + "");
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // begin sums the percentages before i and end adds percentage i; with percents {25,
            // 35, 40}, wedge 1 gets begin 25 and end 60.
            int begin = 0;
            int end = 0;
            for (int j = 0; j < i; j++) {
                begin += distributionPercents[j];
                end += distributionPercents[j];
            }
            end += distributionPercents[i];
            // Integer division truncates: with beginDegree 0, wedge 1 starts at 360*25/100 = 90
            // and sweeps 360*35/100 = 126 degrees; useCenter true closes it to the centre.
            // Percentages summing under 100 leave background showing, over 100 wrap past 360 and
            // overlap.
            canvas.drawArc(oval, 360 * begin / 100 + beginDegree,
                    360 * distributionPercents[i] / 100, true, paint); // 画扇形
            // 画标识
            textPaint.setStrokeWidth(0);
            textPaint.setTypeface(Typeface.MONOSPACE);
            String text = distributionStrings[i] + ":"
                    + distributionPercents[i] + "%";
            float textWidth = textPaint.measureText(text);// 计算文字长度
            // The label centre sits at half the radius along the wedge's middle angle, for wedge 1
            // 360*85/2/100 = 153 degrees; subtracting half the text width centres it horizontally
            // and adding half the text size lowers the baseline so the text sits roughly on that
            // point.
            canvas.drawText(
                    text,
                    (float) (centre
                            - textWidth
                            / 2.0
                            + Math.cos(Math
                            .toRadians(360 * (begin + end) / 2 / 100 + beginDegree))
                            * centre / 2),
                    (float) (centre
                            + textSize
                            / 2.0
                            + Math.sin(Math
                            .toRadians(360 * (begin + end) / 2 / 100 + beginDegree))
                            * centre / 2), textPaint);// 画文字
        }

    }

    public int[] getColors() {
        return colors;
    }

    /**
     * paint.setColor receives these entries directly, so they must be ARGB colour values; the
     * array length sets how many wedges are drawn.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getBeginDegree() {
        return beginDegree;
    }

    /**
     * Added to every wedge start and label angle; on a Canvas 0 degrees points right and angles
     * grow clockwise.
     */
    public void setBeginDegree(int beginDegree) {
        this.beginDegree = beginDegree;
    }

    public String[] getDistributionStrings() {
        return distributionStrings;
    }

    public void setDistributionStrings(String[] distributionStrings) {
        this.distributionStrings = distributionStrings;
    }

    public int[] getDistributionPercents() {
        return distributionPercents;
    }

    /**
     * Entries are whole percentages of the full circle; the array is kept by reference and read on
     * every draw.
     */
    public void setDistributionPercents(int[] distributionPercents) {
        this.distributionPercents = distributionPercents;
    }
}
