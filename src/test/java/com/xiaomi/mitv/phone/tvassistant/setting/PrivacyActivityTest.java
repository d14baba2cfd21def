/*
 * Walks the privacy screen for a signed-out user who has already given consent. It opens the
 * policy and the user agreement in ReadClausesActivity and opens the permission page. There it
 * checks the granted state shown for camera and location, and that tapping an entry leads to the
 * app's page in system settings. Finally it withdraws consent through a two-step dialog.
 * Withdrawal must post exactly one ExitAppEvent, finish the screen and write both consent flags as
 * false.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tventerprise.AuthorityActivity;
import com.xiaomi.mitv.phone.tventerprise.PrivacyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.ReadClausesActivity;
import com.xiaomi.mitv.vpa.event.ExitAppEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Clicks a row by its text and returns the next intent the activity started, or null; each
     * call takes that intent off the shadow's queue, so calls see only their own click.
     */
    private static Intent clickAndGetStarted(android.app.Activity a, String row) {
        ComposeScreens.click(a, row);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void readPolicyAndPermissionsThenWithdrawConsent() throws Exception {
        // Both consent flags are stored and only CAMERA is granted before the screen is built, so
        // the permission page shows one granted and one refused entry.
        MMKV.mmkvWithID("Permission").encode("privacy", true);
        MMKV.mmkvWithID("Permission").encode("authority", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<PrivacyActivity> c = Robolectric.buildActivity(PrivacyActivity.class).setup()) {
            PrivacyActivity a = c.get();
            // signed out: no service to cancel
            assertFalse(ComposeScreens.texts(a).contains(a.getString(R.string.em_cancel_APP_service)));

            Intent policy = clickAndGetStarted(a, "隐私政策");
            assertEquals(ReadClausesActivity.class.getName(), policy.getComponent().getClassName());
            // The intent the row started is used to build the page, so the URL loaded reflects
            // what the privacy screen passed.
            try (ActivityController<ReadClausesActivity> page = Robolectric.buildActivity(ReadClausesActivity.class, policy).setup()) {
                WebView web = page.get().findViewById(R.id.webView);
                assertEquals("https://privacy.example/policy/zh_CN/", shadowOf(web).getLastLoadedUrl());
            }
            Intent agreement = clickAndGetStarted(a, "用户协议");
            assertEquals(ReadClausesActivity.class.getName(), agreement.getComponent().getClassName());

            Intent permissions = clickAndGetStarted(a, "权限说明");
            try (ActivityController<AuthorityActivity> p = Robolectric.buildActivity(AuthorityActivity.class, permissions).setup()) {
                AuthorityActivity authority = p.get();
                List<String> shown = ComposeScreens.texts(authority);
                // Each permission's status label is read two texts after its name in the rendered
                // list; camera must show agree and location refuse.
                int camera = shown.indexOf(authority.getString(R.string.em_camera_authority));
                assertEquals(authority.getString(R.string.em_agree), shown.get(camera + 2));
                int location = shown.indexOf(authority.getString(R.string.em_location_authority));
                assertEquals(authority.getString(R.string.em_refuse), shown.get(location + 2));
                // Tapping a permission opens the system's application details screen for this app,
                // addressed by a package: URI.
                Intent system = clickAndGetStarted(authority, authority.getString(R.string.em_location_authority));
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
                assertEquals("package:" + authority.getPackageName(), system.getDataString());
            }

            // withdraw consent: two steps, then the app closes
            List<ExitAppEvent> exits = new ArrayList<>();
            // observeForever needs no lifecycle owner, so the event is caught even when the
            // activity is finishing.
            LiveEventBus.get(ExitAppEvent.class).observeForever(exits::add);
            ComposeScreens.click(a, a.getString(R.string.em_cancel_agreement));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.dialog_cancel).performClick(); // "withdraw"
            // The first button does not withdraw yet; the dialog stays up for the second step.
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.dialog_sure).performClick(); // "confirm"
            // Closing finishes after the click returns, so the test polls for isFinishing before
            // counting events.
            Accounts.await(a::isFinishing);
            assertEquals(1, exits.size());
            // The default true means these pass only if the flags were written as false, not
            // merely removed.
            assertFalse(MMKV.mmkvWithID("Permission").decodeBool("privacy", true));
            assertFalse(MMKV.mmkvWithID("Permission").decodeBool("authority", true));
        }
    }
}
