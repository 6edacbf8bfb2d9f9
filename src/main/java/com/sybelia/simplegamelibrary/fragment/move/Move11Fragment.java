/*
 * Places six graphics in a FrameLayout by scaling fixed design coordinates to the container's real
 * size. Every graphic pulses when tapped. Only ivGraphics5 gets a completion listener, so
 * scratching it is the one way to reach the answer dialog and saveData. Positioning and listeners
 * are deferred with post until after the first layout pass, because the container's size is
 * needed. updataPosition also attaches the tap animation, so each graphic gets both in one call.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.ScratchImageView;
import com.sybelia.simplegamelibrary.databinding.FragmentMove11Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

/**
 * Move11关 --- 隐藏图案
 */

public class Move11Fragment extends BaseFragment {
    private static final String TAG = Move11Fragment.class.getSimpleName();

    private FragmentMove11Binding mBinding;

    public Move11Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move11_tip);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove11Binding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvTitle.setText(getString(R.string.move11_title));
        // Before layout, flContainer.getWidth() and getHeight() return 0, which would collapse
        // every margin to 0; post runs after the view is measured and laid out.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // All six share designY 108, so they sit in one row. For example, a 720 px wide
                // container puts graphic 1 at 24*720/360 = 48 px.
                updataPosition(mBinding.ivGraphics1, 24, 108);
                updataPosition(mBinding.ivGraphics2, 80, 108);
                updataPosition(mBinding.ivGraphics3, 136, 108);
                updataPosition(mBinding.ivGraphics4, 188, 108);
                updataPosition(mBinding.ivGraphics6, 290, 108);
                updataPosition(mBinding.ivGraphics5, 240, 108);
                // Graphic 5 is the only one with a completion listener; scratching any other
                // graphic never ends the level.
                mBinding.ivGraphics5.setOnCompleteListener(new ScratchImageView.OnCompleteListener() {
                    @Override
                    public void complete(ScratchImageView view) {
                        mMediaManager.playSound(true);
                        showDialog(getString(R.string.move11_answer));
                        saveData();
                    }
                });
            }
        });
    }

    // Positions are given in a 360x494 design space and scaled to the container size
    private void updataPosition(View view, int designX, int designY) {
        // The cast requires each graphic's layout params to be FrameLayout.LayoutParams; any other
        // params type throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 1080x1482 container
        // puts designX 240 at 240*1080/360 = 720 and designY 108 at 108*1482/494 = 324.
        layoutParams.leftMargin = designX * mBinding.flContainer.getWidth() / 360;
        layoutParams.topMargin = designY * mBinding.flContainer.getHeight() / 494;
        // Setting the params back is what requests a new layout with the changed margins.
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAnimator(view).start();
            }
        });
    }

    private AnimatorSet startAnimator(View view) {
        // Each axis goes from 1.0 to 1.8 and back to 1.0, so the view pulses and ends at its
        // normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.8f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Playing both animators together over 1000 ms keeps the scale uniform during the pulse.
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        return animatorSet;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; no back-press handling here.
        return false;
    }
}
