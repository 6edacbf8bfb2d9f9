package com.sybelia.simplegamelibrary;

import android.os.CountDownTimer;

/**
 * Countdown that reports each tick in whole seconds left, and keeps the last of them so a paused
 * level can start a new timer from there.
 */
public class JumpCountDownTimer extends CountDownTimer {

    private final Callback mCallback;
    private long mCurrentTime;

    public JumpCountDownTimer(Callback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mCallback = callback;
        // Integer division drops the remainder, so 60,500 ms starts at 60 seconds.
        mCurrentTime = millisInFuture / 1000;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This floors as well: 59,980 ms left reads 59. A timer restarted from getCurrentTime
        // starts from this whole number.
        mCurrentTime = millisUntilFinished / 1000;
        mCallback.updataTick(mCurrentTime);
    }

    @Override
    public void onFinish() {
        // A finished countdown reports 0, even though the last tick may have read 1.
        mCurrentTime = 0;
        mCallback.onFinish();
    }

    /**
     * @return the seconds left at the last tick
     */
    public long getCurrentTime() {
        return mCurrentTime;
    }

    public interface Callback {
        void updataTick(long currentTick);

        void onFinish();
    }
}
