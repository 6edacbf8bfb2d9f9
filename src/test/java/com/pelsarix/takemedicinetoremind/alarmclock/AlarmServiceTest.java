/*
 * Robolectric test following one reminder from its scheduled alarm to ringing and back.
 * AlarmManagerService schedules the reminder for 08:00 tomorrow, and firing that alarm starts
 * AlarmService with the saved intent. The test then checks that the service sends the message on
 * the local "colock" broadcast, plays, keeps the message in its list and vibrates. A local
 * "cancel" broadcast must stop playing, empty the list, stop the vibrator and make the service
 * stop itself.
 */
package com.pelsarix.takemedicinetoremind.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;

import com.pelsarix.takemedicinetoremind.ReminderApp;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Test
    public void firedAlarmRingsSendsColockAndCancelStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        LitePal.initialize(app);
        // Gives every data source empty media info, so the shadow player can prepare and start
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter("colock"));
        // At 08:00 on tomorrow's weekday only.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        // 28800000 ms is 8 hours after midnight, which is 08:00.
        AwakeTimeEntity awake = ReminderApp.saveReminder("Aspirin",
                Collections.singletonList("28800000"), Collections.singletonList(tomorrow));
        Robolectric.buildService(AlarmManagerService.class, new Intent(app, AlarmManagerService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the services started so far, so the next started service is the one the fired
        // alarm starts.
        shadowOf(app).clearStartedServices();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Fires the only scheduled alarm, which sends its pending intent.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        Intent fired = shadowOf(app).getNextStartedService();
        ServiceController<AlarmService> controller = Robolectric.buildService(AlarmService.class, fired).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The message layout is time,medicine,id, with the time as HH:mm.
        String msg = "08:00,Aspirin," + awake.getId();
        assertEquals(Arrays.asList(msg), received);
        assertTrue(AlarmService.isPlaying());
        assertEquals(Arrays.asList(msg), AlarmService.getList());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // A cancel broadcast on the same local manager ends the ringing.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("cancel"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AlarmService.isPlaying());
        assertTrue(AlarmService.getList().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
