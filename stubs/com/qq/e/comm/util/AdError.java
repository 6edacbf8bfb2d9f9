/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.comm.util;

public class AdError {
    /** What the stand-ins answer to every load or show. */
    public static final AdError NO_AD = new AdError(1, "no ad: there is no ad service");

    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
