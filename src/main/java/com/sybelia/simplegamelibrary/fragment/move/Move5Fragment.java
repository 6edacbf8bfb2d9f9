/*
 * Shows six images over flContainer and ends the puzzle when ivGraphics1 is dragged and released
 * outside the container. Positions are applied in a posted task, once the container has a measured
 * size. Each image also gets a double-tap handler that raises it above its siblings, so an image
 * covered by another can be uncovered.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.FragmentMove5Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.utils.DoubleClickUtils;

public class Move5Fragment extends BaseFragment{
    private static final String TAG = Move5Fragment.class.getSimpleName();

    private FragmentMove5Binding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move5_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove5Binding.inflate(inflater, container, false);
        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move5_title));
        mBinding.ivGraphics1.setCanOutOfBound(new boolean[]{true,true});
        mBinding.ivGraphics1.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionUp(DragImageview dragImageview, float newLeft, float newTop) {
                super.actionUp(dragImageview, newLeft, newTop);
                // Only the released top-left corner is tested: any coordinate below zero or past
                // the container's width or height counts, so a newLeft of -1 alone is enough.
                if (newLeft < 0 || newLeft > mBinding.flContainer.getWidth() || newTop < 0 || newTop > mBinding.flContainer.getHeight()){
                    mMediaManager.playSound(true);
                    showDialog(getString(R.string.move5_answer));
                    saveData();
                }
            }
        });
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                updataPosition(mBinding.ivGraphics1,40,102);
                updataPosition(mBinding.ivGraphics2,222,131);
                updataPosition(mBinding.ivGraphics3,278,228);
                updataPosition(mBinding.ivGraphics4,111,245);
                updataPosition(mBinding.ivGraphics5,211,312);
                updataPosition(mBinding.ivGraphics6,45,343);
            }
        });
        return mBinding.getRoot();
    }

    private void updataPosition(DragImageview dragImageview, int left, int top){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragImageview.getLayoutParams();
        // Scales the given point by container width over 360 and container height over 494.
        // Multiplying before dividing keeps integer truncation to one step: left 222 in a 720 px
        // wide container gives 222*720/360 = 444.
        layoutParams.leftMargin = left*mBinding.flContainer.getWidth()/360;
        layoutParams.topMargin = top*mBinding.flContainer.getHeight()/494;
        dragImageview.setLayoutParams(layoutParams);
        dragImageview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // bringToFront moves v to the end of the FrameLayout's child list, so it draws
                // above the other images; it runs only when DoubleClickUtils.isDoubleClick(300)
                // returns true.
                if (DoubleClickUtils.isDoubleClick(300))
                    v.bringToFront();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
