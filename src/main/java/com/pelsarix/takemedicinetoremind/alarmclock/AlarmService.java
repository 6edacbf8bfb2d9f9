/*
 * Each start that carries a message adds it to a list and a flag that are static, so they outlive
 * the service instance and other code can read them through getList and isPlaying. Only a start
 * that arrives while nothing plays begins sound or vibration. Later ones join the list and are
 * broadcast, while the first ring keeps its own settings. The cancel receiver lives from onCreate
 * to onDestroy, and stopping resets the list and the flag.
 */
package com.pelsarix.takemedicinetoremind.alarmclock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;

import com.pelsarix.takemedicinetoremind.commonutils.AudioUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings for the reminders whose alarms AlarmManagerService set. Each start carries "msg"
 * ("time,name,id"), "soundOrVibrator" (0 sound, 1 vibration, 2 both) and "path" (the ring's name).
 * The message joins the list of those ringing and goes to MainActivity as the local broadcast
 * "colock"; the local broadcast "cancel" (the doses were marked taken) stops the ring and the
 * service.
 */
public class AlarmService extends Service {
    private static final String TAG = "AlarmService";
    private static final List<String> sList = new ArrayList<>();
    private static boolean sPlaying;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it hears cancel only while the
     * service exists.
     */
    private final BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopRing();
            stopSelf();
        }
    };

    /** The messages ringing now, oldest first. */
    public static List<String> getList() {
        return sList;
    }

    public static boolean isPlaying() {
        return sPlaying;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(mCancelReceiver, new IntentFilter("cancel"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Goes to the foreground before any check, so even a start that rings nothing keeps the
        // notification until the service stops.
        FrondServiceNotification.start(this, TAG);
        String msg = intent == null ? null : intent.getStringExtra("msg");
        if (msg == null) {
            return START_NOT_STICKY;
        }
        sList.add(msg);
        if (!sPlaying) {
            // A missing soundOrVibrator defaults to 2, sound and vibration.
            ring(intent.getIntExtra("soundOrVibrator", 2), intent.getStringExtra("path"));
        }
        Intent intentClock = new Intent("colock");
        intentClock.putExtra("msg", msg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentClock);
        return START_NOT_STICKY;
    }

    private void ring(int soundOrVibrator, String ringName) {
        sPlaying = true;
        // Sound plays for 0 and 2, vibration runs for 1 and 2; for example, 1 skips the player and
        // only vibrates.
        if (soundOrVibrator != 1) {
            mMediaPlayer = new MediaPlayer();
            AudioUtils audioUtils = AudioUtils.getInstance(this);
            audioUtils.playMusic(audioUtils.findPathByName(ringName), mMediaPlayer, true);
        }
        if (soundOrVibrator != 0) {
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The pattern is no delay, 1000 ms on and 1000 ms off; repeat index 0 loops it until
            // cancel.
            mVibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    /**
     * Called from the cancel receiver and again from onDestroy after stopSelf; the null checks
     * make the second call only reset the flag and the list.
     */
    private void stopRing() {
        if (mMediaPlayer != null) {
            AudioUtils.getInstance(this).stopMusic(mMediaPlayer);
            mMediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        sPlaying = false;
        sList.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCancelReceiver);
        stopRing();
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
