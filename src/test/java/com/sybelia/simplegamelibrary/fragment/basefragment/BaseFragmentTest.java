/*
 * Plays three levels of the game in a Robolectric activity. Each level is first answered wrongly,
 * which must leave no pass dialog, and then rightly, which must show the expected text in the pass
 * dialog's answer field. Every test opens the same level number it starts at and asserts the
 * fragment type it gets back. It then works on views found by id or tag, and on dialogs found by
 * their fragment tags.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.GameTestBase;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.MyHomeFragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer4Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number16Fragment;
import com.sybelia.simplegamelibrary.fragment.select.Select1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * One level of each kind of base class, answered wrong and then right (the number kind is played
 * in NavigationActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseFragmentTest extends GameTestBase {

    /**
     * A test calls this only after a right answer: with no pass dialog shown, dialog gives null
     * and this line throws a NullPointerException.
     */
    private static String passAnswer(NavigationActivity activity) {
        Fragment pass = dialog(activity, "pass_dialog_tag");
        return ((TextView) pass.getView().findViewById(R.id.tv_answer)).getText().toString();
    }

    @Test
    public void selectLevelPassesOnTheChoiceItsAnswerNames() throws Exception {
        NavigationActivity activity = start(2);
        assertTrue(openLevel(activity, 2) instanceof Select1Fragment);
        // The choices in fl_container carry string tags; "1" is a wrong choice for this level and
        // "8" the one that passes.
        FrameLayout choices = activity.findViewById(R.id.fl_container);
        screenshot(activity, "target/game-select1.png");
        choices.findViewWithTag("1").performClick();
        later(300);
        assertNull(dialog(activity, "pass_dialog_tag"));
        choices.findViewWithTag("8").performClick();
        later(300);
        assertEquals(activity.getString(R.string.select1_answer), passAnswer(activity));
    }

    @Test
    public void pickLevelAtTheLastLevelLeadsToTheClearanceDialog() throws Exception {
        NavigationActivity activity = start(47);
        assertTrue(openLevel(activity, 47) instanceof Number16Fragment);
        TextView answer = activity.findViewById(R.id.tv_answer);
        View ok = activity.findViewById(R.id.btn_ok);
        // Steps the shown number to 2 one click at a time, pressing add below 2 and less above it,
        // so from 5 it presses less three times. The loop needs a whole number in tv_answer and
        // never ends if a click stops changing it.
        while (!"2".equals(answer.getText().toString())) {
            activity.findViewById(Integer.parseInt(answer.getText().toString()) < 2 ? R.id.ibtn_add : R.id.ibtn_less).performClick();
            later(0);
        }
        // 2 is a wrong answer; one more press of less from 2 gives the value that passes.
        ok.performClick();
        later(300);
        assertNull(dialog(activity, "pass_dialog_tag"));
        activity.findViewById(R.id.ibtn_less).performClick();
        later(0);
        ok.performClick();
        later(300);
        assertEquals(activity.getString(R.string.number16_answer), passAnswer(activity));
        assertEquals(47, MyHomeFragment.getCurrentLevel());

        // Passing level 47 leaves the current level at 47, and its next-level button opens the
        // clearance dialog instead of a further level; that dialog's ok button leads back to the
        // home fragment.
        dialog(activity, "pass_dialog_tag").getView().findViewById(R.id.btn_next_level).performClick();
        later(0);
        Fragment clearance = dialog(activity, "clearance_dialog_tag");
        assertNotNull(clearance);
        clearance.getView().findViewById(R.id.ibtn_ok).performClick();
        later(0);
        assertTrue(activity.currentFragment instanceof MyHomeFragment);
    }

    @Test
    public void customLevelPassesOnTheWordInItsTitle() throws Exception {
        NavigationActivity activity = start(16);
        assertTrue(openLevel(activity, 16) instanceof Answer4Fragment);
        screenshot(activity, "target/game-answer4.png");
        FrameLayout images = activity.findViewById(R.id.fl_container);
        // These images carry Integer tags, and findViewWithTag compares with equals, so the string
        // "1" would not match here; image 1 is a wrong answer.
        images.findViewWithTag(1).performClick();
        later(300);
        assertNull(dialog(activity, "pass_dialog_tag"));
        TextView title = activity.findViewById(R.id.tv_title);
        Spanned text = (Spanned) title.getText();
        // The answer is the first clickable span in the title, and it must cover exactly the
        // answer4_head words; calling its onClick with the title view plays the tap on them.
        ClickableSpan word = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(activity.getString(R.string.answer4_head),
                text.subSequence(text.getSpanStart(word), text.getSpanEnd(word)).toString());
        word.onClick(title);
        later(300);
        assertEquals(activity.getString(R.string.answer4_answer), passAnswer(activity));
    }
}
