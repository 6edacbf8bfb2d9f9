/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.csj;

/** The maker's CSJ controller: the SDK may not use the Android id. */
public class TTCustomController extends com.bytedance.sdk.openadsdk.TTCustomController {
    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }
}
