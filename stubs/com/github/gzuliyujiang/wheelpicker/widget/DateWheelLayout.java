/*
 * Stand-in for the wheel-picker library's DateWheelLayout, which is not served: only the view
 * type that the picker layouts inflate.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DateWheelLayout extends LinearLayout {
    /**
     * Holds no wheels here.
     */
    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
