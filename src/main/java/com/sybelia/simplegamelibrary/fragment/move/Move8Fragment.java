/*
 * Shows five draggable images in one row. The puzzle ends when, after any release, ivGraphics1 has
 * been pushed off the top or left edge and the five images are in the required left-to-right
 * order. Only ivGraphics1 gets its out-of-bound flags set to true; the others get false. The win
 * test reads every image's current left and top, not the released image's new position.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.FragmentMove8Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

public class Move8Fragment extends BaseFragment{
    private static final String TAG = Move8Fragment.class.getSimpleName();
    private FragmentMove8Binding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move8_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove8Binding.inflate(inflater, container, false);
        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move8_title));

        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {

                updataPosition(mBinding.ivGraphics1,30,108);
                updataPosition(mBinding.ivGraphics2,100,108);
                updataPosition(mBinding.ivGraphics3,160,108);
                updataPosition(mBinding.ivGraphics4,210,108);
                updataPosition(mBinding.ivGraphics5,257,108);
            }
        });
        return mBinding.getRoot();
    }

    private void updataPosition(DragImageview dragImageview, int left, int top){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragImageview.getLayoutParams();
        // All five images share top 108, so they start on one row. Their lefts of 30, 100, 160,
        // 210 and 257, scaled to the width, already rise from ivGraphics1 to ivGraphics5.
        layoutParams.leftMargin = left*mBinding.flContainer.getWidth()/360;
        layoutParams.topMargin = top*mBinding.flContainer.getHeight()/494;
        dragImageview.setLayoutParams(layoutParams);
        if  (dragImageview.getId() == mBinding.ivGraphics1.getId()){
            dragImageview.setCanOutOfBound(new boolean[]{true,true});
        } else {
            dragImageview.setCanOutOfBound(new boolean[]{false,false});
        }
        dragImageview.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionDown(DragImageview dragImageview) {
                super.actionDown(dragImageview);
                dragImageview.bringToFront();
            }

            @Override
            public void actionUp(DragImageview dragImageview, float newLeft, float newTop) {
                super.actionUp(dragImageview, newLeft, newTop);
                // ivGraphics1 must sit more than 29 dp left of, or 16 dp above, the container's
                // edge. ivGraphics2 must be right of it and ivGraphics3 further right, with
                // ivGraphics4 between 3 and 5 in either direction. Starting from the initial
                // order, moving ivGraphics1 past those limits alone satisfies every clause, since
                // its negative left stays below ivGraphics2's.
                if ((mBinding.ivGraphics1.getLeft() < -dp2px(29)||mBinding.ivGraphics1.getTop()<-dp2px(16))
                        && ((mBinding.ivGraphics5.getLeft()>mBinding.ivGraphics4.getLeft()&&mBinding.ivGraphics4.getLeft()>mBinding.ivGraphics3.getLeft())
                            ||(mBinding.ivGraphics3.getLeft()>mBinding.ivGraphics4.getLeft()&&mBinding.ivGraphics4.getLeft()>mBinding.ivGraphics5.getLeft()))
                        && mBinding.ivGraphics3.getLeft()>mBinding.ivGraphics2.getLeft()
                        && mBinding.ivGraphics2.getLeft()>mBinding.ivGraphics1.getLeft()){
                    mMediaManager.playSound(true);
                    showDialog(getString(R.string.move8_answer));
                    saveData();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
