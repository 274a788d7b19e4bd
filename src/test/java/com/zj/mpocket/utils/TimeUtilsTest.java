/*
 * Converts server timestamps (yyyyMMddHHmmss) into display patterns and picker text back into
 * server formats. It also checks the day-bound and month-bound helpers and the millisecond round
 * trip. The second test counts calendar days relative to today, so it builds its inputs from the
 * current date.
 */
package com.zj.mpocket.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void serverTimesAreShownAndPickedTimesAreSentInTheirFormats() {
        // yyyyMMddHHmmss from the server, shown in the screens' patterns
        assertEquals("2020.03.05", TimeUtils.getDate("yyyy.MM.dd", "20200305123045"));
        // Builds the timestamp for the first of March 2020 at midnight; only year and month are
        // shown.
        assertEquals("2020年03月", TimeUtils.getDate("yyyy年MM月", "202003" + "01000000"));
        assertEquals("2020.03.05 12:30", TimeUtils.getNoticeTime("20200305123045"));
        // A null timestamp gives empty text rather than throwing.
        assertEquals("", TimeUtils.getDate("yyyy-MM-dd", null));
        // picker and label text back to what the server takes
        assertEquals("20200305123000", TimeUtils.getFormatDate("yyyyMMddHHmmss", "2020-03-05 12:30"));
        assertEquals("2020-03-05", TimeUtils.getFormatDate("yyyy-MM-dd", "2020-03-05 12:30:45"));
        assertEquals("20200305123059", TimeUtils.getFormatDateSS("yyyyMMddHHmmss", "2020-03-05 12:30" + ":59"));
        assertEquals("20200305", TimeUtils.getY_M_DToYMDHMSDate("yyyyMMdd", "2020-03-05"));
        assertEquals("2020年03月05日", TimeUtils.getNYRDateForTimeView("2020-03-05 12:30:45"));
        // a picked day (month counted from 0) as the red packet's begin and end
        assertEquals("20200229000000", TimeUtils.getFirstTime(2020, 1, 29));
        assertEquals("20200229235959", TimeUtils.getLastTime(2020, 1, 29));
        // Unlike getFirstTime, these take the month counting from 1: 2 is February.
        assertEquals("20200201", TimeUtils.getFirstDayOfMonth(2020, 2));
        assertEquals("20200229", TimeUtils.getLastDayOfMonth(2020, 2));
        assertEquals(28, TimeUtils.getMaxDateInMonth(2021, 1)); // Calendar month 1 is February
        // a time written by getDate(long) reads back through getTimeMillis
        long millis = TimeUtils.getTimeMillis("20200305123045");
        assertEquals("20200305123045", TimeUtils.getDate(millis));
        // Empty text gives 0 rather than throwing.
        assertEquals(0, TimeUtils.getTimeMillis(""));
    }

    @Test
    public void daysAreCountedInCalendarDaysFromToday() {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(ymd.format(day.getTime()), TimeUtils.getYMDBeforeNum(1));
        String yesterdayEnd = ymd.format(day.getTime()) + "235959";
        // Yesterday at 23:59:59 is less than 24 hours back but still counts as -1, because whole
        // calendar days are compared.
        assertEquals("-1", TimeUtils.getTwoDayDiffBehind(yesterdayEnd));
        day.add(Calendar.DAY_OF_MONTH, 4);
        String in3Days = ymd.format(day.getTime()) + "000000";
        assertEquals("3", TimeUtils.getTwoDayDiffBehind(in3Days));
        // getTwoDayDiffBehind and getTwoDayDiffBefore must both give "3" for midnight three days
        // ahead.
        assertEquals("3", TimeUtils.getTwoDayDiffBefore(in3Days));
        // Unparsable text gives empty text.
        assertEquals("", TimeUtils.getTwoDayDiffBehind("abc"));
    }
}
