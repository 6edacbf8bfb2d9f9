/* Analytics/share SDK stand-in: the served umsdk fails verification under Robolectric, not rebuilt. */
package com.umeng.socialize;

/** The share platforms' keys: there is no share service here, so nothing reads them. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
