/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.utils;

import android.content.Context;

/** The agreement flag, false until the user accepts. */
public class SPUtils {

    private static final String FILE = "yyes";
    private static final String XIEYI = "xieyi";

    public static boolean getXieyi(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(XIEYI, false);
    }

    public static void saveXieyi(Context context, boolean accepted) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(XIEYI, accepted).apply();
    }
}
