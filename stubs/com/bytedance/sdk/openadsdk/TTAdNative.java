/* Ad SDK stand-in (CSJ): no ad service here, not rebuilt. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** Loading answers onSplashLoadFail on the main thread. */
public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        // Never loads; always fails, ignoring slot and timeout.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onSplashLoadFail(new CSJAdError(1, "no ad: there is no ad service")));
    }
}
