/*
 * Stand-in for the wheel-picker library's year-month-day picker, which is not served. It hands on
 * to the platform's DatePickerDialog and reports the picked date as strings, month 1 to 12, month
 * and day with two digits.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Locale;

public class DatePicker {

    public enum Mode {
        YEAR_MONTH_DAY
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity, Mode mode) {
        this.activity = activity;
    }

    /**
     * month is 1 to 12.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The platform's dialog, not the library's wheels, counts months from 0, hence the shifts.
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            if (listener != null) {
                listener.onDatePicked(String.valueOf(year),
                        String.format(Locale.US, "%02d", month + 1),
                        String.format(Locale.US, "%02d", dayOfMonth));
            }
        }, selectedYear, selectedMonth - 1, selectedDay).show();
    }
}
