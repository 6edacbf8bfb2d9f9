/*
 * Plays the Answer levels, each opened by starting with that level reached and tapping its cell.
 * Each is solved with the taps, drags, span presses and scratches of LevelTestBase, then the test
 * checks the pass dialog's answer and the fragment that next opens. Level views are found by id,
 * by tag or, through image(), by the mipmap their ImageView shows. Drag offsets are worked out
 * from layout positions so that the dragged view lands in its target. A pass-dialog check before
 * the last step shows that the earlier steps alone do not pass the level.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.LevelTestBase;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.number.Number10Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number2Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number3Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number4Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number6Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number7Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Answer levels whose answer is a word of the title (touch spans) or all things in the box.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnswerLevelsTest extends LevelTestBase {

    /** The image of the level's container showing the given mipmap. */
    private static View image(NavigationActivity activity, int mipmap) {
        FrameLayout images = activity.findViewById(R.id.fl_container);
        for (int i = 0; i < images.getChildCount(); i++) {
            View child = images.getChildAt(i);
            // Children with no drawable are skipped before imageOf reads a resource id. The first
            // match in child order is returned, and null comes back when none matches.
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null && imageOf((ImageView) child) == mipmap) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void answer1RingsLandOnTheThreePicturesThenTheTitleFlowerPasses() {
        NavigationActivity activity = start(4);
        assertTrue(openLevel(activity, 4) instanceof Answer1Fragment);
        FrameLayout images = activity.findViewById(R.id.fl_container);
        View root = activity.findViewById(R.id.rootview);
        int[] picture = new int[2];
        int[] ring = new int[2];
        // Pictures tagged 3, 4 and 5 get the rings tagged ring1, ring2 and ring3; for example, tag
        // 4 pairs with ring2.
        for (int tag = 3; tag <= 5; tag++) {
            View image = images.findViewWithTag(tag);
            image.performClick();
            later(100);
            View placed = root.findViewWithTag("ring" + (tag - 2));
            image.getLocationInWindow(picture);
            placed.getLocationInWindow(ring);
            // Both positions are in window coordinates, so the ring's centre and the picture's
            // bounds compare directly even though the two views sit in different parents.
            float x = ring[0] + placed.getWidth() / 2f;
            float y = ring[1] + placed.getHeight() / 2f;
            assertTrue("picture " + tag + " at " + picture[1] + ", its ring's centre at " + y,
                    x > picture[0] && x < picture[0] + image.getWidth() && y > picture[1] && y < picture[1] + image.getHeight());
        }
        // Ringing all three pictures does not pass the level on its own.
        assertNull(dialog(activity, "pass_dialog_tag"));
        TextView title = activity.findViewById(R.id.tv_title);
        Spanned text = (Spanned) title.getText();
        // The word's ClickableSpan is called directly instead of through a touch on the text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(title);
        later(300);
        assertTrue(passAndNext(activity, R.string.answer1_answer) instanceof Number2Fragment);
    }

    @Test
    public void answer2WordPhotoDroppedInTheFramePasses() throws Exception {
        NavigationActivity activity = start(8);
        assertTrue(openLevel(activity, 8) instanceof Answer2Fragment);
        TextView title = activity.findViewById(R.id.tv_title);
        View word = activity.findViewById(R.id.photo);
        View frame = image(activity, R.mipmap.icon_answer2_img2);
        // The photo image itself is not the answer.
        drag(image(activity, R.mipmap.icon_answer2_img1), 0, frame.getTop());
        // This press on the title word pulls the word out into the photo view. The check after it
        // shows that this move alone does not pass.
        dragSpan(title, 0, 100);
        assertNull(dialog(activity, "pass_dialog_tag"));
        // The span moves the word only once; the word then drags on its own.
        float x = frame.getLeft() + (frame.getWidth() - word.getWidth()) / 2f - word.getLeft();
        // The y offset adds the title's bottom to the frame's top, so it measures the frame from
        // the top of the title rather than from below it. It then centres the word vertically in
        // the frame.
        float y = title.getBottom() + frame.getTop() + (frame.getHeight() - word.getHeight()) / 2f - word.getTop();
        drag(word, x, y);
        later(300);
        assertTrue(passAndNext(activity, R.string.answer2_answer) instanceof Number3Fragment);
    }

    @Test
    public void answer3WordElevatorDraggedUpPasses() throws Exception {
        NavigationActivity activity = start(12);
        assertTrue(openLevel(activity, 12) instanceof Answer3Fragment);
        TextView title = activity.findViewById(R.id.tv_title);
        // The span drag brings the word out of the title. The upward drag of 300 px on the photo
        // view is what passes.
        dragSpan(title, 30, 100);
        assertNull(dialog(activity, "pass_dialog_tag"));
        drag(activity.findViewById(R.id.photo), 0, -300);
        later(300);
        assertTrue(passAndNext(activity, R.string.answer3_answer) instanceof Number4Fragment);
    }

    @Test
    public void answer6WordRiceDroppedInThePotPasses() throws Exception {
        NavigationActivity activity = start(24);
        assertTrue(openLevel(activity, 24) instanceof Answer6Fragment);
        View bowl = image(activity, R.mipmap.icon_answer6_img2);
        // Tapping the bowl is a wrong choice: the x mark shows. The 300 ms after it let that mark
        // run its course.
        tap(bowl);
        assertEquals(View.VISIBLE, image(activity, R.mipmap.x).getVisibility());
        later(300);
        TextView title = activity.findViewById(R.id.tv_title);
        View rice = activity.findViewById(R.id.rice);
        View pot = image(activity, R.mipmap.icon_answer6_img3);
        // The rice is aimed so its centre lands on the pot's centre horizontally and a third of
        // the way down the pot. As in answer 2, the title's bottom is added to the pot's top.
        float x = pot.getLeft() + pot.getWidth() / 2f - rice.getWidth() / 2f - rice.getLeft();
        float y = title.getBottom() + pot.getTop() + pot.getHeight() / 3f - rice.getHeight() / 2f - rice.getTop();
        // Here the span drag itself carries the rice to the pot; the rice view is never dragged
        // directly.
        dragSpan(title, x, y);
        later(300);
        assertTrue(passAndNext(activity, R.string.answer6_answer) instanceof Number7Fragment);
    }

    @Test
    public void answer9IceInTheTitleIsTouchedThenScratchedAway() throws Exception {
        NavigationActivity activity = start(36);
        assertTrue(openLevel(activity, 36) instanceof Answer9Fragment);
        View ice = activity.findViewById(R.id.ice);
        assertEquals(View.GONE, ice.getVisibility());
        // A press and lift on the title word with no movement is enough to bring up the ice.
        dragSpan((TextView) activity.findViewById(R.id.tv_title), 0, 0);
        later(100);
        assertEquals(View.VISIBLE, ice.getVisibility());
        // A share of 1 rubs every row of the ice, from its top to its full height.
        scratch(ice, 1);
        later(300);
        assertTrue(passAndNext(activity, R.string.answer9_answer) instanceof Number10Fragment);
    }

    @Test
    public void answer5PassesOnlyWhenTheTitleTooIsInTheBox() throws Exception {
        NavigationActivity activity = start(20);
        assertTrue(openLevel(activity, 20) instanceof Answer5Fragment);
        View box = activity.findViewById(R.id.iv_box);
        int[] things = {R.id.iv_apple, R.id.iv_clock, R.id.iv_cola, R.id.iv_flower, R.id.iv_hammer};
        for (int id : things) {
            View thing = activity.findViewById(id);
            // Each thing is aimed at the box's horizontal centre and 40 px below its top. After
            // 600 ms each one must be hidden.
            drag(thing, box.getLeft() + (box.getWidth() - thing.getWidth()) / 2f - thing.getLeft(), box.getTop() + 40 - thing.getTop());
            later(600);
            assertEquals(View.GONE, thing.getVisibility());
        }
        // All five things in the box still do not pass the level.
        assertNull(dialog(activity, "pass_dialog_tag"));
        View title = activity.findViewById(R.id.title);
        // The title view is dropped 30 px in from the box's left edge and 40 px below its top;
        // only then does the level pass.
        drag(title, box.getLeft() + 30 - title.getLeft(), box.getTop() + 40 - title.getTop());
        later(600);
        assertTrue(passAndNext(activity, R.string.answer5_answer) instanceof Number6Fragment);
    }

    @Test
    public void theRingOfEachTitleWordLevelLandsOnTheWord() {
        // Answer4, 7, 8 and 10 place the ring by a width per character from the left edge.
        for (int level : new int[]{16, 28, 32, 40}) {
            NavigationActivity activity = start(level);
            openLevel(activity, level);
            TextView title = activity.findViewById(R.id.tv_title);
            Spanned text = (Spanned) title.getText();
            ClickableSpan word = text.getSpans(0, text.length(), ClickableSpan.class)[0];
            Layout layout = title.getLayout();
            // The word's edges are taken in the title's parent coordinates: the title's left, plus
            // its padding, plus the layout's horizontal offset. These are the same coordinates as
            // the ring's getLeft.
            int textLeft = title.getLeft() + title.getTotalPaddingLeft();
            float left = textLeft + layout.getPrimaryHorizontal(text.getSpanStart(word));
            float right = textLeft + layout.getPrimaryHorizontal(text.getSpanEnd(word));
            word.onClick(title);
            later(100);
            View ring = activity.findViewById(R.id.ring1);
            float centre = ring.getLeft() + ring.getWidth() / 2f;
            // The ring's centre must fall strictly between the word's start and end.
            assertTrue("level " + level + ": ring at " + centre + ", word at " + left + "-" + right, centre > left && centre < right);
            later(1000);
        }
    }
}
