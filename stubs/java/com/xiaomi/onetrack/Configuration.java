// Stand-in for the vendor analytics SDK (not available here): only the members this app calls.
// The settings are not kept: nothing acts on them.
package com.xiaomi.onetrack;

public class Configuration {

    private Configuration() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            return this;
        }

        public Builder setInternational(boolean international) {
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean enable) {
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
