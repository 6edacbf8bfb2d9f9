/*
 * Plays a short acknowledge or reject tone, and vibrates for the same 200 ms. The constructor
 * makes the tone generator and release frees it. After release, playSound does nothing, while
 * vibrateOnce still works.
 */
package com.sybelia.simplegamelibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Sounds for a right and a wrong answer, and a short vibration.
 */
public class MediaManager {

    private static final int TONE_MS = 200;
    private final Vibrator mVibrator;
    private ToneGenerator mToneGenerator;

    public MediaManager(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Plays on the music stream at full volume.
        mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    public void playSound(boolean isRight) {
        if (mToneGenerator != null) {
            // isRight picks the acknowledge tone; otherwise the reject tone plays.
            mToneGenerator.startTone(isRight ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, TONE_MS);
        }
    }

    public void vibrateOnce() {
        if (mVibrator != null) {
            mVibrator.vibrate(TONE_MS);
        }
    }

    public void release() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            // Setting it to null makes a second release, or a later playSound, skip the released
            // generator.
            mToneGenerator = null;
        }
    }
}
