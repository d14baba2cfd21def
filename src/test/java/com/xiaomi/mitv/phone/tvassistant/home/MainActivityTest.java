/*
 * Exercises the home activity under Robolectric: the two tabs and how they switch, back at the
 * root, and the update and privacy checks the activity starts. Update and privacy answers are
 * injected with setTestUpdate and setTestPrivacyUpdate before the activity is built. The After
 * method resets both, so a test that injects nothing sees no answer. The await helper alternates
 * running the main looper with real sleeps, because the checks run on background threads and post
 * their results to the main thread. Results end up in a dialog, found through ShadowDialog, or in
 * MMKV stores that the tests read back directly.
 */
package com.xiaomi.mitv.phone.tvassistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.miui.privacypolicy.PrivacyManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.ConnectV2Fragment;
import com.xiaomi.mitv.phone.tvassistant.home.view.BottomBar;
import com.xiaomi.mitv.phone.tventerprise.EnterpriseMainFragment;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearReports() {
        // Runs after every test so an injected answer cannot reach the next test and show a dialog
        // there.
        XiaomiUpdateAgent.setTestUpdate(null);
        PrivacyManager.setTestPrivacyUpdate(null);
    }

    /** The update and privacy checks report from background threads through the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms looper time plus a 10 ms real sleep, about 3 seconds of wall
        // time, before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Advancing looper time also runs posts that were delayed, while the sleep gives the
            // background thread real time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that never turned true fails the test
        // here.
        assertTrue(done.getAsBoolean());
    }

    private static boolean dialogShown() {
        // Only the most recent dialog is examined, so an older dialog that is still showing is not
        // seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void homeShowsTwoTabsAndSwitches() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Runs fragment transactions posted during setup, so the tab fragments exist when they
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            MainFragment main = (MainFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.root);
            assertNotNull(main);
            List<Fragment> tabs = main.getChildFragmentManager().getFragments();
            // Exactly two tabs: the enterprise tab visible first, the connect tab hidden.
            assertEquals(2, tabs.size());
            assertTrue(tabs.get(0) instanceof EnterpriseMainFragment);
            assertTrue(tabs.get(1) instanceof ConnectV2Fragment);
            assertFalse(tabs.get(0).isHidden());
            assertTrue(tabs.get(1).isHidden());
            BottomBar bar = main.requireView().findViewById(R.id.bottom_bar);
            assertEquals(2, bar.getChildCount());
            // Clicking the second bar child must swap which fragment is hidden and move the
            // selected state; the idle runs the posted transaction.
            bar.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tabs.get(0).isHidden());
            assertFalse(tabs.get(1).isHidden());
            assertTrue(bar.getChildAt(1).isSelected());
            assertFalse(bar.getChildAt(0).isSelected());
        }
    }

    @Test
    public void backAtTheRootKeepsTheActivity() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // At the root, back must leave the activity running.
            c.get().onBackPressedSupport();
            assertFalse(c.get().isFinishing());
        }
    }

    @Test
    public void reportedUpdateIsOfferedAndStored() throws Exception {
        UpdateResponse update = new UpdateResponse();
        // Together with the path and log, this forms the answer the update agent reports once the
        // activity starts.
        update.versionCode = 1060 * 10000;
        update.path = "http://updates.test/app.apk";
        update.updateLog = "1.Faster\n2.Safer";
        XiaomiUpdateAgent.setTestUpdate(update);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            await(MainActivityTest::dialogShown);
            Dialog dialog = ShadowDialog.getLatestDialog();   // an optional update: Cancel and Update, not the forced one
            // Cancel and normal-update buttons are both shown, while the forced-update button
            // stays hidden.
            assertTrue(dialog.findViewById(R.id.cancel_btu).isShown() && dialog.findViewById(R.id.normal_update_btu).isShown());
            assertFalse(dialog.findViewById(R.id.force_update_btu).isShown());
            // An offered update is stored in the "updateAppInfo" store as a flag plus its download
            // path.
            MMKV info = MMKV.mmkvWithID("updateAppInfo");
            assertTrue(info.getBoolean("exist_update", false));
            assertEquals(update.path, info.getString("downloadUrl", null));
        }
    }

    @Test
    public void noUpdateClearsTheStoredOne() throws Exception {
        // Presets a stored update; with no injected answer the check reports none and must clear
        // both entries.
        MMKV info = MMKV.mmkvWithID("updateAppInfo");
        info.putBoolean("exist_update", true);
        info.putString("downloadUrl", "http://updates.test/old.apk");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Reading with a default of true means a removed key still counts as not cleared, so
            // the wait ends only once false is written.
            await(() -> !info.getBoolean("exist_update", true));
            assertNull(info.getString("downloadUrl", null));
            assertFalse(dialogShown());
        }
    }

    @Test
    public void privacyUpdateCanBeRefused() throws Exception {
        // The translation numbers items with "、" and separates them with blank lines; the dialog
        // must show "." after each number and single newlines.
        PrivacyManager.setTestPrivacyUpdate("{\"translation\":{\"zh_CN\":\"1、First change\\n\\n2、Second change\"}}");
        // Stores privacy as true so the refusal below can be seen turning it false.
        MMKV.mmkvWithID("Permission").encode("privacy", true);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            await(MainActivityTest::dialogShown);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog.findViewById(R.id.content_desc_Tv);
            assertEquals("1.First change\n2.Second change", content.getText().toString());
            // Refusing the privacy update closes the app and withdraws the stored agreement.
            dialog.findViewById(R.id.dialog_cancel).performClick();
            await(() -> c.get().isFinishing());
            // Decoding with a default of true means only an explicitly stored false passes.
            assertFalse(MMKV.mmkvWithID("Permission").decodeBool("privacy", true));
        }
    }
}
