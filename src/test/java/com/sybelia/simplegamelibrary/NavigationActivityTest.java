/*
 * Drives the game through a Robolectric-built NavigationActivity and checks what a player would
 * see: the level cells, the level fragment held in currentFragment, dialogs found by tag, the
 * countdown text and the life count. Each test begins with start(n), which stores the reached
 * level before building the activity. It then acts with openLevel, typeAnswer and later, so the
 * main looper only advances when a test lets time pass. MyHomeFragment's level count and reached
 * level, and CommonData.endTime, are static, so they are read across steps and, in one test,
 * across a destroyed and rebuilt activity. One test replaces the reward video class with the
 * shadow declared below, whose callbacks decide the skip path.
 */
package com.sybelia.simplegamelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.simplegamelibrary.entity.CheckPointEntity;
import com.sybelia.simplegamelibrary.fragment.MyHomeFragment;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.fragment.number.Number1Fragment;
import com.sybelia.simplegamelibrary.fragment.select.Select1Fragment;
import com.yyes.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The game as a player runs it: the home grid, a level answered wrong and right, the dialogs, the
 * timer and lives, the tip and skip buttons, and progress kept across starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationActivityTest extends GameTestBase {

    @Test
    public void homeShowsTheLevelsWithOnlyTheFirstOpen() throws Exception {
        NavigationActivity activity = start(1);
        // The PNG under target is only for looking at; nothing reads it back.
        screenshot(activity, "target/game-home.png");
        // MyHomeFragment keeps the grid's total as static state, so it is read without going
        // through the activity.
        assertEquals(47, MyHomeFragment.getmCheckPointAllNum());
        assertEquals(R.mipmap.button, cellImage(activity, 1));
        assertEquals(R.mipmap.button_pre, cellImage(activity, 2));
        // A locked level does not open.
        assertTrue(openLevel(activity, 2) instanceof MyHomeFragment);
    }

    /** The pixels of the view's drawing in a dark colour, as its outline is (the gradient is light). */
    private static int darkPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap has the view's own laid-out size, so the view must already be measured;
        // createBitmap rejects a width or height of zero.
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // A pixel counts when it is not fully transparent and its green channel is below
                // 0x80. For example, 0xFF203040 counts (green 0x30), while 0xFFE0F0FF does not
                // (green 0xF0).
                count += Color.alpha(pixel) > 0 && Color.green(pixel) < 0x80 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void theLevelNumberKeepsItsOutlineFromFrameToFrame() {
        NavigationActivity activity = start(1);
        openLevel(activity, 1);
        View number = activity.findViewById(R.id.tv_check_point);
        assertTrue(darkPixels(number) > 0);
        // Drawing a second time checks that the outline still shows when the view is redrawn, not
        // only on its first frame.
        assertTrue(darkPixels(number) > 0);
    }

    @Test
    public void levelOneWrongThenRightOpensLevelTwoAndTheProgressStays() throws Exception {
        NavigationActivity activity = start(1);
        assertTrue(openLevel(activity, 1) instanceof Number1Fragment);
        assertEquals("第1关", ((TextView) activity.findViewById(R.id.tv_check_point)).getText().toString());
        View state = activity.findViewById(R.id.iv_select_state);

        typeAnswer(activity, "2");
        // The wrong answer shows the x mark at once, before any time passes.
        assertEquals(R.mipmap.x, stateImage(state));
        // After 300 ms the mark is gone and no pass dialog has opened, so a wrong answer neither
        // passes the level nor leaves the mark showing.
        later(300);
        assertEquals(View.GONE, state.getVisibility());
        assertNull(dialog(activity, "pass_dialog_tag"));

        ((TextView) activity.findViewById(R.id.edt_input)).setText("");
        // The input was emptied just before, so only 1 is in the field when typeAnswer presses OK.
        typeAnswer(activity, "1");
        assertEquals(R.mipmap.ok, stateImage(state));
        later(300);
        // The pass dialog only appears after the same 300 ms delay used for the mark.
        Fragment pass = dialog(activity, "pass_dialog_tag");
        assertNotNull(pass);
        TextView answer = pass.getView().findViewById(R.id.tv_answer);
        assertEquals(activity.getString(R.string.number1_answer), answer.getText().toString());

        pass.getView().findViewById(R.id.btn_next_level).performClick();
        later(0);
        assertTrue(activity.currentFragment instanceof Select1Fragment);

        activity.findViewById(R.id.ibtn_back).performClick();
        later(0);
        assertTrue(activity.currentFragment instanceof MyHomeFragment);
        // Passing level 1 opens cell 2 on the home grid, while cell 3 still shows the other image.
        assertEquals(R.mipmap.button, cellImage(activity, 2));
        assertEquals(R.mipmap.button_pre, cellImage(activity, 3));

        // The activity is destroyed and started again with the level MyHomeFragment reports. This
        // checks that the reached level 2 and the first entity's unlock flag survive in a fresh
        // activity.
        controller.pause().stop().destroy();
        activity = start(MyHomeFragment.getCurrentLevel());
        assertEquals(2, MyHomeFragment.getCurrentLevel());
        assertEquals(R.mipmap.button, cellImage(activity, 2));
        assertTrue(MyHomeFragment.getmCheckPointEntitiy(0).isUnlock());
    }

    /** Starts the game and answers level 1 right, up to its pass dialog. */
    private NavigationActivity passLevelOne() throws Exception {
        NavigationActivity activity = start(1);
        openLevel(activity, 1);
        typeAnswer(activity, "1");
        // The 300 ms lets the pass dialog open, so callers can find it by pass_dialog_tag.
        later(300);
        return activity;
    }

    @Test
    public void thePassDialogClosedWithBackLeadsHome() throws Exception {
        NavigationActivity activity = passLevelOne();
        ((DialogFragment) dialog(activity, "pass_dialog_tag")).getDialog().onBackPressed();
        // Closing the pass dialog with back, rather than with next, returns to the home grid.
        later(0);
        assertTrue(activity.currentFragment instanceof MyHomeFragment);
    }

    @Test
    public void aPassedLevelBackFromTheBackgroundStartsNoTimer() throws Exception {
        NavigationActivity activity = passLevelOne();
        // Pause, stop, start and resume is the path of a return from the background. The 20200 ms
        // that follow pass the 20 s countdown, so a restarted timer would show the time-out dialog
        // and take a life.
        controller.pause().stop().start().resume();
        later(20200);
        assertNull(dialog(activity, "time_out_dialog_tag"));
        assertEquals(3, activity.getLifrNum());
    }

    @Test
    public void timeOutCostsALifeAndRestartStartsTheTimerAgain() {
        NavigationActivity activity = start(1);
        openLevel(activity, 1);
        TextView time = activity.findViewById(R.id.tv_time);
        // The countdown starts at 20s. Waiting 20200 ms runs past it by 200 ms, so lives go from 3
        // to 2.
        assertEquals("20s", time.getText().toString());
        later(20200);
        assertEquals(2, activity.getLifrNum());
        Fragment timeOut = dialog(activity, "time_out_dialog_tag");
        assertNotNull(timeOut);

        timeOut.getView().findViewById(R.id.tv_restart).performClick();
        // Restart sets the countdown back to 20s, so one second later it reads 19s.
        later(1000);
        assertEquals("19s", time.getText().toString());
    }

    @Test
    public void withNoLivesLeftTheGetLifeDialogShows() {
        NavigationActivity activity = start(1);
        // With one life set before the level opens, the time-out takes the count to 0. Restart
        // then opens the get-life dialog instead of a new countdown.
        activity.setLifrNum(1);
        openLevel(activity, 1);
        later(20200);
        assertEquals(0, activity.getLifrNum());
        dialog(activity, "time_out_dialog_tag").getView().findViewById(R.id.tv_restart).performClick();
        later(0);
        Fragment getLife = dialog(activity, "get_life_dialog_tag");
        assertNotNull(getLife);
        // The whole message shows, not only its first line.
        TextView message = getLife.getView().findViewById(R.id.appcompattextview);
        assertTrue(message.getLineCount() > 1);
        // The view is at least as tall as its text layout, so no wrapped line is cut off.
        assertTrue(message.getHeight() >= message.getLayout().getHeight());
    }

    @Test
    public void pausedTimerRestartsFromTheTimeLeft() {
        NavigationActivity activity = start(1);
        BaseFragment level = openLevel(activity, 1);
        later(5000);
        // After 5 s of running, the pause holds the display at 20 − 5 = 15s through the next 5 s.
        level.pauseCountDown();
        later(5000);
        TextView time = activity.findViewById(R.id.tv_time);
        assertEquals("15s", time.getText().toString());
        level.restartCountDown();
        later(0);
        // Restart resumes from the 15 s left, not from 20 s. So 15200 ms later the timer has run
        // out and a life is lost.
        assertEquals("15s", time.getText().toString());
        later(15200);
        assertEquals(2, activity.getLifrNum());
    }

    @Test
    public void tipButtonShowsTheLevelsTip() {
        NavigationActivity activity = start(1);
        openLevel(activity, 1);
        activity.findViewById(R.id.ibtn_tip).performClick();
        later(0);
        // The get-key dialog is looked up in the activity's own fragment manager, not in the
        // current fragment's manager that dialog() uses.
        Fragment getKey = activity.getSupportFragmentManager().findFragmentByTag("get_key_dialog_tag");
        getKey.getView().findViewById(R.id.tv_watch_video).performClick();
        later(0);
        // The tip opens as a plain dialog, so it is found as the latest dialog rather than by tag.
        TextView tip = (TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_tip_text);
        assertEquals(activity.getString(R.string.number1_tip), tip.getText().toString());
    }

    private static void watchVideoToSkip(NavigationActivity activity) {
        activity.findViewById(R.id.ibtn_skip).performClick();
        later(0);
        // The watch-video button is in whichever dialog the skip button opened last.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_watch_video).performClick();
        later(0);
    }

    @Test
    public void skipButtonPassesTheLevelThroughTheRewardVideoOnly() {
        NavigationActivity activity = start(1);
        openLevel(activity, 1);
        // Before the dead line ads are off: the video path gives nothing, so the level stays.
        String endTime = CommonData.endTime;
        // A later end time makes the run fall before it, which turns ads off. The saved value is
        // put back before the second try.
        CommonData.endTime = "2037-1-1-0-0-0";
        watchVideoToSkip(activity);
        assertTrue(activity.currentFragment instanceof Number1Fragment);
        // The reached level stays 1, so the skip path gave no progress.
        assertEquals(1, MyHomeFragment.getCurrentLevel());

        // With ads on and no ad to show, the video's error path skips the level.
        CommonData.endTime = endTime;
        watchVideoToSkip(activity);
        assertTrue(activity.currentFragment instanceof Select1Fragment);
        // The reached level moves from 1 to 2, and level 2's fragment opens.
        assertEquals(2, MyHomeFragment.getCurrentLevel());
    }

    /** A reward video that plays to its end and is closed; loading another fails. */
    @Implements(RewardVideoAD.class)
    public static class ShadowWatchedRewardVideo {
        /**
         * The listener is kept from the constructor so that loadAD and showAD can call it later.
         */
        private RewardVideoADListener listener;

        @Implementation
        protected void __constructor__(Context context, String posId, RewardVideoADListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void loadAD() {
            // The error is posted to the main looper, not called at once. It arrives on the next
            // idle, after loadAD has returned to its caller.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.NO_AD));
        }

        @Implementation
        protected void showAD() {
            // Completion is reported before closing, in the order a video watched to its end would
            // report them.
            listener.onVideoComplete();
            listener.onADClose();
        }
    }

    @Test
    @Config(shadows = ShadowWatchedRewardVideo.class)
    public void aSkipVideoWatchedToItsEndPassesOneLevel() {
        NavigationActivity activity = start(1);
        openLevel(activity, 1);
        watchVideoToSkip(activity);
        // The extra idle lets any callback posted by loadAD run before the check.
        later(0);
        // Exactly one level is passed: the reached level goes from 1 to 2.
        assertTrue(activity.currentFragment instanceof Select1Fragment);
        assertEquals(2, MyHomeFragment.getCurrentLevel());
    }

    @Test
    public void passDialogShareOpensTheSystemShareSheet() throws Exception {
        NavigationActivity activity = passLevelOne();
        dialog(activity, "pass_dialog_tag").getView().findViewById(R.id.btn_share).performClick();
        // The share click starts a chooser. The chooser carries the send intent as EXTRA_INTENT,
        // and that intent holds the share text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.game_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPassedLevelOpensEvenBeyondTheCurrentLevel() {
        // LitePal must be set up before entities are saved. Index 4 is level 5 (0-based), marked
        // unlocked while the reached level is only 1.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        List<CheckPointEntity> levels = CheckPointEntity.createAll();
        levels.get(4).setUnlock(true);
        LitePal.saveAll(levels);
        NavigationActivity activity = start(1);
        // Cell 5 shows the open image even though the reached level is 1, so a saved unlock alone
        // opens a cell.
        assertEquals(R.mipmap.button, cellImage(activity, 5));
        assertTrue(openLevel(activity, 5) instanceof BaseFragment);
    }

    @Test
    public void replayingAnEarlierLevelKeepsTheLevelReached() throws Exception {
        // Starting with level 3 reached and passing level 1 must leave the reached level at 3, not
        // lower it to 2.
        NavigationActivity activity = start(3);
        openLevel(activity, 1);
        typeAnswer(activity, "1");
        later(300);
        assertNotNull(dialog(activity, "pass_dialog_tag"));
        assertEquals(3, MyHomeFragment.getCurrentLevel());
    }
}
