/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

/** Fetching or showing answers onNoAD on the main thread. */
public class SplashAD {

    private final SplashADListener mListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void fetchFullScreenAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onNoAD(AdError.NO_AD));
    }

    public void showFullScreenAd(ViewGroup container) {
        // Leaves container empty; reports no ad again.
        fetchFullScreenAdOnly();
    }
}
