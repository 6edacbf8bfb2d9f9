/*
 * A TextView that can draw its text with an outline and a vertical gradient fill, and that reports
 * touches to its own listener. The CustomTextView styleable supplies the two flags, the colours,
 * an outline width in dp and an optional asset font path. onSizeChanged builds the gradient from
 * the measured height. onDraw can first draw an outline pass, with the text colour swapped through
 * reflection, and then draws the fill pass, with the gradient if it is enabled. onTouchEvent
 * records the press position and sends press state and move offsets to the listener before normal
 * TextView handling.
 */
package com.sybelia.simplegamelibrary.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;

import java.lang.reflect.Field;

/**
 * 自定义TextView
 * 可支持渐变色、描边、自定义字体等
 * 可设置按下、移动的触摸监听
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * 是否显示描边
     */
    private boolean showStroke;
    /**
     * 是否显示渐变色
     */
    private boolean showGradient;

    /**
     * 默认值 1.5 dp
     * 默认描边宽度
     */
    private float mStrokeWidth;
    /**
     * 默认 0xff26395f
     * 默认描边状态颜色
     */
    private int mStrokeColor;
    /**
     * 默认 0xff27aee5
     * 渐变起始颜色
     */
    private int mGradientStartColor;
    /**
     * 默认 0xff2abbf6
     * 渐变结束颜色
     */
    private int mGradientEndColor;

    // 设置字体类型
    private String mTypefacePath;

    /**
     * This is the TextView's own paint, so the style, width and shader set on it change how
     * super.onDraw draws the text.
     */
    private TextPaint strokePaint;

    /**
     * Rebuilt on every size change; null before the first one.
     */
    private LinearGradient mLinearGradient;

    /**
     * Touch-down position in view coordinates. Move offsets are measured from it.
     */
    private float mX, mY;

    /**
     * The nested interface type, so setOnTouchListener overloads the View method rather than
     * replacing it.
     */
    private OnTouchListener mOnTouchListener;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // Both effects are on unless the layout turns them off.
        showStroke = typedArray.getBoolean(R.styleable.CustomTextView_CustomTextView_ShowStroke, true);
        showGradient = typedArray.getBoolean(R.styleable.CustomTextView_CustomTextView_ShowGradient, true);
        // Read as a plain float and converted from dp in onDraw; 1.5 at density 2 gives 3 px.
        mStrokeWidth = typedArray.getFloat(R.styleable.CustomTextView_CustomTextView_StrokeWidth, 1.5f);
        mTypefacePath = typedArray.getString(R.styleable.CustomTextView_CustomTextView_Typeface_path);
        mStrokeColor = typedArray.getColor(R.styleable.CustomTextView_CustomTextView_StrokeColor, 0xff26395f);
        mGradientStartColor = typedArray.getColor(R.styleable.CustomTextView_CustomTextView_Gradient_Start, 0xff27aee5);
        mGradientEndColor = typedArray.getColor(R.styleable.CustomTextView_CustomTextView_Gradient_End, 0xff2abbf6);

        // Recycled only after every attribute has been read.
        typedArray.recycle();

        // A font is loaded only when the attribute gives a non-empty path.
        if (!TextUtils.isEmpty(mTypefacePath)) {
            setTypefacePath(mTypefacePath);
        }

        strokePaint = getPaint();
    }

    /**
     * @param typefacePath 设置自定义字体，assets 中
     */
    public void setTypefacePath(String typefacePath) {
        this.mTypefacePath = typefacePath;
        // The path is relative to the app's assets folder.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), mTypefacePath));
    }

    /**
     * @param showGradient 是否显示渐变色
     */
    public void setShowGradient(boolean showGradient) {
        // Does not invalidate, so the change appears on the next redraw.
        this.showGradient = showGradient;
    }

    /**
     * @param showStroke 是否显示描边
     */
    public void setShowStroke(boolean showStroke) {
        // Does not invalidate, so the change appears on the next redraw.
        this.showStroke = showStroke;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the text twice, first as an outline in the stroke colour, then as normal fill on
        // top, so the outline shows around the glyphs. The gradient of the last frame is cleared
        // first, so the outline and a text without gradient draw in their own colours.
        strokePaint.setShader(null);
        // Outline pass: the text colour is swapped to mStrokeColor so super.onDraw draws the
        // STROKE outline in it. Afterwards the colour is set back to the default of the saved
        // ColorStateList, and the paint returns to fill with zero width.
        if (showStroke) {
            // 获取默认颜色
            ColorStateList cslDefaultFont = getTextColors();
            // 设置描边颜色
            setTextColorUseReflection(mStrokeColor);

            // 画笔描边
            strokePaint.setStrokeWidth(dp2px(mStrokeWidth));
            strokePaint.setStyle(Paint.Style.STROKE);// 描边

            super.onDraw(canvas);

            // 恢复字体颜色
            setTextColorUseReflection(cslDefaultFont.getDefaultColor());

            // 清除画笔配置
            strokePaint.setStrokeWidth(0);
            strokePaint.setStyle(Paint.Style.FILL);// 回复填充状态
        }

        // Fill settings are set again here so this block does not depend on the outline block
        // having run.
        if (showGradient) {
            // 不绘制描边
            strokePaint.setStrokeWidth(0);
            strokePaint.setStyle(Paint.Style.FILL);// 回复填充状态

            // Before the first size change this is null, which draws plain colour.
            strokePaint.setShader(mLinearGradient);
        }

        // The fill pass always runs. With both effects off it is a plain TextView draw.
        super.onDraw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient runs from y 0 to the measured height and repeats beyond it. With height 60,
        // the start colour is at the top and the end colour at 60. The colours are read when the
        // size changes.
        mLinearGradient = new LinearGradient(0, 0,
                0, getMeasuredHeight(),
                new int[]{mGradientStartColor, mGradientEndColor},
                null,
                Shader.TileMode.REPEAT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so other actions, such as secondary-pointer
        // events, match no case and reach only super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();

                if (mOnTouchListener != null) {
                    mOnTouchListener.onPressEvent(this, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnTouchListener != null) {
                    mOnTouchListener.onPressEvent(this, false);
                }
                break;
            // Offsets are measured from the down point: down at (10,20) and move to (25,18) give
            // (15,-2).
            case MotionEvent.ACTION_MOVE:
                // 计算偏移量
                float scrollX = event.getX() - mX;
                float scrollY = event.getY() - mY;

                if (mOnTouchListener != null) {
                    mOnTouchListener.onMove(this, scrollX, scrollY);
                }
                break;
        }

        // Every event still goes to TextView, and its result is returned, so normal click and
        // state handling go on.
        return super.onTouchEvent(event);
    }

    /**
     * @param color 利用反射动态设置颜色
     */
    private void setTextColorUseReflection(int color) {
        // Writes TextView's private mCurTextColor field directly instead of calling setTextColor.
        // If the field can't be reached, the error is printed and the outline uses the normal text
        // colour.
        Field textColor;
        try {
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // 将字体的dp转换为px
    private float dp2px(float dp) {
        // Converts using the current display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    /**
     * Gives both callbacks empty bodies, so a subclass overrides only what it needs.
     */
    public static class SimpleTouchListener implements OnTouchListener {

        @Override
        public void onPressEvent(CustomTextView customTextView, boolean isPress) {

        }

        @Override
        public void onMove(CustomTextView customTextView, float moveX, float moveY) {

        }
    }

    public interface OnTouchListener {
        /**
         * 按下事件
         *
         * @param customTextView customTextView
         * @param isPress        true/false
         */
        void onPressEvent(CustomTextView customTextView, boolean isPress);

        /**
         * 触摸移动事件 相对坐标
         *
         * @param customTextView customTextView
         * @param moveX          按钮移动的偏离坐标 x
         * @param moveY          按钮移动的偏离坐标 y
         */
        void onMove(CustomTextView customTextView, float moveX, float moveY);
    }
}
