package com.pelsarix.takemedicinetoremind.commonutils;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.pelsarix.takemedicinetoremind.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's alarm sounds and ringtones by name, with the path (content uri) each plays from,
 * and playing one on a MediaPlayer. The first name is the default ring, the device's default alarm
 * sound.
 */
public class AudioUtils {
    private static final String TAG = "AudioUtils";
    private final Context mContext;

    private AudioUtils(Context context) {
        // The application context, so the kept context holds no activity.
        mContext = context.getApplicationContext();
    }

    public static AudioUtils getInstance(Context context) {
        // A new instance on every call; each lookup queries the ringtones again.
        return new AudioUtils(context);
    }

    public ArrayList<String> getRingAudios() {
        return new ArrayList<>(getRings().keySet());
    }

    /** The path of the ring with this name; the default ring's for an unknown name. */
    public String findPathByName(String name) {
        Map<String, String> rings = getRings();
        String path = rings.get(name);
        // The default ring is always put first, but a ringtone titled the same replaces its path.
        return path != null ? path : rings.get(mContext.getString(R.string.default_ring));
    }

    /** Plays path on mediaPlayer (whatever it played before), on the alarm stream. */
    public void playMusic(String path, MediaPlayer mediaPlayer, boolean looping) {
        try {
            // reset lets a player that has already played, or failed, take a new source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, Uri.parse(path));
            // Before prepare, so the sound plays on the alarm stream and follows the alarm volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setLooping(looping);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e(TAG, "playMusic " + path, e);
        }
    }

    /** Stops mediaPlayer and releases it; it cannot be used again. */
    public void stopMusic(MediaPlayer mediaPlayer) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    private Map<String, String> getRings() {
        // LinkedHashMap keeps the default first and the rest in cursor order; a repeated title
        // keeps its first place but takes the later path.
        Map<String, String> rings = new LinkedHashMap<>();
        rings.put(mContext.getString(R.string.default_ring),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());
        RingtoneManager manager = new RingtoneManager(mContext);
        // Both alarm sounds and ringtones are offered.
        manager.setType(RingtoneManager.TYPE_ALARM | RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = manager.getCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rings.put(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX),
                        manager.getRingtoneUri(cursor.getPosition()).toString());
            }
            cursor.close();
        }
        return rings;
    }
}
