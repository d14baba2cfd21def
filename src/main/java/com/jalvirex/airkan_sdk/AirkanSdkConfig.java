/*
 * One shared config, created when the class loads. debug switches SimpleLog output on, and
 * serverType names the mDNS service type, which defaults to the first ServerType entry.
 */
package com.jalvirex.airkan_sdk;

public class AirkanSdkConfig {

    public interface ServerType {
        String DNS_AIRKAN_TYPE = "_airkan._tcp.local.";
        String DNS_AIRKAN_EETV_TYPE = "_airkaneetv._tcp.local.";
        String DNS_RC_TYPE = "_rc.tcp.local.";
        String DNS_RCEERV_TYPE = "_rceetv.tcp.local.";
    }

    private static final AirkanSdkConfig config;

    static {
        config = new AirkanSdkConfig();
    }

    public static synchronized AirkanSdkConfig getConfig() {
        return config;
    }

    public boolean debug;

    public String serverType = ServerType.DNS_AIRKAN_TYPE;
}
