/*
 * Builds the level 9 screen. It lowers the title, turns one character of it into a touch target,
 * and adds five draggable pictures to the play area. Touching that character hides it and shows a
 * scratch view. Scratching the view off shows the tick, plays a sound and, 300 ms later, opens the
 * pass dialog and saves progress. The base class posts addView after the root has been laid out,
 * so the container sizes used for the picture margins are real. onDestroyView puts the host's nav
 * container margin back, undoing initFragmentPosition.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.customview.ScratchImageView;
import com.sybelia.simplegamelibrary.databinding.ActivityNavigationBinding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;
import com.sybelia.simplegamelibrary.span.TouchMovementMethod;
import com.sybelia.simplegamelibrary.span.TouchSpan;

import java.util.Objects;

public class Answer9Fragment extends BaseCustomFragment {

    private static final String TAG = Answer4Fragment.class.getSimpleName();
    private ScratchImageView mScratchImageView;
    /**
     * One ConstraintSet serves every layout change in this class. Each use first clones its target
     * layout, so nothing carries over from an earlier clone or from a different layout.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Set once the title character is touched. updateDrawState then paints that character
     * transparent, which keeps its width in the line.
     */
    private boolean hide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class reads both values later, through getTipStr and onViewCreated, so they
        // must be set here, before the view is created.
        tipStr = getString(R.string.answer9_tip);
        titleResid = R.string.answer9_title;
    }

    @Override
    protected void addView() {
        // The title span and the scratch view come first because the scratch view is anchored to
        // the title. The pictures follow, and raising the title last lets it draw over the views
        // added to the root before it.
        initFragmentPosition();
        initTitleTouchEvent();
        createScratchView();
        // x and y are in a 360 by 494 design grid, and width and height are in dp. For example, x
        // = 60 in a container 720 px wide gives a left margin of 60 * 720 / 360 = 120 px.
        addViews(60, 85, ((int) dp2px(70)), ((int) dp2px(77)), R.mipmap.icon3_img1);
        addViews(222, 93, ((int) dp2px(73)), ((int) dp2px(113)), R.mipmap.icon_answer9_img1);
        addViews(129, 217, ((int) dp2px(72)), ((int) dp2px(55)), R.mipmap.icon_answer9_img2);
        addViews(28, 278, ((int) dp2px(104)), ((int) dp2px(89)), R.mipmap.icon_answer9_img3);
        addViews(235, 308, ((int) dp2px(55)), ((int) dp2px(56)), R.mipmap.icon_answer9_img4);
        mBinding.tvTitle.bringToFront();
    }

    private void initFragmentPosition() {
        Activity activity = getActivity();
        if (activity instanceof NavigationActivity) {
            ActivityNavigationBinding binding = ((NavigationActivity) activity).getBinding();
            constraintSet.clone(binding.container);
            // Only runs when hosted by NavigationActivity. A zero margin puts the nav host's top
            // right under the back button.
            constraintSet.connect(activity.findViewById(R.id.nav_host_fragment).getId(), ConstraintSet.TOP, binding.ibtnBack.getId(), ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(binding.container);
        }
    }

    private void resetFragmentPosition() {
        Activity activity = getActivity();
        if (activity instanceof NavigationActivity) {
            ActivityNavigationBinding binding = ((NavigationActivity) activity).getBinding();
            constraintSet.clone(binding.container);
            // Sets the nav host's top margin below the back button to 38 dp, where
            // initFragmentPosition set it to 0.
            constraintSet.connect(activity.findViewById(R.id.nav_host_fragment).getId(), ConstraintSet.TOP, binding.ibtnBack.getId(), ConstraintSet.BOTTOM, ((int) dp2px(38)));
            constraintSet.applyTo(binding.container);
        }
    }


    private void addViews(int x, int y, int width, int height, int resId) {
        DragImageview dragImageview = new DragImageview(getContext());
        dragImageview.setImageResource(resId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Multiplying before dividing keeps integer precision. For example, y = 278 with a
        // container 988 px tall gives 278 * 988 / 494 = 556 px.
        layoutParams.leftMargin = x * mBinding.flContainer.getWidth() / 360;
        layoutParams.topMargin = (y) * mBinding.flContainer.getHeight() / 494;
        dragImageview.setLayoutParams(layoutParams);
        mBinding.flContainer.addView(dragImageview);
        dragImageview.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionDown(DragImageview imageview) {
                super.actionDown(imageview);
                // Raises the touched picture so it drags above the other pictures.
                imageview.bringToFront();
            }
        });
    }

    private void initTitleTouchEvent() {
        constraintSet.clone(mBinding.rootview);
        // Places the title 36 dp below the root's top.
        constraintSet.connect(mBinding.tvTitle.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP, ((int) dp2px(36)));
        constraintSet.applyTo(mBinding.rootview);


        String title = getString(R.string.answer9_title);
        // The title string must contain the answer9_ice text. Only the first character of its
        // first occurrence gets the span (index to index + 1).
        int index = title.indexOf(getString(R.string.answer9_ice));
        SpannableStringBuilder ss = new SpannableStringBuilder(title);
        ss.setSpan(new TouchSpan() {
            @Override
            public void onTouch(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                hide = true;
                // Dropping the movement method stops span touches, so onTouch runs only once.
                mBinding.tvTitle.setMovementMethod(null);
                mScratchImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                if (hide) {
                    // Alpha 0 draws the character invisibly while keeping its space.
                    ds.setAlpha(0);
                }
            }

            @Override
            public void onActionUp(View view) {
            }

            @Override
            public void onMove(float rawX, float rawY) {

            }
        }, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TouchMovementMethod passes touches to the TouchSpan. Without it, onTouch never fires.
        mBinding.tvTitle.setMovementMethod(TouchMovementMethod.getInstance());
        mBinding.tvTitle.setText(ss);
    }

    private void createScratchView() {
        mScratchImageView = new ScratchImageView(getContext());
        mScratchImageView.setId(R.id.ice);
        // The scratch view is 23 by 20 dp and sits 8 * 23 = 184 dp from the title's start, aligned
        // with the title's top. The same value is set as both the left and the start margin.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) dp2px(23), (int) dp2px(20));
        layoutParams.leftMargin = (int) (8 * dp2px(23));
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.topToTop = mBinding.tvTitle.getId();
        layoutParams.startToStart = mBinding.tvTitle.getId();
        mScratchImageView.setLayoutParams(layoutParams);
        mScratchImageView.setBackgroundAndFroground(R.mipmap.icon_ice_bg, R.mipmap.icon_ice_fg);
        // Stays hidden until the title character is touched.
        mScratchImageView.setVisibility(View.GONE);
        mBinding.rootview.addView(mScratchImageView);

        mScratchImageView.setOnCompleteListener(new ScratchImageView.OnCompleteListener() {
            @Override
            public void complete(ScratchImageView scratchView) {
                // addSelectStateView constrains only the tick's size, so the tick sits at the
                // root's top-left. These translations therefore put it at the scratch view's left
                // edge, just below its bottom.
                mImageView.setTranslationX(mScratchImageView.getLeft());
                mImageView.setTranslationY(mScratchImageView.getBottom());
                mImageView.setBackgroundResource(R.mipmap.ok);
                mImageView.bringToFront();
                mImageView.setVisibility(View.VISIBLE);
                mMediaManager.playSound(true);

                // The 300 ms delay lets the tick show before the dialog. The isAdded check skips
                // the dialog and the save if the fragment has left in the meantime.
                mImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        showDialog(getString(R.string.answer9_answer));
                        // saveData also stops the countdown, so the level cannot time out after it
                        // is passed.
                        saveData();
                    }
                }, 300);
            }
        });
    }

    @Override
    protected void addSelectStateView() {
        // Replaces the base version: the tick, 67 dp square, goes into the root ConstraintLayout
        // instead of flContainer, so it can be moved next to the title area.
        int questionSize = (int) dp2px(67);
        mImageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        mImageView.setId(R.id.right);
        mImageView.setVisibility(View.GONE);
        mImageView.setBackgroundResource(R.mipmap.ok);
        mBinding.rootview.addView(mImageView);
        constraintSet.clone(mBinding.rootview);
        constraintSet.constrainWidth(mImageView.getId(), questionSize);
        constraintSet.constrainHeight(mImageView.getId(), questionSize);
        constraintSet.applyTo(mBinding.rootview);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, so the next screen sees the restored 38 dp margin.
        resetFragmentPosition();
    }
}
