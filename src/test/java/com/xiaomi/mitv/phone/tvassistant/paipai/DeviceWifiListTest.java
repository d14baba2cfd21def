/*
 * Tests the network list shown after a device code is scanned. The test grants location
 * permissions, enables GPS, fills the shadow WifiManager's scan results and stores the device code
 * in WifiScanHelper, then routes to the list screen. scanDone delivers the scan-results broadcast
 * the screen is waiting for. The screen links to the PeripheralStub while it lists networks, and
 * picking a network routes to the credentials screen with that network's name and encryption type.
 * A rescan that finds nothing shows a toast, and leaving the screen must drop the link, which
 * shows in the stub's phone count.
 */
package com.xiaomi.mitv.phone.tvassistant.paipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.paipaiconnect.R;
import com.xiaomi.mitv.phone.paipaiconnect.SelectWifiActivity;
import com.xiaomi.mitv.phone.paipaiconnect.WifiConfigHelper;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.vpa.utils.WifiScanHelper;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.peripheral.PeripheralStub;

/** Choosing the Wi-Fi for a scanned device: the device is linked while the phone's scan lists the networks. */
@RunWith(RobolectricTestRunner.class)
public class DeviceWifiListTest {

    /**
     * Builds a scan result with the given name, signal level and capabilities, all on frequency
     * 2437.
     */
    static ScanResult network(String ssid, int level, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.level = level;
        r.capabilities = capabilities;
        r.frequency = 2437;
        return r;
    }

    private static void scanDone(Application app) {
        // Advances main-looper time by one second, running posts delayed up to then, before the
        // broadcast goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Flagged as updated, so a receiver treats the results in WifiManager as fresh.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCodeLinksTheDeviceAndANetworkIsChosen() throws Exception {
        PeripheralStub device = PeripheralStub.start(47101, Map.of("Office", "office-pass"));
        try {
            Application app = ApplicationProvider.getApplicationContext();
            // Location permissions and an enabled GPS provider are set before the screen starts,
            // since Android ties scan results to location access.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(network("Office", -45, "[WPA2-PSK-CCMP][ESS]"),
                    network("Guest", -70, "[ESS]"), network("", -40, "[ESS]"))));
            WifiScanHelper.getWifiHelper().setQrCode(device.code());   // as ScanActivity does

            ARouter.getInstance().build("/paipaiconnect/selectWifi").navigation();
            Intent intent = Routes.awaitStartedActivity();
            assertNotNull(intent);
            try (ActivityController<SelectWifiActivity> c = Robolectric.buildActivity(SelectWifiActivity.class, intent).setup()) {
                scanDone(app);
                RecyclerView list = c.get().findViewById(R.id.recyclerView);
                // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows,
                // so the children can be searched below.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                assertEquals(2, list.getAdapter().getItemCount());
                // The link is made apart from the listing, and the stub counting exactly one phone
                // confirms it.
                Waits.upTo(10, () -> WifiConfigHelper.getInstance().isConnect());
                assertEquals(1, device.connectedPhones());

                View office = null;
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.tv_wifi_name);
                    // contentEquals compares with the row's CharSequence without converting it to
                    // a String.
                    if ("Office".contentEquals(name.getText())) office = list.getChildAt(i);
                }
                assertNotNull(office);
                office.performClick();
                Intent config = Routes.awaitStartedActivity();
                assertNotNull(config);
                assertEquals("Office", config.getStringExtra("extra_wifi_name"));
                // Office's WPA2-PSK capabilities come through as encryption type 2.
                assertEquals(2, config.getIntExtra("extra_encrypt_type", 0));

                // a rescan that finds nothing: a toast says the scan failed
                shadowOf(wifi).setScanResults(new ArrayList<>());
                c.get().findViewById(R.id.cv_scan_again).performClick();
                scanDone(app);
                // Compared with the exact text of the most recent toast.
                assertEquals("扫描失败，请稍后再试", Toasts.latestText());
            }
            // Checked after the try has closed the controller, which destroys the screen.
            Waits.upTo(5, () -> device.connectedPhones() == 0);   // leaving the screen drops the link
        } finally {
            // Stopped in finally so a failed assertion cannot leave the stub running for later
            // tests.
            device.stop();
        }
    }
}
