/*
 * Draws each cell of a month grid for the CalendarView library. The selected day gets a filled
 * circle, and days with a scheme get a small dot near the bottom of the cell. Every day number is
 * drawn at 12 dp. The dot colour comes from a single type value set through setType, so all scheme
 * dots in one view share the same colour.
 */
package com.pelsarix.takemedicinetoremind.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.pelsarix.takemedicinetoremind.Constans;

public class SimpleMonthView extends MonthView {

    private Paint mPointPaint = new Paint();
    private int mRadius;
    private int type = Constans.DRUG_STATUS_COMPLETE;

    public SimpleMonthView(Context context) {
        super(context);
        //禁用硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onPreviewHook() {
        // Uses integer division first: a 100 × 80 px cell gives 80 / 5 = 16, then 16 × 2 = 32 px
        // radius.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        // Returning false tells the library not to also draw the scheme dot over the selected day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // A timeout type draws grey dots; any other type, including the default complete type,
        // draws blue dots.
        if (type == Constans.DRUG_STATUS_TIMEOUT) {
            mPointPaint.setColor(0xFF999999);
        } else {
            mPointPaint.setColor(0xFF36A5EC);
        }
        // The dot centre sits 12 dp above the cell bottom plus 4 dp, i.e. 8 dp above the bottom.
        // At density 2 with an 80 px cell, that is 80 - 24 + 8 = 64 px, with a 5 px radius.
        canvas.drawCircle(x + mItemWidth / 2, y + (mItemHeight - dp2px(12)) + dp2px(4), dp2px(2.5f), mPointPaint);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // These sizes are reapplied on every draw, which overrides any size the library set on
        // these paints.
        mSelectTextPaint.setTextSize(dp2px(12));
        mCurDayTextPaint.setTextSize(dp2px(12));
        mCurMonthTextPaint.setTextSize(dp2px(12));

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
        } else {
            // Text paint is chosen by priority: today first, then days of the shown month, then
            // days from other months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }


    @Override
    protected void onLoopStart(int x, int y) {

    }

    private float dp2px(float value) {
        // Converts dp to pixels with the screen density; 12 dp at density 2 gives 24 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
