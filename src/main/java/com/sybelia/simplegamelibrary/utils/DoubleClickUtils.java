package com.sybelia.simplegamelibrary.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one.
 */
public class DoubleClickUtils {

    /**
     * One time is shared by every caller, so a tap on one control can make a tap on another count
     * as a repeat.
     */
    private static long sLastClickTime;

    /**
     * @param interval 毫秒
     * @return true when the previous call was less than interval ms ago
     */
    public static boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Every call records its time, even a repeat, so steady fast tapping keeps returning true.
        boolean isDouble = now - sLastClickTime < interval;
        sLastClickTime = now;
        return isDouble;
    }
}
