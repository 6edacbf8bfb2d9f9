/*
 * Robolectric tests pinning TimeUtil's conversions. They cover day bounds built from a timestamp
 * plus an hour and minute, and times of day as milliseconds since midnight to and from HH:mm text.
 * They also cover minute counts as text, dates as yyyyMMdd numbers and text, whole-day
 * differences, whether a time of day has come today, and weekday codes to labels and back.
 */
package com.pelsarix.takemedicinetoremind.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
    private static final long HOUR = 3600000L;
    private final TimeUtil mTimeUtil = TimeUtil.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void dayBoundsRunFromMidnightTo2359OfTheSameDay() {
        Calendar noon = Calendar.getInstance();
        // set() keeps the current milliseconds. The expected value, built after clear(), has none,
        // so the check shows getTimeInMillis zeroes seconds and milliseconds.
        noon.set(2024, Calendar.MARCH, 5, 12, 34, 56);
        long begin = mTimeUtil.getTimeInMillis(noon.getTimeInMillis(), 0, 0);
        long end = mTimeUtil.getTimeInMillis(noon.getTimeInMillis(), 23, 59);

        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2024, Calendar.MARCH, 5);
        assertEquals(expected.getTimeInMillis(), begin);
        // 23:59 falls 23 hours and 59 minutes after midnight on the same date.
        assertEquals(begin + 23 * HOUR + 59 * 60000L, end);
        assertEquals(5, mTimeUtil.getTime(noon.getTimeInMillis(), 0, 0).get(Calendar.DATE));
        assertEquals(expected.getTimeInMillis(), mTimeUtil.parseDate(2024, Calendar.MARCH, 5));
    }

    @Test
    public void timesOfDayFormatAndParseBack() {
        assertEquals("08:30", mTimeUtil.format24StringTime(8 * HOUR + 30 * 60000L));
        assertEquals("00:00", mTimeUtil.format24StringTime(0));
        assertEquals("23:59", mTimeUtil.format24StringTime(23 * HOUR + 59 * 60000L));
        assertEquals(8 * HOUR + 30 * 60000L, mTimeUtil.formatlongTime("08:30"));
        // The minute count between two times of day: 09:30 minus 08:00 is 90.
        assertEquals(90, mTimeUtil.getMinuteCount(8 * HOUR, 9 * HOUR + 30 * 60000L));
        assertEquals("30分钟", mTimeUtil.parseMinuteTime(30));
        assertEquals("1小时", mTimeUtil.parseMinuteTime(60));
        assertEquals("1小时30分钟", mTimeUtil.parseMinuteTime(90));
        // Leftover milliseconds under a minute are dropped, so one hour plus 59999 ms reads as one
        // hour.
        assertEquals("1小时", mTimeUtil.parseDownTimeString(HOUR + 59999));
    }

    @Test
    public void datesFormatAsOneValuePerDay() {
        Calendar morning = Calendar.getInstance();
        morning.set(2024, Calendar.MARCH, 5, 0, 1);
        Calendar night = Calendar.getInstance();
        night.set(2024, Calendar.MARCH, 5, 23, 58);
        // The date becomes a yyyyMMdd number, and 00:01 and 23:58 of the same day give the same
        // value.
        assertEquals(20240305L, mTimeUtil.formatDay(morning.getTime()));
        assertEquals(mTimeUtil.formatDay(morning.getTime()), mTimeUtil.formatDay(night.getTime()));
        assertEquals("2024-03-05", mTimeUtil.formatDayStringTime(night.getTimeInMillis()));
    }

    @Test
    public void dayCountIsWholeDaysCutTowardZero() {
        long now = Calendar.getInstance().getTimeInMillis();
        // Differences under a day count as 0 in either direction. Three days and an hour gives 3,
        // and its negative gives -3, so the count truncates toward zero.
        assertEquals(0, mTimeUtil.getdayCount(now, now + 23 * HOUR));
        assertEquals(0, mTimeUtil.getdayCount(now, now - 23 * HOUR));
        assertEquals(3, mTimeUtil.getdayCount(now, now + 3 * 24 * HOUR + HOUR));
        assertEquals(-3, mTimeUtil.getdayCount(now, now - 3 * 24 * HOUR - HOUR));
    }

    @Test
    public void timeoutMeansTheTimeOfDayHasComeToday() {
        Calendar now = Calendar.getInstance();
        long currentMinute = now.get(Calendar.HOUR_OF_DAY) * HOUR + now.get(Calendar.MINUTE) * 60000L;
        // Midnight and the current minute count as come; one minute later does not.
        assertTrue(mTimeUtil.isTimeout(0));
        assertTrue(mTimeUtil.isTimeout(currentMinute));
        assertFalse(mTimeUtil.isTimeout(currentMinute + 60000L));
    }

    @Test
    public void weekdaysMapToCalendarCodesAndBack() {
        assertEquals("周日", mTimeUtil.parseWeek(Calendar.SUNDAY));
        assertEquals("周六", mTimeUtil.parseWeek(Calendar.SATURDAY));
        // -1, the every-day repeat value used by reminders, has its own label.
        assertEquals("每天", mTimeUtil.parseWeek(-1));
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            // Turning a label back into a code must undo the code-to-label mapping for all seven
            // Calendar days.
            assertEquals(day, mTimeUtil.parseWeek(mTimeUtil.parseWeek(day)));
        }
    }
}
