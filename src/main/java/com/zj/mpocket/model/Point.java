/*
 * Holds a rank id, a level name and two point values as strings. The two point getters turn the
 * stored text into a display string, shortening values above 10000 to ten-thousands with one
 * decimal and the 万 suffix, and they log the result through LogUtil.
 */
package com.zj.mpocket.model;

import com.zj.mpocket.utils.LogUtil;

import java.io.Serializable;
import java.math.BigDecimal;

//积分
public class Point implements Serializable {
    //等级编号
    private String rankId;
    //总积分
    private String totalPoint;
    //等级名称
    private String levelName;
    //当前积分
    private String currentPoint;

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    /**
     * For "12345", 12345 / 10000 = 1.2345, which rounds to 1.2 and returns "1.2万"; "30000" returns
     * "3.0万". Values of 10000 or less return the original text, null returns "0", and text that
     * Float.parseFloat cannot read throws NumberFormatException.
     */
    public String getTotalPoint() {
        if (totalPoint != null) {
            String finalPoint = totalPoint;
            float value = Float.parseFloat(totalPoint);
            if (value > 10000) {
                //保留一位小数
                finalPoint = formatDouble1(value / 10000) + "万";
            }
            LogUtil.log("处理后的 累计积分 为 finalPoint:" + finalPoint);
            return finalPoint;
        }
        return "0";

    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Applies the same conversion and the same null fallback to currentPoint.
     */
    public String getCurrentPoint() {
        if (currentPoint != null) {
            String finalPoint = currentPoint;
            float value = Float.parseFloat(currentPoint);
            if (value > 10000) {
                finalPoint = formatDouble1(value / 10000) + "万";
            }
            LogUtil.log("处理后的 当前积分 为 finalPoint:" + finalPoint);
            return finalPoint;
        } else {
            return "0";
        }

    }

    public void setCurrentPoint(String currentPoint) {
        this.currentPoint = currentPoint;
    }

    /**
     * Rounds d half-up to one decimal place through BigDecimal, then converts back to a double for
     * string concatenation.
     */
    private double formatDouble1(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
