/*
 * Tests the credentials screen that sends a Wi-Fi network's name, type and password to a scanned
 * device. Each test stores a device code in WifiScanHelper, routes to the screen and builds it
 * from the started intent. Where a PeripheralStub is started, its code points the client at the
 * stub, and the stub records what it received, which network it joined and whether adb is on.
 * Start is enabled only when the required fields are filled; a completed exchange enables Finish,
 * while a refused password or an unreachable device shows a failure dialog. Teardown destroys the
 * screen before stopping the stub, and either may be null.
 */
package com.xiaomi.mitv.phone.tvassistant.paipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.paipaiconnect.ConfigNetworkActivity;
import com.xiaomi.mitv.phone.paipaiconnect.ConnectFailedView;
import com.xiaomi.mitv.phone.paipaiconnect.R;
import com.xiaomi.mitv.phone.paipaiconnect.SendFailedView;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.vpa.utils.WifiScanHelper;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.peripheral.PeripheralStub;

/** Sending a network's credentials to the scanned device: its answer ends the connect and send steps. */
@RunWith(RobolectricTestRunner.class)
public class DeviceWifiConfigTest {
    /**
     * Started only by tests that need a device to answer; the other tests pass codes for which no
     * stub is started.
     */
    private PeripheralStub device;
    /**
     * Held in a field so teardown can take the screen down even when a test fails partway.
     */
    private ActivityController<ConfigNetworkActivity> screen;

    @After
    public void tearDown() {
        // Pause, stop and destroy follow the Android lifecycle order, and the screen goes before
        // the stub stops.
        if (screen != null) screen.pause().stop().destroy();
        if (device != null) device.stop();
    }

    /** The credentials screen for a network, reached by its route with the device's code set as ScanActivity sets it. */
    private ConfigNetworkActivity open(String code, String wifiName, int encryptType) throws Exception {
        // The screen reads the device code from the shared WifiScanHelper rather than from the
        // intent, so it must be set before navigating.
        WifiScanHelper.getWifiHelper().setQrCode(code);
        ARouter.getInstance().build("/paipaiconnect/configWifi")
                .withString("extra_wifi_name", wifiName).withInt("extra_encrypt_type", encryptType).navigation();
        // The intent the route started carries the wifi name and encryption type extras the screen
        // reads.
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        screen = Robolectric.buildActivity(ConfigNetworkActivity.class, intent).setup();
        return screen.get();
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // The failure dialogs appear only after background work, so the wait lasts until the
        // latest dialog is showing.
        Waits.upTo(10, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The failure view the dialog shows, found from its OK button. */
    private static View failureView(Dialog dialog) {
        View v = dialog.findViewById(R.id.ok);
        while (!(v instanceof ConnectFailedView || v instanceof SendFailedView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void passwordReachesTheDeviceAndFinishEndsTheFlow() throws Exception {
        device = PeripheralStub.start(47201, Map.of("Office", "office-pass"));
        // Home is built first so that finishing the screen can be checked to leave home running.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ConfigNetworkActivity a = open(device.code(), "Office", 2);
        View start = a.findViewById(R.id.cv_start_connect);
        EditText password = a.findViewById(R.id.et_wifi_password);
        // The seven-character prefix keeps Start disabled, and the full password enables it.
        password.setText("office-");
        assertFalse(start.isEnabled());
        password.setText("office-pass");
        assertTrue(start.isEnabled());
        start.performClick();

        View finish = a.findViewById(R.id.cv_finish);
        // Finish turns on only once the device has answered, so it marks the end of the exchange.
        Waits.upTo(10, finish::isEnabled);
        assertEquals("Office", device.joinedNetwork);
        assertEquals(1, device.received.size());
        // For encryption type 2 the stub must receive the wifi type 2 << 27.
        assertEquals(2 << 27, device.received.get(0).getWifiType());
        assertEquals("office-pass", device.received.get(0).getPwd());
        finish.performClick();
        assertTrue(a.isFinishing());   // back to the home screen
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void eapStartNeedsTheAccountEvenWhenThePasswordCameFirst() throws Exception {
        ConfigNetworkActivity a = open("device://paipai?mac=02:00:5e:10:00:0a&rand=47205", "Corp", 4);
        View start = a.findViewById(R.id.cv_start_connect);
        EditText account = a.findViewById(R.id.et_account_name);
        ((EditText) a.findViewById(R.id.et_wifi_password)).setText("corp-pass");
        // With encryption type 4 a password alone is not enough; clearing the account disables
        // Start again, so the check reruns on every field change.
        assertFalse(start.isEnabled());
        account.setText("alice");
        assertTrue(start.isEnabled());
        account.setText("");
        assertFalse(start.isEnabled());
    }

    @Test
    public void refusedPasswordShowsTheSendFailedDialog() throws Exception {
        device = PeripheralStub.start(47202, Map.of("Office", "office-pass"));
        ConfigNetworkActivity a = open(device.code(), "Office", 2);
        ((EditText) a.findViewById(R.id.et_wifi_password)).setText("not-the-pass");
        a.findViewById(R.id.cv_start_connect).performClick();

        Dialog dialog = awaitDialog();
        assertTrue(failureView(dialog) instanceof SendFailedView);
        // The stub joins only on the matching password, so no network is joined and Finish stays
        // off.
        assertNull(device.joinedNetwork);
        assertFalse(a.findViewById(R.id.cv_finish).isEnabled());
        dialog.findViewById(R.id.ok).performClick();
        // OK on the send-failed dialog closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreachableDeviceShowsTheConnectFailedDialog() throws Exception {
        ConfigNetworkActivity a = open("device://paipai?mac=02:00:5e:10:00:09&rand=47203", "Guest", 3);
        a.findViewById(R.id.cv_start_connect).performClick();   // an open network needs no password
        Dialog dialog = awaitDialog();
        assertTrue(failureView(dialog) instanceof ConnectFailedView);
        // With nothing started for this code, the connect fails before anything is sent.
        assertFalse(a.findViewById(R.id.cv_finish).isEnabled());
    }

    @Test
    public void eightTapsOnTheDebugViewSwitchTheDevicesAdb() throws Exception {
        device = PeripheralStub.start(47204, Map.of("Guest", ""));
        ConfigNetworkActivity a = open(device.code(), "Guest", 3);
        a.findViewById(R.id.cv_start_connect).performClick();
        Waits.upTo(10, () -> a.findViewById(R.id.cv_finish).isEnabled());

        View debug = a.findViewById(R.id.debug);
        // Seven taps followed by 300 ms leave adb off on the device, and the eighth tap switches
        // it on.
        for (int i = 0; i < 7; i++) debug.performClick();
        Thread.sleep(300);
        assertFalse(device.adbEnabled);
        debug.performClick();
        Waits.upTo(5, () -> device.adbEnabled);
    }
}
