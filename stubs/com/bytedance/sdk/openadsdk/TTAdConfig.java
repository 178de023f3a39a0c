// Stand-in for the CSJ (Pangle) ad SDK, com.bytedance.sdk.openadsdk, which can't be had: only the members the app
// calls. Loads answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" for an empty code id.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public final String appId;

    TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appName(String appName) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public TTAdConfig build() { return new TTAdConfig(appId); }
    }
}
