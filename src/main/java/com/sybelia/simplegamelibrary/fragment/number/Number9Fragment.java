/*
 * Sets up a number-pick puzzle on top of BasePickFragment. onCreate fills the shared puzzle
 * fields: expected answer 32, the tip text, the title and answer resources, and a random starting
 * userAnswer. addView runs the base view setup first, then resizes the container, gives it a box
 * background, centers a white title label inside it and moves the answer view lower.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.fragment.basefragment.BasePickFragment;

import java.util.Random;

public class Number9Fragment extends BasePickFragment {

    private static final String TAG = Number9Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = 32;
        tipStr = getString(R.string.number9_tip);
        titleResid = R.string.number9_title;
        answerResid = R.string.number9_answer;
        // nextInt(20) yields 0 to 19, so the starting value falls in 20 to 39; for example, a draw
        // of 7 gives 27.
        userAnswer = new Random().nextInt(20) + 20;
    }

    @Override
    protected void addView() {
        super.addView();
        // The cast requires the container's parameters to be margin parameters. The width, height
        // and top margin below are all written into that same object.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flContainer.getLayoutParams();
        layoutParams.width = (int) dp2px(284);
        layoutParams.height = (int) dp2px(169);
        layoutParams.topMargin = (int) dp2px(49);
        mBinding.flContainer.setBackgroundResource(R.mipmap.icon_num_box);
        CustomTextView titleView = new CustomTextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        titleView.setLayoutParams(params);
        titleView.setText(getString(R.string.number9_title_str));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(25);
        titleView.setShowGradient(false);
        titleView.setShowStroke(false);
        titleView.setTypefacePath("HappyZcool.TTF");
        mBinding.flContainer.addView(titleView);

        ViewGroup.MarginLayoutParams answerParams = (ViewGroup.MarginLayoutParams) mBinding.tvAnswer.getLayoutParams();
        answerParams.topMargin = (int) dp2px(90);
    }
}
