/*
 * Configures a BaseSelectFragment puzzle with answer 5, dataNum 9 and spanNum 3, and square data
 * views built from the icon7_img name.
 */
package com.sybelia.simplegamelibrary.fragment.select;

import android.os.Bundle;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseSelectFragment;

public class Select7Fragment extends BaseSelectFragment {

    private static final String TAG = Select7Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = 5;
        tipStr = getString(R.string.select7_tip);
        titleResid = R.string.select7_title;
        answerResid = R.string.select7_answer;
        dataNum = 9;
        spanNum = 3;
    }

    @Override
    protected void addView() {
        super.addView();
        // The int cast truncates the dp2px result, so the same whole-pixel size serves as both
        // width and height.
        int size = (int) dp2px(79);
        addDataView(size, size, "icon7_img");
    }
}
