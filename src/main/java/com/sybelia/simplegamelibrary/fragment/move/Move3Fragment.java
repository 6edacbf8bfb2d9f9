/*
 * Lays out nine draggable apples in a 3x3 grid inside flContainer once the container has its size.
 * At one randomly chosen cell, an extra roundworm apple is added beneath the ordinary one, so it
 * shows once the top apple is dragged away. One shared marker view shows ok or x over the apple
 * that was clicked. Releasing the roundworm apple shows the answer and calls saveData; other
 * apples hide the marker after 300 ms. The grid is built before the marker is added.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.FragmentMove34Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

import java.util.Objects;
import java.util.Random;

public class Move3Fragment extends BaseFragment {
    private static final String TAG = Move3Fragment.class.getSimpleName();

    /**
     * Fixes the grid at three rows of three and bounds the random index.
     */
    private static final int APPLE_NUM = 9;

    private FragmentMove34Binding mBinding;
    /**
     * One-based, 1..9, and compared with i+1 in addApples; for example, 5 puts the roundworm under
     * the centre apple.
     */
    private int roundwormIndex;
    /**
     * 67 dp in pixels, used as the size of every apple and of the marker.
     */
    private int mWidth;
    private AppCompatImageView mImageView;
    private String mRoundwormApple = "roundwormApple";

    public Move3Fragment() {
        // Chosen in the constructor, so the roundworm cell stays the same across view recreations
        // of one fragment instance.
        roundwormIndex = new Random().nextInt(APPLE_NUM) + 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move3_tip);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove34Binding.inflate(inflater, container, false);

        ((ViewGroup.MarginLayoutParams) mBinding.flContainer.getLayoutParams()).topMargin =
                (int) dp2px(34.0F);
        // Converted once here, because addApples, getDragImageview and the marker all size
        // themselves from it.
        mWidth = (int) dp2px(67.0F);

        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move3_title));
        // Deferred until after layout, because addApples divides the container's width and height,
        // which are 0 before then.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                addApples();
                addSelectStateView();
            }
        });

        return mBinding.getRoot();
    }

    private void addSelectStateView() {
        // requireNonNull throws if the fragment is detached by the time the posted runnable runs.
        mImageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mWidth);
        mImageView.setVisibility(View.GONE);
        // The params have no margins, so the marker's on-screen position comes only from the
        // translations set on click.
        mImageView.setLayoutParams(layoutParams);
        mBinding.flContainer.addView(mImageView);
    }

    private void addApples() {
        // Splits the width left over after three apples into four equal gaps. For example, width
        // 720 and apple 201 give (720-603)/4 = 29.
        int gap = (mBinding.flContainer.getWidth() - mWidth * 3) / 4;
        // This is the row step, not a margin: rows sit at 0, rowStep and 2*rowStep, one gap and one
        // apple apart.
        int rowStep = (mBinding.flContainer.getHeight() - mWidth * 3) / 2 + mWidth;
        // Worked rowStep: height 700 and apple 201 give (700-603)/2+201 = 249, so rows sit at 0,
        // 249 and 498, and the last ends at 699.
        for (int i = 0; i < APPLE_NUM; i++) {
            // The roundworm apple sits underneath an ordinary apple at the same spot
            if (roundwormIndex == i + 1) {
                // A FrameLayout draws later children above earlier ones, so adding the roundworm
                // apple first is what puts it underneath.
                DragImageview dragImageview = getDragImageview(mWidth, gap, rowStep, i, R.mipmap.move3_apple1,
                        mRoundwormApple);
                mBinding.flContainer.addView(dragImageview);
            }

            DragImageview dragImageview = getDragImageview(mWidth, gap, rowStep, i, R.mipmap.move3_apple2,
                    "apple" + (i + 1));
            mBinding.flContainer.addView(dragImageview);
        }
    }

    private DragImageview getDragImageview(int width, int gap, int rowStep, int i, int moveApple,
                                           final String apple) {
        DragImageview dragImageview = new DragImageview(getContext());
        FrameLayout.LayoutParams layoutParams = getLayoutParams(width, gap, rowStep, i, dragImageview);
        dragImageview.setLayoutParams(layoutParams);
        dragImageview.setImageResource(moveApple);
        dragImageview.setTag(apple);
        dragImageview.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionDown(DragImageview dragImageview) {
                super.actionDown(dragImageview);
                // Raising the touched apple means it is drawn above the others while dragged.
                dragImageview.bringToFront();
            }

            @Override
            public void actionClick(DragImageview dragImageview) {
                super.actionClick(dragImageview);
                // TextUtils.equals also handles a null tag without throwing.
                if (TextUtils.equals(mRoundwormApple, (String) dragImageview.getTag())) {
                    mMediaManager.playSound(true);
                    mImageView.setBackgroundResource(R.mipmap.ok);
                } else {
                    mImageView.setBackgroundResource(R.mipmap.x);
                    mMediaManager.playSound(false);
                    mMediaManager.vibrateOnce();
                }
                // Positions the marker from the apple's layout left and top, shifted half an apple
                // to the right. For example, left 29 and width 201 give 129.5.
                mImageView.setTranslationX(dragImageview.getLeft() + mWidth / 2f);
                mImageView.setTranslationY(dragImageview.getTop());
                // Raised after the apple, which was itself raised on down, so the marker stays
                // visible above it.
                mImageView.bringToFront();
                mImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void actionUp(DragImageview dragImageview, float newLeft, float newTop) {
                super.actionUp(dragImageview, newLeft, newTop);
                if (TextUtils.equals(mRoundwormApple, (String) dragImageview.getTag())) {
                    showDialog(getString(R.string.move3_answer));
                    saveData();
                } else {
                    // Wrong picks clear their x marker after 300 ms; the ok marker for the
                    // roundworm apple is not hidden here.
                    mImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mImageView.setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        });
        return dragImageview;
    }

    private FrameLayout.LayoutParams getLayoutParams(int width, int gap, int rowStep, int i, DragImageview dragImageview) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        // i/3 picks the row and i%3 the column. Example: i=4 is row 1, column 1, so left = 2*gap
        // + width and top = rowStep.
        if (i < 3) {
            // First row: new params start with topMargin 0, so only the left margin is set.
            layoutParams.leftMargin = gap * (i + 1) + i * width;
        } else if (i < 6) {
            layoutParams.leftMargin = gap * (i - 3 + 1) + (i - 3) * width;
            layoutParams.topMargin = rowStep;
        } else {
            // Worked: i=8 is column 2, so left = 3*29 + 2*201 = 489 and the apple ends at 690 in a
            // 720-wide container.
            layoutParams.leftMargin = gap * (i - 6 + 1) + (i - 6) * width;
            layoutParams.topMargin = rowStep * 2;
        }
        return layoutParams;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; no level-specific back handling.
        return false;
    }
}
