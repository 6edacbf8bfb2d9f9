/*
 * An ImageView that follows a finger by rewriting its layout margins, using the system touch slop
 * to tell a drag from a tap. A down records the touch point. A move farther than the slop on
 * either axis marks a drag, computes a new left and top from the view's current position, clamps
 * them inside the nearest ViewGroup ancestor unless canOutOfBound allows otherwise, and applies
 * them as margins. On up, a gesture with no drag runs performClick and actionClick. Up and cancel
 * then clear the drag flag and report the final left and top. The parent must give it
 * MarginLayoutParams.
 */
package com.sybelia.simplegamelibrary.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 自定义图片按钮
 * 支持拖动、点击事件
 */
public class DragImageview extends AppCompatImageView {
    private static final String TAG = DragImageview.class.getSimpleName();

    /**
     * Grip point inside the view. The view moves with the finger, so getX() - mX in a later event
     * is the finger's shift relative to that grip.
     */
    private float mX, mY;

    /**
     * 是否允许拖动到边界外 {左右, 上下}
     * 默认均不允许
     */
    private boolean[] canOutOfBound = new boolean[]{false, false};

    /**
     * Set once a move passes the slop; stays true until up or cancel.
     */
    private boolean isDrag;

    // 滑动偏差
    private int mScaledTouchSlop;

    private OnTouchListener mOnTouchListener;

    public DragImageview(Context context) {
        this(context, null);
    }

    public DragImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slop in pixels for this device's density.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragTouch(event);
        // Every gesture is claimed, so move and up events keep arriving.
        return true;
    }

    //拖动
    private void dragTouch(MotionEvent event) {
        //获得动作
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();

                // 按下
                if (mOnTouchListener != null) {
                    mOnTouchListener.actionDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Down at (30,40) and move to (45,40) gives a translation of (15,0). With slop 8
                // this is a drag, so a view at left 100 goes to moveView(100+15, top).
                float moveTranslation_x = event.getX() - mX;
                float moveTranslation_y = event.getY() - mY;
                //需要移动的X轴坐标
                float moveView_x = getLeft() + moveTranslation_x;
                //需要移动的Y轴坐标
                float moveView_y = getTop() + moveTranslation_y;

                // Each move is tested against the grip offset, so even during a drag, moves within
                // the slop are ignored.
                if (Math.abs(moveTranslation_x) > mScaledTouchSlop
                        || Math.abs(moveTranslation_y) > mScaledTouchSlop) {

                    isDrag = true;

                    //判断受否在规定范围内，不超出
                    moveView(moveView_x, moveView_y);

                    if (mOnTouchListener != null) {
                        mOnTouchListener.actionMove(this);
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An UP with no drag counts as a click; a CANCEL, taken by a parent, does not.
                if (!isDrag && action == MotionEvent.ACTION_UP) {
                    // 没有触发拖动
                    performClick();

                    if (mOnTouchListener != null) {
                        mOnTouchListener.actionClick(this);
                    }
                }

                // Reset here so the next gesture starts as a possible click.
                isDrag = false;

                if (mOnTouchListener != null) {
                    // Reports the view's left and top in its parent's pixel coordinates, not the
                    // touch point.
                    mOnTouchListener.actionUp(this, getLeft(), getTop());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clamps each axis unless its canOutOfBound entry allows leaving the parent. With parent width
     * 500 and view width 100, x 450 becomes 400 and x -20 becomes 0. The float is truncated to an
     * int margin.
     */
    private void moveView(float x, float y) {
        // 获取拖动按钮的布局参数
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        boolean leftRightBound = canOutOfBound[0];
        boolean topBottomBound = canOutOfBound[1];
        int parentWidth;
        int parentHeight;

        // 判断是否允许x,y 轴越界
        if (!leftRightBound) {
            if (x < 0) {
                x = 0;
            } else {
                // The parent size is read only when clamping toward the far edge is needed.
                parentWidth = getParentWidth(getParent());
                if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
            }
        }

        if (!topBottomBound) {
            if (y < 0) {
                y = 0;
            } else {
                parentHeight = getParentHeight(getParent());
                if (y > parentHeight - getHeight()) {
                    y = parentHeight - getHeight();
                }
            }
        }

        marginLayoutParams.leftMargin = (int) x;
        // The start margin is given the same value, so layouts that use start margins place the
        // view the same way.
        marginLayoutParams.setMarginStart(marginLayoutParams.leftMargin);
        marginLayoutParams.topMargin = (int) y;

        //重新布置
        setLayoutParams(marginLayoutParams);
        // Requests a redraw from any thread, after the new layout params are set.
        postInvalidate();
    }


    /**
     * Walks up from the parent until it reaches a ViewGroup, and returns that ViewGroup's height.
     */
    private int getParentHeight(ViewParent parent) {
        if (parent instanceof ViewGroup) {
            return ((ViewGroup) parent).getHeight();
        } else {
            return getParentHeight(parent.getParent());
        }
    }

    /**
     * Walks up from the parent until it reaches a ViewGroup, and returns that ViewGroup's width.
     */
    private int getParentWidth(ViewParent parent) {
        if (parent instanceof ViewGroup) {
            return ((ViewGroup) parent).getWidth();
        } else {
            return getParentWidth(parent.getParent());
        }
    }

    /**
     * @param boundListener {左右越界, 上下越界} 默认不越界
     */
    public void setCanOutOfBound(boolean[] boundListener) {
        // The array is stored as given: index 0 allows leaving horizontally, index 1 vertically.
        canOutOfBound = boundListener;
    }

    /**
     * Overloads View.setOnTouchListener through the nested interface type.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only what it needs.
     */
    public static class SimpleOnTouchListener implements OnTouchListener {

        @Override
        public void actionDown(DragImageview imageview) {

        }

        @Override
        public void actionUp(DragImageview imageview, float x, float y) {

        }

        @Override
        public void actionMove(DragImageview imageview) {

        }

        @Override
        public void actionClick(DragImageview imageview) {

        }
    }

    public interface OnTouchListener {
        /**
         * Called on every down, before any drag or click decision.
         */
        void actionDown(DragImageview imageview);

        /**
         * 抬起事件
         * 获取结束坐标
         *
         * @param imageview imageview
         * @param x         x 相对坐标
         * @param y         y 相对坐标
         */
        void actionUp(DragImageview imageview, float x, float y);

        /**
         * 移动事件
         *
         * @param imageview imageview
         */
        void actionMove(DragImageview imageview);

        /**
         * 点击事件
         *
         * @param imageview imageview
         */
        void actionClick(DragImageview imageview);
    }
}
