/*
 * Runs a drag puzzle. One character of the title, where the answer6_rice string starts, can be
 * pulled out of the text and dropped onto a target image, while the other images only react to
 * taps with a brief "x" mark, sound and vibration. addView builds the images, measures the target
 * rectangle, puts a TouchSpan on the character and lays a transparent CustomTextView over it. Once
 * the span is touched, moveView drags that overlay, clamps it to the root view and records whether
 * its center lies inside mRectF. On release, onActionUP acts only when that flag is set.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;
import com.sybelia.simplegamelibrary.span.TouchMovementMethod;
import com.sybelia.simplegamelibrary.span.TouchSpan;

import java.util.Objects;

/**
 * 第6个问题的数据填充
 */
public class Answer6Fragment extends BaseCustomFragment {

    /**
     * Touch-down point inside the overlay, kept so that each move leaves this same point under the
     * finger.
     */
    private float mX, mY;
    /**
     * Overlay's start offset in the root view, in px; it is also added to span move deltas so a
     * span drag starts from where the overlay sits.
     */
    private int mMargin;
    /**
     * Drop target in root-view coordinates; addRiceCookView must set it before any moveView call
     * tests it.
     */
    private RectF mRectF;
    /**
     * hide makes the span's text invisible once touched; isInRiceCook holds the latest moveView
     * result and is read on release.
     */
    private boolean hide, isInRiceCook;
    private static final String TAG = Answer6Fragment.class.getSimpleName();
    private CustomTextView mCustomTextView;
    /**
     * Cloned from the root view in createRiceStr and reused by every moveView, so the other views
     * keep their constraints.
     */
    private ConstraintSet constraintSet = new ConstraintSet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer6_tip);
        titleResid = R.string.answer6_title;
    }

    @Override
    protected void addView() {
        createView(new AppCompatImageView(Objects.requireNonNull(getContext())), R.mipmap.icon_answer6_img4, 87, 62, 250, 200);

        // Must run before any drag, since it creates mRectF.
        addRiceCookView();

        createView(new AppCompatImageView(Objects.requireNonNull(getContext())), R.mipmap.icon_answer6_img2, 73, 48, 36, 263);

        createView(new DragImageview(getContext()), R.mipmap.icon_answer6_img1, 92, 53, 33, 68);

        initTitleTouchEvent();
        createRiceStr();
        // Moves the title to the end of its parent's child order, so it draws above views added
        // there later, the overlay included.
        mBinding.tvTitle.bringToFront();
    }

    /**
     * Width and height are in dp, but the margins are on a 360 by 494 grid scaled to the
     * container's current size. For example, leftMargin 250 in a 720 px wide container gives 250 *
     * 720 / 360 = 500 px. If the container is not yet measured, both margins come out as 0.
     */
    private void createView(ImageView view, int resId, int width, int height, int leftMargin, int topMargin) {
        view.setImageResource(resId);
        int viewWidth = (int) dp2px(width);
        int viewHeight = (int) dp2px(height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        params.leftMargin = leftMargin * mBinding.flContainer.getWidth() / 360;
        params.topMargin = topMargin * mBinding.flContainer.getHeight() / 494;
        view.setLayoutParams(params);
        mBinding.flContainer.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right minus half the width and bottom minus half the height put the mark's
                // top-left corner at the tapped view's center.
                mImageView.setTranslationX(v.getRight() - v.getWidth() / 2f);
                mImageView.setTranslationY(v.getBottom() - v.getHeight() / 2f);
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.mipmap.x);
                mMediaManager.playSound(false);
                mMediaManager.vibrateOnce();
                // Hides the "x" mark again after 300 ms.
                mImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mImageView.setVisibility(View.GONE);
                    }
                }, 300);
            }
        });
    }

    private void addRiceCookView() {
        AppCompatImageView view = new AppCompatImageView(Objects.requireNonNull(getContext()));

        int viewWidth = (int) dp2px(106);
        int viewHeight = (int) dp2px(181);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        params.leftMargin = 151 * mBinding.flContainer.getWidth() / 360;
        params.topMargin = 136 * mBinding.flContainer.getHeight() / 494;

        //其中alpha透明的，减掉
        int transparent_left = 27 * mBinding.flContainer.getWidth() / 360;
        int transparent_right = 24 * mBinding.flContainer.getWidth() / 360;
        int transparent_top = 52 * mBinding.flContainer.getHeight() / 494;
        int transparent_bottom = 95 * mBinding.flContainer.getHeight() / 494;

        view.setLayoutParams(params);
        view.setImageResource(R.mipmap.icon_answer6_img3);
        mBinding.flContainer.addView(view);

        // The rectangle is the image bounds shrunk by its transparent borders and shifted down by
        // the title's bottom edge. For example, with a 720 by 988 container and the title bottom
        // at 100, left = 302 + 54 = 356 and top = 272 + 104 + 100 = 476.
        mRectF = new RectF(params.leftMargin + transparent_left, params.topMargin + transparent_top + mBinding.tvTitle.getBottom(),
                params.leftMargin + viewWidth - transparent_right, params.topMargin + viewHeight - transparent_bottom + mBinding.tvTitle.getBottom());
    }

    private void initTitleTouchEvent() {
        String title = getString(R.string.answer6_title);
        // The span covers only the single character at this index.
        final int startIndex = title.indexOf(getString(R.string.answer6_rice));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        spannableStringBuilder.setSpan(new TouchSpan() {
            @Override
            public void onTouch(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                // With hide set, updateDrawState paints the character at alpha 0, while the
                // overlay takes the title color. The character then seems to lift out of the text.
                hide = true;
                mCustomTextView.setTextColor(mBinding.tvTitle.getCurrentTextColor());
            }

            @Override
            public void onActionUp(View view) {
                // Dropping the movement method ends span handling, so later drags go only through
                // the overlay's own touch listener.
                mBinding.tvTitle.setMovementMethod(null);
                onActionUP();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                if (hide)
                    ds.setAlpha(0);
            }

            @Override
            public void onMove(float dx, float dy) {
                // Span deltas are measured from the character, so mMargin turns them into an
                // overlay start offset; dy is used as it comes.
                moveView(dx + mMargin, dy);
            }
        }, startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the TouchSpan gets no touch events.
        mBinding.tvTitle.setMovementMethod(TouchMovementMethod.getInstance());
        mBinding.tvTitle.setText(spannableStringBuilder);
    }

    private void createRiceStr() {
        mCustomTextView = new CustomTextView(getContext());
        // The overlay stays invisible over the title until the span is touched.
        mCustomTextView.setTextColor(Color.TRANSPARENT);
        mCustomTextView.setShowGradient(false);
        mCustomTextView.setShowStroke(false);
        // A fixed id is needed because ConstraintSet.connect addresses views by id.
        mCustomTextView.setId(R.id.rice);
        mCustomTextView.setText(getString(R.string.answer6_rice));
        mCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mCustomTextView.setTypefacePath("HappyZcool.TTF");
        mBinding.rootview.addView(mCustomTextView);
        int[] point = new int[2];
        mBinding.tvTitle.getLocationOnScreen(point);
        constraintSet.clone(mBinding.rootview);
        // point[0] is the title's x on screen. For example, with the title at 30 px and dp2px(24)
        // = 72, the margin is 30 + 187.2, which becomes 217 px.
        mMargin = (int) (point[0] + dp2px(24) * 2.6f);
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, mMargin);
        constraintSet.applyTo(mBinding.rootview);

        mCustomTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event, so the overlay keeps the whole gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mX = event.getX();
                        mY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX() - mX;
                        float y = event.getY() - mY;
                        // The delta from the grab point is added to the current offset. For
                        // example, left 200, grabbed at x 10, finger now at x 25 gives a new left
                        // of 215.
                        moveView(x + mCustomTextView.getLeft(), y + mCustomTextView.getTop());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        onActionUP();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Clamps x to 0 through root width minus overlay width, and y the same way. For example, with
     * a 1080 px root and a 72 px overlay, x 1050 becomes 1008. The target test then uses the
     * clamped values.
     */
    private void moveView(float x, float y) {
        if (x < 0)
            x = 0;
        else {
            float boundW = mBinding.rootview.getWidth() - mCustomTextView.getWidth();
            if (x > boundW)
                x = boundW;
        }

        if (y < 0)
            y = 0;
        else {
            float differenceH = mBinding.rootview.getHeight() - mCustomTextView.getHeight();
            if (y > differenceH)
                y = differenceH;
        }

        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) x);
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) y);
        constraintSet.applyTo(mBinding.rootview);
        isInRiceCook = isInRiceCook(x, y);
    }

    private boolean isInRiceCook(float left, float top) {
        // Tests the overlay's center, its left plus half its width and its top plus half its
        // height, against the target rectangle.
        return mRectF.contains(left + mCustomTextView.getWidth() / 2f, top + mCustomTextView.getHeight() / 2f);
    }

    private void onActionUP() {
        // A release outside the target does nothing, so the overlay stays where it was dropped and
        // can be dragged again.
        if (isInRiceCook) {
            mImageView.setTranslationX(mCustomTextView.getLeft());
            // Vertical position is the overlay bottom minus the title bottom minus half of 67 dp.
            mImageView.setTranslationY(mCustomTextView.getBottom() - mBinding.tvTitle.getBottom() - dp2px(67) / 2f);
            mImageView.setImageResource(R.mipmap.ok);
            mImageView.bringToFront();
            mImageView.setVisibility(View.VISIBLE);
            mMediaManager.playSound(true);
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task can run after the fragment is detached, and getString needs an
                    // attached fragment.
                    if (!isAdded()) return;
                    showDialog(getString(R.string.answer6_answer));
                    saveData();
                }
            }, 300);
        }
    }
}
