/*
 * Configures a BaseSelectFragment puzzle with answer 8, dataNum 8 and spanNum 2, and data views
 * 116 by 50 dp built from the icon1_img name.
 */
package com.sybelia.simplegamelibrary.fragment.select;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseSelectFragment;

public class Select1Fragment extends BaseSelectFragment {

    private static final String TAG = Select1Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are assigned after super.onCreate returns, so any base code that runs inside its
        // own onCreate still sees the earlier values.
        answer = 8;
        tipStr = getString(R.string.select1_tip);
        titleResid = R.string.select1_title;
        answerResid = R.string.select1_answer;
        dataNum = 8;
        spanNum = 2;
    }

    @Override
    protected void addView() {
        super.addView();
        addDataView((int) dp2px(116), (int) dp2px(50), "icon1_img");
    }
}
