/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.csj;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * CSJ ad slots and the wrappers that show them in a container: part of the ad stand-in, there is
 * no ad service, so the containers stay empty.
 */
public class YYUtils {
    public static String APPID;
    public static String SplashPosID;
    public static String PicID;
    public static String BannerPosID2;
    public static String InterteristalPosID2;
    public static String PicXiaohuaID;
    public static String PicOrWorldID;

    public static void showBanner2(Activity activity, ViewGroup container) {
    }

    public static void showPicXiaoHua(Activity activity, ViewGroup container) {
    }

    public static void showPicOrWorld(Activity activity, ViewGroup container) {
    }
}
