/*
 * A RecyclerView that, whenever its size changes, asks a CheckPointAdapter for spacing based on
 * the new measured width and height and applies the returned value as left padding. Any other
 * adapter leaves padding untouched, and the adapter must already be set for the spacing to be
 * computed.
 */
package com.sybelia.simplegamelibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CheckPointRecycleView extends RecyclerView {
    public CheckPointRecycleView(Context context) {
        this(context, null);
    }

    public CheckPointRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckPointRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        Adapter adapter = getAdapter();
        if (adapter instanceof CheckPointAdapter){
            setPadding(((CheckPointAdapter) adapter).setSpacingMargin(width, height), 0, 0, 0);
        }
    }
}
