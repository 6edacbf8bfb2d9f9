/*
 * Sets up a puzzle screen with a full-size draggable road image and a fixed granny image over it
 * inside flContainer. It ends the puzzle when the road is released far enough to the left. Both
 * views are built in code after layout, because their sizes come from the container's measured
 * width and height. mWidth, the granny's side in pixels, is used both to place her and to set the
 * win threshold.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.FragmentMove34Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

import java.util.Objects;

public class Move4Fragment extends BaseFragment {
    private static final String TAG = Move4Fragment.class.getSimpleName();
    private FragmentMove34Binding mBinding;
    private float mWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move4_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove34Binding.inflate(inflater, container, false);
        mWidth = dp2px(85);
        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move4_title));
        // Posting defers building the views until after the root has been attached and laid out;
        // read directly here, flContainer's getWidth and getHeight would still be zero. The road
        // is added first, so the granny, added later, is drawn above it in the FrameLayout.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                addRoad();
                addGranny();
            }
        });
        return mBinding.getRoot();
    }

    /**
     * 添加道路
     */
    private void addRoad() {
        DragImageview dragImageview = new DragImageview(Objects.requireNonNull(getContext()));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mBinding.flContainer.getWidth(),mBinding.flContainer.getHeight());
        dragImageview.setLayoutParams(layoutParams);
        dragImageview.setImageResource(R.mipmap.road);
        dragImageview.setScaleType(ImageView.ScaleType.FIT_XY);
        dragImageview.setCanOutOfBound(new boolean[]{true, false});
        dragImageview.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionUp(DragImageview dragImageview, float newLeft, float newTop) {
                super.actionUp(dragImageview, newLeft, newTop);
                // Only a leftward release wins: newLeft must be negative and further out than
                // mWidth plus 48 dp. With mWidth at 85 dp, the road must end more than 133 dp to
                // the left of the container's edge.
                if (newLeft<0 && (Math.abs(newLeft)>mWidth+dp2px(48))){
                    mMediaManager.playSound(true);
                    showDialog(getString(R.string.move4_answer));
                    saveData();
                }
            }
        });
        mBinding.flContainer.addView(dragImageview);
    }

    /**
     * 添加老奶奶
     */
    private void addGranny() {
        AppCompatImageView ivGranny = new AppCompatImageView(Objects.requireNonNull(getContext()));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) mWidth,(int) mWidth);
        // The left margin is the container width times dp2px(240)/dp2px(770). Subtracting mWidth
        // from the top margin puts the image's bottom edge, not its top, at the container height
        // times dp2px(110)/dp2px(344).
        layoutParams.leftMargin = (int) (mBinding.flContainer.getWidth()*dp2px(240)/dp2px(770));
        layoutParams.topMargin = (int) (mBinding.flContainer.getHeight()*dp2px(110)/dp2px(344) - mWidth);
        ivGranny.setImageResource(R.mipmap.granny);
        ivGranny.setLayoutParams(layoutParams);
        mBinding.flContainer.addView(ivGranny);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
