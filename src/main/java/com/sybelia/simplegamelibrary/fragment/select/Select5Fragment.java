/*
 * Runs a tap-the-right-shape puzzle directly on BaseFragment. Once the root has been laid out,
 * five graphics are placed by scaling design offsets to the container's size, each gets a click
 * handler, and a single marker image is added. Tapping ivGraphics3 shows a tick and plays the
 * success sound, then after 300 ms opens the answer dialog and saves. Tapping any other graphic
 * shows a cross, plays the failure sound, vibrates and hides the marker after 300 ms.
 */
package com.sybelia.simplegamelibrary.fragment.select;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.FragmentSelect5Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

import java.util.Objects;

public class Select5Fragment extends BaseFragment {

    private static final String TAG = Select5Fragment.class.getSimpleName();

    /**
     * Set in onCreateView and read by every later method; it is null before that.
     */
    private FragmentSelect5Binding mBinding;

    /**
     * The one marker shared by all taps; it is null until addSelectStateView runs.
     */
    private AppCompatImageView mImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.select5_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSelect5Binding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvTitle.setText(getString(R.string.select5_title));
        // Deferred with post so the container's width and height are read after layout rather than
        // as 0. The listeners reference mImageView, and it is created later in this same runnable
        // on the thread that handles taps, so no click can reach a null marker.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                updataPosition(mBinding.ivGraphics1, 14, 40);
                updataPosition(mBinding.ivGraphics2, 45, 188);
                updataPosition(mBinding.ivGraphics3, 172, 149);
                updataPosition(mBinding.ivGraphics4, 29, 379);
                updataPosition(mBinding.ivGraphics5, 190, 325);
                addSelectStateView();
            }
        });
    }

    private void updataPosition(AppCompatImageView imageView, int marginStart, int marginTop) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Offsets use a 360 by 494 design grid, and multiplying first avoids losing precision to
        // integer division; for example, 14 on a 1080 px wide container gives 14*1080/360 = 42 px,
        // and 40 on a 988 px tall one gives 80 px.
        layoutParams.leftMargin = marginStart * mBinding.flContainer.getWidth() / 360;
        layoutParams.topMargin = marginTop * mBinding.flContainer.getHeight() / 494;
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since the marker's own position is the container's top-left, these translations
                // land its top-left corner on the tapped graphic's center point.
                mImageView.setTranslationX(v.getRight() - (float) v.getWidth() / 2);
                mImageView.setTranslationY(v.getBottom() - (float) v.getHeight() / 2);
                mImageView.bringToFront();
                mImageView.setVisibility(View.VISIBLE);
                if (v.getId() == mBinding.ivGraphics3.getId()) {
                    mMediaManager.playSound(true);
                    mImageView.setBackgroundResource(R.mipmap.ok);
                    mImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached before the 300 ms delay ends, and
                            // getString requires it to be attached.
                            if (!isAdded()) return;
                            showDialog(getString(R.string.select5_answer));
                            saveData();
                        }
                    }, 300);
                } else {
                    mImageView.setBackgroundResource(R.mipmap.x);
                    mMediaManager.playSound(false);
                    mMediaManager.vibrateOnce();
                    mImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mImageView.setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * The marker starts GONE at 67 dp square, so it stays hidden until the first tap moves it and
     * makes it visible.
     */
    private void addSelectStateView() {
        mImageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        int size = (int) dp2px(67);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        mImageView.setVisibility(View.GONE);
        mImageView.setLayoutParams(params);
        mBinding.flContainer.addView(mImageView);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
