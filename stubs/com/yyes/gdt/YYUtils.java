/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * GDT ad slots and the wrappers that show them: part of the ad stand-in, there is no ad service,
 * so the containers stay empty and the interstitial's listener hears "no ad".
 */
public class YYUtils {
    public static String APPID;
    public static String BannerPosID2;
    public static String InterteristalPosID2;
    public static String SplashPosID;
    public static String PicXiaohuaID;
    public static String PicID;
    public static String PicOrWorldID;
    public static String RewardVideo;

    /** Loads an interstitial for posId (the default slot when null) and hands it back. */
    public static UnifiedInterstitialAD showInerstitial2(Activity activity, UnifiedInterstitialADListener listener,
                                                         String posId) {
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity,
                posId == null ? InterteristalPosID2 : posId, listener);
        ad.loadAD();
        return ad;
    }

    public static void showBanner2(Activity activity, ViewGroup container) {
    }

    public static void showNativeExpressAd(Activity activity, ViewGroup container) {
    }

    public static void showNativeXiaohuaExpressAd(Activity activity, ViewGroup container) {
    }
}
