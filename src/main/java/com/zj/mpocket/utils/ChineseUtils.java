package com.zj.mpocket.utils;

/**
 * Numbers in Chinese numerals.
 */
public class ChineseUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 0 to 9999 in Chinese numerals: 3 gives 三, 10 gives 十, 12 gives 十二, 105 gives 一百零五;
     * other numbers are returned as digits.
     */
    public static String formatInteger(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number == 0) {
            return DIGITS[0];
        }
        String digits = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            // 10 to 19 are read 十, 十一 ... without a leading 一
            if (!(d == 1 && unit == 1 && i == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
