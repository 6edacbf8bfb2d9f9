/*
 * Draws a calendar header that shows the selected month and year, and places a slide indicator
 * under the weekday column of the selected date. It inflates its own layout and wires the left and
 * right buttons to scroll the attached CalendarView back or forward. setCalendarView must be
 * called before the buttons or the delayed initial update can do anything. onDateSelected is meant
 * to be called whenever the calendar's selection changes, and it is also run once shortly after
 * inflation.
 */
package com.pelsarix.takemedicinetoremind.calendar;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pelsarix.takemedicinetoremind.R;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

/**
 * 星期栏
 */
public class CustomWeekBar extends ConstraintLayout {
    private static final String TAG = "CustomWeekBar";
    /**
     * Held weakly, so this bar does not keep the calendar view alive on its own.
     */
    private WeakReference<CalendarView> mCalendar;

    private TextView mTvMonth;

    private TextView mTvYear;
    private View slide;
    private LinearLayout llWeek;

    public CustomWeekBar(Context context) {
        this(context, null);
    }

    public CustomWeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCalendarView(CalendarView calendarView) {
        mCalendar = new WeakReference<>(calendarView);
    }

    private void init() {
        // The layout is attached to this view, so the findViewById lookups below can resolve its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_week_bar, this, true);
        mTvMonth = findViewById(R.id.tv_month);
        mTvYear = findViewById(R.id.tv_year);
        slide = findViewById(R.id.slide);
        llWeek = findViewById(R.id.ll_week);
        findViewById(R.id.btn_left).setOnClickListener(view -> {
            // The check only covers a calendar that was never set, not one the weak reference has
            // since cleared.
            if (mCalendar != null) {
                mCalendar.get().scrollToPre();
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(view -> {
            if (mCalendar != null) {
                mCalendar.get().scrollToNext();
            }
        });
    }

    /**
     * 选中时几月几号
     *
     * @param calendar 日期
     */
    public void onDateSelected(Calendar calendar) {
        // The month number is followed by the localized month suffix; for month 3 this gives "3"
        // plus that string.
        mTvMonth.setText(MessageFormat.format("{0}{1}", calendar.getMonth(),
                getResources().getString(R.string.month)));

        mTvYear.setText(String.valueOf(calendar.getYear()));

        int week = calendar.getWeek();
        // The weekday value is used directly as the child index in the week row, so the row's
        // children must follow the same order.
        View weekView = llWeek.getChildAt(week);
        // Centers the indicator under the weekday cell: with the cell at x 100, width 60 and a
        // slide width of 20, x = 100 + (60 - 20) / 2 = 120.
        float x = weekView.getX() + (weekView.getWidth() - slide.getWidth()) / 2F;
        LayoutParams layoutParams = (LayoutParams) slide.getLayoutParams();
        // Only the margin field of the existing params is changed; no new params are set on the
        // view.
        layoutParams.leftMargin = (int) x;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The update waits 10 ms after inflation so the week row has a chance to be laid out;
        // before layout, the children's x and width would still be zero.
        postDelayed(() -> {
            if (mCalendar != null) {
                onDateSelected(mCalendar.get().getSelectedCalendar());
            }
        }, 10);
    }
}
