/*
 * Builds a level where five draggable pictures and the draggable title must each be dropped inside
 * a box. After layout, a posted task turns the box image's bounds, inset by fixed fractions of
 * rootview's size, into mBoxRectF. Each picture's DragImageview listener and the title's
 * CustomTextView listener raise the item on press and call actionUp on release. actionUp tests the
 * item against mBoxRectF, and a hit runs a 500 ms shrink and fade, after which hideAction hides
 * the item and counts it. The sixth counted item plays the success sound, shows the answer dialog
 * and saves.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.FragmentAnswer5Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

import static android.support.constraint.ConstraintSet.PARENT_ID;
import static android.support.constraint.ConstraintSet.START;
import static android.support.constraint.ConstraintSet.TOP;

public class Answer5Fragment extends BaseFragment {
    private static final String TAG = Answer5Fragment.class.getSimpleName();

    private FragmentAnswer5Binding mBinding;
    /**
     * Counts items hidden inside the box; six are needed, the five pictures plus the title.
     */
    private int num;
    private RectF mBoxRectF;
    private ConstraintSet constraintSet = new ConstraintSet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer5_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAnswer5Binding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createTitle();
        setTouchEvent(mBinding.ivApple);
        setTouchEvent(mBinding.ivClock);
        setTouchEvent(mBinding.ivCola);
        setTouchEvent(mBinding.ivFlower);
        setTouchEvent(mBinding.ivHammer);

        // Posted so that the box and rootview sizes are read after layout, not as zeros.
        mBinding.ivBox.post(new Runnable() {
            @Override
            public void run() {
                // Insets come from a 360 by 515 design grid. For example, a 720 by 1030 rootview
                // gives 60 px on each side, 64 px at the top and 140 px at the bottom.
                int offsetX = mBinding.rootview.getWidth() * 30 / 360;
                int offsetYTop = mBinding.rootview.getHeight() * 32 / 515;
                int offsetYBottom = mBinding.rootview.getHeight() * 70 / 515;
                mBoxRectF = new RectF(mBinding.ivBox.getLeft() + offsetX, mBinding.ivBox.getTop() + offsetYTop,
                        mBinding.ivBox.getLeft() + mBinding.ivBox.getWidth() - offsetX,
                        mBinding.ivBox.getTop() + mBinding.ivBox.getHeight() - offsetYBottom);
                Log.d(TAG, "run —> " + mBoxRectF.toString());
            }
        });
    }

    private void setTouchEvent(DragImageview iv) {
        iv.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionDown(DragImageview target) {
                super.actionDown(target);
                // Raised so the dragged item draws above the other items and the box.
                target.bringToFront();
            }

            @Override
            public void actionUp(DragImageview target, float x, float y) {
                super.actionUp(target, x, y);
                Answer5Fragment.this.actionUp(target);
            }
        });
    }

    private void createTitle() {
        CustomTextView textView = new CustomTextView(getContext());
        textView.setText(getString(R.string.answer5_title));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        textView.setTextColor(Color.WHITE);
        textView.setShowStroke(false);
        textView.setShowGradient(false);
        textView.setId(R.id.title);
        textView.setClickable(true);
        textView.setFocusable(true);

        textView.setTypefacePath("HappyZcool.TTF");
        mBinding.rootview.addView(textView);
        // The title starts 16dp from the left at the top of rootview.
        updatePosition(textView, (int) dp2px(16), 0);

        textView.setOnTouchListener(new CustomTextView.SimpleTouchListener() {
            @Override
            public void onMove(CustomTextView target, float x, float y) {
                super.onMove(target, x, y);
                // x and y are added to the current left and top, so they are used as deltas from
                // the last event.
                updatePosition(target, (int) x + target.getLeft(), (int) y + target.getTop());
            }

            @Override
            public void onPressEvent(CustomTextView target, boolean pressed) {
                super.onPressEvent(target, pressed);
                if (!pressed) {
                    // Releasing the title is tested against the box just like a picture drop.
                    actionUp(target);
                } else {
                    target.bringToFront();
                }
            }
        });
    }

    private void updatePosition(CustomTextView target, int offsetX, int offsetY) {
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(target.getId(), START, PARENT_ID, START, offsetX);
        constraintSet.connect(target.getId(), TOP, PARENT_ID, TOP, offsetY);
        constraintSet.applyTo(mBinding.rootview);
    }

    private void actionUp(View target) {
        // Items wider than the drop area only need to fit vertically. Narrower ones must sit
        // inside it. A drop before the post above has run would throw, because mBoxRectF is still
        // null.
        if (target.getWidth() > mBoxRectF.width()) {
            if (target.getBottom() < mBoxRectF.bottom && target.getTop() > mBoxRectF.top) {
                hideViewWithAnimation(target);
            }
        } else {
            if (target.getLeft() >= mBoxRectF.left && target.getTop() >= mBoxRectF.top &&
                    target.getRight() <= mBoxRectF.right && target.getBottom() <= mBoxRectF.bottom) {
                hideViewWithAnimation(target);
            }
        }
    }

    private void hideViewWithAnimation(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        // A listener added right after start still gets onAnimationEnd, because the 500 ms run
        // ends on a later frame.
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideAction(target);
            }
        });
    }

    private void hideAction(View target) {
        // An item released again while it shrank ends a second animation; it is counted once.
        if (target.getVisibility() == View.GONE) {
            return;
        }
        num++;
        target.setVisibility(View.GONE);
        // The level counts as done once six items are hidden; the GONE check in hideAction keeps
        // an item from being counted twice.
        if (num >= 6) {
            mMediaManager.playSound(true);
            showDialog(getString(R.string.answer5_answer));
            saveData();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
