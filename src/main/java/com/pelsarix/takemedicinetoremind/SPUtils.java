/*
 * Reads and writes named values in one private SharedPreferences file called "pintu", using a
 * static getter and setter for each key. Each getter supplies its own default when the key is
 * absent, so a fresh install reads 0, false or null, except the score, which reads 10. Each setter
 * opens an editor, puts a single value and commits at once. Setters and getters for the same value
 * must use the same key string, because keys are case-sensitive.
 */
package com.pelsarix.takemedicinetoremind;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * Returns 0 until saveFist has stored a value under "first".
     */
    public static int getFirst(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getInt("first", 0);
    }

    public static int getSecond(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getInt("second", 0);
    }

    /**
     * The default of 10 is what callers see before saveScore is ever called, not 0 as with the
     * other integers.
     */
    public static int getScore(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getInt("score", 10);
    }

    /**
     * Writes under the key "first", which is the key getFirst reads.
     */
    public static void saveFist(Context context, int first) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putInt("first", first);
        // commit writes to disk synchronously before returning, so the caller waits for the write;
        // its boolean result is not read here.
        editor.commit();

    }

    public static void saveSecond(Context context, int second) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putInt("second", second);
        editor.commit();
    }

    public static void saveScore(Context context, int score) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putInt("score", score);
        editor.commit();
    }

    public static void saveGuide(Context context, boolean guide) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        // The key is "Guide" with a capital G, so it must match getGuide exactly.
        editor.putBoolean("Guide", guide);
        editor.commit();
    }

    public static boolean getGuide(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getBoolean("Guide", false);
    }

    public static void saveShare(Context context, boolean share) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putBoolean("share", share);
        editor.commit();
    }

    public static boolean getShare(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getBoolean("share", false);
    }

    /**
     * The parameter is named share but is stored under "PinFen", which is the key getPinFen reads.
     */
    public static void savePinFen(Context context,boolean share){
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PinFen", share);
        editor.commit();
    }

    public static boolean getPinFen(Context context){
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getBoolean("PinFen", false);
    }
    /**
     * Kept under its own key "share_crash", separate from the plain "share" flag, so the two are
     * set and read independently.
     */
    public static void saveShareCrash(Context context, boolean share) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putBoolean("share_crash", share);
        editor.commit();
    }

    public static boolean getShareCrash(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getBoolean("share_crash", false);
    }

    public static void saveShareHongbao(Context context, boolean share) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putBoolean("share_hongbao", share);
        editor.commit();
    }

    public static boolean getShareHongbao(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getBoolean("share_hongbao", false);
    }

    public static void saveShareGun(Context context, boolean share) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putBoolean("share_gun", share);
        editor.commit();
    }

    public static boolean getShareGun(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getBoolean("share_gun", false);
    }

    /**
     * Returns null, not an empty string, when no time has been stored, so callers must handle
     * null.
     */
    public static String getHuaweiTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getString("getHuaweiTime", null);
    }

    public static void setHuaweiTime(Context context, String time) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putString("getHuaweiTime", time);
        editor.commit();
    }

    /**
     * Reads 0 when nothing has been saved; the count is stored under the key "getHuaweiNum", and
     * setHuaweiNum writes that same key.
     */
    public static int getHuaweiNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return pref.getInt("getHuaweiNum", 0);
    }

    public static void setHuaweiNum(Context context, int num) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("pintu", Context.MODE_PRIVATE).edit();
        editor.putInt("getHuaweiNum", num);
        editor.commit();
    }
}
