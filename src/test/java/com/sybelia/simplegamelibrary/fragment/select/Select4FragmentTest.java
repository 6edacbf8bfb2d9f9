/*
 * Plays level 14, a Select4Fragment. Clicking graphics1 must leave the pass dialog unshown, while
 * clicking graphics5 must pass with the select4_answer text. Passing leads on to a Move4Fragment,
 * the type MoveLevelsTest opens at level 15.
 */
package com.sybelia.simplegamelibrary.fragment.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybelia.simplegamelibrary.LevelTestBase;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.move.Move4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Select4FragmentTest extends LevelTestBase {

    @Test
    public void onlyTheSquarePasses() throws Exception {
        NavigationActivity activity = start(14);
        assertTrue(openLevel(activity, 14) instanceof Select4Fragment);
        activity.findViewById(R.id.iv_graphics1).performClick();
        later(300);
        assertNull(dialog(activity, "pass_dialog_tag"));
        activity.findViewById(R.id.iv_graphics5).performClick();
        later(300);
        assertTrue(passAndNext(activity, R.string.select4_answer) instanceof Move4Fragment);
    }
}
