/* Analytics/share SDK stand-in: the served umsdk fails verification under Robolectric, not rebuilt. */
package com.umeng.analytics;

import android.content.Context;

/** Session tracking: there is no analytics service here, so nothing is sent. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
