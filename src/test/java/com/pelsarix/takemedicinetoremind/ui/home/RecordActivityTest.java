/*
 * Checks the record screen's month calendar and its per-day dose list against DrugStatusEntity
 * rows saved directly through LitePal. The helpers locate days on a CalendarView month page by
 * arithmetic on a six-row, Sunday-first grid. They tap a day with synthetic touch events and read
 * a mark's colour from a software drawing of the page. Each one draws the page first, because the
 * page only knows its cell positions once drawn. record, tap and marked are public so other tests
 * can make dose rows and inspect the calendar.
 */
package com.pelsarix.takemedicinetoremind.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.ReminderApp;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Calendar;

/** The record screen: month marks of one status and the doses of a selected day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordActivityTest {
    /** SimpleMonthView's marks of an on-time (815) and a time-out (540) day. */
    private static final int ON_TIME_MARK = 0xFF36A5EC;
    private static final int TIME_OUT_MARK = 0xFF999999;

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * One dose record per call. time keeps only the hour and minute as milliseconds of the day;
     * for 20:00 that is 20 × 3600000 = 72000000. date keeps the full timestamp.
     */
    public static void record(AwakeTimeEntity awake, Calendar date, int status) {
        DrugStatusEntity entity = new DrugStatusEntity();
        entity.setAwakeTimeId(awake.getId());
        entity.setTime(date.get(Calendar.HOUR_OF_DAY) * 3600000L + date.get(Calendar.MINUTE) * 60000L);
        entity.setDate(date.getTimeInMillis());
        entity.setStatus(status);
        entity.save();
    }

    /** A day of the month before this one (offset in months from it), at hour:minute. */
    private static Calendar day(int monthOffset, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Moving to day 1 before adding months keeps the month shift from clamping or rolling
        // over. Without it, for example, the 31st minus one month could stay in the wrong month.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, -1 + monthOffset);
        // A negative day selects the month's last day. If today is in May, day(0, -1, 23, 59) is
        // 30 April at 23:59.
        calendar.set(Calendar.DATE, day < 0 ? calendar.getActualMaximum(Calendar.DATE) : day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The grid position of day in its month's page: six weeks from Sunday. */
    private static int cell(Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from Sunday = 1, so a month starting on Wednesday (4) puts its 20th at
        // 3 + 19 = 22, which is column 1, row 3.
        return first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DATE) - 1;
    }

    /** The page as shown; drawn, it knows where its days are, as taps need. */
    private static Bitmap draw(View page) {
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps day on its month's page. */
    public static void tap(View page, Calendar day) {
        draw(page);
        int index = cell(day);
        // Taps the cell's centre: column index % 7 and row index / 7, each with a half cell added.
        // Widths and heights use integer division by 7 and 6.
        float x = (index % 7 + 0.5f) * (page.getWidth() / 7);
        float y = (index / 7 + 0.5f) * (page.getHeight() / 6);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot and time make a tap. Idling the main looper then lets
        // the selection listener and list update run.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the page draws the on-time mark under day. */
    public static boolean marked(View page, Calendar day) {
        return mark(page, day) == ON_TIME_MARK;
    }

    /** The colour the page draws under day (8dp above the cell's bottom), 0 for none. */
    private static int mark(View page, Calendar day) {
        Bitmap bitmap = draw(page);
        int index = cell(day);
        int width = page.getWidth() / 7;
        int height = page.getHeight() / 6;
        float density = page.getResources().getDisplayMetrics().density;
        // Samples the cell's horizontal centre at 8 dp above its bottom edge. A fresh ARGB_8888
        // bitmap starts transparent, so 0 means nothing was drawn there.
        return bitmap.getPixel(index % 7 * width + width / 2, (index / 7 + 1) * height - (int) (8 * density));
    }

    private static View shownPage(CalendarView calendarView) {
        ViewPager pager = calendarView.getMonthViewPager();
        // The month pages carry their pager position as a tag, so the current item's tag finds the
        // visible page.
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    private static void check(RecordActivity activity, int radioButton) {
        activity.findViewById(radioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void marksTheShownMonthsDaysOfTheChosenStatusAndListsTheSelectedDaysDosesByStatus() {
        // The reminder is due at 08:00 with repeat -1. Its dose shows as "2片" on the first day's
        // row.
        AwakeTimeEntity awake = ReminderApp.saveReminder("阿司匹林", Arrays.asList("28800000"), Arrays.asList(-1));
        // Month offset 0 is last month: its first and last minute are on time, 15th of the month
        // before and 10th of this month too. On last month's 20th there are a 540 at 08:00 and a
        // 122 at 20:00.
        record(awake, day(0, 1, 0, 0), 815);
        record(awake, day(0, -1, 23, 59), 815);
        record(awake, day(-1, 15, 12, 0), 815);
        record(awake, day(1, 10, 12, 0), 815);
        record(awake, day(0, 20, 8, 0), 540);
        record(awake, day(0, 20, 20, 0), 122);

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        // One scroll back shows last month, offset 0, where most records lie.
        calendarView.scrollToPre();
        shadowOf(Looper.getMainLooper()).idle();
        View page = shownPage(calendarView);
        tap(page, day(0, 20, 0, 0));

        // on time: the month's days from its first minute to its last
        assertTrue(marked(page, day(0, 1, 0, 0)));
        // The first minute and the last minute of the month both count, so the month's range is
        // inclusive at both ends. Days 15 and 10 carry records only in other months.
        assertTrue(marked(page, day(0, -1, 0, 0)));
        assertFalse(marked(page, day(0, 15, 0, 0)));
        assertFalse(marked(page, day(0, 10, 0, 0)));

        // the 20th's doses: none taken, one late, one missed
        RecyclerView list = activity.findViewById(R.id.rcl_show_awake_time_list);
        // The screen starts on the completed list, which has nothing on the 20th. The two other
        // radio buttons list the 540 and the 122 dose by their time of day.
        assertEquals(0, list.getAdapter().getItemCount());
        check(activity, R.id.rb_time_out2);
        assertEquals("08:00", text(list.getChildAt(0), R.id.tv_time));
        check(activity, R.id.rb_neglect);
        assertEquals("20:00", text(list.getChildAt(0), R.id.tv_time));
        check(activity, R.id.rb_complete);

        // The selected day changes while the completed list stays chosen, so the first's on-time
        // dose appears.
        tap(page, day(0, 1, 0, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("阿司匹林", text(row, R.id.tv_medicine_name));
        assertEquals("2片", text(row, R.id.tv_dose));
        assertEquals("00:00", text(row, R.id.tv_time));

        // time out: the shown month's late day only, and nothing in a month without one
        check(activity, R.id.rb_time_out);
        // With the time-out filter the 20th gets the grey mark, and the last day, which has only
        // an on-time record, gets none.
        assertEquals(TIME_OUT_MARK, mark(page, day(0, 20, 0, 0)));
        assertEquals(0, mark(page, day(0, -1, 0, 0)));
        check(activity, R.id.rb_on_time);
        // Two months back only the 15th carries a record, an on-time one, so the time-out filter
        // leaves that month unmarked.
        calendarView.scrollToPre();
        shadowOf(Looper.getMainLooper()).idle();
        page = shownPage(calendarView);
        assertTrue(marked(page, day(-1, 15, 0, 0)));
        check(activity, R.id.rb_time_out);
        assertEquals(0, mark(page, day(-1, 15, 0, 0)));
    }
}
