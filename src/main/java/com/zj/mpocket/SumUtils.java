/*
 * Turns a decimal amount string into uppercase Chinese money words. convert rounds it to whole
 * cents, splits out yuan, jiao and fen, and passes the yuan to integer, which walks four-digit
 * groups from highest to lowest and inserts 零 for skipped places.
 */
package com.zj.mpocket;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount of money in uppercase Chinese, the way the payment voice reads it:
 * "12" gives 壹拾贰元整, "12.50" 壹拾贰元伍角, "10.05" 壹拾元零伍分, "0.05" 伍分.
 */
public class SumUtils {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    private SumUtils() {
    }

    public static String convert(String amount) {
        // Rounds half up to two places, so "12.345" becomes 1235 cents; a malformed string throws
        // NumberFormatException and a value beyond long throws ArithmeticException.
        long cents = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            sb.append(integer(yuan)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            return (yuan == 0 ? "零元" : sb.toString()) + "整";
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        }
        return sb.toString();
    }

    /** A whole number in groups of four digits, with one 零 for each run of missing places. */
    private static String integer(long n) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int g = GROUPS.length - 1; g >= 0; g--) {
            int group = (int) (n / pow10(4 * g) % 10000);
            if (group == 0) {
                // A zero group counts as a gap only after a higher group has been written, so the
                // next non-zero group starts with 零.
                zero = sb.length() > 0;
                continue;
            }
            // For 100005, group 10 writes 壹拾万; group 5 is below 1000, so 零伍 follows, giving 壹拾万零伍.
            if (sb.length() > 0 && (zero || group < 1000)) {
                sb.append("零");
            }
            zero = false;
            boolean gap = false;
            for (int u = 3; u >= 0; u--) {
                int d = (int) (group / pow10(u) % 10);
                if (d == 0) {
                    gap = true;
                    continue;
                }
                // Only a gap below a written digit of this group gets 零, so 1005 gives 壹仟零伍.
                if (gap && u < 3 && group / pow10(u + 1) > 0) {
                    sb.append("零");
                }
                gap = false;
                sb.append(DIGITS[d]).append(UNITS[u]);
            }
            sb.append(GROUPS[g]);
        }
        return sb.toString();
    }

    private static long pow10(int e) {
        long p = 1;
        for (int i = 0; i < e; i++) {
            p *= 10;
        }
        return p;
    }
}
