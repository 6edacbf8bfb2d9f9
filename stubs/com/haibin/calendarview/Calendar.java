/*
 * Stand-in for the calendar view library's day (the library is not served): a year, a month from
 * 1 to 12 and a day, compared by those three. toString gives yyyyMMdd, the key of a day in the
 * map that CalendarView.setSchemeDate takes.
 */
package com.haibin.calendarview;

import java.util.Locale;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth = true;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Stored but never read here; a day's mark depends only on its key in CalendarView's map.
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Day of the week, 0 for Sunday to 6 for Saturday.
     */
    public int getWeek() {
        return toJavaCalendar().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public boolean isCurrentDay() {
        return equals(today());
    }

    /**
     * Whether the day belongs to the month it is shown in (false for the days of the months
     * before and after that fill a month's first and last week).
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Midnight at the start of the day, in the device's time zone.
     */
    public long getTimeInMillis() {
        return toJavaCalendar().getTimeInMillis();
    }

    java.util.Calendar toJavaCalendar() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    static Calendar of(java.util.Calendar source) {
        Calendar calendar = new Calendar();
        calendar.setYear(source.get(java.util.Calendar.YEAR));
        calendar.setMonth(source.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(source.get(java.util.Calendar.DATE));
        return calendar;
    }

    static Calendar today() {
        return of(java.util.Calendar.getInstance());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
