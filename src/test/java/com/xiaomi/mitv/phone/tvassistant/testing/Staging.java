package com.xiaomi.mitv.phone.tvassistant.testing;

import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.CommonInitializer;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.debug.Debug;
import com.xiaomi.mitv.vpa.debug.Profile;
import com.xiaomi.mitv.vpa.service.ConfigService;
import java.lang.reflect.Field;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** The debug screen's server choice, as the next start of the app applies it. */
public final class Staging {
    private Staging() {
    }

    /**
     * Chooses the staging server (what the debug screen stores) and runs the start task that reads
     * the choice again, as the app's next start would. With the JVM hosts file that server is the
     * backend stand-in on this machine. The config client made for the first start is made again,
     * as a new process would, so the app config and screen templates load from that server.
     */
    public static void restartOnStagingServer() {
        Debug.INSTANCE.setBoolean(Profile.SP_STAGING_SERVER, true);
        try {
            Field client = CommonDataManager.class.getDeclaredField("commonService$delegate");
            client.setAccessible(true);
            Lazy<?> first = (Lazy<?>) client.get(null);
            Field initializer = first.getClass().getDeclaredField("initializer");
            Field value = first.getClass().getDeclaredField("_value");
            initializer.setAccessible(true);
            value.setAccessible(true);
            Lazy<?> unread = LazyKt.lazy(() -> null);
            Function0<ConfigService> makeClient = () -> HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ConfigService.class);
            initializer.set(first, makeClient);
            value.set(first, value.get(unread));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        new CommonInitializer().run();
    }
}
