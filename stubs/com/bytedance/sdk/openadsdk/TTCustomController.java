/* Ad SDK stand-in (CSJ): no ad service here, not rebuilt. */
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK collect; with no ad service nothing reads it. */
public abstract class TTCustomController {
    public boolean isCanUseAndroidId() {
        return true;
    }
}
