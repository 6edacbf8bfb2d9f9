/*
 * Configures a BasePickFragment puzzle with expected answer 1 and a random starting userAnswer,
 * then in addView resizes the inherited container, sets its puzzle image and moves the answer text
 * further down.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.os.Bundle;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BasePickFragment;

import java.util.Random;

public class Number16Fragment extends BasePickFragment {

	private static final String TAG = Number16Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = 1;
        tipStr = getString(R.string.number16_tip);
        titleResid = R.string.number16_title;
        answerResid = R.string.number16_answer;
        // nextInt(6) yields 0 to 5, so the starting value is between 1 and 6 and can already equal
        // the answer 1.
        userAnswer=new Random().nextInt(6)+1;
    }

    @Override
    protected void addView() {
        super.addView();
		// The params are edited in place after super.addView, with each dp2px result truncated to
		// whole pixels by the int cast.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.flContainer.getLayoutParams();
		params.width= (int) dp2px(193);
		params.height= (int) dp2px(186);
		params.topMargin= (int) dp2px(80);
		mBinding.flContainer.setBackgroundResource(R.mipmap.icon_num16_img1);
		params = (ViewGroup.MarginLayoutParams) mBinding.tvAnswer.getLayoutParams();
		params.topMargin= (int) dp2px(53);
    }
}
