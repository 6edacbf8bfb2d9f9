/*
 * The value is kept in whole minutes and clamped to 0 to 1440. Touch handling turns finger
 * movement into whole ticks passed to setValue. onDraw draws the ticks around the current value
 * each frame, so the scale scrolls by redrawing rather than by moving the view.
 */
package com.pelsarix.takemedicinetoremind.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler of minutes, 0 to one day, one tick a minute and a number every ten. Dragging
 * moves the scale under the centre mark; setValue and every drag step tell the listener the new
 * value.
 */
public class Ruler extends View {

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    private static final int MAX_VALUE = 24 * 60;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final float mTickSpacing;
    /**
     * Starts at 30 minutes; setValue clamps, but this initial value is never passed to the
     * listener.
     */
    private int mValue = 30;
    private float mLastX;
    private OnValueChangeListener mListener;

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTickSpacing = 8 * mDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDensity);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        // Clamps first, so 1500 becomes 1440; the listener hears every call, even one that leaves
        // the value unchanged.
        mValue = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
        if (mListener != null) {
            mListener.onValueChange(mValue);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Keeps a scrolling parent from taking the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the value. With density 2 the spacing is 16 px: a
                // 20 px move left gives one step, and mLastX moves only 16 px, so the 4 px left
                // over counts toward the next step.
                int steps = (int) ((mLastX - event.getX()) / mTickSpacing);
                if (steps != 0) {
                    mLastX -= steps * mTickSpacing;
                    setValue(mValue + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        // This is the number of ticks per side that fill half the width, plus one so the edge is
        // covered; for example, 360 px wide at a spacing of 16 gives 11 + 1 = 12.
        int half = (int) (centerX / mTickSpacing) + 1;
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mDensity);
        for (int minute = mValue - half; minute <= mValue + half; minute++) {
            if (minute < 0 || minute > MAX_VALUE) {
                continue;
            }
            float x = centerX + (minute - mValue) * mTickSpacing;
            boolean major = minute % 10 == 0;
            canvas.drawLine(x, 0, x, (major ? 20 : 10) * mDensity, mPaint);
            if (major) {
                canvas.drawText(String.valueOf(minute), x, 36 * mDensity, mPaint);
            }
        }
        mPaint.setColor(0xFF36A5EC);
        mPaint.setStrokeWidth(3 * mDensity);
        // The centre mark, drawn last over the ticks, shows the current value.
        canvas.drawLine(centerX, 0, centerX, 28 * mDensity, mPaint);
    }
}
