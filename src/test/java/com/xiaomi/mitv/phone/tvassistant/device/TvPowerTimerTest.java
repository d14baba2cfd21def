package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendStub;

/** A TV's power timer: the timer screen offers power-off only (power-on is for screens). */
@RunWith(RobolectricTestRunner.class)
public class TvPowerTimerTest {
    private BackendStub backend;
    private String comId;

    @Before
    public void signInWithATv() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        comId = Devices.createCompany("Acme");
        Devices.addTv(comId, "TV-1", "Lobby TV");
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    @Test
    public void tvTimerOffersPowerOffOnly() throws Exception {
        try (ActivityController<DeviceActivity> device = Robolectric.buildActivity(DeviceActivity.class, PowerTimerTest.editor("TV-1", 0)).setup()) {
            await(() -> ComposeScreens.texts(device.get()).contains("Lobby TV"));
            PowerTimerTest.onTimerScreen(device, timer -> {
                assertEquals(1, PowerTimerTest.switches(timer).size());
                PowerTimerTest.switches(timer).get(0).performClick();
            });
            ComposeScreens.click(device.get(), "确定");
            await(device.get()::isFinishing);
        }
        Tv2Info saved = Devices.byId(comId, "TV-1", 0);
        assertFalse(saved.is_regular_open);
        assertTrue(saved.is_regular_close);
        assertEquals("0", saved.close_repeat);
    }
}
