// Stand-in for the vendor analytics SDK (not available here): only the members this app calls.
// The settings are kept but nothing acts on them.
package com.xiaomi.onetrack;

public class Configuration {

    private final String appId;
    private final OneTrack.Mode mode;
    private final boolean international;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;

    private Configuration(Builder b) {
        appId = b.appId;
        mode = b.mode;
        international = b.international;
        exceptionCatcherEnable = b.exceptionCatcherEnable;
        autoTrackActivityAction = b.autoTrackActivityAction;
    }

    String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private OneTrack.Mode mode;
        private boolean international;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        public Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setInternational(boolean international) {
            this.international = international;
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean enable) {
            this.exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            this.autoTrackActivityAction = enable;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
