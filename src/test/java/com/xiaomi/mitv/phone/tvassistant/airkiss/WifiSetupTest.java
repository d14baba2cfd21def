/*
 * Walks the Wi-Fi setup route. Of three scanned networks, the list shows only the named 2.4 GHz
 * one, and choosing it opens the form with the name filled in. A password enables start, and the
 * progress page enables its button after seven seconds and finishes the activity when tapped. The
 * route's target is built by hand from the intent ARouter tried to start, and the main looper is
 * idled after each tap so the fragment changes take effect.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static com.xiaomi.mitv.phone.tvassistant.testing.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.SelectWifiActivity;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.SetUpLoadingFragment;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.SetUpWifiFragment;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Wi-Fi setup screens reached by their route: 2.4 GHz networks, the name and password form, the progress steps. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {

    /**
     * Builds a scan entry with a fixed -50 signal level, so only name and frequency differ between
     * entries.
     */
    private static ScanResult network(String ssid, int frequency) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.frequency = frequency;
        r.level = -50;
        return r;
    }

    @Test
    public void chosen24GhzNetworkAndPasswordLeadThroughTheProgressSteps() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Location permission is granted first so the app can read the scan results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // 2437 MHz lies in the 2.4 GHz band and 5180 MHz in the 5 GHz band, and the third entry
        // has an empty name; only Office is expected in the list.
        shadowOf(wifi).setScanResults(Arrays.asList(network("Office", 2437), network("Office-5G", 5180),
                network("", 2412)));

        ARouter.getInstance().build("/airkiss/setNetwork").navigation();
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        try (ActivityController<SelectWifiActivity> c = Robolectric.buildActivity(SelectWifiActivity.class, intent).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = c.get().findViewById(R.id.recyclerView);
            assertEquals(1, list.getAdapter().getItemCount());
            // The list must be laid out with a non-zero size for getChildAt(0) to return a row.
            assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
            TextView first = list.getChildAt(0).findViewById(R.id.tv_wifi_name);
            assertEquals("Office", first.getText().toString());

            tap(list.getChildAt(0));
            shadowOf(Looper.getMainLooper()).idle();
            SetUpWifiFragment form = c.get().findFragment(SetUpWifiFragment.class);
            assertNotNull(form);
            assertEquals("Office", ((EditText) form.requireView().findViewById(R.id.et_wifi_name)).getText().toString());
            // Start stays disabled until a password is typed.
            assertFalse(form.requireView().findViewById(R.id.cv_start).isEnabled());
            ((EditText) form.requireView().findViewById(R.id.et_wifi_password)).setText("secret123");
            assertTrue(form.requireView().findViewById(R.id.cv_start).isEnabled());
            tap(form.requireView().findViewById(R.id.cv_start));
            shadowOf(Looper.getMainLooper()).idle();

            SetUpLoadingFragment progress = c.get().findFragment(SetUpLoadingFragment.class);
            assertNotNull(progress);
            assertFalse(progress.requireView().findViewById(R.id.cv_start).isEnabled());
            // idleFor advances the paused main looper's clock by 7 s, running the delayed steps
            // that enable the button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertTrue(progress.requireView().findViewById(R.id.cv_start).isEnabled());
            tap(progress.requireView().findViewById(R.id.cv_start));
            // The final tap finishes SelectWifiActivity, ending the flow.
            assertTrue(c.get().isFinishing());
        }
    }
}
