/*
 * Puts the app on the staging server and loads its start data. restartOnStagingServer stores the
 * debug flag and reruns CommonInitializer. loadStartData then fetches the app config and screen
 * templates over plain HTTP and writes them into CommonDataManager's static fields.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import com.android.lib.netcommon.gson.GsonUtils;
import com.google.gson.JsonParser;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.CommonInitializer;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.AppConfigData;
import com.xiaomi.mitv.vpa.data.TemplateData;
import com.xiaomi.mitv.vpa.debug.Debug;
import com.xiaomi.mitv.vpa.debug.Profile;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The debug screen's server choice, as the next start of the app applies it. */
public final class Staging {
    private Staging() {
    }

    /**
     * Chooses the staging server (what the debug screen stores) and runs the start task that reads
     * the choice again, as the app's next start would. With the JVM hosts file that server is the
     * backend stand-in on this machine.
     */
    public static void restartOnStagingServer() {
        // The flag is stored before run(), because that start task reads the choice back.
        Debug.INSTANCE.setBoolean(Profile.SP_STAGING_SERVER, true);
        new CommonInitializer().run();
    }

    /**
     * The app config and screen templates as the app's next start loads them from the chosen
     * server (this process keeps the config client its first start made for the other one).
     */
    public static void loadStartData() throws IOException {
        // Both static fields are overwritten for the whole process, so later code in the same JVM
        // sees this data until something sets them again.
        CommonDataManager.configData = GsonUtils.fromJson(data("/tv/config/getMobileAppConfig"), AppConfigData.class);
        CommonDataManager.templateData = GsonUtils.fromJson(data("/tv/config/screen/templates"), TemplateData.class);
    }

    private static String data(String path) throws IOException {
        // A plain java.net.URL request, not the config client the process already holds.
        try (InputStream in = new URL(AppConfig.URL_BACKEND + path).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only the reply's data member is kept and serialised again, so {"data":{"a":1}} gives
            // {"a":1}. A reply without data throws NullPointerException, and a body that is not a
            // JSON object throws IllegalStateException.
            return JsonParser.parseString(body).getAsJsonObject().get("data").toString();
        }
    }
}
