/*
 * Wraps one private preferences file for int values. Each getInstance call builds a new wrapper,
 * but all of them read and write the same file, so a value put through one is seen by the others.
 */
package com.sybelia.simplegamelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved values (the level reached) in its own preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "simple_game";
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public void putData(String key, int value) {
        // apply writes to disk in the background, and getData sees the new value at once.
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getData(String key, int defValue) {
        // Returns defValue when the key is absent.
        return mPreferences.getInt(key, defValue);
    }
}
