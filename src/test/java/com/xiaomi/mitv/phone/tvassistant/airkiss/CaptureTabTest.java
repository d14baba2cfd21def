/*
 * Drives home's Capture tab under Robolectric. The test opens MainActivity and taps the second
 * bottom-bar entry. It then checks that the connect fragment shows its scan page first, switches
 * to the input-code page and back, and taps the settings icon to see SettingActivity started. Each
 * step idles the main looper, so posted fragment transactions and clicks take effect before the
 * asserts.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.CaptureFragment;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.ConnectV2Fragment;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.StartScanFragment;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainFragment;
import com.xiaomi.mitv.phone.tvassistant.home.view.BottomBar;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Views;
import com.xiaomi.mitv.phone.tventerprise.SettingActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home's Capture tab: the Scan and Input code pages and the settings icon. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTabTest {

    @Test
    public void captureTabSwitchesBetweenScanAndInputCodeAndOpensSettings() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Runs work still queued after setup, so MainFragment and its children exist before
            // they are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            MainFragment main = (MainFragment) c.get().getSupportFragmentManager()
                    .findFragmentById(com.xiaomi.mitv.phone.tvassistant.R.id.root);
            BottomBar bar = main.requireView().findViewById(com.xiaomi.mitv.phone.tvassistant.R.id.bottom_bar);
            // Child 1 is the second bottom-bar entry, and the Capture fragment is expected at
            // index 1 of MainFragment's child fragments.
            bar.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConnectV2Fragment capture = (ConnectV2Fragment) main.getChildFragmentManager().getFragments().get(1);
            assertFalse(capture.isHidden());

            // Both pages are present together and switched by hide and show, so the list stays at
            // two and only the hidden flags change.
            List<Fragment> pages = capture.getChildFragmentManager().getFragments();
            assertEquals(2, pages.size());
            assertTrue(pages.get(0) instanceof StartScanFragment);
            assertTrue(pages.get(1) instanceof CaptureFragment);
            assertFalse(pages.get(0).isHidden());
            assertTrue(pages.get(1).isHidden());

            capture.requireView().findViewById(R.id.tab_input).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pages.get(0).isHidden());
            assertFalse(pages.get(1).isHidden());
            // isShown also requires every ancestor to be visible, so this checks that the code
            // field is really on screen on the input page.
            assertTrue(pages.get(1).requireView().findViewById(R.id.set_otp).isShown());

            capture.requireView().findViewById(R.id.tab_scan).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(pages.get(0).isHidden());
            assertTrue(pages.get(1).isHidden());

            View settingsIcon = capture.requireView().findViewById(com.android.logic.common.R.id.right_icon);
            Views.tap(settingsIcon);
            // Waits for the activity start that the tap requests; its component must name
            // SettingActivity.
            Intent settings = Routes.awaitStartedActivity();
            assertNotNull(settings);
            assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        }
    }
}
