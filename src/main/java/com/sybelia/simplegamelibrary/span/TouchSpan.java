package com.sybelia.simplegamelibrary.span;

import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;

/**
 * 可触摸的文字片段
 * 由 TouchMovementMethod 分发按下、拖动、抬起事件
 */
public abstract class TouchSpan extends CharacterStyle implements UpdateAppearance {

    /**
     * 按下这段文字
     *
     * @param widget 文字所在的 TextView
     */
    public abstract void onTouch(View widget);

    /**
     * 拖动
     *
     * @param x 相对按下位置的 x 偏移
     * @param y 相对按下位置的 y 偏移
     */
    public abstract void onMove(float x, float y);

    /**
     * 抬起或取消
     *
     * @param widget 文字所在的 TextView
     */
    public abstract void onActionUp(View widget);
}
