// Stand-in for the AMPS ad SDK's init config and its builder (vendor SDK, not served).
package xyz.calretra.amps.init;

import xyz.calretra.amps.config.AMPSPrivacyConfig;

public class AMPSInitConfig {
    private final String appId;
    private final String appName;
    private final boolean debugLog;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debugLog = b.debugLog;
        privacyConfig = b.privacyConfig;
    }

    public String getAppId() {
        return appId;
    }

    public AMPSPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debugLog;
        private AMPSPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder openDebugLog(boolean open) {
            this.debugLog = open;
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig config) {
            this.privacyConfig = config;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}
