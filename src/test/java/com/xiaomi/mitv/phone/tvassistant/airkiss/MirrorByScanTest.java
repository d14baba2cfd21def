/*
 * Walks the full path from the home screen. The bottom bar's second tab opens the capture page,
 * and its scan card launches ScanActivity, which is fed a scanned code naming the TV. After
 * consent is granted, the test checks the mirror request and the mirroring card state, then the
 * return to the scan state once the card is tapped again. The scan screen and the consent request
 * are both started for result from MainActivity, so the scan's record is consumed before
 * grantScreenCapture looks for the next one.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.ConnectV2Fragment;
import com.xiaomi.mitv.phone.tvassistant.airkiss.mirror.MirrorService;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainFragment;
import com.xiaomi.mitv.phone.tvassistant.home.view.BottomBar;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Scanner;
import com.xiaomi.mitv.phone.tvassistant.testing.ShadowMediaProjection;
import com.xiaomi.mitv.phone.tvassistant.testing.ShadowMediaProjectionManager;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tventerprise.ScanActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Home → Capture → Scan: scanning a TV's code mirrors the phone onto the TV stand-in; the card stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class})
public class MirrorByScanTest extends TvAndBackend {
    private ServiceController<MirrorService> service;

    @After
    public void stop() {
        // Only the service is released here; the activities are closed by the try-with-resources
        // blocks in the test.
        if (service != null) service.destroy();
    }

    @Test
    public void scannedCodeMirrorsOntoTheTvUntilStopped() throws Exception {
        tv.unadvertise(); // the scanned code is looked up through the backend
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Idling the main looper lets MainActivity's queued fragment work finish before the
            // fragment is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            MainFragment main = (MainFragment) home.get().getSupportFragmentManager()
                    .findFragmentById(com.xiaomi.mitv.phone.tvassistant.R.id.root);
            ((BottomBar) main.requireView().findViewById(com.xiaomi.mitv.phone.tvassistant.R.id.bottom_bar))
                    .getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Relies on fragment order: the capture page is the second child of MainFragment, and
            // its first child fragment holds the views under test.
            ConnectV2Fragment capture = (ConnectV2Fragment) main.getChildFragmentManager().getFragments().get(1);
            View screen = capture.getChildFragmentManager().getFragments().get(0).requireView();

            screen.findViewById(R.id.cv_scan).performClick();
            Intent scan = Routes.awaitStartedActivity();
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            // Removes the scan screen's start-for-result record so that grantScreenCapture, which
            // peeks the next such record, sees the consent request.
            shadowOf(home.get()).getNextStartedActivityForResult(); // the scan screen, as home started it
            registerTvCode();
            try (ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup()) {
                // The scanned text carries the TV's id, its current code and the loopback ip as
                // query parameters, which the phone must read to reach the TV.
                Scanner.scan(scanner.get(), "https://tv.example/m?isTvPreview=true&deviceId=" + tv.tvId
                        + "&deviceType=0&action=1&code=" + tv.code() + "&ip=127.0.0.1&expireTime=1893456000000");
                // ScanActivity finishes once it has passed the result on; the try block then
                // closes it.
                Waits.upTo(5, scanner.get()::isFinishing);
            }

            // the scanned TV checks out: the screen-capture consent is asked and granted
            grantScreenCapture(home.get());

            // the TV takes the request with the scanned code; the mirror service starts and the TV connects back
            Application app = ApplicationProvider.getApplicationContext();
            Waits.upTo(10, () -> shadowOf(app).peekNextStartedService() != null);
            service = Robolectric.buildService(MirrorService.class, shadowOf(app).getNextStartedService()).create();
            // The code read from the scan, not typed, must reach the TV unchanged.
            assertEquals(tv.code(), tv.mirrorRequests.get(0).get("code").getAsString());
            Waits.upTo(10, () -> tv.mirrorSessions() == 1
                    && screen.findViewById(R.id.group_mirror).getVisibility() == View.VISIBLE);
            assertEquals("Meeting room TV", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(screen.getContext().getString(R.string.airkiss_stop_capture),
                    ((TextView) screen.findViewById(R.id.tv_start)).getText().toString());

            // The same card that started the scan now stops mirroring; the test destroys the
            // service itself, since Robolectric only records the stop.
            screen.findViewById(R.id.cv_scan).performClick();
            assertNotNull(shadowOf(app).getNextStoppedService());
            service.destroy();
            service = null;
            Waits.upTo(10, () -> screen.findViewById(R.id.group_mirror).getVisibility() == View.GONE);
            assertEquals(screen.getContext().getString(R.string.airkiss_scan),
                    ((TextView) screen.findViewById(R.id.tv_start)).getText().toString());
        }
    }
}
