/*
 * Tests cancelling the service from the privacy screen against a backend stub. A signed-in creator
 * who has a second administrator gets an alert to hand the company over first. Confirming it opens
 * the administrator list, and the creator stays signed in. Once that administrator is deleted, the
 * same confirmation cancels the service: it signs out, clears the company info, posts one
 * ExitAppEvent and closes the screen.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.AdministratorListActivity;
import com.xiaomi.mitv.phone.tventerprise.PrivacyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.vpa.event.ExitAppEvent;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

/** Cancelling the service: a creator with other administrators is sent to hand the company over first. */
@RunWith(RobolectricTestRunner.class)
public class CancelServiceTest {
    private BackendStub backend;

    @Before
    public void startBackend() {
        // Started per test; teardown stops it and clears the test account, so no sign-in carries
        // over.
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    /** Returns the cancel-service dialog. */
    private static Dialog confirmCancelService(PrivacyActivity a) {
        // The cancel entry is a Compose element, so ComposeScreens finds and clicks it by its
        // string resource.
        ComposeScreens.click(a, a.getString(R.string.em_cancel_APP_service));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming here starts the check for other administrators.
        dialog.findViewById(R.id.dialog_sure).performClick();
        return dialog;
    }

    @Test
    public void creatorHandsOverFirstThenCancels() throws Exception {
        Accounts.signIn();
        String comId = Companies.create("Acme").comId;
        AdminService admins = Companies.service(AdminService.class);
        // A second administrator, which makes the creator hand over before cancelling.
        assertEquals(200, admins.addAdmin(comId, "20000002").blockingFirst().getCode());
        List<ExitAppEvent> exits = new ArrayList<>();
        // observeForever records every ExitAppEvent from here on, without needing a lifecycle
        // owner.
        LiveEventBus.get(ExitAppEvent.class).observeForever(exits::add);

        try (ActivityController<PrivacyActivity> c = Robolectric.buildActivity(PrivacyActivity.class).setup()) {
            PrivacyActivity a = c.get();
            // Drains starts made before this point, so the next read returns the start caused by
            // the hand-over.
            while (shadowOf(a).getNextStartedActivity() != null) {
                // the sign-in screens started before
            }
            Dialog cancelService = confirmCancelService(a);
            // Waits for a new dialog to replace the confirmation; comparing identity tells the two
            // apart.
            Accounts.await(() -> ShadowDialog.getLatestDialog() != cancelService);
            assertFalse(cancelService.isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets Compose finish its pending work before the started activity is read.
            ComposeScreens.settle();
            assertEquals(AdministratorListActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(Accounts.account().isSignIn());
            // No exit event yet, because handing over keeps the app open.
            assertTrue(exits.isEmpty());

            // the only administrator left: the service is cancelled and the app closes
            assertEquals(200, admins.delAdminList(comId, "20000002").blockingFirst().getCode());
            confirmCancelService(a);
            Accounts.await(a::isFinishing);
            // Exactly one exit event, coming only from the cancellation.
            assertEquals(1, exits.size());
            assertFalse(Accounts.account().isSignIn());
            assertNull(Companies.status().getUserCompanyInfo());
            // The success toast must match the string resource's text.
            assertEquals(a.getString(R.string.em_cancel_service_success), Toasts.latestText());
        }
    }
}
