/*
 * Draws one dot per page, evenly spaced and centred in the view, with the current page's dot in
 * full white and the others in translucent white. Each setter stores its value and invalidates, so
 * the next draw shows it.
 */
package com.sybelia.simplegamelibrary.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the level grid, with the shown page's dot filled.
 */
public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount;
    private int mCurrentPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is a quarter of the height and centres sit 4 radii apart; width 400, height
        // 40 and 3 pages give radius 10, spacing 40 and startX (400 - 80) / 2 = 160, so the dots
        // fall at 160, 200 and 240.
        float radius = getHeight() / 4f;
        float spacing = radius * 4;
        float startX = (getWidth() - spacing * (mPageCount - 1)) / 2f;
        // With a page count of 0, nothing is drawn.
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(startX + spacing * i, getHeight() / 2f, radius, mPaint);
        }
    }
}
