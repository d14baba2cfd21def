/*
 * Tests the first-run consent screen. Agree works only after the check box is ticked, and a second
 * tick unticks it. Exit closes without consent and starts nothing, and the two links open a
 * browser VIEW intent. The screen keeps one device id across starts. Consent is kept in the MMKV
 * store Permission under privacy and authority, and the id in store UUID under uuid.
 */
package com.xiaomi.mitv.phone.tvassistant.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.phone.tvassistant.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionActivityTest {

    /**
     * Opens the same MMKV store the screen writes, so tests read its stored consent directly.
     */
    private static MMKV permission() {
        return MMKV.mmkvWithID("Permission");
    }

    @Test
    public void agreeWithoutTickOnlyAsks() {
        try (ActivityController<CheckPermissionActivity> c = Robolectric.buildActivity(CheckPermissionActivity.class).setup()) {
            // Agreeing without the tick only toasts and keeps the screen open; with default false,
            // the privacy check also passes when the key is absent.
            c.get().findViewById(R.id.dialog_sure).performClick();
            assertEquals(c.get().getString(R.string.app_please_agree), ShadowToast.getTextOfLatestToast());
            assertFalse(c.get().isFinishing());
            assertFalse(permission().decodeBool("privacy", false));
        }
    }

    @Test
    public void tickAndAgreeStoresConsent() {
        try (ActivityController<CheckPermissionActivity> c = Robolectric.buildActivity(CheckPermissionActivity.class).setup()) {
            c.get().findViewById(R.id.iv_check).performClick();
            c.get().findViewById(R.id.dialog_sure).performClick();
            // After one tick, agreeing stores both flags as true and finishes the screen.
            assertTrue(permission().decodeBool("authority", false));
            assertTrue(permission().decodeBool("privacy", false));
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void secondTickTakesConsentBack() {
        try (ActivityController<CheckPermissionActivity> c = Robolectric.buildActivity(CheckPermissionActivity.class).setup()) {
            c.get().findViewById(R.id.iv_check).performClick();
            // Two ticks leave the box unticked, so agree acts as if never ticked and stores no
            // authority flag.
            c.get().findViewById(R.id.iv_check).performClick();
            c.get().findViewById(R.id.dialog_sure).performClick();
            assertFalse(c.get().isFinishing());
            assertFalse(permission().decodeBool("authority", false));
        }
    }

    @Test
    public void exitClosesWithoutConsent() {
        try (ActivityController<CheckPermissionActivity> c = Robolectric.buildActivity(CheckPermissionActivity.class).setup()) {
            c.get().findViewById(R.id.dialog_cancel).performClick();
            assertTrue(c.get().isFinishing());
            // The default true means this passes only if privacy was written as false on exit.
            assertFalse(permission().decodeBool("privacy", true));
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }

    @Test
    public void linksOpenTheBrowser() {
        try (ActivityController<CheckPermissionActivity> c = Robolectric.buildActivity(CheckPermissionActivity.class).setup()) {
            c.get().findViewById(R.id.tv_user_agreement).performClick();
            Intent agreement = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, agreement.getAction());
            // Only parts of the two addresses are checked: the agreement link contains
            // user-agreement and the policy link starts with an https privacy host.
            assertTrue(agreement.getDataString().contains("user-agreement"));
            c.get().findViewById(R.id.tv_privacy_policy).performClick();
            Intent privacy = shadowOf(c.get()).getNextStartedActivity();
            assertTrue(privacy.getDataString().startsWith("https://privacy."));
        }
    }

    @Test
    public void keepsOneDeviceId() {
        // Each setup().close() runs a full start and teardown; the id written by the first start
        // must be reused, not regenerated, by the second.
        Robolectric.buildActivity(CheckPermissionActivity.class).setup().close();
        String first = MMKV.mmkvWithID("UUID").decodeString("uuid", null);
        Robolectric.buildActivity(CheckPermissionActivity.class).setup().close();
        // The id has the form digits, underscore, digits, and the second read must equal the
        // first.
        assertTrue(first.matches("\\d+_\\d+"));
        assertEquals(first, MMKV.mmkvWithID("UUID").decodeString("uuid", null));
    }
}
