/*
 * Configures a BaseNumFragment puzzle: after super.onCreate it sets the expected answer to 10000,
 * loads the tip text with getString, and stores the title and answer string resource ids.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseNumFragment;

public class Number5Fragment extends BaseNumFragment {

	private static final String TAG = Number5Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer=10000;
        tipStr=getString(R.string.number5_tip);
        titleResid=R.string.number5_title;
        answerResid=R.string.number5_answer;
    }
}
