/*
 * Robolectric tests of how AlarmManagerService turns saved reminders into alarms. Each test saves
 * reminders through ReminderApp and starts the service, either plainly or with setnext and one
 * reminder's id. It then reads the shadow AlarmManager's scheduled alarms and matches each to its
 * reminder by the id ending the msg extra of its pending intent. Times of day are milliseconds
 * since midnight, and dayAt turns one into an absolute time a number of days from today. setUp
 * waits past midnight when fewer than eight minutes remain, so the offsets a few minutes ahead
 * stay within today.
 */
package com.pelsarix.takemedicinetoremind.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelsarix.takemedicinetoremind.ReminderApp;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Scheduling reminders' alarms with AlarmManagerService, as MainActivity and the edit screen start it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmManagerServiceTest {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    /**
     * The action the pending intents carry, which is also passed to cancelAlarm.
     */
    private static final String ACTION = "com.action.ACTION_ALARM_CLOCK";
    private Application mApp;
    private ShadowAlarmManager mAlarms;
    private TimeUtil mTimeUtil;
    /** This minute as a time of day. */
    private long mMinuteNow;

    @Before
    public void setUp() throws InterruptedException {
        mApp = RuntimeEnvironment.getApplication();
        // The database must be set up before any reminder is saved.
        LitePal.initialize(mApp);
        mAlarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        mTimeUtil = TimeUtil.getInstance(mApp);
        // The cases need a few minutes of today ahead of them.
        long untilMidnight = mTimeUtil.getTimeInMillis(System.currentTimeMillis(), 0, 0) + 24 * HOUR - System.currentTimeMillis();
        // Eight minutes covers the largest offset the tests place ahead of now, which is five
        // minutes, plus slack. Sleeping until a second past midnight starts the test on the new
        // day.
        if (untilMidnight < 8 * MINUTE) {
            Thread.sleep(untilMidnight + 1000);
        }
        Calendar now = Calendar.getInstance();
        // Only whole minutes are kept, so 14:07:42 gives 14*HOUR + 7*MINUTE.
        mMinuteNow = now.get(Calendar.HOUR_OF_DAY) * HOUR + now.get(Calendar.MINUTE) * MINUTE;
    }

    private AwakeTimeEntity reminder(List<Integer> repeat, String... times) {
        // Copies the times into a mutable list.
        return ReminderApp.saveReminder("Aspirin", new ArrayList<>(Arrays.asList(times)), repeat);
    }

    private void startService(Intent intent) {
        // Calls create and then onStartCommand with flags 0 and start id 1. Idling the looper runs
        // any work the service posted.
        Robolectric.buildService(AlarmManagerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setNext(long id) {
        // The interval test uses this to schedule one reminder's next ring.
        startService(new Intent(mApp, AlarmManagerService.class).putExtra("setnext", "setnext").putExtra("id", id));
    }

    /** The alarm set for the reminder, which must be the only one it has. */
    private ScheduledAlarm alarmOf(AwakeTimeEntity awake) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : mAlarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Matching the suffix including the comma stops id 1 from matching a message ending in
            // 11.
            if (intent.getStringExtra("msg").endsWith("," + awake.getId())) {
                found.add(alarm);
            }
        }
        // Each reminder must have exactly one alarm; none or a duplicate fails here.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** When the alarm rings, to the second (the service keeps the current milliseconds). */
    private static long ringsAt(ScheduledAlarm alarm) {
        // Integer division drops the milliseconds, so 1700000000123 becomes 1700000000000.
        return alarm.triggerAtTime / 1000 * 1000;
    }

    private long dayAt(int daysFromToday, long time) {
        // Takes the date that many days from now and sets the hour and minute of the time of day.
        // For example, 8*HOUR+30*MINUTE with 1 gives tomorrow at 08:30.
        return mTimeUtil.getTimeInMillis(System.currentTimeMillis() + daysFromToday * 24 * HOUR, (int) (time / HOUR), (int) (time % HOUR / MINUTE));
    }

    /** The weekday code days after today's. */
    private static int weekday(int days) {
        // Calendar codes run from 1 (Sunday) to 7 (Saturday). Shifting to 0..6, adding and
        // wrapping keeps the result in range, so Saturday (7) plus 2 gives (6+2)%7+1 = 2, Monday.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + days) % 7 + 1;
    }

    @Test
    public void startingSetsOneExactAlarmForTheTimeAheadToday() {
        // Both reminders ring five minutes ahead. The first also has 00:00, which has already
        // passed.
        long ahead = mMinuteNow + 5 * MINUTE;
        AwakeTimeEntity awake = reminder(Collections.singletonList(-1), "0", String.valueOf(ahead));
        AwakeTimeEntity off = reminder(Collections.singletonList(-1), String.valueOf(ahead));
        // Switching the reminder off after its first save, then saving again, must keep it out of
        // the schedule.
        off.setAllowAwake(false);
        off.save();

        startService(new Intent(mApp, AlarmManagerService.class));

        // There is a single alarm because the switched-off reminder gets none and the past 00:00
        // is skipped.
        assertEquals(1, mAlarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarmOf(awake);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm must be an exact wakeup alarm at today's time five minutes ahead.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(dayAt(0, ahead), ringsAt(alarm));
        // The pending intent targets AlarmService, carries msg as time,medicine,id and puts the
        // ring name in path.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmService.class.getName(), intent.getComponent().getClassName());
        assertEquals(ACTION, intent.getAction());
        assertEquals(mTimeUtil.format24StringTime(ahead) + ",Aspirin," + awake.getId(), intent.getStringExtra("msg"));
        assertEquals("默认铃声", intent.getStringExtra("path"));
    }

    @Test
    public void remindersWithNoTimeLeftTodayGetTheirNextRepeatDay() {
        // Each case: the reminder's repeat list, then the days until it rings at 00:00 (always past today).
        int[][][] cases = {
                {{-1}, {1}}, {{weekday(0)}, {7}}, {{weekday(1)}, {1}}, {{weekday(2)}, {2}}, {{weekday(3)}, {3}},
                {{weekday(4)}, {4}}, {{weekday(5)}, {5}}, {{weekday(6)}, {6}},
                {{weekday(5), weekday(2)}, {2}}, {{weekday(3), -1}, {1}},
        };
        // Used only for reminders that do not repeat today; the service must skip it and move to
        // their next repeat day.
        long ahead = mMinuteNow + 5 * MINUTE;
        List<AwakeTimeEntity> reminders = new ArrayList<>();
        for (int[][] c : cases) {
            List<Integer> repeat = new ArrayList<>();
            for (int day : c[0]) {
                repeat.add(day);
            }
            // On a day the reminder does not repeat, a time still ahead today does not count.
            boolean repeatsToday = repeat.contains(-1) || repeat.contains(weekday(0));
            // Reminders that repeat today get only 00:00, which has always passed.
            reminders.add(repeatsToday ? reminder(repeat, "0") : reminder(repeat, "0", String.valueOf(ahead)));
        }

        startService(new Intent(mApp, AlarmManagerService.class));

        for (int i = 0; i < cases.length; i++) {
            // The failure message names the repeat list. For example, {weekday(0)} is today, whose
            // 00:00 has passed, so it waits 7 days. {weekday(5), weekday(2)} takes the nearer day,
            // 2, not the first listed.
            assertEquals("repeat " + Arrays.toString(cases[i][0]), dayAt(cases[i][1][0], 0), ringsAt(alarmOf(reminders.get(i))));
        }
    }

    @Test
    public void intervalReminderRingsAtEachStepFromStartToEndThenNextDay() {
        // Like 08:00 to 09:00 every 30 minutes giving 08:00, 08:30 and 09:00, placed ahead of now.
        long start = mMinuteNow + 3 * MINUTE;
        // Uses thirty-minute steps when start plus an hour still fits before midnight, and
        // one-minute steps otherwise, so all three rings fall today.
        long step = start + 60 * MINUTE < 24 * HOUR ? 30 * MINUTE : MINUTE;
        // In interval mode the reminder's single time entry holds the step in minutes, for example
        // "30".
        AwakeTimeEntity awake = reminder(Collections.singletonList(-1), String.valueOf(step / MINUTE));
        // Switches from simple to interval mode, sets start and end times of day two steps apart,
        // then saves again.
        awake.setSimpleMode(false);
        awake.setIntervalMode(true);
        awake.setStartTime(start);
        awake.setEndTime(start + 2 * step);
        awake.save();

        List<Long> rings = new ArrayList<>();
        // Each of the four rounds schedules the next ring and records that dose as taken, so the
        // following round moves on. After the end time, the fourth round rolls over to tomorrow's
        // start.
        for (int i = 0; i < 4; i++) {
            setNext(awake.getId());
            ScheduledAlarm alarm = alarmOf(awake);
            rings.add(ringsAt(alarm));
            markTaken(shadowOf(alarm.operation).getSavedIntent().getStringExtra("msg"));
        }

        assertEquals(Arrays.asList(dayAt(0, start), dayAt(0, start + step), dayAt(0, start + 2 * step), dayAt(1, start)), rings);
    }

    /** Records the dose of a ringing message as taken, as MainActivity's cancel button does. */
    private void markTaken(String msg) {
        // Splits msg as time,medicine,id.
        String[] response = msg.split(",");
        DrugStatusEntity entity = new DrugStatusEntity();
        entity.setDate(System.currentTimeMillis());
        entity.setStatus(815);
        // Stores the dose's time of day in milliseconds, parsed from its HH:mm text.
        entity.setTime(mTimeUtil.formatlongTime(response[0]));
        entity.setAwakeTimeId(Long.parseLong(response[2]));
        // Fails straight away if the taken record was not stored.
        assertTrue(entity.save());
    }

    @Test
    public void cancelAlarmRemovesOnlyThatRemindersAlarm() {
        // Both reminders ring daily at the past time 00:00, so each gets an alarm for tomorrow.
        AwakeTimeEntity first = reminder(Collections.singletonList(-1), "0");
        AwakeTimeEntity second = reminder(Collections.singletonList(-1), "0");
        startService(new Intent(mApp, AlarmManagerService.class));

        // Cancels with the same action and the second reminder's id cast to int.
        AlarmManagerUtil.cancelAlarm(mApp, ACTION, (int) second.getId());

        assertEquals(1, mAlarms.getScheduledAlarms().size());
        // The first reminder's alarm must still be the only one of its own.
        alarmOf(first);
    }
}
