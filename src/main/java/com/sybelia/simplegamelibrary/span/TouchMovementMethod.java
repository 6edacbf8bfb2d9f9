/*
 * Routes touches on a TextView's text to the TouchSpan under the finger and leaves every other
 * touch to LinkMovementMethod. On down it finds the span at the touched character and, if there is
 * one, keeps it and the down point. Moves then report offsets from that point, and up or cancel
 * clears the span before calling onActionUp. The one shared instance holds this pressed state, so
 * a single press is tracked across all TextViews that use it.
 */
package com.sybelia.simplegamelibrary.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 把 TextView 上的触摸事件交给被按下的 TouchSpan
 */
public class TouchMovementMethod extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TouchMovementMethod sInstance;

    /**
     * Non-null only from a down on a span until the matching up or cancel.
     */
    private TouchSpan mPressedSpan;
    private float mDownX, mDownY;

    public static TouchMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new TouchMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = getTouchSpan(widget, buffer, event);
                if (mPressedSpan != null) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mPressedSpan.onTouch(widget);
                    // 让 updateDrawState 的变化立即显示
                    widget.invalidate();
                    // Returning true marks the down as handled, so LinkMovementMethod does not
                    // also act on it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedSpan != null) {
                    // Offsets from the down point: a down at (100, 50) and a move to (130, 40)
                    // give onMove(30, -10).
                    mPressedSpan.onMove(event.getX() - mDownX, event.getY() - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedSpan != null) {
                    // Cleared before the callback, so the pressed state is reset even if
                    // onActionUp throws.
                    TouchSpan span = mPressedSpan;
                    mPressedSpan = null;
                    span.onActionUp(widget);
                    return true;
                }
                break;
            default:
                break;
        }
        // Touches off any span, and moves or ups with no pressed span, get link behaviour.
        return super.onTouchEvent(widget, buffer, event);
    }

    private TouchSpan getTouchSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal returns the nearest character offset, so a touch past the end of
        // a line maps to that line's end.
        int offset = layout.getOffsetForHorizontal(line, x);
        TouchSpan[] spans = buffer.getSpans(offset, offset, TouchSpan.class);
        // When spans overlap, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
