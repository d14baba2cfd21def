/*
 * Removes devices by both routes. The first is the Compose device editor's delete action,
 * confirmed in an AlertDialog. The second is a scanned removal code, which sends ScanActivity to
 * DeviceDeleteActivity. The company's device count, read through Devices, drops from 2 to 1 to 0.
 * A LiveEventBus observer records the DeviceStateEvent status posted by the editor's delete.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Scanner;
import com.xiaomi.mitv.phone.tventerprise.DeviceDeleteActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.ScanActivity;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import com.xiaomi.mitv.vpa.event.DeviceStateEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Deleting a device from its editor, and removing a TV by scanning the removal code it shows. */
@RunWith(RobolectricTestRunner.class)
public class DeleteDeviceTest extends CompanyWithDevices {
    @Before
    public void addDevices() throws Exception {
        // One TV for each deletion route.
        Devices.addTv(comId, "TV-1", "Lobby TV");
        Devices.addTv(comId, "TV-2", "Hall TV");
    }

    @Test
    public void deleteFromTheEditorAndByRemovalCode() throws Exception {
        List<Integer> events = new ArrayList<>();
        LiveEventBus.get(DeviceStateEvent.class).observeForever(e -> events.add(e.status));

        // PowerTimerTest.editor supplies the intent that opens DeviceActivity for TV-1 as type 0.
        try (ActivityController<DeviceActivity> device = Robolectric.buildActivity(DeviceActivity.class, PowerTimerTest.editor("TV-1", 0)).setup()) {
            // Waiting for the device name means the editor has loaded before its delete label is
            // clicked.
            await(() -> ComposeScreens.texts(device.get()).contains("Lobby TV"));
            ComposeScreens.click(device.get(), "删除设备");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(device.get()::isFinishing);
        }
        assertEquals(1, Devices.count(comId));
        // Status 2 is what a deletion posts; the scan-add test expects 1 for an add.
        assertTrue(events.contains(2));

        // the TV's removal code
        Intent remove;
        try (ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup()) {
            // The removal code is built from the company id and the TV id; no await follows,
            // because the scan screen has already started the next activity and is finishing by
            // the time this call returns.
            Scanner.scan(scan.get(), "mitv://logout?companyId=" + comId + "&tvId=TV-2");
            remove = shadowOf(scan.get()).getNextStartedActivity();
            assertTrue(scan.get().isFinishing());
        }
        assertEquals(DeviceDeleteActivity.class.getName(), remove.getComponent().getClassName());
        try (ActivityController<DeviceDeleteActivity> c = Robolectric.buildActivity(DeviceDeleteActivity.class, remove).setup()) {
            TextView name = c.get().findViewById(R.id.device_name);
            // The delete screen loads the name of TV-2 from the code's ids before its button is
            // pressed.
            await(() -> name.getText().toString().equals("Hall TV"));
            c.get().findViewById(R.id.delete_device).performClick();
            await(c.get()::isFinishing);
        }
        // The scanned code removed the last device.
        assertEquals(0, Devices.count(comId));
    }
}
