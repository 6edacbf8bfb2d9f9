package com.pelsarix.takemedicinetoremind.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (modes last chosen, permission tip state), kept in one preferences file. Each
 * getInstance reads the file of the context given (the platform caches it).
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "medicine_settings";
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        // MODE_PRIVATE: only this app reads the file.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // A new wrapper each call; the platform hands back the same preferences object for one
        // file name.
        return new SharedPreferencesUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putData(String key, boolean value) {
        // apply changes memory at once and writes the file in the background, so reads right after
        // see the new value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putData(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
