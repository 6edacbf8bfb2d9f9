package com.pelsarix.takemedicinetoremind.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Test
    public void firingRingsSendsColockAndCancelStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter("colock"));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = new Intent(app, AlarmService.class).setAction("com.action.ACTION_ALARM_CLOCK")
                .putExtra("msg", "08:30,Aspirin,1").putExtra("soundOrVibrator", 2).putExtra("path", "默认铃声");

        ServiceController<AlarmService> controller = Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("08:30,Aspirin,1"), received);
        assertTrue(AlarmService.isPlaying());
        assertEquals(Arrays.asList("08:30,Aspirin,1"), AlarmService.getList());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("cancel"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AlarmService.isPlaying());
        assertTrue(AlarmService.getList().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
