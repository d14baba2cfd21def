package com.xiaomi.mitv.phone.tvassistant.testing;

import com.xiaomi.mitv.vpa.app.CommonInitializer;
import com.xiaomi.mitv.vpa.debug.Debug;
import com.xiaomi.mitv.vpa.debug.Profile;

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
        Debug.INSTANCE.setBoolean(Profile.SP_STAGING_SERVER, true);
        new CommonInitializer().run();
    }
}
