package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Scanner;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.ScanActivity;
import com.xiaomi.mitv.vpa.event.ScanToMirror;
import com.xiaomi.mitv.vpa.utils.WifiScanHelper;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendStub;

/** What the scan screen does with each kind of code, and the sign-in and company checks it makes. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodesTest {
    private BackendStub backend;

    @Before
    public void startBackend() {
        // The backend is started first, then the app restarts on the staging server.
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the test account lets each test start signed out, whatever the previous test
        // did.
        MiAccountManager.setTestAccount(null, null);
    }

    /**
     * type goes to ScanActivity as the "type" extra. Most tests use 0; the capture-tab mirror test
     * uses 1.
     */
    private static ActivityController<ScanActivity> scanScreen(int type) {
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ScanActivity.class)
                .putExtra("type", type);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup();
    }

    /** Signs in and forgets the screens the sign-in started. */
    private static void signIn() throws Exception {
        Accounts.signIn();
        // Drains every activity the sign-in queued on the application's shadow, so later
        // getNextStartedActivity checks see only what the scan starts.
        while (shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void unknownAndWifiCodes() throws Exception {
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            Scanner.scan(c.get(), "https://shop.example/item?id=7");
            await(c.get()::isFinishing);
            assertEquals("This code is not a device code", Toasts.latestText());
        }
        String pairing = "mitv://paipai?ssid=tv&token=abc";
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            Scanner.scan(c.get(), pairing);
            assertTrue(c.get().isFinishing());
            // The screen closes at once and WifiScanHelper keeps the pairing code exactly as
            // scanned.
            assertEquals(pairing, WifiScanHelper.getWifiHelper().getQrCode());
        }
    }

    @Test
    public void scanningResumesThreeSecondsAfterAnOpaqueCode() throws Exception {
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            Scanner.scan(c.get(), "WIFI:S:office;T:WPA;P:pw;;");
            // After the WIFI: code the screen stays open. Scanning resumes only after the main
            // looper is idled for 3 seconds, so the second scan must come after idleFor.
            assertFalse(c.get().isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String pairing = "mitv://paipai?ssid=office&token=def";
            Scanner.scan(c.get(), pairing);
            assertTrue(c.get().isFinishing());
            assertEquals(pairing, WifiScanHelper.getWifiHelper().getQrCode());
        }
    }

    @Test
    public void mirrorCodeFromTheCaptureTab() throws Exception {
        List<String> codes = new ArrayList<>();
        // The observer is registered before the scan so the event is caught; only its projection
        // code is kept.
        LiveEventBus.get(ScanToMirror.class).observeForever(e -> codes.add(e.getDevice().getProjectionCode()));
        try (ActivityController<ScanActivity> c = scanScreen(1)) {
            Scanner.scan(c.get(), "https://tv.example/m?isTvPreview=true&deviceId=TV-9&deviceType=0&action=1"
                    + "&code=4321&ip=10.0.0.9&expireTime=1893456000000");
            await(c.get()::isFinishing);
        }
        assertEquals(List.of("4321"), codes);
    }

    @Test
    public void addCodeNeedsSignInAndACompany() throws Exception {
        // signed out: the sign-in screen
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            Scanner.scan(c.get(), AddDeviceByScanTest.TV_CODE);
            // Signed out, an add code starts the sign-in proxy activity.
            Intent next = Routes.awaitStartedActivity();
            assertNotNull(next);
            assertEquals("com.xiaomi.mitv.phone.tvassistant.account.proxy.SignInProxyActivity", next.getComponent().getClassName());
        }
        // signed in, no company: stays open with a toast
        signIn();
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            Scanner.scan(c.get(), AddDeviceByScanTest.TV_CODE);
            // Signed in with no company, the screen stays open with this toast and starts nothing.
            await(() -> "暂未创建企业，无法绑定设备".equals(Toasts.latestText()));
            assertFalse(c.get().isFinishing());
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }

    @Test
    public void removalCodeNeedsSignInAndTheSameCompany() throws Exception {
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            // With no account, a logout code closes the screen with a sign-in toast.
            Scanner.scan(c.get(), "mitv://logout?companyId=10001&tvId=TV-1");
            assertTrue(c.get().isFinishing());
            assertEquals("Sign in to remove a device", Toasts.latestText());
        }
        signIn();
        String comId = Devices.createCompany("Acme");
        try (ActivityController<ScanActivity> c = scanScreen(0)) {
            // Appending 9 to the real comId gives a different company id, so the refusal comes
            // from the company mismatch, not from sign-in.
            Scanner.scan(c.get(), "mitv://logout?companyId=" + comId + "9&tvId=TV-1");
            assertTrue(c.get().isFinishing());
            assertEquals("Only the company's administrators can remove this device", Toasts.latestText());
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }
}
