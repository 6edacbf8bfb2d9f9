/*
 * Builds a tap-to-choose puzzle screen. After the first layout pass, addView lets a subclass call
 * addDataView to place dataNum image buttons in a grid of spanNum columns, and a hidden 67 dp
 * marker view is then added to the same container. Each button carries its 1-based position as a
 * string tag. A tap moves the marker onto the button and compares the tag with answer, giving ok
 * or x feedback; a correct pick shows answerResid in a dialog and calls saveData after 300 ms.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.FragmentMove34Binding;

import java.util.Objects;

/**
 * tips:
 * 确保资源名称按递增顺序排列
 */
public class BaseSelectFragment extends BaseFragment {

    protected int titleResid;//标题
    protected int spanNum;//列数
    protected int dataNum;//资源数量
    protected int answer;//正确答案
    protected int answerResid;//正确答案提示语
    protected FragmentMove34Binding mBinding;
    protected AppCompatImageView mImageView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMove34Binding.inflate(inflater, container, false);
        // The cast requires the container's parent to supply margin-type layout params; the
        // container's top margin is cleared here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flContainer.getLayoutParams();
        layoutParams.topMargin = 0;
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvTitle.setText(getString(titleResid));
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // The buttons are added first and the marker is assigned in the same run, before
                // any tap on those buttons can be dispatched.
                addView();
                addSelectStateView();
            }
        });
    }

    private void addSelectStateView() {
        mImageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        int w = (int) dp2px(67);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
        mImageView.setVisibility(View.GONE);
        mImageView.setLayoutParams(params);
        mBinding.flContainer.addView(mImageView);
    }

    protected void addView() {

    }

    //动态添加数据
    protected void addDataView(int w, int h, String resPrefix) {
        int measuredWidth = mBinding.flContainer.getMeasuredWidth();
        // Splits the free width into spanNum + 1 equal gaps: with width 1000, w 200 and 3 columns
        // each gap is 100, giving left margins 100, 400 and 700.
        int marginX = (measuredWidth - w * spanNum) / (spanNum + 1);
        int measuredHeight = mBinding.flContainer.getMeasuredHeight();
        // Row count is dataNum / spanNum rounded down, and free height is split into rows + 2
        // gaps: height 1000, h 200, 6 items in 3 columns gives a gap of 150, placing row two at
        // 350.
        int marginY = (measuredHeight - dataNum / spanNum * h) / (dataNum / spanNum + 2);

        for (int i = 0; i < dataNum; i++) {
            AppCompatImageButton imageView = new AppCompatImageButton(Objects.requireNonNull(getContext()));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            params.leftMargin = marginX + (w + marginX) * (i % spanNum);
            int topMargin = (h + marginY) * (i / spanNum);
            // First-row items get a fixed 16 dp top margin instead of 0.
            if (topMargin == 0) topMargin = (int) dp2px(16);
            params.topMargin = topMargin;
            imageView.setLayoutParams(params);

            // Resources are looked up by the names resPrefix1 through resPrefix plus dataNum, and
            // the tag carries the same 1-based number that answer is matched against.
            String mipmapName = resPrefix + (i + 1);
            imageView.setBackgroundResource(getResources().getIdentifier(mipmapName, "mipmap", getContext().getPackageName()));
            imageView.setTag(String.valueOf(i + 1));
            mBinding.flContainer.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickEvent(v);
                }
            });
        }
    }

    private void onClickEvent(View v) {
        // These translations put the marker's top-left corner at the button's centre; a button
        // spanning x 100 to 300 gives translationX 200.
        mImageView.setTranslationX(v.getRight() - v.getWidth() / 2f);
        mImageView.setTranslationY(v.getBottom() - v.getHeight() / 2f);
        mImageView.bringToFront();
        mImageView.setVisibility(View.VISIBLE);
        if (TextUtils.equals((CharSequence) v.getTag(), String.valueOf(answer))) {
            mMediaManager.playSound(true);
            mImageView.setBackgroundResource(R.mipmap.ok);
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    showDialog(getString(answerResid));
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

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
