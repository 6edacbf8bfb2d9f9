/*
 * Configures a BasePickFragment puzzle with expected answer 5 and a random starting userAnswer,
 * then in addView resizes and moves the inherited container, sets its puzzle image and moves the
 * answer text down.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.os.Bundle;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BasePickFragment;

import java.util.Random;

public class Number12Fragment extends BasePickFragment {
	private static final String TAG = Number12Fragment.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = 5;
		tipStr = getString(R.string.number12_tip);
        titleResid=R.string.number12_title;
        answerResid=R.string.number12_answer;
        // nextInt(11) yields 0 to 10, so the starting value is between 1 and 11 inclusive and can
        // already equal the answer 5.
        userAnswer=new Random().nextInt(11)+1;
    }

	@Override
	protected void addView() {
		super.addView();
		// The params are edited in place after super.addView, with each dp2px result truncated to
		// whole pixels by the int cast.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.flContainer.getLayoutParams();
		params.width= (int) dp2px(215);
		params.height= (int) dp2px(186);
		params.topMargin= (int) dp2px(83);
		mBinding.flContainer.setBackgroundResource(R.mipmap.icon_num12);
		params = (ViewGroup.MarginLayoutParams) mBinding.tvAnswer.getLayoutParams();
		params.topMargin= (int) dp2px(43);
	}
}
