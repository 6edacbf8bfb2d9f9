/*
 * Rounding is done in onDraw by clipping, so it applies to whatever image or drawable the view
 * shows.
 */
package com.pelsarix.takemedicinetoremind.commonview.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view with rounded corners (8dp): the image is clipped to a rounded rectangle.
 */
public class RCImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private final float mRadius;

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBounds.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        // Rebuilt on each draw from the current size, so a resized view gets matching corners.
        mClipPath.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
        // save and restore keep the clip from reaching later drawing; clipping before super.onDraw
        // rounds the image itself.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
