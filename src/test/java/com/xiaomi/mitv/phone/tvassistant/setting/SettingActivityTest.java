/*
 * Covers the settings screen in both account states. Signed out, the screen is reached by its
 * router path. The avatar goes to sign-in, clearing the cache deletes a cached file, and the
 * version row only toasts when no update is stored. The feedback and privacy rows open their
 * screens, and the sixth tap on the top bar opens the debug screen. Signed in, confirming sign-out
 * in an AlertDialog signs the user out and finishes the screen. The @After hook clears the test
 * account in either case.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.xiaomi.mitv.phone.tvassistant.account.proxy.SignInProxyActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.FeedbackActivity;
import com.xiaomi.mitv.phone.tventerprise.PrivacyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.SettingActivity;
import com.xiaomi.mitv.vpa.debug.DebugActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void removeDeviceAccount() {
        MiAccountManager.setTestAccount(null, null);
    }

    /**
     * Returns the class name of the next intent this activity started, taking it off the queue, or
     * null when nothing was started.
     */
    private static String nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void settingsRowsWhenSignedOut() throws Exception {
        // A 4096-byte file in the cache directory gives the cache row something to delete, checked
        // later with exists().
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // The router's intent is caught and then used to build the activity, so the test also
        // proves the path resolves to SettingActivity.
        ARouter.getInstance().build("/setting/page").navigation();
        Intent intent = Routes.awaitStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, intent).setup()) {
            SettingActivity a = c.get();
            assertTrue(ComposeScreens.texts(a).toString(), ComposeScreens.texts(a).contains("未登录"));

            // the avatar of a signed-out user leads to sign-in
            ComposeScreens.clickImage(a);
            assertEquals(SignInProxyActivity.class.getName(), Routes.awaitStartedActivity().getComponent().getClassName());

            ComposeScreens.click(a, a.getString(R.string.em_setting_cache));
            assertFalse(cached.exists());

            // No update is stored in this test, so the version row only shows a toast and starts
            // nothing; with a stored update it opens the update screen instead.
            ComposeScreens.click(a, a.getString(R.string.em_setting_version));
            assertEquals("当前已是最新版本", Toasts.latestText());
            assertNull(nextStarted(a));

            ComposeScreens.click(a, a.getString(R.string.em_setting_feedback));
            assertEquals(FeedbackActivity.class.getName(), nextStarted(a));
            ComposeScreens.click(a, a.getString(R.string.em_setting_privacy));
            assertEquals(PrivacyActivity.class.getName(), nextStarted(a));

            // the debug screen opens on the sixth tap on the top bar, not before
            for (int i = 0; i < 5; i++) ComposeScreens.click(a, a.getString(R.string.em_setting_more));
            assertNull(nextStarted(a));
            ComposeScreens.click(a, a.getString(R.string.em_setting_more));
            // The sixth tap starts DebugActivity, whose intent is read from the application's
            // shadow.
            assertEquals(DebugActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // no sign-out button while signed out
            assertFalse(ComposeScreens.texts(a).contains(a.getString(R.string.em_setting_account_exit)));
        }
    }

    @Test
    public void signOutFromTheSettings() throws Exception {
        Accounts.signIn();
        try (ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup()) {
            SettingActivity a = c.get();
            // The signed-in account's id is shown, proving the screen loaded the user before the
            // sign-out row is used.
            assertTrue(ComposeScreens.texts(a).contains("10000001"));
            ComposeScreens.click(a, a.getString(R.string.em_setting_account_exit));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Sign-out runs on the positive button; settle lets the screen handle it before the
            // account state and finishing are checked.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ComposeScreens.settle();
            assertFalse(Accounts.account().isSignIn());
            assertTrue(a.isFinishing());
        }
    }
}
