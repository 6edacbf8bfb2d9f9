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
    /** SimpleMonthView's mark of an on-time (815) day. */
    private static final int ON_TIME_MARK = 0xFF36A5EC;

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    private static void record(AwakeTimeEntity awake, Calendar date, int status) {
        DrugStatusEntity entity = new DrugStatusEntity();
        entity.setAwakeTimeId(awake.getId());
        entity.setTime(28800000);
        entity.setDate(date.getTimeInMillis());
        entity.setStatus(status);
        entity.save();
    }

    /** A day of the month before this one (offset in months from it), at hour:minute. */
    private static Calendar day(int monthOffset, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, -1 + monthOffset);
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
        return first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DATE) - 1;
    }

    /** Taps day on its month's page. */
    public static void tap(View page, Calendar day) {
        int index = cell(day);
        float x = (index % 7 + 0.5f) * (page.getWidth() / 7);
        float y = (index / 7 + 0.5f) * (page.getHeight() / 6);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the page draws the on-time mark under day (8dp above the cell's bottom). */
    public static boolean marked(View page, Calendar day) {
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        int index = cell(day);
        int width = page.getWidth() / 7;
        int height = page.getHeight() / 6;
        float density = page.getResources().getDisplayMetrics().density;
        return bitmap.getPixel(index % 7 * width + width / 2, (index / 7 + 1) * height - (int) (8 * density)) == ON_TIME_MARK;
    }

    @Test
    public void marksTheMonthFromItsFirstMinuteToItsLastAndListsTheSelectedDaysDoses() {
        AwakeTimeEntity awake = ReminderApp.saveReminder("阿司匹林", Arrays.asList("28800000"), Arrays.asList(-1));
        record(awake, day(0, 1, 0, 0), 815);
        record(awake, day(0, -1, 23, 59), 815);
        record(awake, day(-1, 15, 12, 0), 815);
        record(awake, day(1, 10, 12, 0), 815);

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        calendarView.scrollToPre();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = calendarView.getMonthViewPager();
        View page = pager.findViewWithTag(pager.getCurrentItem());
        tap(page, day(0, 20, 0, 0));

        assertTrue(marked(page, day(0, 1, 0, 0)));
        assertTrue(marked(page, day(0, -1, 0, 0)));
        assertFalse(marked(page, day(0, 15, 0, 0)));
        assertFalse(marked(page, day(0, 10, 0, 0)));

        tap(page, day(0, 1, 0, 0));
        RecyclerView list = activity.findViewById(R.id.rcl_show_awake_time_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("阿司匹林", ((TextView) row.findViewById(R.id.tv_medicine_name)).getText().toString());
        assertEquals("2片", ((TextView) row.findViewById(R.id.tv_dose)).getText().toString());
        assertEquals("08:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }
}
