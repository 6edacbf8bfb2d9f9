/*
 * Configures a BaseSelectFragment puzzle with answer 6, dataNum 6 and spanNum 2, and square data
 * views built from the icon3_img name.
 */
package com.sybelia.simplegamelibrary.fragment.select;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseSelectFragment;

public class Select3Fragment extends BaseSelectFragment {

    private static final String TAG = Select3Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = 6;
        tipStr = getString(R.string.select3_tip);
        titleResid = R.string.select3_title;
        answerResid = R.string.select3_answer;
        dataNum = 6;
        spanNum = 2;
    }

    @Override
    protected void addView() {
        super.addView();
        // The int cast truncates the dp2px result, so the same whole-pixel size serves as both
        // width and height.
        int size = (int) dp2px(104);
        addDataView(size, size, "icon3_img");
    }
}
