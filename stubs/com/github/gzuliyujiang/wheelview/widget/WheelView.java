/*
 * Stand-in for the wheel-picker library's WheelView, which is not served: only the view type
 * that the picker layouts inflate.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    /**
     * Draws nothing here.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
