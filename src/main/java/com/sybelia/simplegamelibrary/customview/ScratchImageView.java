/*
 * Scratch card on an image view: the src drawable is copied into a view-sized ARGB bitmap, and
 * finger strokes clear that bitmap's pixels so the background shows through, since the framework
 * paints it beneath onDraw. The cover is built on the first draw or touch, and it is dropped when
 * the size or the pictures change. On each finger lift, the opaque pixels left are compared with
 * the starting count to decide whether the card is done.
 */
package com.sybelia.simplegamelibrary.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * 刮刮卡
 * 背景（android:background）是被盖住的图案，图片（android:src）是可以刮掉的涂层。
 * 刮掉的涂层达到 COMPLETE_PERCENT 时涂层全部消失，并回调一次 OnCompleteListener
 */
public class ScratchImageView extends AppCompatImageView {

    /**
     * 刮掉多少涂层算完成
     */
    private static final float COMPLETE_PERCENT = 0.5f;
    /**
     * 手指刮开的宽度 dp
     */
    private static final float STROKE_WIDTH = 24;

    private final Paint mErasePaint;
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    /**
     * 涂层开始时不透明的像素数
     */
    private int mCoverPixels;
    /**
     * Last touch point; the next move draws its line from here.
     */
    private float mX, mY;
    private boolean isComplete;
    private OnCompleteListener mOnCompleteListener;

    public ScratchImageView(Context context) {
        this(context, null);
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes every pixel under the stroke fully transparent, which is exactly what the
        // coverage count checks for.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        // 24 dp becomes pixels for this screen, e.g. 48 px at density 2.
        mErasePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, getResources().getDisplayMetrics()));
    }

    /**
     * @param background 刮开后露出的图案
     * @param foreground 涂层
     */
    public void setBackgroundAndFroground(int background, int foreground) {
        setBackgroundResource(background);
        setImageResource(foreground);
        // Dropping the cover makes the next draw or touch rebuild it from the new image, fully
        // opaque again.
        mCover = null;
        isComplete = false;
        invalidate();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Erased strokes are lost on a resize, and the cover is rebuilt at the new size.
        mCover = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the src image appears only as the cover bitmap; once
        // complete nothing is drawn here and only the background remains.
        if (isComplete) {
            return;
        }
        if (mCover == null) {
            createCover();
        }
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    /**
     * 把图片画到一张可擦除的位图上
     */
    private void createCover() {
        Drawable drawable = getDrawable();
        // Before layout, or without an image, no cover is made, so nothing is drawn and touches
        // are ignored.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mCover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);
        Rect bounds = drawable.copyBounds();
        // The image is stretched over the whole view whatever the scale type; its own bounds are
        // put back afterwards.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(mCoverCanvas);
        drawable.setBounds(bounds);
        mCoverPixels = countCoverPixels();
    }

    private int countCoverPixels() {
        // Reads every pixel, e.g. 90,000 for a 300 × 300 view, and this runs once per finger lift.
        int[] pixels = new int[mCover.getWidth() * mCover.getHeight()];
        mCover.getPixels(pixels, 0, mCover.getWidth(), 0, 0, mCover.getWidth(), mCover.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) != 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击事件照常处理
        super.onTouchEvent(event);
        // A touch can arrive before the first draw, so the cover may be built here too.
        if (mCover == null) {
            createCover();
        }
        if (isComplete || mCover == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCoverCanvas.drawPoint(x, y, mErasePaint);
                break;
            case MotionEvent.ACTION_MOVE:
                // Joins the previous event's point to this one, so fast moves leave no gaps.
                mCoverCanvas.drawLine(mX, mY, x, y, mErasePaint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // E.g. 90,000 opaque at the start and 40,000 left gives 1 − 0.444 = 0.556 ≥ 0.5,
                // so the card completes. Pixels only partly cleared by the stroke's soft edge
                // still count as covered.
                if (1 - (float) countCoverPixels() / mCoverPixels >= COMPLETE_PERCENT) {
                    isComplete = true;
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.complete(this);
                    }
                }
                break;
            default:
                break;
        }
        mX = x;
        mY = y;
        invalidate();
        // Always consuming the event keeps the gesture's moves and lift coming to this view.
        return true;
    }

    public interface OnCompleteListener {
        /**
         * 刮开完成
         *
         * @param view 刮刮卡
         */
        void complete(ScratchImageView view);
    }
}
