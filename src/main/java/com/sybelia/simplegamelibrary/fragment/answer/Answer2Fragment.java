/*
 * Runs a drag puzzle in which a two-character word in the title must be dragged into a photo frame
 * in the container. addView lays out the frame and a draggable photo using the container's
 * measured size. It also makes the word a touch span and adds an invisible copy of the word to
 * rootview near it. Touching the span hides the word in the title and shows the copy, which then
 * follows the finger through moveView. A release with the copy fully inside the frame rectangle
 * shows the success mark, plays a sound, and after 300 ms shows the answer dialog and saves.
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

public class Answer2Fragment extends BaseCustomFragment {

    private static final String TAG = Answer2Fragment.class.getSimpleName();
    /**
     * The invisible copy of the word that is actually moved; its text stays transparent until the
     * span is touched.
     */
    private CustomTextView mCustomTextView;
    /**
     * Inner area of the frame in rootview coordinates, used for the drop test.
     */
    private RectF mPhotoFrameRectF;
    private float mY;
    /**
     * The touch point inside the copy at ACTION_DOWN, kept so that moves preserve the grab offset.
     */
    private float mX;
    /**
     * The copy's start margin, also added to the span's move x so that drags starting on the span
     * line up with the copy.
     */
    private int mMargin;
    /**
     * Set on the first touch of the span, so updateDrawState paints the span transparent from then
     * on; it is never reset.
     */
    private boolean hide;
    /**
     * Result of the last drop test, refreshed on every move and read on release.
     */
    private boolean isInPhotoFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer2_tip);
        titleResid = R.string.answer2_title;
    }

    @Override
    protected void addView() {
        // The frame and photo sizes come from flContainer's width and height, so this must run
        // after the container is measured. The title is brought to the front last so it draws over
        // the added views.
        createPhotoFrame();
        cratePhotoImg();
        initTitleTouchEvent();
        createPhotoStr();
        mBinding.tvTitle.bringToFront();
    }

    /**
     * Cloned once in createPhotoStr and reused by moveView, which edits it and reapplies it on
     * each move.
     */
    private ConstraintSet constraintSet = new ConstraintSet();

    private void initTitleTouchEvent() {
        final String title = getString(R.string.answer2_title);
        int start = title.indexOf(getString(R.string.answer2_photo));
        int end = start + 2;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        TouchSpan span = new TouchSpan() {
            @Override
            public void onActionUp(View view) {
                // Removing the movement method stops the span receiving touches after the first
                // drag; later drags go through the copy's own touch listener.
                mBinding.tvTitle.setMovementMethod(null);
                onActionUP();
            }

            @Override
            public void onTouch(View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                // While hide makes the span redraw transparent, the copy takes the title's colour,
                // so the word seems to lift out of the title.
                hide = true;
                mCustomTextView.setTextColor(mBinding.tvTitle.getCurrentTextColor());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                if (hide) {
                    ds.setAlpha(0);
                }
            }

            @Override
            public void onMove(float x, float y) {
                moveView(x + mMargin, y);
            }
        };
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTitle.setMovementMethod(TouchMovementMethod.getInstance());
        mBinding.tvTitle.setText(builder);
    }

    private void cratePhotoImg() {
        DragImageview photoImg = new DragImageview(getContext());
        int width = (int) dp2px(176);
        int height = (int) dp2px(104.5f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // Margins are proportions of the container: a 720 px wide container gives 36 × 720 / 360 =
        // 72 px, with integer division truncating.
        lp.leftMargin = mBinding.flContainer.getWidth() * 36 / 360;
        lp.topMargin = mBinding.flContainer.getHeight() * 43 / 494;
        photoImg.setLayoutParams(lp);
        photoImg.setImageResource(R.mipmap.icon_answer2_img1);
        photoImg.setCanOutOfBound(new boolean[]{false, false});
        mBinding.flContainer.addView(photoImg);
    }

    private void createPhotoFrame() {
        ImageView photoFrame = new AppCompatImageView(Objects.requireNonNull(getContext()));
        int width = (int) dp2px(203);
        int height = (int) dp2px(145);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = mBinding.flContainer.getWidth() * 109 / 360;
        lp.topMargin = mBinding.flContainer.getHeight() * 202 / 494;
        // Padding is 14/360 of the container width (28 px at 720 px) and is trimmed from each side
        // of the frame to form the drop area.
        int padding = mBinding.flContainer.getWidth() * 14 / 360;
        photoFrame.setLayoutParams(lp);
        photoFrame.setImageResource(R.mipmap.icon_answer2_img2);
        mBinding.flContainer.addView(photoFrame);
        // The rectangle's top and bottom are shifted by the title's bottom so they compare
        // directly with the copy's rootview margins.
        mPhotoFrameRectF = new RectF(lp.leftMargin + padding, lp.topMargin + padding + mBinding.tvTitle.getBottom(), lp.leftMargin + width - padding, lp.topMargin + height - padding + mBinding.tvTitle.getBottom());
    }

    private void createPhotoStr() {
        mCustomTextView = new CustomTextView(getContext());
        mCustomTextView.setTextColor(Color.TRANSPARENT);
        mCustomTextView.setShowGradient(false);
        mCustomTextView.setShowStroke(false);
        // The copy needs an id before ConstraintSet can constrain it.
        mCustomTextView.setId(R.id.photo);
        mCustomTextView.setText(getString(R.string.answer2_photo));
        mCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        mCustomTextView.setTypefacePath("HappyZcool.TTF");
        mBinding.rootview.addView(mCustomTextView);
        int[] titleLocation = new int[2];
        mBinding.tvTitle.getLocationOnScreen(titleLocation);
        constraintSet.clone(mBinding.rootview);
        // The start margin is the title's screen x plus 2.5 lengths of 24 dp: with x at 0 and
        // dp2px(24) at 48, that is 120 px. Only START is connected here; TOP is first set by
        // moveView.
        mMargin = (int) (titleLocation[0] + dp2px(24) * 2.5f);
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, mMargin);
        constraintSet.applyTo(mBinding.rootview);
        mCustomTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mX = motionEvent.getX();
                        mY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The move delta from the grab point, added to the copy's current
                        // position, gives its new top-left corner.
                        float toX = motionEvent.getX() - mX;
                        float toY = motionEvent.getY() - mY;
                        moveView(toX + mCustomTextView.getLeft(), toY + mCustomTextView.getTop());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        onActionUP();
                        break;
                }
                // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
                return true;
            }
        });
    }

    private void moveView(float left, float top) {
        // Left and top are clamped to keep the copy inside rootview: with rootview 720 wide and
        // the copy 100 wide, a left of 700 becomes 620, and any negative value becomes 0.
        if (left < 0) {
            left = 0;
        } else {
            if (left > (mBinding.rootview.getWidth() - mCustomTextView.getWidth())) {
                left = mBinding.rootview.getWidth() - mCustomTextView.getWidth();
            }
        }
        if (top < 0) {
            top = 0;
        } else {
            if (top > (mBinding.rootview.getHeight() - mCustomTextView.getHeight())) {
                top = mBinding.rootview.getHeight() - mCustomTextView.getHeight();
            }
        }
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) left);
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) top);
        constraintSet.applyTo(mBinding.rootview);
        // The drop test uses the clamped target position rather than the copy's laid-out bounds,
        // which can lag behind applyTo.
        isInPhotoFrame = isInPhotoFrame(left, top);
    }

    private boolean isInPhotoFrame(float left, float top) {
        // RectF.contains with four values is true only when the copy's whole box lies inside the
        // frame rectangle.
        return mPhotoFrameRectF.contains(left, top, mCustomTextView.getWidth() + left, mCustomTextView.getHeight() + top);
    }

    private void onActionUP() {
        // A release outside the frame does nothing, and the copy stays where it was dropped.
        if (isInPhotoFrame) {
            mImageView.setTranslationX(mCustomTextView.getLeft());
            // The title's bottom is subtracted, matching the offset added to the frame rectangle,
            // and half of 67 dp lifts the mark: bottom 900, title bottom 200 and dp2px(67) of 134
            // give 633.
            mImageView.setTranslationY(mCustomTextView.getBottom() - mBinding.tvTitle.getBottom() - dp2px(67) / 2);
            mImageView.setBackgroundResource(R.mipmap.ok);
            mImageView.bringToFront();
            mImageView.setVisibility(View.VISIBLE);
            mMediaManager.playSound(true);
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed work can outlive the fragment; getString and the dialog need it
                    // attached.
                    if (!isAdded()) return;
                    showDialog(getString(R.string.answer2_answer));
                    saveData();
                }
            }, 300);
        }
    }


}
