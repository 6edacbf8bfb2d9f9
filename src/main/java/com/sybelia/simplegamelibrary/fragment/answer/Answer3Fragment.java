/*
 * Builds a level where the player drags a two-character word out of the title and lifts it above
 * the title line. addView removes flContainer, pins the nav host fragment directly under the back
 * button, and adds the elevator and four other images to rootview, placed on a 360 by 553 design
 * grid. It then makes the word a TouchSpan. Touching the span blanks the word in the title, and a
 * transparent CustomTextView copy at the same spot takes the title colour and follows the finger
 * through moveView. On release, onActionUP tests the copy's position; on success it shows the
 * mark, plays a sound, then opens the dialog and saves. The shared constraintSet is cloned from
 * the live layout before each edit, and onDestroyView puts back the 38dp gap.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.ActivityNavigationBinding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;
import com.sybelia.simplegamelibrary.span.TouchMovementMethod;
import com.sybelia.simplegamelibrary.span.TouchSpan;

import java.util.Objects;

import static android.support.constraint.ConstraintSet.BOTTOM;
import static android.support.constraint.ConstraintSet.PARENT_ID;
import static android.support.constraint.ConstraintSet.START;
import static android.support.constraint.ConstraintSet.TOP;

public class Answer3Fragment extends BaseCustomFragment {
    private static final String TAG = Answer3Fragment.class.getSimpleName();
    private CustomTextView mCustomTextView;
    /**
     * Shared by every layout edit. Most edits clone the live rootview first, so constraints
     * applied earlier carry over and are not lost.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * 38dp in pixels, used as the top margin of both the title and the copy, so the copy starts
     * level with the title. onMove also adds it to the span's coordinates.
     */
    private float mMarginTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer3_tip);
        titleResid = R.string.answer3_title;
        mMarginTop = dp2px(38);
    }

    @Override
    protected void addView() {
        mBinding.rootview.removeView(mBinding.flContainer);
        initFragmentPosition();
        crateElevatorImg();
        // Arguments are id, image, height dp, width dp, top and left. For example, img3 is 29dp
        // tall and 19dp wide, with its top 247 units down the 553-unit grid.
        createImageView(R.id.icon_answer3_img3, R.mipmap.icon_answer3_img3, 29, 19, 247, 260);
        createImageView(R.id.icon_answer3_img2, R.mipmap.icon_answer3_img2, 32, 34, 198, 61);
        createImageView(R.id.icon_answer3_img4, R.mipmap.icon_answer3_img4, 87, 262, 285, 36);
        createImageView(R.id.icon_answer3_img5, R.mipmap.icon_answer3_img5, 19, 89, 129, 131);

        initTitleTouchEvent();
        createElevatorStr();
        addSelectStateView();
        // Views added to rootview after the title draw above it, so the title is raised again to
        // stay visible.
        mBinding.tvTitle.bringToFront();
    }

    @Override
    protected void addSelectStateView() {
        //设置图片初始状态和大小
        int w = (int) dp2px(67);
        mImageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        mImageView.setId(R.id.right);
        mImageView.setVisibility(View.GONE);
        mImageView.setBackgroundResource(R.mipmap.ok);
        mBinding.rootview.addView(mImageView);
        constraintSet.clone(mBinding.rootview);
        constraintSet.constrainWidth(mImageView.getId(), w);
        constraintSet.constrainHeight(mImageView.getId(), w);
        constraintSet.applyTo(mBinding.rootview);
    }

    /**
     * Height and width are in dp, while top and left are in design units scaled to rootview's
     * size. For example, with rootview 720 px wide, left 198 gives 198 * 720 / 360 = 396 px.
     */
    private void createImageView(int id, int imageId, int h, int w, int top, int left) {
        AppCompatImageView imageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        imageView.setId(id);
        imageView.setImageResource(imageId);
        mBinding.rootview.addView(imageView);

        constraintSet.clone(mBinding.rootview);
        constraintSet.constrainHeight(imageView.getId(), (int) dp2px(h));
        constraintSet.constrainWidth(imageView.getId(), (int) dp2px(w));
        // The multiply comes before the integer divide, so the ratio is not truncated to 0.
        constraintSet.connect(imageView.getId(), TOP, PARENT_ID, TOP, top * mBinding.rootview.getHeight() / 553);
        constraintSet.connect(imageView.getId(), START, PARENT_ID, START, left * mBinding.rootview.getWidth() / 360);
        constraintSet.applyTo(mBinding.rootview);
    }

    /**
     * Only acts inside NavigationActivity, where it sets the fragment's top margin under the back
     * button to 0. resetFragmentPosition later sets it back to 38dp.
     */
    private void initFragmentPosition() {
        Activity activity = getActivity();
        if (activity instanceof NavigationActivity) {
            ActivityNavigationBinding binding = ((NavigationActivity) activity).getBinding();

            constraintSet.clone(binding.container);
            constraintSet.connect(activity.findViewById(R.id.nav_host_fragment).getId(), TOP, binding.ibtnBack.getId(), BOTTOM, 0);
            constraintSet.applyTo(binding.container);
        }
    }

    /**
     * Undoes initFragmentPosition. It runs when the view goes, so other screens get the 38dp gap
     * again.
     */
    private void resetFragmentPosition() {
        Activity activity = getActivity();
        if (activity instanceof NavigationActivity) {
            ActivityNavigationBinding binding = ((NavigationActivity) activity).getBinding();

            constraintSet.clone(binding.container);
            constraintSet.connect(activity.findViewById(R.id.nav_host_fragment).getId(), TOP, binding.ibtnBack.getId(), BOTTOM, (int) dp2px(38));
            constraintSet.applyTo(binding.container);
        }
    }

    /**
     * 初始化标题移动
     */
    private void initTitleTouchEvent() {
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(mBinding.tvTitle.getId(), TOP, PARENT_ID, TOP, (int) mMarginTop);
        constraintSet.applyTo(mBinding.rootview);

        String text = getString(R.string.answer3_title);
        String tag = getString(R.string.answer3_elevator);
        // The title must contain the tag. A missing tag gives index -1, and setSpan then throws.
        // The span covers two characters starting at the tag.
        int index = text.indexOf(tag);

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new TouchSpan() {
            @Override
            public void onTouch(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // Once hide is true, updateDrawState paints the span at alpha 0. The title then
                // shows a gap while the copy, now in the title's colour, takes its place.
                hide = true;
                mCustomTextView.setTextColor(mBinding.tvTitle.getCurrentTextColor());
            }

            @Override
            public void onActionUp(View widget) {
                // Clearing the movement method stops the span reacting again. Later drags reach
                // the copy through its own touch listener.
                mBinding.tvTitle.setMovementMethod(null);
                onActionUP();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                if (hide) {
                    ds.setAlpha(0);
                }
            }

            @Override
            public void onMove(float x, float y) {
                // The copy's starting margins are added to the coordinates the span reports, so
                // they become a position within rootview.
                moveView(x + mMarginLeft, y + mMarginTop);
            }
        }, index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTitle.setMovementMethod(TouchMovementMethod.getInstance());
        mBinding.tvTitle.setText(ssb);
    }

    /**
     * The finger's down point inside the copy, used in ACTION_MOVE to turn later points into
     * offsets.
     */
    private float mX, mY;
    /**
     * The copy's starting left margin, set in createElevatorStr and reused by the span's onMove.
     */
    private int mMarginLeft;
    /**
     * Set on the first touch of the span and never reset.
     */
    private boolean hide;

    /**
     * 创建电梯图片
     */
    private void crateElevatorImg() {
        DragImageview imageView = new DragImageview(getContext());
        imageView.setId(R.id.elevator);
        imageView.setImageResource(R.mipmap.icon_answer3_img1);
        imageView.setCanOutOfBound(new boolean[]{false, false});
        mBinding.rootview.addView(imageView);

        constraintSet.clone(mBinding.rootview);
        constraintSet.constrainHeight(imageView.getId(), (int) dp2px(181));
        constraintSet.constrainWidth(imageView.getId(), (int) dp2px(141));
        // Same 553 by 360 grid as createImageView, with the multiply before the divide. For
        // example, a 1106 px tall rootview puts the elevator 338 px down.
        constraintSet.connect(imageView.getId(), TOP, PARENT_ID, TOP, mBinding.rootview.getHeight() * 169 / 553);
        constraintSet.connect(imageView.getId(), START, PARENT_ID, START, mBinding.rootview.getWidth() * 106 / 360);
        constraintSet.applyTo(mBinding.rootview);
    }

    private void createElevatorStr() {
        mCustomTextView = new CustomTextView(getContext());
        // Invisible until the span is touched, so at first the title looks untouched.
        mCustomTextView.setTextColor(Color.TRANSPARENT);
        mCustomTextView.setShowGradient(false);
        mCustomTextView.setShowStroke(false);
        mCustomTextView.setId(R.id.photo);

        String elevatorStr = getString(R.string.answer3_elevator);
        mCustomTextView.setText(elevatorStr);
        mCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        mCustomTextView.setTypefacePath("HappyZcool.TTF");
        mBinding.rootview.addView(mCustomTextView);

        int[] location = new int[2];
        mBinding.tvTitle.getLocationOnScreen(location);
        constraintSet.clone(mBinding.rootview);
        // Starts the copy 2.5 times 24dp to the right of the title's screen x. For example, at
        // density 2 with the title at x 0, that is 48 * 2.5 = 120 px.
        mMarginLeft = (int) (location[0] + dp2px(24) * 2.5f);
        constraintSet.connect(mCustomTextView.getId(), START, PARENT_ID, START, mMarginLeft);
        constraintSet.connect(mCustomTextView.getId(), TOP, PARENT_ID, TOP, (int) mMarginTop);
        constraintSet.applyTo(mBinding.rootview);

        mCustomTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // getX is relative to the copy, so the difference from the down point is
                        // how far the finger has slid. For example, down at x 10 and a move at x
                        // 25 shift the copy's left by 15.
                        float offsetX = event.getX() - mX;
                        float offsetY = event.getY() - mY;
                        moveView(offsetX + mCustomTextView.getLeft(), offsetY + mCustomTextView.getTop());
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mX = event.getX();
                        mY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        onActionUP();
                        break;
                }
                // Consuming every event keeps MOVE and UP events coming to this listener after
                // DOWN.
                return true;
            }
        });
    }

    /**
     * Clamps the copy's top-left to 0 through rootview size minus copy size. For example, with
     * rootview 720 wide, a copy 100 wide and offsetX 650, moveX becomes 620.
     */
    private void moveView(float offsetX, float offsetY) {
        float moveX;
        if (offsetX < 0) {
            moveX = 0;
        } else {
            float totalW = mBinding.rootview.getWidth() - mCustomTextView.getWidth();
            moveX = offsetX > totalW ? totalW : offsetX;
        }

        float moveY;
        if (offsetY < 0) {
            moveY = 0;
        } else {
            float totalH = mBinding.rootview.getHeight() - mCustomTextView.getHeight();
            moveY = offsetY > totalH ? totalH : offsetY;
        }
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(mCustomTextView.getId(), START, PARENT_ID, START, (int) moveX);
        constraintSet.connect(mCustomTextView.getId(), TOP, PARENT_ID, TOP, (int) moveY);
        constraintSet.applyTo(mBinding.rootview);
    }

    /**
     * Reached both from the span's release and from the copy's own ACTION_UP or ACTION_CANCEL.
     */
    private void onActionUP() {
        // Success means the copy's bottom is above the title's bottom. Once the mark shows the
        // level is passed, so a later release changes nothing.
        if (mImageView.getVisibility() != View.VISIBLE && mCustomTextView.getBottom() < mBinding.tvTitle.getBottom()) {
            // No fresh clone here: the set still mirrors the last layout it applied, so applying
            // it leaves the copy where it is.
            constraintSet.connect(mImageView.getId(), START, PARENT_ID, START, mCustomTextView.getLeft());
            constraintSet.connect(mImageView.getId(), TOP, PARENT_ID, TOP, mCustomTextView.getTop());
            constraintSet.applyTo(mBinding.rootview);
            mImageView.setBackgroundResource(R.mipmap.ok);
            mImageView.bringToFront();
            mImageView.setVisibility(View.VISIBLE);
            mMediaManager.playSound(true);
            // The 300 ms delay lets the mark show before the dialog. The isAdded check skips
            // getString, which throws on a detached fragment.
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    showDialog(getString(R.string.answer3_answer));
                    saveData();
                }
            }, 300);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the 38dp gap on the shared activity container.
        resetFragmentPosition();
    }
}
