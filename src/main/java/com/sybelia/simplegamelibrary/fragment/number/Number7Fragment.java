/*
 * Configures a BaseNumFragment puzzle: after super.onCreate it sets the expected answer to 9,
 * loads the tip text with getString, and stores the title and answer string resource ids.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseNumFragment;

public class Number7Fragment extends BaseNumFragment {

	private static final String TAG = Number7Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       answer=9;
        tipStr=getString(R.string.number7_tip);
        titleResid=R.string.number7_title;
        answerResid=R.string.number7_answer;
    }
}
