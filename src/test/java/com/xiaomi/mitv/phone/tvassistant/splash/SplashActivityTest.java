/*
 * Checks where the splash screen sends the user by fully starting SplashActivity, expecting it to
 * finish, and reading the next started activity from Routes. The consent state lives in the
 * "Permission" MMKV store. Only when both its "authority" and "privacy" flags are true does the
 * splash route to MainActivity. An untouched store, or one with a single flag, routes to
 * CheckPermissionActivity.
 */
package com.xiaomi.mitv.phone.tvassistant.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs the splash through setup (create, start, resume) inside try-with-resources, so the
     * controller is closed only after the next screen's intent has been collected. Each test
     * null-checks that intent before reading its component.
     */
    private static Intent launchSplash() throws InterruptedException {
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            assertTrue("splash stays on the back stack", c.get().isFinishing());
            return Routes.awaitStartedActivity();
        }
    }

    @Test
    public void firstStartOpensConsentScreen() throws Exception {
        Intent next = launchSplash();
        assertNotNull("splash opened nothing", next);
        assertEquals(CheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void givenConsentOpensHome() throws Exception {
        MMKV.mmkvWithID("Permission").encode("authority", true);
        MMKV.mmkvWithID("Permission").encode("privacy", true);
        Intent next = launchSplash();
        assertNotNull(next);
        assertEquals(com.xiaomi.mitv.phone.tvassistant.home.MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void consentNeedsBothKeys() throws Exception {
        // Only one of the two flags is set, which must still lead to the consent screen.
        MMKV.mmkvWithID("Permission").encode("authority", true);
        Intent next = launchSplash();
        assertNotNull(next);
        assertEquals(CheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }
}
