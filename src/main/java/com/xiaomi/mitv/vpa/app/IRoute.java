/*
 * Path strings for a path-based router, with screen routes in Page and service routes in Service.
 */
package com.xiaomi.mitv.vpa.app;

/**
 * 路由
 */

public interface IRoute {

    /**
     * Each path has the form /group/name; for example, DEVICE_MAIN, ALBUM_MANAGER and MY_COMPANY
     * all sit under the /tventerprise group.
     */
    interface Page {

        String MAIN = "/home/main";
        String SIGN_IN = "/account/signInProxy";
        String SETTINGPAGE = "/setting/page";
        String DEVICE_MAIN = "/tventerprise/device";
        String ALBUM_MANAGER = "/tventerprise/album_manager";
        String MY_COMPANY = "/tventerprise/my_company";
        String ENTERPRISE_MAIN = "/tventerprise/main";
        String CHECKPERMISSIONACTIVITY = "/splash/permission";
        String CONFIGNETWORKACTIVITY = "/paipaiconnect/configWifi";
        String SELECTWIFIACTIVITY = "/paipaiconnect/selectWifi";
        String AIRKISS_MAIN = "/airkiss/main";
        String AIRKISS_CONNECT = "/airkiss/connect";
        String AIRKISS_SET_NETWORK = "/airkiss/setNetwork";
        String ENTERPRISE_SCAN = "/enterprise/scan";
        String ENTERPRISE_ALBUM = "/exhibition/album";
        String ENTERPRISEPAGEACTIVITY = "/tventerprise/deviceManager";
        String ENTERPRISEPAGE = "/tventerprise/enterpriseDetail";
        String TIMESWITCHACTIVITY = "/exhibition/timeswitch";
    }

    /**
     * Service routes use the same /group/name form as the page routes.
     */
    interface Service {

        String PAIPAI = "/paipai/client";
        String ACCOUNT = "/account/client";
        String MIRROR = "/mirror/client";
        String COMPANY = "/admin/company";

    }
}
