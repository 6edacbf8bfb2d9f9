/*
 * Configures a BaseSelectFragment puzzle with answer 2, dataNum 6 and spanNum 2, and data views
 * 116 by 50 dp built from the icon6_img name.
 */
package com.sybelia.simplegamelibrary.fragment.select;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseSelectFragment;

public class Select6Fragment extends BaseSelectFragment {

    private static final String TAG = Select6Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are assigned after super.onCreate returns, so any base code that runs inside its
        // own onCreate still sees the earlier values.
        answer = 2;
        tipStr = getString(R.string.select6_tip);
        titleResid = R.string.select6_title;
        answerResid = R.string.select6_answer;
        dataNum = 6;
        spanNum = 2;
    }

    @Override
    protected void addView() {
        super.addView();
        addDataView((int) dp2px(116), (int) dp2px(50), "icon6_img");
    }
}
