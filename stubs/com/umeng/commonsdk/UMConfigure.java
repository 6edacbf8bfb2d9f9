/* Analytics/share SDK stand-in: the served umsdk fails verification under Robolectric, not rebuilt. */
package com.umeng.commonsdk;

import android.content.Context;

/** Analytics setup: there is no analytics service here, so nothing is set up. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
