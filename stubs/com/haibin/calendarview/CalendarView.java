/*
 * Stand-in for the calendar view library's month calendar (the library is not served). A pager of
 * month pages, 1971 to 2100, each one the MonthView subclass named by the layout's month_view
 * attribute and tagged with its pager position. It starts on today's month with today selected;
 * turning to another month selects that month's first day (today in today's month) and tells the
 * month listener; tapping a day selects it and turns to its month. Days in the scheme map get
 * their page's scheme mark.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * The range is fixed at 1971 to 2100 here, while the library lets the layout set it through
     * its min_year and max_year attributes.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;
    private final ViewPager mMonthPager;
    private final Class<?> mMonthViewClass;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private Calendar mSelected = Calendar.today();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthView = null;
        // Only month_view is read here, and in any namespace; the library's other layout
        // attributes, such as its colours and week_start_with, have no effect.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthView = attrs.getAttributeValue(i);
            }
        }
        try {
            mMonthViewClass = Class.forName(monthView);
        } catch (ClassNotFoundException | NullPointerException e) {
            throw new IllegalArgumentException("CalendarView needs month_view, a MonthView class: " + monthView, e);
        }
        mMonthPager = new ViewPager(context);
        // Each of the six rows gets a fixed 48 dp here, while the library takes this height from
        // its calendar_height attribute.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 * MonthView.ROWS,
                getResources().getDisplayMetrics());
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(position(mSelected), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (mSelected.getYear() != year || mSelected.getMonth() != month) {
                    Calendar today = Calendar.today();
                    Calendar first = new Calendar();
                    first.setYear(year);
                    first.setMonth(month);
                    first.setDay(1);
                    select(position(today) == position ? today : first, false);
                }
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(year, month);
                }
            }
        });
    }

    private static int position(Calendar calendar) {
        return (calendar.getYear() - MIN_YEAR) * 12 + calendar.getMonth() - 1;
    }

    public ViewPager getMonthViewPager() {
        return mMonthPager;
    }

    public int getCurYear() {
        return Calendar.today().getYear();
    }

    public int getCurMonth() {
        return Calendar.today().getMonth();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /**
     * Selects today and turns to its month.
     */
    public void scrollToCurrent() {
        Calendar today = Calendar.today();
        mMonthPager.setCurrentItem(position(today), false);
        select(today, false);
    }

    public void scrollToPre() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1);
    }

    public void scrollToNext() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1);
    }

    /**
     * Marks the days of the map, keyed by Calendar.toString, on top of those already marked.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemes.putAll(schemeDates);
        invalidatePages();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidatePages();
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.containsKey(calendar.toString());
    }

    void onDayClicked(Calendar calendar) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
        mMonthPager.setCurrentItem(position(calendar));
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        invalidatePages();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void invalidatePages() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view;
            try {
                view = (MonthView) mMonthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + mMonthViewClass, e);
            }
            view.setup(CalendarView.this, MIN_YEAR + position / 12, position % 12 + 1);
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
