/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** Loading or showing answers onError on the main thread. */
public class RewardVideoAD {

    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onError(AdError.NO_AD));
    }

    public void showAD() {
        // Shows nothing; reports the error again.
        loadAD();
    }
}
