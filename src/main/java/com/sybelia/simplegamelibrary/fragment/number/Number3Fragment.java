/*
 * Configures a BaseNumFragment puzzle: after super.onCreate it sets the expected answer to 0,
 * loads the tip text with getString, and stores the title and answer string resource ids.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseNumFragment;

public class Number3Fragment extends BaseNumFragment {

	private static final String TAG = Number3Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer=0;
        tipStr=getString(R.string.number3_tip);
        titleResid=R.string.number3_title;
        answerResid=R.string.number3_answer;
    }
}
