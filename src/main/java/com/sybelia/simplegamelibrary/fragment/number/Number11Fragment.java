/*
 * Configures a BasePickFragment puzzle with expected answer 8 and a random starting userAnswer,
 * then in addView resizes and moves the inherited container, sets its puzzle image and moves the
 * answer text down.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.os.Bundle;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BasePickFragment;

import java.util.Random;

public class Number11Fragment extends BasePickFragment {

	private static final String TAG = Number11Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = 8;
		tipStr = getString(R.string.number11_tip);
        titleResid=R.string.number11_title;
        answerResid=R.string.number11_answer;
        // nextInt(11) yields 0 to 10, so the starting value is between 1 and 11 inclusive and can
        // already equal the answer 8.
        userAnswer=new Random().nextInt(11)+1;
    }

    @Override
    protected void addView() {
        super.addView();
		// The existing params object is changed in place after super.addView has run, and each
		// dp2px result is truncated to whole pixels by the int cast.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.flContainer.getLayoutParams();
		params.width= (int) dp2px(204);
		params.height= (int) dp2px(206);
		params.topMargin= (int) dp2px(64);
		mBinding.flContainer.setBackgroundResource(R.mipmap.icon_num11);
		// The same variable is reused for the answer text's params, and only its top margin
		// changes.
		params = (ViewGroup.MarginLayoutParams) mBinding.tvAnswer.getLayoutParams();
		params.topMargin= (int) dp2px(43);
    }
}
