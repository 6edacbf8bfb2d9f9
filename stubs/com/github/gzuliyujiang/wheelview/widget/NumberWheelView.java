/*
 * Stand-in for the wheel-picker library's NumberWheelView, which is not served: only the view
 * type that the picker layouts inflate.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
