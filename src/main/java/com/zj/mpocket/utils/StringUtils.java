/*
 * Static string, number and validation helpers for an Android app. Blank checks treat null, the
 * literal "null" and whitespace-only text as empty. Parsers fall back to 0 or "0.00" instead of
 * throwing. Doubles are added, subtracted and multiplied through BigDecimal, and regex validators,
 * date reformatting and Chinese unit labels round out the set. Many helpers call isEmpty first, so
 * its idea of blank carries into them. There are no fields, so every method works only on its
 * arguments.
 */
package com.zj.mpocket.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String setTextColor(String str) {
        // Wraps str in an HTML font tag with a fixed orange color; the color shows only where the
        // caller renders the result as HTML.
        return "<font color=\"#EB8C24\">" + str + "</font>";
    }

    /**
     * Null, "", the four-character literal "null", and any string made only of newline, carriage
     * return, space or tab all count as empty. For example " \t" is empty, but " a" is not,
     * because 'a' reaches the default branch.
     */
    public static boolean isEmpty(String str) {
        if (str != null && !str.equals("") && !str.equals("null")) {
            for (int i = 0; i < str.length(); i++) {
                switch (str.charAt(i)) {
                    case '\n':
                    case '\r':
                    case ' ':
                    case '\t':
                        break;
                    default:
                        return false;
                }
            }
            // Reached only when every character was whitespace.
            return true;
        }
        return true;
    }

    public static boolean isEmptyOrZero(String str) {
        if (isEmpty(str) || str.equals("0")) {
            return true;
        }
        try {
            // Any numeric spelling of zero counts, so "0.00" gives true, while unparsable text
            // such as "abc" gives false rather than true.
            if (Double.valueOf(Double.parseDouble(str)).doubleValue() == 0.0d) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEmptyOrLess(String str, double limit) {
        if (isEmpty(str) || str.equals("0")) {
            return true;
        }
        try {
            // Compares numerically, so "0.5" with limit 1 gives true; non-numeric text gives
            // false.
            if (Double.parseDouble(str) < limit) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static double addDouble(double d1, double d2) {
        // Going through Double.toString gives the short decimal form, so 0.1 plus 0.2 comes out as
        // 0.3 rather than 0.30000000000000004. add, sub and mul follow the same steps.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    public static String getDataOrEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }

    public static String getString(String str) {
        // Only null and "null" are replaced; unlike getDataOrEmpty, whitespace-only text is
        // returned as is.
        return str != null && !str.equals("null") ? str : "";
    }

    public static String getInt(String s) {
        // Returns the text unchanged rather than a parsed number, so "" stays "".
        return (s == null || s.equals("null")) ? "0" : s;
    }

    public static int getInt2(String s) {
        if (isEmpty(s)) {
            return 0;
        }
        try {
            // Decimals such as "12.5" and values beyond the int range throw here and give 0.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String getDouble(String s) {
        if (isEmpty(s)) {
            return "0.00";
        }
        try {
            // Uses the default locale, so the decimal separator follows it; "3" gives "3.00".
            return String.format("%.2f", Double.valueOf(Double.parseDouble(s)));
        } catch (Exception e) {
            return "0.00";
        }
    }


    public static double getDouble2(String s) {
        if (isEmpty(s)) {
            return 0.00d;
        }
        try {

            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0.00d;
        }
    }


    public static String getDoubleFromDouble(Double s) {
        if (s == null) {
            return "0.00";
        }
        try {
            // Same two-decimal format as getDouble, applied to a boxed Double, with null giving
            // "0.00".
            return String.format("%.2f", s);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static boolean isMobileNO(String mobileNO) {
        boolean flag = false;
        try {
            // Because matches() needs the whole input, this accepts 11 digits starting 13, 14, 15
            // or 18, or "170" followed by 8 digits. Null input throws inside the try and gives
            // false.
            Pattern regex = Pattern.compile("^(1[3458][0-9]{9})|170[0-9]{8}$");

            Matcher matcher = regex.matcher(mobileNO);
            flag = matcher.matches();
        } catch (Exception e) {
        }
        return flag;
    }

    public static boolean isMyMobileNO(String mobileNO) {
        boolean flag = false;
        try {
            // Accepts any 11-digit string that starts with 1.
            Pattern regex = Pattern.compile("^(1[0-9]{10})$");

            Matcher matcher = regex.matcher(mobileNO);
            flag = matcher.matches();
        } catch (Exception e) {
        }
        return flag;
    }

    public static boolean isPrice(String number) {
        boolean flag = false;
        try {

            // Integer part is 0 or up to ten digits with no leading zero, plus at most two
            // decimals. "0.5" passes, while "01", "1." and "1.234" fail.
            Pattern regex = Pattern.compile("^(0|[1-9][0-9]{0,9})(\\.[0-9]{1,2})?$");

            Matcher matcher = regex.matcher(number);
            flag = matcher.matches();
        } catch (Exception e) {
        }
        return flag;
    }

    public static boolean isruleCodePrice(String rule, String number) {
        boolean flag = false;
        try {

            // rule is a caller-supplied pattern; bad syntax or null input is caught and gives
            // false.
            Pattern regex = Pattern.compile(rule);

            Matcher matcher = regex.matcher(number);
            flag = matcher.matches();
        } catch (Exception e) {
        }
        return flag;
    }

    public static final String convertDateString2(String str) {
        String year = "0000";
        String month = "00";
        String day = "00";
        String hour = "00";
        String minitues = "00";
        String second = "00";
        // Expects a 14-character yyyyMMddHHmmss string. Any other length, or null, yields
        // "0000-00-00  00:00:00", with two spaces between date and time.
        if (str != null && 14 == str.length()) {
            year = str.substring(0, 4);
            month = str.substring(4, 6);
            day = str.substring(6, 8);

            hour = str.substring(8, 10);
            minitues = str.substring(10, 12);
            second = str.substring(12, 14);
        }
        return year + "-" + month + "-" + day + "  " + hour + ":" + minitues + ":" + second;
    }

    public static final String convertDateString(String str) {
        String year = "0000";
        String month = "00";
        String day = "00";
        // Still needs all 14 characters, though only the first 8 are used.
        if (str != null && 14 == str.length()) {
            year = str.substring(0, 4);
            month = str.substring(4, 6);
            day = str.substring(6, 8);
        }
        return year + "-" + month + "-" + day;
    }

    public static String[] string2arry(String str) {
        if (isEmpty(str)) {
            // Returns null, not an empty array, for blank input; split drops trailing empty parts,
            // so "a,b," gives two elements.
            return null;
        }
        return str.split(",");
    }

    public static int indexOfarry(String[] array, String str) {
        if (isEmpty(str) || array == null) {
            // Returns 0 both for a match at index 0 and when nothing matches or the input is
            // blank, so callers cannot tell these apart.
            return 0;
        }
        for (int i = 0; i < array.length; i++) {
            if (str.equals(array[i])) {
                return i;
            }
        }
        return 0;
    }

    public static String[] moneyWithUnit(String[] arry) {
        // Works on a copy so the caller's array is untouched. A non-numeric entry throws and ends
        // the loop, leaving the converted earlier entries and the original later ones.
        String[] strings = arry.clone();
        try {
            for (int i = 0; i < strings.length; i++) {
                strings[i] = moneyWithUnit2(strings[i]);
            }
        } catch (Exception e) {
        }
        return strings;
    }

    public static String moneyWithUnit2(String str) {
        // Float.valueOf throws on null or non-numeric text. Values below 99 get 元, and above 99 up
        // to 999.x they are divided by 100 (百). Above 999 and below 10000 they are divided by 1000
        // (千), and above 9999 by 10000 (万). Exactly 99 matches no branch and is returned as given.
        // "2500" gives "2.5千" and "12000" gives "1.2万".
        float money = Float.valueOf(str);
        if (money < 99) {

            return subZeroAndDot(Float.toString(money)) + "元";
        } else if (99 < money && money < 1000) {
            return subZeroAndDot(Float.toString(money / 100)) + "百";
        } else if (999 < money && money < 10000) {
            return subZeroAndDot(Float.toString(money / 1000)) + "千";
        } else if (money > 9999) {
            return subZeroAndDot(Float.toString(money / 10000)) + "万";
        }
        return str;
    }

    public static String[] monthWithUnit(String[] arry) {
        String[] strings = arry.clone();
        for (int i = 0; i < strings.length; i++) {
            // Adds the month suffix to each copied entry; a null entry becomes "null个月".
            strings[i] += "个月";
        }
        return strings;
    }

    public static String subZeroAndDot(String s) {
        // Trims only when a dot appears after the first character: "1.50" becomes "1.5" and "2.0"
        // becomes "2". "100" and ".50" are left alone.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    public static String replaceDateZero(String s) {
        // The lazy 0+? matches one zero after each dot, so "1.05" becomes "1.5" but "1.005"
        // becomes "1.05".
        s = s.replaceAll("[.]0+?", ".");
        return s;
    }

    public static boolean isDouble(String number) {
        boolean flag = false;
        try {
            // Accepts positive integers with no leading zero, or decimals with one or two places.
            // "0", ".2" and "0.111" fail.
            Pattern regex = Pattern.compile("^(([1-9][0-9]*)|(([0]\\.\\d{1,2}|[1-9][0-9]*\\.\\d{1,2})))$");
            Matcher matcher = regex.matcher(number);
            flag = matcher.matches();
        } catch (Exception e) {
        }
        return flag;
    }

    public static void main(String[] args) throws Exception {
        // Prints the samples to standard output: false, true, true, false, false, false.
        String[] strs = {"0.111", "1.2", "1", "8.66666660", ".2", "0"};
        for (String s : strs) {
            System.out.println(s + ":" + isDouble(s));
        }
    }

    public static void setSpanColor(TextView tv, int color, String s) {
        String ss = tv.getText().toString();
        if (s != null && s.length() > 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(ss);
            int from = 0;
            for (int i = 0; i < s.length(); i++) {
                // Matches the characters of s in order through the text, each search starting
                // after the previous hit, and colors each hit as one character. A character that
                // is not found is skipped and the position stays. With text "abcabc" and s "ca",
                // indexes 2 and 3 are colored.
                int index = ss.indexOf(s.charAt(i), from);
                if (index >= 0) {
                    from = index + 1;
                    style.setSpan(new ForegroundColorSpan(color), index, from, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Text is replaced only when s is non-empty; otherwise the TextView is left untouched.
            tv.setText(style);
        }
    }

    /***
     *
     * @param maxStr
     * @param minStr
     * @return 任一为空返回 false；maxStr<minStr 则返回true
     */
    public static boolean compare(String maxStr, String minStr) {
        if (isEmpty(maxStr) || isEmpty(minStr)) {
            return false;
        }
        double max = 0d;
        double min = 0d;
        try {
            max = Double.parseDouble(maxStr);
            min = Double.parseDouble(minStr);
        } catch (Exception e) {
            // A parse failure is logged and counts as not smaller.
            LogUtil.error(e.toString());
            return false;
        }
        if (max >= min) {
            return false;
        } else {
            return true;
        }
    }

    /***
     *
     * @param maxStr
     * @param minStr
     * @return 任一为空返回 true；maxStr<=minStr 则返回true
     */
    public static boolean compare2(String maxStr, String minStr) {
        if (isEmpty(maxStr) || isEmpty(minStr)) {
            return true;
        }
        double max = 0d;
        double min = 0d;
        try {
            max = Double.parseDouble(maxStr);
            min = Double.parseDouble(minStr);
        } catch (Exception e) {
            // Unlike blank input, which gives true, unparsable numbers give false.
            return false;
        }
        if (max > min) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isWebAddress(String s) {
        if (s != null) {
            String regEx = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s);
            return m.matches();
        } else {
            return false;
        }
    }

    public static boolean containDecimal(String s) {
        if (s != null) {


            // An optional sign, then a required dot with digits on at least one side: "1.", ".5"
            // and "-2.3" match, "12" does not.
            String regEx = "[-+]{0,1}\\d+\\.\\d*|[-+]{0,1}\\d*\\.\\d+";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s);
            return m.matches();
        } else {
            return false;
        }
    }

    public static boolean isChina(String s) {
        if (s != null) {
            // Two to four characters from the U+4E00 to U+9FA5 CJK range and nothing else.
            String regEx = "^([\\u4E00-\\u9FA5]{2,4})$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s);
            return m.matches();
        } else {
            return false;
        }
    }

    public static boolean isEightNum(String s) {
        if (s != null) {
            // Exactly eight ASCII digits.
            String regEx = "^([0-9]{8})$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s);
            return m.matches();
        } else {
            return false;
        }
    }

    public static boolean isAboveFiveNumAndEng(String s) {
        if (s != null) {
            // At least 8 letters or digits; the lookahead rejects all-digit and all-letter
            // strings, so both kinds must appear.
            String regEx = "^(?!(?:\\d+|[a-zA-Z]+)$)[\\da-zA-Z]{8,}$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s);
            return m.matches();
        } else {
            return false;
        }
    }

    public static double mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }
    /**
     * Encodes with the platform default charset and decodes with newCharset, so the text changes
     * only when the two charsets differ; null is returned as is.
     */
    private static String changeCharSet(String str,String newCharset)
            throws UnsupportedEncodingException {
        if(str!=null){
            //用默认字符编码取得字符串的字节。
            byte[] bs=str.getBytes();
            //用新的字符编码生成字符串
            return new String(bs,newCharset);
        }
        return str;
    }

    public static String toUTF8(String str) {
        String result = str;
        try {
            // If the charset is unsupported, the original str is returned.
            result = changeCharSet(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String toNegativeAmount(String amount){

        if (isEmpty(amount)){
            return "";
        }
        if (amount.contains("-")){
            // Keeps only the text between the first and second hyphen: "-12.5" becomes "-￥12.5",
            // and "10-20" becomes "-￥20".
            amount = "￥"+amount.split("-")[1];
            amount = "-"+amount;
        }else {
            // Amounts without a hyphen just get the currency sign prefixed: "12" becomes "￥12".
            amount = "￥"+amount;
        }


        return amount;
    }

}
