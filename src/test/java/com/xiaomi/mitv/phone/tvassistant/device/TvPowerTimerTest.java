/*
 * Runs PowerTimerTest's editor and timer helpers on a TV (type 0). The one switch on the timer
 * screen is turned on, the editor is saved with 确定, and the device read back must have only the
 * close timer set, with close_repeat "0".
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A TV's power timer: the timer screen offers power-off only (power-on is for screens). */
@RunWith(RobolectricTestRunner.class)
public class TvPowerTimerTest extends CompanyWithDevices {
    @Before
    public void addDevices() throws Exception {
        // Seeds the TV that editor("TV-1", 0) opens.
        Devices.addTv(comId, "TV-1", "Lobby TV");
    }

    @Test
    public void tvTimerOffersPowerOffOnly() throws Exception {
        try (ActivityController<DeviceActivity> device = Robolectric.buildActivity(DeviceActivity.class, PowerTimerTest.editor("TV-1", 0)).setup()) {
            await(() -> ComposeScreens.texts(device.get()).contains("Lobby TV"));
            PowerTimerTest.onTimerScreen(device, timer -> {
                // A TV gets a single switch, and clicking it turns on power-off, as the saved
                // flags below show.
                assertEquals(1, PowerTimerTest.switches(timer).size());
                PowerTimerTest.switches(timer).get(0).performClick();
            });
            ComposeScreens.click(device.get(), "确定");
            await(device.get()::isFinishing);
        }
        Tv2Info saved = Devices.byId(comId, "TV-1", 0);
        assertFalse(saved.is_regular_open);
        assertTrue(saved.is_regular_close);
        // The saved close_repeat is "0" for this TV, while PowerTimerTest expects "1111111" for a
        // screen.
        assertEquals("0", saved.close_repeat);
    }
}
