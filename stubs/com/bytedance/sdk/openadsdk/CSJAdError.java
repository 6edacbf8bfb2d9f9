/* Ad SDK stand-in (CSJ): no ad service here, not rebuilt. */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int mCode;
    private final String mMsg;

    public CSJAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return mCode + ": " + mMsg;
    }
}
