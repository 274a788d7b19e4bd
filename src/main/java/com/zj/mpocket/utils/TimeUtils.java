package com.zj.mpocket.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers. The server sends and takes times as yyyyMMddHHmmss (days as yyyyMMdd,
 * months as yyyyMM); the time picker hands over "yyyy-MM-dd HH:mm:ss" text. Text that cannot be
 * parsed gives "" (or 0 for milliseconds).
 */
public class TimeUtils {

    public static final String YMDHMS = "yyyyMMddHHmmss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String pattern, String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null", 0);
        }
        return new SimpleDateFormat(pattern).parse(time.trim());
    }

    /**
     * Reads text in the pattern from and writes it in the pattern to, "" when it does not parse.
     */
    private static String reformat(String to, String from, String time) {
        try {
            return format(to, parse(from, time));
        } catch (ParseException e) {
            return "";
        }
    }

    private static long millis(String pattern, String time) {
        try {
            return parse(pattern, time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A yyyyMMddHHmmss time in the given pattern, e.g. ("yyyy.MM.dd", "20200305120000") gives
     * "2020.03.05".
     */
    public static String getDate(String pattern, String time) {
        return reformat(pattern, YMDHMS, time);
    }

    /**
     * Milliseconds as yyyyMMddHHmmss, the form getTimeMillis reads back.
     */
    public static String getDate(long millis) {
        return format(YMDHMS, new Date(millis));
    }

    /**
     * Same as getDate(pattern, time): a yyyyMMddHHmmss income time in the given pattern.
     */
    public static String getIncomeDate(String pattern, String time) {
        return getDate(pattern, time);
    }

    /**
     * "yyyy-MM-dd HH:mm" text (the picker's text and the filter's labels) in the given pattern.
     */
    public static String getFormatDate(String pattern, String time) {
        return reformat(pattern, "yyyy-MM-dd HH:mm", time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text in the given pattern.
     */
    public static String getFormatDateSS(String pattern, String time) {
        return reformat(pattern, "yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * "yyyy-MM-dd" text in the given pattern.
     */
    public static String getY_M_DToYMDHMSDate(String pattern, String time) {
        return reformat(pattern, "yyyy-MM-dd", time);
    }

    /**
     * A yyyyMMddHHmmss time as 2020年03月05日.
     */
    public static String getNYRDate(String time) {
        return getDate("yyyy年MM月dd日", time);
    }

    /**
     * The time picker's "yyyy-MM-dd HH:mm:ss" text as 2020年03月05日.
     */
    public static String getNYRDateForTimeView(String time) {
        return getFormatDateSS("yyyy年MM月dd日", time);
    }

    /**
     * A message's yyyyMMddHHmmss time as shown in lists: 2020-03-05 12:30.
     */
    public static String getNotificationDate(String time) {
        return getDate("yyyy-MM-dd HH:mm", time);
    }

    /**
     * The yyyyMMddHHmmss time before which a notification goes out: 2020.03.05 12:30.
     */
    public static String getNoticeTime(String time) {
        return getDate("yyyy.MM.dd HH:mm", time);
    }

    public static String dateHm(Date date) {
        return format("HH:mm", date);
    }

    public static String dateToStr(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String dateToStrYYYYMMDDHHMMSS(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String dateToyyyyMMddHHmmss(Date date) {
        return format(YMDHMS, date);
    }

    /**
     * Now as yyyyMMddHHmmss.
     */
    public static String getCurrentTime() {
        return format(YMDHMS, new Date());
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getCurrentShortTime() {
        return format("yyyyMMdd", new Date());
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getStringDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Now as yyyy-MM-dd HH:mm.
     */
    public static String getStringDateMM() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getStringDateShort() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * Now in milliseconds, as text.
     */
    public static String getLongTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A "yyyy-MM-dd" day in milliseconds.
     */
    public static long getMillSecond(String time) {
        return millis("yyyy-MM-dd", time);
    }

    /**
     * A yyyyMMddHHmmss time in milliseconds.
     */
    public static long getMillSecondLong(String time) {
        return millis(YMDHMS, time);
    }

    /**
     * A yyyyMMddHHmmss time in milliseconds, 0 when empty or unreadable.
     */
    public static long getTimeMillis(String time) {
        return millis(YMDHMS, time);
    }

    /**
     * Whole days from date1 to date2 (negative when date2 is earlier).
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        return (int) ((date2.getTime() - date1.getTime()) / (1000L * 3600 * 24));
    }

    /**
     * The yyyyMMddHHmmss start plus the given number of days, in milliseconds; 0 when either
     * does not read.
     */
    public static long getNextDayTimeMillis(String time, String days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(YMDHMS, time));
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days.trim()));
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The day the given number of months from today ends on, as yyyy.MM.dd.
     */
    public static String getNextMonthTime(String months) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, Integer.parseInt(months.trim()));
            return format("yyyy.MM.dd", calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The day num days before today, as yyyyMMdd (the server's settle_date).
     */
    public static String getYMDBeforeNum(int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -num);
        return format("yyyyMMdd", calendar.getTime());
    }

    /**
     * The month num months before this one, as yyyyMM.
     */
    public static String getYMBeforeNum(int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -num);
        return format("yyyyMM", calendar.getTime());
    }

    /**
     * The first day of last month, as yyyyMMdd.
     */
    public static String getBeforeFirstMonthdate() {
        return getYMBeforeNum(1) + "01";
    }

    /**
     * The first day of a month (1 to 12), as yyyyMMdd.
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return format("yyyyMMdd", calendar.getTime());
    }

    /**
     * The last day of a month (1 to 12), as yyyyMMdd.
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, getMaxDateInMonth(year, month - 1));
        return format("yyyyMMdd", calendar.getTime());
    }

    /**
     * The number of days of a month given as a Calendar month (0 to 11).
     */
    public static int getMaxDateInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The start of a picked day (month 0 to 11, as DatePicker gives it), as yyyyMMdd000000.
     */
    public static String getFirstTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return format("yyyyMMdd", calendar.getTime()) + "000000";
    }

    /**
     * The last second of a picked day (month 0 to 11), as yyyyMMdd235959.
     */
    public static String getLastTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return format("yyyyMMdd", calendar.getTime()) + "235959";
    }

    /**
     * Calendar days from today to a yyyyMMddHHmmss time: negative once the day has passed,
     * "" when the time does not read.
     */
    public static String getTwoDayDiffBehind(String time) {
        try {
            return String.valueOf(calendarDays(new Date(), parse(YMDHMS, time)));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Calendar days between a yyyyMMddHHmmss time and today, counted without sign (days run
     * since a begin time, days left to an end time); "" when the time does not read.
     */
    public static String getTwoDayDiffBefore(String time) {
        try {
            return String.valueOf(Math.abs(calendarDays(parse(YMDHMS, time), new Date())));
        } catch (ParseException e) {
            return "";
        }
    }

    private static int calendarDays(Date from, Date to) throws ParseException {
        long start = parse("yyyyMMdd", format("yyyyMMdd", from)).getTime();
        long end = parse("yyyyMMdd", format("yyyyMMdd", to)).getTime();
        return (int) Math.round((end - start) / (1000.0 * 3600 * 24));
    }
}
