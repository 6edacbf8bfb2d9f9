/* Ad SDK stand-in (CSJ): no ad service here, not rebuilt. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    /**
     * Each setter here ignores its argument, unlike the SDK builder, which keeps it.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
