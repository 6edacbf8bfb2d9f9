/*
 * Robolectric tests of SevenUtils' rules, which decide from a channel name, a deadline in
 * CommonData.endTime, the stored agreement and a use counter whether ads are shown. channel()
 * writes the channel meta-data into the package manager's record and reruns init so the new value
 * is read. deadLine() writes endTime relative to now, in the dash-separated form that getTime
 * parses. The tests pin how long each channel waits past the deadline, the case with no channel,
 * the agreement requirement, the second-day counter and the agreement dialog.
 */
package com.pelsarix.takemedicinetoremind;

import android.app.Activity;
import android.app.Application;

import com.yyes.CommonData;
import com.yyes.MyXieyiDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SevenUtilsTest {

    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the app for channel name, as its start does. */
    private void channel(String name) {
        // Edits the installed package record in place, so each call replaces the previous channel.
        // init is then rerun so that it reads the new one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", name);
        SevenUtils.init(app);
    }

    /** Puts the dead line offset milliseconds from now. */
    private void deadLine(long offset) {
        // The field order matches the text getTime parses: year, month, day, hour, minute, second.
        CommonData.endTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                .format(new Date(System.currentTimeMillis() + offset));
    }

    @Test
    public void getTimeGivesEpochSecondsAndZeroForBadText() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, so SEPTEMBER matches the 9 in the text. clear() zeroes
        // the milliseconds, so dividing by 1000 gives exact epoch seconds.
        calendar.set(2025, Calendar.SEPTEMBER, 10, 18, 0, 0);

        // A single-digit month still parses, and the result is in seconds, not milliseconds.
        assertEquals(calendar.getTimeInMillis() / 1000, SevenUtils.getTime("2025-9-10-18-00-00"));
        // Text that does not parse gives 0 instead of throwing.
        assertEquals(0, SevenUtils.getTime("soon"));
    }

    @Test
    public void isEndDayWaitsTheChannelsDaysPastTheDeadLine() {
        // For this channel, 4 days past the deadline is too early and 6 days is enough, so its
        // wait is more than 4 days and at most 6.
        channel("xiaomi");
        deadLine(-4 * DAY);
        assertFalse(SevenUtils.isEndDay(app));
        deadLine(-6 * DAY);
        assertTrue(SevenUtils.isEndDay(app));

        // Another channel already passes 2 days after the deadline, so the wait differs by
        // channel.
        channel("oppo");
        deadLine(-2 * DAY);
        assertTrue(SevenUtils.isEndDay(app));
    }

    @Test
    public void isload2AddsOnlyTheListedChannelsDays() {
        // Half a day past the deadline, a listed channel still gets false because days are added
        // to its deadline. An unlisted channel gets true because nothing is added.
        channel("360");
        deadLine(-DAY / 2);
        assertFalse(SevenUtils.isload2(app));

        channel("official");
        deadLine(-DAY / 2);
        assertTrue(SevenUtils.isload2(app));
    }

    @Test
    public void aBuildWithoutChannelStartsWithTheRulesOfAnUnlistedOne() {
        // With no channel value at all, the result matches the unlisted channel above.
        channel(null);
        deadLine(-DAY / 2);
        assertTrue(SevenUtils.isload2(app));
    }

    @Test
    public void isloadWithoutRemoteSwitchHidesAdsUntilTheDeadLineAndTheAgreement() {
        // Both before and after the deadline, ads stay hidden while the agreement is unaccepted.
        // Accepting it switches the result to showAd.
        channel("vivo");
        deadLine(DAY);
        assertEquals(SevenUtils.hindAd, SevenUtils.isload(app));
        deadLine(-DAY);
        assertEquals(SevenUtils.hindAd, SevenUtils.isload(app));

        com.yyes.utils.SPUtils.saveXieyi(app, true);
        assertEquals(SevenUtils.showAd, SevenUtils.isload(app));
    }

    @Test
    public void isBaiduAdShowTurnsTrueOnTheSecondDayOfUse() {
        // The start counted the first day.
        assertFalse(SevenUtils.isBaiduAdShow(app));
        // The counter stands at 1 after the first check.
        assertEquals(1, SPUtils.getHuaweiNum(app));

        // Backdates the last counted time by 25 hours, in seconds. That is more than a day, so the
        // next check counts day 2 and returns true.
        SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000 - 25 * 3600));
        assertTrue(SevenUtils.isBaiduAdShow(app));
        assertEquals(2, SPUtils.getHuaweiNum(app));
    }

    @Test
    public void isShowAdTypeFallsBackToCsjWithoutRemoteValue() {
        // With no remote value, the type falls back to SevenUtils.TYPE_CSJ.
        assertEquals(SevenUtils.TYPE_CSJ, SevenUtils.isShowAdType(app, SevenUtils.isShowAdType));
    }

    @Test
    public void agreementDialogIsGivenUntilAcceptedThroughIt() {
        // A plain Activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyXieyiDialog dialog = SevenUtils.showXieyi(activity);
        assertTrue(dialog.isShowing());

        // Clicking OK must dismiss the dialog and store the acceptance.
        dialog.mTvOK.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(com.yyes.utils.SPUtils.getXieyi(activity));
        // Once the agreement is accepted, showXieyi shows nothing and returns null.
        assertNull(SevenUtils.showXieyi(activity));
    }
}
