/*
 * Checks under Robolectric that starting the App application runs its start tasks: the data store,
 * the backend server setting, ARouter route registration and the recorded start time.
 */
package com.xiaomi.mitv.phone.tvassistant.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.datastore.DsManager;
import com.xiaomi.mitv.phone.tvassistant.account.client.MiAccountClient;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startRunsTheStartTasks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // CommonInitializer: data store, server choice (release when nothing is chosen), routes
        DsManager.INSTANCE.getDelegate();
        // The expected value is the release backend.
        assertEquals("https://api.backend.example", AppConfig.URL_BACKEND);
        // Resolving "/account/client" depends on routes having been registered at start, and the
        // service it returns must be signed out.
        MiAccountService account = (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
        assertTrue(account instanceof MiAccountClient);
        assertFalse(account.isSignIn());
        // A start time above zero shows the initializer recorded one.
        assertTrue(AppInitializer.Companion.getStartTime() > 0);
    }
}
