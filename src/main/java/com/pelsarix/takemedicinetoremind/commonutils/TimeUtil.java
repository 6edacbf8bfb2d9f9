package com.pelsarix.takemedicinetoremind.commonutils;

import android.content.Context;

import com.pelsarix.takemedicinetoremind.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. A time of day is kept as milliseconds from midnight (08:30 is 30600000),
 * a date as a millisecond timestamp. Weekdays use Calendar.DAY_OF_WEEK codes (Sunday is 1), and -1
 * means every day.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final int[] WEEK_NAMES = {R.string.sun, R.string.mon, R.string.tue, R.string.wed,
            R.string.thu, R.string.fri, R.string.sat};
    /**
     * One shared instance; it holds the application context, not an activity.
     */
    private static TimeUtil sInstance;
    private final Context mContext;

    private TimeUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TimeUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TimeUtil(context);
        }
        return sInstance;
    }

    /**
     * The day of timeMillis at hour:minute, seconds and milliseconds zeroed. With 0:00 and 23:59
     * it gives the bounds the day's records are queried with.
     */
    public Calendar getTime(long timeMillis, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // HOUR_OF_DAY is the 24-hour clock, in the device's time zone.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public long getTimeInMillis(long timeMillis, int hour, int minute) {
        return getTime(timeMillis, hour, minute).getTimeInMillis();
    }

    /**
     * Whole days from begin to end, cut toward zero: negative once end is passed, 0 within a day
     * either way.
     */
    public int getdayCount(long begin, long end) {
        // Divides by a fixed 24 hours: across a daylight saving change, midnight to next midnight
        // is 23 hours and gives 0.
        return (int) ((end - begin) / DAY);
    }

    /** Whole minutes from one time of day to another. */
    public int getMinuteCount(long startTime, long endTime) {
        // Cut toward zero: 90 seconds gives 1.
        return (int) ((endTime - startTime) / MINUTE);
    }

    /** The day as a number, e.g. 20240305, so that two moments of one day give the same value. */
    public long formatDay(Date date) {
        // Locale.US keeps ASCII digits, so parseLong can read the result.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
    }

    /** A time of day as "HH:mm", e.g. 30600000 gives "08:30". */
    public String format24StringTime(long time) {
        // 30600000 / 3600000 is 8, and 1800000 left / 60000 is 30. Hours are not wrapped: 25 hours
        // gives "25:00".
        return String.format(Locale.US, "%02d:%02d", time / HOUR, time % HOUR / MINUTE);
    }

    /** The reverse of format24StringTime: "08:30" gives 30600000. */
    public long formatlongTime(String time) {
        String[] hourMinute = time.split(":");
        // Text without ':' throws ArrayIndexOutOfBoundsException, non-digits
        // NumberFormatException; anything after the minutes is ignored.
        return Long.parseLong(hourMinute[0].trim()) * HOUR + Long.parseLong(hourMinute[1].trim()) * MINUTE;
    }

    /** A date as "yyyy-MM-dd". */
    public String formatDayStringTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /** Midnight at the start of the given day; month counts from 0 as in Calendar. */
    public long parseDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the hour, minute, second and millisecond that getInstance filled with now.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /** Whether today's moment at this time of day has come (a time in its current minute has). */
    public boolean isTimeout(long time) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Seconds in time are dropped; only its hour and minute count.
        return now >= getTimeInMillis(now, (int) (time / HOUR), (int) (time % HOUR / MINUTE));
    }

    /** A number of minutes in hours and minutes, e.g. 90 gives "1小时30分钟". */
    public String parseMinuteTime(int minutes) {
        // Under 60 only minutes show; 120 gives the hour text alone, 90 both.
        String minuteText = mContext.getString(R.string.time_minute, minutes % 60);
        if (minutes < 60) {
            return minuteText;
        }
        String hourText = mContext.getString(R.string.time_hour, minutes / 60);
        return minutes % 60 == 0 ? hourText : hourText + minuteText;
    }

    /** A span of milliseconds in hours and minutes, e.g. 3600000 gives "1小时". */
    public String parseDownTimeString(long millis) {
        // Cut to whole minutes: 119999 ms counts as 1 minute.
        return parseMinuteTime((int) (millis / MINUTE));
    }

    /** The name of a weekday code; -1 gives "every day". */
    public String parseWeek(int week) {
        if (week == -1) {
            return mContext.getString(R.string.everyday);
        }
        // Codes run 1 to 7 from Sunday, hence the index week - 1; any other value but -1 throws
        // ArrayIndexOutOfBoundsException.
        return mContext.getString(WEEK_NAMES[week - 1]);
    }

    /** The weekday code of a name that parseWeek gives; -1 for "every day" or an unknown name. */
    public int parseWeek(String name) {
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            if (mContext.getString(WEEK_NAMES[i]).equals(name)) {
                // Back from index to Calendar code: Sunday at 0 gives 1.
                return i + 1;
            }
        }
        return -1;
    }
}
