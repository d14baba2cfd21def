/*
 * Follows a TV added by scanning the code it shows. ARouter opens the scan screen, and
 * Routes.awaitStartedActivity captures that navigation so the intent can be replayed into an
 * activity built by Robolectric. The scan then leads to DeviceActivity carrying the scanned device
 * id. That Compose screen shows the name the server proposes and saves the device on confirm. A
 * LiveEventBus observer collects the DeviceStateEvent statuses posted along the way.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Scanner;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.ScanActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import com.xiaomi.mitv.vpa.event.DeviceStateEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Adding a TV by scanning the code it shows: the scan screen, then the add screen, then the server. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByScanTest extends CompanyWithDevices {
    /**
     * The code carries device id TV-100 with deviceType 0, the type byId uses for the saved TV
     * below.
     */
    static final String TV_CODE = "https://tv.example/add?isTvPreview=true&deviceName=Lobby&deviceId=TV-100"
            + "&ip=10.0.0.5&mac=AA:BB:CC:DD:EE:FF&expireTime=1893456000000&deviceType=0&action=0";

    @Test
    public void scanATvCodeAndSaveIt() throws Exception {
        // With this screen already in the company, the TV becomes its second device, which is why
        // the proposed name is 设备2 and the count ends at 2.
        Devices.addScreen(comId, "S-1", "Hall screen");
        List<Integer> events = new ArrayList<>();
        // observeForever keeps collecting statuses for the whole test, since the observer is not
        // bound to any lifecycle.
        LiveEventBus.get(DeviceStateEvent.class).observeForever(e -> events.add(e.status));

        ARouter.getInstance().build("/enterprise/scan").withInt("type", 0).navigation();
        Intent scanIntent = Routes.awaitStartedActivity();
        assertNotNull(scanIntent);
        Intent addIntent;
        try (ActivityController<ScanActivity> c = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup()) {
            Scanner.scan(c.get(), TV_CODE);
            await(c.get()::isFinishing);
            // After the scan the screen finishes, and the activity it started next is the add
            // screen, read from its shadow.
            addIntent = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(DeviceActivity.class.getName(), addIntent.getComponent().getClassName());
        assertEquals("TV-100", addIntent.getStringExtra("extra_device_id"));

        try (ActivityController<DeviceActivity> c = Robolectric.buildActivity(DeviceActivity.class, addIntent).setup()) {
            // the name the server proposes (one device already in the company)
            await(() -> ComposeScreens.texts(c.get()).contains("设备2"));
            // Pressing the confirm label sends the proposed name to the server and closes the
            // screen.
            ComposeScreens.click(c.get(), "确定");
            await(c.get()::isFinishing);
        }
        Tv2Info saved = Devices.byId(comId, "TV-100", 0);
        assertEquals("设备2", saved.device_name);
        assertEquals(2, Devices.count(comId));
        // Status 1 on the bus accompanies the add; the delete test expects 2 for a removal.
        assertTrue(events.contains(1));
        assertNotNull(Toasts.latestText());
    }
}
