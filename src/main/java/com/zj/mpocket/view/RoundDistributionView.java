/*
 * Draws a filled pie chart: a background disc, then one wedge per entry in colors, each sized by
 * its percent and labelled with its name and percent. The constructor sets empty three-slot names,
 * zero percents and three default colours, then reads text colour, text size and start angle from
 * RoundProgressBar attributes. onDraw reads the name and percent arrays at each colors index, so
 * both must be at least as long as colors. The setters only store values and do not redraw, and
 * setTextColor and setTextSize do not change textPaint, which is configured once in the
 * constructor.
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
public class RoundDistributionView extends View {
    private Paint paint;
    private Paint textPaint;

    /**
     * Replaced in the constructor by the three-slot arrays below.
     */
    private String[] distributionStrings = {"", "", "", ""};
    private int[] distributionPercents = {0, 0, 0, 0};

    private String[] nameDistribution = {"", "", ""};
    private int[] percentDistribution = {0, 0, 0};
    /**
     * Holds resource ids only until the constructor calls setColors with resolved colour values,
     * which paint.setColor needs.
     */
    private int[] colors = new int[]{R.color.my_round_red, R.color.my_round_red, R.color.my_round};
    private int textColor;
    private float textSize;
    private int beginDegree;

    public RoundDistributionView(Context context) {
        this(context, null);
    }

    public RoundDistributionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundDistributionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.my_round));

        setDistributionStrings(nameDistribution);
        setDistributionPercents(percentDistribution);
        setColors(new int[]{getResources().getColor(R.color.my_round_red), getResources().getColor(R.color.my_round_red), getResources().getColor(R.color.my_round)});
        // Attributes are read by their index in the RoundProgressBar styleable: 1 is the text
        // colour, 2 is the text size (default 16 pixels) and 0 is the start angle (default 0).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        textColor = ta.getColor(1, getResources().getColor(R.color.my_round));
        textSize = ta.getDimension(2, 16);
        beginDegree = ta.getInt(0, 0);
        ta.recycle();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both centre coordinates and the radius, so the chart assumes a
        // square view; a 300x300 view gives centre (150,150) and radius 150.
        int center = getWidth() / 2;//获取圆心的x坐标
        paint.setStyle(Paint.Style.FILL);// 设置实心
        paint.setAntiAlias(true);// 设置抗锯齿
        // The background uses paint's current colour, which is my_round on the first draw and the
        // last wedge's colour on later draws; any share the percents leave uncovered shows it.
        canvas.drawCircle(center, center, center, paint);// 绘制圆圈，进度条背景
        Log.e("log", center + "");
        RectF oval = new RectF(center - center, center - center, center
                + center, center + center); // 用于定义的圆弧的形状和大小的界限
        paint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充并描边
        int percentSum = 0;//截至当前扇区的百分比总和
        int percentFrontSum = 0;//previous percent total;
        // percentFrontSum totals the percents before this index, and percentSum adds this index's
        // own. With percents {20,30,50}, index 1 gets a front sum of 20 and a running sum of 50.
        for (int index = 0; index < colors.length; index++) {
            paint.setColor(colors[index]);
            percentSum = 0;
            percentFrontSum = 0;
            for (int j = 0; j < index; j++) {
                percentSum += distributionPercents[j];
                percentFrontSum += distributionPercents[j];
            }
            percentSum += distributionPercents[index];
            //根据进度画圆弧
            canvas.drawArc(oval, beginDegree + 360 * percentFrontSum / 100, distributionPercents[index] * (360) / 100, true,
                    paint);
            textPaint.setStrokeWidth(0);// 设置描边宽度
            textPaint.setTypeface(Typeface.MONOSPACE); // 设置字体
            String nameDis = distributionStrings[index] + ":" + distributionPercents[index] + "%";
            float textWidth = textPaint.measureText(nameDis);// 测量字体宽度，我们需要根据字体的长度设置（百分比显示的位置）

            // Midpoint angle of the wedge: beginDegree + 360*(20+50)/2/100 = +126, halfway between
            // 72 and 180.
            int textMidDegree = beginDegree + 360 * (percentFrontSum + percentSum) / 2 / 100;//中间指针的方向
            // Centres the label horizontally at half the radius along the mid angle; adding
            // textSize/2 to y shifts the baseline down so the text sits roughly centred on that
            // point.
            canvas.drawText(nameDis, (float) (center - textWidth / 2.0 + center *
                            Math.cos(Math.toRadians(textMidDegree)) / 2),
                    (float) (center + textSize / 2.0 + center * Math.sin(Math.toRadians(textMidDegree)) / 2), textPaint); // 画出进度百分比
        }
    }

    public int[] getColors() {
        return colors;
    }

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

    public void setDistributionPercents(int[] distributionPercents) {
        this.distributionPercents = distributionPercents;
    }
}
