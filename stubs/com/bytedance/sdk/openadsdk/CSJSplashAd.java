/* Ad SDK stand-in (CSJ): no ad service here, not rebuilt. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A loaded splash ad; with no ad service none is ever handed out. */
public interface CSJSplashAd {

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();
}
