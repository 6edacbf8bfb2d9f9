/*
 * Plays nine Move levels inside the running game, first through wrong moves that must give an x
 * mark or no pass dialog, then through the right move and passAndNext with the level's answer
 * string. Phone motion goes to accelerometer as x, y and z readings in m/s², where 9.8 on a single
 * axis is gravity alone. Drags take x and y offsets, and scratches take an amount. The fragment
 * passAndNext returns is checked against the next level's type; level 15 leads to the
 * Answer4Fragment that BaseFragmentTest opens at level 16.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.LevelTestBase;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.answer.Answer1Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer3Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer4Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer5Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer6Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer7Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer8Fragment;
import com.sybelia.simplegamelibrary.fragment.answer.Answer9Fragment;
import com.sybelia.simplegamelibrary.fragment.number.Number12Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Move levels played through the game: shaking and tilting the phone, dragging and scratching.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoveLevelsTest extends LevelTestBase {

    /** The grid item whose button shows the given background, or null. */
    private static View itemShowing(RecyclerView grid, int button, int image) {
        // Scans only the RecyclerView's attached children, so an item not laid out is missed; if
        // more than one item shows the image, the first is returned.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (stateImage(item.findViewById(button)) == image) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void move1ShakeMakesOneSheepDizzyAndOnlyItPasses() throws Exception {
        NavigationActivity activity = start(3);
        assertTrue(openLevel(activity, 3) instanceof Move1Fragment);
        RecyclerView grid = activity.findViewById(R.id.rcl_container);
        assertEquals(6, grid.getChildCount());
        // Before a shake every sheep is the same, and each one is wrong.
        assertNull(itemShowing(grid, R.id.ibtn_sheep, R.mipmap.move1_sheep1));
        View first = grid.getChildAt(0);
        tap(first.findViewById(R.id.ibtn_sheep));
        assertEquals(R.mipmap.x, stateImage(first.findViewById(R.id.iv_select_state)));
        later(300);
        // Gravity alone is no shake.
        accelerometer(activity, 0, 9.8f, 0);
        assertNull(itemShowing(grid, R.id.ibtn_sheep, R.mipmap.move1_sheep1));
        // 20, 20 and 9.8 give a size of about 29.9 m/s² (the square root of 400 + 400 + 96), three
        // times gravity, which counts as a shake; a sheep then shows move1_sheep1, and tapping it
        // gets the ok mark.
        accelerometer(activity, 20, 20, 9.8f);
        View dizzy = itemShowing(grid, R.id.ibtn_sheep, R.mipmap.move1_sheep1);
        tap(dizzy.findViewById(R.id.ibtn_sheep));
        assertEquals(R.mipmap.ok, stateImage(dizzy.findViewById(R.id.iv_select_state)));
        assertTrue(passAndNext(activity, R.string.move1_answer) instanceof Answer1Fragment);
    }

    @Test
    public void move6TiltingOverflowsOneCupUntilThePhoneIsLevelAgain() throws Exception {
        NavigationActivity activity = start(23);
        assertTrue(openLevel(activity, 23) instanceof Move6Fragment);
        RecyclerView grid = activity.findViewById(R.id.rcl_container);
        // 9.8 on x alone is the phone lying on its side, which makes some cup show icon_cup2; 9.8
        // on y alone is the phone upright, which clears that image again.
        accelerometer(activity, 9.8f, 0, 0);
        assertTrue(itemShowing(grid, R.id.ibtn_cup, R.mipmap.icon_cup2) != null);
        accelerometer(activity, 0, 9.8f, 0);
        assertNull(itemShowing(grid, R.id.ibtn_cup, R.mipmap.icon_cup2));
        // Tilted 30 degrees is not yet enough.
        accelerometer(activity, 4.9f, 8.5f, 0);
        assertNull(itemShowing(grid, R.id.ibtn_cup, R.mipmap.icon_cup2));
        accelerometer(activity, -9.8f, 0, 0);
        tap(itemShowing(grid, R.id.ibtn_cup, R.mipmap.icon_cup2).findViewById(R.id.ibtn_cup));
        assertTrue(passAndNext(activity, R.string.move6_answer) instanceof Answer6Fragment);
    }

    @Test
    public void move7ShakeWakesTheManPretendingToSleep() throws Exception {
        NavigationActivity activity = start(27);
        assertTrue(openLevel(activity, 27) instanceof Move7Fragment);
        View man = activity.findViewById(R.id.iv_graphics2);
        View state = activity.findViewById(R.id.iv_select_state);
        tap(man);
        assertEquals(R.mipmap.x, stateImage(state));
        later(300);
        // 30 on x with gravity on z is about 31.6 m/s² in all (the square root of 900 + 96); after
        // this shake the man shows icon_men1, and the same tap that was wrong now gets ok.
        accelerometer(activity, 30, 0, 9.8f);
        assertEquals(R.mipmap.icon_men1, imageOf(activity.findViewById(R.id.iv_graphics2)));
        tap(man);
        assertEquals(R.mipmap.ok, stateImage(state));
        later(300);
        assertTrue(passAndNext(activity, R.string.move7_answer) instanceof Answer7Fragment);
    }

    @Test
    public void move3WormyAppleIsFoundUnderTheAppleOnTop() throws Exception {
        NavigationActivity activity = start(11);
        assertTrue(openLevel(activity, 11) instanceof Move3Fragment);
        FrameLayout apples = activity.findViewById(R.id.fl_container);
        // The cover is taken as the child right after the wormy apple in fl_container, so it is
        // drawn above it; this relies on each cover being added just after the apple it hides.
        View worm = apples.findViewWithTag("roundwormApple");
        View cover = apples.getChildAt(apples.indexOfChild(worm) + 1);
        // three rows of apples, the last at the box's bottom
        assertEquals(apples.getHeight(), apples.findViewWithTag("apple7").getBottom(), 1);
        // Tapping the cover while it lies on top gives no pass; once it is dragged 200 down, the
        // wormy apple beneath can be tapped.
        tap(cover);
        assertNull(dialog(activity, "pass_dialog_tag"));
        drag(cover, 0, 200);
        tap(worm);
        assertTrue(passAndNext(activity, R.string.move3_answer) instanceof Answer3Fragment);
    }

    @Test
    public void move4RoadDraggedFarEnoughLeftPasses() throws Exception {
        NavigationActivity activity = start(15);
        assertTrue(openLevel(activity, 15) instanceof Move4Fragment);
        View road = ((FrameLayout) activity.findViewById(R.id.fl_container)).getChildAt(0);
        // Summed, 200 right then 300 left puts the road 100 to the left, which does not pass;
        // another 150 left brings it to 250, which does.
        drag(road, 200, 0);
        drag(road, -300, 0);
        assertNull(dialog(activity, "pass_dialog_tag"));
        drag(road, -150, 0);
        assertTrue(passAndNext(activity, R.string.move4_answer) instanceof Answer4Fragment);
    }

    @Test
    public void move5OnlyTheTriangleDraggedOutPasses() throws Exception {
        NavigationActivity activity = start(19);
        assertTrue(openLevel(activity, 19) instanceof Move5Fragment);
        // Moving graphics2 300 left, or graphics1 by 50 each way, must not pass; only graphics1
        // dragged 400 up passes.
        drag(activity.findViewById(R.id.iv_graphics2), -300, 0);
        drag(activity.findViewById(R.id.iv_graphics1), 50, 50);
        assertNull(dialog(activity, "pass_dialog_tag"));
        drag(activity.findViewById(R.id.iv_graphics1), 0, -400);
        assertTrue(passAndNext(activity, R.string.move5_answer) instanceof Answer5Fragment);
    }

    @Test
    public void move8WolfOutAndSheepInLinePasses() throws Exception {
        NavigationActivity activity = start(31);
        assertTrue(openLevel(activity, 31) instanceof Move8Fragment);
        // The second sheep moved behind the third breaks the line.
        drag(activity.findViewById(R.id.iv_graphics3), -100, 0);
        drag(activity.findViewById(R.id.iv_graphics1), -100, 0);
        assertNull(dialog(activity, "pass_dialog_tag"));
        // Dragging graphics3 100 right returns it to where it started, which with graphics1 still
        // 100 left now passes.
        drag(activity.findViewById(R.id.iv_graphics3), 100, 0);
        assertTrue(passAndNext(activity, R.string.move8_answer) instanceof Answer8Fragment);
    }

    @Test
    public void move9PassesOnceHalfTheStainIsScratchedAway() throws Exception {
        NavigationActivity activity = start(35);
        assertTrue(openLevel(activity, 35) instanceof Move9Fragment);
        View card = activity.findViewById(R.id.scratchimageview);
        // A scratch of 0.3 leaves no pass dialog, and a further scratch of 0.6 brings it.
        scratch(card, 0.3f);
        assertNull(dialog(activity, "pass_dialog_tag"));
        scratch(card, 0.6f);
        assertTrue(passAndNext(activity, R.string.move9_answer) instanceof Answer9Fragment);
    }

    @Test
    public void move11OnlyTheFifthPatternHidesTheStar() throws Exception {
        NavigationActivity activity = start(42);
        assertTrue(openLevel(activity, 42) instanceof Move11Fragment);
        scratch(activity.findViewById(R.id.iv_graphics4), 1);
        assertNull(dialog(activity, "pass_dialog_tag"));
        scratch(activity.findViewById(R.id.iv_graphics5), 1);
        // The level after 42 opens as a Number12Fragment, not an Answer fragment.
        assertTrue(passAndNext(activity, R.string.move11_answer) instanceof Number12Fragment);
    }
}
