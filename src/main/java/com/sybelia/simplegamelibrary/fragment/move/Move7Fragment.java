/*
 * Shows five draggable images and ends the puzzle when ivGraphics2 is clicked after the device has
 * been shaken. A SensorShakeManager, started in onResume and stopped in onPause, sets isDizziness
 * and swaps ivGraphics2's picture; nothing in this class ever clears the flag. Positions are
 * applied by a posted task once the container has its size. Each image brings itself to the front
 * on press and shows an ok or x marker on click.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.databinding.FragmentMove7Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.sensor.SensorShakeManager;

public class Move7Fragment extends BaseFragment{
    private static final String TAG = Move7Fragment.class.getSimpleName();

    private FragmentMove7Binding mBinding;
    private SensorShakeManager      mSensorManagerHelper;
    private boolean isDizziness;
    /**
     * Marker size in pixels, 67 dp; used to centre ivSelectState vertically on the clicked image.
     */
    private int mWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move7_tip);
        mSensorManagerHelper = new SensorShakeManager(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManagerHelper.start();
        mSensorManagerHelper.setOnShakeListener(new SensorShakeManager.OnShakeListener() {
            @Override
            public void onShake() {
                // Once set, the flag stays true for the fragment's lifetime, so any later click on
                // ivGraphics2 wins.
                isDizziness = true;
                mMediaManager.vibrateOnce();
                mBinding.ivGraphics2.setImageResource(R.mipmap.icon_men1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mSensorManagerHelper.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove7Binding.inflate(inflater, container, false);
        mWidth = (int) dp2px(67);
        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move7_title));
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                updataPosition(mBinding.ivGraphics1,44,99);
                updataPosition(mBinding.ivGraphics2,196,34);
                updataPosition(mBinding.ivGraphics3,133,228);
                updataPosition(mBinding.ivGraphics4,40,320);
                updataPosition(mBinding.ivGraphics5,281,307);
            }
        });
        return mBinding.getRoot();
    }

    private void updataPosition(DragImageview dragImageview, int left, int top){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragImageview.getLayoutParams();
        // Integer scaling by container size: top 228 in a 988 px tall container gives 228*988/494
        // = 456.
        layoutParams.leftMargin = left*mBinding.flContainer.getWidth()/360;
        layoutParams.topMargin = top*mBinding.flContainer.getHeight()/494;
        dragImageview.setLayoutParams(layoutParams);
        dragImageview.setCanOutOfBound(new boolean[]{false,false});
        dragImageview.setOnTouchListener(new DragImageview.SimpleOnTouchListener() {
            @Override
            public void actionDown(DragImageview dragImageview) {
                super.actionDown(dragImageview);
                dragImageview.bringToFront();
            }

            @Override
            public void actionClick(DragImageview dragImageview) {
                super.actionClick(dragImageview);

                // getRight minus half the width is the image's horizontal centre, and the marker's
                // left edge is placed there. For an image at left 100 with width 200, that gives
                // 300 - 100 = 200. The Y value centres a mWidth-tall marker on the image.
                mBinding.ivSelectState.setTranslationX(dragImageview.getRight() - dragImageview.getWidth()/2f);
                mBinding.ivSelectState.setTranslationY(dragImageview.getTop() + (dragImageview.getHeight()-mWidth)/2f);
                mBinding.ivSelectState.bringToFront();

                if (dragImageview.getId() == mBinding.ivGraphics2.getId() && isDizziness){
                    mMediaManager.playSound(true);
                    mBinding.ivSelectState.setBackgroundResource(R.mipmap.ok);
                    mBinding.ivSelectState.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog runs 300 ms later, when the fragment may already be
                            // detached and getString would throw, so nothing happens if it is no
                            // longer added.
                            if (!isAdded()) return;
                            showDialog(getString(R.string.move7_answer));
                            saveData();
                        }
                    },300);
                } else {
                    mBinding.ivSelectState.setBackgroundResource(R.mipmap.x);
                    mMediaManager.playSound(false);
                    mMediaManager.vibrateOnce();
                    mBinding.ivSelectState.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.ivSelectState.setVisibility(View.GONE);
                        }
                    },300);
                }

                // This runs before the posted runnables, which execute later on the main thread.
                // So the x marker is shown first and hidden 300 ms later, while the ok marker is
                // left visible.
                mBinding.ivSelectState.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
