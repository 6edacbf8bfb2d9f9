/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** Loading or showing answers onNoAD on the main thread. */
public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener mListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onNoAD(AdError.NO_AD));
    }

    public void show() {
        // Shows nothing; reports no ad again.
        loadAD();
    }
}
